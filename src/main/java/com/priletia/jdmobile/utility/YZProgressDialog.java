/*
 * Builds a non-cancelable progress dialog with a custom style and layout, centered on screen, with
 * an optional message. Each createDialog call stores its new dialog in the static progressDialog
 * field, replacing the one stored before. When window focus changes, the progress bar is made
 * visible on that stored dialog.
 */
package com.priletia.jdmobile.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.priletia.jdmobile.R;

public class YZProgressDialog extends Dialog {
	/**
	 * Holds only the most recently created dialog, and through it that dialog's Context.
	 */
	private static YZProgressDialog progressDialog = null;
	
	/**
	 * Only the one-argument constructor sets this; the themed constructor used by both factories
	 * leaves it null.
	 */
	private Context context = null;

	public YZProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	public YZProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static YZProgressDialog createDialog(Context context) {
		// The factory always uses the themed constructor with this style.
		progressDialog = new YZProgressDialog(context,R.style.yzprogressDialog);
		progressDialog.setCancelable(false);
		progressDialog.setContentView(R.layout.yz_progress_dialog);
		WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		return progressDialog;
	}

	public static YZProgressDialog createDialog(Context context, String message) {
		progressDialog = new YZProgressDialog(context,R.style.yzprogressDialog);
		progressDialog.setCancelable(false);
		progressDialog.setContentView(R.layout.yz_progress_dialog);
		WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		// The lookup happens after setContentView, and if the message view is missing the default
		// text stays.
		TextView tvMsg = (TextView)progressDialog.findViewById(R.id.yz_progressdialog_message);
		
		if(tvMsg != null){
			tvMsg.setText(message);
		}
		return progressDialog;
	}
	/**
	 * Returns early if no dialog has been created, and otherwise acts on the static dialog rather
	 * than on this instance.
	 */
	public void onWindowFocusChanged(boolean hasFocus){
		if (progressDialog == null){
		return;
		}
		progressDialog.findViewById(R.id.yz_progressbar).setVisibility(View.VISIBLE);
		}
}

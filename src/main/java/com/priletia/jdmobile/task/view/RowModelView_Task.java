/*
 * A recycler row that shows a RowModel's title and info text, plus an arrow and a tap handler only
 * when the model asks for an accessory. onViewInflated runs once to bind the view fields. bind
 * runs for each item shown and resets the arrow and click listener every time, because the same
 * view can be reused for another item.
 */
package com.priletia.jdmobile.task.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class RowModelView_Task extends BindableFrameLayout<RowModel> {
    @InjectView(R.id.tv_row_title)
    TextView tvRowTitle;
    @InjectView(R.id.tv_row_subtitle)
    TextView tvRowSubTitle;
    @InjectView(R.id.img_row_arrow)
    ImageView imgRowArrow;

    public RowModelView_Task(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_row_title_subtitle_event;
    }

    @Override
    public void onViewInflated() {
        // Fields must be injected here before bind touches them, or bind would hit null views.
        ButterKnife.inject(this);
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    @Override
    public void bind(RowModel item) {
        tvRowTitle.setText(item.getTitle());
        tvRowSubTitle.setText(item.getInfo());
        // A null flag is handled like false: the arrow is hidden and any earlier click listener is
        // removed, so a reused row does not keep acting on taps.
        if (item.getHaveAccessoryView() != null) {
            if (item.getHaveAccessoryView()) {
                imgRowArrow.setVisibility(VISIBLE);
                RowModelView_Task.this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps reach the adapter as action code 1006, the same code TasksView
                        // sends when a task card is tapped.
                        notifyItemAction(1006);
                    }
                });
            } else {
                imgRowArrow.setVisibility(GONE);
                RowModelView_Task.this.setOnClickListener(null);
            }
        } else {
            imgRowArrow.setVisibility(GONE);
            RowModelView_Task.this.setOnClickListener(null);
        }

    }
}

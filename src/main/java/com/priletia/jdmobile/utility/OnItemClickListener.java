/*
 * Click callback that receives the clicked item, its view and its position.
 */
package com.priletia.jdmobile.utility;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(Object item, View view, int pos);
}

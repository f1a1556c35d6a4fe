/*
 * Delete callback that receives the item, its view and its position.
 */
package com.priletia.jdmobile.utility;

import android.view.View;

public interface OnItemDeleteListener {
    void onItemDelete(Object item, View view, int pos);
}

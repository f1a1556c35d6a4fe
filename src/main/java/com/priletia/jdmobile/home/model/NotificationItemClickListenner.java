/*
 * Callback for notification rows: a plain click, or deletion with a size.
 */
package com.priletia.jdmobile.home.model;

public interface NotificationItemClickListenner {
    void onClickItem();
    void onDeleteItem(NotificationRowModel model, int size);
}

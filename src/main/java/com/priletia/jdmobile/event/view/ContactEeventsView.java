/*
 * Row view that shows one event from a ContactEventsRowModel: its subject, location, start time
 * and end time. After the layout given by getLayoutId is inflated, onViewInflated injects the four
 * annotated TextViews. bind relies on them being non-null, and fills them again each time the row
 * is reused for another item.
 */
package com.priletia.jdmobile.event.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.androidws.Event;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.event.model.ContactEventsRowModel;
import com.priletia.jdmobile.utility.CommonUseUtility;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class ContactEeventsView extends BindableFrameLayout<ContactEventsRowModel> {

    @InjectView(R.id.tv_subject)
    TextView tvSubject;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.tv_start)
    TextView tvStart;
    @InjectView(R.id.tv_end)
    TextView tvEnd;

    public ContactEeventsView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_row_contact_events;
    }

    @Override
    public void onViewInflated() {
        ButterKnife.inject(this);
        // Full width and wrap-content height, so each row spans the list and grows with its text.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    @Override
    public void bind(ContactEventsRowModel item) {
        final Event event = item.getEvent();
        tvSubject.setText(event.subject);
        // The location is shown only when it is non-null and non-empty; otherwise it is cleared.
        if (event.location != null && event.location.length() != 0)
            tvLocation.setText(event.location);
        else
            tvLocation.setText("");
        // Both times are formatted in the event's own time zone with the pattern "hh:mm a", a
        // 12-hour clock with an AM/PM marker, so 14:05 would read 02:05 PM.
        tvStart.setText(CommonUseUtility.getDateStringWithPattern(event.eventDate, event.timezone, "hh:mm a"));
        tvEnd.setText(CommonUseUtility.getDateStringWithPattern(event.endDate, event.timezone, "hh:mm a"));
        // A new listener is set on every bind and replaces the one left from the row's previous
        // item. A click reports action code 1006 through the library's item-action notification.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyItemAction(1006);
            }
        });

    }
}

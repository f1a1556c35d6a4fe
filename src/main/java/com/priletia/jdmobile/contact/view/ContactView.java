/*
 * Renders one ContactRowModel as a list row: it supplies the row layout, binds its three widgets
 * once the layout is inflated, and on every bind sets the name, the company subtitle and the
 * arrow. When the model asks for an accessory, the whole row becomes clickable and reports an item
 * action through the adapter's notifyItemAction.
 */
package com.priletia.jdmobile.contact.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.androidws.Contact;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.model.ContactRowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class ContactView extends BindableFrameLayout<ContactRowModel> {


    /**
     * Left package-private so ContactView$$ViewInjector can assign these fields directly.
     */
    @InjectView(R.id.tv_row_title) TextView tvRowTitle;
    @InjectView(R.id.tv_row_subtitle) TextView tvRowSubTitle;
    @InjectView(R.id.img_row_arrow) ImageView imgRowArrow;

    public ContactView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_row_title_subtitle_vertical;
    }

    @Override
    public void onViewInflated() {

        // Must run after inflation, because the injected views only exist once the layout is in
        // place.
        ButterKnife.inject(this);

        // Makes each row fill the list's width while its height follows its content.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    @Override
    public void bind(ContactRowModel model) {

        Contact contact = model.getContact();

        // First and last name are joined with one space, so an empty last name leaves a trailing
        // space.
        tvRowTitle.setText(contact.firstname + " " + contact.lastname);

        String company;
        if ( (contact.company == null) || (contact.company.length() == 0) ){
            company = "";
        } else {
            company = contact.company;
        }

        // A null, empty or whitespace-only company hides the subtitle entirely with GONE, taking
        // up no space; any other company is shown as stored, without trimming.
        if ((company == null) || (company.trim().equals(""))) {
            tvRowSubTitle.setVisibility(View.GONE);
        } else {
            tvRowSubTitle.setVisibility(View.VISIBLE);
            tvRowSubTitle.setText(company);
        }

        //accessory view
        if (model.getHaveAccessoryView() == null) {
            // A null accessory flag is treated the same as false, so the arrow is hidden and the
            // row is not clickable.
            imgRowArrow.setVisibility(View.GONE);
            setOnClickListener(null);
        } else if (model.getHaveAccessoryView()) {
            imgRowArrow.setVisibility(View.VISIBLE);

            // The click covers the whole row, not just the arrow.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemAction(1006);
                }
            });
        } else {
            imgRowArrow.setVisibility(View.GONE);
            // Clearing the listener matters when this view is bound to another model, so a click
            // action from an earlier binding does not stay attached.
            setOnClickListener(null);
        }
    }
}

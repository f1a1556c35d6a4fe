/*
 * Fills contact list rows from ContactRowModel items, with the contact's name as the title and its
 * company as the subtitle. BaseQuickAdapter inflates the title/subtitle row layout given to super
 * and calls convert once for each item with that row's holder.
 */
package com.priletia.jdmobile.contact.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.androidws.Contact;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.model.ContactRowModel;

import java.util.ArrayList;

public class ContactAdapter extends BaseQuickAdapter<ContactRowModel> {

    public ContactAdapter(ArrayList<ContactRowModel> data) {
        super(R.layout.recyclerview_row_title_subtitle_vertical, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContactRowModel contactRowModel) {
        Contact contact=contactRowModel.getContact();
        // The title is the first name and last name joined by a single space.
        baseViewHolder.setText(R.id.tv_row_title, contact.firstname+" "+contact.lastname);

        String company="";
        if (contact.company == null || contact.company.length() == 0) {

        } else {
            company = contact.company;
        }

        // A company that is null, empty or only whitespace hides the subtitle. Visibility is set
        // in both branches because holders are reused across items.
        if (company == null || company.trim().equals("")) {
            baseViewHolder.setVisible(R.id.tv_row_subtitle, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_row_subtitle, true);
            baseViewHolder.setText(R.id.tv_row_subtitle, company);
        }
    }
}

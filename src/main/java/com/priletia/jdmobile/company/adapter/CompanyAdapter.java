/*
 * Binds each CompanyRowModel to a two-line row layout: the company's name fills the title, and a
 * subtitle built from city and state is shown only when it has visible text, otherwise the
 * subtitle view is hidden.
 */
package com.priletia.jdmobile.company.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.androidws.Company;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.company.model.CompanyRowModel;

import java.util.ArrayList;

public class CompanyAdapter extends BaseQuickAdapter<CompanyRowModel> {

    public CompanyAdapter(ArrayList<CompanyRowModel> arrayData) {
        super(R.layout.recyclerview_row_title_subtitle_vertical, arrayData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CompanyRowModel companyRowmodel) {

        Company aCompany = companyRowmodel.getCompany();

        baseViewHolder.setText(R.id.tv_row_title, aCompany.name);

        // Null or empty parts drop out, e.g. city "Austin" and state "TX" give "Austin TX", city
        // alone gives "Austin ", and neither gives "".
        String strSubTitle = (aCompany.city != null && aCompany.city.length() != 0 ? aCompany.city + " " : "")+
        (aCompany.state != null && aCompany.state.length() != 0 ? aCompany.state : "");

        // Visibility is set in both branches because recycled row views can keep a previous
        // company's subtitle state.
        if (strSubTitle != null &&!strSubTitle.trim().equals("")){
            baseViewHolder.setVisible(R.id.tv_row_subtitle, true);
            baseViewHolder.setText(R.id.tv_row_subtitle, strSubTitle);
        }else{
            baseViewHolder.setVisible(R.id.tv_row_subtitle, false);
        }
    }
}

package com.priletia.jdmobile.company.model;

import com.priletia.androidws.Company;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

/**
 * Row model that carries one Company for the company list.
 */
public class CompanyRowModel extends RowModel {

    protected Company company;

    public CompanyRowModel(Boolean haveAccessoryView, Company company) {
        super(haveAccessoryView);
        this.company = company;
    }

    public Company getCompany() { return company; }
}

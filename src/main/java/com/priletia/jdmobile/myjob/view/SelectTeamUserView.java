/*
 * Shows one user from a UsersRowModel as a single full-width line, and each bind makes the row
 * report action code 1006 when tapped.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.UsersRowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class SelectTeamUserView extends BindableFrameLayout<UsersRowModel>{

    @InjectView(R.id.tv_row_title)
    TextView tvTitle;

    public SelectTeamUserView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // This reuses the job-detail row layout, but only its title view is injected and filled.
        return R.layout.recyclerview_jobdetails_row_item;
    }

    @Override
    public void onViewInflated() {
        ButterKnife.inject(this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(UsersRowModel item) {
        User user = item.getUser();
        // The role is appended as it is, after a space, and a null role becomes an empty string.
        // Role "950" for Ann Lee gives "Ann Lee 950", and a null role gives "Ann Lee " with a
        // trailing space.
        tvTitle.setText(user.firstname + " " + user.lastname + " " + (user.role == null? "" : user.role));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(1006);
            }
        });
    }
}

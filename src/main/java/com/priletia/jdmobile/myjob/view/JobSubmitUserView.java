/*
 * Shows one user from a UsersRowModel as a full-width row. The title holds the user's name, with a
 * marker in front for high role numbers. After onViewInflated has filled the view fields, bind
 * builds the title and handles the optional arrow. When the item asks for an accessory, a tap
 * reports action code 1006.
 */
package com.priletia.jdmobile.myjob.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.priletia.androidws.User;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.UsersRowModel;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class JobSubmitUserView extends BindableFrameLayout<UsersRowModel> {

    @InjectView(R.id.tv_row_title)
    TextView tvRowTitle;
    @InjectView(R.id.tv_row_subtitle)
    TextView tvRowSubTitle;
    @InjectView(R.id.img_row_arrow)
    ImageView imgRowArrow;

    public JobSubmitUserView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_row_title_subtitle;
    }

    @Override
    public void onViewInflated() {
        ButterKnife.inject(this);
        //make the whole view element fill the card
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(UsersRowModel item) {
        User user = item.getUser();
        // The prefix stays empty unless the role qualifies, so an ordinary user's title is just
        // the name.
        String role = "";
        // The role is held as a string and must be null or a decimal integer, because parseInt
        // throws on anything else. A null role skips the check. For example, role "950" with Ann
        // Lee gives "(Internal) Ann Lee", while role "100" gives "Ann Lee".
        if(user.role != null && Integer.parseInt(user.role) >=900)
            role = "(Internal) ";
        tvRowTitle.setText(role+user.firstname + " " + user.lastname);
        // Null and false both hide the arrow and clear the listener. This also undoes an arrow and
        // tap left over from an earlier item bound to the same view.
        if(item.getHaveAccessoryView() != null){
            if(item.getHaveAccessoryView()){
                imgRowArrow.setVisibility(VISIBLE);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemAction(1006);
                    }
                });
            }else{
                imgRowArrow.setVisibility(GONE);
                setOnClickListener(null);
            }
        }else{
            imgRowArrow.setVisibility(GONE);
            setOnClickListener(null);
        }
    }


}

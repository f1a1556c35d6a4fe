/*
 * Adapts a list of sections to an outer RecyclerView and draws each section as a header plus a
 * nested vertical list. Every outer item inflates a layout holding a title TextView and an inner
 * RecyclerView. On bind, the header is shown or hidden and SmartAdapter fills the inner list with
 * that section's RowModel items. The inner list uses the one model-to-view class pair and the one
 * event listener that were given to the constructor, so every section renders its rows the same
 * way.
 */
package com.priletia.jdmobile.utility.CustomRecyclerView.adapters;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletia.jdmobile.R;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;

public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.ItemRowHolder> {

    /**
     * May be null; getItemCount then reports zero sections.
     */
    private ArrayList<RecyclerViewSectionModel> dataList;
    private Context mContext;
    /**
     * The model and view classes passed to SmartAdapter's map for every section's rows.
     */
    private Class mSectionRowModelClass, mSectionRowViewlClass ;
    /**
     * Shared by every nested row view, so it receives row events from all sections.
     */
    private ViewEventListener mViewEventListenner;
    public CustomRecyclerViewAdapter(Context context, ArrayList<RecyclerViewSectionModel> dataList, Class sectionRowModelClass,Class sectionRowViewlClass,  ViewEventListener viewEventListenner) {
        this.mContext = context;
        this.dataList = dataList;
        this.mSectionRowModelClass = sectionRowModelClass;
        this.mSectionRowViewlClass = sectionRowViewlClass;
        this.mViewEventListenner = viewEventListenner;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root's XML layout params, so the next lines set
        // full width and wrap-content height explicitly.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_section_item, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, int i) {

        // Position i indexes dataList directly, so each outer item is one section.
        final String sectionName = dataList.get(i).getHeaderTitle();

        ArrayList<RowModel> singleSectionItems = dataList.get(i).getAllItemsInSection();
        // A null or empty title such as "" hides the header with GONE, so it takes no vertical
        // space.
        if(sectionName!=null && !sectionName.equals("")) {
            itemRowHolder.tv_SectionTitle.setText(sectionName);
            itemRowHolder.tv_SectionTitle.setVisibility(View.VISIBLE);
        } else {
            itemRowHolder.tv_SectionTitle.setVisibility(View.GONE);
        }

        // These steps run on every bind, so a recycled holder gets a new layout manager and
        // adapter that replace those of the section it showed before.
        itemRowHolder.rv_section_list.setHasFixedSize(true);
        itemRowHolder.rv_section_list.setItemAnimator(new DefaultItemAnimator());
        itemRowHolder.rv_section_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Builds an adapter over this section's rows, maps each row model to the configured view
        // class, and wires row events to the shared listener.
        SmartAdapter.items(singleSectionItems)
                .map(mSectionRowModelClass, mSectionRowViewlClass)
                .listener(mViewEventListenner)
                .into(itemRowHolder.rv_section_list);
    }

    @Override
    public int getItemCount() {
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        private TextView tv_SectionTitle;
        private RecyclerView rv_section_list;


        public ItemRowHolder(View itemView) {
            super(itemView);

            this.tv_SectionTitle = (TextView) itemView.findViewById(R.id.tv_SectionTitle);
            this.rv_section_list = (RecyclerView) itemView.findViewById(R.id.rv_section_list);
            // The divider is added in the constructor, which runs once per holder, so recycled
            // holders do not pile up extra dividers on rebind.
            this.rv_section_list.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        }

    }

}

/*
 * Shows the companies passed in through the fragment arguments as a paged RecyclerView list and
 * opens a detail screen for a tapped company. onCreate turns the companies into row models in
 * mTotalDatas. onCreateView sets up the toolbar and list, then calls initAdapter to load the first
 * page, and LoadMoreListener appends later pages. mCurrentCounter is the shared state through
 * these steps: it counts the rows already given to the adapter, which is where the next page
 * starts.
 */
package com.priletia.jdmobile.company.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.androidws.Company;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.company.adapter.CompanyAdapter;
import com.priletia.jdmobile.company.model.CompanyRowModel;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.GlobalVariables;

import java.util.ArrayList;

public class CompanysListFragment extends Fragment {

	/**
	 * Bundle key for a serializable ArrayList of Company objects; SearchCompanyFragment passes its
	 * results under it.
	 */
	public static final String ARG_COMPANIES = "companies";
	
	
	/**
	 * Kept so that a tapped row position can be mapped back to its company id.
	 */
	private ArrayList<Company> mCompanies = null;
	

	private CompanyAdapter mQuickAdapter;
	private RecyclerView mRecyclerView;
	private int mCurrentCounter = 0;
	/**
	 * One row model per company, in the same order as mCompanies; every page is cut from this
	 * list.
	 */
	private ArrayList<CompanyRowModel> mTotalDatas;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Both lists are filled only when the key is present, and the cast expects the caller to
		// have stored an ArrayList<Company>.
		if (getArguments().containsKey(ARG_COMPANIES)) {
			mCompanies = (ArrayList<Company>) getArguments().get(ARG_COMPANIES);
			
			mTotalDatas = new ArrayList<CompanyRowModel>();
			for(Company mCompany : mCompanies){
				CompanyRowModel model = new CompanyRowModel(true, mCompany);
				mTotalDatas.add(model);
			}
			
			mCurrentCounter = 0;
		} 

	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.common_recyclerview, container, false);
		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		
		// The toolbar comes from this fragment's layout, so it becomes the action bar each time
		// the view is built, and the built-in title is hidden in favour of the centered TextView.
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		activity.setSupportActionBar(toolbar);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		TextView centerTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
		centerTitle.setText("Company List");
		
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(
        		getContext()));		
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		
		initAdapter();
		
		return rootView;
	}
	
	private void initAdapter() {
		mQuickAdapter = new CompanyAdapter(new ArrayList<CompanyRowModel>());
		// The new adapter starts empty, so paging starts again at the first row.
		mCurrentCounter = 0;
		mQuickAdapter.openLoadAnimation();
		mQuickAdapter.setOnLoadMoreListener(new LoadMoreListener() );
		mQuickAdapter.openLoadMore(GlobalVariables.rvPageSize, true);
		mQuickAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener());
		mRecyclerView.setAdapter(mQuickAdapter);
		// Set the initial data
		ArrayList<CompanyRowModel> newData = null;
		// The slice end is clamped to the list size: with a page size of 10 and 25 rows, rows 0–9
		// are taken, while a 4-row list takes rows 0–3 rather than running past the end.
		if ((mCurrentCounter + GlobalVariables.rvPageSize) > mTotalDatas.size()) {
			newData = new ArrayList<CompanyRowModel>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
		} else {
			newData = new ArrayList<CompanyRowModel>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
		}
		mQuickAdapter.notifyDataChangedAfterLoadMore(newData, true);
		// Reading the count back from the adapter keeps the counter equal to the rows actually
		// shown.
		mCurrentCounter = mQuickAdapter.getData().size();
	}

	
	private class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
		
		@Override
		public void onItemClick(View view, int position) {
			Bundle args = new Bundle();
			// The position indexes mCompanies directly, which lines up because the rows were built
			// in the same order.
			args.putSerializable("company_id", mCompanies.get(position).companyid);
			
			CompanyDetailFragment companydetailFragment = new CompanyDetailFragment();
			companydetailFragment.setArguments(args);
			
			// Replaces the list in the shared placeholder and adds the change to the back stack,
			// so going back returns to this list.
			FragmentTransaction xfragment = getActivity().getSupportFragmentManager().beginTransaction();
			xfragment.replace(R.id.fragment_placeholder, companydetailFragment);
			xfragment.addToBackStack(null);
			xfragment.commit();
		}

	
	}

	private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{

		@Override
		public void onLoadMoreRequested() {
			// Posting to the RecyclerView queues the work on the UI thread instead of changing the
			// adapter inside the load-more callback.
			mRecyclerView.post(new Runnable() {
				@Override
				public void run() {
					// Once every row is shown, tells the adapter there is no more data and adds
					// the not_loading footer.
					if ( mCurrentCounter >= mTotalDatas.size()) {
						mQuickAdapter.notifyDataChangedAfterLoadMore(false);
						View view = getLayoutInflater(null).inflate(R.layout.not_loading, (ViewGroup)mRecyclerView.getParent(), false);
						mQuickAdapter.addFooterView(view);
					} else {
						// Append the next page after a short delay
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								ArrayList<CompanyRowModel> newData = null;
								// The same clamp as in initAdapter: continuing the 25-row example
								// at counter 20, 20+10 exceeds 25, so the last page is rows 20–24
								// and the counter becomes 25, which ends paging on the next
								// request.
								if ((mCurrentCounter + GlobalVariables.rvPageSize) > mTotalDatas.size()) {
									newData = new ArrayList<CompanyRowModel>(mTotalDatas.subList(mCurrentCounter, mTotalDatas.size()));
								} else {
									newData = new ArrayList<CompanyRowModel>(mTotalDatas.subList(mCurrentCounter, mCurrentCounter + GlobalVariables.rvPageSize));
								}
								mQuickAdapter.notifyDataChangedAfterLoadMore(newData, true);
								mCurrentCounter = mQuickAdapter.getData().size();
							}
						}, GlobalVariables.delayMillis);
					}
				}
			});
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar's up arrow behaves like the back button.
		case android.R.id.home:
			getActivity().onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
}

/*
 * Loads one company by the id in its arguments and shows it in a pull-to-refresh list, with rows
 * that lead to its notes, owners and contacts. When the view is built, the global user type is
 * checked first. Then a task fetches the company and, only if that succeeds, a second task fetches
 * the company's notes, owners and contacts; only when both succeed are the list sections rebuilt
 * and a new adapter attached. Row taps and the add menu replace this fragment in the activity's
 * placeholder and add it to the back stack. The fetched company and the combined result are shared
 * fields read by the section builder and the navigation methods, so those methods rely on a
 * finished load.
 */
package com.priletia.jdmobile.company.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.priletia.androidws.Company;
import com.priletia.androidws.GetCompanyByIdResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.company.asynctask.GetCompanyByIdTask;
import com.priletia.jdmobile.company.asynctask.GetCompanyNotes_Owners_ContactsTask;
import com.priletia.jdmobile.company.model.Company_Notes_Owners_Contacts;
import com.priletia.jdmobile.contact.fragment.ContactsListFragment;
import com.priletia.jdmobile.contact.fragment.NewContactFragment;
import com.priletia.jdmobile.myjob.fragment.AddNoteFragment;
import com.priletia.jdmobile.myjob.fragment.NotesFragment;
import com.priletia.jdmobile.myjob.fragment.UsersFragment;
import com.priletia.jdmobile.myjob.model.RowModelWithAutoLink;
import com.priletia.jdmobile.myjob.view.CommonRowModelViewWithAutoLink;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.GlobalVariables;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;

public class CompanyDetailFragment extends Fragment {

    /**
     * Argument key under which the caller passes the company id read in onCreate.
     */
    public static final String ARG_COMPANY_ID = "company_id";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProgressDialog mProgressDialog;
    /**
     * Kept in fields so onDestroyView can cancel them and the callbacks can check whether they
     * were cancelled.
     */
    private GetCompanyByIdTask mGetCompanyByIdTask;
    private GetCompanyNotes_Owners_ContactsTask mGetCompanyNotes_owners_contactsTask;

    private Company mCompany;
    /**
     * Stays null when the arguments lack ARG_COMPANY_ID, and is then passed unchanged to the fetch
     * task.
     */
    private String mCompanyId;
    /**
     * Null until the first successful load; createCompanyDetailsData replaces it with a new list
     * on every successful load.
     */
    private ArrayList<RecyclerViewSectionModel> mRecyclerViewData;
    /**
     * Starts as an empty result so the field is never null before a load, and is replaced by the
     * task's result on success.
     */
    private Company_Notes_Owners_Contacts mCompany_notes_owners_contacts = new Company_Notes_Owners_Contacts();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the add action.
        setHasOptionsMenu(true);
        // getArguments() is expected to be non-null: the fragment must be created with a Bundle,
        // even if it lacks the id.
        if (getArguments().containsKey(ARG_COMPANY_ID)) {
            mCompanyId = getArguments().getString(ARG_COMPANY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_recyclerview_with_refresh, container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText("Company Details");

        // Users whose type matches any of the three restricted permission levels are turned away
        // before any list or load is set up.
        if (GlobalVariables.usertype != null && (GlobalVariables.usertype.doubleValue() == GlobalVariables.PERMISSION_CANDIDATE_ONLY
                || GlobalVariables.usertype.doubleValue() == GlobalVariables.PERMISSION_MANAGE_TIMESHEET_ONLY
                || GlobalVariables.usertype.doubleValue() == GlobalVariables.PERMISSION_CANDIDATE_ONLY_WITH_MY_JOBS)) {
            JDAlertMessage.showAlertMessage(getActivity(), "PrileTia", "You don't have permission to access this part");
            // Returning early leaves mRecyclerView and mSwipeRefreshLayout unset and starts no
            // load.
            getActivity().onBackPressed();
            return rootView;
        }

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // On first creation the data is still null, so the list is empty until loading finishes;
        // when the view is rebuilt after back navigation, the field still holds the sections from
        // the last load.
        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, RowModelWithAutoLink.class, CommonRowModelViewWithAutoLink.class, new ItemClickListenner()));

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // A pull-to-refresh repeats the whole two-task load.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCompanyDetails();
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_red_light);

        // Posting defers the first load until the layout is attached, so the refresh indicator
        // that loadCompanyDetails turns on can be shown.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadCompanyDetails();
            }
        });

        mProgressDialog = JDAlertMessage.createProgressDialog(getActivity(), "PrileTia", "Loading...");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // onCreateView starts a new load when the view is built again.
        if (mGetCompanyByIdTask != null) {
            // Cancelling makes the isCancelled checks in the callbacks skip their work, so they do
            // not touch views that have been torn down.
            mGetCompanyByIdTask.cancel(true);
        }
        if (mGetCompanyNotes_owners_contactsTask != null) {
            mGetCompanyNotes_owners_contactsTask.cancel(true);
        }
        super.onDestroyView();
    }

    /**
     * Runs two tasks in sequence and keeps the refresh indicator on until the chain ends: the
     * second task needs the Company returned by the first. Each failure path turns the indicator
     * off and shows an alert, so the indicator never stays on after a reported error.
     */
    void loadCompanyDetails() {
        mSwipeRefreshLayout.setRefreshing(true);
        mGetCompanyByIdTask = new GetCompanyByIdTask(mCompanyId, new AsyncResponse() {
            @Override
            @SuppressWarnings("unchecked")
            public void processFinish(Object o) {
                // Skips all handling, including the indicator and alerts, once onDestroyView has
                // cancelled the task.
                if (!mGetCompanyByIdTask.isCancelled()) {

                    AsyncTaskResult<GetCompanyByIdResponse> result = (AsyncTaskResult<GetCompanyByIdResponse>) o;
                    // A non-null error means the request itself failed, for example a connection
                    // problem; a result whose status is false is a server-side refusal that
                    // carries its own message.
                    if (result.getError() != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        JDAlertMessage.showAlertMessage(getActivity(),
                                getString(R.string.title_connection_problem),
                                getString(R.string.err_connection_problem));
                    } else if (!result.getResult().status) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                    } else {
                        mCompany = result.getResult().company;

                        // Only started after the company fetch succeeds, because it is built from
                        // the fetched Company.
                        mGetCompanyNotes_owners_contactsTask = new GetCompanyNotes_Owners_ContactsTask(mCompany, new AsyncResponse() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public void processFinish(Object o) {
                                if (!mGetCompanyNotes_owners_contactsTask.isCancelled()) {
                                    AsyncTaskResult<Company_Notes_Owners_Contacts> result = (AsyncTaskResult<Company_Notes_Owners_Contacts>) o;
                                    if (result.getError() != null) {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        JDAlertMessage.showAlertMessage(getActivity(),
                                                getString(R.string.title_connection_problem),
                                                getString(R.string.err_connection_problem));
                                    } else if (!result.getResult().getStatus()) {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        JDAlertMessage.showAlertMessage(getActivity(), result.getResult().getMessage());
                                    } else {
                                        // The combined result is kept for the section counts and
                                        // for the lists passed on row taps. Notes and contacts are
                                        // also copied onto the Company object.
                                        mCompany_notes_owners_contacts = result.getResult();
                                        mCompany.notes = result.getResult().getNotes();
                                        mCompany.contacts = result.getResult().getContacts();

                                        mSwipeRefreshLayout.setRefreshing(false);
                                        // createCompanyDetailsData creates a new list object each
                                        // time, so a new adapter is attached to show that list
                                        // instead of the one the old adapter was given.
                                        createCompanyDetailsData();
                                        mRecyclerView.setAdapter(new CustomRecyclerViewAdapter(getActivity(), mRecyclerViewData, RowModelWithAutoLink.class, CommonRowModelViewWithAutoLink.class, new ItemClickListenner()));
                                    }
                                }
                            }
                        });
                        mGetCompanyNotes_owners_contactsTask.execute();
                    }
                }
            }
        });
        mGetCompanyByIdTask.execute();
    }

    /**
     * Builds four sections: company info, then one row each for notes, owners and contacts. It
     * does nothing when no company has been fetched, so mRecyclerViewData keeps its previous
     * value.
     */
    public void createCompanyDetailsData() {
        if(mCompany != null) {
            mRecyclerViewData = new ArrayList<>();
            RecyclerViewSectionModel model;
            ArrayList<RowModel> allItemsInSection;

            model = new RecyclerViewSectionModel();
            model.setHeaderTitle("");

            // address1 joins the two street lines with a space, using whichever of the two is
            // present.
            String address1 = "";
            String address = "";
            if (!GlobalVariables.isNull(mCompany.address1)) {
                if (!GlobalVariables.isNull(mCompany.address2))
                    address1 = mCompany.address1 + " " + mCompany.address2;
                else
                    address1 = mCompany.address1;
            } else if (!GlobalVariables.isNull(mCompany.address2))
                address1 = mCompany.address2;

            address = "";
            // Builds the locality line: a comma follows the city only when a state follows it, and
            // the zipcode is added after a space. For example, city "Springfield", no state and
            // zipcode "12345" give "Springfield 12345".
            if (!GlobalVariables.isNull(mCompany.city)) {
                if (!GlobalVariables.isNull(mCompany.state)) {
                    if (!GlobalVariables.isNull(mCompany.zipcode))
                        address = mCompany.city + ", " + mCompany.state + " " + mCompany.zipcode;
                    else
                        address = mCompany.city + ", " + mCompany.state;
                } else {
                    if (!GlobalVariables.isNull(mCompany.zipcode))
                        address = mCompany.city + " " + mCompany.zipcode;
                    else
                        address = mCompany.city;
                }
            } else {
                if (!GlobalVariables.isNull(mCompany.state)) {
                    if (!GlobalVariables.isNull(mCompany.zipcode))
                        address = mCompany.state + " " + mCompany.zipcode;
                    else
                        address = mCompany.state;
                } else {
                    if (!GlobalVariables.isNull(mCompany.zipcode))
                        address = mCompany.zipcode;
                }
            }

            // The newline is added only when both parts are non-empty. For example, "12 Main St"
            // and "Springfield 12345" become "12 Main St\nSpringfield 12345"; an empty street part
            // gives just "Springfield 12345", and an empty locality gives just "12 Main St".
            address = address1 + (address1.length() > 0 && address.length() > 0 ? "\n" + address : address);


            allItemsInSection = new ArrayList<>();
            // The Address row is always added, even when both parts are empty; country, phone, fax
            // and url rows are added only when the field is not null.
            allItemsInSection.add(new RowModelWithAutoLink(mCompany.name, ""));
            allItemsInSection.add(new RowModelWithAutoLink("Address", address, 3));
            if (!GlobalVariables.isNull(mCompany.country))
                allItemsInSection.add(new RowModelWithAutoLink("Country", mCompany.country));
            if (!GlobalVariables.isNull(mCompany.phone))
                allItemsInSection.add(new RowModelWithAutoLink("Phone", mCompany.phone, 1));
            if (!GlobalVariables.isNull(mCompany.fax))
                allItemsInSection.add(new RowModelWithAutoLink("Fax", mCompany.fax, 1));
            if (!GlobalVariables.isNull(mCompany.url))
                allItemsInSection.add(new RowModelWithAutoLink("Url", mCompany.url));
            model.setAllItemsInSection(allItemsInSection);
            mRecyclerViewData.add(model);

            model = new RecyclerViewSectionModel();
            model.setHeaderTitle("");
            allItemsInSection = new ArrayList<>();
            // The last argument is the row tag, and ItemClickListenner switches on it: 0 opens
            // notes, 1 owners, 2 contacts. The count shows the size of the list that the tap will
            // pass on.
            allItemsInSection.add(new RowModelWithAutoLink("NOTES (" + mCompany_notes_owners_contacts.getNotes().size() + ")", "", true, 0));
            model.setAllItemsInSection(allItemsInSection);
            mRecyclerViewData.add(model);

            model = new RecyclerViewSectionModel();
            model.setHeaderTitle("");
            allItemsInSection = new ArrayList<>();
            allItemsInSection.add(new RowModelWithAutoLink("Owners (" + mCompany_notes_owners_contacts.getOwners().size() + ")", "", true, 1));
            model.setAllItemsInSection(allItemsInSection);
            mRecyclerViewData.add(model);

            model = new RecyclerViewSectionModel();
            model.setHeaderTitle("");
            allItemsInSection = new ArrayList<>();
            allItemsInSection.add(new RowModelWithAutoLink("Contacts (" + mCompany_notes_owners_contacts.getContacts().size() + ")", "", true, 2));
            model.setAllItemsInSection(allItemsInSection);
            mRecyclerViewData.add(model);
        }
    }

    /**
     * Handles events from the adapter's rows. Only event code 1006 is acted on, and rows whose tag
     * is not 0, 1 or 2 do nothing.
     */
    private class ItemClickListenner implements ViewEventListener<RowModel> {
        @Override
        public void onViewEvent(int i, RowModel rowModel, int position, View view) {
            // 1006: row click event
            if (i == 1006) {
                // Tags come from the rows built in createCompanyDetailsData, so changing a tag
                // there requires changing the matching case here.
                switch (rowModel.getTag()) {
                    case 0:
                        clickNotesItem();
                        break;

                    case 1:
                        clickOwnersItem();
                        break;

                    case 2:
                        clickContactsItem();
                        break;
                }

            }
        }
    }

    /**
     * Passes the loaded notes list as a Serializable argument. Because the transaction is added to
     * the back stack, Back returns here, onCreateView runs again, and a fresh load starts.
     */
    private void clickNotesItem() {
        Bundle arguments = new Bundle();
        arguments.putSerializable("notes", mCompany_notes_owners_contacts.getNotes());

        NotesFragment fragment = new NotesFragment();
        fragment.setArguments(arguments);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();


    }

    private void clickOwnersItem() {
        Bundle arguments = new Bundle();
        // The user type value 2 is passed to UsersFragment together with the owners list.
        arguments.putInt("user_type", 2);
        arguments.putSerializable("users", mCompany_notes_owners_contacts.getOwners());

        UsersFragment fragment = new UsersFragment();
        fragment.setArguments(arguments);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void clickContactsItem() {
        Bundle arguments = new Bundle();
        // These rows exist only after createCompanyDetailsData ran with a non-null mCompany, so
        // mCompany.name is set whenever this runs.
        arguments.putString("ARG_COMPANYNAME", mCompany.name);
        arguments.putSerializable("contacts", mCompany_notes_owners_contacts.getContacts());

        ContactsListFragment fragment = new ContactsListFragment();
        fragment.setArguments(arguments);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the add action; setHasOptionsMenu(true) in onCreate is what makes this callback
        // run.
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, meaning the item was handled; only unknown items fall back to the
        // superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_add:
                // The bottom sheet lists the entries of companydetails_plus_action, and its
                // listener receives the chosen menu item id as which, so the cases compare against
                // those ids.
                new BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog).title("Select Operations").sheet(R.menu.companydetails_plus_action)
                        .listener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case R.id.companydetails_plus_action_addnote:
                                        JumpToAddNoteFragment();
                                        break;
                                    case R.id.companydetails_plus_action_addcontact:
                                        JumpToAddContactFragment();
                                        break;
                                }
                            }
                        }).show();
                break;

            case android.R.id.home:
                // The Up arrow enabled in onCreateView acts like the Back button.
                getActivity().onBackPressed();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Uses only mCompanyId, so adding a note works even before the company has loaded. The note
     * type value 2 is passed with the id.
     */
    void JumpToAddNoteFragment() {
        Bundle arguments = new Bundle();
        arguments.putInt("note_type", 2);
        arguments.putString("company_id", mCompanyId);

        AddNoteFragment fragment = new AddNoteFragment();
        fragment.setArguments(arguments);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    void JumpToAddContactFragment() {
        // The add menu is available before loading finishes, when mCompany is still null; in that
        // case the tap is ignored rather than reading the name from a missing company.
        if (mCompany == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("ARG_COMPANYNAME", mCompany.name);

        NewContactFragment fragment = new NewContactFragment();
        fragment.setArguments(arguments);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

}

/*
 * Lets the user set the interview date, time and timezone of a JobActivity passed in the
 * arguments, save it with AddInterviewTask, and return the updated object to the target fragment.
 * onCreate reads the activity, builds the timezone lists from the timezone string array, and then
 * builds two rows (tags 10 and 11) in a single-section RecyclerView. Tapping a row opens a
 * date-time picker or a timezone chooser. These write the shared fields mInterviewDate,
 * mInterviewEmpty and mCurrentTimeZoneIndex, and the activity's InterviewTimezone. The save action
 * reads those fields, sends the request and, on success, calls sendResult before going back.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.joda.time.DateTimeZone;
import com.priletia.android.soaplib.org.joda.time.LocalDateTime;
import com.priletia.androidws.AddInterviewResponse;
import com.priletia.androidws.JobActivity;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.AddInterviewTask;
import com.priletia.jdmobile.myjob.view.CommonRowModelView;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CustomRecyclerView.adapters.CustomRecyclerViewAdapter;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RecyclerViewSectionModel;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class InterviewFragment extends Fragment {

    private RecyclerView mRecyclerView;

    public static final String ARG_BUNDLE = "bundle";
    public static final String ARG_JOB_ACTIVITY = "job_activity";

    /**
     * Request code callers can use when they set this fragment's target. sendResult itself reports
     * getTargetRequestCode(), not this constant.
     */
    public static final int REQUESTCODE_INTERVIEW = 1011;
    /**
     * Result code passed to the target fragment's onActivityResult by sendResult.
     */
    public static int RESULT_CODE = 1000;


    public JobActivity mJobActivity;

    /**
     * Parallel lists filled by splitTimeZoneString: index i of mTimeZonePrefix is the label shown
     * in the chooser, and index i of mTimeZoneID is the zone ID stored on the activity.
     */
    private ArrayList<String> mTimeZonePrefix = new ArrayList<>();
    private ArrayList<String> mTimeZoneID = new ArrayList<>();
    /**
     * Stays 2 when no entry matches the device zone and the activity has no known zone. It is
     * replaced during onCreate and then by each tap in the chooser dialog.
     */
    private int mCurrentTimeZoneIndex = 2;


    private ArrayList<RecyclerViewSectionModel> mInterviewModelData;
    private AddInterviewTask mAddInterviewTask = null;
    private KProgressHUD progressHUD;

    /**
     * Wall-clock interview time being edited. It starts as "now", and saving is refused while
     * mInterviewEmpty is true, so this default is never sent.
     */
    private Date mInterviewDate = new Date();
    private Boolean mInterviewEmpty = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        progressHUD = JDAlertMessage.createProgressHUD(getActivity());

        // Without this argument, mJobActivity and mInterviewModelData stay null.
        if (getArguments().containsKey(ARG_JOB_ACTIVITY)) {
            mJobActivity = (JobActivity) getArguments().get(ARG_JOB_ACTIVITY);
            if (mJobActivity.dateInterview != null) {
                mInterviewEmpty = false;
                // The stored instant is shifted into its stored timezone and kept as a wall-clock
                // Date, so the picker opens at the time the user last saw for that zone.
                mInterviewDate = CommonUseUtility.convertDateTimeWithTimeZone(mJobActivity.dateInterview, mJobActivity.InterviewTimezone).toLocalDateTime().toDate();
            }

            // Must run before loadData, because loadData looks up indexes in the lists this fills.
            splitTimeZoneString();

            loadData();
        }
    }

    /**
     * Each entry is split on '$' into a display label and a zone ID, so every entry must contain a
     * '$'. The first space-separated word of the label is compared with the device's GMT string.
     * If several entries match, the last match sets mCurrentTimeZoneIndex.
     */
    private void splitTimeZoneString() {
        String[] timeZoneArray = getResources().getStringArray(R.array.timezone);
        String localTimeZoneWithGMT = CommonUseUtility.getLocalTimeZoneWithGMT();

        for (int i=0; i<timeZoneArray.length; i++) {
            String[] zoneArray = timeZoneArray[i].split("\\$");
            mTimeZonePrefix.add(zoneArray[0]);
            mTimeZoneID.add(zoneArray[1]);

            String[] gmtArray = zoneArray[0].split(" ");
            if (gmtArray[0].equals(localTimeZoneWithGMT)) {
                mCurrentTimeZoneIndex = i;
            }
        }
    }

    /**
     * Exact, case-sensitive search that returns the first matching index. It returns -1 for null
     * or for an ID not in the list, and loadData then keeps the device-based default.
     */
    private int findIndexOfTimeZone(String sTimeZoneID) {
        if (sTimeZoneID != null) {
            for (int i = 0; i < mTimeZoneID.size(); i++) {
                if (sTimeZoneID.equals(mTimeZoneID.get(i)))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Tags 10 and 11 given to the rows here are the values ItemClickListenner switches on, so they
     * must stay in step. The time row is added first, which puts it at position 0, the only
     * position CustomSlideDateTimeListener accepts.
     */
    private void loadData() {
        mInterviewModelData = new ArrayList<>();
        ArrayList<RowModel> singleItems = new ArrayList<>();

        // Interview time
        if (mJobActivity.dateInterview != null)
            singleItems.add(new RowModel("Interview Time", CommonUseUtility.getDateTimeString(mJobActivity.dateInterview, mJobActivity.InterviewTimezone), true, 10));
        else
            singleItems.add(new RowModel("Interview Time", "", true, 10));

        // InterviewTimezone
        int index = findIndexOfTimeZone(mJobActivity.InterviewTimezone);
        // A zone already saved on the activity wins over the one matched from the device zone.
        if (index != -1) {
            mCurrentTimeZoneIndex = index;
        }
        singleItems.add(new RowModel("Timezone", mTimeZonePrefix.get(mCurrentTimeZoneIndex), true, 11));


        RecyclerViewSectionModel sectionDataModel = new RecyclerViewSectionModel();
        sectionDataModel.setHeaderTitle("");
        sectionDataModel.setAllItemsInSection(singleItems);
        mInterviewModelData.add(sectionDataModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.common_recyclerview, container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        String textTitle = "Interview Time Setting";
        toolbarTitle.setText(textTitle);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Row clicks go to ItemClickListenner, and each row is drawn by CommonRowModelView.
        CustomRecyclerViewAdapter recyclerViewAdapter =
                new CustomRecyclerViewAdapter(getActivity(), mInterviewModelData, RowModel.class, CommonRowModelView.class,
                        new ItemClickListenner());

        mRecyclerView.setAdapter(recyclerViewAdapter);

        return rootView;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                return true;

            case R.id.action_save:
                saveInterviewTime();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void saveInterviewTime() {
        // The flag clears only when a date was loaded in onCreate or picked in the picker, so a
        // new interview cannot be saved until a time is chosen.
        if (mInterviewEmpty) {
            JDAlertMessage.showAlertMessage(getActivity(), "PrileTia", "Interview is empty.");
            return;
        }

        DateTimeZone dateTimeZone;
        // The zone chosen in the dialog is already on the activity, so it is used here. Java's
        // TimeZone maps an unknown ID to GMT before Joda parses it.
        if (mJobActivity.InterviewTimezone != null)
            dateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone(mJobActivity.InterviewTimezone).getID());
        else
            dateTimeZone = DateTimeZone.forID("America/New_York");

        // dateInterview is replaced before the task runs, so the task sees this shifted value.
        final DateTime interviewDateInGMT = new LocalDateTime(mInterviewDate.getTime()).toDateTime(dateTimeZone).minusHours(4);
        mJobActivity.dateInterview = interviewDateInGMT;

        if (mJobActivity.dateHire != null) {
            // A hire date earlier than the interview stops the save before any request is sent.
            // The stored hire date is unshifted, so it is compared with the unshifted interview.
            if (mJobActivity.dateHire.isBefore(interviewDateInGMT.plusHours(4))) {
                JDAlertMessage.showAlertMessage(getActivity(), "PrileTia", "Interview Date should be no later than Hire Date.");
                // Returning here leaves mJobActivity.dateInterview holding the shifted value
                // written above.
                return;
            }
        }

        progressHUD.show();
        mAddInterviewTask = new AddInterviewTask(mJobActivity, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                // The HUD is dismissed before the cancel check, so it closes even when the result
                // is ignored.
                progressHUD.dismiss();

                if (mAddInterviewTask.isCancelled())
                    return;
                AsyncTaskResult<AddInterviewResponse> processResultcore = (AsyncTaskResult<AddInterviewResponse>) output;
                if (processResultcore.getError() != null) {
                    JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    return;
                }
                // An error means the call failed. A false status means the server rejected the
                // request, and its message is shown as is.
                if (!processResultcore.getResult().status) {
                    JDAlertMessage.showAlertMessage(getActivity(), processResultcore.getResult().message);
                    return;
                }

                if (!mInterviewEmpty) {
                    // On success, the activity gets the interview rebuilt from mInterviewDate in
                    // the chosen zone without the hour shift, so the target receives the time the
                    // user entered.
                    mJobActivity.dateInterview = new LocalDateTime(mInterviewDate.getTime()).toDateTime(dateTimeZone);
                }

                // The target is told before the back press removes this fragment.
                sendResult(mJobActivity);
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
            }
        });
        mAddInterviewTask.execute();
    }

    /**
     * Does nothing when no target fragment was set. Otherwise it wraps the activity in a Bundle
     * under ARG_JOB_ACTIVITY, puts that Bundle in an Intent under ARG_BUNDLE, and calls the target
     * directly with its own request code.
     */
    public void sendResult(JobActivity jobActivity) {

        if (getTargetFragment() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_JOB_ACTIVITY, jobActivity);
        Intent intent = new Intent();
        intent.putExtra(ARG_BUNDLE, bundle);
        getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, intent);
    }

////////////////////////////////////////////////////////////////////////

    private class ItemClickListenner implements ViewEventListener<RowModel> {
        @Override
        public void onViewEvent(int eventType, RowModel model, int position, View rowView) {
            // Only event type 1006 is handled, and every other event from the adapter is ignored.
            if (eventType != 1006) return;

            int tag = model.getTag();
            switch (tag) {
                case 10:
                {
                    // The picker opens at the current mInterviewDate, and its result goes to a
                    // listener that holds this row's position and view.
                    new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                            .setListener(new CustomSlideDateTimeListener(position, rowView))
                            .setInitialDate(mInterviewDate)
                            .build()
                            .show();
                }
                    break;

                case 11:
                {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Select TimeZone")
                            .setSingleChoiceItems(mTimeZonePrefix.toArray(new String[mTimeZonePrefix.size()]), mCurrentTimeZoneIndex,
                                    new DialogInterface.OnClickListener() {
                                        // The choice is stored right away, so a later Cancel still
                                        // leaves this index changed. The row text and the
                                        // activity's zone change only on OK.
                                        public void onClick(DialogInterface dialog, int item) {
                                            mCurrentTimeZoneIndex = item;
                                        }
                                    })
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    TextView view = (TextView) rowView.findViewById(R.id.tv_row_subtitle);
                                    view.setText(mTimeZonePrefix.get(mCurrentTimeZoneIndex));

                                    // Set TimeZone
                                    mJobActivity.InterviewTimezone = mTimeZoneID.get(mCurrentTimeZoneIndex);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User cancelled the dialog
                                    Log.i("MY_TAG", "NO. it was a mistake.");
                                }
                            })
                            .show();
                }
                    break;
                default:
                    break;
            }
        }
    }

//////////////////////////////////////////////

    private class CustomSlideDateTimeListener extends SlideDateTimeListener {

        private int position;
        private View view;

        /**
         * Holds the row's position and view so the picked value can be written back into that row.
         */
        CustomSlideDateTimeListener(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public void onDateTimeSet(Date date)
        {
            TextView textView = (TextView) view.findViewById(R.id.tv_row_subtitle);
            // Formats with a null zone, unlike loadData, which passes the activity's stored zone.
            String strDateHire = CommonUseUtility.getDateTimeString(new DateTime(date), null);
            textView.setText(strDateHire);

            // Only the interview-time row, position 0 in loadData, updates the date and clears the
            // empty flag.
            if (position == 0) {
                mInterviewDate = date;
                mInterviewEmpty = false;
            }
        }

        // Optional cancel listener
        @Override
        public void onDateTimeCancel()
        {
        }
    }

}

/*
 * Edits the begin-hire and end-hire date-times and the hire timezone of the JobActivity passed in
 * the arguments, and saves them with AddHireTask. onCreate turns the stored dates into Date values
 * for the pickers, parses the timezone resource into parallel label and ID lists, and builds one
 * section of three rows tagged 7, 8 and 9. Row taps open date-time pickers or a timezone chooser.
 * These write to the shared begin and end Date fields, their empty flags, mCurrentTimeZoneIndex
 * and mJobActivity.HireTimezone. Saving checks the dates, converts the picked wall-clock times
 * into the chosen zone and runs the task; on success it hands the updated activity to the target
 * fragment and closes the screen.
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
import com.priletia.androidws.AddHireResponse;
import com.priletia.androidws.JobActivity;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.AddHireTask;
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

public class HireFragment extends Fragment {

    public static final String ARG_BUNDLE = "bundle";
    public static final String ARG_JOB_ACTIVITY = "job_activity";
    /**
     * Result code sent with the updated JobActivity to the target fragment's onActivityResult.
     */
    public static int RESULT_CODE = 1000;
    public static final int REQUESTCODE_HIRE = 1012;

    private KProgressHUD progressHUD;
    public JobActivity mJobActivity;
    private RecyclerView mRecyclerView;
    private ArrayList<RecyclerViewSectionModel> mHireModelData;

    /**
     * mTimeZonePrefix holds the display labels and mTimeZoneID holds the zone IDs. The two lists
     * share indexes, so one index picks both the shown text and the saved ID.
     */
    private ArrayList<String> mTimeZonePrefix = new ArrayList<>();
    private ArrayList<String> mTimeZoneID = new ArrayList<>();
    /**
     * Starting selection, used only when neither the device's zone nor the stored HireTimezone
     * matches an entry.
     */
    private int mCurrentTimeZoneIndex = 2;

    private AddHireTask mAddHireTask = null;

    /**
     * Both dates default to the current time, so a picker on an unset row opens at now. The empty
     * flags below record whether a real value exists.
     */
    private Date mBeginHireDate = new Date();
    private Date mEndHireDate = new Date();
    private Boolean mBeginHireEmpty = true;
    private Boolean mEndHireEmpty = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        progressHUD = JDAlertMessage.createProgressHUD(getActivity());
        // Without this argument no rows are built and mHireModelData stays null when the adapter
        // is created.
        if (getArguments().containsKey(ARG_JOB_ACTIVITY)) {
            mJobActivity = (JobActivity) getArguments().get(ARG_JOB_ACTIVITY);
            if (mJobActivity.dateHire != null) {
                mBeginHireEmpty = false;
                // The zone is dropped through toLocalDateTime, so the Date holds the wall-clock
                // fields of the converted value in the device's default zone. That is the form the
                // picker shows and the form saveHireTimeSetting reads back.
                mBeginHireDate = CommonUseUtility.convertDateTimeWithTimeZone(mJobActivity.dateHire, mJobActivity.HireTimezone).toLocalDateTime().toDate();
            }
            if (mJobActivity.dateEnd != null) {
                mEndHireEmpty = false;
                mEndHireDate = CommonUseUtility.convertDateTimeWithTimeZone(mJobActivity.dateEnd, mJobActivity.HireTimezone).toLocalDateTime().toDate();
            }
            // Must run before loadData, which indexes mTimeZonePrefix with mCurrentTimeZoneIndex.
            splitTimeZoneString();
            loadData();
        }
    }

    private void splitTimeZoneString() {
        String[] timezoneString = getResources().getStringArray(R.array.timezone);
        String localTimeZoneID = CommonUseUtility.getLocalTimeZoneWithGMT();
        for (int i = 0; i < timezoneString.length; i++) {
            // Each resource entry has the form label$id, and the $ is escaped because split takes
            // a regex. An entry without a $ would make timezone[1] throw.
            String[] timezone = timezoneString[i].split("\\$");
            mTimeZonePrefix.add(timezone[0]);
            mTimeZoneID.add(timezone[1]);
            String[] timezonePrefix = timezone[0].split(" ");
            // Only the first space-separated word of the label is compared with the device's GMT
            // string. For example, the label "A B" matches when that string is "A". If several
            // entries match, the last one wins.
            if (timezonePrefix[0].equals(localTimeZoneID)) {
                mCurrentTimeZoneIndex = i;
            }
        }
    }

    /**
     * Exact, case-sensitive linear search over the zone IDs. It returns -1 for a null or unlisted
     * ID, so the caller can keep the device default.
     */
    private int findIndexOfTimeZone(String timeZoneID) {
        if (timeZoneID != null) {
            for (int i = 0; i < mTimeZoneID.size(); i++) {
                if (timeZoneID.equals(mTimeZoneID.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void loadData() {
        mHireModelData = new ArrayList<RecyclerViewSectionModel>();

        ArrayList<RowModel> singleItems = new ArrayList<RowModel>();
        if (mJobActivity.dateHire != null) {
            // Tags 7, 8 and 9 are what ItemClickListenner switches on to choose the begin picker,
            // the end picker or the timezone dialog. A missing date shows an empty subtitle.
            singleItems.add(new RowModel("Begin Hire", CommonUseUtility.getDateTimeString(mJobActivity.dateHire, mJobActivity.HireTimezone), true, 7));
        } else {
            singleItems.add(new RowModel("Begin Hire", "", true, 7));
        }
        if (mJobActivity.dateEnd != null) {
            singleItems.add(new RowModel("End Hire", CommonUseUtility.getDateTimeString(mJobActivity.dateEnd, mJobActivity.HireTimezone), true, 8));
        } else {
            singleItems.add(new RowModel("End Hire", "", true, 8));
        }

        // A stored HireTimezone found in the list overrides the device-based default selection.
        int index = findIndexOfTimeZone(mJobActivity.HireTimezone);
        if (index != -1) {
            mCurrentTimeZoneIndex = index;
        }

        singleItems.add(new RowModel("Timezone", mTimeZonePrefix.get(mCurrentTimeZoneIndex), true, 9));

        RecyclerViewSectionModel dm = new RecyclerViewSectionModel();
        dm.setHeaderTitle("");
        dm.setAllItemsInSection(singleItems);
        mHireModelData.add(dm);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tvToolBarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        tvToolBarTitle.setText("Hire Time Setting");

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        CustomRecyclerViewAdapter customRecyclerViewAdapter = new CustomRecyclerViewAdapter(getActivity(), mHireModelData, RowModel.class, CommonRowModelView.class, new ItemClickListenner());
        mRecyclerView.setAdapter(customRecyclerViewAdapter);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                break;
            case R.id.action_save:
                saveHireTimeSetting();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void saveHireTimeSetting() {
        // A begin date is required. Both dates empty and only the end date set get the same
        // message, while begin alone or both dates set go on to save.
        if (mBeginHireEmpty && mEndHireEmpty) {
            JDAlertMessage.showAlertMessage(getActivity(), "TalentBoard", "Please input begin hire date.");
        } else if (mBeginHireEmpty && !mEndHireEmpty) {
            JDAlertMessage.showAlertMessage(getActivity(), "TalentBoard", "Please input begin hire date.");
        } else {
            DateTimeZone dateTimeZone;
            // TimeZone.getTimeZone falls back to GMT for an unrecognised ID, so an unknown
            // HireTimezone becomes a GMT zone rather than failing. A null HireTimezone uses the
            // fixed fallback zone.
            if (mJobActivity.HireTimezone != null) {
                TimeZone timeZone = TimeZone.getTimeZone(mJobActivity.HireTimezone);
                dateTimeZone = DateTimeZone.forID(timeZone.getID());
            } else {
                dateTimeZone = DateTimeZone.forID("America/New_York");
            }

            if (!mBeginHireEmpty) {
                // Reads the picked Date's wall-clock fields in the device zone and places the same
                // fields in the hire zone. For example, 09:00 picked on the device becomes 09:00
                // in the chosen zone.
                DateTime dateTime = new LocalDateTime(mBeginHireDate.getTime()).toDateTime(dateTimeZone);
                // The value sent is four hours earlier than the picked time, and the success
                // branch restores the unshifted one. The interview check below compares the
                // unshifted time with the stored, unshifted interview.
                mJobActivity.dateHire = dateTime.minusHours(4);
                if (mJobActivity.dateInterview != null) {
                    // The check runs only when an interview date exists. A begin time earlier than
                    // the interview stops the save before the task starts.
                    if (dateTime.isBefore(mJobActivity.dateInterview)) {
                        JDAlertMessage.showAlertMessage(getActivity(), "TalentBoard", "Begin hire date should be later than Interview Date.");
                        return;
                    }
                }
            }
            if (!mEndHireEmpty) {
                DateTime dateTime = new LocalDateTime(mEndHireDate.getTime()).toDateTime(dateTimeZone);
                // The end date gets the same zone conversion and four-hour shift as the begin
                // date.
                mJobActivity.dateEnd = dateTime.minusHours(4);
            }

            progressHUD.show();
            mAddHireTask = new AddHireTask(mJobActivity, new AsyncResponse() {
                @Override
                public void processFinish(Object output) {
                    // The progress indicator is dismissed before anything else, so it closes on
                    // every outcome, including a cancelled task.
                    progressHUD.dismiss();
                    if (!mAddHireTask.isCancelled()) {
                        AsyncTaskResult<AddHireResponse> outValue = (AsyncTaskResult<AddHireResponse>) output;
                        // A transport error shows the generic connection message, a false status
                        // shows the server's own message, and only a true status goes on to return
                        // the result.
                        if (outValue.getError() != null) {
                            JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                        } else if (!outValue.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), outValue.getResult().message);
                        } else {
                            // restore the unshifted local dates before handing the activity back
                            if(!mBeginHireEmpty) {
                                // dateTimeZone is the same zone computed before the task started,
                                // so the restored values match the wall-clock times the user
                                // picked.
                                mJobActivity.dateHire = new LocalDateTime(mBeginHireDate.getTime()).toDateTime(dateTimeZone);
                            }
                            if(!mEndHireEmpty) {
                                mJobActivity.dateEnd = new LocalDateTime(mEndHireDate.getTime()).toDateTime(dateTimeZone);
                            }
                            sendResult(mJobActivity);
                            CommonUseUtility.dismissKeyboard(getActivity());
                            getActivity().onBackPressed();
                        }
                    }
                }
            });
            mAddHireTask.execute();
        }

    }

    /**
     * Same delivery pattern as in the candidate list: it calls the target's onActivityResult
     * directly and does nothing when no target is set. The JobActivity is nested under
     * ARG_JOB_ACTIVITY inside the ARG_BUNDLE extra.
     */
    public void sendResult(JobActivity jobActivity) {
        if (getTargetFragment() == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_JOB_ACTIVITY, jobActivity);

        Intent intent = new Intent();
        intent.putExtra(ARG_BUNDLE, bundle);
        getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, intent);
    }


    /**
     * Remembers which row opened the picker and that row's view, so the chosen date can be written
     * back to both the screen and the matching field.
     */
    private class CustomSlideDateTimeListener extends SlideDateTimeListener {
        private int position;
        private View view;

        CustomSlideDateTimeListener(int position, View v) {
            this.position = position;
            this.view = v;
        }

        @Override
        public void onDateTimeSet(Date date) {
            TextView tv = (TextView) view.findViewById(R.id.tv_row_subtitle);
            // The text is formatted with a null zone argument, while the underlying value kept for
            // saving is the raw picked Date.
            String strDateHire = CommonUseUtility.getDateTimeString(new DateTime(date), null);
            tv.setText(strDateHire);
            // Position 0 updates the begin date and 1 the end date. Any other position changes
            // only the shown text.
            if (position == 0) {
                mBeginHireDate = date;
                mBeginHireEmpty = false;
            } else if (position == 1) {
                mEndHireDate = date;
                mEndHireEmpty = false;
            }
        }

        @Override
        public void onDateTimeCancel() {
        }
    }

    private class ItemClickListenner implements ViewEventListener<RowModel> {

        @Override
        public void onViewEvent(int i, RowModel rowModel, int position, View view) {
            // Only view event 1006 is handled, and all other events from the row views are
            // ignored.
            if (i == 1006) {
                final View rowView = view;
                int tag = rowModel.getTag();
                switch (tag) {
                    case 7:
                        // Each picker opens at the current value of its field, which is the stored
                        // date or the current time if none was set.
                        new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                                .setListener(new CustomSlideDateTimeListener(position, view))
                                .setInitialDate(mBeginHireDate)
                                .build()
                                .show();
                        break;
                    case 8:
                        new SlideDateTimePicker.Builder(getActivity().getSupportFragmentManager())
                                .setListener(new CustomSlideDateTimeListener(position, view))
                                .setInitialDate(mEndHireDate)
                                .build()
                                .show();
                        break;
                    case 9:
                        new AlertDialog.Builder(getActivity())
                                .setTitle("Select TimeZone")
                                .setSingleChoiceItems(mTimeZonePrefix.toArray(new String[mTimeZonePrefix.size()]), mCurrentTimeZoneIndex, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mCurrentTimeZoneIndex = which;
                                    }
                                })
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        TextView tv = (TextView) rowView.findViewById(R.id.tv_row_subtitle);
                                        tv.setText(mTimeZonePrefix.get(mCurrentTimeZoneIndex));

                                        // Only OK writes the zone ID to the JobActivity.
                                        // saveHireTimeSetting reads that ID, so the picked dates
                                        // are then read as times in the newly chosen zone.
                                        mJobActivity.HireTimezone = mTimeZoneID.get(mCurrentTimeZoneIndex);
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel only logs. HireTimezone and the row text stay as
                                        // they were.
                                        Log.i("MY_TAG", "NO. it was a mistake.");
                                    }
                                })
                                .show();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}

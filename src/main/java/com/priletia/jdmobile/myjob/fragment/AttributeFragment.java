/*
 * Shows one text attribute for a type and person id in an edit box and saves the edited text back.
 * onCreate reads the type and person id from the arguments, and each onCreateView inflates a fresh
 * view and starts a fetch whose reply fills the box. The save action refuses blank input,
 * otherwise sends the trimmed text, and on success hides the keyboard and goes back. Both tasks
 * are cancelled in onDestroyView, and their callbacks check isCancelled, so a late reply does not
 * touch the old view.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.priletia.androidws.GetAttributeResponse;
import com.priletia.androidws.SaveAttributeResponse;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.AsyncTask.GetAttributeTask;
import com.priletia.jdmobile.myjob.AsyncTask.SaveAttributeTask;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.JDAlertMessage;

public class AttributeFragment extends Fragment {

    /**
     * Argument keys; the type is read as an int and the person id as a long.
     */
    public static final String ARG_TYPE = "type";
    public static final String ARG_PERSONID = "person_id";


    /**
     * Boxed, so they stay null when the matching argument is absent; both go unchanged to the get
     * and save tasks.
     */
    private Integer mType;
    private Long mPersonId;

    private EditText mEditTextNoteContent;

    private GetAttributeTask mGetAttributeTask = null;
    private SaveAttributeTask mSaveAttributeTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);


        if (getArguments().containsKey(ARG_TYPE)) {
            mType = getArguments().getInt(ARG_TYPE);
        }

        if (getArguments().containsKey(ARG_PERSONID)) {
            mPersonId = getArguments().getLong(ARG_PERSONID);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new view is inflated on every call, so mEditTextNoteContent always points at the
        // current box and the fetch below refills it.
        View view = inflater.inflate(R.layout.fragment_add_attribute, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText("Attributes");

        mEditTextNoteContent = (EditText) view.findViewById(R.id.et_note_content);



        // The fetch starts each time the view is created and overwrites mGetAttributeTask.
        fGetAttribute();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The callbacks need the activity, so a reply that comes after the view is gone is
        // dropped. onCreateView fetches the attribute again.
        if (mGetAttributeTask != null) mGetAttributeTask.cancel(true);
        if (mSaveAttributeTask != null) mSaveAttributeTask.cancel(true);
        super.onDestroyView();
    }



    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Adds the save action that onOptionsItemSelected handles as R.id.action_save.
        inflater.inflate(R.menu.menu_save,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)  {

        boolean ret=false;
        switch (item.getItemId()){
            case android.R.id.home:
                // Hides the keyboard before leaving, so it does not stay open over the previous
                // screen.
                CommonUseUtility.dismissKeyboard(getActivity());
                getActivity().onBackPressed();
                ret=true;
                break;
            case R.id.action_save:
                // Text that is only whitespace counts as empty: a message is shown, nothing is
                // sent, and the item is still reported as handled.
                if (mEditTextNoteContent.getText().toString().trim().length() == 0) {
                    JDAlertMessage.showAlertMessage(getActivity(), "Message", "Please enter a note to save.");
                    ret=true;
                } else {
                    fSaveAttribute();
                    ret=true;
                }
                break;
            default:
                ret=super.onOptionsItemSelected(item);
        }

        return ret;
    }

    /**
     * Loads the attribute content for mType and mPersonId; on success it replaces the box text,
     * and on a connection error or false status it alerts and leaves the box as it is.
     */
    private void fGetAttribute() {
        mGetAttributeTask = new GetAttributeTask(mType, mPersonId, new AsyncResponse() {
            @Override
            public void processFinish(Object responeData) {
                // cancel in onDestroyView sets this flag, so a reply that arrives after that is
                // ignored.
                if (!mGetAttributeTask.isCancelled()) {

                    AsyncTaskResult<GetAttributeResponse> result = (AsyncTaskResult<GetAttributeResponse>) responeData;

                    if (result.getError() != null) {
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else {
                        if (!result.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        } else {
                            mEditTextNoteContent.setText(result.getResult().content);
                       }
                    }
                }
            }
        });
        mGetAttributeTask.execute();

    }

    private void fSaveAttribute() {
        // The trimmed text is what gets sent, so leading and trailing spaces are never saved.
        String strAttribute =  mEditTextNoteContent.getText().toString().trim();


        mSaveAttributeTask = new SaveAttributeTask(mType, mPersonId, strAttribute, new AsyncResponse() {
            @Override
            public void processFinish(Object responeData) {
                if (!mSaveAttributeTask.isCancelled()) {

                    AsyncTaskResult<SaveAttributeResponse> result = (AsyncTaskResult<SaveAttributeResponse>) responeData;

                    if (result.getError() != null) {
                        JDAlertMessage.showAlertMessage(getActivity(), getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else {
                        if (!result.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        } else {
                            // A successful save closes the screen the same way as the up arrow.
                            CommonUseUtility.dismissKeyboard(getActivity());
                            getActivity().onBackPressed();
                        }
                    }
                }
            }
        });
        mSaveAttributeTask.execute();
    }
}

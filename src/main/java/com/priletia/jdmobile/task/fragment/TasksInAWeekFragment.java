/*
 * Shows one week of tasks in a list that a toolbar spinner narrows to all, unfinished or finished
 * tasks, and that a search box narrows further by title or formatted due date. Tasks either arrive
 * in the fragment arguments, in which case pull-to-refresh is turned off, or are fetched from the
 * server for the current Sunday-to-Saturday week on first display and on each pull. mTasks is the
 * one source list: after every load, delete, create or edit, reloadRecyclerView rebuilds the
 * finished and unfinished split and a fresh adapter from it. Tapping a row opens
 * CreateTaskFragment to edit, and the add menu item opens it to create; the result comes back
 * through onActivityResult because this fragment is set as its target.
 */
package com.priletia.jdmobile.task.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.androidws.DeleteTaskResponse;
import com.priletia.androidws.SearchTasksResponse;
import com.priletia.androidws.Task;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.task.asynctask.DeleteTaskAsyncTask;
import com.priletia.jdmobile.task.asynctask.SearchTasksAsyncTask;
import com.priletia.jdmobile.task.model.TasksRowModel;
import com.priletia.jdmobile.task.view.TasksView;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.CostomRecyclerDecoration.SimpleDividerItemDecoration;
import com.priletia.jdmobile.utility.CustomRecyclerView.models.RowModel;
import com.priletia.jdmobile.utility.JDAlertMessage;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TasksInAWeekFragment extends Fragment {
    /**
     * When this key is present, the given list is shown as it is and no server fetch is ever made.
     */
    public static final String ARG_TASKS = "tasks";
    private Spinner mSpinner;
    private RecyclerView mRecyclerView;
    /**
     * mTasks is the master list; the other two are rebuilt from it in reloadRecyclerView and are
     * null until the first call, which filter has to allow for.
     */
    private ArrayList<Task> mTasks, mUnCompletedTasks, mCompletedTasks;
    private ArrayList<RowModel> mRecyclerViewData;
    private SearchView mSearchView;
    /**
     * Kept across onCreateView calls so that views and listeners are set up once and the same view
     * is reused when the fragment comes back from the back stack.
     */
    private View rootView;
    private SearchTasksAsyncTask mSearchTasksAsyncTask;
    private DeleteTaskAsyncTask mDeleteTaskAsyncTask;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 0 selects all tasks, 1 unfinished and 2 finished; any other value yields an empty list in
     * reloadRecyclerView and filter.
     */
    private int mCurrentSpinnerPosition = 0;

    public TasksInAWeekFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment must be created with an arguments Bundle, even an empty one, because
        // containsKey is called on it with no null check.
        if (getArguments().containsKey(ARG_TASKS)) {
            mTasks = (ArrayList<Task>) getArguments().getSerializable(ARG_TASKS);
        }
    }

    private void loadTasks() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // The Sunday on or before today is chosen whatever the locale's first day of week, and the
        // current time of day is kept. A Wednesday gives that week's Sunday through the following
        // Saturday.
        cal.add(Calendar.DATE, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
        Date fromDate = cal.getTime();
        // Six days on, not seven, so the range ends on the Saturday at the same clock time as
        // fromDate.
        cal.add(Calendar.DATE, 6);
        Date toDate = cal.getTime();
        // processFinish turns the indicator off first, so it stops on success, on failure and on
        // cancellation alike.
        mSwipeRefreshLayout.setRefreshing(true);
        // Only the two dates vary between calls; the other arguments are always the same fixed
        // values.
        mSearchTasksAsyncTask = new SearchTasksAsyncTask(new DateTime(fromDate), new DateTime(toDate), false, null, null, null, null, null, -1L, -1L, -1, null, new AsyncResponse() {
            @Override
            public void processFinish(Object pModel) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (!mSearchTasksAsyncTask.isCancelled()) {
                    AsyncTaskResult<SearchTasksResponse> result = (AsyncTaskResult<SearchTasksResponse>) pModel;
                    // A transport error shows the connection dialog, a false status shows the
                    // server's message, and only a success replaces the list.
                    if (result.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        if (!result.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        } else {
                            // The whole list is replaced, so tasks added or edited locally are
                            // superseded by the server's copy.
                            mTasks = result.getResult().tasks;
                            reloadRecyclerView();
                        }
                    }
                }
            }
        });
        mSearchTasksAsyncTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_in_a_week, container, false);
            setUpViews(rootView);
        }
        // A view can have only one parent, so the reused view is detached from the container it
        // was last attached to before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void setUpViews(View rootView) {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The activity must be an AppCompatActivity; making the toolbar the action bar is what
        // lets onCreateOptionsMenu place this fragment's menu items on it.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        mSpinner = (Spinner) rootView.findViewById(R.id.toolbar_spinner);
        // The order of the entries must match the positions 0 to 2 that reloadRecyclerView and
        // filter switch on.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.array_tasks_in_a_week, R.layout.layout_drop_list);
        mSpinner.setAdapter(arrayAdapter);
        mSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCurrentSpinnerPosition = position;
                // The spinner also reports its first selection; before the first load mTasks is
                // null and there is nothing to show.
                if (mTasks != null) {
                    reloadRecyclerView();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // An empty adapter is attached so the list has one before data arrives; each reload swaps
        // in a new adapter.
        SmartAdapter.empty().map(TasksRowModel.class, TasksView.class).listener(new ItemClickListenner()).into(mRecyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setDistanceToTriggerSync(300);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_red_light);
        // mSwipeRefreshLayout must already be assigned here, because both reloadRecyclerView's
        // callers and loadTasks use it.
        if (mTasks != null) {
            mSwipeRefreshLayout.setEnabled(false);
            reloadRecyclerView();
        } else {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadTasks();
                }
            });
            // Posted rather than called directly, so the first load and its setRefreshing(true)
            // run after the layout has been laid out.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    loadTasks();
                }
            });
        }
    }

    /**
     * For example, tasks at 100, 40 and 0 percent give one finished and two unfinished tasks, so
     * position 1 shows two rows. A null mTasks gives two empty lists and an empty screen.
     */
    private void reloadRecyclerView() {
        mCompletedTasks = new ArrayList<>();
        mUnCompletedTasks = new ArrayList<>();
        if (mTasks != null) {
            for (Task task : mTasks) {
                // Only exactly 100 counts as finished; every other value goes to the unfinished
                // list.
                if (task.completedPercentage == 100)
                    mCompletedTasks.add(task);
                else
                    mUnCompletedTasks.add(task);
            }
        }
        ArrayList<Task> adapterData = new ArrayList<>();
        if (mCurrentSpinnerPosition == 0) {
            // Position 0 uses mTasks itself, which may be null; the null case is handled when the
            // rows are built.
            adapterData = mTasks;
        } else if (mCurrentSpinnerPosition == 1) {
            adapterData = mUnCompletedTasks;
        } else if (mCurrentSpinnerPosition == 2) {
            adapterData = mCompletedTasks;
        }
        mRecyclerViewData = new ArrayList<>();
        if (adapterData != null) {
            for (Task task : adapterData) {
                mRecyclerViewData.add(new TasksRowModel(task));
            }
        }
        // Rows are rebuilt from the spinner choice alone; any text in the search box is not
        // reapplied here.
        SmartAdapter.items(mRecyclerViewData).map(TasksRowModel.class, TasksView.class).listener(new ItemClickListenner()).into(mRecyclerView);
    }

    /**
     * Receives events from TasksView rows; a new instance is attached with every adapter.
     */
    private class ItemClickListenner implements ViewEventListener<TasksRowModel> {

        @Override
        public void onViewEvent(int eventType, TasksRowModel model, int position, View view) {
            // 1006: row tapped (edit), 1007: delete requested
            if (eventType == 1006) {
                // Takes focus off the search field before leaving the screen; it is null until the
                // options menu has been created.
                if (mSearchView != null) {
                    mSearchView.clearFocus();
                }
                Bundle bundle = new Bundle();
                // Type 2 marks editing, as against 1 for creation in onOptionsItemSelected.
                bundle.putInt("fragment_type", 2);
                bundle.putSerializable("task", model.getTask());
                CreateTaskFragment createTaskFragment = new CreateTaskFragment();
                // With this fragment as target, the edited task is handed back through
                // onActivityResult under the modify request code.
                createTaskFragment.setTargetFragment(TasksInAWeekFragment.this, CreateTaskFragment.REQUEST_CODE_MODIFY_TASK);
                createTaskFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replaced with a back stack entry, so pressing back returns here and the kept
                // rootView is shown again.
                fragmentTransaction.replace(R.id.fragment_placeholder, createTaskFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else if (eventType == 1007) {
                // The delete request goes out at once; no confirmation is asked for here.
                deleteTask(model.getTask());
            }
        }
    }

    /**
     * Unlike loadTasks, no refresh indicator is shown while the delete is pending.
     */
    private void deleteTask(final Task task) {
        mDeleteTaskAsyncTask = new DeleteTaskAsyncTask(task.id, new AsyncResponse() {
            @Override
            public void processFinish(Object pModel) {
                if (!mDeleteTaskAsyncTask.isCancelled()) {
                    AsyncTaskResult<DeleteTaskResponse> result = (AsyncTaskResult<DeleteTaskResponse>) pModel;
                    if (result.getError() != null) {
                        JDAlertMessage.showConnectionErrorDialog(getActivity());
                    } else {
                        if (!result.getResult().status) {
                            JDAlertMessage.showAlertMessage(getActivity(), result.getResult().message);
                        } else {
                            // The row's Task object came from mTasks, so it is removed from the
                            // master list, and the split lists are then rebuilt from that.
                            mTasks.remove(task);
                            reloadRecyclerView();
                        }
                    }
                }
            }
        });
        mDeleteTaskAsyncTask.execute();
    }

    @Override
    public void onDestroy() {
        // The callbacks need the activity, so a reply that comes after the screen is gone is dropped.
        if (mSearchTasksAsyncTask != null) mSearchTasksAsyncTask.cancel(true);
        if (mDeleteTaskAsyncTask != null) mDeleteTaskAsyncTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_tasks_in_a_week, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search_tasks_in_a_week);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        mSearchView.setQueryHint("Filter by Subject or Due Date");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke; empty text matches every task, since contains("") is
                // true, so clearing the box shows the whole spinner selection again.
                ArrayList<Task> adapterData = filter(newText);
                mRecyclerViewData = new ArrayList<>();
                for (Task task : adapterData) {
                    mRecyclerViewData.add(new TasksRowModel(task));
                }
                SmartAdapter.items(mRecyclerViewData).map(TasksRowModel.class, TasksView.class).listener(new ItemClickListenner()).into(mRecyclerView);
                // Returning false leaves the search view's default handling in place.
                return false;
            }
        });
    }

    /**
     * Matching ignores case, using the default locale; for example "mon" matches a task titled
     * "Monthly report". Each task in the current spinner selection needs a non-null title and due
     * day.
     */
    private ArrayList<Task> filter(String keyword) {
        ArrayList<Task> result = new ArrayList<>();
        ArrayList<Task> adapterData = new ArrayList<>();
        if (mCurrentSpinnerPosition == 0) {
            adapterData = mTasks;
        } else if (mCurrentSpinnerPosition == 1) {
            adapterData = mUnCompletedTasks;
        } else if (mCurrentSpinnerPosition == 2) {
            adapterData = mCompletedTasks;
        }
        // The split lists are null before the first reload, so searching that early returns no
        // rows instead of failing.
        if (adapterData == null) {
            return result;
        }
        for (Task task : adapterData) {
            String name = task.title;
            String date = CommonUseUtility.getDateStringWithDayOfWeek(task.dueday.toDate());
            if (name.toLowerCase().contains(keyword.toLowerCase()) || date.toLowerCase().contains(keyword.toLowerCase())) {
                result.add(task);
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mSearchView != null) {
                    mSearchView.clearFocus();
                }
                getActivity().onBackPressed();
                break;
            case R.id.action_add_tasks_in_a_week:
                Bundle bundle = new Bundle();
                // Type 1 selects creation mode in CreateTaskFragment.
                bundle.putSerializable("fragment_type", 1);
                CreateTaskFragment fragment = new CreateTaskFragment();
                fragment.setTargetFragment(TasksInAWeekFragment.this, CreateTaskFragment.REQUEST_CODE_CREATE_TASK);
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_placeholder, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            default:
                // Any other item falls through to the default handling and its return value.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and CreateTaskFragment.RESULT_CODE must match, and data must carry
        // a "bundle" extra, since it is read without a null check.
        if (requestCode == CreateTaskFragment.REQUEST_CODE_CREATE_TASK && resultCode == CreateTaskFragment.RESULT_CODE) {
            Bundle bundle = data.getBundleExtra("bundle");
            Task task = (Task) bundle.getSerializable("task");
            if (task != null) {
                if (mTasks == null) {
                    // A task may be created before any list has loaded, so the master list is made
                    // on demand.
                    mTasks = new ArrayList<>();
                }
                // New tasks go to the top of the list, whatever their due date.
                mTasks.add(0, task);
                reloadRecyclerView();
            }
        } else if (requestCode == CreateTaskFragment.REQUEST_CODE_MODIFY_TASK && resultCode == CreateTaskFragment.RESULT_CODE) {
            Bundle bundle = data.getBundleExtra("bundle");
            Task task = (Task) bundle.getSerializable("task");
            if (task != null) {
                // The task is matched by id and only the first match is replaced. If no task has
                // that id, nothing changes and the list is not redrawn.
                for (int i = 0; i < mTasks.size(); i++) {
                    if (mTasks.get(i).id == task.id) {
                        mTasks.set(i, task);
                        reloadRecyclerView();
                        break;
                    }
                }
            }
        }
    }
}

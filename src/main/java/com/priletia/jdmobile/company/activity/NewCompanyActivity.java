/*
 * Collects a new company's details from the form and submits them. Tapping save builds a Company
 * from the trimmed text of twelve fields and runs an AddCompanyTask. The task's callback shows a
 * connection alert on error and the service's message when status is false; otherwise it hides the
 * keyboard and closes the screen. Up closes the screen without saving. onDestroy cancels the last
 * task, and the callback's isCancelled check drops any result that arrives after that.
 */
package com.priletia.jdmobile.company.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.priletia.androidws.AddCompanyResponse;
import com.priletia.androidws.Company;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.company.asynctask.AddCompanyTask;
import com.priletia.jdmobile.utility.AsyncResponse;
import com.priletia.jdmobile.utility.AsyncTaskResult;
import com.priletia.jdmobile.utility.CommonUseUtility;
import com.priletia.jdmobile.utility.JDAlertMessage;

/**
 * Form of a new company's fields, saved through AddCompanyTask. After a save the screen closes.
 */
public class NewCompanyActivity extends AppCompatActivity {

    private AddCompanyTask mAddCompanyTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_company);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The setSupportActionBar call just above makes getSupportActionBar non-null here, and the
        // title goes into the layout's own TextView instead of the bar's.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText("New Company");
    }

    private String text(int id) {
        // An empty field yields "" rather than null, and "  abc " becomes "abc".
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                CommonUseUtility.dismissKeyboard(this);
                finish();
                return true;
            case R.id.action_save:
                saveCompany();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveCompany() {
        Company company = new Company();
        company.name = text(R.id.et_new_company_name);
        company.parent = text(R.id.et_new_company_parent);
        company.address1 = text(R.id.et_new_company_address1);
        company.address2 = text(R.id.et_new_company_address2);
        company.city = text(R.id.et_new_company_city);
        company.state = text(R.id.et_new_company_state);
        company.zipcode = text(R.id.et_new_company_zipcode);
        company.country = text(R.id.et_new_company_country);
        company.phone = text(R.id.et_new_company_phone);
        company.fax = text(R.id.et_new_company_fax);
        company.email = text(R.id.et_new_company_email);
        company.url = text(R.id.et_new_company_url);

        // Each save replaces mAddCompanyTask with a new task, and this field is what onDestroy
        // cancels.
        mAddCompanyTask = new AddCompanyTask(company, new AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                if (!mAddCompanyTask.isCancelled()) {
                    // This is an unchecked cast: the task is expected to deliver an
                    // AsyncTaskResult wrapping an AddCompanyResponse.
                    AsyncTaskResult<AddCompanyResponse> result = (AsyncTaskResult<AddCompanyResponse>) output;
                    // Any non-null error is shown as a connection problem, whatever its cause, and
                    // getResult is read only when there is no error.
                    if (result.getError() != null) {
                        JDAlertMessage.showAlertMessage(NewCompanyActivity.this, getString(R.string.title_connection_problem), getString(R.string.err_connection_problem));
                    } else if (!result.getResult().status) {
                        // A false status keeps the screen open so the user can correct the form
                        // after reading the service's message.
                        JDAlertMessage.showAlertMessage(NewCompanyActivity.this, result.getResult().message);
                    } else {
                        CommonUseUtility.dismissKeyboard(NewCompanyActivity.this);
                        finish();
                    }
                }
            }
        });
        mAddCompanyTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (mAddCompanyTask != null) {
            // cancel(true) may interrupt the running call, and the isCancelled check in the
            // callback keeps a late result from acting on a destroyed activity.
            mAddCompanyTask.cancel(true);
        }
        super.onDestroy();
    }
}

/*
 * Exercises the company screens: a search with its empty-criteria check and paging, the detail
 * view with its notes, owners and contacts lists, adding a note and a contact from the detail
 * menu, and creating a company from its form. openCompany is the shared path from the search
 * screen to a loaded CompanyDetailFragment. It returns that fragment's view so a test can read its
 * texts and tap its rows. Results are checked through the visible texts that Screens.texts
 * collects, including counts in labels such as "NOTES (1)" that change after something is added.
 * The @Before method signs in before each test.
 */
package com.priletia.jdmobile.company;

import static com.priletia.jdmobile.testsupport.Screens.alert;
import static com.priletia.jdmobile.testsupport.Screens.fromHome;
import static com.priletia.jdmobile.testsupport.Screens.shown;
import static com.priletia.jdmobile.testsupport.Screens.tap;
import static com.priletia.jdmobile.testsupport.Screens.tapSheet;
import static com.priletia.jdmobile.testsupport.Screens.texts;
import static com.priletia.jdmobile.testsupport.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.company.activity.NewCompanyActivity;
import com.priletia.jdmobile.company.activity.SearchCompanyActivity;
import com.priletia.jdmobile.company.fragment.CompanyDetailFragment;
import com.priletia.jdmobile.company.fragment.CompanysListFragment;
import com.priletia.jdmobile.contact.fragment.ContactsListFragment;
import com.priletia.jdmobile.contact.fragment.NewContactFragment;
import com.priletia.jdmobile.myjob.fragment.AddNoteFragment;
import com.priletia.jdmobile.myjob.fragment.NotesFragment;
import com.priletia.jdmobile.myjob.fragment.UsersFragment;
import com.priletia.jdmobile.testsupport.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Search, list, details, notes, owners and contacts of companies, adding to them, creating one. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    /** Runs a search for the name on the search screen and opens the first company found. */
    private static View openCompany(FragmentActivity activity, String name) {
        // Only the name field is filled. The tap that follows matches a result row by that same
        // text, so the name must appear exactly as listed.
        type(activity.getWindow().getDecorView(), R.id.et_search_company_name, name);
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> shown(activity) instanceof CompanysListFragment);
        tap(shown(activity).getView(), name);
        // The test also waits for a label starting with "NOTES (", so the detail's counts have
        // loaded before its view is returned.
        StandIn.await(() -> shown(activity) instanceof CompanyDetailFragment
                && texts(shown(activity).getView()).stream().anyMatch(t -> t.startsWith("NOTES (")));
        return shown(activity).getView();
    }

    @Test
    public void searchNeedsACriterionAndListsTenCompaniesAPage() {
        SearchCompanyActivity activity = fromHome(SearchCompanyActivity.class, "Search Companies");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        // With every field empty, the search is refused at once with this alert, so no wait is
        // needed.
        assertEquals("Please include at least one search criteria.", alert());

        type(activity.getWindow().getDecorView(), R.id.et_search_company_city, "austin");
        shadowOf(activity).clickMenuItem(R.id.action_search_candidate);
        StandIn.await(() -> shown(activity) instanceof CompanysListFragment);
        RecyclerView list = shown(activity).getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?> rows = (BaseQuickAdapter<?>) list.getAdapter();
        // The first page of results holds 10 companies.
        assertEquals(10, rows.getData().size());

        texts(list);
        // After the list's texts are walked and the main looper runs for one more second, the
        // adapter holds 11 rows, so a second page has been appended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(11, rows.getData().size());
    }

    @Test
    public void detailsShowTheFieldsAndOpenNotesOwnersAndContacts() {
        SearchCompanyActivity activity = Robolectric.setupActivity(SearchCompanyActivity.class);
        View details = openCompany(activity, "Acme Robotics");
        // The address is shown as the street, a newline, then "city, state zip".
        assertTrue(texts(details).containsAll(java.util.Arrays.asList("12 Main St Suite 4\nAlbany, NY 12207",
                "www.acme.example", "NOTES (1)", "Owners (2)", "Contacts (2)")));

        tap(details, "NOTES (1)");
        assertTrue(shown(activity) instanceof NotesFragment);
        assertTrue(texts(shown(activity).getView()).contains("Met the hiring manager."));

        // Going back returns to the detail. awaitIdle lets the detail settle before the next row
        // is tapped.
        activity.onBackPressed();
        StandIn.awaitIdle();
        tap(shown(activity).getView(), "Owners (2)");
        assertTrue(shown(activity) instanceof UsersFragment);
        // The owner is checked against the joined text of the whole list, so a substring inside
        // any row's label matches.
        assertTrue(texts(shown(activity).getView()).toString().contains("Sam Porter"));

        activity.onBackPressed();
        StandIn.awaitIdle();
        tap(shown(activity).getView(), "Contacts (2)");
        assertTrue(shown(activity) instanceof ContactsListFragment);
        // Each contact row shows the company name alongside the contact's name.
        assertTrue(texts(shown(activity).getView()).containsAll(java.util.Arrays.asList("Acme Robotics", "Ava Stone")));
    }

    @Test
    public void aNoteAndAContactAddedToACompanyChangeItsCounts() {
        SearchCompanyActivity activity = Robolectric.setupActivity(SearchCompanyActivity.class);
        View details = openCompany(activity, "Birch Staffing");
        // Birch Staffing starts at "NOTES (0)" and "Contacts (1)". Each addition below should
        // raise one of these counts by one.
        assertTrue(texts(details).containsAll(java.util.Arrays.asList("NOTES (0)", "Contacts (1)")));

        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("Add Note");
        assertTrue(shown(activity) instanceof AddNoteFragment);
        type(shown(activity).getView(), R.id.et_note_content, "Called about the spring roles.");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // Saving returns to the detail, and the count changing to "NOTES (1)" shows that the
        // detail reloaded after the save.
        StandIn.await(() -> shown(activity) instanceof CompanyDetailFragment
                && texts(shown(activity).getView()).contains("NOTES (1)"));

        shadowOf(activity).clickMenuItem(R.id.action_add);
        tapSheet("Add Contact");
        assertTrue(shown(activity) instanceof NewContactFragment);
        View form = shown(activity).getView();
        // The new-contact form opened from this company already shows the company's name.
        assertTrue(texts(form).contains("Birch Staffing"));
        type(form, R.id.et_new_contact_first_name, "Dev");
        type(form, R.id.et_new_contact_last_name, "Patel");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        StandIn.await(() -> shown(activity) instanceof CompanyDetailFragment
                && texts(shown(activity).getView()).contains("Contacts (2)"));
    }

    @Test
    public void aCompanyCreatedFromTheFormIsFoundAndOpens() {
        NewCompanyActivity form = fromHome(NewCompanyActivity.class, "New Company");
        shadowOf(form).clickMenuItem(R.id.action_save);
        // Saving without a company name brings up this alert, and the form stays open for the
        // fields below.
        StandIn.await(() -> "Please enter the company name.".equals(alert()));

        type(form.getWindow().getDecorView(), R.id.et_new_company_name, "Nimbus Freight");
        type(form.getWindow().getDecorView(), R.id.et_new_company_city, "Denver");
        type(form.getWindow().getDecorView(), R.id.et_new_company_state, "CO");
        shadowOf(form).clickMenuItem(R.id.action_save);
        // The form finishes only after a successful save, and only then is the new company
        // searched for.
        StandIn.await(form::isFinishing);

        View details = openCompany(Robolectric.setupActivity(SearchCompanyActivity.class), "Nimbus Freight");
        // The city and state are shown as "Denver, CO", and the new company lists one owner.
        assertTrue(texts(details).containsAll(java.util.Arrays.asList("Nimbus Freight", "Denver, CO", "Owners (1)")));
    }
}

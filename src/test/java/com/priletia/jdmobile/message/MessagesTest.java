/*
 * Covers the texting screens: the inbox, the people search with its two pager pages, the user's
 * own numbers for one contact, and the chat. Chat tests cover sending, the timed refresh, calling
 * and an opted-out number. The helpers read texts from bound RecyclerView rows and find a pager
 * page's list by its fragment's ARG_PAGE argument. Waits also check
 * findViewHolderForAdapterPosition, because a row the adapter counts may not be laid out yet. The
 * service binding is called directly to read back a sent message or to send one as the other
 * person.
 */
package com.priletia.jdmobile.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priletia.androidws.Message;
import com.priletia.androidws.PrileTiaAppWSBinding;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.contact.activity.ContactActivity;
import com.priletia.jdmobile.message.activity.ChatActivity;
import com.priletia.jdmobile.message.activity.MessageUsersActivity;
import com.priletia.jdmobile.message.activity.MessagesActivity;
import com.priletia.jdmobile.message.activity.PhoneNumbersActivity;
import com.priletia.jdmobile.testsupport.StandIn;
import com.priletia.jdmobile.utility.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        StandIn.signIn();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads one TextView per adapter position, in order; every position needs a bound holder,
     * since a null holder throws. That is why callers await the last row's holder first.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The list of the pager page (1 or 2) of a two-tab screen. */
    private static RecyclerView page(AppCompatActivity activity, int page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pages whose view has not been created yet are skipped, so this returns null until
            // the page's list exists, which the await conditions test for.
            if (fragment.getArguments().getInt("ARG_PAGE") == page && fragment.getView() != null) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /**
     * The sender name and the receiver type are fixed; only the two numbers, the receiver's name
     * and its id vary.
     */
    private static Intent chatWith(String tonumber, String fromnumber, String name, long id) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.ARG_TONUMBER, tonumber).putExtra(ChatActivity.ARG_FROMNUMBER, fromnumber)
                .putExtra(ChatActivity.ARG_SENDERNAME, "Dana Reyes").putExtra(ChatActivity.ARG_RECEIVERNAME, name)
                .putExtra(ChatActivity.ARG_RECEIVERID, id).putExtra(ChatActivity.ARG_RECEIVERTYPE, GlobalVariables.UserType_Contact);
    }

    @Test
    public void theInboxListsTheUsersConversations() {
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Two conversations, and the second row's holder must exist before texts() can read both
        // rows.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("[Ava Stone, Ben Okafor]", texts(list, R.id.tv_row_title).toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent numbers = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneNumbersActivity.class.getName(), numbers.getComponent().getClassName());
        // The inbox passes the number as bare digits, while the search page below passes it
        // formatted.
        assertEquals("5185550142", numbers.getStringExtra(PhoneNumbersActivity.ARG_TONUMBER));
        assertEquals(1L, numbers.getLongExtra(PhoneNumbersActivity.ARG_RECEIVERID, 0));

        activity.findViewById(R.id.btn_new_message).performClick();
        assertEquals(MessageUsersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSearchFindsPeopleToText() {
        final MessageUsersActivity activity = Robolectric.buildActivity(MessageUsersActivity.class).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search_message_users).getActionView()).setQuery("ava", true);
        // Page 2 holds contacts; one match is expected for the query.
        StandIn.await(() -> page(activity, 2) != null && page(activity, 2).getAdapter().getItemCount() == 1
                && page(activity, 2).findViewHolderForAdapterPosition(0) != null);
        RecyclerView contacts = page(activity, 2);
        assertEquals("[Ava Stone]", texts(contacts, R.id.tv_message_user_name).toString());

        contacts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent numbers = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneNumbersActivity.class.getName(), numbers.getComponent().getClassName());
        assertEquals("(518) 555-0142", numbers.getStringExtra(PhoneNumbersActivity.ARG_TONUMBER));
        // The receiver type tells the numbers screen the person is a contact.
        assertEquals(GlobalVariables.UserType_Contact, numbers.getIntExtra(PhoneNumbersActivity.ARG_RECEIVERTYPE, 0));
    }

    @Test
    public void conversationsAreGroupedByTheUsersOwnNumbers() {
        Intent start = new Intent(context, PhoneNumbersActivity.class).putExtra(PhoneNumbersActivity.ARG_TONUMBER, "5185550142")
                .putExtra(PhoneNumbersActivity.ARG_RECEIVERNAME, "Ava Stone").putExtra(PhoneNumbersActivity.ARG_RECEIVERID, 1L)
                .putExtra(PhoneNumbersActivity.ARG_RECEIVERTYPE, GlobalVariables.UserType_Contact);
        final PhoneNumbersActivity activity = Robolectric.buildActivity(PhoneNumbersActivity.class, start).setup().get();
        // Page 1 must show both of the user's numbers and page 2 its single row, all bound, before
        // any texts are read.
        StandIn.await(() -> page(activity, 1) != null && page(activity, 1).getAdapter().getItemCount() == 2
                && page(activity, 1).findViewHolderForAdapterPosition(1) != null && page(activity, 2) != null
                && page(activity, 2).findViewHolderForAdapterPosition(0) != null);
        RecyclerView mine = page(activity, 1);
        assertTrue(texts(mine, R.id.tv_row_title).containsAll(java.util.Arrays.asList("15555550100", "15555550101")));
        // One of the user's numbers has no conversation with this contact yet.
        assertTrue(texts(mine, R.id.tv_row_details).contains("No Conversations yet"));
        assertEquals("[15555550199]", texts(page(activity, 2), R.id.tv_row_title).toString());

        // The row is found by its number, so the test does not depend on the order of the two
        // rows.
        mine.findViewHolderForAdapterPosition(texts(mine, R.id.tv_row_title).indexOf("15555550100")).itemView.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("15555550100", chat.getStringExtra(ChatActivity.ARG_FROMNUMBER));
        // A number picked from page 1 is marked as one of the user's own.
        assertTrue(chat.getBooleanExtra(ChatActivity.ARG_ISMYNUMBER, false));
    }

    @Test
    public void aSentMessageIsInTheChatTheNextFetchAndTheInbox() throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWith("5185550142", "15555550100", "Ava Stone", 1L)).setup().get();
        final RecyclerView list = (RecyclerView) chat.findViewById(R.id.recyclerChat);
        // At least two earlier messages must be loaded before the starting count is taken.
        StandIn.await(() -> list.getAdapter().getItemCount() >= 2);
        int before = list.getAdapter().getItemCount();

        EditText input = (EditText) chat.findViewById(R.id.editWriteMessage);
        // A blank message is sent first; the count rising by exactly 1 afterwards shows it added
        // no row.
        input.setText("   ");
        chat.findViewById(R.id.btnSend).performClick();
        input.setText("See you at 3");
        chat.findViewById(R.id.btnSend).performClick();
        StandIn.await(() -> list.getAdapter().getItemCount() == before + 1);
        // The new row is at index before, right after the loaded ones, and its message has no
        // status set.
        assertEquals(null, ((Message) ((com.priletia.jdmobile.message.model.ChatMessageRowModel)
                ((BaseQuickAdapter) list.getAdapter()).getData().get(before)).getMessage()).status);

        List<Message> fetched = new PrileTiaAppWSBinding().GetJDTextMessages(GlobalVariables.login_username, GlobalVariables.login_password,
                GlobalVariables.authToken, 1L, GlobalVariables.UserType_Contact, "15555550100", "5185550142").messages;
        // The last message the service returns for this pair of numbers is the one just sent.
        assertEquals("See you at 3", fetched.get(fetched.size() - 1).text);

        MessagesActivity inbox = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) inbox.findViewById(R.id.recyclerView);
        StandIn.await(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        // The inbox's first row shows this conversation's latest text.
        assertEquals("See you at 3", texts(rows, R.id.tv_row_details).get(0));
    }

    @Test
    public void aMessageFromThePersonShowsAtTheNextThirtySecondRefresh() throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWith("5185550142", "15555550100", "Ava Stone", 1L)).setup().get();
        final RecyclerView list = (RecyclerView) chat.findViewById(R.id.recyclerChat);
        StandIn.await(() -> list.getAdapter().getItemCount() >= 2);
        int before = list.getAdapter().getItemCount();
        Thread.sleep(10);
        // Ava texts the user's number.
        new PrileTiaAppWSBinding().SendJDTextMessage(GlobalVariables.login_username, GlobalVariables.login_password,
                GlobalVariables.authToken, "15555550100", "5185550142", "Running late", "Dana Reyes", 1L, GlobalVariables.UserType_Contact);

        // Thirty seconds of main-looper time runs the chat's periodic fetch, which picks up the
        // incoming message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        StandIn.await(() -> list.getAdapter().getItemCount() == before + 1);
        assertEquals("Running late", ((Message) ((com.priletia.jdmobile.message.model.ChatMessageRowModel)
                ((BaseQuickAdapter) list.getAdapter()).getData().get(before)).getMessage()).text);
    }

    @Test
    public void theChatTitleOpensTheContactAndTheMenuCallsTheNumber() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWith("5185550142", "15555550100", "Ava Stone", 1L)).setup().get();
        chat.findViewById(R.id.toolbar_title).performClick();
        Intent contact = shadowOf(chat).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        // The contact id arrives as the string "1", although the chat got it as the long 1L.
        assertEquals("1", contact.getStringExtra("contact_id"));

        // Permission is granted first, since placing a call requires CALL_PHONE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        shadowOf(chat).clickMenuItem(R.id.action_phonecall);
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to the number the chat sends to.
        assertEquals("tel:5185550142", call.getDataString());
    }

    @Test
    public void anOptedOutNumberShowsTheMessageAndNoSendBar() {
        // This number belongs to someone who opted out, so opening the chat shows a dialog.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWith("5185550150", "15555550101", "Ben Okafor", 2L)).setup().get();
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You cannot send messages to this number because the owner requested to stop receiving messages from your team.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // GONE, not INVISIBLE: the send bar takes no space on the screen.
        assertEquals(View.GONE, chat.findViewById(R.id.btnSend).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.editWriteMessage).getVisibility());
    }
}

package com.brilalin.bizplay.collabo.participant;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Server;

/** Inviting phone contacts to a project: the contacts come from the phone's contacts provider. */
@RunWith(RobolectricTestRunner.class)
public class InviteContactActivityTest {

    private static final String ME = "user@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    /** The phone's contacts provider as a device holds it: one data row a phone number. */
    public static class PhoneContacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE data (contact_id TEXT, display_name TEXT, mimetype TEXT, data1 TEXT, data4 TEXT)");
            db.execSQL("INSERT INTO data VALUES ('1', 'Park Jiwoo', ?, '010-1234-5678', '+821012345678'),"
                    + " ('2', 'Lee Suna', ?, '010-9876-5432', '+821098765432')", new Object[]{Phone.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE});
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("data", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, ME);
        server.store().projects.put("2", new JSONObject().put("COLABO_SRNO", "2").put("TTL", "Launch").put("MEMBERS", new JSONObject()
                .put(ME, new JSONObject().put("RCVR_USER_ID", ME).put("RCVR_USER_NM", "Me").put("SENDIENCE_GB", "A"))));
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void phoneContactPickedIsInvitedAndListedAsInviting() throws Exception {
        ParticipantList list = ParticipantInviteActivityTest.openParticipantList(app);
        ParticipantInviteActivity invite = Robolectric.buildActivity(ParticipantInviteActivity.class, ParticipantInviteActivityTest.inviteIntent(app)).setup().get();
        invite.findViewById(R.id.sms_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(invite).getNextStartedActivityForResult();

        InviteContactActivity contacts = Robolectric.buildActivity(InviteContactActivity.class, pick.intent).setup().get();
        ListView people = contacts.findViewById(R.id.lv_participant);
        await(() -> people.getAdapter().getCount() == 2);
        assertEquals("Lee Suna", ((Participant) people.getAdapter().getItem(0)).getName());
        people.performItemClick(people, 0, 0);
        contacts.findViewById(R.id.btn_InviteParticipant).performClick();

        shadowOf(invite).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        list.onActivityResult(1000, Activity.RESULT_OK, shadowOf(invite).getResultIntent());

        await(() -> texts(list.findViewById(R.id.lv_List)).contains("Lee Suna"));
        JSONObject invitee = server.store().projects.get("2").getJSONArray("INVITEES").getJSONObject(0);
        assertEquals("010-9876-5432", invitee.getString("RCVR_ID"));
        assertEquals("CP", invitee.getString("RCVR_GB"));
        assertTrue(texts(list.findViewById(R.id.lv_List)).contains("Lee Suna"));
    }

    @Test
    public void searchWithoutMatchShowsEmptyViewAndOneByNumberFindsIt() throws Exception {
        InviteContactActivity contacts = Robolectric.buildActivity(InviteContactActivity.class, ParticipantInviteActivityTest.inviteIntent(app)).setup().get();
        EditText search = contacts.findViewById(R.id.et_SearchText);
        ListView found = contacts.findViewById(R.id.lv_participantSearch);
        search.setText("Kim");
        await(() -> found.getEmptyView() != null && found.getEmptyView().isShown());
        assertTrue(found.getEmptyView().isShown());
        assertEquals(View.GONE, contacts.findViewById(R.id.btn_InviteParticipant).getVisibility());

        search.setText("1234");
        await(() -> found.getAdapter().getCount() == 1);
        assertEquals("Park Jiwoo", ((Participant) found.getAdapter().getItem(0)).getName());
    }
}

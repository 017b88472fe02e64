package com.brilalin.bizplay.collabo.content;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ContentEmtListItem;
import com.brilalin.bizplay.collabo.adapter.item.ContentReadListItem;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.content.info.ProjectInfo;
import com.brilalin.bizplay.collabo.content.join.JoinListActivity;
import com.brilalin.bizplay.collabo.testing.Screens;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** A project's screen with its pinned posts and a post saved from its row, and what it opens: settings and join requests, who read and reacted, search. */
@RunWith(RobolectricTestRunner.class)
public class DetailViewTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The first project as the main list opens it, with its detail loaded. */
    private DetailView openProject() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        extra.param.setColaboName("Welcome project");
        DetailView detail = Robolectric.buildActivity(DetailView.class,
                new Intent(app, DetailView.class).putExtras(extra.getBundle())).setup().get();
        await(() -> server.store().projects.get("1").optString("TTL").length() > 0 && detailLoaded(detail));
        return detail;
    }

    private static boolean detailLoaded(DetailView detail) {
        View button = detail.findViewById(R.id.btn_DetailSearch);
        button.performClick();
        return shadowOf(detail).peekNextStartedActivity() != null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName()))
            intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void settingsRenameTheProject() throws Exception {
        DetailView detail = openProject();
        shadowOf(detail).getNextStartedActivity();
        detail.findViewById(R.id.rl_DetailMenuInfo).performClick();
        ProjectInfo info = next(detail, ProjectInfo.class);

        info.findViewById(R.id.ll_ProjectEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_ProjectName)).setText("Renamed project");
        dialog.findViewById(R.id.btn_CreateProject).performClick();
        await(() -> "Renamed project".equals(server.store().projects.get("1").optString("TTL")));
        assertEquals("Renamed project", server.store().projects.get("1").optString("TTL"));
    }

    @Test
    public void readListShowsTheProjectsMembers() throws Exception {
        Extra_ContentRead extra = new Extra_ContentRead(app);
        extra.param.setColaboSrno("1");
        extra.param.setColaboCommtSrno("");
        ContentReadList read = Robolectric.buildActivity(ContentReadList.class,
                new Intent(app, ContentReadList.class).putExtras(extra.getBundle())).setup().get();
        ListView list = read.findViewById(R.id.list_read);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Test User", ((ContentReadListItem) list.getAdapter().getItem(0)).getName());
    }

    /** The reaction list of post 7 in project 1, which reactorId reacted to, once its row is there. */
    private ListView reactionsOfPost7(String reactorId) throws Exception {
        server.store().posts.put("7", new org.json.JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", "7")
                .put("EMOTIONS", new org.json.JSONObject().put(reactorId, "1")));
        Extra_PostDetailView extra = new Extra_PostDetailView(app);
        extra.param.setColaboSrno("1");
        extra.param.setColaboPostSrno("7");
        extra.param.setColaboRemarkSrno("");
        ContentEmtList reactions = Robolectric.buildActivity(ContentEmtList.class,
                new Intent(app, ContentEmtList.class).putExtras(extra.getBundle())).setup().get();
        ListView list = reactions.findViewById(R.id.list_emt);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return list;
    }

    @Test
    public void reactionListShowsWhoReacted() throws Exception {
        ListView list = reactionsOfPost7("user@example.com");
        assertEquals("Test User", ((ContentEmtListItem) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void reactionRowNamedByAPhoneNumberShowsItAsThePhoneOnTheCard() throws Exception {
        server.store().addUser("guest@example.com", "pw", "01012345678", "example");
        ListView list = reactionsOfPost7("guest@example.com");
        server.store().users.remove("guest@example.com"); // gone since: the card falls back to the row's values
        list.performItemClick(list, 0, 0);
        View card = shadowOf(app).getLatestPopupWindow().getContentView();
        await(() -> "01012345678".equals(((TextView) card.findViewById(R.id.tv_PhoneNumber)).getText().toString()));
        assertEquals("01012345678", ((TextView) card.findViewById(R.id.tv_PhoneNumber)).getText().toString());
        assertEquals("-", ((TextView) card.findViewById(R.id.tv_Email)).getText().toString());
    }

    @Test
    public void memberInvitedByEmailOpensTheCardOfThatAddress() throws Exception {
        server.store().addUser("guest@example.com", "pw", "Guest Kim", "example");
        DetailView detail = openProject();
        ParticipantListItem item = new ParticipantListItem();
        item.setUserId("guest@example.com");
        item.setCompany("E");
        new ParticipantNameCardPopup(detail, item).show(detail.findViewById(R.id.lv_List));
        View card = shadowOf(app).getLatestPopupWindow().getContentView();
        TextView name = card.findViewById(R.id.tv_UserName);
        await(() -> name.getText().length() > 0);
        assertEquals("Guest Kim", name.getText().toString());
    }

    @Test
    public void searchFindsThePostByItsWord() throws Exception {
        server.store().posts.put("7", new org.json.JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", "7")
                .put("RGSR_ID", "user@example.com").put("RGSR_NM", "Test User").put("RGSR_DTTM", "20260101090000").put("CNTN", "Budget review"));
        DetailView detail = openProject();
        SearchList search = next(detail, SearchList.class);
        EditText word = search.findViewById(R.id.et_SearchWord);
        word.setText("Budget");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.lv_List);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(Screens.texts(laidOut(list, 1920)).contains("Budget review"));
    }

    @Test
    public void joinRequestIsCountedListedAndApproved() throws Exception {
        server.store().addUser("joiner@example.com", "password1", "Jo Joiner", "example");
        server.store().projects.get("1").put("JOIN_REQS", new org.json.JSONObject().put("joiner@example.com", "20260101090000"));
        DetailView detail = openProject();
        shadowOf(detail).getNextStartedActivity();
        detail.findViewById(R.id.rl_DetailMenuInfo).performClick();
        ProjectInfo info = next(detail, ProjectInfo.class);
        TextView waiting = info.findViewById(R.id.tv_WaitJoin);
        await(() -> info.findViewById(R.id.ll_JoinParticipant).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.text_waiting_peoples, "1"), waiting.getText().toString());

        info.findViewById(R.id.ll_JoinParticipant).performClick();
        JoinListActivity joins = next(info, JoinListActivity.class);
        View list = joins.findViewById(R.id.recycler_view);
        await(() -> Screens.texts(laidOut(list, 1920)).contains("Jo Joiner"));
        list.findViewById(R.id.tv_ProjectInviteApproval).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.store().projects.get("1").optJSONObject("MEMBERS").has("joiner@example.com"));
        assertTrue(server.store().projects.get("1").getJSONObject("MEMBERS").has("joiner@example.com"));
        assertEquals(0, server.store().projects.get("1").getJSONObject("JOIN_REQS").length());
    }

    /** Project 1's settings screen, opened from its screen, with Kim Minsu a member. */
    private ProjectInfo infoWithKim() throws Exception {
        server.store().addUser("kim@example.com", "pw", "Kim Minsu", "example");
        server.store().projects.get("1").getJSONObject("MEMBERS").put("kim@example.com", new org.json.JSONObject()
                .put("RCVR_USER_ID", "kim@example.com").put("RCVR_USER_NM", "Kim Minsu").put("SENDIENCE_GB", "1"));
        DetailView detail = openProject();
        shadowOf(detail).getNextStartedActivity();
        detail.findViewById(R.id.rl_DetailMenuInfo).performClick();
        ProjectInfo info = next(detail, ProjectInfo.class);
        return info;
    }

    @Test
    public void memberIsMadeAnAdminFromTheMemberList() throws Exception {
        ProjectInfo info = infoWithKim();
        info.findViewById(R.id.ll_ProjectParticipant).performClick();
        ParticipantList members = next(info, ParticipantList.class);
        ListView list = members.findViewById(R.id.lv_List);
        await(() -> Screens.row(laidOut(list, 1920), "Kim Minsu", false) != null);
        Screens.row(list, "Kim Minsu", false).findViewById(R.id.ll_ProjectParticipantSetting).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // Make admin
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        await(() -> Screens.texts(Screens.row(laidOut(list, 1920), "Kim Minsu", false), true).contains(app.getString(R.string.text_manager)));
        assertEquals("3", server.store().projects.get("1").getJSONObject("MEMBERS").getJSONObject("kim@example.com").getString("SENDIENCE_GB"));
        assertTrue(Screens.texts(Screens.row(list, "Kim Minsu", false), true).contains(app.getString(R.string.text_manager)));
    }

    @Test
    public void memberRowOpensACardWithItsPhoneAndEmail() throws Exception {
        ProjectInfo info = infoWithKim();
        server.store().projects.get("1").getJSONObject("MEMBERS").getJSONObject("kim@example.com")
                .put("EML", "kim@example.com").put("CLPH_NO", "01012345678");
        info.findViewById(R.id.ll_ProjectParticipant).performClick();
        ParticipantList members = next(info, ParticipantList.class);
        ListView list = members.findViewById(R.id.lv_List);
        await(() -> Screens.row(laidOut(list, 1920), "Kim Minsu", false) != null);
        server.store().users.remove("kim@example.com"); // gone since: the card falls back to the row's values
        Screens.row(list, "Kim Minsu", false).findViewById(R.id.ll_ProfileArea).performClick();
        View card = shadowOf(app).getLatestPopupWindow().getContentView();
        await(() -> "01012345678".equals(((TextView) card.findViewById(R.id.tv_PhoneNumber)).getText().toString()));
        assertEquals("01012345678", ((TextView) card.findViewById(R.id.tv_PhoneNumber)).getText().toString());
        assertEquals("kim@example.com", ((TextView) card.findViewById(R.id.tv_Email)).getText().toString());
    }

    @Test
    public void projectChatOpensARoomWithTheProjectsMembers() throws Exception {
        ProjectInfo info = infoWithKim();
        info.findViewById(R.id.ll_MenuProjectChatting).performClick();
        await(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(com.brilalin.bizplay.collabo.chatting.ChatActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        org.json.JSONObject room = server.store().chats.values().iterator().next();
        assertEquals("1", room.getString("COLABO_SRNO"));
        assertTrue(room.getJSONObject("MEMBERS").has("kim@example.com"));
    }

    @Test
    public void pinnedPostIsListedAboveThePostsAndFolds() throws Exception {
        server.store().posts.put("7", new org.json.JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", "7")
                .put("RGSR_ID", "user@example.com").put("RGSR_NM", "Test User").put("RGSR_DTTM", "20260101090000")
                .put("CNTN", "Read this first").put("PIN_YN", "N").put("REMARK_CNT", "0").put("REMARK_REC", new org.json.JSONArray()));
        DetailView detail = openProject();
        ListView posts = laidOut(detail.findViewById(R.id.lv_List), 1920);
        await(() -> Screens.row(laidOut(posts, 1920), "Read this first", false) != null);
        Screens.row(posts, "Read this first", false).findViewById(R.id.iv_UpFix).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        View pinList = detail.findViewById(R.id.ll_PinList);
        await(() -> detail.findViewById(R.id.ll_PinLayout).getVisibility() == View.VISIBLE);
        assertEquals("Y", server.store().posts.get("7").getString("PIN_YN"));
        assertTrue(Screens.texts(pinList).contains("Read this first"));

        detail.findViewById(R.id.tv_PinFold).performClick();
        assertEquals(View.GONE, pinList.getVisibility());
    }

    @Test
    public void saveOnAPostRowKeepsItInTheSavedPosts() throws Exception {
        server.store().posts.put("7", new org.json.JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", "7")
                .put("RGSR_ID", "user@example.com").put("RGSR_NM", "Test User").put("RGSR_DTTM", "20260101090000")
                .put("CNTN", "Keep this").put("REMARK_CNT", "0").put("REMARK_REC", new org.json.JSONArray()));
        DetailView detail = openProject();
        ListView posts = detail.findViewById(R.id.lv_List);
        await(() -> Screens.row(laidOut(posts, 1920), "Keep this", false) != null);
        Screens.row(posts, "Keep this", false).findViewById(R.id.ll_ToStore).performClick();
        // the server makes BRING_USERS before it puts the user in: wait for the user
        await(() -> server.store().posts.get("7").optJSONObject("BRING_USERS") != null
                && server.store().posts.get("7").optJSONObject("BRING_USERS").has("user@example.com"));
        assertTrue(server.store().posts.get("7").getJSONObject("BRING_USERS").has("user@example.com"));
    }
}

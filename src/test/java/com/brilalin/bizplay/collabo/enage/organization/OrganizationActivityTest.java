package com.brilalin.bizplay.collabo.enage.organization;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.row;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** Organization chart: the company's divisions, a division's members, and the user's groups. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationActivityTest {

    private static final String ME = "user@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, ME);
        server.store().addUser("kim@example.com", "pw", "Kim Minsu", server.store().user(ME).optString("USE_INTT_ID"))
                .put("DVSN_NM", "Sales").put("JBCL_NM", "Manager");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void divisionOpensWithItsMembers() throws Exception {
        OrganizationActivity screen = Robolectric.buildActivity(OrganizationActivity.class).setup().get();
        ViewGroup chart = screen.findViewById(R.id.rv_OrganizationList);
        await(() -> row(chart, "Sales", true) != null);
        assertTrue(texts(chart, true).contains("Development"));

        row(chart, "Sales", true).findViewById(R.id.ll_Item).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // chat with the division's members
        Intent[] chat = {null}; // the permission request comes first
        await(() -> (chat[0] = shadowOf(screen).getNextStartedActivity()) != null && chat[0].getComponent() != null);
        String room = new Extra_Chat(screen, chat[0]).param.getRoomSrno();
        assertTrue(server.store().chats.get(room).getJSONObject("MEMBERS").has("kim@example.com"));

        row(chart, "Sales", true).findViewById(R.id.ll_Item).performClick();
        await(() -> screen.findViewById(R.id.rv_OrganizationDetailList) != null
                && texts(screen.findViewById(R.id.rv_OrganizationDetailList), true).contains("Kim Minsu"));
        assertTrue(texts(screen.findViewById(R.id.rv_OrganizationDetailList), true).contains("Kim Minsu"));
    }

    @Test
    public void backClosesATabOpenedRightAfterTheExitToastAndStays() throws Exception {
        OrganizationActivity screen = Robolectric.buildActivity(OrganizationActivity.class).setup().get();
        ViewGroup chart = screen.findViewById(R.id.rv_OrganizationList);
        await(() -> row(chart, "Sales", true) != null);
        screen.getOnBackPressedDispatcher().onBackPressed(); // the exit toast
        row(chart, "Sales", true).findViewById(R.id.ll_Item).performClick();
        await(() -> screen.findViewById(R.id.rv_OrganizationDetailList) != null);
        screen.getOnBackPressedDispatcher().onBackPressed(); // within two seconds: closes the tab
        assertFalse(screen.isFinishing());
    }

    @Test
    public void groupIsAddedByNameAndRenamedAndAnEmptyNameIsRefused() throws Exception {
        OrganizationActivity screen = Robolectric.buildActivity(OrganizationActivity.class).setup().get();
        ViewGroup chart = screen.findViewById(R.id.rv_OrganizationList);
        await(() -> chart.findViewById(R.id.iv_Plus) != null);
        chart.findViewById(R.id.iv_Plus).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        nameDialog.findViewById(R.id.btn_SaveOk).performClick();
        assertNotSame(nameDialog, ShadowDialog.getLatestDialog()); // the "enter a name" alert
        assertEquals(0, server.store().user(ME).getJSONObject("GROUPS").length());

        ((EditText) nameDialog.findViewById(R.id.et_GroupName)).setText("Design team");
        nameDialog.findViewById(R.id.btn_SaveOk).performClick();
        await(() -> row(chart, "Design team", true) != null);
        assertEquals("Design team", server.store().user(ME).getJSONObject("GROUPS").getJSONObject("G1").getString("GROUP_NM"));

        row(chart, "Design team", true).findViewById(R.id.ll_Item).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2); // rename
        Dialog renameDialog = ShadowDialog.getLatestDialog();
        EditText name = renameDialog.findViewById(R.id.et_GroupName);
        name.setText("");
        assertFalse(renameDialog.findViewById(R.id.btn_SaveOk).isEnabled());
        name.setText("Design");
        renameDialog.findViewById(R.id.btn_SaveOk).performClick();
        await(() -> row(chart, "Design", true) != null && row(chart, "Design team", true) == null);
        assertEquals("Design", server.store().user(ME).getJSONObject("GROUPS").getJSONObject("G1").getString("GROUP_NM"));
    }

    @Test
    public void deletingAGroupRemovesThatGroupOnly() throws Exception {
        OrganizationActivity screen = Robolectric.buildActivity(OrganizationActivity.class).setup().get();
        ViewGroup chart = screen.findViewById(R.id.rv_OrganizationList);
        await(() -> chart.findViewById(R.id.iv_Plus) != null);
        for (String group : new String[]{"Alpha", "Beta"}) {
            chart.findViewById(R.id.iv_Plus).performClick();
            Dialog nameDialog = ShadowDialog.getLatestDialog();
            ((EditText) nameDialog.findViewById(R.id.et_GroupName)).setText(group);
            nameDialog.findViewById(R.id.btn_SaveOk).performClick();
            await(() -> row(chart, group, true) != null);
        }

        row(chart, "Beta", true).findViewById(R.id.ll_Item).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3); // delete
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> row(chart, "Beta", true) == null);
        assertNull(row(chart, "Beta", true));
        assertTrue(row(chart, "Alpha", true) != null);
    }
}

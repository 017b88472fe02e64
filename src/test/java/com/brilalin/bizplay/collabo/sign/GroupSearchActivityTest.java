package com.brilalin.bizplay.collabo.sign;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Server;

/** Groups: find a group and join it, or make a new one, as a user of a personal account. */
@RunWith(RobolectricTestRunner.class)
public class GroupSearchActivityTest {

    private static final String KIM = "kim@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServerLoggedInAsKim() throws Exception {
        server = StandIn.start(app);
        server.store().companies.put("INTT_KIM", new JSONObject().put("USE_INTT_ID", "INTT_KIM").put("BSNN_NM", "Kim").put("DOMAIN", ""));
        server.store().addUser(KIM, "secret123", "Kim", "INTT_KIM");
        server.store().openSession(KIM);
        StandIn.logIn(app, server, KIM);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MaterialDialog confirm() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void foundGroupIsJoined() throws Exception {
        GroupSearchActivity screen = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.group_search_text)).setText("example");
        screen.findViewById(R.id.btn_group_search).performClick();
        ListView list = screen.findViewById(R.id.gslf_listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.gsli_group_nm);
        assertEquals("Example Company", name.getText().toString());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        confirm();
        await(screen::isFinishing);

        assertEquals(2, shadowOf(screen).getResultCode());
        String example = server.store().user("user@example.com").optString("USE_INTT_ID");
        assertEquals(example, server.store().user(KIM).optString("USE_INTT_ID"));
    }

    @Test
    public void newGroupIsMadeWithTheUserAsItsAdmin() throws Exception {
        GroupMakeActivity screen = Robolectric.buildActivity(GroupMakeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.group_make_text)).setText("Designers");
        screen.findViewById(R.id.group_make_btn).performClick();
        confirm();
        await(screen::isFinishing);

        JSONObject kim = server.store().user(KIM);
        assertEquals("Designers", server.store().companies.get(kim.optString("USE_INTT_ID")).optString("BSNN_NM"));
        assertEquals("Y", kim.optString("MNGR_DSNC"));
    }

    @Test
    public void emptyGroupNameIsRefusedOnTheScreen() {
        GroupMakeActivity screen = Robolectric.buildActivity(GroupMakeActivity.class).setup().get();
        screen.findViewById(R.id.group_make_btn).performClick();
        assertEquals(screen.getString(R.string.input_group_name), ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}

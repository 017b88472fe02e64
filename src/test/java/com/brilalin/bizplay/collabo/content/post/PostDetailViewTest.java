package com.brilalin.bizplay.collabo.content.post;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.laidOut;
import static com.brilalin.bizplay.collabo.testing.Screens.row;
import static com.brilalin.bizplay.collabo.testing.Screens.settle;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.testing.StandIn;
import com.linkedin.android.spyglass.ui.wrappers.ReplyEditorView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** Read a post and reply to it: the post above the reply bar, reactions, add, edit and delete a reply; edit and delete the post. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailViewTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private PostDetailView detail;

    @Before
    public void open() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, "user@example.com");
        ModifyPost writer = ModifyPostTest.openWriter(app);
        ((com.linkedin.android.spyglass.ui.wrappers.PostEditorView) writer.findViewById(R.id.editor)).getEditText().setText("Plans for Monday");
        writer.findViewById(R.id.rl_Save).performClick();
        await(() -> server.store().posts.size() == 1);

        Extra_PostDetailView extra = new Extra_PostDetailView(app);
        extra.param.setColaboSrno("1");
        extra.param.setColaboPostSrno(ModifyPostTest.onlyPost(server).getString("COLABO_COMMT_SRNO"));
        detail = Robolectric.buildActivity(PostDetailView.class,
                new Intent(app, PostDetailView.class).putExtras(extra.getBundle())).setup().get();
        settle();
    }

    @After
    public void stop() {
        server.stop();
    }

    private ReplyEditorView editor() {
        return detail.findViewById(R.id.editor);
    }

    private String shown() {
        return texts(detail.findViewById(R.id.lv_List));
    }

    private JSONObject onlyReply() {
        assertEquals(1, server.store().replies.size());
        return server.store().replies.values().iterator().next();
    }

    /** Long-presses the reply that shows text and picks the menu row with the given label. */
    private void replyMenu(String text, int label) {
        ListView list = detail.findViewById(R.id.lv_List);
        int position = list.getHeaderViewsCount();
        while (position < list.getCount() && !(list.getItemAtPosition(position) instanceof com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem
                && text.equals(((com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem) list.getItemAtPosition(position)).getCntn()))) {
            position++;
        }
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        String wanted = detail.getString(label);
        for (android.app.Dialog shown : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (!shown.isShowing() || !(shown instanceof AlertDialog) || ((AlertDialog) shown).getListView() == null) continue;
            ListView menu = ((AlertDialog) shown).getListView();
            for (int i = 0; i < menu.getCount(); i++) {
                if (wanted.equals(menu.getItemAtPosition(i).toString())) menu.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void replyIsAddedEditedAndDeleted() throws Exception {
        assertTrue(shown().contains("Plans for Monday"));

        editor().getEditText().setText("Sounds good");
        detail.findViewById(R.id.btn_Send).performClick();
        await(() -> shown().contains("Sounds good"));
        assertEquals("Sounds good", onlyReply().getString("CNTN"));

        replyMenu("Sounds good", R.string.menu_reply_edit);
        settle();
        assertEquals("Sounds good", editor().getEditText().getText().toString());
        editor().getEditText().setText("Sounds great");
        detail.findViewById(R.id.btn_Send).performClick();
        await(() -> shown().contains("Sounds great"));
        assertEquals("Sounds great", onlyReply().getString("CNTN"));

        replyMenu("Sounds great", R.string.menu_reply_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> server.store().replies.isEmpty() && !shown().contains("Sounds great"));
        assertTrue(server.store().replies.isEmpty());
    }

    /** The project's row below, stopped as on a device, shows the reply as the post's count. */
    @Test
    public void projectRowShowsTheReplyCount() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(app);
        extra.param.setColaboSrno("1");
        ListView posts = Robolectric.buildActivity(DetailView.class, new Intent(app, DetailView.class)
                .putExtras(extra.getBundle())).setup().pause().stop().get().findViewById(R.id.lv_List);
        await(() -> row(laidOut(posts, 1920), "Plans for Monday", false) != null);
        editor().getEditText().setText("Sounds good");
        detail.findViewById(R.id.btn_Send).performClick();
        String count = app.getString(R.string.format_remark_count, "1");
        await(() -> texts(row(laidOut(posts, 1920), "Plans for Monday", false)).contains(count));
        assertTrue(texts(row(posts, "Plans for Monday", false)).contains(count));
    }

    /** The post and its replies stand above the reply bar, no error shows (the places client connects), and a post without replies shows no reply row. */
    @Test
    public void postShowsAboveTheReplyBarWithoutAnError() {
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(detail.findViewById(R.id.lv_List).getHeight() > detail.findViewById(R.id.ll_InputBar).getHeight());
        assertEquals(null, shown(R.id.iv_ReplyLike));
    }

    /** The shown view of that id in any window, such as a popup's. */
    private static View shown(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    @Test
    public void reactionPickedFromThePopupIsStoredAndShown() throws Exception {
        detail.findViewById(R.id.ll_like).performClick();
        shown(R.id.iv_Reaction2).performClick();
        await(() -> "2".equals(ModifyPostTest.onlyPost(server).optJSONObject("EMOTIONS").optString("user@example.com")));
        assertEquals("2", ModifyPostTest.onlyPost(server).getJSONObject("EMOTIONS").getString("user@example.com"));
        await(() -> detail.getString(R.string.emtCdNm2).contentEquals(((TextView) detail.findViewById(R.id.tv_like)).getText()));
        assertEquals(detail.getString(R.string.emtCdNm2), ((TextView) detail.findViewById(R.id.tv_like)).getText().toString());

        // A second tap takes the reaction back.
        detail.findViewById(R.id.ll_like).performClick();
        await(() -> ModifyPostTest.onlyPost(server).optJSONObject("EMOTIONS").length() == 0);
        await(() -> detail.getString(R.string.emtCdNm1).contentEquals(((TextView) detail.findViewById(R.id.tv_like)).getText()));
        assertEquals(detail.getString(R.string.emtCdNm1), ((TextView) detail.findViewById(R.id.tv_like)).getText().toString());
    }

    /** Picks the row with the given label in the latest list dialog. */
    private static void pick(int label) {
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String wanted = menu.getContext().getString(label);
        for (int i = 0; i < menu.getCount(); i++) {
            if (wanted.equals(menu.getItemAtPosition(i).toString())) menu.performItemClick(null, i, i);
        }
    }

    /** Edit and delete a post from its menu. */
    @Test
    public void postIsEditedAndDeletedFromItsMenu() throws Exception {
        detail.findViewById(R.id.ll_MyButtonGroup).performClick();
        pick(R.string.menu_post_update);
        ModifyPost editor = Robolectric.buildActivity(ModifyPost.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        ((com.linkedin.android.spyglass.ui.wrappers.PostEditorView) editor.findViewById(R.id.editor)).getEditText().setText("Plans for Tuesday");
        editor.findViewById(R.id.rl_Save).performClick();
        await(() -> "Plans for Tuesday".equals(ModifyPostTest.onlyPost(server).optString("CNTN")));
        assertEquals("Plans for Tuesday", ModifyPostTest.onlyPost(server).getString("CNTN"));

        detail.findViewById(R.id.ll_MyButtonGroup).performClick();
        pick(R.string.menu_post_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> server.store().posts.isEmpty());
        assertTrue(server.store().posts.isEmpty());
    }

    /** A picture picked in the gallery is uploaded with the reply: the upload reads its path, not its file:// address. */
    @Test
    public void pickedPictureIsSentWithTheReply() throws Exception {
        java.io.File picture = new java.io.File(app.getCacheDir(), "beach.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(ModifyPostTest.DeviceMedia.class, "media");
        detail.onActivityResult(9999, android.app.Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{picture.getPath()}));
        detail.findViewById(R.id.btn_Send).performClick();
        await(() -> server.store().replies.size() == 1);
        assertEquals(1, onlyReply().getJSONArray("IMG_ATCH_REC").length());
    }

    @Test
    public void emptyReplyIsNotSent() throws Exception {
        editor().getEditText().setText("  ");
        detail.findViewById(R.id.btn_Send).performClick();
        settle();
        assertTrue(server.store().replies.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }
}

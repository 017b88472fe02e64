package com.brilalin.bizplay.collabo;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.laidOut;
import static com.brilalin.bizplay.collabo.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.category.CategoryList;
import com.brilalin.bizplay.collabo.category.CreateCategory;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.MainViewTypeSettingActivity;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.testing.Screens;
import com.brilalin.bizplay.collabo.testing.StandIn;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Server;

/** Main screen, categories and creating a project, then opening it. */
@RunWith(RobolectricTestRunner.class)
public class MaterialSlideMenuActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(app);
        StandIn.logIn(app, server, "user@example.com");
        // As after login: the categories come from the server on the first open.
        ((Collabo) app).setNotificationsEnabled(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MaterialSlideMenuActivity openMain() throws Exception {
        MaterialSlideMenuActivity main = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup().get();
        await(() -> listCount(main) == server.store().projects.size());
        return main;
    }

    private static int listCount(MaterialSlideMenuActivity main) {
        ListView list = main.findViewById(R.id.lv_Collabo);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private Dialog createProject(MaterialSlideMenuActivity main, String name) {
        main.findViewById(R.id.btn_CreateProject).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_ProjectName)).setText(name);
        dialog.findViewById(R.id.btn_CreateProject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void listsTheStandInsProjectsAndOpensANewOneInDetailView() throws Exception {
        MaterialSlideMenuActivity main = openMain();
        assertEquals(2, listCount(main));
        assertTrue(texts(laidOut(main.findViewById(R.id.lv_Collabo), 1920)).contains("Welcome project"));
        // the row's time is CONVT_DTTM as the server sends it for showing, not a raw yyyyMMddHHmmss
        assertFalse(texts(main.findViewById(R.id.lv_Collabo)).matches("(?s).*\\d{14}.*"));

        // A tap on a row, as a device's touch, opens the project: the row's star must not take it.
        ListView list = main.findViewById(R.id.lv_Collabo);
        float y = Screens.row(list, "Welcome project", false).getTop() + 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 60, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DetailView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        createProject(main, "Launch plan");
        await(() -> server.store().projects.size() == 3);
        JSONObject created = server.store().projects.get("3");
        assertEquals("Launch plan", created.getString("TTL"));

        // The new project is listed and opened in DetailView.
        await(() -> listCount(main) == 3);
        Intent opened = shadowOf(main).getNextStartedActivity();
        while (opened != null && !DetailView.class.getName().equals(opened.getComponent().getClassName()))
            opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        DetailView detail = Robolectric.buildActivity(DetailView.class, opened).setup().get();
        await(() -> texts(detail.getWindow().getDecorView()).contains("Launch plan"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Launch plan"));
    }

    @Test
    public void addCategoryRowCreatesACategoryShownInTheDrawer() throws Exception {
        MaterialSlideMenuActivity main = openMain();
        main.onCategorySelected(null, "5", 4);
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateCategory.class.getName(), create.getComponent().getClassName());
        CreateCategory screen = Robolectric.buildActivity(CreateCategory.class, create).setup().get();
        ((EditText) screen.findViewById(R.id.et_CategoryName)).setText("Clients");
        screen.findViewById(R.id.rl_Save).performClick();
        await(screen::isFinishing);
        assertEquals("Clients", server.store().folders.values().iterator().next().getString("COLABO_FLD_NM"));

        main.onActivityResult(1000, android.app.Activity.RESULT_OK, null);
        View drawer = main.findViewById(R.id.rv_category);
        await(() -> texts(laidOut(drawer, 1920)).contains("Clients"));
        assertTrue(texts(drawer).contains("Clients"));
    }

    @Test
    public void emptyProjectNameIsRefused() throws Exception {
        MaterialSlideMenuActivity main = openMain();
        createProject(main, "   ");
        assertEquals(app.getString(R.string.create_collabo_hint_input_subject), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().projects.size());
    }

    @Test
    public void gridSettingSwitchesTheListToAGrid() throws Exception {
        ActivityController<MaterialSlideMenuActivity> controller = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup();
        MaterialSlideMenuActivity main = controller.get();
        await(() -> listCount(main) == server.store().projects.size());
        // As on a device, the main screen is stopped while the setting's screen covers it.
        controller.pause().stop();
        MainViewTypeSettingActivity setting = Robolectric.buildActivity(MainViewTypeSettingActivity.class).setup().get();
        setting.findViewById(R.id.rdb_Grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.restart().resume();
        assertEquals(View.GONE, main.findViewById(R.id.lv_Collabo).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lv_Grid).getVisibility());
    }

    @Test
    public void coachMarksShowOnTheFirstOpenUntilTapped() throws Exception {
        MaterialSlideMenuActivity main = openMain();
        View coachMarks = main.findViewById(R.id.ll_CoachMarks);
        assertEquals(View.VISIBLE, coachMarks.getVisibility());
        coachMarks.performClick();
        assertEquals(View.GONE, coachMarks.getVisibility());
        assertEquals("Y", BizPref.Config.getShowCoachmarkYn(app));
        assertEquals(View.GONE, openMain().findViewById(R.id.ll_CoachMarks).getVisibility());
    }

    @Test
    public void checkedCategoryTakesTheProjectWhenLeaving() throws Exception {
        server.store().folders.put("101", new JSONObject().put("USER_ID", "user@example.com").put("COLABO_FLD_SRNO", "101")
                .put("COLABO_FLD_NM", "Clients").put("ICO_CODE", "").put("COLABO_SRNO_REC", new JSONArray()));
        Extra_Category extra = new Extra_Category(app);
        extra.param.setColaboSrno("1");
        CategoryList categories = Robolectric.buildActivity(CategoryList.class,
                new Intent(app, CategoryList.class).putExtras(extra.getBundle())).setup().get();
        ListView list = categories.findViewById(R.id.lv_List);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Screens.row(laidOut(list, 1920), "Clients", false).findViewById(R.id.ll_CheckBoxGroup).performClick();
        categories.onBackPressed();
        await(categories::isFinishing);
        assertEquals("1", server.store().folders.get("101").getJSONArray("COLABO_SRNO_REC").getString(0));
    }
}

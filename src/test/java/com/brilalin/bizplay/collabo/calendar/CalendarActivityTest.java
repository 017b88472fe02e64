package com.brilalin.bizplay.collabo.calendar;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static com.brilalin.bizplay.collabo.testing.Screens.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.testing.StandIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.Server;

/** Calendar: a schedule of a project shows on its day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the window is drawn into one bitmap, as a device without hardware drawing does
public class CalendarActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private static void days(View view, List<CalendarItemView> out) {
        if (view instanceof CalendarItemView && !((CalendarItemView) view).isDayOfWeekCell()) out.add((CalendarItemView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) days(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void scheduleShowsOnItsDay() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, "user@example.com");
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // Ends at midnight: its end day holds none of it.
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 86400000L));
        JSONObject schedule = new JSONObject().put("TTL", "Team lunch").put("ALL_DAY_YN", "N")
                .put("STTG_DTTM", today + "1200").put("FNSH_DTTM", tomorrow + "0000");
        server.store().posts.put("201", new JSONObject().put("COLABO_SRNO", "1").put("COLABO_COMMT_SRNO", "201")
                .put("RGSR_ID", "user@example.com").put("SCHD_REC", new JSONArray().put(schedule)));

        // Opened as the settings screen opens it.
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(app, CalendarActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_scheduleList);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list).contains("Team lunch"));

        List<CalendarItemView> cells = new ArrayList<>();
        days(activity.findViewById(R.id.calendarPager), cells);
        int marked = 0;
        for (CalendarItemView cell : cells) {
            boolean isToday = today.equals(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date((Long) cell.getTag())));
            if (cell.hasEvent()) {
                assertTrue(isToday);
                marked++;
            }
        }
        assertEquals(1, marked);

        // Each day of the shown month draws its number inside its own cell of the window.
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        int shown = 0;
        for (CalendarItemView cell : cells) {
            int[] at = new int[2];
            cell.getLocationInWindow(at);
            if (at[0] < 0 || at[0] >= shot.getWidth()) continue;
            int inked = 0;
            for (int x = at[0]; x < at[0] + cell.getWidth(); x++) {
                for (int y = at[1]; y < at[1] + cell.getHeight(); y++) if (shot.getPixel(x, y) != shot.getPixel(at[0], at[1])) inked++;
            }
            assertTrue(inked > 0);
            shown++;
        }
        assertTrue(shown >= 28);
    }

    @Test
    public void aTapOnADayClicksItOnce() throws Exception {
        server = StandIn.start(app);
        BizPref.Config.setUserId(app, "user@example.com");
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(app, CalendarActivity.class)).setup().get();
        List<CalendarItemView> cells = new ArrayList<>();
        days(activity.findViewById(R.id.calendarPager), cells);
        CalendarItemView day = null;
        int[] at = new int[2];
        for (CalendarItemView cell : cells) {
            cell.getLocationInWindow(at);
            if (at[0] >= 0 && cell.getWidth() > 0) { day = cell; break; }
        }
        int[] clicks = {0};
        day.setOnClickListener(v -> clicks[0]++);
        float x = at[0] + day.getWidth() / 2f, y = at[1] + day.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
    }
}

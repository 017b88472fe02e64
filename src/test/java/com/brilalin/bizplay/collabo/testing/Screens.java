package com.brilalin.bizplay.collabo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

/** What the tests do with the app's screens: waiting for the stand-in's replies and reading the views. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until condition holds (replies come on OkHttp's thread), five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 200);
    }

    /** Runs the main looper until condition holds, tries times 25 ms at most. */
    public static void await(BooleanSupplier condition, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Lets the replies that are on their way arrive: the main looper runs for a second. */
    public static void settle() throws InterruptedException {
        await(() -> false, 40);
    }

    /** The texts of a view and its children. */
    public static String texts(View view) {
        return texts(view, false);
    }

    /** The texts of a view and its children, where shownOnly those of text views that are shown. */
    public static String texts(View view, boolean shownOnly) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && (!shownOnly || view.isShown())) out.append(((TextView) view).getText()).append('\n');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            out.append(texts(((ViewGroup) view).getChildAt(i), shownOnly));
        return out.toString();
    }

    /** The first child of list whose texts (texts(child, shownOnly)) hold text, or null. */
    public static View row(ViewGroup list, String text, boolean shownOnly) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), shownOnly).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The texts of every row the list's adapter holds, each bound as the list would bind it. */
    @SuppressWarnings("unchecked")
    public static String rowTexts(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(texts(holder.itemView));
        }
        return out.toString();
    }

    /** Measures and lays out view 1080 px wide and height px high, so that a list makes its rows; returns view. */
    public static <T extends View> T laidOut(T view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        return view;
    }
}

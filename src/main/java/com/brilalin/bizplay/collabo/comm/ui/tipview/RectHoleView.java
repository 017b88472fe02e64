package com.brilalin.bizplay.collabo.comm.ui.tipview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brilalin.bizplay.collabo.main.RectangularHoleView;

/**
 * Coach mark: a dark mask over the whole window with one clear hole and a picture placed at an
 * offset. A tap anywhere closes it and tells the close listener.
 */
public class RectHoleView extends RectangularHoleView implements View.OnClickListener {

    public interface onRectHoleViewCloseListener {
        void onClose();
    }

    private final ImageView coachMarkView;
    private onRectHoleViewCloseListener closeListener;

    public RectHoleView(Context context) {
        super(context);
        coachMarkView = new ImageView(context);
        setOnClickListener(this);
    }

    public void setRectangularHole(Rect rect) {
        addHole(rect);
    }

    public void setCoachMarkDrawableResource(int resId) {
        coachMarkView.setImageResource(resId);
    }

    public void setHoleOffset(int x, int y) {
        coachMarkView.setX(x);
        coachMarkView.setY(y);
    }

    public void setOnRectHoleViewCloseListener(onRectHoleViewCloseListener listener) {
        closeListener = listener;
    }

    /** Adds the mask and its picture on top of the activity's window. */
    public void show(Activity activity) {
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(coachMarkView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).removeView(this);
        if (closeListener != null)
            closeListener.onClose();
    }
}

package com.brilalin.bizplay.collabo.task.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Ring chart of the project's task counts by status: one slice a status, sized by its value.
 */
public class PieGraph extends View implements HoloGraphAnimate {

    private final ArrayList<PieSlice> slices = new ArrayList<PieSlice>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final RectF innerOval = new RectF();
    /** Thickness of the ring as a share of the radius. */
    private float thickness = 0.35f;

    public PieGraph(Context context) {
        super(context);
    }

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlice(PieSlice slice) {
        slices.add(slice);
        postInvalidate();
    }

    public void removeSlices() {
        slices.clear();
        postInvalidate();
    }

    public ArrayList<PieSlice> getSlices() {
        return slices;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieSlice slice : slices) {
            total += slice.getValue();
        }
        if (total <= 0) {
            return;
        }
        float midX = getWidth() / 2f;
        float midY = getHeight() / 2f;
        float radius = Math.min(midX, midY);
        float innerRadius = radius * (1 - thickness);
        oval.set(midX - radius, midY - radius, midX + radius, midY + radius);
        innerOval.set(midX - innerRadius, midY - innerRadius, midX + innerRadius, midY + innerRadius);
        Region clip = new Region(0, 0, getWidth(), getHeight());

        float start = 270;
        for (PieSlice slice : slices) {
            float sweep = slice.getValue() / total * 360;
            slice.getPath().reset();
            slice.getPath().arcTo(oval, start, sweep);
            slice.getPath().arcTo(innerOval, start + sweep, -sweep);
            slice.getPath().close();
            slice.getRegion().setPath(slice.getPath(), clip);
            paint.setColor(slice.getColor());
            canvas.drawPath(slice.getPath(), paint);
            start += sweep;
        }
    }
}

/*
 * Lays out a month's cells in a seven-column grid, with sizes taken from the screen width, and
 * handles day selection across pages. setMonthLayout or setDate supplies the weekday of the 1st
 * and the month's length. onMeasure turns these into a row count and a fixed height, and onLayout
 * places the seven header cells and then each day, with day 1 under its weekday column. The
 * selected cell is kept as the tag of the parent ViewPager. setCurrentSelectedView changes that
 * tag and invalidates the cells involved so their onDraw picks up the change.
 */
package com.brilalin.bizplay.collabo.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.R;

import java.util.Calendar;

/**
 * Grid layout manager for a single CalendarFragment.
 */
public class CalendarView extends ViewGroup {
    /**
     * This field is static and reloaded by every constructor, so all cells share the weekday names
     * loaded last.
     */
    public static String[] dayNames;
    private long date;

    // Day of week of the 1st of this month, 1-7 for Sunday-Saturday
    private int firstDayOffset;

    private int daysInMonth;

    // Text size and color properties
    private int textSize = 40;
    private int textColor = Color.BLUE;

    // Paint objects for drawing
    private Paint bluePaint;
    private Paint textPaint;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bluePaint = createPaint(Color.BLUE);
        textPaint = createPaint(textColor);
        dayNames = getResources().getStringArray( R.array.day_of_week );
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        return paint;
    }

    public CalendarItemView currentSelectedView = null;

    /**
     * Cell size comes from the screen width, not from this view's measured width. On a 1080 px
     * screen each cell is 154 px wide and 115 px tall.
     */
    private final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    private final int cellWidth = screenWidth/7;

    public void setMonthLayout( int firstDayOffset, int daysInMonth ) {
        this.firstDayOffset = firstDayOffset;
        this.daysInMonth = daysInMonth;
    }

    /**
     * Drops the selection by clearing the ViewPager tag. Cells keep their drawn highlight until
     * they are next redrawn.
     */
    public void clearSelectedTag() {
        ViewPager parent;
        if (getParent() instanceof ViewPager ) {
            parent = (ViewPager) getParent();
            parent.setTag(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Call layout for each item view
        int count = getChildCount();

        int posX = getPaddingLeft();
        int posY = getPaddingTop();

        int availableWidth = getMeasuredWidth() - getPaddingRight() - posX;
        int validHeight = getMeasuredHeight() - getPaddingBottom() - posY;

        for (int i = 0, maxHeight = 0;
             i < count;
             i++) {
            View view = getChildAt(i);

            if (view.getVisibility() == GONE) {
                return;
            }

            view.measure( MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST ),
                    MeasureSpec.makeMeasureSpec(validHeight, MeasureSpec.AT_MOST));

            // Fill child cells in order from left to right, wrapping as needed

            int childWidth = cellWidth;
            int childHeight = (int)((double)cellWidth * 0.75);

            // If it won't fit within view bounds, wrap to new row
            if ( posX + childWidth >= availableWidth + getPaddingLeft()) {
                posX = getPaddingLeft();
                posY += maxHeight;
                maxHeight = 0;
            }

            // The first day of the month starts under its weekday column
            if( i == 7 ) {
                // Child 7 is day 1 and is placed under its weekday column. With the 1st on a
                // Wednesday (DAY_OF_WEEK 4), it starts at 3 * cellWidth, and later days follow and
                // wrap from there.
                posX = (firstDayOffset -1) * cellWidth;
            }

            view.layout(posX , posY, posX + childWidth, posY + childHeight );

            // Increment to next pane
            posX += childWidth;

            if (maxHeight < childHeight) {
                maxHeight = childHeight;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis( date );

        // 달력뷰 크기
        int maxWidth = 0;
        int maxHeight = 0;
        int sumWidth = 0;
        int viewCnt = 0;

        int childState = 0;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());

            sumWidth += child.getMeasuredWidth();

            if( sumWidth / screenWidth > viewCnt  ){
                maxHeight += child.getMeasuredHeight();
                viewCnt ++;
            }else{
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }

            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }

        // Height from the number of rows needed, counting the offset of the 1st day
        maxHeight = (int)(Math.ceil((double)(childCount + firstDayOffset - 1) / 7.0) * ((double)cellWidth * 0.75));

        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        // The row count above counts the seven header cells plus the blanks before the 1st. A
        // 31-day month starting on a Wednesday has 38 children, and (38 + 3) / 7 rounds up to 6
        // rows, giving 693 px on a 1080 px screen. This AT_MOST spec with the largest size ignores
        // the parent's height limit.
        int heightSpecSize = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);

        // Report our final dimensions
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightSpecSize, childState << MEASURED_HEIGHT_STATE_SHIFT));

        // The layout params height is overwritten with the measured height, so later passes by the
        // parent see this fixed size.
        getLayoutParams().height = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onTouchEvent( event );
    }

    public void setCurrentSelectedView( View v ) {
        ViewPager parent;
        if (getParent() instanceof ViewPager ) {

            // Header cells cannot be selected. The call also does nothing unless this view's
            // direct parent is a ViewPager.
            if(((CalendarItemView)v).isDayOfWeekCell())
                return;

            parent = (ViewPager) getParent();
            // If there is already a selected view, unselect it
            View tagData = (View)parent.getTag();

            // The previous selection may sit on any page, so every pager child is cast to
            // CalendarView. On each page, the first cell with the same day is invalidated so that
            // it repaints without the highlight once the tag below has changed.
            if( tagData != null ) {

                long date = (Long)tagData.getTag();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date);

                for (int p = 0; p < parent.getChildCount(); p++) {
                    CalendarView calendarView = (CalendarView) parent.getChildAt(p);//달력 한면 가져옴

                    for (int k = 0; k < calendarView.getChildCount(); k++) {
                        CalendarItemView calendarItemView = (CalendarItemView) calendarView.getChildAt(k);

                        if( calendarItemView != null && !calendarItemView.isDayOfWeekCell() && calendarItemView.isSameDay( (Long)calendarItemView.getTag(), (Long)tagData.getTag()) ) {
                            calendarItemView.invalidate();
                            break;
                        }
                    }
                }
            }
            // Tapping the selected cell again clears the selection. Any other cell becomes the new
            // selection and is repainted with the highlight.
            if( tagData == v ) {
                parent.setTag(null);
            } else {

                long date = (Long)v.getTag();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date);

                parent.setTag(v);
                v.invalidate();
            }
        }
    }

    /**
     * Derives the same two month values as setMonthLayout from a timestamp, using the 1st of that
     * month.
     */
    public void setDate( long date )
    {
        this.date = date;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis( date );

        cal.set( Calendar.DATE, 1 );
        firstDayOffset = cal.get( Calendar.DAY_OF_WEEK );// 1일
        daysInMonth = cal.getActualMaximum( Calendar.DAY_OF_MONTH );//마지막일

        this.invalidate();
    }
}

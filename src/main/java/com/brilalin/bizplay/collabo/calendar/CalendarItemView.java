/*
 * Draws one cell of the month grid: either a weekday name or a day number, with a today circle, a
 * selected-day highlight, and holiday or event markers. The selected day is not stored in the
 * cell. onDraw reads the ViewPager above the parent CalendarView, whose tag holds the selected
 * cell, and compares that cell's date tag with its own. A custom touch listener turns a press that
 * ends inside the cell into a selection change on the parent CalendarView, followed by
 * performClick. Flags and color ids set through setEvent and setHoliday decide which marker
 * drawEventMarker paints.
 */
package com.brilalin.bizplay.collabo.calendar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;

import java.util.Calendar;

/**
 * Date button inside a {@link CalendarView}.
 *
 */
public class CalendarItemView extends View {

    /**
     * This is the timestamp of the day shown. setDate also stores it as the view tag, and the tag
     * is what the selection logic in CalendarView compares.
     */
    private long date;

    // Text size
    private int textSize;

    // Paints for the day text
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint whiteTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Paint for drawing the selected day highlight
    Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Two paints for two different circles
    Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint eventPaintAlt = new Paint(Paint.ANTI_ALIAS_FLAG);

    Paint holidayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Rect bounds;

    // So squares know if they've been pressed and released
    private boolean pressed = false;

    // radius of the selected-day and today highlight
    private int circleRadius;

    /**
     * These color resource ids are shared by setEvent(int...) and setHoliday(int...), so whichever
     * was called last decides them. Only the first entry is ever read.
     */
    private int[] eventColors;
    // -1 until set through setDayOfWeek()
    private int dayOfWeek = -1;
    private boolean dayOfWeekCell = false;
    /**
     * This radius is far larger than half of any rectangle drawn here, so the rounded rectangles
     * come out as circles or pills.
     */
    private final float cornerRadius = 100;

    private boolean hasEventFlag = false;
    private boolean holidayFlag = false;

    /**
     * Constructors
     */
    public CalendarItemView(Context context) {
        super(context);
        initView();
    }

    public CalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Initialize all the paints and settings for each attribute
     */
    private void initView() {
        textSize = (int) CommonUtil.dpToPx(getContext(), 14);

        circleRadius = (int) CommonUtil.dpToPx(getContext(), 16);

        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        whiteTextPaint.setColor(Color.WHITE);
        whiteTextPaint.setTextSize(textSize);
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);

        selectedPaint.setColor(ContextCompat.getColor(getContext(), R.color.post_background_color));

        eventPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

        eventPaintAlt.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

        holidayPaint.setColor(ContextCompat.getColor(getContext(), R.color.calendar_holiday_color));
        setClickable(true);
        // A press counts only if the finger lifts without leaving the view. The listener consumes
        // every event, so the default View touch handling does not click a second time.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction is compared unmasked, so secondary-pointer actions match no case and
                // are just consumed.
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The bounds are in parent coordinates, so the move check below adds
                        // getLeft and getTop to the view-local touch point before testing
                        // containment.
                        bounds = new Rect(v.getLeft(), v.getTop(),
                                v.getRight(), v.getBottom());
                        pressed = true;
                        break;


                    case MotionEvent.ACTION_MOVE:
                        if (!bounds.contains(v.getLeft()
                                + (int) event.getX(), v.getTop()
                                + (int) event.getY())) {
                            // User moved outside bounds
                            pressed = false;
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        pressed = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (pressed) {
                            // Calls event handler set through setOnClickListener()
                            CalendarView mCalendarView = ((CalendarView)getParent());
                            mCalendarView.setCurrentSelectedView( v );
                            performClick();
                            pressed = false;
                        }
                        break;
                }
                return true;
            }
        });

        this.setPadding(30, 0,30,0);
    }

    private boolean isToday( long date ) {
        return isSameDay( Calendar.getInstance().getTimeInMillis(), date );
    }

    /**
     * Set during onDraw when the selected-day highlight is painted, so that the event marker is
     * skipped in that same pass. It is reset at the end of every onDraw.
     */
    private boolean highlightDrawn = false;

    /**
     * Markers are 12 px tall, from 39 to 51 px below the vertical center, under the day number.
     * With a holiday and an event, two 12 px pills sit at centerX-16 to -4 and at centerX+4 to
     * +16, 8 px apart. Otherwise one 12 px marker is centered on centerX.
     */
    private void drawEventMarker( Canvas canvas, int centerX ){

        final float markWidth = 12;

        if( isHoliday() && hasEvent() ) {
            // Draw both colors side by side
            canvas.drawRoundRect(new RectF(centerX-16,
                            this.getHeight()/2+39,
                            centerX-4,
                            this.getHeight()/2+51),
                    cornerRadius, cornerRadius, holidayPaint );

            canvas.drawRoundRect(new RectF(centerX+4,
                            this.getHeight()/2+39,
                            centerX+16,
                            this.getHeight()/2+51),
                    cornerRadius, cornerRadius, eventPaint );

        } else if( isHoliday() ) {
            // This needs eventColors set with at least one entry. The entry is a color resource id
            // and is resolved here, not a color value.
            holidayPaint.setColor( getResources().getColor(eventColors[0]));

            canvas.drawRoundRect(new RectF(centerX - markWidth/2,
                            this.getHeight()/2+39,
                            centerX + markWidth/2,
                            this.getHeight()/2+51),
                    cornerRadius, cornerRadius, holidayPaint );


        } else if( hasEvent() ){
            eventPaintAlt.setColor( getResources().getColor(eventColors[0]));

            canvas.drawRoundRect(new RectF(centerX - markWidth/2,
                            this.getHeight()/2+39,
                            centerX + markWidth/2,
                            this.getHeight()/2+51),
                    cornerRadius, cornerRadius, eventPaint );

        }
    }

    public boolean hasEvent(){
        return hasEventFlag;
    }

    public boolean isHoliday(){
        return holidayFlag;
    }

    /**
     * Compares year, month and day in the default time zone and ignores the time of day, so 00:10
     * and 23:50 of one date count as the same day.
     */
    public boolean isSameDay( long date1, long date2 ) {
        Calendar todCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        todCalendar.setTimeInMillis( date1 );
        dateCalendar.setTimeInMillis( date2 );

        return todCalendar.get( Calendar.YEAR ) == dateCalendar.get( Calendar.YEAR )
                && todCalendar.get( Calendar.MONTH ) == dateCalendar.get( Calendar.MONTH )
                && todCalendar.get( Calendar.DATE ) == dateCalendar.get( Calendar.DATE );
    }

    /**
     * True if this square is one of the topmost, labeling the days,
     * rather than a date for the month.
     *
     * @return dayOfWeekCell
     */
    public boolean isDayOfWeekCell() {
        return dayOfWeekCell;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xPos, yPos;

        // Center text both vertically and horizontally
        xPos = getWidth() / 2;
        float yOff = (textPaint.descent() + textPaint.ascent()) / 2.0F;
        // The baseline is moved down by half the text's ascent-plus-descent. With ascent -30 and
        // descent 8, yOff is -11, so the text baseline sits 11 px below the center and the glyphs
        // are centered.
        yPos = (int) (getHeight() / 2 - yOff);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);

        CalendarView mCalendarView = (CalendarView)getParent();

        // The selection highlight is drawn only when the parent CalendarView sits directly in a
        // ViewPager. The pager's tag must then be a CalendarItemView or null.
        if(mCalendarView.getParent() instanceof ViewPager) {
            ViewPager parent = (ViewPager)(mCalendarView.getParent());
            View seletedBackView = (CalendarItemView)parent.getTag();

            if( !dayOfWeekCell && seletedBackView != null && seletedBackView.getTag() != null && seletedBackView.getTag() instanceof Long && isSameDay( (Long)seletedBackView.getTag(), date) ) {
                canvas.drawRoundRect(new RectF(xPos - circleRadius, getHeight()/2 - circleRadius, xPos + circleRadius, getHeight()/2 + circleRadius )
                        , cornerRadius, cornerRadius, selectedPaint );
                highlightDrawn = true;
            }
        }

        // Today's circle is drawn after the selection highlight, so it covers the highlight when
        // both apply, and the number is then drawn on it in white.
        if( !dayOfWeekCell && isToday( date ) ) {
            canvas.drawRoundRect(new RectF(xPos - circleRadius, getHeight()/2 - circleRadius, xPos + circleRadius, getHeight()/2 + circleRadius)
                    , cornerRadius, cornerRadius, eventPaint );
        }

        // top row gets the days of the week
        if (dayOfWeekCell ) {
            // dayOfWeek indexes CalendarView.dayNames. The fragment sets it to 0 through 6 for the
            // header row.
            canvas.drawText(CalendarView.dayNames[dayOfWeek], xPos, yPos, textPaint);
        } else {

            // display the number of the day in the grid item
            if( !isToday( date ) ) {
                canvas.drawText("" + cal.get(Calendar.DAY_OF_MONTH), xPos, yPos, textPaint);

                // Today never gets an event marker, and the selected day skips it because
                // highlightDrawn is still set from this pass.
                if( !highlightDrawn ) {
                    drawEventMarker( canvas, xPos );
                }
            }else {
                canvas.drawText("" + cal.get(Calendar.DAY_OF_MONTH), xPos, yPos, whiteTextPaint);
            }
        }
        highlightDrawn = false;

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
    }

    public void setDate(long date) {
        this.date = date;
        this.setTag(date);
    }

    /**
     * Turns the cell into a header that draws a weekday name and is ignored by selection. No
     * setter turns it back into a day cell.
     */
    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        dayOfWeekCell = true;
    }

    /**
     * The boolean overloads only set the flag and leave eventColors as it was.
     */
    public void setEvent( boolean flag ) {
        this.hasEventFlag = flag;
    }
    public void setEvent( int... color ) {
        this.hasEventFlag = true;
        this.eventColors = color;
    }

    public void setHoliday( boolean flag ) {
        this.holidayFlag = flag;
    }
    public void setHoliday( int... color ) {
        this.holidayFlag = true;
        this.eventColors = color;
    }
}

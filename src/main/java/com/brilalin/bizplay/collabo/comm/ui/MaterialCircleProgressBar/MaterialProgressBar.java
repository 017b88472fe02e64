/*
 * ImageView that draws a spinning circular progress indicator through a MaterialProgressDrawable,
 * optionally on a shadowed circle background and with a percentage label. init reads styled
 * attributes and installs the drawable. onLayout then sizes it from the view's measured size,
 * creates the circle background once and starts the animation. The public image setters are
 * blocked, so the progress drawable stays the only image. Visibility and window attach or detach
 * stop the drawable and sync its visible flag.
 */
package com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.core.view.ViewCompat;

import com.brilalin.bizplay.collabo.R;

public class MaterialProgressBar extends ImageView{
    /**
     * Recomputed on every layout from the smaller measured side; all drawable size parameters
     * derive from it.
     */
    private int diameter;
    private int strokeWidth;
    private int arrowWidth;
    private int arrowHeight;
    private int innerRadius;
    private int backgroundColor;
    /**
     * Black until a color scheme is set; re-applied to the drawable on every layout.
     */
    private int[] colorScheme = new int[] { Color.BLACK };
    private int accentColor;
    private MaterialProgressDrawable progressDrawable;

    /**max*/
    private int max;

    /**progress*/
    private int progress;

    /** progress text*/
    private Paint textPaint;
    private int textSize;
    private int textColor;
    private boolean showProgressText;

    private boolean showArrow;

    private boolean circleBackgroundEnabled;

    private ShapeDrawable circleDrawable;

    /**
     * Stays 0 unless the fallback shadow path in onLayout runs.
     */
    private int shadowWidth;

    private Animation.AnimationListener animationListener;

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private boolean isElevationSupported() {
        // Always true, so onLayout uses elevation for the shadow and onMeasure never enlarges the
        // measured size.
        return true;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        // The attributes are read by their position in the styleable array. Missing sizes default
        // to -1, which onLayout replaces with values derived from the stroke width.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialProgressBar, defStyle, 0);

        float density = getContext().getResources().getDisplayMetrics().density;
        backgroundColor = a.getColor(2, 0xFFFAFAFA);
        accentColor = a.getColor(20, 0xFFFAFAFA);
        innerRadius = a.getDimensionPixelOffset(4, -1);
        strokeWidth = a.getDimensionPixelOffset(21, (int) (3 * density));
        arrowWidth = a.getDimensionPixelOffset(1, -1);
        arrowHeight = a.getDimensionPixelOffset(0, -1);
        textSize = a.getDimensionPixelOffset(23, (int) (9 * density));
        textColor = a.getColor(22, Color.BLACK);
        showArrow = a.getBoolean(25, false);
        circleBackgroundEnabled = a.getBoolean(3, true);
        progress = a.getInt(19, 0);
        max = a.getInt(5, 100);
        // The default 1 maps to false, so the percentage text is hidden unless the attribute is
        // set to another value.
        showProgressText = a.getInt(24, 1) != 1;

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        // Every attribute is read before recycling, because the TypedArray must not be used
        // afterwards.
        a.recycle();


        progressDrawable = new MaterialProgressDrawable(getContext(), this);
        // Installed through super because this class's own setImageDrawable ignores its argument.
        super.setImageDrawable(progressDrawable);
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    @Override
    public void onAnimationEnd() {
        // Forwards view animation callbacks to the listener set with setAnimationListener, passing
        // the view's current animation.
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only stops the drawable and syncs its visible flag; the animation is started again in
        // onLayout.
        if (progressDrawable != null) {
            progressDrawable.stop();
            progressDrawable.setVisible(getVisibility() == VISIBLE, false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressDrawable != null) {
            progressDrawable.stop();
            progressDrawable.setVisible(false, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showProgressText){
            // For example, with progress 42 and textSize 27, "42%" is drawn at x = width/2 -
            // 3*27/4 = width/2 - 20 and y = height/2 + 6, roughly centering the text.
            String progressStr = String.format("%s%%",progress);
            canvas.drawText(progressStr, getWidth() / 2 - progressStr.length() * textSize / 4, getHeight() / 2 + textSize / 4, textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float density = getContext().getResources().getDisplayMetrics().density;
        diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (diameter <= 0) {
            // Fallback when the view has no measured size; density is truncated before
            // multiplying, so a density of 2.75 gives 2*70 = 140.
            diameter = (int) density * 70;
        }

        // The background circle is created only on the first layout: once set, getBackground() is
        // non-null, and any background from XML also prevents it.
        if (getBackground() == null && circleBackgroundEnabled) {
            final int shadowYOffset = (int) (density * 1.75f);
            final int shadowXOffset = (int) (density * 0f);

            shadowWidth = (int) (density * 3.5f);
            if (isElevationSupported()) {
                circleDrawable = new ShapeDrawable(new OvalShape());
                ViewCompat.setElevation(this, density * 4.0f);
            } else {
                OvalShadow oval = new OvalShadow(shadowWidth, diameter);
                circleDrawable = new ShapeDrawable(oval);
                ViewCompat.setLayerType(this, LAYER_TYPE_SOFTWARE, circleDrawable.getPaint());
                circleDrawable.getPaint().setShadowLayer(shadowWidth, shadowXOffset, shadowYOffset, 0x1E000000);
                final int padding = shadowWidth;
                // set padding so the inner image sits correctly within the shadow.
                setPadding(padding, padding, padding, padding);
            }
            circleDrawable.getPaint().setColor(backgroundColor);
            setBackgroundDrawable(circleDrawable);
        }

        progressDrawable.setBackgroundColor(backgroundColor);
        progressDrawable.setColorSchemeColors(colorScheme);

        // With diameter 100 and strokeWidth 9, unset attributes give an inner radius of (100 - 18)
        // / 4 = 20, an arrow width of 36 and an arrow height of 18.
        progressDrawable.setSizeParameters(
                diameter,
                diameter,
                innerRadius <= 0 ? (diameter - strokeWidth * 2) / 4 : innerRadius,
                strokeWidth,
                arrowWidth < 0 ? strokeWidth * 4 : arrowWidth,
                arrowHeight < 0 ? strokeWidth * 2 : arrowHeight
        );

        if (isShowArrow()) {
            progressDrawable.setArrowScale(1f);
            progressDrawable.showArrow(true);
        }

        // ImageView skips rebinding when given the drawable it already holds, so it is cleared
        // first to make it take the new size.
        super.setImageDrawable(null);
        super.setImageDrawable(progressDrawable);
        progressDrawable.setAlpha(255);

        // onLayout runs on every layout pass, so this start call repeats whenever the view is laid
        // out again.
        progressDrawable.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!isElevationSupported()) {
            // Adds room for the drawn shadow on each side; not reached while isElevationSupported
            // returns true.
            setMeasuredDimension(getMeasuredWidth() + shadowWidth * 2, getMeasuredHeight() + shadowWidth * 2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void setBackgroundColor(@ColorRes int colorRes) {
        if (getBackground() instanceof ShapeDrawable) {
            final Resources res = getResources();
            ((ShapeDrawable) getBackground()).getPaint().setColor(res.getColor(colorRes));
        }
    }

    public void setCircleBackgroundEnabled(boolean enableCircleBackground) {
        this.circleBackgroundEnabled = enableCircleBackground;
    }

    public void setColorSchemeColors(int... colors) {
        // The array is stored as given and also applied to the drawable at the next layout.
        this.colorScheme = colors;

        if (progressDrawable != null) {
            progressDrawable.setColorSchemeColors(this.colorScheme);
        }
    }

    public void setColorSchemeResources(@ColorRes int... colorResIds) {
        final Resources res = getResources();
        int[] colorRes = new int[colorResIds.length];
        for (int i=0;i<colorResIds.length;i++) {
            // Each resource id is resolved to a color value in order, then passed on as a color
            // scheme.
            colorRes[i] = res.getColor(colorResIds[i]);
        }
        setColorSchemeColors(colorRes);
    }

    @Override
    public final void setImageDrawable(Drawable drawable) {
    }

    @Override
    public final void setImageResource(int resId) {
    }

    @Override
    public final void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {

        // Ignored while max is zero or negative; the value is not range-checked against max.
        if (getMax() > 0) {
            this.progress = progress;
        }
    }

    public void setShowArrow(boolean show) {
        // No redraw is requested; the arrow is applied only on the next layout and only when
        // enabled.
        showArrow = show;
    }

    public void setShowProgressText(boolean show) {
        showProgressText = show;
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        // Any state other than VISIBLE stops the animation; the drawable is only flagged visible
        // again here and restarts on the next layout.
        if (progressDrawable != null) {
            if (v != VISIBLE)
                progressDrawable.stop();
            progressDrawable.setVisible(v == VISIBLE, false);
        }
    }

    private class OvalShadow extends OvalShape {
        /**
         * Shadow shape whose gradient is centered at the middle of a size x size square, with
         * radius equal to the shadow width.
         */
        private RadialGradient gradient;
        private Paint shadowPaint;
        private int radius;
        private int size;
        public OvalShadow(int radius, int size) {
            super();
            this.shadowPaint = new Paint();
            this.radius = radius;
            this.size = size;
            gradient = new RadialGradient(this.size/2, this.size /2, this.radius, new int[] { 0x3D000000, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = MaterialProgressBar.this.getWidth();
            final int viewHeight = MaterialProgressBar.this.getHeight();
            // Draws the shadow ring extending the shadow width past the circle, then the filled
            // circle on top, both centered in the view.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (float) (size / 2 + radius), shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (float) (size / 2), paint);
        }
    }
}

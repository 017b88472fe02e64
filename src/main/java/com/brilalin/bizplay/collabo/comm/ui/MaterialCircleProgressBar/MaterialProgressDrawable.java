package com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinning arc that MaterialProgressBar shows, drawn by androidx's CircularProgressDrawable.
 */
class MaterialProgressDrawable extends CircularProgressDrawable {

    MaterialProgressDrawable(Context context, View parent) {
        super(context);
    }

    void showArrow(boolean show) {
        setArrowEnabled(show);
    }

    /** Sizes in pixels; the drawable takes its bounds from the view. */
    void setSizeParameters(double width, double height, double centerRadius, double strokeWidth,
                           float arrowWidth, float arrowHeight) {
        setCenterRadius((float) centerRadius);
        setStrokeWidth((float) strokeWidth);
        setArrowDimensions(arrowWidth, arrowHeight);
    }
}

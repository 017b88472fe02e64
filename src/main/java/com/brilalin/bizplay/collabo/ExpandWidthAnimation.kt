/*
 * Widens a view to startWidth times the interpolated time, never below targetWidth. On the last
 * frame it sets MATCH_PARENT instead of a pixel value, so the view fills its parent once the run
 * ends.
 */
package com.brilalin.bizplay.collabo

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandWidthAnimation : Animation() {
    lateinit var view: View
    var startWidth = 0
    var targetWidth = 0

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime == 1f) {
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // Example: startWidth 600, targetWidth 100: at time 0.1 the product is 60, so 100 is
            // used; at time 0.5 the width is 300.
            view.layoutParams.width = (
                    if ((startWidth * interpolatedTime).toInt() < targetWidth) {
                        targetWidth
                    } else {
                        (startWidth * interpolatedTime).toInt()
                    }
                    )
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}

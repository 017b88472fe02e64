/*
 * Grows a view's width (dimension 0) or height (dimension 1) to targetSize times the interpolated
 * time, never below startSize, and sets exactly targetSize on the last frame. Progress is a
 * fraction of the target rather than of the start, so the size stays at startSize until that
 * product passes it.
 */
package com.brilalin.bizplay.collabo

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandSizeAnimation : Animation() {
    lateinit var view: View
    var startSize = 0
    var targetSize = 0
    var dimension = 0

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime == 1f) {
            when(dimension) {
                0 -> { view.layoutParams.width = targetSize }
                1 -> { view.layoutParams.height = targetSize }
            }
        } else {
            if (dimension == 0) {
                // Example: startSize 100, targetSize 400: at time 0.2 the product is 80, which is
                // below 100, so 100 is kept; at time 0.5 the width becomes 200.
                view.layoutParams.width = (
                        if (((targetSize) * interpolatedTime).toInt() >= startSize) {
                            (targetSize) * interpolatedTime
                        } else {
                            startSize
                        }
                        ).toInt()
            } else {
                view.layoutParams.height = (
                        if (
                            ((targetSize) * interpolatedTime).toInt() >= startSize) {
                            (targetSize) * interpolatedTime
                        } else {
                            startSize
                        }
                        ).toInt()
            }
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}

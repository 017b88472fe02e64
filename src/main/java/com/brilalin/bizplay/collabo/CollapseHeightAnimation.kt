/*
 * Shrinks a view's layout height from startHeight toward targetHeight by subtracting a growing
 * fraction of the start height, never going below the target, and sets exactly the target on the
 * last frame. The caller must set view and both heights before the animation starts.
 */
package com.brilalin.bizplay.collabo

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseHeightAnimation : Animation() {
    lateinit var view: View
    var startHeight = 0
    var targetHeight = 0

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime == 1f) {
            view.layoutParams.height = targetHeight
        } else {
            // Example: startHeight 200, targetHeight 50: at time 0.5 the height is 200 - 100 =
            // 100; at 0.9 it would be 20, so 50 is used.
            view.layoutParams.height = (
                    if (startHeight - (startHeight * interpolatedTime).toInt() > targetHeight) {
                        startHeight - (startHeight * interpolatedTime).toInt()
                    } else {
                        targetHeight
                    }
                    )
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}

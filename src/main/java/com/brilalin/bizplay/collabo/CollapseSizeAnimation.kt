/*
 * Shrinks a view's width (dimension 0) or height (dimension 1) from startSize toward targetSize,
 * never going below the target, and sets exactly the target on the last frame. Any other dimension
 * value changes no size but still requests layout. The view and sizes must be set before the
 * animation starts.
 */
package com.brilalin.bizplay.collabo

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseSizeAnimation : Animation() {
    lateinit var view: View
    var startSize = 0
    var targetSize = 0
    var dimension = 0

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val newDimension: Int
        if (interpolatedTime == 1f) {
            when (dimension) {
                0 -> {
                    view.layoutParams.width = targetSize
                }

                1 -> {
                    view.layoutParams.height = targetSize
                }
            }
        } else {
            // Example: startSize 300, targetSize 0: at time 0.25 this gives 300 - 75 = 225.
            newDimension = if (startSize - (startSize * interpolatedTime).toInt() > targetSize) {
                startSize - (startSize * interpolatedTime).toInt()
            } else {
                targetSize
            }
            when (dimension) {
                0 -> {
                    view.layoutParams.width = newDimension
                }

                1 -> {
                    view.layoutParams.height = newDimension
                }
            }
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}

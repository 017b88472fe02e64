/*
 * Sets the given view to GONE when an animator ends and then runs the optional endAction. The view
 * must be assigned before the animation ends.
 */
package com.brilalin.bizplay.collabo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutListener : AnimatorListenerAdapter() {
    lateinit var view: View
    var endAction: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        endAction?.invoke()
        super.onAnimationEnd(animation);
    }
}

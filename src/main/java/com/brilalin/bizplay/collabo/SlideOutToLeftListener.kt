/*
 * Animator listener whose start callback only calls the adapter's default and adds no behavior.
 */
package com.brilalin.bizplay.collabo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SlideOutToLeftListener : AnimatorListenerAdapter() {


    override fun onAnimationStart(animation: Animator) {

        super.onAnimationStart(animation);
    }
}

/*
 * Slides one view out of or into sight by loading a slide-down or slide-up animation resource and
 * changing the view's visibility around it. hide() and show() share the animating flag. The
 * listener callbacks set it when an animation starts and clear it when it ends, so a call made
 * while either animation runs does nothing. Both methods do nothing when the view is null.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brilalin.bizplay.collabo.R;

public class BottomMenuBarAnimation {

    private Context context;
    View view;
    /**
     * Only the animation listeners write this flag, so it stays false until the first animation
     * actually starts.
     */
    boolean animating = false;

    public BottomMenuBarAnimation(Context context, View view){
        this.context = context;
        this.view = view;
    }

    public void hide() {

        if ( this.view == null){
            return;
        }


        // A view that is INVISIBLE still counts as shown here, so hide() animates it and leaves it
        // GONE.
        if (animating == false && view.getVisibility() != View.GONE) {
            Animation translate=  AnimationUtils.loadAnimation(context, R.anim.bottom_slide_down_hide);
            translate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                    // Setting GONE when the animation starts makes a second hide() fail the
                    // visibility check at once.
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(translate);
        }


    }

    public void show() {

        if ( this.view == null){
            return;
        }


        if (animating == false && view.getVisibility() != View.VISIBLE) {
            // The view is made VISIBLE before the slide starts, since a GONE view does not
            // animate. The animating flag and the VISIBLE state block repeated show() calls.
            Animation translate=  AnimationUtils.loadAnimation(context, R.anim.bottom_slide_up_show);
            translate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.setVisibility(View.VISIBLE);
            view.startAnimation(translate);
        }


    }
}

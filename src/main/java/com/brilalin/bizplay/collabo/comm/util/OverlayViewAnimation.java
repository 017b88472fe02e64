/*
 * Slides a header view and a footer view out of sight while a ListView scrolls down and back in
 * while it scrolls up, judged by whether the first visible item position grew or shrank since the
 * last scroll callback. attachScrollListener has to be called once to wire this up; until then
 * nothing moves. Each view has its own in-progress flag so a new slide is ignored while one runs,
 * and either view may be null to animate only the other. Hiding sets the view GONE when the slide
 * ends, showing sets it VISIBLE when the slide starts.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.R;

public class OverlayViewAnimation {

    private Context context;
    private ListView listView;
    /**
     * True from animation start to end; while set, show and hide calls for the header are ignored,
     * so fast scrolling does not restart a running slide.
     */
    private boolean isHeaderAnimating = false;
    private boolean isFooterAnimating = false;
    private View headerView;
    private View footerView;


    public OverlayViewAnimation(Context context,
                                ListView listView,
                                View headerView,
                                View footerView){
        this.context = context;
        this.listView = listView;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    private void hideHeader(){
        if(headerView == null)
            return;
        // Skips when the view is already GONE or mid-animation, so repeated downward scroll
        // callbacks do not start another hide.
        if ( !isHeaderAnimating && headerView.getVisibility() != View.GONE) {
            Animation animation = AnimationUtils.loadAnimation( context, R.anim.slide_down_hide);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isHeaderAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view becomes GONE only after the slide finishes, so it stays drawn while
                    // sliding out.
                    isHeaderAnimating = false;
                    headerView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            headerView.startAnimation( animation);
        }
    }

    private void hideFooter(){
        if(footerView == null)
            return;
        if ( !isFooterAnimating && footerView.getVisibility() != View.GONE) {
            Animation animation = AnimationUtils.loadAnimation( context, R.anim.slide_up_hide);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isFooterAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isFooterAnimating = false;
                    footerView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            footerView.startAnimation( animation);
        }
    }

    private void showHeader(){
        if(headerView == null)
            return;
        // Skips when the view is already VISIBLE or mid-animation.
        if ( !isHeaderAnimating && headerView.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation( context, R.anim.slide_up_show);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isHeaderAnimating = true;
                    // Made visible as the slide begins, since a GONE view would not be drawn
                    // during the animation.
                    headerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isHeaderAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            headerView.startAnimation( animation);
        }
    }

    private void showFooter(){
        if(footerView == null)
            return;
        if ( !isFooterAnimating && footerView.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation( context, R.anim.slide_down_show);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isFooterAnimating = true;
                    // Made visible at the start for the same reason as the header.
                    footerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isFooterAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            footerView.startAnimation( animation);
        }
    }

    public void attachScrollListener() {
        // Replaces any scroll listener already set on the ListView, which holds only one.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Last seen first visible position, starting at 0 and kept per listener; only whole
            // item changes count, so scrolling within one item neither hides nor shows.
            int scrollPosition = 0;
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Compares ids so the callback acts only for the ListView this helper was built
                // with.
                if (view.getId() == listView.getId()) {
                    final int currentFirstVisibleItem = listView.getFirstVisiblePosition();

                    // Moving from item 3 to item 5 hides both views, going from 5 back to 4 shows
                    // them, and an unchanged position leaves them as they are.
                    if (currentFirstVisibleItem > scrollPosition) {
                        // DOWN
                        // this function will be called when onscroll down
                        hideFooter();
                        hideHeader();
                    } else if (currentFirstVisibleItem < scrollPosition) {
                        // UP
                        // this function will be called when onscroll up
                        showFooter();
                        showHeader();
                    }

                    scrollPosition = currentFirstVisibleItem;
                }
            }
        });
    }
}

package com.brilalin.bizplay.collabo.content.template.task;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;

import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Reports keyboard open and close on each layout pass. It compares the root view height with the
 * content height plus the system bars.
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /** The view that is used to calculate the keyboard visibility */
    private View contentView;

    /** Height difference, in pixels, above which the soft keyboard is considered visible */
    private static final int INVISIBLE_VIEW_SIZE_BY_PX = 200;

    /** A flag to save the keyboard visibility status */
    private boolean keyboardVisible = false;    
    
    private SoftKeyboardStateListener listener;
    
    private Activity activity;
    
    /** Register it on contentView's ViewTreeObserver to have it report to listener. */
    public SoftKeyboardStateWatcher(Activity activity, View contentView, SoftKeyboardStateListener listener) {
        this.activity = activity;
        this.contentView = contentView;
        this.listener = listener;
    }

    public interface SoftKeyboardStateListener {
        void onKeyboardOpened(int keyboardHeightInPx);
        void onKeyboardClosed();
    }

    @Override
    public void onGlobalLayout() {

        // Does nothing unless both listener and activity are set. Once they are, contentView must
        // also be non-null.
        if(listener == null || activity == null) {
            return;
        }

    		int contentHeight = contentView.getHeight();
    		
    		Resources resources = activity.getResources();
    		 
    		// 1. Add the height of the Navigation Bar, if possible.
    		int resourceId = resources.getIdentifier( "navigation_bar_height", "dimen", "android" );
    		if ( resourceId > 0 )
    			contentHeight += resources.getDimensionPixelSize( resourceId );
    		 
    		// 2. Add the height of the Status Bar, if possible.
    		resourceId = resources.getIdentifier( "status_bar_height", "dimen", "android" );
    		if ( resourceId > 0 )
    			contentHeight += resources.getDimensionPixelSize( resourceId );
    		 
    		// contentHeight now contains the "actual" full-window content height
    		int rootViewHeight = contentView.getRootView().getHeight();
    		// Example: root 1920, content 1000, navigation bar 120, status bar 60 gives 1920 -
    		// 1180 = 740. That is above 200, so the keyboard counts as open with height 740.
    		int heightDiff = rootViewHeight - contentHeight;
    		
    		PrintLog.printSingleLog("ttt", "onGlobalLayout // heightDiff >> "+heightDiff);
    		PrintLog.printSingleLog("ttt", "onGlobalLayout // INVISIBLE_VIEW_SIZE_BY_PX >> "+INVISIBLE_VIEW_SIZE_BY_PX);
    		PrintLog.printSingleLog("ttt", "onGlobalLayout // isSoftKeyboardVisible >> "+keyboardVisible);
    		
			// onKeyboardOpened fires on every layout pass while the difference stays above 200,
			// not once. onKeyboardClosed fires only on the change from visible. A difference of
			// exactly 200 changes nothing.
			if ( heightDiff > INVISIBLE_VIEW_SIZE_BY_PX ) {
				PrintLog.printSingleLog("ttt", "isSoftKeyboardVisible 11 >> "+true);
				keyboardVisible = true;
				listener.onKeyboardOpened(heightDiff);
			} else if(keyboardVisible && heightDiff < INVISIBLE_VIEW_SIZE_BY_PX){
				PrintLog.printSingleLog("ttt", "isSoftKeyboardVisible 22 >> "+false);
				keyboardVisible = false;
				listener.onKeyboardClosed();
			}else {
				PrintLog.printSingleLog("ttt", "isSoftKeyboardVisible 333 >> "+"else");
			}
    }
}

/*
 * A ScrollView that passes every scroll-offset change to one optional listener, giving new and old
 * offsets after the base class has handled it.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollChangeScrollView extends ScrollView {

	private ScrollChangeListener scrollListener;

	public interface ScrollChangeListener{
		void onScrolled(ScrollView v, int l, int t, int oldl, int oldt);
	}

	/**
	 * Only the two attribute-taking constructors exist, so the view is made by inflation or with
	 * an explicit AttributeSet.
	 */
	public ScrollChangeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// The listener is null until set; setting another replaces it, and null turns forwarding
		// off.
		if(scrollListener != null){
			scrollListener.onScrolled(this, l, t, oldl, oldt);
		}
	}

	public void setScrollChangedListener(ScrollChangeListener listener){
		this.scrollListener = listener;
	}


}

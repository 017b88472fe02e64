package com.brilalin.sws.comm.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable pictures: the pointer errors that a pinch inside a page can raise
 * while intercepting are ignored instead of crashing.
 */
public class HackyViewPager extends ViewPager
{
	public HackyViewPager( Context context )
	{
		super( context );
	}

	public HackyViewPager( Context context , AttributeSet attrs )
	{
		super( context , attrs );
	}

	@Override
	public boolean onInterceptTouchEvent( MotionEvent ev )
	{
		try
		{
			return super.onInterceptTouchEvent( ev );
		}
		catch ( IllegalArgumentException e )
		{
			return false;
		}
	}
}

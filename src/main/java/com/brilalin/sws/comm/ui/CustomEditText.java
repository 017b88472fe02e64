package com.brilalin.sws.comm.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that reports touches on its compound drawables (e.g. a clear icon on the right).
 */
public class CustomEditText extends AppCompatEditText
{
	public interface DrawableClickListener
	{
		enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT }

		void onClick( DrawablePosition target );
	}

	private DrawableClickListener clickListener;

	public CustomEditText( Context context )
	{
		super( context );
	}

	public CustomEditText( Context context , AttributeSet attrs )
	{
		super( context , attrs );
	}

	public CustomEditText( Context context , AttributeSet attrs , int defStyleAttr )
	{
		super( context , attrs , defStyleAttr );
	}

	public void setDrawableClickListener( DrawableClickListener listener )
	{
		clickListener = listener;
	}

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		if ( clickListener != null && event.getAction() == MotionEvent.ACTION_UP )
		{
			// compound drawables are left, top, right, bottom
			Drawable[] drawables = getCompoundDrawables();
			int x = ( int ) event.getX();
			int y = ( int ) event.getY();
			if ( drawables[ 2 ] != null && x >= getWidth() - getPaddingRight() - drawables[ 2 ].getBounds().width() )
			{
				clickListener.onClick( DrawableClickListener.DrawablePosition.RIGHT );
				return true;
			}
			if ( drawables[ 0 ] != null && x <= getPaddingLeft() + drawables[ 0 ].getBounds().width() )
			{
				clickListener.onClick( DrawableClickListener.DrawablePosition.LEFT );
				return true;
			}
			if ( drawables[ 1 ] != null && y <= getPaddingTop() + drawables[ 1 ].getBounds().height() )
			{
				clickListener.onClick( DrawableClickListener.DrawablePosition.TOP );
				return true;
			}
			if ( drawables[ 3 ] != null && y >= getHeight() - getPaddingBottom() - drawables[ 3 ].getBounds().height() )
			{
				clickListener.onClick( DrawableClickListener.DrawablePosition.BOTTOM );
				return true;
			}
		}
		return super.onTouchEvent( event );
	}
}

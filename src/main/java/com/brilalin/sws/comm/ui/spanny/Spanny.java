package com.brilalin.sws.comm.ui.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A SpannableStringBuilder that starts with a text carrying the given spans.
 */
public class Spanny extends SpannableStringBuilder
{
	public Spanny( CharSequence text , Object... spans )
	{
		super( text == null ? "" : text );
		for ( Object span : spans )
			setSpan( span , 0 , length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
	}

	@Override
	public Spanny append( CharSequence text )
	{
		super.append( text == null ? "" : text );
		return this;
	}
}

package com.brilalin.sws.comm.tx.push;

/**
 * Push handling constants shared by the push screens.
 */
public class PushTran
{
	/** Log tag of the push handling. */
	public static final String TAG = "PushTran";
}

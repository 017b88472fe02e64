package com.brilalin.sws.comm.tx;

/**
 * One field of a message layout: its JSON key and a label for reading the layout.
 */
public class TxField
{
	private String mId;			// JSON key
	private String mName;		// label

	public TxField( String id , String name )
	{
		mId = id;
		mName = name;
	}

	public String getId()
	{
		return mId;
	}

	public String getName()
	{
		return mName;
	}
}

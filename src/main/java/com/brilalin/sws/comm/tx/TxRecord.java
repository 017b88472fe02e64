package com.brilalin.sws.comm.tx;

import java.util.ArrayList;

/**
 * The layout of a message: its fields in the order they were added.
 */
public class TxRecord
{
	private ArrayList<TxField> mFields = new ArrayList<TxField>();

	/**
	 * Adds a field and returns its index, which getField takes.
	 */
	public int addField( TxField field )
	{
		mFields.add( field );
		return mFields.size() - 1;
	}

	public TxField getField( int index )
	{
		return mFields.get( index );
	}

	public int getFieldCount()
	{
		return mFields.size();
	}
}

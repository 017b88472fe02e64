package com.brilalin.sws.comm.tx;

import android.content.Context;

import com.brilalin.sws.comm.util.BizException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Base of every TX_* message. A subclass sets mTxNo, fills mLayout with its fields, then calls
 * initSendMessage (a request) or initRecvMessage (a response or one of its records).
 * A request is a map from field key to value, sent as REQ_DATA by ComTran.
 * A response is a JSON array of rows (RESP_DATA, or a nested *_REC list) read through a cursor:
 * getString reads the row at the cursor, and moveFirst/moveNext/isEOR walk the rows.
 */
public class TxMessage
{
	protected Context mContext;
	protected String mTxNo;							// transaction code
	protected TxRecord mLayout;						// fields of this message
	protected HashMap<String, Object> mSendMessage;	// request values by field key
	protected JSONArray mRecvMessage = new JSONArray();	// received rows
	protected int mCursor = 0;						// current row

	/**
	 * Starts the request with every layout field present as an empty string, so the server gets
	 * each key even when no setter was called.
	 */
	protected void initSendMessage( Context context , String key ) throws BizException
	{
		if ( mLayout == null )
			throw new BizException( "no layout for " + key );
		mContext = context;
		mSendMessage = new HashMap<String, Object>();
		for ( int i = 0; i < mLayout.getFieldCount(); i++ )
			mSendMessage.put( mLayout.getField( i ).getId() , "" );
	}

	public HashMap<String, Object> getSendMessage()
	{
		return mSendMessage;
	}

	/**
	 * Takes the received data: a JSONArray of rows, a single JSONObject row, or their text.
	 * Anything else (null included) gives no rows.
	 */
	protected void initRecvMessage( Context context , Object recvMessage , String txNo ) throws JSONException
	{
		mContext = context;
		mRecvMessage = toRows( recvMessage );
		mCursor = 0;
	}

	private static JSONArray toRows( Object data ) throws JSONException
	{
		if ( data instanceof String )
		{
			String text = ( ( String ) data ).trim();
			if ( text.startsWith( "[" ) )
				data = new JSONArray( text );
			else if ( text.startsWith( "{" ) )
				data = new JSONObject( text );
		}
		if ( data instanceof JSONArray )
			return ( JSONArray ) data;
		JSONArray rows = new JSONArray();
		if ( data instanceof JSONObject )
			rows.put( data );
		return rows;
	}

	private JSONObject currentRow()
	{
		if ( mCursor < 0 || mCursor >= mRecvMessage.length() )
			return null;
		return mRecvMessage.optJSONObject( mCursor );
	}

	/**
	 * The value of key in the current row as text; "" when there is no row, no key or a JSON null.
	 */
	public String getString( String key ) throws JSONException
	{
		JSONObject row = currentRow();
		if ( row == null || row.isNull( key ) )
			return "";
		return row.optString( key , "" );
	}

	/**
	 * The nested record (a JSON array of rows) under key in the current row, for a *_REC class to
	 * wrap; an empty array when it is absent.
	 */
	public Object getRecord( String key ) throws JSONException
	{
		JSONObject row = currentRow();
		if ( row == null || row.isNull( key ) )
			return new JSONArray();
		return toRows( row.get( key ) );
	}

	/** Number of received rows. */
	public int getLength()
	{
		return mRecvMessage.length();
	}

	public void moveFirst()
	{
		mCursor = 0;
	}

	public void moveNext()
	{
		mCursor++;
	}

	public void movePrev()
	{
		mCursor--;
	}

	public void moveLast()
	{
		mCursor = mRecvMessage.length() - 1;
	}

	/** True once the cursor has passed the last row (at once when there are none). */
	public boolean isEOR()
	{
		return mCursor >= mRecvMessage.length();
	}
}

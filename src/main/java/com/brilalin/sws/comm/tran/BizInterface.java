package com.brilalin.sws.comm.tran;

/**
 * Callbacks of a transaction. Each receives the transaction code it belongs to.
 */
public interface BizInterface
{
	/** A request is about to be sent. */
	void msgTrSend( String trCode );

	/** The reply arrived; result is the RESP_DATA array of the reply. */
	void msgTrRecv( String trCode , Object result );

	/** The server answered with an error the user has confirmed. */
	void msgTrError( String trCode );

	/** The request was cancelled or never reached the server. */
	void msgTrCancel( String trCode );
}

/*
 * Holds one process-wide Otto Bus for chatting events; the class cannot be instantiated.
 */
package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;

public final class ChattingProvider {

	private static final Bus bus = new Bus();

	private ChattingProvider() {
		// No instances.
	}

	public static Bus getBus() {
		return bus;
	}
}

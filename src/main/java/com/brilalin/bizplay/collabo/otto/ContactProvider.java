/*
 * Holds one process-wide Otto Bus for contact events, separate from the other buses.
 */
package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;

public final class ContactProvider {

	private static final Bus bus = new Bus();

	private ContactProvider() {
		// No instances.
	}

	public static Bus getBus() {
		return bus;
	}
}

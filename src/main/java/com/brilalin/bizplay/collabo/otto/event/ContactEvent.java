/*
 * Event object carrying a single selected flag, false by default, with only a setter.
 */
package com.brilalin.bizplay.collabo.otto.event;

public class ContactEvent {

	private boolean selected = false;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

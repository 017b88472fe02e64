/*
 * Carries chat state posted on an Otto bus: visible, enabled and urgent flags plus a title and
 * message. Each field starts at false or an empty string, so a fresh event never returns null from
 * its getters.
 */
package com.brilalin.bizplay.collabo.otto.event;

public class ChattingEvent {

	private boolean visible = false;
	private boolean enabled = false;
	private String title = "";
	private String message = "";
	private boolean urgent = false;

	public String getTitle() {
		return this.title;
	}

	public String getMessage() {
		return this.message;
	}

	
	public boolean isVisible() {
		return visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isUrgent() {
		return this.urgent;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrgent(boolean urgent) {
		this.urgent = urgent;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

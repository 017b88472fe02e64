/*
 * Carries one place suggestion as its id, secondary text and full text; toString returns the full
 * text, so list adapters that render items by toString show the whole place description.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.model;

public class PlaceAutocomplete {
	public CharSequence placeId;
	public CharSequence secondaryText;
	public CharSequence fullText;

	public PlaceAutocomplete(CharSequence placeId, CharSequence secondaryText, CharSequence fullText) {
		this.placeId = placeId;
		this.secondaryText = secondaryText;
		this.fullText = fullText;
	}

	public String getFullText() {
		return fullText.toString();
	}

	public String getSecondaryText() {
		return secondaryText.toString();
	}

	@Override
	public String toString() {
		return fullText.toString();
	}
}

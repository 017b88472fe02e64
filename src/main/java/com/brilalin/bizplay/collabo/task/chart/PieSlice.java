/*
 * Holds one pie-chart slice's numeric value, its fill color and the drawing objects for its
 * outline and hit area. The darker shadow color is worked out from the fill color on first request
 * and then reused.
 */
package com.brilalin.bizplay.collabo.task.chart;

import android.graphics.Path;
import android.graphics.Region;

public class PieSlice {

	/**
	 * Final, and handed out as the live objects, so callers fill this path and region in place
	 * rather than replacing them.
	 */
	private final Path path = new Path();
	private final Region region = new Region();

	private int color = 0xFF33B5E5;
	/**
	 * -1 marks "not yet computed"; the first getShadowColor call replaces it with a darkened copy
	 * of the current color.
	 */
	private int shadowColor = -1;

	private float value;

	private float labelX;
	private float labelY;

	public int getColor() {
		return color;
	}

	public float getLabelY() {
		return labelY;
	}

	public float getLabelX() {
		return labelX;
	}

	public Path getPath() {
		return path;
	}

	public Region getRegion() {
		return region;
	}

	/**
	 * A darker color for the shadow, computed once from the slice color.
	 */
	public int getShadowColor() {
		if (-1 == shadowColor) {
			shadowColor = Utils.darkenColor(color);
		}
		return shadowColor;
	}

	public float getValue() {
		return value;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setValue(float value) {
		this.value = value;
	}

}

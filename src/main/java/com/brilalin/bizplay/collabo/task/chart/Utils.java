/*
 * Darkens a packed color by scaling its HSV brightness while keeping hue and saturation.
 */
package com.brilalin.bizplay.collabo.task.chart;

import android.graphics.Color;

public class Utils {

	public static int darkenColor(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Cuts brightness by a fifth, e.g. a value of 1.0 becomes 0.8.
		hsv[2] *= 0.8f; // value component
		color = Color.HSVToColor(hsv);
		return color;
	}
}

/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.brilalin.bizplay.collabo.comm.util;

public class BitmapUtil {
}

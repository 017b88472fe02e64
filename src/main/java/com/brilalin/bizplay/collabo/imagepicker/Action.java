/*
 * Declares an empty class with no fields or methods.
 */
package com.brilalin.bizplay.collabo.imagepicker;

public class Action {
}

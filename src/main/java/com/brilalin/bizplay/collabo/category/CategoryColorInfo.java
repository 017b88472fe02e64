/*
 * Declares an empty class that holds no fields or methods.
 */
package com.brilalin.bizplay.collabo.category;

public class CategoryColorInfo {
}

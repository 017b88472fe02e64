/*
 * Declares an empty public class with no fields, constructors beyond the default, or methods.
 */
package com.brilalin.bizplay.collabo;

public class BR {
}

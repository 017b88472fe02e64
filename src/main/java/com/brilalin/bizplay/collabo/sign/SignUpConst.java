/*
 * Declares an empty class that holds no constants, fields or methods.
 */
package com.brilalin.bizplay.collabo.sign;

public class SignUpConst{
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.mitalio.pick;

public class Action {

}

/*
 * Declares an empty utility class with no fields or methods.
 */
package com.brilalin.bizplay.collabo.comm.util;

public class NotificatoinUtil {
}

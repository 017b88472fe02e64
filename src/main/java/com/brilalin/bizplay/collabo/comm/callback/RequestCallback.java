/*
 * Declares an empty interface with no methods, used as a parameter type by FileUploadCallback.
 */
package com.brilalin.bizplay.collabo.comm.callback;

public interface RequestCallback {
}

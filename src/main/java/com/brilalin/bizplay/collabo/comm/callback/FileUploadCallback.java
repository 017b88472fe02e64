/*
 * Reports finished uploads as image and file JSON arrays, and relays received results by
 * transaction code.
 */
package com.brilalin.bizplay.collabo.comm.callback;

import org.json.JSONArray;

public interface FileUploadCallback {
    void onUploadComplete(JSONArray imgList, JSONArray fileList, RequestCallback requestCallback);
    void msgTrRecv(String trcode, Object object);
}

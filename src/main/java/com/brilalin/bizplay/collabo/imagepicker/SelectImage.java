/*
 * Holds the file path of one image.
 */
package com.brilalin.bizplay.collabo.imagepicker;

public class SelectImage {

    public String path;

    public SelectImage(String path) {
        this.path = path;
    }
}

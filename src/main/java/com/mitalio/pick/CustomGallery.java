package com.mitalio.pick;

/**
 * One gallery entry. GalleryAdapter toggles the selection flag.
 */
public class CustomGallery {
    /** The image file path. **/
    public String path;

    /** Whether the image is selected. **/
    public boolean isSeleted = false;

}

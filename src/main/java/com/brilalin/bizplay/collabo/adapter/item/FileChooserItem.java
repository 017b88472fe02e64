/*
 * Holds one File in a file chooser list, with flags for whether it is a directory and whether it
 * is selected.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import java.io.File;

public class FileChooserItem {
    private File file;
    private boolean selected;
    private boolean directory;

    /**
     * The no-argument constructor leaves file null and both flags false, so getFile can return
     * null.
     */
    public FileChooserItem(){

    }

    public FileChooserItem( File file, boolean directory ){
      this.file = file;
      this.directory = directory;
      this.selected = false;
    }

    public File getFile(){
        return file;
    }

    public boolean isSelected(){
        return selected;
    }

    public boolean isDirectory(){
        return directory;
    }

    public void setSelected( boolean selected ){
        this.selected = selected;
    }
}

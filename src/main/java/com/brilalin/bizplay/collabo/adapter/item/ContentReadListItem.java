/*
 * Plain holder for the url, thumbnail, type, name and memo of one content entry, each with a
 * getter and a setter.
 */
package com.brilalin.bizplay.collabo.adapter.item;

public class ContentReadListItem {
    /**
     * No field has an initial value, so every getter returns null until its setter has run.
     */
    private String url;
    private String thumbnail;
    private String type;
    private String name;
    private String memo;

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}

/*
 * Plain holder for one content entry with eight string fields, all null until set. Only url,
 * thumbnail, type, name and memo can be read back.
 */
package com.brilalin.bizplay.collabo.adapter.item;

public class ContentEmtListItem {
    private String url;
    private String date;
    private String thumbnail;
    private String type;
    private String size;
    private String name;
    private String path;
    /**
     * date, size, path and owner have setters but no getters here, so values stored in them are
     * kept on the object and not read back through this class.
     */
    private String owner;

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

    public void setDate(String date) {
        this.date = date;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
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

    public void setOwner(String owner) {
        this.owner = owner;
    }
}

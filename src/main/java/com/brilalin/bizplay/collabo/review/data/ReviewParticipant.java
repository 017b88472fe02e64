/*
 * Holds one review row as strings, all empty by default, plus an expanded flag. The list adapter
 * sets that flag when the user opens the full text. pointCount is kept as text and parsed by the
 * adapter. position and detail have setters but no getters, so they are written here but never
 * read back.
 */
package com.brilalin.bizplay.collabo.review.data;

public class ReviewParticipant {
    private String company = "";
    private String name = "";
    private String position = "";

    private String photoUrl = "";
    private String detail = "";
    private String pointCount = "";
    private String content = "";

    /**
     * False by default so every row starts collapsed to five lines. Only the adapter's more click
     * sets it to true.
     */
    private boolean expanded = false;

    public ReviewParticipant() {
    }

    public String getCompany() {
        return company;
    }

    public String getContent() {
        return content;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPointCount() {
        return pointCount;
    }

    public String getName() {
        return name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPointCount(String pointCount) {
        this.pointCount = pointCount;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }
}

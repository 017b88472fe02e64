package com.brilalin.bizplay.collabo.comm.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A link preview card: read from a web page (GetLinkPreviewDataFromWebProgram), sent with a post
 * and read back from the post's PREVIEW_* fields. Saved in post drafts, so also Serializable.
 * The screens call the same fields under the names of the server fields and of the page tags.
 */
public class LinkPreviewData implements Parcelable, Serializable {

    public static final Parcelable.Creator<LinkPreviewData> CREATOR = new Parcelable.Creator<LinkPreviewData>() {
        @Override
        public LinkPreviewData createFromParcel(Parcel source) {
            return new LinkPreviewData(source);
        }

        @Override
        public LinkPreviewData[] newArray(int size) {
            return new LinkPreviewData[size];
        }
    };

    private String type = "";
    private String gb = "";
    private String link = "";
    private String title = "";
    private String contents = "";
    private String image = "";
    private String imageSize = "";
    private String video = "";
    private String site = "";

    public LinkPreviewData() {
    }

    private LinkPreviewData(Parcel in) {
        type = in.readString();
        gb = in.readString();
        link = in.readString();
        title = in.readString();
        contents = in.readString();
        image = in.readString();
        imageSize = in.readString();
        video = in.readString();
        site = in.readString();
    }

    /** The link, empty when the post has no preview. */
    public String getPreviewValue() { return link; }

    public String getPreviewType() { return type; }
    public String getType() { return type; }
    public void setPreviewType(String type) { this.type = type; }
    public void setType(String type) { this.type = type; }

    public void setPreviewGb(String gb) { this.gb = gb; }

    public String getPreviewLink() { return link; }
    public String getLink() { return link; }
    public String getUrl() { return link; }
    public void setPreviewLink(String link) { this.link = link; }
    public void setUrl(String link) { this.link = link; }

    public String getPreviewTitle() { return title; }
    public String getTitle() { return title; }
    public void setPreviewTtl(String title) { this.title = title; }
    public void setTitle(String title) { this.title = title; }

    public String getPreviewContents() { return contents; }
    public String getDescription() { return contents; }
    public void setPreviewCntn(String contents) { this.contents = contents; }
    public void setDescription(String contents) { this.contents = contents; }

    public String getPreviewImage() { return image; }
    public String getImage() { return image; }
    public String getImageUrl() { return image; }
    public void setPreviewImg(String image) { this.image = image; }
    public void setImageUrl(String image) { this.image = image; }

    public String getImageSize() { return imageSize; }
    public void setImageSize(String imageSize) { this.imageSize = imageSize; }

    public String getPreviewVideo() { return video; }
    public String getVideo() { return video; }
    public void setPreviewVideo(String video) { this.video = video; }
    public void setVideoUrl(String video) { this.video = video; }

    /** The site's host name, taken from the link when no site was given. */
    public String getPreviewSite() {
        if (TextUtils.isEmpty(site) && !TextUtils.isEmpty(link)) {
            String host = Uri.parse(link).getHost();
            return host == null ? "" : host;
        }
        return site;
    }

    public String getDomain() { return getPreviewSite(); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(gb);
        dest.writeString(link);
        dest.writeString(title);
        dest.writeString(contents);
        dest.writeString(image);
        dest.writeString(imageSize);
        dest.writeString(video);
        dest.writeString(site);
    }
}

/*
 * Describes one photo or file attachment for lists and uploads, and crosses Android components as
 * a Parcelable; it also declares Serializable. writeToParcel and CREATOR pass the thumbnail bitmap
 * and eight strings in one fixed order. count, owner, memo, selected and the fields under the
 * existing comment are not carried, so a rebuilt item has their defaults. The alias setters at the
 * bottom write into the fields above, several of them into the same field, so the order of calls
 * decides which value is kept.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PhotoFileItem implements Parcelable, Serializable {

	private String url = "";
	private String owner = "";
	private String thumbUrl = "";
	private String mimeType = "";
    private int count = 0;
    private String extension = "";

    private String name = "";
    private String path = "";
    
    private boolean selected = false;

    /**
     * Only a parcel fills this; no setter assigns it, so getThumbnail and getBitmap return null on
     * a newly built item.
     */
    private Bitmap thumbnail = null;

    private String size = "";
    private String date = "";

    private String memo = "";

    public void setMimeType(String mimeType) {
    	this.mimeType = mimeType;
	}

    public void setSize(String size) {
        this.size = size;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
	public int describeContents() {
		return 0;
	}

	public String getMimeType() {
		return mimeType;
	}

    @Deprecated
	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public String getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public String getDate() {
		return date;
	}

    public int getCount() {
        return count;
    }

	public String getMemo() {
		return memo;
	}

	public String getOwner() {
		return owner;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public static final Creator<PhotoFileItem> CREATOR = new Creator<PhotoFileItem>() {
		@Override
		public PhotoFileItem createFromParcel(Parcel in) {
			PhotoFileItem item = new PhotoFileItem();

			// readValue with the Bitmap class loader pairs with the writeValue that puts the
			// bitmap first. A null bitmap is written and read back as null.
			item.thumbnail = (Bitmap)in.readValue(Bitmap.class.getClassLoader());
			item.name = in.readString();
			item.path = in.readString();
			item.extension = in.readString();
			item.mimeType = in.readString();
			item.size = in.readString();
			item.date = in.readString();
			item.url = in.readString();
			item.thumbUrl = in.readString();

			return item;
		}

		@Override
		public PhotoFileItem[] newArray(int size) {
			return new PhotoFileItem[size];
		}
	};

    @Override
	public void writeToParcel(Parcel dest, int flags) {
		// The bitmap goes first and the strings follow in the order CREATOR reads them. Changing
		// one side alone misaligns every later field.
		dest.writeValue(thumbnail);
		dest.writeString(name);
		dest.writeString(path);
		dest.writeString(extension);
		dest.writeString(mimeType);
		dest.writeString(size);
		dest.writeString(date);
		dest.writeString(url);
		dest.writeString(thumbUrl);
	}

	public String getExtension() {
		return extension;
	}

	public String getPath() {
		return path;
	}

    // The post and reply screens name these fields in their own way. owner is where the
    // upload reads the picture, name the file path, extension the file name (the upload takes it as
    // the mime type), mimeType the stored ATCH_SRNO.
    private int localId = 0;
    private boolean localFile = false;
    private boolean newFile = true;
    private String fileKey = "";
    private String restrictYn = "N";
    private String fileType = "";

    /**
     * Sets both owner and thumbUrl. A later setImageUrl can then replace only the thumbnail
     * address, and setFileUrl leaves it alone because thumbUrl is no longer empty.
     */
    public void setImageUri(String imageUri) { this.owner = imageUri; this.thumbUrl = imageUri; }
    public String getImageUri() { return owner; }
    public void setImageUrl(String imageUrl) { this.thumbUrl = imageUrl; }
    public String getImageUrl() { return thumbUrl; }
    /**
     * setThumbnailUrl and setThumbnailUri both write path, so whichever runs last wins.
     */
    public void setThumbnailUrl(String thumbnailUrl) { this.path = thumbnailUrl; }
    public void setThumbnailUri(String thumbnailUri) { this.path = thumbnailUri; }
    /** The local file: the upload reads the picture from this path. */
    public void setFilePath(String filePath) {
        // name is also the field setFileUrl writes, and owner is also set by setImageUri, so the
        // later of these calls decides the stored value.
        this.name = filePath;
        owner = filePath;
    }
    public void setFileName(String fileName) { this.extension = fileName; }
    public void setFileSize(String fileSize) { this.date = fileSize; }
    /** A stored file's id; a photo with one is already on the server and is not uploaded again. */
    public void setFileId(String fileId) { this.url = fileId; if (!fileId.isEmpty()) this.mimeType = fileId; }
    /**
     * thumbUrl is filled only when no image address is set yet. For example, after
     * setImageUri("a") a later setFileUrl("b") changes name to "b" but thumbUrl stays "a".
     */
    public void setFileUrl(String fileUrl) { this.name = fileUrl; if (thumbUrl.isEmpty()) thumbUrl = fileUrl; }
    public void setFileType(String fileType) { this.fileType = fileType; }
    /**
     * Fills owner only while it is still empty, so it never replaces a value from setImageUri or
     * setFilePath called earlier. If it runs first, either of those overwrites it.
     */
    public void setOriginalUri(String originalUri) { if (owner.isEmpty()) this.owner = originalUri; }
    public void setFileKey(String fileKey) { this.fileKey = fileKey; }
    /**
     * Writes mimeType, the same field setFileId fills when its id is non-empty, so the later of
     * the two calls wins.
     */
    public void setAttachSrno(String attachSrno) { this.mimeType = attachSrno; }
    public void setDescription(String description) { this.memo = description; }
    public void setLocalFile(boolean localFile) { this.localFile = localFile; }
    public void setNewFile(boolean newFile) { this.newFile = newFile; }
    /**
     * setLocalId and setId share localId, and both restriction pairs share restrictYn, so a value
     * set under one name is read back under the other.
     */
    public void setLocalId(int localId) { this.localId = localId; }
    public int getLocalId() { return localId; }
    public void setId(int id) { this.localId = id; }
    public int getId() { return localId; }
    public void setRestrictYn(String restrictYn) { this.restrictYn = restrictYn; }
    public String getRestrictYn() { return restrictYn; }
    public void setRestrictionYn(String restrictionYn) { this.restrictYn = restrictionYn; }
    public String getRestrictionYn() { return restrictYn; }
    /**
     * Returns the same bitmap as getThumbnail, which is null unless the item came from a parcel.
     */
    public Bitmap getBitmap() { return thumbnail; }
}

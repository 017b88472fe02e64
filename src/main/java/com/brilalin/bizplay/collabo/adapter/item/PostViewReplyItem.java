/*
 * Holds one reply on a post and passes it between components as a Parcelable. An item is built in
 * one of three ways: from a JSON object through parseFields, from a transaction result record
 * through the static fillReplies, or bare from three serial numbers. Each item carries two pairs
 * of attachment lists, ATCH_REC with IMG_ATCH_REC and REMARK_ATCH_REC with REMARK_IMG_ATCH_REC.
 * parseFields fills both pairs, while fillReplies sets only the first. equals matches on the
 * project, post and reply serial numbers.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_R101_RES_ATCH_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_R101_RES_IMG_ATCH_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostViewReplyItem extends ReceiveJsonObject implements Parcelable {

	private String colaboSrno;
	private String colaboCommtSrno;
	private String colaboRemarkSrno;
	private String rgsrId;
	private String rgsrNm;
	private String cntn;
	private String rgsnDttm;
	private String edtrDttm;
	private String prflPhtg;
	private String selfYn;
	private String emtSelfYn;
	private String emtCnt;
	/**
	 * Stored as "Y" or "N", and isItem() is true only for an exact "Y". The default "Y" stays for
	 * the no-argument and fillReplies items, while parseFields overwrites it with IS_ITEM.
	 */
	private String isItem = "Y";
	private ArrayList<AttachFileItem> attachFiles = new ArrayList<AttachFileItem>();
	private ArrayList<AttachImageFileItem> attachImageFiles = new ArrayList<AttachImageFileItem>();

	private ArrayList<AttachFileItem> remarkAttachFiles = new ArrayList<AttachFileItem>();
	private ArrayList<AttachImageFileItem> remarkAttachImageFiles = new ArrayList<AttachImageFileItem>();

	public PostViewReplyItem() {
		super();
	}

	/**
	 * parseFields runs right after the superclass takes the object, so a JSONException from a
	 * nested record aborts construction.
	 */
	public PostViewReplyItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		this.parseFields();
	}


	/**
	 * Sets only the three serial numbers compared by equals; the other strings stay null and all
	 * four attachment lists are empty.
	 */
	public PostViewReplyItem(String srno, String commt_srno, String remark_srno) {
		this.isItem = "Y";
		this.colaboSrno = srno;
		this.colaboCommtSrno = commt_srno;
		this.colaboRemarkSrno = remark_srno;
	}

	/**
	 * 댓글 조회 결과 레코드로 items 를 채우고, 받은 댓글 번호를 notLoadContentsRemarkSrnoList 에 모은다.
	 */
	public static void fillReplies(List<PostViewReplyItem> items, TX_COLABO2_REMARK_R101_RES_REC1 tx_res_rec, ArrayList notLoadContentsRemarkSrnoList) throws JSONException {

		// A null list is allowed and skipped; otherwise it is emptied first, so it ends up holding
		// only the serial numbers from this call's records.
		if(notLoadContentsRemarkSrnoList != null) {
			notLoadContentsRemarkSrnoList.clear();
		}

		// The record cursor runs from the last row back to the first while each item is inserted
		// at index 0, so rows A, B, C give items in order A, B, C ahead of the items already held.
		// For example, starting from [X], the result is [A, B, C, X].
		tx_res_rec.moveLast();
		for (int i = 0; i < tx_res_rec.getLength(); i++) {

			PostViewReplyItem data = new PostViewReplyItem();

			data.setColaboSrno(tx_res_rec.getColaboSrno());
			data.setColaboCommtSrno(tx_res_rec.getColaboCommtSrno());
			data.setColaboRemarkSrno(tx_res_rec.getColaboRemarkSrno());
			data.setRgsrId(tx_res_rec.getRgsrId());
			data.setRgsrNm(tx_res_rec.getRgsrNm());
			data.setCntn(tx_res_rec.getCntn());
			data.setRgsnDttm(tx_res_rec.getRgsnDttm());
			data.setEdtrDttm(tx_res_rec.getEdtrDttm());
			data.setPrflPhtg(tx_res_rec.getPrflPhtg());
			data.setSelfYn(tx_res_rec.getSelfYn());
			data.setEmtSelfYn(tx_res_rec.getEmtSelfYn());
			data.setEmtCnt(tx_res_rec.getEmtCnt());

			if(notLoadContentsRemarkSrnoList != null) {
				// Because the walk runs backward, the serial numbers are collected last row first:
				// rows A, B, C add C, B, A.
				notLoadContentsRemarkSrnoList.add(tx_res_rec.getColaboRemarkSrno());
			}

			// 첨부파일
			TX_COLABO2_REMARK_R101_RES_ATCH_REC tx_res_atch_rec = tx_res_rec.getAtchRec();
			ArrayList<AttachFileItem> attachFiles = new ArrayList<AttachFileItem>();
			// Rewinds the attachment cursor of the current row so its files are read from the
			// first one; the image records below do the same.
			tx_res_atch_rec.moveFirst();
			for (int j = 0; j < tx_res_atch_rec.getLength(); j++) {
				AttachFileItem attachItem = new AttachFileItem();
				attachItem.setAttachSerialNo(tx_res_atch_rec.getAtchSrno());
				attachItem.setAttachUrl(tx_res_atch_rec.getAtchUrl());
				// Only an exact "Y" from getCloudYn marks the file as cloud-stored; null, "N" or
				// "y" give false.
				attachItem.setCloudStored("Y".equals(tx_res_atch_rec.getCloudYn()));
				attachItem.setFileName(tx_res_atch_rec.getFileName());
				attachItem.setFileSize(tx_res_atch_rec.getFileSize());
				attachItem.setExpiryYn(tx_res_atch_rec.getExpryYn());
				attachFiles.add(attachItem);
				tx_res_atch_rec.moveNext();
			}
			data.setAttachFiles(attachFiles);

			// 첨부 이미지
			TX_COLABO2_REMARK_R101_RES_IMG_ATCH_REC tx_res_img_atch_rec = tx_res_rec.getImgAtchRec();
			ArrayList<AttachImageFileItem> attachImageFiles = new ArrayList<AttachImageFileItem>();
			tx_res_img_atch_rec.moveFirst();
			for (int j = 0; j < tx_res_img_atch_rec.getLength(); j++) {
				AttachImageFileItem attachImageItem = new AttachImageFileItem();
				attachImageItem.setAttachSerialNo(tx_res_img_atch_rec.getAtchSrno());
				attachImageItem.setAttachUrl(tx_res_img_atch_rec.getAtchUrl());
				attachImageItem.setCloudStored("Y".equals(tx_res_img_atch_rec.getCloudYn()));
				// Image file names come from getOrcpFileNm, not from getFileName as for the plain
				// attachments above.
				attachImageItem.setFileName(tx_res_img_atch_rec.getOrcpFileNm());
				attachImageItem.setThumbnailPath(tx_res_img_atch_rec.getThumImgPath());
				attachImageItem.setOutputSequence(tx_res_img_atch_rec.getOtptSqnc());
				attachImageItem.setExpiryYn(tx_res_img_atch_rec.getExpryYn());
				attachImageFiles.add(attachImageItem);
				tx_res_img_atch_rec.moveNext();
			}
			data.setAttachImageFiles(attachImageFiles);

			items.add(0, data);
			// movePrev comes last so that the next pass reads the row before this one.
			tx_res_rec.movePrev();
		}

	}

	/**
	 * Fills every field from the JSON held by the superclass, including isItem from IS_ITEM. It
	 * replaces all four attachment lists with new ones, so repeated calls do not append.
	 */
	public void parseFields() throws JSONException {
		isItem = getString("IS_ITEM");
		colaboSrno = getString("COLABO_SRNO");
		colaboCommtSrno = getString("COLABO_COMMT_SRNO");
		colaboRemarkSrno = getString("COLABO_REMARK_SRNO");
		rgsrId = getString("RGSR_ID");
		rgsrNm = getString("RGSR_NM");
		cntn = getString("CNTN");
		rgsnDttm = getString("RGSN_DTTM");
		edtrDttm = getString("EDTR_DTTM");
		prflPhtg = getString("PRFL_PHTG");
		selfYn = getString("SELF_YN");
		emtSelfYn = getString("EMT_SELF_YN");
		emtCnt = getString("EMT_CNT");
		
		// 첨부파일
		attachFiles = new ArrayList<AttachFileItem>();
		JSONArray jarrAttachFiles = getJsonArray("ATCH_REC");
		for (int i = 0; i < jarrAttachFiles.length(); i++) {
			attachFiles.add(new AttachFileItem(jarrAttachFiles.getJSONObject(i)));
		}
		
		// 첨부이미지
		attachImageFiles = new ArrayList<AttachImageFileItem>();
		JSONArray jarrAttachImageFiles = getJsonArray("IMG_ATCH_REC");
		for (int i = 0; i < jarrAttachImageFiles.length(); i++) {
			attachImageFiles.add(new AttachImageFileItem(jarrAttachImageFiles.getJSONObject(i)));
		}


		// The REMARK_ lists are a second pair kept apart from the two above; only this method and
		// the Parcel methods set them.
		remarkAttachFiles = new ArrayList<AttachFileItem>();
		JSONArray remarkAttachFilesArray = getJsonArray("REMARK_ATCH_REC");
		for (int i = 0; i < remarkAttachFilesArray.length(); i++) {
			remarkAttachFiles.add(new AttachFileItem(remarkAttachFilesArray.getJSONObject(i)));
		}

		remarkAttachImageFiles = new ArrayList<AttachImageFileItem>();
		JSONArray remarkAttachImageFilesArray = getJsonArray("REMARK_IMG_ATCH_REC");
		for (int i = 0; i < remarkAttachImageFilesArray.length(); i++) {
			remarkAttachImageFiles.add(new AttachImageFileItem(remarkAttachImageFilesArray.getJSONObject(i)));
		}

	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads the same thirteen strings and four lists in the same order that writeToParcel writes
	 * them, so both methods must change together. The lists are filled in place, into the
	 * instances made by the field initializers.
	 */
	public void readFromParcel(Parcel in) {
		isItem = in.readString();
		colaboSrno = in.readString();
		colaboCommtSrno = in.readString();
		colaboRemarkSrno = in.readString();
		rgsrId = in.readString();
		rgsrNm = in.readString();
		cntn = in.readString();
		rgsnDttm = in.readString();
		edtrDttm = in.readString();
		prflPhtg = in.readString();
		selfYn = in.readString();
		emtSelfYn = in.readString();
		emtCnt = in.readString();
		in.readTypedList(attachFiles, AttachFileItem.CREATOR);
		in.readTypedList(attachImageFiles, AttachImageFileItem.CREATOR);
		in.readTypedList(remarkAttachFiles, AttachFileItem.CREATOR);
		in.readTypedList(remarkAttachImageFiles, AttachImageFileItem.CREATOR);
	}

	/**
	 * Private, so Parcel-based creation goes through CREATOR only.
	 */
	private PostViewReplyItem(Parcel in) {
		readFromParcel(in);
	}


	public static final Parcelable.Creator<PostViewReplyItem> CREATOR = new Parcelable.Creator<PostViewReplyItem>() {
		public PostViewReplyItem createFromParcel(Parcel in) {
			return new PostViewReplyItem(in);
		}

		public PostViewReplyItem[] newArray(int size) {
			return new PostViewReplyItem[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(isItem);
		dest.writeString(colaboSrno);
		dest.writeString(colaboCommtSrno);
		dest.writeString(colaboRemarkSrno);
		dest.writeString(rgsrId);
		dest.writeString(rgsrNm);
		dest.writeString(cntn);
		dest.writeString(rgsnDttm);
		dest.writeString(edtrDttm);
		dest.writeString(prflPhtg);
		dest.writeString(selfYn);
		dest.writeString(emtSelfYn);
		dest.writeString(emtCnt);
		dest.writeTypedList(attachFiles);
		dest.writeTypedList(attachImageFiles);
		dest.writeTypedList(remarkAttachFiles);
		dest.writeTypedList(remarkAttachImageFiles);
	}

	public void setAttachFiles(ArrayList<AttachFileItem> attachFiles) {
		this.attachFiles = attachFiles;
	}

	public void setCntn(String cntn) {
		this.cntn = cntn;
	}

	public void setColaboCommtSrno(String colaboCommtSrno) {
		this.colaboCommtSrno = colaboCommtSrno;
	}

	public void setColaboRemarkSrno(String colaboRemarkSrno) {
		this.colaboRemarkSrno = colaboRemarkSrno;
	}

	public void setColaboSrno(String colaboSrno) {
		this.colaboSrno = colaboSrno;
	}

	public void setEdtrDttm(String edtrDttm) {
		this.edtrDttm = edtrDttm;
	}

	public void setEmtCnt(String emtCnt) {
		this.emtCnt = emtCnt;
	}

	public void setEmtSelfYn(String emtSelfYn) {
		this.emtSelfYn = emtSelfYn;
	}

	/**
	 * Keeps the given list itself, so later changes through either reference are shared.
	 */
	public void setAttachImageFiles(
			ArrayList<AttachImageFileItem> attachImageFiles) {
		this.attachImageFiles = attachImageFiles;
	}

	/**
	 * Stores the flag as "Y" or "N", the form that isItem() checks.
	 */
	public void setItem(boolean isItem) {
		this.isItem = (isItem ? "Y" : "N");
	}

	public void setPrflPhtg(String prflPhtg) {
		this.prflPhtg = prflPhtg;
	}

	public void setRgsnDttm(String rgsnDttm) {
		this.rgsnDttm = rgsnDttm;
	}

	public void setRgsrId(String rgsrId) {
		this.rgsrId = rgsrId;
	}

	public void setRgsrNm(String rgsrNm) {
		this.rgsrNm = rgsrNm;
	}

	public void setSelfYn(String selfYn) {
		this.selfYn = selfYn;
	}

	@Override
	public boolean equals(Object o) {
		// Equal when the project, post and reply serial numbers all match. A null one on this item
		// throws inside the try, which reports through ErrorUtils and returns false.
		boolean	equal = false;
		try {
			if(o instanceof PostViewReplyItem) {
				PostViewReplyItem item = (PostViewReplyItem)o;
				
				String _srno        = item.getColaboSrno();
				String _commt_srno  = item.getColaboCommtSrno();
				String _remark_srno = item.getColaboRemarkSrno();
				
				if( colaboSrno       .equals(_srno) &&
					colaboCommtSrno  .equals(_commt_srno) &&
					colaboRemarkSrno .equals(_remark_srno)
					) {
					equal = true;
				}
			}
		} catch (Exception e) {
			ErrorUtils.reportException(e);
		}
		return equal;		
	}

	/**
	 * Returns the live list, not a copy; callers that modify it change this item and what it later
	 * writes to a Parcel.
	 */
	public ArrayList<AttachFileItem> getAttachFiles() {
		return attachFiles;
	}

	public String getCntn() {
		return cntn;
	}

	public String getColaboSrno() {
		return colaboSrno;
	}

	public String getColaboCommtSrno() {
		return colaboCommtSrno;
	}

	public String getColaboRemarkSrno() {
		return colaboRemarkSrno;
	}

	public String getEmtCnt() {
		return emtCnt;
	}

	public String getEmtSelfYn() {
		return emtSelfYn;
	}

	public ArrayList<AttachImageFileItem> getAttachImageFiles() {
		return attachImageFiles;
	}

	public boolean isItem() {
		// True only for an exact "Y"; "y" or "N" give false.
		return isItem.equals("Y");
	}

	public String getPrflPhtg() {
		return prflPhtg;
	}


	public ArrayList<AttachFileItem> getRemarkAttachFiles() {
		return remarkAttachFiles;
	}

	public ArrayList<AttachImageFileItem> getRemarkAttachImageFiles() {
		return remarkAttachImageFiles;
	}

	@Override
	public String toString() {
        
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
		// Shows EDTR_DTTM but not RGSN_DTTM or selfYn, so two items that differ only in those
		// print alike.
		builder.append(String.format("COLABO_SRNO=%s, COLABO_COMMT_SRNO=%s, COLABO_REMARK_SRNO=%s, CNTN=%s, RGSR_ID=%s, RGSR_NM=%s, EDTR_DTTM=%s",
				colaboSrno
				,colaboCommtSrno
				,colaboRemarkSrno
				,cntn
				,rgsrId
				,rgsrNm
				,edtrDttm
				));

		return builder.toString();

	}

	public String getRgsnDttm() {
		return rgsnDttm;
	}

	public String getRgsrId() {
		return rgsrId;
	}

	public String getRgsrNm() {
		return rgsrNm;
	}

	public String getSelfYn() {
		return selfYn;
	}

	// The reply screens name these fields in their own way; a reply that is not valid is no item.
	public void setValid(boolean valid) { setItem(valid); }
	public String getCollaboSrno() { return colaboSrno; }
	public String getCommtSrno() { return colaboCommtSrno; }
	public String getRemarkSrno() { return colaboRemarkSrno; }
	public void setRemarkSrno(String remarkSrno) { this.colaboRemarkSrno = remarkSrno; }
	public String getContents() { return cntn; }
	/**
	 * Returns selfYn under the name the reply screens use.
	 */
	public String getMyReplyYn() { return selfYn; }
	/**
	 * Replaces the list reference exactly as setAttachFiles does.
	 */
	public void setAttachFileList(ArrayList<AttachFileItem> attachFileList) { this.attachFiles = attachFileList; }
	/** The reply has no stored images until photos are uploaded with it. */
	public void setPhotoFileList(ArrayList<PhotoFileItem> photoFileList) { attachImageFiles.clear(); }
}

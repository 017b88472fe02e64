/*
 * Holds one collaboration post as received in a JSON object and carries it between Android
 * components as a Parcelable. The JSON constructor calls parseFields, which copies the scalar
 * fields through the inherited getString, fills the post-option list, builds one link preview and
 * rebuilds the attachment, image, to-do, schedule, reply and task lists from their record arrays.
 * writeToParcel and readFromParcel handle the same fields in the same order, so a field added to
 * one must be added to the other at the same position. equals and hashCode identify a post by the
 * pair colaboSrno and colaboCommtSrno. The short getters at the end return these same fields under
 * other names.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostViewItem extends ReceiveJsonObject implements Parcelable {

	private String emtShow;
	private String colaboSrno;
	private String colaboCommtSrno;
	private String colaboTtl;
	private String prflPhtg;
	private String cntn;
	private String commtInout;
	private String commtGb;
	private String rgsrId;
	private String rgsrNm;
	private String rgsrCorpNm;
	private String rgsrDvsnNm;
	private String rgsrDttm;
	private String readUserCnt;
	private String remarkCnt;
	private String todoYn = "";
	private String pinYn;
	private String authYn;
	private String bringYn;
	private String colaboGb;
	/**
	 * Not written to the Parcel, so an item recreated through CREATOR has "N" here again; visible
	 * and selected below likewise come back as true and false.
	 */
	private String state = "N";
	private String emtView1 = "";
	private String emtView2 = "";
	private String emtCds = "";
	private String cntnFirstLine = "";
	private String outCntn = "";
	private String selfYn = "";
	private String cmnmYn = "";
	private String mngrWrYn = "";
	private String mngrDsnc = "";
	/**
	 * parseFields appends exactly one preview per call and getLinkPreview reads only index 0, so a
	 * preview added by a later parse call is never returned.
	 */
	private ArrayList<LinkPreviewData> linkPreviews = new ArrayList<LinkPreviewData>();
	private ArrayList<PostViewReplyItem> replies = new ArrayList<PostViewReplyItem>();
	private ArrayList<AttachFileItem> attachFiles = new ArrayList<AttachFileItem>();
	private ArrayList<AttachImageFileItem> attachImageFiles = new ArrayList<AttachImageFileItem>();
	private ArrayList<ToDoItemData> todoItems = new ArrayList<ToDoItemData>();
	private ArrayList<ScheduleData>  scheduleList= new ArrayList<ScheduleData>();
	private ArrayList<PostViewPinItem> pins = new ArrayList<PostViewPinItem>();
	/**
	 * Filled from REMARK_REC by parseFields and returned by getReplyList; getReplies returns the
	 * separate replies list above, not this one.
	 */
	private ArrayList<PostViewReplyItem> replyList = new ArrayList<PostViewReplyItem>();
	private ArrayList<TaskItem> tasks = new ArrayList<TaskItem>();

	private boolean visible = true;
	private boolean selected = false; 
	
	public PostViewItem() {
		super();
	}
	
	public PostViewItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		this.parseFields();
	}
	
	/**
	 * Sets only the two serial numbers that equals and hashCode compare; no JSON is read, so the
	 * other strings are null or their initializer value and every list is empty.
	 */
	public PostViewItem(String colaboSrno, String colaboCommtSrno) {
		this.colaboSrno = colaboSrno;
		this.colaboCommtSrno = colaboCommtSrno;
	}


	// Link preview data
	public LinkPreviewData getLinkPreview() {
		// Returns the first preview only when its getPreviewValue text is non-empty; an item that
		// never ran parseFields has no previews and gets null.
		if(linkPreviews.size() > 0 && !TextUtils.isEmpty(linkPreviews.get(0).getPreviewValue())) {
			return linkPreviews.get(0);
		}
		return null;
	}

	public String getMngrDsnc() {
		return mngrDsnc;
	}

	public String getMngrWrYn() {
		return mngrWrYn;
	}

	public String getOutCntn() {
		return outCntn;
	}

	public String getPinYn() {
		return pinYn;
	}

	public String getPrflPhtg() {
		return prflPhtg;
	}

	public String getReadUserCnt() {
		return readUserCnt;
	}

	public String getRemarkCnt() {
		return remarkCnt;
	}

	public ArrayList<PostViewReplyItem> getReplies() {
		return replies;
	}

	public String getRgsrCorpNm() {
		return rgsrCorpNm;
	}

	public String getRgsrDttm() {
		return rgsrDttm;
	}

	public String getRgsrId() {
		return rgsrId;
	}

	public String getRgsrNm() {
		return rgsrNm;
	}

	public ArrayList<ScheduleData> getSchedules() {
		return scheduleList;
	}

	public ArrayList<TaskItem> getTasks() {
		return tasks;
	}

	public String getState() {
		return state;
	}

	public ArrayList<ToDoItemData> getTodoItems() {
		return todoItems;
	}

	public String getTodoYn() {
		return todoYn;
	}

	/**
	 * 리메크 값 얻기 Int
	 */
	public int getRemarkCntValue() {
		// -1 marks a count that could not be read: "12" gives 12, while null, "" or "1,2" make
		// parseInt throw and leave -1.
		int count = -1;

		try {
			count = Integer.parseInt(this.remarkCnt);
		} catch (Exception e) {
		}

		return count;
	}

	/**
	 * Reads the scalar fields first, then the post options, the link preview and the record
	 * arrays; the JSON constructor calls this once, and a later call replaces every list except
	 * linkPreviews, which grows by one.
	 */
	public void parseFields() throws JSONException {
		emtShow = getString("EMT_SHOW");
		colaboSrno = getString("COLABO_SRNO");
		colaboCommtSrno = getString("COLABO_COMMT_SRNO");
		colaboTtl = getString("COLABO_TTL");
		
		prflPhtg = getString("PRFL_PHTG");
		cntn = getString("CNTN");
		commtInout = getString("COMMT_INOUT");
		commtGb = getString("COMMT_GB");
		rgsrId = getString("RGSR_ID");
		rgsrNm = getString("RGSR_NM");
		rgsrCorpNm = getString("RGSR_CORP_NM");
		rgsrDvsnNm = getString("RGSR_DVSN_NM");
		rgsrDttm = getString("RGSR_DTTM");
		readUserCnt = getString("READ_USER_CNT");
		remarkCnt = getString("REMARK_CNT");
		todoYn = getString("TODO_YN");
		pinYn = getString("PIN_YN");
		authYn = getString("AUTH_YN");
		bringYn = getString("BRING_YN");
		colaboGb = getString("COLABO_GB");
		emtView1 = getString("EMT_VIEW1");
		emtView2 = getString("EMT_VIEW2");
		emtCds = getString("EMT_CDS");
		cntnFirstLine = getString("CNTN_FIRST_LINE");
		outCntn = getString("OUT_CNTN");
		selfYn = getString("SELF_YN");
		cmnmYn = getString("CMNM_YN");
		mngrWrYn = getString("MNGR_WR_YN");
		mngrDsnc = getString("MNGR_DSNC");
		parsePostOptionFields();

		// Link preview
		LinkPreviewData linkPreview = new LinkPreviewData();
		// Every PREVIEW_ key is copied even when empty, so a post without a link still gets one
		// preview object; getLinkPreview decides by getPreviewValue whether to return it.
		linkPreview.setPreviewType(getString("PREVIEW_TYPE"));
		linkPreview.setPreviewGb(getString("PREVIEW_GB"));
		linkPreview.setPreviewLink(getString("PREVIEW_LINK"));
		linkPreview.setPreviewTtl(getString("PREVIEW_TTL"));
		linkPreview.setPreviewImg(getString("PREVIEW_IMG"));
		if(getString("PREVIEW_IMG").startsWith("//s.")) {
			linkPreview.setPreviewImg("http://" + getString("PREVIEW_IMG").substring(2));
		}
		linkPreview.setPreviewCntn(getString("PREVIEW_CNTN"));
		linkPreview.setPreviewVideo(getString("PREVIEW_VIDEO"));
		linkPreviews.add(linkPreview);

		/**********************************
		 * 첨부파일 처리
		 * ********************************/
		attachFiles = new ArrayList<AttachFileItem>();
		// Each list is replaced with a new one before filling, so re-parsing does not duplicate
		// entries; anyone holding the old list keeps the old contents.
		JSONArray jarrAttachFiles = getJsonArray("ATCH_REC");
		for (int i = 0; i < jarrAttachFiles.length(); i++) {
			attachFiles.add(new AttachFileItem(jarrAttachFiles.getJSONObject(i)));
		}
			
		attachImageFiles = new ArrayList<AttachImageFileItem>();
		JSONArray jarrAttachImageFiles = getJsonArray("IMG_ATCH_REC");
		for (int i = 0; i < jarrAttachImageFiles.length(); i++) {
			attachImageFiles.add(new AttachImageFileItem(jarrAttachImageFiles.getJSONObject(i)));
		}
		/**********************************
		 * ToDo
		 * ********************************/

		todoItems = new ArrayList<ToDoItemData>();
		JSONArray jarrToDoItems = getJsonArray("TODO_REC");
		if(jarrToDoItems.length() > 0) {	//Title summary row
			todoItems.add(new ToDoItemData(0L, 2, getString("TODO_TTL")));
		}
		for (int i = 0; i < jarrToDoItems.length(); i++) {
			todoItems.add(new ToDoItemData(jarrToDoItems.getJSONObject(i)));
		}
		
		/**********************************
		 * schedule
		 * ********************************/
		scheduleList = new ArrayList<ScheduleData>();
		JSONArray jarrScheduleList = getJsonArray("SCHD_REC");
		for (int i = 0; i < jarrScheduleList.length(); i++) {
			scheduleList.add(new ScheduleData(jarrScheduleList.getJSONObject(i)));
		}

		/**********************************
		 * replyList 처리
		 * ********************************/
		replyList = new ArrayList<PostViewReplyItem>();
		JSONArray jarrReplyList = getJsonArray("REMARK_REC");
		for (int i = 0; i < jarrReplyList.length(); i++) {
			replyList.add(new PostViewReplyItem(jarrReplyList.getJSONObject(i)));
		}

		/**********************************
		 * 업무 처리
		 * ********************************/
		tasks = new ArrayList<TaskItem>();
		JSONArray jarrTaskList = getJsonArray("TASK_REC");
		for (int i = 0; i < jarrTaskList.length(); i++) {
			tasks.add(new TaskItem(jarrTaskList.getJSONObject(i)));
		}

	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must read exactly what writeToParcel writes, in the same order, because a Parcel carries no
	 * field names and a shift would put values into the wrong fields. The typed lists are read
	 * into the lists made by the field initializers, which run before the Parcel constructor body
	 * calls this.
	 */
	public void readFromParcel(Parcel in) {
		emtShow = in.readString();
		colaboSrno = in.readString();
		colaboCommtSrno = in.readString();
		colaboTtl = in.readString();
		prflPhtg = in.readString();
		cntn = in.readString();
		commtInout = in.readString();
		commtGb = in.readString();
		rgsrId = in.readString();
		rgsrNm = in.readString();
		rgsrCorpNm = in.readString();
		rgsrDvsnNm = in.readString();
		rgsrDttm = in.readString();
		
		readUserCnt = in.readString();
		remarkCnt = in.readString();
		todoYn = in.readString();
		pinYn = in.readString();
		authYn = in.readString();
		bringYn = in.readString();
		colaboGb = in.readString();
		emtView1 = in.readString();
		emtView2 = in.readString();
		emtCds = in.readString();
		cntnFirstLine = in.readString();
		outCntn = in.readString();
		selfYn = in.readString();
		cmnmYn = in.readString();
		mngrWrYn = in.readString();
		mngrDsnc = in.readString();

		in.readTypedList(linkPreviews, LinkPreviewData.CREATOR);
		in.readTypedList(attachFiles, AttachFileItem.CREATOR);
		in.readTypedList(attachImageFiles, AttachImageFileItem.CREATOR);
		in.readTypedList(replies, PostViewReplyItem.CREATOR);
		in.readTypedList(todoItems, ToDoItemData.CREATOR);
		in.readTypedList(scheduleList, ScheduleData.CREATOR);
		in.readTypedList(replyList, PostViewReplyItem.CREATOR);
		in.readTypedList(tasks, TaskItem.CREATOR);
		in.readStringList(postOptionValues);
		// folded travels as an int: 1 restores true, and any other value gives false.
		folded = in.readInt() == 1;
	}

	public PostViewItem(Parcel in) {
		readFromParcel(in);
	}

	public static final Parcelable.Creator<PostViewItem> CREATOR = new Parcelable.Creator<PostViewItem>() {
		public PostViewItem createFromParcel(Parcel in) {
			return new PostViewItem(in);
		}

		public PostViewItem[] newArray(int size) {
			return new PostViewItem[size];
		}
	};

	/**
	 * state, visible, selected and pins are not written, so they come back with their initializer
	 * values after a round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(emtShow);
		dest.writeString(colaboSrno);
		dest.writeString(colaboCommtSrno);
		dest.writeString(colaboTtl);
		dest.writeString(prflPhtg);
		dest.writeString(cntn);
		dest.writeString(commtInout);
		dest.writeString(commtGb);
		dest.writeString(rgsrId);
		dest.writeString(rgsrNm);
		dest.writeString(rgsrCorpNm);
		dest.writeString(rgsrDvsnNm);
		dest.writeString(rgsrDttm);

		dest.writeString(readUserCnt);
		dest.writeString(remarkCnt);
		dest.writeString(todoYn);
		dest.writeString(pinYn);
		dest.writeString(authYn);
		dest.writeString(bringYn);
		dest.writeString(colaboGb);
		dest.writeString(emtView1);
		dest.writeString(emtView2);
		dest.writeString(emtCds);
		dest.writeString(cntnFirstLine);
		dest.writeString(outCntn);
		dest.writeString(selfYn);
		dest.writeString(cmnmYn);
		dest.writeString(mngrWrYn);
		dest.writeString(mngrDsnc);

		dest.writeTypedList(linkPreviews);
		dest.writeTypedList(attachFiles);
		dest.writeTypedList(attachImageFiles);
		dest.writeTypedList(replies);
		dest.writeTypedList(todoItems);
		dest.writeTypedList(scheduleList);
		dest.writeTypedList(replyList);
		dest.writeTypedList(tasks);
		dest.writeStringList(postOptionValues);
		dest.writeInt(folded ? 1 : 0);
	}

	public void setBringYn(String bringYn) {
		this.bringYn = bringYn;
	}

	public void setColaboTtl(String colaboTtl) {
		this.colaboTtl = colaboTtl;
	}

	public void setEmtCds(String emtCds) {
		this.emtCds = emtCds;
	}

	public void setEmtShow(String emtShow) {
		this.emtShow = emtShow;
	}

	@Override
	public boolean equals(Object o) {
		// Equal when both serial numbers match by String.equals. A null colaboSrno or
		// colaboCommtSrno on this item throws inside the try, which reports through ErrorUtils and
		// leaves false, so two bare items with null serials are not equal.
		boolean	equal = false;
		try {
			if(o instanceof PostViewItem) {
				PostViewItem item = (PostViewItem)o;
				
				String _srno        = item.getColaboSrno();
				String _commt_srno  = item.getColaboCommtSrno();
				
				if( colaboSrno.equals(_srno) &&
					colaboCommtSrno.equals(_commt_srno) 
					) {
					
					equal = true;
				}
			}
		} catch (Exception e) {
			ErrorUtils.reportException(e);
		}
		return equal;		
	}

	@Override
	public int hashCode() {
		// Combines the same two fields as equals, so equal items hash alike. A null counts as 0;
		// for example, both null gives 31 * 0 + 0 = 0.
		int hash = colaboSrno == null ? 0 : colaboSrno.hashCode();
		hash = 31 * hash + (colaboCommtSrno == null ? 0 : colaboCommtSrno.hashCode());
		return hash;
	}

	public void setEmtView1(String emtView1) {
		this.emtView1 = emtView1;
	}

	public ArrayList<AttachFileItem> getAttachFiles() {
		return attachFiles;
	}

	public void setEmtView2(String emtView2) {
		this.emtView2 = emtView2;
	}

	public String getAuthYn() {
		return authYn;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getBringYn() {
		return bringYn;
	}

	public void setPinYn(String pinYn) {
		this.pinYn = pinYn;
	}

	public String getCmnmYn() {
		return cmnmYn;
	}

	public void setRemarkCnt(int remarkCnt) {
		// Stored as a decimal string, so 7 becomes "7" and getRemarkCntValue returns 7 again.
		this.remarkCnt = String.valueOf(remarkCnt);
	}

	public String getCntn() {
		// Only &lt; and &gt; are unescaped, so "a &lt;b&gt;" becomes "a <b>". Other entities stay
		// as received.
		return cntn.replace("&lt;", "<").replace("&gt;", ">");
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getCntnFirstLine() {
		return cntnFirstLine;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getColaboCommtSrno() {
		return colaboCommtSrno;
	}

	public void setTodoYn(String todoYn) {
		this.todoYn = todoYn;
	}

	public String getColaboGb() {
		return colaboGb;
	}

	public String getColaboSrno() {
		return colaboSrno;
	}

	public String getColaboTtl() {
		return colaboTtl;
	}

	public String getCommtGb() {
		return commtGb;
	}

	public String getCommtInout() {
		return commtInout;
	}

	public ArrayList<PostViewReplyItem> getReplyList() {
		return replyList;
	}
	
	@Override
	public String toString() {
		
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
		// Prints cntn as stored, without the &lt; and &gt; unescaping done by getCntn.
		builder.append(String.format("COLABO_SRNO=%s, COLABO_COMMT_SRNO=%s, PRFL_PHTG=%s, CNTN=%s, RGSR_ID=%s, RGSR_NM=%s, REMARK_CNT=%s",
				colaboSrno
				,colaboCommtSrno
				,prflPhtg
				,cntn
				,rgsrId
				,rgsrNm
				,remarkCnt
				));

		return builder.toString();
	}

	public String getEmtCds() {
		return emtCds;
	}

	public String getEmtView1() {
		return emtView1;
	}

	public String getEmtView2() {
		return emtView2;
	}

	public ArrayList<AttachImageFileItem> getAttachImageFiles() {
		return attachImageFiles;
	}

	// The post screens read these under their own names.
	private static final String[] POST_OPTION_KEYS = {"MNGR_YN", "EDIT_RESTRICT_YN", "PIN_AUTH_YN", "POST_LINK",
			"MODIFY_OPTION", "BOOKMARK_YN", "COMPANY_YN", "REMARK_VIEW_YN", "RESTRICT_INVITE_YN",
			"MNGR_ONLY_REMARK_YN", "REACTION_POPUP_YN", "SIMPLE_VIEW_YN"};
	/**
	 * Holds one value per POST_OPTION_KEYS entry at the same index. The getters below address it
	 * by position, so reordering the keys changes what each getter returns.
	 */
	private ArrayList<String> postOptionValues = new ArrayList<String>();
	/**
	 * Starts true and, unlike visible and selected, survives a Parcel round trip.
	 */
	private boolean folded = true;

	private void parsePostOptionFields() {
		// A new list on each call, so a second parseFields gives twelve values rather than
		// twenty-four.
		postOptionValues = new ArrayList<String>();
		for (String key : POST_OPTION_KEYS) {
			postOptionValues.add(getString(key));
		}
	}

	/** Value of one of POST_OPTION_KEYS; "N" when the post never had it. */
	private String postOptionFlag(int index) {
		// Falls back to "N" for an index past the list or an empty value. A bare item with no
		// options gives "N" for index 0, and a parsed post with MNGR_YN "Y" gives "Y".
		return index < postOptionValues.size() && !TextUtils.isEmpty(postOptionValues.get(index)) ? postOptionValues.get(index) : "N";
	}

	/**
	 * Each index is the position of its key in POST_OPTION_KEYS; for example, 6 is COMPANY_YN and
	 * 9 is MNGR_ONLY_REMARK_YN.
	 */
	public String getManagerYn() { return postOptionFlag(0); }
	public String getEditRestrictYn() { return postOptionFlag(1); }
	public String getPinAuthYn() { return postOptionFlag(2); }
	public String getPostLink() { return postOptionText(3); }
	public String getModifyOption() { return postOptionText(4); }
	/**
	 * Only an exact "Y" in bringYn gives "Y"; null, "N" or "y" give "N".
	 */
	public String getBookmarkYn() { return "Y".equals(getBringYn()) ? "Y" : "N"; } // saved: BRING_YN, which BringClickListener flips
	public String getCompanyYn() { return postOptionFlag(6); }
	public String getReplyViewYn() { return postOptionFlag(7); }
	public String getRestrictInviteYn() { return postOptionFlag(8); }
	public String getManagerOnlyReplyYn() { return postOptionFlag(9); }
	/**
	 * True only for an exact "Y"; the "N" fallback for a missing value gives false.
	 */
	public boolean isSimpleView() { return "Y".equals(postOptionFlag(11)); }

	private String postOptionText(int i) {
		// Text options fall back to "" rather than "N" when the index is past the list; an empty
		// stored value is returned as it is.
		return i < postOptionValues.size() ? postOptionValues.get(i) : "";
	}

	public void setReactionPopupYn(String reactionPopupYn) {
		while (postOptionValues.size() < POST_OPTION_KEYS.length) postOptionValues.add("");
		// The loop above pads the list with "" up to twelve entries so that set(10), the
		// REACTION_POPUP_YN slot, stays in range on an item never parsed from JSON. The padded
		// slots then read as "N" or "" through the getters.
		postOptionValues.set(10, reactionPopupYn);
	}

	public boolean isFolded() { return folded; }
	public void setFolded(boolean folded) { this.folded = folded; }

	public ArrayList<TaskItem> getTASK_REC() { return tasks; }
	public String getProjectSrno() { return colaboSrno; }
	public String getCollaboSrno() { return colaboSrno; }
	public String getPostSrno() { return colaboCommtSrno; }
	public String getCommentSrno() { return colaboCommtSrno; }
	/**
	 * Returns cntn as received; getCntn is the variant that turns &lt; and &gt; back into < and >.
	 */
	public String getCNTN() { return cntn; }
	public String getContents() { return cntn; }
	public String getOUT_CNTN() { return outCntn; }
	public String getEMT_CDS() { return emtCds; }
	public String getEMT_VIEW1() { return emtView1; }
	public String getEMT_VIEW2() { return emtView2; }
	public ArrayList<ToDoItemData> getTodoList() { return todoItems; }
	public ArrayList<ScheduleData> getScheduleList() { return scheduleList; }
	public ArrayList<AttachImageFileItem> getImageList() { return attachImageFiles; }
	public ArrayList<AttachImageFileItem> getImageFileList() { return attachImageFiles; }
	public ArrayList<AttachFileItem> getAttachFileList() { return attachFiles; }
	/**
	 * Null under the same conditions as getLinkPreview.
	 */
	public LinkPreviewData getLinkPreviewData() { return getLinkPreview(); }
	public String getRemarkCount() { return remarkCnt; }
	public void setRemarkCount(int remarkCount) { setRemarkCnt(remarkCount); }
	public String getReadCount() { return readUserCnt; }
	public String getUserId() { return rgsrId; }
	public String getUserName() { return rgsrNm; }
	public String getUserPhotoUrl() { return prflPhtg; }
	public String getCompanyName() { return rgsrCorpNm; }
	public String getRegDateTime() { return rgsrDttm; }
	public String getTitle() { return colaboTtl; }
	public String getProjectName() { return colaboTtl; }
	public String getProjectType() { return colaboGb; }
}

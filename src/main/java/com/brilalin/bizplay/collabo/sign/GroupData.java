package com.brilalin.bizplay.collabo.sign;

/**
 * One group (company) row of the group search: filled from a groupList record and shown by
 * GroupAdapter. The group name is the business name (BSNN_NM), the member count USER_CNT and the
 * join approval code JNNG_ATHZ_DSNC ("0" joins at once, "1" waits for an admin).
 */
public class GroupData {

	private String useInttId = "";
	private String bsnnNm = "";
	private String useInttInrd = "";
	private String adminNm = "";
	private String userCnt = "";
	private String bsnnNo = "";
	private String rpprNm = "";
	private String jnngAthzDsnc = "";
	private boolean selected;

	public String getUseInttId() {
		return useInttId;
	}

	public void setUseInttId(String useInttId) {
		this.useInttId = useInttId;
	}

	public String getGroupName() {
		return bsnnNm;
	}

	public void setBsnnNm(String bsnnNm) {
		this.bsnnNm = bsnnNm;
	}

	public void setUseInttInrd(String useInttInrd) {
		this.useInttInrd = useInttInrd;
	}

	public String getAdminName() {
		return adminNm;
	}

	public void setAdminNm(String adminNm) {
		this.adminNm = adminNm;
	}

	public String getMemberCount() {
		return userCnt;
	}

	public void setUserCnt(String userCnt) {
		this.userCnt = userCnt;
	}

	public void setBsnnNo(String bsnnNo) {
		this.bsnnNo = bsnnNo;
	}

	public void setRpprNm(String rpprNm) {
		this.rpprNm = rpprNm;
	}

	public String getJoinApprovalCode() {
		return jnngAthzDsnc;
	}

	public void setJnngAthzDsnc(String jnngAthzDsnc) {
		this.jnngAthzDsnc = jnngAthzDsnc;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

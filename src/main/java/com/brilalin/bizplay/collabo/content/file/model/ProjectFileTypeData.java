package com.brilalin.bizplay.collabo.content.file.model;

/**
 * Holds one file type entry with an on/off toggle. Fields start as empty strings and false, and
 * state is stored only as 0 or 1.
 */
public class ProjectFileTypeData {
    /**
     * Only setState writes this, so it stays 0 or 1.
     */
    private int state = 0;
    private boolean enabled = false;
    private String typeName = "";
    private String typeCode = "";
    /**
     * @return 파일유형 이름
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * @return 토글 on/off
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return 파일유형 코드
     */
    public String getTypeCode() {
        return typeCode;
    }

    /**
     * @param typeName 파일유형 이름
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    /**
     * @param enabled 토글 on/off
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * @param typeCode 파일유형 코드
     */
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
    /**
     * @param state  0 이면 0, 그 외에는 1 로 저장
     */
    public void setState(int state) {
        this.state = state == 0 ? 0 : 1;
    }
}

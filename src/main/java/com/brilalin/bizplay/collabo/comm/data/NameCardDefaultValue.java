package com.brilalin.bizplay.collabo.comm.data;

/**
 * 파일명 : NameCardDefaultValue
 * 설명 : 명함 반환을 위한 기본 값이 담긴 모델
 */
public class NameCardDefaultValue {
    public String company;
    public String name;
    public String phone;
    public String email;

    public boolean visible;

    // the contact list also hands on the department, position and whether the contact uses the app
    public String department;
    public String position;
    public boolean isFlowUser;

    /**
     * Entries start visible. The four strings stay null until set.
     */
    public NameCardDefaultValue(){
        this.visible = true;
    }
}

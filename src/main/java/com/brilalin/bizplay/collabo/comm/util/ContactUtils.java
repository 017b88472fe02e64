/*
 * Converts a participant into a request parameter and builds display labels from name, department,
 * phone and serial values, falling back field by field when some are empty. It also opens a
 * contact's page in the in-app BizBrowser. A profile-ID page is tried first; otherwise it sends a
 * JSON-encoded serial-number request built from stored user settings.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.create.ParticipantParam;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.sws.comm.util.Convert;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 참여자 정보와 이름 조합을 생성하는 공통 유틸리티
 *
 */
public class ContactUtils {

    /**
     * Participant를 ParticipantParam으로 변환
     * @param bottomSheetBean 변환할 Participant 객체
     * @return 변환된 ParticipantParam 객체
     */
    public static ParticipantParam toParticipantParam(Participant bottomSheetBean) {
        // The first non-empty identifier decides the fields, in this order: user id (type "U"),
        // contact id ("C"), employee id ("E"), target type, cell phone ("CP"), then email ("EM").
        ParticipantParam p = new ParticipantParam();
        if(!TextUtils.isEmpty(bottomSheetBean.getUserId())) {
            p.receiverType = "U";
            p.receiverId = bottomSheetBean.getUserId();
            p.receiverName = bottomSheetBean.getName();
        } else if(!TextUtils.isEmpty(bottomSheetBean.getContactId())) {
            p.receiverType = "C";
            p.receiverId = bottomSheetBean.getContactId();
            p.receiverName = bottomSheetBean.getName();
        } else if(!TextUtils.isEmpty(bottomSheetBean.getEmployeeId())) {
            p.receiverType = "E";
            p.receiverId = bottomSheetBean.getEmployeeId();
            p.receiverName = bottomSheetBean.getName();
        } else if(!TextUtils.isEmpty(bottomSheetBean.getTargetType())) {
            // Target type "ED" takes the group id and group name. Any other target type uses its
            // own target id and target name.
            if(bottomSheetBean.getTargetType().equals("ED")) {
                p.receiverType = bottomSheetBean.getTargetType();
                p.receiverId = bottomSheetBean.getGroupId();
                p.receiverName = bottomSheetBean.getGroupName();
            } else {
                p.receiverType = bottomSheetBean.getTargetType();
                p.receiverId = bottomSheetBean.getTargetId();
                p.receiverName = bottomSheetBean.getTargetName();
            }
        } else if (!TextUtils.isEmpty(bottomSheetBean.getCellPhone())) {
            p.receiverType = "CP";
            p.receiverId = bottomSheetBean.getCellPhone();
            p.receiverName = bottomSheetBean.getName();
        } else if (!TextUtils.isEmpty(bottomSheetBean.getEmail())) {
            p.receiverType = "EM";
            p.receiverId = bottomSheetBean.getEmail();
            p.receiverName = bottomSheetBean.getName();
        } else {
            // With no identifier at all, none of the receiver fields are set and no profile image
            // is copied.
            return p;
        }
        p.profileImage = bottomSheetBean.getProfileImage();
        return p;
    }

    /**
     * 이름과 부서를 합쳐서 표시용 문자열 생성
     * @param name 이름
     * @param deptName 부서명
     * @return "이름 | 부서명" 형식의 문자열
     */
    public static String joinNames(String name, String deptName) {
        // When both values are empty, the name check below matches and returns deptName as it is,
        // so the result may be empty or null.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(deptName)) {
            return name + " | " + deptName;
        } else if (TextUtils.isEmpty(name)) {
            return deptName;
        } else if (TextUtils.isEmpty(deptName)) {
            return name;
        }
        return "";
    }

    /**
     * 이름과 전화번호를 합쳐서 표시용 문자열 생성
     * @param name 이름
     * @param deptName 부서명
     * @param telNo 전화번호
     * @return "이름 | 부서명" 또는 포맷된 전화번호 형식의 문자열
     */
    public static String joinNameAndPhone(String name, String deptName, String telNo) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(deptName)) {
            return name + " | " + deptName;
        } else if (TextUtils.isEmpty(name)) {
            return deptName;
        } else if (TextUtils.isEmpty(deptName)) {
            return name;
        }
        return Convert.PhoneNum.formatPhoneNum(telNo);
    }

    /**
     * 이름, 부서명, 전화번호를 조합하여 표시용 문자열 생성
     * @param name 이름
     * @param deptName 부서명
     * @param telNo 전화번호
     * @param serialNumber 시리얼 번호
     * @return 조합된 표시용 문자열
     */
    public static String buildDisplayName(String name, String deptName, String telNo, String serialNumber) {
        // Name and department come before phone data. For example, an empty name and department
        // with a telNo and serialNumber "7" give the formatted phone, then " | ", then "7".
        String displayName = "";
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(deptName)) {
            displayName = name + " | " + deptName;
        } else if (!TextUtils.isEmpty(name)) {
            displayName = name;
        } else if (!TextUtils.isEmpty(deptName)) {
            displayName = deptName;
        } else if (!TextUtils.isEmpty(telNo) && !TextUtils.isEmpty(serialNumber)) {
            displayName = Convert.PhoneNum.formatPhoneNum(telNo)
                    + " | "
                    +  serialNumber;
        } else if (!TextUtils.isEmpty(telNo)) {
            displayName = Convert.PhoneNum.formatPhoneNum(telNo);
        } else {
            // This branch is reached only when name, department and phone are all empty, so the
            // result may itself be empty or null.
            displayName = serialNumber;
        }
        return displayName;
    }

    /**
     * 개인 CNPL 브라우저에서 열기 (시리얼 번호로)
     */
    private static void openIndividualCnplBrowser(Activity activity, @NonNull String serialNumber) {
        // An empty serial number opens nothing.
        if(TextUtils.isEmpty(serialNumber)) return;
        try {
            String steapId = "b2bccstm";
            String steapVer = "00";
            String userId = BizPref.Config.getUserId(activity);
            String secrKey = "YOUR_SECRET_KEY";
            String userIntegrate = BizPref.Config.getPtlId(activity);
            String headChnlId = BizPref.Config.getChannelId(activity);
            String useIntgId = BizPref.Config.getUseInttId(activity);
            // Request values are gathered into one JSON object. SVC_ID joins the two parts above,
            // giving "b2bccstm00".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("USER_ID", userId);
            jsonObject.put("INDV_CNPL_SRNO", serialNumber);
            jsonObject.put("SECR_KEY", secrKey);
            jsonObject.put("PTL_ID", userIntegrate);
            jsonObject.put("CHNL_ID", headChnlId);
            jsonObject.put("USE_INTT_ID", useIntgId);
            jsonObject.put("SVC_ID", steapId+steapVer);
            // The whole JSON text is URL-encoded so it can travel as a single query parameter
            // value.
            String encodedParams = URLEncoder.encode(jsonObject.toString(),"UTF-8");

            String url = "https://contacts.example/b2bc2_1000_04.act?_JSON_="+encodedParams;
            Intent intent = new Intent(activity, BizBrowser.class);
            intent.putExtra("URL", url);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure here, whether building the JSON, encoding it or starting the activity,
            // is shown in an error dialog and reported through ErrorUtils.
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * 명함 브라우저에서 열기 (Profile ID로)
     */
    private static void openProfilePage(Activity activity, @NonNull String profileId) {
        if(TextUtils.isEmpty(profileId)) return;
        try {
            String url = "https://contacts.example/profile/" + profileId;
            Intent intent = new Intent(activity, BizBrowser.class);
            intent.putExtra("URL", url);
            activity.startActivity(intent);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * A non-empty profile id takes priority. The serial number is used only when there is no
     * profile id, and when both are empty nothing opens.
     */
    public static void openProfile(Activity activity, String profileId, String indvCnplSrno) {
        if(!TextUtils.isEmpty(profileId)) {
            openProfilePage(activity, profileId);
        } else if(!TextUtils.isEmpty(indvCnplSrno)) {
            openIndividualCnplBrowser(activity, indvCnplSrno);
        }
    }
}

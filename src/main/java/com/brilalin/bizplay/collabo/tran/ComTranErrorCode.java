/*
 * Maps a transaction or HTTP error code to a Korean message for the user. Codes starting with T
 * cover retry, network, connection and request-building failures. Codes of the form HTTP plus a
 * status cover 400, 401, 403, 404, 500 and an unknown status.
 */
package com.brilalin.bizplay.collabo.tran;

public class ComTranErrorCode {

    /**
     * errCode must not be null, since the first equals call is made on it. Matching is exact and
     * case-sensitive, so "HTTP404" gets the page-not-found text while "HTTP502" or "t002" get the
     * generic text.
     */
    public static String getErrorMessage(String errCode){

        String msg;

        if(errCode.equals("T002")) {
            msg = "가끔씩 이럴때가 있어요. 다시 한번 시도 해주세요.";
        }
        else if(errCode.equals("T006")) {
            msg = "네트워크가 불안정합니다.\n 다시 한번 시도 해주세요.";
        }
        else if(errCode.equals("T003")) {
            msg =   "통신 상태가 불안정합니다.\n잠시 후 이용하시기 바랍니다.";
        }
        else if(errCode.equals("T005")) {
            msg =   "인터넷 연결이 불안정합니다.\n연결 후 이용하시기 바랍니다.";
        }
        else if(errCode.equals("T001")) {
            msg =   "요청데이터 생성 중 오류가 발생하였습니다.";
        }

        // client error
        else if(errCode.equals("HTTP400")) {
            msg =   "서버가 요청의 구문을 인식하지 못했습니다.(400)";
        }
        else if(errCode.equals("HTTP401")) {
            msg =   "이 요청은 인증이 필요합니다.(401)";
        }
        else if(errCode.equals("HTTP403")) {
            msg =   "서버가 요청을 거부하고 있습니다.(403)";
        }
        else if(errCode.equals("HTTP404")) {
            msg =   "서버가 요청한 페이지를 찾을 수 없습니다.(404)";
        }
        // Server Error
        else if(errCode.equals("HTTP500")) {
            msg =   "서버에 오류가 발생하여 요청을 수행할 수 없습니다.(500)";
        }
        else if(errCode.equals("HTTP000")) {
            msg =   "알 수 없는 HTTP 오류가 발생하였습니다.(000)";
        }

        else {
            msg =   "처리중 오류가 발생하였습니다.";
        }

        return msg;
    }

}

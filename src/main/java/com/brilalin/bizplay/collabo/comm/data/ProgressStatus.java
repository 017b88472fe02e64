/*
 * Pairs a stage, PRE, DOING or POST, with a message; a new instance starts at PRE with an empty
 * message, and the setters accept any stage in any order.
 */
package com.brilalin.bizplay.collabo.comm.data;

/**
 * description: 공통모듈 처리 상태를 담는 모델
 */
public class ProgressStatus {
    public enum StatusKind{
        PRE, DOING, POST
    }

    private StatusKind status = StatusKind.PRE;
    private String message = "";

    public String getMessage() {
        return message;
    }

    public StatusKind getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(StatusKind status) {
        this.status = status;
    }
}

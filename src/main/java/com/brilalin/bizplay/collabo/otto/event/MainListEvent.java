package com.brilalin.bizplay.collabo.otto.event;

/**
 * 메인리스트 목록에서 사용되는 오토 이벤트
 */
public class MainListEvent {
}

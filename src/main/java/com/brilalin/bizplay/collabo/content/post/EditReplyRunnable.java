package com.brilalin.bizplay.collabo.content.post;

import android.text.TextUtils;

// 답글이 수정 버튼 클릭되었을 경우 답글 수정창 Focus 및 전송 버튼 활성화 처리
class EditReplyRunnable implements Runnable {
    final ReplyMenuListener _listener;

    EditReplyRunnable(ReplyMenuListener listener){
        _listener = listener;
    }

    @Override
    public void run() {
        _listener.detailView.setReplyFocus(true);
        // The flag is true when the trimmed text is non-empty or at least one photo or attachment
        // is present. Whitespace alone does not count.
        _listener.detailView.editorView.setSendButtonBackground(
                !TextUtils.isEmpty(_listener.detailView.editorView.getEditText().getText().toString().trim()) || (_listener.detailView.photoItems.size() > 0) || (_listener.detailView.attachItems.size() > 0)
        );
    }
}

/*
 * On its own looper, handles message 0 from ChatSoftKeyboard's polling thread by clearing focus
 * from the last focused view and forgetting it, if a view is set.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.os.Handler;
import android.os.Message;

class FocusClearHandler extends Handler {

    ChatSoftKeyboard keyboard;

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0 && this.keyboard.focusedView != null) {
            this.keyboard.focusedView.clearFocus();
            this.keyboard.focusedView = null;
        }
    }
}

/*
 * Assigns ChatSettingActivity's three @BindView fields from views found in source, then sets them
 * back to null on unbind.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ChatSettingActivity_ViewBinding implements Unbinder {
    private ChatSettingActivity target;

    @UiThread
    public ChatSettingActivity_ViewBinding(ChatSettingActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of the given class, and names the field in
        // the message.
        target.rl_chatExit = Utils.findRequiredViewAsType(source, R.id.rl_chatExit, "field 'rl_chatExit'", RelativeLayout.class);
        target.iv_horizontal_line5 = Utils.findRequiredViewAsType(source, R.id.iv_horizontal_line5, "field 'iv_horizontal_line5'", ImageView.class);
        target.iv_chatRoomTitle = Utils.findRequiredViewAsType(source, R.id.iv_chatRoomTitle, "field 'iv_chatRoomTitle'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatSettingActivity target = this.target;
        // target is nulled on the first unbind, so any later call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_chatExit = null;
        target.iv_horizontal_line5 = null;
        target.iv_chatRoomTitle = null;
    }
}

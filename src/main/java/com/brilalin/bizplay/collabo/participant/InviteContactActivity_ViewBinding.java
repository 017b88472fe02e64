/*
 * Binds the activity's toolbar field from the given view when constructed, and nulls it on unbind.
 */
package com.brilalin.bizplay.collabo.participant;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class InviteContactActivity_ViewBinding implements Unbinder {
  private InviteContactActivity target;

  @UiThread
  public InviteContactActivity_ViewBinding(InviteContactActivity target, View source) {
    this.target = target;

    target.tbContactInvite = Utils.findRequiredViewAsType(source, R.id.tb_contact_invite, "field 'tbContactInvite'", Toolbar.class);
  }

  @Override
  public void unbind() {
    InviteContactActivity target = this.target;
    // Clearing the target on the first unbind makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbContactInvite = null;
  }
}

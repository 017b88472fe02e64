/*
 * Binds ChatActivity's views and input handlers from a source view tree. The constructor looks up
 * each required view by id, casts it to its expected widget type and stores it in the matching
 * field of the target. Interactive views get a debounced click listener that forwards to
 * target.onViewClick, except the chat list, whose touch listener forwards to target.onViewTouch.
 * The private View fields keep the views that carry listeners so that unbind can detach those
 * listeners later. The constructor runs on the UI thread before any of these listeners can fire,
 * and unbind skips entries it has already cleared, so a second call does nothing.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linkedin.android.spyglass.ui.wrappers.ChatTextSendView;
import com.brilalin.bizplay.collabo.R;

public class ChatActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled in and whose onViewClick and onViewTouch methods receive
   * every bound event.
   */
  private ChatActivity target;

  /**
   * One field per view that gets a listener, kept only so unbind can remove that listener and drop
   * the reference.
   */
  private View rlBackView;
  private View rlProjectMoveView;
  private View rlSearchView;
  private View rlRightMenuView;
  private View rlInviteView;
  private View rlChatLeaveView;
  private View rlChatAlarmOnOffView;
  private View rlChatSettingView;
  private View rvChatView;
  private View ivScrollToBottomView;
  private View rlNewMessageView;
  private View llChatAttachView;
  private View llChatSendView;
  private View llCameraView;
  private View llImageView;
  private View llFileView;

  /**
   * Every lookup here uses the required variants from Utils, which throw if the id is absent from
   * the source tree or the view has the wrong type. A layout missing any of these ids therefore
   * fails here, when the activity binds, instead of failing later on a null field.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // The quoted description only feeds the exception message that names the missing field.
    target.dlRootView = Utils.findRequiredViewAsType(source, R.id.dlRootView, "field 'dlRootView'", DrawerLayout.class);
    target.llChatMessage = Utils.findRequiredViewAsType(source, R.id.llChatMessage, "field 'llChatMessage'", LinearLayout.class);
    // The view is found untyped first, so the same reference can be cast for the field and then
    // get the click listener.
    View view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClick'");
    // castView checks the runtime type against RelativeLayout and throws with this description if
    // it does not match.
    target.rlBack = Utils.castView(view,    R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops further clicks until the main looper has run its next posted
    // task, so a fast double tap reaches onViewClick once. All buttons share a single onViewClick,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlChatInform = Utils.findRequiredViewAsType(source, R.id.rlChatInform, "field 'rlChatInform'", RelativeLayout.class);
    target.tvChatRoomName = Utils.findRequiredViewAsType(source, R.id.tvChatRoomName, "field 'tvChatRoomName'", TextView.class);
    target.tvParticipantCount = Utils.findRequiredViewAsType(source, R.id.tvParticipantCount, "field 'tvParticipantCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlProjectMove, "field 'rlProjectMove' and method 'onViewClick'");
    target.rlProjectMove = Utils.castView(view, R.id.rlProjectMove, "field 'rlProjectMove'", RelativeLayout.class);
    rlProjectMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'onViewClick'");
    target.rlSearch = Utils.castView(view, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRightMenu, "field 'rlRightMenu' and method 'onViewClick'");
    target.rlRightMenu = Utils.castView(view, R.id.rlRightMenu, "field 'rlRightMenu'", RelativeLayout.class);
    rlRightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlParticipant = Utils.findRequiredViewAsType(source, R.id.rlParticipant, "field 'rlParticipant'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlInvite, "field 'rlInvite' and method 'onViewClick'");
    target.rlInvite = Utils.castView(view,R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tvPlus, "field 'tvPlus'", TextView.class);
    target.rvParticipant = Utils.findRequiredViewAsType(source, R.id.rvParticipant, "field 'rvParticipant'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlChatLeave, "field 'rlChatLeave' and method 'onViewClick'");
    target.rlChatLeave = Utils.castView(view, R.id.rlChatLeave, "field 'rlChatLeave'", RelativeLayout.class);
    rlChatLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChatAlarmOnOff, "field 'rlChatAlarmOnOff' and method 'onViewClick'");
    target.rlChatAlarmOnOff = Utils.castView(view, R.id.rlChatAlarmOnOff, "field 'rlChatAlarmOnOff'", RelativeLayout.class);
    rlChatAlarmOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlChatSetting, "field 'rlChatSetting' and method 'onViewClick'");
    target.rlChatSetting = Utils.castView(view, R.id.rlChatSetting, "field 'rlChatSetting'", RelativeLayout.class);
    rlChatSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlAttach = Utils.findRequiredViewAsType(source, R.id.rlAttach, "field 'rlAttach'", RelativeLayout.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rlChat, "field 'rlChat'", RelativeLayout.class);
    // The chat list gets a plain touch listener, not a debounced click listener, so every
    // MotionEvent reaches the activity.
    view = Utils.findRequiredView(source, R.id.rvChat, "field 'rvChat' and method 'onViewTouch'");
    target.rvChat = Utils.castView(view, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    rvChatView = view;
    // Whatever onViewTouch returns decides whether the RecyclerView still handles the event
    // itself: true consumes the event and blocks its own scrolling for that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScrollToBottom, "field 'ivScrollToBottom' and method 'onViewClick'");
    target.ivScrollToBottom = Utils.castView(view, R.id.ivScrollToBottom, "field 'ivScrollToBottom'", ImageView.class);
    ivScrollToBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNewMessage, "field 'rlNewMessage' and method 'onViewClick'");
    target.rlNewMessage = Utils.castView(view, R.id.rlNewMessage, "field 'rlNewMessage'", RelativeLayout.class);
    rlNewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivNewMessageProfile = Utils.findRequiredViewAsType(source, R.id.ivNewMessageProfile, "field 'ivNewMessageProfile'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDttm = Utils.findRequiredViewAsType(source, R.id.tvDttm, "field 'tvDttm'", TextView.class);
    target.tvTextCntn = Utils.findRequiredViewAsType(source, R.id.tvTextCntn, "field 'tvTextCntn'", TextView.class);
    target.tvImageCntn = Utils.findRequiredViewAsType(source, R.id.tvImageCntn, "field 'tvImageCntn'", TextView.class);
    target.tvFileCntn = Utils.findRequiredViewAsType(source, R.id.tvFileCntn, "field 'tvFileCntn'", TextView.class);
    target.rlChatDate = Utils.findRequiredViewAsType(source, R.id.rlChatDate, "field 'rlChatDate'", RelativeLayout.class);
    target.tvChatDate = Utils.findRequiredViewAsType(source, R.id.tvChatDate, "field 'tvChatDate'", TextView.class);
    target.chatSendEditor = Utils.findRequiredViewAsType(source, R.id.chatSendEditor, "field 'chatSendEditor'", ChatTextSendView.class);
    // The field name differs from the layout id ll_inputBar, and the error description uses the
    // field name.
    target.llChatInputView = Utils.findRequiredViewAsType(source, R.id.ll_inputBar, "field 'llChatInputView'", LinearLayout.class);
    // Bound from id ll_attachFile into the field llChatAttach, and it also gets a click listener.
    view = Utils.findRequiredView(source, R.id.ll_attachFile, "field 'llChatAttach' and method 'onViewClick'");
    target.llChatAttach = Utils.castView(view, R.id.ll_attachFile, "field 'llChatAttach'", LinearLayout.class);
    llChatAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound from id ll_send into the field llChatSend, with the same click forwarding.
    view = Utils.findRequiredView(source, R.id.ll_send, "field 'llChatSend' and method 'onViewClick'");
    target.llChatSend= Utils.castView(view, R.id.ll_send, "field 'llChatSend'", LinearLayout.class);
    llChatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The camera, image and file entries have no field on the activity; only their click listeners
    // are installed, and onViewClick identifies them by id.
    view = Utils.findRequiredView(source, R.id.llCamera, "method 'onViewClick'");
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llImage, "method 'onViewClick'");
    llImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFile, "method 'onViewClick'");
    llFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Detaches only the listeners installed above. Each entry is set to null after it is cleared, so
   * calling this again skips every block.
   */
  @Override
  @CallSuper
  public void unbind() {
    View view;

    view = rlBackView;
    if (view != null) {
      view.setOnClickListener(null );
      rlBackView = null;
    }

    view = rlProjectMoveView;
    if (view != null) {
      view.setOnClickListener(null );
      rlProjectMoveView = null;
    }

    view = rlSearchView;
    if (view != null) {
      view.setOnClickListener(null );
      rlSearchView = null;
    }

    view = rlRightMenuView;
    if (view != null) {
      view.setOnClickListener(null );
      rlRightMenuView = null;
    }

    view = rlInviteView;
    if (view != null) {
      view.setOnClickListener(null );
      rlInviteView = null;
    }

    view = rlChatLeaveView;
    if (view != null) {
      view.setOnClickListener(null );
      rlChatLeaveView = null;
    }

    view = rlChatAlarmOnOffView;
    if (view != null) {
      view.setOnClickListener(null );
      rlChatAlarmOnOffView = null;
    }

    view = rlChatSettingView;
    if (view != null) {
      view.setOnClickListener(null );
      rlChatSettingView = null;
    }

    // The chat list is cleared with setOnTouchListener, matching the touch listener installed in
    // the constructor.
    view = rvChatView;
    if (view != null) {
      view.setOnTouchListener(null );
      rvChatView = null;
    }

    view = ivScrollToBottomView;
    if (view != null) {
      view.setOnClickListener(null );
      ivScrollToBottomView = null;
    }

    view = rlNewMessageView;
    if (view != null) {
      view.setOnClickListener(null );
      rlNewMessageView = null;
    }

    view = llChatAttachView;
    if (view != null) {
      view.setOnClickListener(null );
      llChatAttachView = null;
    }

    view = llChatSendView;
    if (view != null) {
      view.setOnClickListener(null );
      llChatSendView = null;
    }

    view = llCameraView;
    if (view != null) {
      view.setOnClickListener(null );
      llCameraView = null;
    }

    view = llImageView;
    if (view != null) {
      view.setOnClickListener(null );
      llImageView = null;
    }

    view = llFileView;
    if (view != null) {
      view.setOnClickListener(null );
      llFileView = null;
    }
  }
}

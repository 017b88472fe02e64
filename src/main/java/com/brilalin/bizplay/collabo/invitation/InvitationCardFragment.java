/*
 * Shows the details of one invitation and lets the user act on it. onViewCreated builds the invite
 * from the fragment arguments and, when a key or serial is present, calls msgTrSend itself to
 * request COLABO2_INVT_R001. msgTrRecv then uses the pass flag to open the detail screen, fill the
 * card and reveal one button group, or swap in the pending fragment. A button press sends
 * COLABO2_INVT_U001 with a status code through sendInvitationAction, whose own callback closes or
 * updates the host. The shared invite field gets its serial from the R001 reply, and the buttons
 * stay hidden until that reply arrives.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_U001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

/**
 * Acts as its own BizInterface for the R001 lookup and its own click listener for the four action
 * buttons, while the U001 actions use a separate adapter.
 */
public class InvitationCardFragment extends BaseFragment
        implements BizInterface, View.OnClickListener {

    /**
     * Passed to setTitle in the constructor, so getTitle can serve as this fragment's transaction
     * tag.
     */
    private final String tag = "InvitationCardFragment";

    /**
     * Set in onViewCreated; the callbacks use it to start activities and finish the host.
     */
    private Activity activity;
    /**
     * Built from the arguments in onViewCreated; msgTrRecv overwrites its serial, so the update
     * request from sendInvitationAction carries the serial from the server reply.
     */
    private Extra_Invite invite;

    public InvitationCardFragment() {
        setTitle(tag);
    }

    /**
     * Sends COLABO2_INVT_U001 with action as the status, and the callback captures action so the
     * reply is handled per button. "1" (accept) opens the detail view for the invite's serial and
     * closes the host. "3" (join request) shows a notice whose confirm button closes the host. "2"
     * and "4" (reject, delete) close the host at once. Each of these branches also requests a list
     * update with value 1; any other code does nothing on reply.
     */
    private void sendInvitationAction(final String action) {
        ComTran tran = new ComTran(activity, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String strTrcode, Object dataObj) {
                super.msgTrRecv(strTrcode, dataObj);
                try {
                    if("1".equals(action)) {
                        Extra_DetailView extra = new Extra_DetailView(activity);
                        extra.param.setColaboSrno(invite.param.getColaboSrno());
                        Intent intent = new Intent(activity, DetailView.class);
                        intent.putExtras(extra.getBundle());
                        activity.startActivity(intent);
                        activity.finish();
                        ((BaseActivity) getActivity()).sendRequestListUpdate(getActivity(), 1);
                    } else if("3".equals(action)) {
                        // Not cancelable, so the host closes only through the confirm button.
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.menu_notification)
                                .content(R.string.complete_request_join_message)
                                .positiveText(R.string.text_confirm)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        activity.finish();
                                    }
                                })
                                .cancelable(false)
                                .show();
                        ((BaseActivity) getActivity()).sendRequestListUpdate(getActivity(), 1);
                    } else if("4".equals(action) || "2".equals(action)) {
                        ((BaseActivity) getActivity()).sendRequestListUpdate(getActivity(), 1);
                        activity.finish();
                    }
                } catch (Exception e) {
                    // Failures while handling the reply show an error dialog instead of
                    // propagating.
                    ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                }
            }
        });
        // The user id and registration time come from stored config; a failure while building or
        // sending the request shows the same error dialog.
        try {
            TX_COLABO2_INVT_U001_REQ reqMsg = new TX_COLABO2_INVT_U001_REQ(activity, "COLABO2_INVT_U001");
            reqMsg.setUserId(BizPref.Config.getUserId(activity));
            reqMsg.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
            reqMsg.setColaboSrno(invite.param.getColaboSrno());
            reqMsg.setStts(action);
            // Sent with a true flag through requestTranWithFlag, unlike the plain requestTran used
            // for the R001 lookup.
            tran.requestTranWithFlag("COLABO2_INVT_U001", reqMsg.getSendMessage(), Boolean.TRUE);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    /* ----------------------------------------------------------------------------------------------------
     * Biz-Interface
     * ---------------------------------------------------------------------------------------------------- */
    @Override
    public void msgTrCancel(String strTrcode) {
    }

    /**
     * Cancelled or failed R001 transactions leave the card as it is, with both button groups
     * hidden.
     */
    @Override
    public void msgTrError(String strTrcode) {
    }

    @Override
    public void msgTrRecv(String strTrcode, Object dataObj) {
        try {
            // Only the R001 reply is handled here; other transaction codes are ignored.
            if (strTrcode.equals("COLABO2_INVT_R001")) {
                TX_COLABO2_INVT_R001_RES resMsg = new TX_COLABO2_INVT_R001_RES(activity, dataObj, strTrcode);
                // Stored before branching, so a later button action sends the serial returned by
                // the server rather than only the one passed in the arguments.
                invite.param.setColaboSrno(resMsg.getColaboSrno());

                PrintLog.printSingleLog("sds", "resMsg.getPASS_YN() >> "+resMsg.getPassYn());
                PrintLog.printSingleLog("sds", "resMsg.getSTTS() >> "+resMsg.getStts());

                // PassYn picks the path. "Y" goes straight to the detail view with title and
                // serial and closes the host. "N" fills the card, and "C" switches to the pending
                // screen. Any other value leaves the card empty with both button groups hidden.
                if("Y".equals(resMsg.getPassYn())) {
                    Intent intent = new Intent(getActivity(), DetailView.class);
                    Extra_DetailView extra = new Extra_DetailView(getActivity());
                    extra.param.setColaboName(resMsg.getTtl());
                    extra.param.setColaboSrno(resMsg.getColaboSrno());
                    intent.putExtras(extra.getBundle());
                    startActivity(intent);
                    getActivity().finish();
                } else if ("N".equals(resMsg.getPassYn())) {
                    TextView tvTitle = (TextView) findView(R.id.tv_projectTitle);
                    TextView tvUser = (TextView) findView(R.id.tv_projectUserName);
                    ImageView ivImg = (ImageView) findView(R.id.iv_projectUserImg);
                    TextView tvInfo = (TextView) findView(R.id.tv_projectInfo);

                    // An empty photo value skips loading and keeps the image view as laid out; a
                    // failed load shows the circular person icon.
                    if(!"".equals(resMsg.getPrflPhtg())) {
                        Glide.with(this)
                            .load(resMsg.getPrflPhtg())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleTransform(activity))
                            .placeholder(R.drawable.person_icon_circle)
                            .error(R.drawable.person_icon_circle)
                            .into(ivImg);
                    }
                    tvTitle.setText(resMsg.getTtl());
                    tvUser.setText(resMsg.getUserName());

                    // Appends the audience count to the info text and colours characters from 2 up
                    // to 2 plus the count's length. For a count of "12" that is indices 2 and 3,
                    // so the formatted string must place the count at index 2.
                    if(!"".equals(resMsg.getSendienceCnt())) {
                        String sendienceText = String.format(getString(R.string.text_project_sendience_count), resMsg.getSendienceCnt());
                        SpannableString ss = new SpannableString(sendienceText);
                        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#4c80d6"));
                        ss.setSpan(fcs, 2, resMsg.getSendienceCnt().length() + 2, 0);
                        tvInfo.append(ss);
                    }

                    // JnngAthzYn "Y" reveals ll_GroupButtons1 and anything else reveals
                    // ll_GroupButtons2; both start hidden in onViewCreated.
                    View btnGroup = "Y".equals(resMsg.getJnngAthzYn()) ? findView(R.id.ll_GroupButtons1) : findView(R.id.ll_GroupButtons2);
                    btnGroup.setVisibility(View.VISIBLE);

                    // For status "1" or "9" a notice from text_can_not_use_invite_key is shown,
                    // its OK closes the host, and the return skips the list update below. The
                    // buttons were already made visible before this check.
                    if("1".equals(resMsg.getStts()) || "9".equals(resMsg.getStts())) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage(R.string.text_can_not_use_invite_key)
                                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                })
                                .show();

                        return;
                    }

                    ((BaseActivity)getActivity()).sendRequestListUpdate(getActivity(), 1);
                } else if ("C".equals(resMsg.getPassYn())) {
                    // Hands the same arguments to the pending fragment, which reads the serial
                    // from them for its cancel request.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    InvitationPendingFragment statusFragment = new InvitationPendingFragment();
                    statusFragment.setArguments(getArguments());
                    transaction.replace(R.id.fl_Container, statusFragment, statusFragment.getTitle());
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrSend(String strTrcode) {
        try {
            // Called directly from onViewCreated rather than by the transport. Builds the R001
            // request from the stored user id, registration time, invite key and serial, and
            // registers this fragment as the callback so msgTrRecv receives the reply.
            if (strTrcode.equals("COLABO2_INVT_R001")) {
                TX_COLABO2_INVT_R001_REQ reqMsg = new TX_COLABO2_INVT_R001_REQ(activity, strTrcode);
                reqMsg.setUserId(BizPref.Config.getUserId(activity));
                reqMsg.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                reqMsg.setInvtKey(invite.param.getInviteKey());
                reqMsg.setColaboSrno(invite.param.getColaboSrno());

                ComTran comTran = new ComTran(activity, this);
                comTran.requestTran(strTrcode, reqMsg.getSendMessage());
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    /* ----------------------------------------------------------------------------------------------------
     * Click listener implements.
     * ---------------------------------------------------------------------------------------------------- */
    @Override
    public void onClick(View view) {
        // Delete asks for confirmation and sends "4" only on the positive button; join request,
        // reject and accept send "3", "2" and "1" at once. Each one sends before logging its
        // analytics event.
        switch (view.getId()) {
            case R.id.btn_DeleteInvitatioin:
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.menu_notification)
                        .content(R.string.confirm_delete_invitation_message)
                        .positiveText(R.string.text_confirm)
                        .negativeText(R.string.text_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                sendInvitationAction("4");
                                GAUtils.logEvent(activity, "INVITATION_COFIRM click_delete_invite");
                            }
                        })
                        .show();
                break;
            case R.id.btn_RequestJoin:
                sendInvitationAction("3");
                GAUtils.logEvent(activity, "INVITATION_COFIRM click_request_join");
                break;
            case R.id.btn_Reject:
                sendInvitationAction("2");
                GAUtils.logEvent(activity, "INVITATION_COFIRM click_reject");
                break;
            case R.id.btn_Accept:
                sendInvitationAction("1");
                GAUtils.logEvent(activity, "INVITATION_COFIRM click_accept");
                break;
        }
    }
    /* ----------------------------------------------------------------------------------------------------
      * UI life-cycle
      * ---------------------------------------------------------------------------------------------------- */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.invitation_card_fragment, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        activity = getActivity();

        // Both button groups start hidden; msgTrRecv shows one of them only on an "N" reply.
        findView(R.id.ll_GroupButtons1).setVisibility(View.GONE);
        findView(R.id.ll_GroupButtons2).setVisibility(View.GONE);

        findView(R.id.btn_DeleteInvitatioin).setOnClickListener(this);
        findView(R.id.btn_RequestJoin).setOnClickListener(this);
        findView(R.id.btn_Reject).setOnClickListener(this);
        findView(R.id.btn_Accept).setOnClickListener(this);

        // Built from the fragment arguments, which InvitationActivity copied from its intent
        // extras.
        invite = new Extra_Invite(getActivity(), getArguments());

        // A request is made when either the invite key or the serial is non-empty; with both empty
        // the host closes and nothing is sent.
        if(!TextUtils.isEmpty(invite.param.getInviteKey()) || !TextUtils.isEmpty(invite.param.getColaboSrno())) {
            msgTrSend("COLABO2_INVT_R001");
        } else {
            getActivity().finish();
        }

        GAUtils.logUnusedEvent(activity, "INVITATION_COFIRM");
    }
}

/*
 * Shows the waiting state of a join request, with a confirm button that closes the host and a
 * cancel link that withdraws the request. cancelInvitation rebuilds the invite from the fragment
 * arguments and sends COLABO2_INVT_U001 with status "7" for its serial. On reply it requests a
 * list update and closes the host.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_U001_REQ;

public class InvitationPendingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set as the title in both the constructor and onViewCreated; the constructor call is what
     * makes getTitle usable as the transaction tag when the fragment is added.
     */
    private final String tag = "InvitationPendingFragment";

    private FragmentActivity activity;

    public InvitationPendingFragment() {
        setTitle(tag);
    }

    /**
     * Errors while building or sending the request show an error dialog and leave the screen open.
     */
    private void cancelInvitation() {
        try {
            Extra_Invite invite = new Extra_Invite(activity, getArguments());

            TX_COLABO2_INVT_U001_REQ reqMsg = new TX_COLABO2_INVT_U001_REQ(getActivity(), "COLABO2_INVT_U001");
            reqMsg.setUserId(BizPref.Config.getUserId(activity));
            reqMsg.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
            reqMsg.setColaboSrno(invite.param.getColaboSrno());
            reqMsg.setStts("7");

            // Only a received reply updates the list and closes the host; cancel and error
            // callbacks are left to BizInterfaceAdapter's own handling.
            ComTran tran = new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTrcode, Object dataObj) {
                    super.msgTrRecv(strTrcode, dataObj);

                    ((BaseActivity)activity).sendRequestListUpdate(activity, 1);
                    activity.finish();
                }
            });
            tran.requestTran("COLABO2_INVT_U001", reqMsg.getSendMessage());
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /* ----------------------------------------------------------------------------------------------------
     * Click.
     * ---------------------------------------------------------------------------------------------------- */
    @Override
    public void onClick(View view) {
        // Confirm only closes the host and sends no request; the cancel link sends the request,
        // and the screen stays open until the reply arrives.
        switch (view.getId()) {
            case R.id.btn_Ok:
                getActivity().finish();
                GAUtils.logEvent(activity, "WAITING_INVT_ACCEPT click_confirm");
                break;
            case R.id.tv_CancelInvitation:
                cancelInvitation();
                GAUtils.logEvent(activity, "WAITING_INVT_ACCEPT cancel_join");
                break;
        }
    }

    /* ----------------------------------------------------------------------------------------------------
     * UI life-cycle
     * ---------------------------------------------------------------------------------------------------- */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.invitation_pending_fragment, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(tag);
        // activity is set here, so cancelInvitation and the click logging depend on the view
        // having been created.
        activity = getActivity();
        rootView = view;

        // The cancel text is underlined and made clickable, so it acts as a link rather than a
        // button.
        UIUtils.underlineText(findView(R.id.tv_CancelInvitation));
        findView(R.id.tv_CancelInvitation).setOnClickListener(this);
        findView(R.id.btn_Ok).setOnClickListener(this);

        GAUtils.logUnusedEvent(activity, "WAITING_INVT_ACCEPT");
    }
}

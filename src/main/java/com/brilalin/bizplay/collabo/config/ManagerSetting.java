/*
 * Shows a team manager's invite screen: the team's share address, a form of email rows to invite,
 * and the pending join requests to approve or decline. onCreate binds the views, builds both lists
 * and seeds the form with one blank row. It then fetches the user's profile when no team domain is
 * stored, which chains to the join info request, or fetches join info straight away. Each server
 * call gets its own ComTran with a BizInterfaceAdapter whose msgTrRecv updates the views. The text
 * color of the invite button doubles as its enabled flag, set by updateInviteButtonColor and read
 * by onViewClick.
 */
package com.brilalin.bizplay.collabo.config;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Manager;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ShareDialog;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.adapter.AwaitingApprovalAdapter;
import com.brilalin.bizplay.collabo.config.adapter.EmailInviteAdapter;
import com.brilalin.bizplay.collabo.config.adapter.item.AwaitingApprovalItem;
import com.brilalin.bizplay.collabo.config.adapter.item.EmailInviteItem;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TEAM_INVT_C001_REQ;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerSetting extends BaseActivity {
    @BindView(R.id.rlInvite)
    RelativeLayout rlInvite;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.tvAwaitingApprovalCount)
    TextView tvAwaitingApprovalCount;
    @BindView(R.id.tvDescription1)
    TextView tvDescription1;
    @BindView(R.id.rvEmailInvite)
    RecyclerView rvEmailInvite;
    @BindView(R.id.rvAwaitingApproval)
    RecyclerView rvAwaitingApproval;
    @BindView(R.id.rlAwaitingApprovalTitle)
    RelativeLayout rlAwaitingApprovalTitle;
    @BindView(R.id.rlDescription)
    RelativeLayout rlDescription;
    @BindView(R.id.tvShareUrl)
    TextView tvShareUrl;

    /**
     * This list is created here and handed to AwaitingApprovalAdapter. showAwaitingApprovals
     * clears and refills this same list.
     */
    private ArrayList<AwaitingApprovalItem> awaitingApprovalItems;
    private AwaitingApprovalAdapter awaitingApprovalAdapter;

    /**
     * Rows of the email invite form. One blank row is added on creation and again after a
     * successful send; collectEmailInvites reads the emails from these rows.
     */
    private ArrayList<EmailInviteItem> emailInviteItems;
    private EmailInviteAdapter emailInviteAdapter;

    /**
     * Reads the team name, the pending join count and the join request records for the stored
     * user, then fills the description, the count badge and the approval list. It runs on
     * creation, after the profile fetch and after every approve or decline, so the list is rebuilt
     * each time.
     */
    private void requestJoinInfo() {
        try {
            TX_FLOW_JOIN_R001_REQ tx = new TX_FLOW_JOIN_R001_REQ(this, "FLOW_JOIN_R001");
            tx.setUserId(BizPref.Config.getUserId(this));
            tx.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTxName, Object objResult) {
                    super.msgTrRecv(strTxName, objResult);
                    try {
                        TX_FLOW_JOIN_R001_RES res = new TX_FLOW_JOIN_R001_RES(ManagerSetting.this, objResult, strTxName);
                        // Puts the team name in quotes before the description text; for example, a
                        // team named Sales gives 'Sales' followed by the string resource.
                        String message = "'" + res.getTeamNm() + "' " + getString(R.string.text_manager_setting_description1);
                        tvDescription1.setText(message);
                        // The badge shows the count only when it is non-empty and not "0": "3"
                        // shows 3, while "" or "0" leaves the badge blank.
                        tvAwaitingApprovalCount.setText(!TextUtils.isEmpty(res.getJoinCnt()) && !"0".equals(res.getJoinCnt()) ? res.getJoinCnt() : "");
                        showAwaitingApprovals(res.getJoinRec());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            comTran.requestTranWithFlag("FLOW_JOIN_R001", tx.getSendMessage(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends FLOW_JOIN_U001 with status "1" to approve or "2" to decline; item.title holds the
     * requester's user id, as filled in by showAwaitingApprovals. On reply it shows a toast naming
     * item.name, logs the matching analytics event and reloads join info, so the list and the
     * count show the server's state.
     */
    public void respondToJoinRequest(AwaitingApprovalItem item, boolean isApproval) {
        try {
            TX_FLOW_JOIN_U001_REQ tx = new TX_FLOW_JOIN_U001_REQ(this, "FLOW_JOIN_U001");
            tx.setUserId(BizPref.Config.getUserId(this));
            tx.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
            tx.setStatus(isApproval ? "1" : "2");
            tx.setReceiverUserId(item.title);
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTxName, Object objResult) {
                    super.msgTrRecv(strTxName, objResult);
                    if (isApproval) {
                        UIUtils.CollaboToast.makeText(ManagerSetting.this, String.format(getString(R.string.text_team_approval), item.name), Toast.LENGTH_SHORT).show();
                        GAUtils.logEvent(ManagerSetting.this, GAEventsConstants.MANAGER_SET.acceptClickEvent);
                    } else {
                        UIUtils.CollaboToast.makeText(ManagerSetting.this, String.format(getString(R.string.text_team_decline), item.name), Toast.LENGTH_SHORT).show();
                        GAUtils.logEvent(ManagerSetting.this, GAEventsConstants.MANAGER_SET.rejectClickEvent);
                    }
                    requestJoinInfo();
                }
            }).requestTranWithFlag("FLOW_JOIN_U001", tx.getSendMessage(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the records from their current position until isEOR, turns each record into an item
     * and hands the refilled list to the adapter. Clearing first means a repeated call replaces
     * the items instead of appending to them. An empty result hides the title and description
     * rows.
     */
    private void showAwaitingApprovals(TX_FLOW_JOIN_R001_RES_REC querys) throws JSONException {
        awaitingApprovalItems.clear();
        AwaitingApprovalItem item;
        while (!querys.isEOR()) {
            item = new AwaitingApprovalItem();
            // title keeps the receiver user id that respondToJoinRequest sends back; date and
            // status take the photo and the request time as assigned here.
            item.title = querys.getReceiverUserId();
            item.name = querys.getFullName();
            item.date = querys.getProfilePhoto();
            item.status = querys.getRequestDttm();

            awaitingApprovalItems.add(item);
            querys.moveNext();
        }
        if (awaitingApprovalItems.size() == 0) {
            rlAwaitingApprovalTitle.setVisibility(View.GONE);
            rlDescription.setVisibility(View.GONE);
        }
        awaitingApprovalAdapter.setItems(awaitingApprovalItems);
    }

    /**
     * Fetches the signed-in user's own profile, since the search id equals the user id. It caches
     * the name, team domain and photo in BizPref, shows the domain without its scheme and then
     * calls requestJoinInfo, so join info loads only after the domain is stored.
     */
    private void requestUserProfile() {
        try {
            TX_COLABO2_USER_PRFL_R002_REQ tx = new TX_COLABO2_USER_PRFL_R002_REQ(this, "COLABO2_USER_PRFL_R002");
            tx.setUserId(BizPref.Config.getUserId(this));
            tx.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
            tx.setSrchUserId(BizPref.Config.getUserId(this));
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTxName, Object obj) {
                    super.msgTrRecv(strTxName, obj);
                    try {
                        TX_COLABO2_USER_PRFL_R002_RES tx = new TX_COLABO2_USER_PRFL_R002_RES(ManagerSetting.this, obj, strTxName);
                        BizPref.Config.setUserName(ManagerSetting.this, tx.getFlnm());
                        BizPref.Config.setTeamDomain(ManagerSetting.this, tx.getDomainUrl());
                        BizPref.Config.setProfilePhoto(ManagerSetting.this, tx.getPrflPhtg());

                        String pref = tx.getDomainUrl();
                        tvShareUrl.setText(pref.replace(pref.contains("https://") ? "https://" : "http://", ""));
                        requestJoinInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).requestTranWithFlag("COLABO2_USER_PRFL_R002", tx.getSendMessage(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound RecyclerView; the same holds for
     * initEmailInviteList.
     */
    private void initAwaitingApprovalList() {
        awaitingApprovalItems = new ArrayList<>();
        awaitingApprovalAdapter = new AwaitingApprovalAdapter(this, awaitingApprovalItems);
        rvAwaitingApproval.setLayoutManager(new LinearLayoutManager(this));
        rvAwaitingApproval.setAdapter(awaitingApprovalAdapter);
    }

    private void initEmailInviteList() {
        emailInviteItems = new ArrayList<>();
        emailInviteAdapter = new EmailInviteAdapter(this, emailInviteItems);
        rvEmailInvite.setLayoutManager(new LinearLayoutManager(this));
        rvEmailInvite.setAdapter(emailInviteAdapter);
    }

    /**
     * Builds the invite payload from valid emails only, each as an object {"EML": email}. Blank or
     * invalid rows are skipped, so the array can be empty.
     */
    private JSONArray collectEmailInvites() throws JSONException {
        JSONArray emailInvites = new JSONArray();
        for (EmailInviteItem item : emailInviteItems) {
            if (UIUtils.Validation.isValidEmail(item.email)) {
                emailInvites.put(new JSONObject().put("EML", item.email));
            }
        }
        return emailInvites;
    }

    /**
     * Sends the collected emails as FLOW_TEAM_INVT_C001. On reply it shows a toast, resets the
     * form to a single blank row and logs the invite event; the invite click is logged only here,
     * not in onViewClick.
     */
    private void sendEmailInvites() {
        try {
            TX_FLOW_TEAM_INVT_C001_REQ tx = new TX_FLOW_TEAM_INVT_C001_REQ(this, "FLOW_TEAM_INVT_C001");
            tx.setUserId(BizPref.Config.getUserId(this));
            tx.setRegDttm(BizPref.Config.getRegisterDateTime(this));
            tx.setEmlRec(collectEmailInvites());

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTxName, Object objResult) {
                    super.msgTrRecv(strTxName, objResult);
                    try {
                        UIUtils.CollaboToast.makeText(ManagerSetting.this, getString(R.string.text_invite_email_complete), Toast.LENGTH_SHORT).show();

                        emailInviteItems.clear();
                        emailInviteItems.add(new EmailInviteItem());
                        emailInviteAdapter.updateItems(emailInviteItems);
                        // ga
                        GAUtils.logEvent(ManagerSetting.this, GAEventsConstants.MANAGER_SET.inviteClickEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            comTran.requestTranWithFlag("FLOW_TEAM_INVT_C001", tx.getSendMessage(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        dispatchBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_setting_activity);
        // Binding must come before the two init calls and the share URL text, since all of them
        // use bound views.
        ButterKnife.bind(this);

        initEmailInviteList();
        initAwaitingApprovalList();

        // Shows the cached domain right away, with its scheme stripped in the same way as in
        // requestUserProfile.
        String pref = BizPref.Config.getTeamDomain(this);
        tvShareUrl.setText(pref.replace(pref.contains("https://") ? "https://" : "http://", ""));

        // Seeds the form with one blank row so it opens with a field to type into.
        emailInviteItems.add(new EmailInviteItem());
        emailInviteAdapter.updateItems(emailInviteItems);

        Extra_Manager extra = new Extra_Manager(this, getIntent());
        // The alert appears only when the launching intent carries both a title and a message,
        // which are joined by a newline.
        if (!TextUtils.isEmpty(extra.param.getTitle()) && !TextUtils.isEmpty(extra.param.getMessage())) {
            com.brilalin.sws.comm.ui.DlgAlert.Alert(this, extra.param.getTitle() + "\n" + extra.param.getMessage());

        }

        // requestUserProfile ends by calling requestJoinInfo, so both branches finish with join
        // info loaded.
        if (TextUtils.isEmpty(BizPref.Config.getTeamDomain(this)))        // 조회된 팀 정보가 없을 경우 조회...
            requestUserProfile();
        else                                                            // 조회된 팀 정보가 있을 경우...
            requestJoinInfo();
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @OnClick
    public void onViewClick(View view) {
        // The back and share branches reach the analytics call below. The invite and default
        // branches return first, so they log nothing here.
        String eventName = "";
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                eventName = GAEventsConstants.MANAGER_SET.backClickEvent;
                break;
            case R.id.tvShare:
                ShareDialog shareDialog = new ShareDialog(this, this);
                shareDialog.setTeamInvite(true);
                shareDialog.showShareDialog(getString(R.string.text_team_invite_title));
                eventName = GAEventsConstants.MANAGER_SET.forwardClickEvent;
                break;
            case R.id.rlInvite:
                // The dark color set by updateInviteButtonColor marks the button as disabled, so
                // clicks are ignored while that color is set.
                if (tvInvite.getCurrentTextColor() == Color.parseColor("#393668"))
                    return;
                sendEmailInvites();

                return;
            default:
                return;
        }
        GAUtils.logEvent(this, eventName);
    }

    /**
     * Inserts a blank row at index 0 only when no row is blank, so repeated calls never add a
     * second blank row; replaceItems then refreshes the adapter.
     */
    public void addEmptyInviteItem() {
        for (EmailInviteItem item : emailInviteItems) {
            if (TextUtils.isEmpty(item.email)) return;
        }
        emailInviteItems.add(0, new EmailInviteItem());
        emailInviteAdapter.replaceItems(emailInviteItems);
    }

    /**
     * Removes the row at pos, but only when at least one row has an empty email, and returns true
     * when a row was removed. pos must be a valid index, or remove throws
     * IndexOutOfBoundsException.
     */
    public boolean removeEmptyInviteItem(int pos) {
        for (EmailInviteItem item : emailInviteItems) {
            if (TextUtils.isEmpty(item.email)) {
                emailInviteItems.remove(pos);
                emailInviteAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the invite text white as soon as a row holds a valid email. Each row checked before
     * that sets the dark color, and an empty list leaves the color unchanged.
     */
    public void updateInviteButtonColor() {
        for (int i = 0; i < emailInviteItems.size(); i++) {
            if (UIUtils.Validation.isValidEmail(emailInviteItems.get(i).email)) {
                tvInvite.setTextColor(Color.WHITE);
                return;
            }
            tvInvite.setTextColor(Color.parseColor("#393668"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null if onCreate stopped before initEmailInviteList, which is why it is
        // checked first.
        if (emailInviteAdapter != null)
            emailInviteAdapter.cancelPendingValidation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }
}

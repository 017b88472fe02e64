/*
 * Shows another user's profile card as a full-height popup that slides up from the bottom of the
 * host activity. Either constructor records the lookup key (user id, e-mail or cell phone) and
 * inflates the layout with the card frame hidden; show then places the window, wires close, swipe
 * and error handling, and sends one profile lookup whose reply, in msgTrRecv, fills every field
 * and slides the frame in. If the lookup fails and fallback values were set beforehand through
 * setDefaultValue, those values are drawn instead; otherwise the popup closes. From the filled
 * card the user can dial, send e-mail, open a chat, toggle a bookmark, or change their own status,
 * and each of these sends its own request. setDefaultValue must come before show, and popupView is
 * only usable after show has run.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.listener.OnSwipeTouchListener;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_D001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;
import com.brilalin.sws.comm.util.Convert;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParticipantNameCardPopup extends PopupWindow implements BizInterface{
    /**
     * Holds the lookup key and the display flags (status row, status change, bookmark) that
     * msgTrRecv reads when it builds the card.
     */
    private Extra_NameCard nameCard;
    private Activity activity;
    private View popupView;
    /**
     * When non-null, show skips its empty-card check and the lookup's error listener draws these
     * values instead of closing the popup.
     */
    private NameCardDefaultValue cardDefaultValue = null;
    /**
     * Created in setupPopup with this popup as its callback, so the profile lookup's reply, error
     * and cancel come back to this class's msgTr methods; show sets its error handling before the
     * request goes out.
     */
    private ComTran comTran;

    public ParticipantNameCardPopup(Activity activity, ParticipantListItem item) {
        super(activity);
        this.activity = activity;
        Extra_NameCard nameCard = new Extra_NameCard(activity);
        if ("E".equals(item.getCompany())) {
            nameCard.param.setEmail(item.getUserId());
        } else if ("C".equals(item.getCompany())) {
            nameCard.param.setCellPhone(item.getUserId());
        } else {
            nameCard.param.setTargetUserId(item.getUserId());
        }

        this.nameCard = nameCard;
        setupPopup();
    }

    /**
     * Takes the card as given, so the caller decides the lookup key and the status and bookmark
     * flags.
     */
    public ParticipantNameCardPopup(Activity activity, Extra_NameCard nameCard) {
        super(activity);
        this.activity = activity;
        this.nameCard = nameCard;

        setupPopup();
    }

    /**
     * Reverses addFullScreenFlag on the host window; the dismiss listener set in show calls it, so
     * every way of closing restores the window.
     */
    private void clearFullScreenFlag(){
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Sends the current user's new status to the server and, from the reply callback, redraws the
     * status label and, when Conf.USE_STATUS_BROADCAST is on, sends a profile update. The host
     * activity must be a BaseActivity, because of the casts here and in the callback.
     */
    private void updateStatus(String status){
        try{
            TX_COLABO2_USER_PRFL_U002_REQ req = new TX_COLABO2_USER_PRFL_U002_REQ(activity, "COLABO2_USER_PRFL_U002");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRegistrationTime(BizPref.Config.getRegisterDateTime(activity));
            req.setStatus(status);
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object objTxInfo) {
                    super.msgTrRecv(trcode, objTxInfo);

                    setProfileStatus(status);

                    if (Conf.USE_STATUS_BROADCAST) {
                        ((BaseActivity)activity).sendProfileUpdate(activity, 0);
                    }
                }
            });
            comTran.requestTranWithFlag("COLABO2_USER_PRFL_U002", req.getSendMessage(), true);

            // The socket message is sent as soon as the request is issued, not from its reply, and
            // it carries the room id of the chat currently open in the host.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CHAT_CODE", "USE_INTT_ID_0001");
            jsonObject.put("ROOM_SRNO", ((BaseActivity)activity).getCollabo().getCurrentRoomId());
            jsonObject.put("USER_ID", BizPref.Config.getUserId(activity));
            jsonObject.put("STATUS", status);
            ((BaseActivity)activity).sendSocketEmit(jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Placed after the try block, so the status chooser closes even when building or sending
        // the request throws.
        popupView.findViewById(R.id.fl_StatusBackground).setVisibility(View.GONE);
    }

    /**
     * setupPopup hides this frame, so nothing of the card appears until msgTrRecv or
     * showDefaultValues has filled it. dismissWithAnimation later checks the same visibility to
     * decide whether a slide-out is needed.
     */
    private void slideInMainFrame() {
        getContentView().findViewById(R.id.fl_MainFrameLayout).setVisibility(View.VISIBLE);

        AnimationUtils animationUtils = new AnimationUtils();
        Animation animation = animationUtils.loadAnimation(activity,R.anim.slide_bottom_up);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The fullscreen flag is added as the card slides in. The dismiss listener set in
                // show clears it again, so the two must stay paired.
                addFullScreenFlag();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        getContentView().findViewById(R.id.fl_MainFrameLayout).startAnimation(animation);
    }

    /**
     * Empty input does nothing. The number is normalised with Convert.getNumber, and only a result
     * of at least 10 characters is used: 9 characters are dropped silently, while 10 or more open
     * the dialer with ACTION_DIAL, which lets the user confirm before any call is placed.
     */
    private void callNumber(String phoneNumber) {
        try {
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }
            phoneNumber = Convert.getNumber(phoneNumber);
            if (phoneNumber.length() >= 10) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chooser overlay is shown and its listeners are attached again each time. The codes sent
     * match the cases in setProfileStatus: "0" online, "2" absence, "3" business, "1" offline.
     * Tapping the background only hides the overlay and leaves the status as it was.
     */
    private void showStatusChangePopup(){
        PrintLog.printSingleLog("sds","changeStatusPopup click ");

        popupView.findViewById(R.id.fl_StatusBackground).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.fl_StatusBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupView.findViewById(R.id.fl_StatusBackground).setVisibility(View.GONE);
            }
        });

        popupView.findViewById(R.id.ll_StatusOnline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateStatus("0");
                PrintLog.printSingleLog("sds","ll_StatusOnline click");
            }
        });

        popupView.findViewById(R.id.ll_StatusAbsence).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateStatus("2");
                PrintLog.printSingleLog("sds","ll_StatusAbsence click");
            }
        });

        popupView.findViewById(R.id.ll_StatusBusiness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateStatus("3");
                PrintLog.printSingleLog("sds","ll_StatusBusiness click");
            }
        });

        popupView.findViewById(R.id.ll_StatusOffline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateStatus("1");
                PrintLog.printSingleLog("sds","ll_StatusOffline click");
            }
        });

    }

    /**
     * Paired with clearFullScreenFlag; see slideInMainFrame and the dismiss listener in show.
     */
    private void addFullScreenFlag() {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The window is as tall as the display and as wide as its parent. It has a transparent
     * background and is focusable, so it takes input focus and the platform lets the back key
     * dismiss it. The card frame starts hidden, and comTran is built here so that show can
     * configure it before the lookup.
     */
    private void setupPopup() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = LayoutInflater.from(activity);
        setContentView(inflater.inflate(R.layout.participant_namecard_popup, null));
        setHeight(ComUtil.getDisplayHeight(activity));
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);

        getContentView().findViewById(R.id.fl_MainFrameLayout).setVisibility(View.GONE);

        comTran = new ComTran(activity, this);

        GAUtils.logEvent(activity, GAEventsConstants.PROFILE_VIEW.SCREEN_NAME);
    }

    /**
     * True only when all three keys are empty, which leaves msgTrSend nothing to search for.
     */
    private boolean isCardEmpty() {
        return TextUtils.isEmpty(nameCard.param.getTargetUserId()) &&
                TextUtils.isEmpty(nameCard.param.getEmail()) &&
                TextUtils.isEmpty(nameCard.param.getCellPhone());
    }

    /**
     * Compares the full physical display size with the area the app may use; any gap in width or
     * height counts as a navigation bar. For example, a real height of 2340 against a usable
     * height of 2214 leaves 126 > 0, so the result is true. If the measurement throws, the result
     * stays false.
     */
    private boolean hasBottomNavigation() {
        boolean foundedNavigationBar = false;
        try {
            Display d = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;
            foundedNavigationBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return foundedNavigationBar;
    }

    /**
     * Any code other than "0" to "3" matches no case and leaves the current label and icon as they
     * are.
     */
    private void setProfileStatus(final String status) {
        switch (status) {
            case "0":
                ((TextView) popupView.findViewById(R.id.tv_ProfileStatus)).setText(R.string.text_status_online);
                popupView.findViewById(R.id.iv_ProfileStatus).setBackgroundResource(R.drawable.circle_frame_green);
                break;
            case "1":
                ((TextView) popupView.findViewById(R.id.tv_ProfileStatus)).setText(R.string.text_status_offline);
                popupView.findViewById(R.id.iv_ProfileStatus).setBackgroundResource(R.drawable.circle_frame_darkgray);
                break;
            case "2":
                ((TextView) popupView.findViewById(R.id.tv_ProfileStatus)).setText(R.string.text_status_absence);
                popupView.findViewById(R.id.iv_ProfileStatus).setBackgroundResource(R.drawable.circle_frame_orange);
                break;
            case "3":
                ((TextView) popupView.findViewById(R.id.tv_ProfileStatus)).setText(R.string.text_status_business);
                popupView.findViewById(R.id.iv_ProfileStatus).setBackgroundResource(R.drawable.circle_frame_red);
                break;
        }
    }

    /**
     * The address is passed through Uri.encode so characters such as '+' or spaces survive inside
     * the mailto URI. The chooser lets the user pick a mail app, and an empty address does
     * nothing.
     */
    private void sendEmail(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + Uri.encode(address)));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.text_send_email)));
    }

    /**
     * The button appears only on the signed-in user's own card. Cards opened by e-mail or phone
     * have no target user id, so the comparison fails and the button stays hidden.
     */
    private void updateProfileButtonVisibility() {
        if (BizPref.Config.getUserId(activity).equals(nameCard.param.getTargetUserId())) {
            getContentView().findViewById(R.id.btn_Profile).setVisibility(View.VISIBLE);
        } else {
            getContentView().findViewById(R.id.btn_Profile).setVisibility(View.GONE);
        }
    }

    /**
     * Fallback drawing used when the profile lookup errors. Only name, company, e-mail and phone
     * come from the defaults; the office number shows "-", the department divider and both buttons
     * are hidden, and photo, position and status are left unset. E-mail and phone stay tappable
     * using the default values, and the frame then slides in as it would for a real reply.
     */
    private void showDefaultValues() {
        final View popupView = getContentView();
        ((TextView) popupView.findViewById(R.id.tv_UserName)).setText(cardDefaultValue.name);
        ((TextView) popupView.findViewById(R.id.tv_UserCompany)).setText(TextUtils.isEmpty(cardDefaultValue.company) ? "-" : cardDefaultValue.company);
        popupView.findViewById(R.id.verticalDivider).setVisibility(View.GONE);

        final LinearLayout layoutEmail = popupView.findViewById(R.id.ll_Email);
        ((TextView) popupView.findViewById(R.id.tv_Email)).setText(TextUtils.isEmpty(cardDefaultValue.email) ? "-" : cardDefaultValue.email);

        layoutEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail(cardDefaultValue.email);
            }
        });

        final LinearLayout layoutPhoneNumber = popupView.findViewById(R.id.ll_CellPhone);
        ((TextView) popupView.findViewById(R.id.tv_PhoneNumber)).setText(TextUtils.isEmpty(cardDefaultValue.phone) ? "-" : cardDefaultValue.phone);

        layoutPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNumber(cardDefaultValue.phone);
            }
        });

        ((TextView) popupView.findViewById(R.id.tv_CompanyNumber)).setText("-");

        ((Button) popupView.findViewById(R.id.btn_Chatting)).setVisibility(View.GONE);
        ((Button) popupView.findViewById(R.id.btn_Profile)).setVisibility(View.GONE);

        slideInMainFrame();
    }

    /**
     * The order of steps matters. The empty-card check runs before anything is shown; popupView
     * and all listeners are set before the lookup is sent, so a fast reply or error always finds
     * them ready. With default values set, the empty check is skipped even if the card has no key.
     */
    public void show(View attachedView) {
        if (cardDefaultValue == null) {
            if (isCardEmpty()) {
                UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.name_card_id_is_null), Toast.LENGTH_LONG).show();
                // The popup is not showing yet, so this returns without effect and only the toast
                // is seen.
                dismissWithAnimation();
                return;
            }
        }

        // popupView is assigned only here, so msgTrRecv, setProfileStatus, updateStatus and
        // showStatusChangePopup all need show to have run first.
        this.popupView = getContentView();
        final View popupView = getContentView();
        // -1 keeps the platform's default window animation; the card's own slide is run separately
        // on the inner frame.
        setAnimationStyle(-1);

        if (hasBottomNavigation()) {
            PrintLog.printSingleLog("sds", "bottom navigation exist");
            // lift the popup above the on-screen navigation bar
            showAtLocation(attachedView, Gravity.BOTTOM, 0, 160);
        } else {
            PrintLog.printSingleLog("sds", "bottom navigation not exist");
            showAtLocation(attachedView, Gravity.BOTTOM, 0, 0);
        }

        GAUtils.logEvent(activity, "COMM_show_namecard_popup");

        // Can run before the lookup because it compares only the stored target id with the
        // signed-in user.
        updateProfileButtonVisibility();

        popupView.findViewById(R.id.btn_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
            }
        });

        // Lookup errors go to the listener below instead of a dialog: with default values, the
        // card is drawn from them; without them, the popup is closed if it is still open.
        comTran.setNotifyOnError(true);
        comTran.setShowErrorDialog(false);
        comTran.setErrorListener(new ComTran.OnErrorMessageDirectlyReceivedListener() {
            @Override
            public void onErrorMessage(String trcode, String msgcode, String msgdata, Object objTxInfo) {
                if (cardDefaultValue != null) {
                    showDefaultValues();
                } else if (isShowing()) {
                    dismiss();
                }
            }
        });

        // A downward swipe anywhere on the popup content closes it the same way the close button
        // does.
        getContentView().setOnTouchListener(new OnSwipeTouchListener(activity) {
            @Override
            public void onSwipeDown() {
                dismissWithAnimation();
            }
        });

        // Runs on every dismissal path (close button, swipe, animation end, lookup error or
        // cancel), which keeps the fullscreen flag from staying on the host.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                clearFullScreenFlag();
            }
        });

        // Sent last, once every handler above is in place.
        msgTrSend("COLABO2_USER_PRFL_R002");
    }

    public void dismissWithAnimation() {
        // This does nothing when the popup is not showing, so calling it twice, or before show,
        // is harmless.
        if (isShowing()) {
            // Before the lookup reply the frame is still hidden, so there is nothing to slide out
            // and the window closes at once.
            if (getContentView().findViewById(R.id.fl_MainFrameLayout).getVisibility() != View.VISIBLE) {
                dismiss();
                return;
            }
            AnimationUtils animationUtils = new AnimationUtils();
            Animation animation = animationUtils.loadAnimation(activity, R.anim.slide_down_hide);
            getContentView().findViewById(R.id.fl_MainFrameLayout).startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Only the profile lookup is handled. It closes with a plain dismiss because the card frame
     * may never have become visible.
     */
    @Override
    public void msgTrCancel(String trcode) {
        try {
            if (trcode.equals("COLABO2_USER_PRFL_R002")) {
                if (isShowing()) {
                    dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to the same lookup as msgTrCancel and closes the popup if it is still showing.
     */
    @Override
    public void msgTrError(String trcode) {
        try {
            if (trcode.equals("COLABO2_USER_PRFL_R002")) {
                if (isShowing()) {
                    dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the whole card from the lookup reply. Each click handler captures this response, so
     * later taps use the data from this reply. Any exception while filling the card closes the
     * popup, shows a short toast and reports the error, but only if the popup is still showing.
     */
    @Override
    public void msgTrRecv(String trcode, Object objTxInfo) {
        try {
            final TX_COLABO2_USER_PRFL_R002_RES response = new TX_COLABO2_USER_PRFL_R002_RES(activity, objTxInfo, trcode);

            final ImageView profileImage = popupView.findViewById(R.id.iv_UserPhoto);
            // The placeholder and error image are the same drawable, so a missing or failed photo
            // URL leaves the default profile image.
            Glide.with(activity).load(response.getPrflPhtg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.bg_profile)
                    .error(R.drawable.bg_profile)
                    .into(profileImage);

            // The viewer receives the photo URL from this reply under the PRFL_PHTG key.
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(activity, ProfilePhotoViewer.class);
                        intent.putExtra("PRFL_PHTG", response.getPrflPhtg());
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ((TextView) popupView.findViewById(R.id.tv_UserName)).setText(response.getFlnm());
            ((TextView) popupView.findViewById(R.id.tv_UserPosition)).setText(TextUtils.isEmpty(response.getJbclNm()) ? "" : response.getJbclNm());
            ((TextView) popupView.findViewById(R.id.tv_UserCompany)).setText(TextUtils.isEmpty(response.getCmnm()) ? "-" : response.getCmnm());
            ((TextView) popupView.findViewById(R.id.tv_UserCompanyDepartment)).setText(TextUtils.isEmpty(response.getDvsnNm()) ? "" : response.getDvsnNm());

            // The divider separates company and department, so it is hidden whenever there is no
            // department name.
            popupView.findViewById(R.id.verticalDivider).setVisibility(TextUtils.isEmpty(response.getDvsnNm()) ? View.GONE : View.VISIBLE);

            final LinearLayout layoutEmail = popupView.findViewById(R.id.ll_Email);
            ((TextView) popupView.findViewById(R.id.tv_Email)).setText(TextUtils.isEmpty(response.getEml()) ? "-" : response.getEml());

            layoutEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        sendEmail(response.getEml());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The displayed number is formatted, but the tap handler passes the raw reply value to
            // callNumber, which normalises it again.
            final LinearLayout layoutPhoneNumber = popupView.findViewById(R.id.ll_CellPhone);
            ((TextView) popupView.findViewById(R.id.tv_PhoneNumber))
                    .setText(TextUtils.isEmpty(response.getClphNo())
                            ?
                            "-"
                            :
                            Convert.PhoneNum.formatPhoneNum(Convert.getNumber(response.getClphNo())));

            layoutPhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        callNumber(response.getClphNo());
                        GAUtils.logEvent(activity, GAEventsConstants.PROFILE_VIEW.CELL_PHONE_CLICK);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            final LinearLayout layoutOfficeNumber = popupView.findViewById(R.id.ll_CompanyNumber);
            ((TextView) popupView.findViewById(R.id.tv_CompanyNumber)).setText(TextUtils.isEmpty(response.getCmpnTlphNo()) ? "-" : response.getCmpnTlphNo());

            layoutOfficeNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        callNumber(response.getCmpnTlphNo());
                        GAUtils.logEvent(activity, GAEventsConstants.PROFILE_VIEW.COMPANY_PHONE_CLICK);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The chat is opened with the user id from the reply rather than from the card, so it
            // also works for cards that were opened by e-mail or phone.
            final Button btnChatting = popupView.findViewById(R.id.btn_Chatting);
            btnChatting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startChat(response.getUserId());
                        GAUtils.logEvent(activity, GAEventsConstants.PROFILE_VIEW.CHAT_CLICK);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Whether this button can be seen was already decided in show by
            // updateProfileButtonVisibility; this only sets what a tap does.
            final Button btnProfile = popupView.findViewById(R.id.btn_Profile);
            btnProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, MyProfileActivity.class));
                    GAUtils.logEvent(activity, GAEventsConstants.PROFILE_VIEW.MY_PROFILE_CLICK);
                    dismissWithAnimation();
                }
            });

            final LinearLayout profileStatus = popupView.findViewById(R.id.ll_ProfileStatus);

            // The status row is shown only when the card asks for it. When status change is not
            // allowed, the change arrow is hidden and the click listener below checks the same
            // flag again, so taps on a read-only card do nothing.
            if(nameCard.param.isStatus()){
                PrintLog.printSingleLog("sds","status visible ");
                if(!nameCard.param.isChangeStatus()){
                    profileStatus.findViewById(R.id.iv_ProfileStatusChangeButton).setVisibility(View.GONE);
                }
                profileStatus.setVisibility(View.VISIBLE);
            }else{
                PrintLog.printSingleLog("sds","status gone ");
                profileStatus.setVisibility(View.GONE);
            }

            PrintLog.printSingleLog("sds","resMsg.getSTATUS() >> " + response.getStatus());
            setProfileStatus(response.getStatus());
            popupView.findViewById(R.id.ll_ProfileStatus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(nameCard.param.isChangeStatus()){
                        showStatusChangePopup();
                    }
                }
            });

            // The icon's tag holds the current bookmark state, "Y" or "N". Taps read the tag
            // rather than the reply, so repeated toggles follow the latest state. The tag changes
            // only in the success callbacks, so a request that fails leaves the icon as it was.
            if (nameCard.param.isBookmark()) {
                if (response.getBookmarkYn().equals("Y")) {
                    popupView.findViewById(R.id.iv_Bookmark).setBackgroundResource(R.drawable.btn_favorites_s);
                    popupView.findViewById(R.id.iv_Bookmark).setTag("Y");
                } else {
                    popupView.findViewById(R.id.iv_Bookmark).setBackgroundResource(R.drawable.btn_favorites);
                    popupView.findViewById(R.id.iv_Bookmark).setTag("N");
                }

                popupView.findViewById(R.id.iv_Bookmark).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.iv_Bookmark).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (popupView.findViewById(R.id.iv_Bookmark).getTag().equals("Y")) {

                                TX_FLOW_GROUP_MEMBER_D001_REQ req = new TX_FLOW_GROUP_MEMBER_D001_REQ(activity, "FLOW_GROUP_MEMBER_D001");
                                req.setUserId(BizPref.Config.getUserId(activity));
                                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));

                                JSONArray dlist = new JSONArray();
                                JSONObject dobj = new JSONObject();
                                dobj.put("GROUP_CD", "0");
                                dobj.put("RCVR_USER_ID", nameCard.param.getTargetUserId());
                                dlist.put(dobj);
                                req.setMemberRec(dlist);

                                // Removal request; when the reply arrives the icon turns off, the
                                // tag becomes "N" and the host is told to refresh its organisation
                                // list.
                                ComTran andComTran = new ComTran(activity, new BizInterfaceAdapter() {
                                    @Override
                                    public void msgTrRecv(String trcode, Object objTxInfo) {
                                        super.msgTrRecv(trcode, objTxInfo);

                                        popupView.findViewById(R.id.iv_Bookmark).setBackgroundResource(R.drawable.btn_favorites);
                                        popupView.findViewById(R.id.iv_Bookmark).setTag("N");
                                        ((BaseActivity)activity).sendOrganizationListUpdate(activity, 2);

                                    }
                                });
                                andComTran.requestTranWithFlag("FLOW_GROUP_MEMBER_D001", req.getSendMessage(), Boolean.TRUE);

                            } else {
                                // Add request, built the same way as the removal; its reply turns
                                // the icon on and sets the tag to "Y".
                                TX_FLOW_GROUP_MEMBER_C001_REQ req = new TX_FLOW_GROUP_MEMBER_C001_REQ(activity, "FLOW_GROUP_MEMBER_C001");
                                req.setUserId(BizPref.Config.getUserId(activity));
                                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                                JSONArray clist = new JSONArray();
                                JSONObject cobj = new JSONObject();
                                cobj.put("GROUP_CD", "0");
                                cobj.put("RCVR_USER_ID", nameCard.param.getTargetUserId());
                                clist.put(cobj);
                                req.setMemberRec(clist);

                                ComTran andComTran = new ComTran(activity, new BizInterfaceAdapter() {
                                    @Override
                                    public void msgTrRecv(String trcode, Object objTxInfo) {
                                        super.msgTrRecv(trcode, objTxInfo);

                                        popupView.findViewById(R.id.iv_Bookmark).setBackgroundResource(R.drawable.btn_favorites_s);
                                        popupView.findViewById(R.id.iv_Bookmark).setTag("Y");
                                        ((BaseActivity)activity).sendOrganizationListUpdate(activity, 2);

                                    }
                                });
                                andComTran.requestTranWithFlag("FLOW_GROUP_MEMBER_C001", req.getSendMessage(), Boolean.TRUE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Runs only after every field and handler is set, so the card never slides in half
            // filled.
            slideInMainFrame();
        } catch (Exception e) {
            if (isShowing()) {
                dismiss();
                UIUtils.CollaboToast.makeText(activity, "오류가 발생하였습니다", Toast.LENGTH_SHORT).show();
                ErrorUtils.reportException(e);
            }
        }
    }

    /**
     * Looks up the profile. The search key is the target user id if there is one, otherwise the
     * e-mail, otherwise the cell phone. For example, with no id, an empty e-mail and a phone
     * number set, the phone number is used. If building the request throws, dismissWithAnimation
     * closes the popup at once because the frame is still hidden.
     */
    @Override
    public void msgTrSend(String trcode) {
        try {
            TX_COLABO2_USER_PRFL_R002_REQ req = new TX_COLABO2_USER_PRFL_R002_REQ(activity, "COLABO2_USER_PRFL_R002");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRegistrationTime(BizPref.Config.getRegisterDateTime(activity));
            // A card opened for an e-mail address or a phone number has no user id: it looks up
            // that address or number instead.
            String srchUserId = nameCard.param.getTargetUserId();
            if (TextUtils.isEmpty(srchUserId)) {
                srchUserId = TextUtils.isEmpty(nameCard.param.getEmail()) ? nameCard.param.getCellPhone() : nameCard.param.getEmail();
            }
            req.setSrchUserId(srchUserId);
            comTran.requestTranWithFlag("COLABO2_USER_PRFL_R002", req.getSendMessage(), false);
        } catch (Exception e) {
            e.printStackTrace();
            ParticipantNameCardPopup.this.dismissWithAnimation();
        }
    }

    /**
     * Asks the server for a chat room with the given user as the only attendee. The reply's room
     * serial, chat serial and room gb value are passed to ChatActivity, and then the popup closes.
     * Errors and cancels from this request are ignored, and the popup stays open.
     */
    public void startChat(String SDSUserId) {
        try {
            ComTran comTran = new ComTran(activity, new BizInterface() {
                @Override
                public void msgTrCancel(String trcode) {
                }

                @Override
                public void msgTrError(String trcode) {

                }

                @Override
                public void msgTrRecv(String trcode, Object objTxInfo) {
                    try {
                        TX_COLABO2_CHAT_C001_RES response = new TX_COLABO2_CHAT_C001_RES(activity, objTxInfo, trcode);
                        Extra_Chat extra_chat = new Extra_Chat(activity);
                        extra_chat.param.setRoomSrno(response.getRoomSrno());
                        extra_chat.param.setRoomChatSrno(response.getRoomChatSrno());
                        extra_chat.param.setRoomGb(response.getRoomGb());

                        Intent intent = new Intent(activity, ChatActivity.class);
                        intent.putExtras(extra_chat.getBundle());
                        activity.startActivity(intent);

                        dismissWithAnimation();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void msgTrSend(String trcode) {
                }
            });

            TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(activity, "COLABO2_CHAT_C001");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRegistrationDttm(BizPref.Config.getRegisterDateTime(activity));
            // No room number: the server opens a new room.
            req.setRoomSrno("");
            JSONArray jsonArray = new JSONArray();
            JSONObject data = new JSONObject();
            data.put("IN_RCVR_USER_ID", SDSUserId);
            jsonArray.put(data);
            req.setAttendeeRec(jsonArray);

            PrintLog.printSingleLog("sds","chat coo1 req // in_rcvr_user_id >> " + jsonArray.toString());

            comTran.requestTranWithFlag("COLABO2_CHAT_C001", req.getSendMessage(), Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Click listener that shows the name card of a fixed user id. Each click builds a new popup
     * anchored to the clicked view. It sets no default values, so an empty user id only produces
     * the empty-card toast.
     */
    public static class showNameCardViewByOnClick implements View.OnClickListener {
        private Activity activity;
        private Extra_NameCard nameCard;

        public showNameCardViewByOnClick(Activity activity, String recvUserId) {
            this.activity = activity;
            this.nameCard = new Extra_NameCard(activity);
            nameCard.param.setTargetUserId(recvUserId);
        }

        @Override
        public void onClick(View v) {
            try {
                GAUtils.logEvent(activity, "COMM_userprofile_click");
                ParticipantNameCardPopup popupWindow = new ParticipantNameCardPopup(activity, nameCard);
                popupWindow.show(v);
            } catch (Exception e) {
                ErrorUtils.reportException(e);
            }
        }
    }

    /**
     * This must be called before show for the empty-card check and the error fallback to use
     * these values.
     */
    public void setDefaultValue(NameCardDefaultValue value) {
        // Passing null turns the empty-card check back on and makes lookup errors close the popup
        // again.
        this.cardDefaultValue = value;
    }

}

/*
 * Shows a dialog that either creates a project or, in modify mode, renames an existing one and
 * resends its settings. The caller sets the mode and values through the setters and then calls
 * showProjectDialog. That method binds the views, wires the two participant options (invited
 * people or company only) and handles the confirm button. On confirm, the name is checked and
 * company-project availability is tested. Then COLABO2_C102 (create) or COLABO2_U101 (modify) is
 * sent through ComTran, and the reply goes to OnTrRecvListener. companyOnly is shared by the
 * option icons, the initial painting and the create request.
 */
package com.brilalin.bizplay.collabo.create;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_U101_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

public class CreateProjectDialog extends AlertDialog.Builder {

    private TextView cancelButton;
    private Button createButton;
    private ImageView companyOnlyIcon, inviteOnlyIcon;

    private TextView invitePeopleText;
    private TextView companyPeopleText;

    private View dialogView = null;
    private TextView titleView;
    private EditText projectNameInput;

    /**
     * Sent only in modify mode, as the project auth of the COLABO2_U101 request.
     */
    private String invitePolicy = "";

    /**
     * "Y" selects company-only. showProjectDialog turns every other value, including the empty
     * default, into "N" before the request can use it.
     */
    private String companyOnly = "";

    private AlertDialog dialog = null;

    /**
     * In modify mode the name is prefilled, the confirm button starts enabled, and the participant
     * option cannot be changed.
     */
    private boolean modifyMode = false;
    private String initialProjectName;
    private String collaboId;

    /**
     * Used only by the modify request, where scopeType is sent through setJnngAthzYn and
     * memberScope through setMngrWrYn. scopeType defaults to "N".
     */
    private String scopeType = "N";
    private String memberScope = "";
    private Activity activity;

    public interface OnTrRecvListener {
        /**
         * Called when a response arrives, with the transaction code, the error object and the name
         * field's text at that moment.
         */
        void onTrRecv(String trCode, Object errObj, String collaboName);
    }
    private OnTrRecvListener trListener;

    public CreateProjectDialog(Activity activity) {
        super(activity);

        this.activity = activity;
    }

    public void setInvitePolicy(String invitePolicy) {
        this.invitePolicy = invitePolicy;
    }

    public void setCollaboId(String collaboId) {
        this.collaboId = collaboId;
    }

    public void setModifyMode(boolean modifyMode) {
        this.modifyMode = modifyMode;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public void setMemberScope(String memberScope) {
        this.memberScope = memberScope;
    }

    public void setTrListener(OnTrRecvListener trListener) {
        this.trListener = trListener;
    }

    public void setInitialProjectName(String initialProjectName) {
        this.initialProjectName = initialProjectName;
    }

    public void setCompanyOnly(String companyOnly) {
        this.companyOnly = companyOnly;
    }

    /**
     * The setters must run before this call, because it reads modifyMode and companyOnly to set up
     * the screen. Exceptions thrown while building the dialog are only printed.
     */
    public void showProjectDialog(){
        try {
            if (dialogView == null) {
                LayoutInflater lif = activity.getLayoutInflater();
                dialogView = lif.inflate(R.layout.create_project_dialog, null);
            }
            // The view is inflated once but passed to setView on every call.
            setView(dialogView);

            cancelButton = dialogView.findViewById(R.id.btn_Cancel);
            titleView = dialogView.findViewById(R.id.tv_DialogTitle);
            projectNameInput = dialogView.findViewById(R.id.et_ProjectName);
            createButton = dialogView.findViewById(R.id.btn_CreateProject);
            inviteOnlyIcon = dialogView.findViewById(R.id.iv_OnlyInvite);
            invitePeopleText = dialogView.findViewById(R.id.tv_InvitePeople);
            companyOnlyIcon = dialogView.findViewById(R.id.iv_OnlyCompany);
            companyPeopleText = dialogView.findViewById(R.id.tv_CompanyPeople);

            inviteOnlyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In create mode this selects invited people. In modify mode the option stays
                    // as it is, and the toast appears only when company-only is the current
                    // setting.
                    if (!modifyMode) {
                        inviteOnlyIcon.setBackgroundResource(R.drawable.img_invite_option01_s);
                        invitePeopleText.setTextColor(activity.getResources().getColor(R.color.create_project_type_enable_color));
                        companyOnlyIcon.setBackgroundResource(R.drawable.img_invite_option02);
                        companyPeopleText.setTextColor(activity.getResources().getColor(R.color.create_project_type_disable_color));
                        setCompanyOnly("N");
                    } else {
                        if("Y".equals(companyOnly)) {
                            UIUtils.CollaboToast.makeText(activity, R.string.text_can_not_edit_participant_option, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            invitePeopleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text label forwards its click to the icon, so both share the same rules.
                    inviteOnlyIcon.performClick();
                }
            });
            companyOnlyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the stored configuration says company projects are unavailable, this
                    // opens the restriction screen in either mode and leaves the current selection
                    // unchanged.
                    if("N".equals(BizPref.Config.getCompanyProjectAvailable(activity))){
                        showRestriction();
                        return;
                    }
                    if (!modifyMode) {
                        inviteOnlyIcon.setBackgroundResource(R.drawable.img_invite_option01);
                        invitePeopleText.setTextColor(activity.getResources().getColor(R.color.create_project_type_disable_color));
                        companyOnlyIcon.setBackgroundResource(R.drawable.img_invite_option02_s);
                        companyPeopleText.setTextColor(activity.getResources().getColor(R.color.create_project_type_enable_color));
                        setCompanyOnly("Y");
                    } else {
                        // In modify mode the toast appears only when invited people is the current
                        // setting.
                        if(!"Y".equals(companyOnly)) {
                            UIUtils.CollaboToast.makeText(activity, R.string.text_can_not_edit_participant_option, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            companyPeopleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    companyOnlyIcon.performClick();
                }
            });

            if (modifyMode) {
                titleView.setText(activity.getString(R.string.activity_title_modify_collabo));

                projectNameInput.setText(initialProjectName);
                // Places the cursor after the prefilled name. The button starts enabled because
                // the name is already present.
                projectNameInput.setSelection(projectNameInput.getText().toString().length());

                createButton.setText(activity.getString(R.string.text_edit_project));

                createButton.setEnabled(true);
            } else {
                titleView.setText(activity.getString(R.string.activity_title_create_collabo));
                createButton.setText(activity.getString(R.string.text_make_project));
                // In create mode the button stays disabled until the text watcher sees a non-empty
                // name.
                createButton.setEnabled(false);
                GAUtils.logUnusedEvent(activity, GAEventsConstants.NEWPROJECT.screenName);
            }

            // Paints the starting selection from companyOnly. Any value other than "Y" is
            // normalized to "N", so the create request always gets "Y" or "N".
            if("Y".equals(companyOnly)) {
                inviteOnlyIcon.setBackgroundResource(R.drawable.img_invite_option01);
                invitePeopleText.setTextColor(activity.getResources().getColor(R.color.create_project_type_disable_color));
                companyOnlyIcon.setBackgroundResource(R.drawable.img_invite_option02_s);
                companyPeopleText.setTextColor(activity.getResources().getColor(R.color.create_project_type_enable_color));
            } else {
                inviteOnlyIcon.setBackgroundResource(R.drawable.img_invite_option01_s);
                invitePeopleText.setTextColor(activity.getResources().getColor(R.color.create_project_type_enable_color));
                companyOnlyIcon.setBackgroundResource(R.drawable.img_invite_option02);
                companyPeopleText.setTextColor(activity.getResources().getColor(R.color.create_project_type_disable_color));
                setCompanyOnly("N");
            }

            projectNameInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reacts only while the field is focusable. Text made only of spaces enables
                    // the button, but the click handler rejects it after trimming.
                    if (projectNameInput.isFocusable()) {
                        if(TextUtils.isEmpty(s))
                            createButton.setEnabled(false);
                        else
                            createButton.setEnabled(true);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dialog is assigned before show below, so it is non-null whenever this button
                    // can be clicked.
                    dialog.cancel();
                }
            });

            createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 제한 안내 화면으로 이동한 경우에는 대화상자를 닫지 않는다
                    boolean keepOpen = false;
                    try {

                        if (TextUtils.isEmpty(projectNameInput.getText().toString().trim())) {
                            UIUtils.CollaboToast.makeText(activity, R.string.create_collabo_hint_input_subject, Toast.LENGTH_LONG).show();
                            return;
                        } else if (projectNameInput.getText().toString().length() > 50) {
                            UIUtils.CollaboToast.makeText(activity, R.string.create_collabo_hint_input_max_length, Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Company-only with company projects unavailable opens the restriction
                        // screen. keepOpen lets the user switch to invited people afterwards.
                        if("N".equals(BizPref.Config.getCompanyProjectAvailable(activity)) && "Y".equals(companyOnly)){
                            showRestriction();
                            keepOpen = true;
                            return;
                        }

                        // Only msgTrRecv forwards anything. The name is read when the reply
                        // arrives, not when the request is sent.
                        ComTran comTran = new ComTran(activity, new BizInterface() {
							
							@Override
							public void msgTrError(String trCode) {}
							
							@Override
							public void msgTrRecv(String trCode, Object errObj) {
								if (trListener != null) 
									trListener.onTrRecv(trCode, errObj, projectNameInput.getText().toString());
							}
							
							@Override
							public void msgTrSend(String trCode) {}
							
							@Override
							public void msgTrCancel(String trCode) {}
						}) ;

                        // The modify request takes the user id and registration time from the
                        // stored configuration. It returns before the analytics call, so a rename
                        // is not logged as a create click.
                        if (modifyMode) {
                            TX_COLABO2_U101_REQ tx_colabo2_u101_req = new TX_COLABO2_U101_REQ(activity, "COLABO2_U101");

                            tx_colabo2_u101_req.setColaboSrno(collaboId);
                            tx_colabo2_u101_req.setTitle(projectNameInput.getText().toString());
                            tx_colabo2_u101_req.setUserId(BizPref.Config.getUserId(activity));
                            tx_colabo2_u101_req.setRegistrationTime(BizPref.Config.getRegisterDateTime(activity));
                            tx_colabo2_u101_req.setProjectAuth(invitePolicy);
                            tx_colabo2_u101_req.setJnngAthzYn(scopeType);
                            tx_colabo2_u101_req.setMngrWrYn(memberScope);

                            comTran.requestTranWithFlag("COLABO2_U101", tx_colabo2_u101_req.getSendMessage(), true);
                            return;
                        } else {
                            // The create request always sends join approval "N", together with the
                            // companyOnly value chosen in the dialog.
                            TX_COLABO2_C102_REQ tx_colabo2_c102_req = new TX_COLABO2_C102_REQ(activity, "COLABO2_C102");

                            tx_colabo2_c102_req.setUserId(BizPref.Config.getUserId(activity));
                            tx_colabo2_c102_req.setTitle(projectNameInput.getText().toString());
                            tx_colabo2_c102_req.setRegistrationDttm(BizPref.Config.getRegisterDateTime(activity));
                            tx_colabo2_c102_req.setJoinApprovalYn("N");
                            tx_colabo2_c102_req.setCompanyYn(companyOnly);

                            comTran.requestTranWithFlag("COLABO2_C102", tx_colabo2_c102_req.getSendMessage(), true);
                        }

                        // Project 생성 요청 버튼 클릭
                        GAUtils.logEvent(activity, GAEventsConstants.NEWPROJECT.createClickEvent);
                    } catch (Exception e) {
                        // Any exception while building or sending a request shows an error dialog,
                        // and the finally block then closes this dialog.
                        ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                    } finally {
                        if (!keepOpen) {
                            dialog.dismiss();
                        }
                    }
                }
            });


            // The dialog is created once. Its show listener asks for the soft keyboard on the name
            // field each time it appears.
            if (dialog == null) {
                dialog = create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager keyboard = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        keyboard.showSoftInput(projectNameInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens RestrictionActivity with an image resource, a title string and a description that
     * UIUtils.getColoredText builds from two strings and a color code.
     */
    private void showRestriction(){
        Intent intent = new Intent(activity, RestrictionActivity.class);
        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
        intent.putExtra("RESTRICTION_NAME", activity.getString(R.string.text_company_project_restriction));
        intent.putExtra("RESTRICTION_DESCRIPTION",
                UIUtils.getColoredText(
                        activity.getString(R.string.text_company_project_restriction_description)
                        , activity.getString(R.string.text_business_version), "#216DD9")
        );

        activity.startActivity(intent);
    }
}

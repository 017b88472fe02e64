/*
 * Lets the user add participants to the project described by the host activity's intent, either by
 * picking people in other screens or by sending an invite link through an outside app. Every click
 * lands in onClick, which either opens a selection screen for a result or calls msgTrSend with a
 * transaction code; the server reply comes back through msgTrRecv, which branches on the same
 * code. Before a link is requested the chosen channel is stored in inviteType, so the reply knows
 * which dialog, mail intent or share sheet to show, and the invite list is then fetched again.
 * Picked participants from onActivityResult go to ParticipantInviteActivity.completeInvite, while
 * inviteList drives the count badge and the used-links screen.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.create.CreateProjectInviteDialog;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.invite.InviteData;
import com.brilalin.bizplay.collabo.participant.invite.InviteListActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_RES_INVT_REC;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 카카오톡, 라인, 밴드, 이메일, 링크 등 여러 방법으로 프로젝트 참여자를 초대하는 fragment
 */
public class InviteDifferentFragment extends BaseFragment implements BizInterface, View.OnClickListener {


    /**
     * Inflated in onCreateView; onViewCreated finds the unbound rows through it, so onCreateView
     * must have run first.
     */
    private View rootView4;
    private LinearLayout useInviteLayout;
    private TextView inviteCountView;
    /**
     * Built with this fragment as its BizInterface, so each reply or failure for a request sent
     * through it comes back to msgTrRecv, msgTrError or msgTrCancel here.
     */
    private ComTran comTran;
    /**
     * Set by onClick just before COLABO2_INVT_C001 is sent. msgTrSend sends it as the Gb field and
     * msgTrRecv reads it again to pick the channel, so it must not change while a request is
     * pending.
     */
    private String inviteType;
    /**
     * These fields are filled by InviteDifferentFragment_ViewBinding during ButterKnife.bind and
     * set back to null by its unbind.
     */
    @BindView(R.id.scrollLayout)
    ScrollView scrollLayout;
    @BindView(R.id.ll_inviteLayout)
    LinearLayout ll_inviteLayout;
   @BindView(R.id.rlEmployee)
   RelativeLayout rlEmployee;
   @BindView(R.id.rlProject)
   RelativeLayout rlProject;
   @BindView(R.id.tvInviteTitle)
   TextView tvInviteTitle;
   /**
    * Read from the host activity's intent; it supplies the project name, the serial sent in each
    * invite request and the bundle forwarded to every selection screen.
    */
   private Extra_DetailView detailView;
   /**
    * Final fields with constant values, so onActivityResult can use them as switch case labels;
    * each must differ from the others.
    */
   private final int flowRequestCode = 1000;
   private final int inviteListRequestCode = 2000;
   private final int employeeRequestCode = 3000;
   private final int contactRequestCode = 4000;
   /**
    * Each code is sent as the Gb value of the invite-creation request and compared with inviteType
    * when the reply arrives.
    */
   private String kakaoType = "KI";
   private String lineType = "LI";
   private String bandType = "BI";
   private String emailType = "EI";
   private String linkType = "CI";
   /**
    * Package names passed to launchAppOrPrompt to find an app's launch intent; gmailPackage is
    * checked by isPackageInstalled instead.
    */
   private final String kakaoPackage = "com.kakao.talk";
   private final String bandPackage = "com.nhn.android.band";
   private final String linePackage = "jp.naver.line.android";
   private final String gmailPackage = "com.google.android.gm";
   private final String gmailComposeActivity = "com.google.android.gm.ComposeActivityGmail";
   /**
    * Starts true and is only ever set to false, so sendInviteEmail retries at most once in this
    * fragment's lifetime.
    */
   private boolean gmailFallback = true;


   /**
    * Built by loadInviteList from the COLABO2_INVT_R002 reply and swapped for the list
    * InviteListActivity returns.
    */
   private ArrayList<InviteData> inviteList;
   /**
    * One dialog is shared by the line, band and link channels; each show method replaces its
    * button listener and contents before showing it.
    */
   private CreateProjectInviteDialog inviteDialog = null;

   /**
    * Filled from the COLABO2_BUY_R001 reply and read by checkBuyingAndStartEmployeeSelect.
    */
   private Extra_BuyingInformation buyingInformation = null;

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      try {
         super.onViewCreated(view, savedInstanceState);

         // Must run before ll_inviteLayout and tvInviteTitle are used below, since the binding is
         // what sets those fields.
         ButterKnife.bind(this, view);

         // These rows are not bound by ButterKnife, so they get this fragment as their listener
         // and end up in the same onClick as the two bound rows.
         rootView4.findViewById(R.id.flow_layout).setOnClickListener(this);
         rootView4.findViewById(R.id.empl_layout).setOnClickListener(this);
         rootView4.findViewById(R.id.kakao_layout).setOnClickListener(this);
         rootView4.findViewById(R.id.line_layout).setOnClickListener(this);
         rootView4.findViewById(R.id.band_layout).setOnClickListener(this);
         rootView4.findViewById(R.id.sms_layout).setOnClickListener(this);
         rootView4.findViewById(R.id.email_layout).setOnClickListener(this);
         rootView4.findViewById(R.id.link_layout).setOnClickListener(this);
         this.useInviteLayout = rootView4.findViewById(R.id.use_invite_layout);
         rootView4.findViewById(R.id.tv_use_invite_address).setOnClickListener(this);
         this.inviteCountView = rootView4.findViewById(R.id.iv_use_invite_address_count);

         // Helpers are built here rather than in fields because they need the attached activity.
         this.comTran = new ComTran(this.getActivity(), this);
         this.detailView = new Extra_DetailView(this.getActivity(), this.getActivity().getIntent());
         this.inviteDialog = new CreateProjectInviteDialog(this.getActivity());
         this.buyingInformation = new Extra_BuyingInformation(this.getActivity());
         this.ll_inviteLayout.setVisibility(View.VISIBLE);
         tvInviteTitle.setText(detailView.param.getColaboName());
         // Its reply goes through loadInviteList, which fills inviteList and updates the badge.
         this.msgTrSend("COLABO2_INVT_R002");
      } catch(Exception e) {
         e.printStackTrace();
         ErrorUtils.showErrorDialog(this.getActivity(), "오류가 발생하였습니다", e);
      }
   }

   @Override
   @OnClick({R.id.rlEmployee, R.id.rlProject})
   public void onClick(View v) {

         Intent intent = null;
         FragmentActivity activity = this.getActivity();
         // Every case that reaches the break sets a real event name, so the empty default never
         // gets logged.
         String eventName = "";
         switch(v.getId()) {
            case R.id.flow_layout:
            case R.id.rlProject:
               intent = new Intent(this.getActivity(), ParticipantFlowSelectActivity.class);
               intent.putExtras(this.detailView.getBundle());
               this.startActivityForResult(intent, flowRequestCode);
               eventName = GAEventsConstants.PARTICIPANT_SELECT.addFlowClickEvent;
               break;
              case R.id.empl_layout:
               case R.id.rlEmployee:{
                  // The COLABO2_BUY_R001 reply continues in checkBuyingAndStartEmployeeSelect,
                  // which chooses between the employee picker and the restriction screen.
                  this.msgTrSend("COLABO2_BUY_R001");
                  return;
               }
         case R.id.kakao_layout:
            // Set before msgTrSend because the request reads it as Gb and the reply uses it to
            // choose showLineInvite, sendInviteEmail and the rest.
            this.inviteType = kakaoType;
            this.msgTrSend("COLABO2_INVT_C001");
            eventName = GAEventsConstants.PARTICIPANT_SELECT.kakaoClickEvent;
            break;
         case R.id.line_layout:
            this.inviteType = lineType;
            this.msgTrSend("COLABO2_INVT_C001");
            eventName = GAEventsConstants.PARTICIPANT_SELECT.lineClickEvent;
            break;
         case R.id.band_layout:
            this.inviteType = bandType;
            this.msgTrSend("COLABO2_INVT_C001");
            eventName = GAEventsConstants.PARTICIPANT_SELECT.bandClickEvent;
            break;
         case R.id.email_layout:
            this.inviteType = emailType;
            this.msgTrSend("COLABO2_INVT_C001");
            eventName = GAEventsConstants.PARTICIPANT_SELECT.emailClickEvent;
            break;
         case R.id.link_layout:
            this.inviteType = linkType;
            this.msgTrSend("COLABO2_INVT_C001");
            eventName = GAEventsConstants.PARTICIPANT_SELECT.inviteLinkClickEvent;
            break;
         case R.id.sms_layout:
            intent = new Intent(this.getActivity(), InviteContactActivity.class);
            intent.putExtras(this.detailView.getBundle());
            this.startActivityForResult(intent, contactRequestCode);
            eventName = GAEventsConstants.PARTICIPANT_SELECT.smsClickEvent;
            break;
         case R.id.tv_use_invite_address:
            intent = new Intent(this.getActivity(), InviteListActivity.class);
            intent.putExtras(this.detailView.getBundle());
            // The current list goes along so the screen can show it; the list it returns replaces
            // this one in onActivityResult.
            intent.putParcelableArrayListExtra("INVITE_DATA_LIST", this.inviteList);
            this.startActivityForResult(intent, inviteListRequestCode);
            eventName = GAEventsConstants.PARTICIPANT_SELECT.usedLinkClickEvent;
            break;
         default:
            return;
        }
         // Reached only by cases that break, never by the employee rows or the default.
         GAUtils.logEvent(activity, eventName);
   }


   @Override
   @Nullable
   public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated without attaching to container, as a fragment's view must be; the fragment
      // manager attaches it.
      this.rootView4 = inflater.inflate(R.layout.invite_different_fragment, container, false);
      return this.rootView4;
   }

   /**
    * A null launch intent means the package is absent or has no launcher entry. In that case a
    * dialog titled with promptText is shown, and its single confirm button only cancels it.
    * Otherwise the app itself is started.
    */
   private void launchAppOrPrompt(String packageName, String promptText) {
      try {
         Intent intent = this.getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
         if(intent == null) {
            new AlertDialog.Builder(this.getActivity()).setTitle(promptText).setNeutralButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  dialog.cancel();
               }
            }).show();
         } else {
            this.startActivity(intent);
         }
      } catch(Exception e) {
         e.printStackTrace();
         ErrorUtils.showErrorDialog(this.getActivity(), "오류가 발생하였습니다", e);
      }

   }

   /**
    * Scans every installed package and compares names one by one. It returns false when no name
    * matches, and also after showing the error dialog if the lookup throws.
    */
   private boolean isPackageInstalled(Context context, String packageName) {

      try {
         PackageManager pm = context.getPackageManager();

         List<PackageInfo> pkgList = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES);
         for (PackageInfo pkg : pkgList) {
            if (pkg != null && pkg.packageName != null && pkg.packageName.equals(packageName)) {
               return true;
            }
         }
      } catch (Exception e)
      {
         e.printStackTrace();
         ErrorUtils.showErrorDialog(this.getActivity(), "오류가 발생하였습니다", e);
      }
      return false;
   }

   /**
    * 카카오톡 초대
    */
   public void showKakaoInvite(final String inviteUrl) {
   }

   /**
    * 라인 초대
    */
   public void showLineInvite(final String inviteUrl) {
      // Copied before the dialog appears, so the link is already on the clipboard when the user
      // opens the app from its button.
      copyToClipboard(inviteUrl);
      inviteDialog.setButtonClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The button first tries to open the app, or prompts if it is absent, and then closes
            // the dialog either way.
            launchAppOrPrompt(linePackage, getString(R.string.text_not_install_line));
            inviteDialog.dismissInviteDialog();
         }
      });
      // Same contents as showBandInvite except for the last string resource.
      inviteDialog.setContents(inviteUrl, getString(R.string.text_invite_link_copy), getString(R.string.text_invite_link_comment1), getString(R.string.text_invite_link_comment2), getString(R.string.text_excute_line));
      inviteDialog.showInviteDialog();
   }

   /**
    * 밴드 초대
    */
   public void showBandInvite(final String inviteUrl) {
      copyToClipboard(inviteUrl);
      inviteDialog.setButtonClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            launchAppOrPrompt(bandPackage, getString(R.string.text_not_install_band));
            inviteDialog.dismissInviteDialog();
         }
      });
      inviteDialog.setContents(inviteUrl, getString(R.string.text_invite_link_copy), getString(R.string.text_invite_link_comment1), getString(R.string.text_invite_link_comment2), getString(R.string.text_excute_band));
      inviteDialog.showInviteDialog();
   }

   /**
    * 이메일 전송
    */
   public void sendInviteEmail(String inviteUrl) {
      // The subject and body come from format resources filled with the user name, the project
      // name and the link. ACTION_SEND with text/plain lets the system offer any app that accepts
      // it. If it throws, gmailPackage is not installed and gmailFallback is still true, the flag
      // is cleared and the same call is made once more. For example, a first failure retries, and
      // a second failure finds the flag false and shows the error dialog; if the package is
      // installed, the dialog shows at once.
      try {
         String name = BizPref.Config.getUserName(this.getActivity());
         String title = this.detailView.param.getColaboName();
         String subject = String.format(this.getString(R.string.text_invite_email_title), name);
         String text = String.format(this.getString(R.string.text_invite_email_content), name, title, inviteUrl);
         Intent email = new Intent(Intent.ACTION_SEND);
         email.setType("text/plain");
         email.putExtra(Intent.EXTRA_SUBJECT, subject);
         email.putExtra(Intent.EXTRA_TEXT, text);
         this.startActivity(email);
      } catch(Exception e) {
         e.printStackTrace();
         // 처음 실패했을 때 한 번만 다시 시도한다
         if (!isPackageInstalled(this.getActivity(), gmailPackage) && this.gmailFallback) {
            gmailFallback = false;
            this.sendInviteEmail(inviteUrl);
         } else {
            ErrorUtils.showErrorDialog(this.getActivity(), "오류가 발생하였습니다", e);
         }
      }
   }

   /**
    * 링크공유 초대
    */
   public void showLinkInvite(final String inviteUrl) {
      // Unlike line and band, the link is copied only when the button is pressed. That same press
      // opens the system share sheet with the link as plain text, and the dialog is then
      // dismissed.
      inviteDialog.setButtonClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            copyToClipboard(inviteUrl);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, inviteUrl);
            sendIntent.setType("text/plain");
            getActivity().startActivity(sendIntent);
            inviteDialog.dismissInviteDialog();
         }
      });
      // Null is passed for the second and fourth contents, which line and band fill with text.
      inviteDialog.setContents(inviteUrl, null, getString(R.string.text_invite_link_comment1), null, getString(R.string.text_copy_invite_link));
      inviteDialog.showInviteDialog();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      try {
         if(resultCode == Activity.RESULT_OK) {
            switch(requestCode) {
            case flowRequestCode:
               ArrayList<Participant> flowDataList = data.getParcelableArrayListExtra(ParticipantFlowSelectActivity.class.getSimpleName());
               ((ParticipantInviteActivity)this.getActivity()).completeInvite(flowDataList);
               return;
            case contactRequestCode:
               ArrayList<Participant> participantDataList = data.getParcelableArrayListExtra(InviteContactActivity.class.getSimpleName());
               ((ParticipantInviteActivity)this.getActivity()).completeInvite(participantDataList);
               return;
            case inviteListRequestCode:
               // Without the extra the previous list is kept, but the badge is refreshed either
               // way.
               if(data.hasExtra("INVITE_DATA_LIST")) {
                  this.inviteList = data.getParcelableArrayListExtra("INVITE_DATA_LIST");
               }

               this.updateInviteCount();
               break;
               case employeeRequestCode:
                  // When data is missing or has no employee extra, it returns and nothing is
                  // passed to completeInvite.
                  if(!(data != null && data.hasExtra(ParticipantEmplSelectActivity.class.getSimpleName()))) return;

               ArrayList<Participant> employeeDataList = data.getParcelableArrayListExtra(ParticipantEmplSelectActivity.class.getSimpleName());
               ((ParticipantInviteActivity)this.getActivity()).completeInvite(employeeDataList);
               break;
            }
         }
      } catch (Exception e) {
         ErrorUtils.showErrorDialog(this.getActivity(), "오류가 발생하였습니다", e);
      }
   }

   /**
    * "label" is only the clip's description; the URL is the content.
    */
   public void copyToClipboard(String url) {
      // Used by the line and band flows before their dialog shows, and by the link flow when its
      // button is pressed. A failure shows the error dialog rather than throwing to the caller.
      try {
         ClipboardManager clipboard = (ClipboardManager)this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
         ClipData clip = ClipData.newPlainText("label", url);
         clipboard.setPrimaryClip(clip);
      } catch(Exception e) {
         e.printStackTrace();
         ErrorUtils.showErrorDialog(this.getActivity(), "오류가 발생하였습니다", e);
      }
   }

   @Override
   public void msgTrRecv(String trCode, Object dataSet) {
      // Branches on the same codes msgTrSend uses. Exceptions are only printed, so a bad reply
      // leaves the screen as it was with no dialog.
      try {
         if(trCode.equals("COLABO2_INVT_C001")) {
            TX_COLABO2_INVT_C001_RES response = new TX_COLABO2_INVT_C001_RES(this.getActivity(), dataSet, trCode);
            // The channel is chosen from inviteType as it stands now, which onClick set before
            // sending.
            String inviteUrl = response.getInvtUrl();
            if(this.kakaoType.equals(inviteType)) {
               this.showKakaoInvite(inviteUrl);
            } else if(lineType.equals(inviteType)) {
               this.showLineInvite(inviteUrl);
            } else if(bandType.equals(inviteType)) {
               this.showBandInvite(inviteUrl);
            } else if(emailType.equals(inviteType)) {
               this.sendInviteEmail(inviteUrl);
            } else if(linkType.equals(inviteType)) {
               this.showLinkInvite(inviteUrl);
            }

            // Asked for again after every created link, whatever the channel, so the badge count
            // includes the new one.
            this.msgTrSend("COLABO2_INVT_R002");
         } else if(trCode.equals("COLABO2_INVT_R002")) {
            TX_COLABO2_INVT_R002_RES response = new TX_COLABO2_INVT_R002_RES(this.getActivity(), dataSet, trCode);
            this.loadInviteList(response.getInvtRec());
         } else if(trCode.equals("COLABO2_BUY_R001")) {
            TX_COLABO2_BUY_R001_RES response = new TX_COLABO2_BUY_R001_RES(getActivity(), dataSet, trCode);
                  // Copied first because checkBuyingAndStartEmployeeSelect reads the purchase flag
                  // from buyingInformation.
                  buyingInformation.copyFromResponse(response);
            this.checkBuyingAndStartEmployeeSelect();
         }
      } catch(Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Replaces inviteList with a fresh list on every call, walking the record from moveFirst until
    * isEOR with one InviteData per row. If a row throws, the list keeps the rows read so far and
    * the badge is not updated.
    */
   public void loadInviteList(TX_COLABO2_INVT_R002_RES_INVT_REC record) {
      try {
         this.inviteList = new ArrayList<>();

         for(record.moveFirst(); !record.isEOR(); record.moveNext()) {
            InviteData inviteData = new InviteData();
            inviteData.setTitle(record.getInvtTtl());
            inviteData.setInviteCode(record.getInvtKey());
            inviteData.setUrl(record.getInvtUrl());
            inviteData.setConnTime(record.getConnTime());
            inviteData.setCreatorName(record.getDelYn());
            this.inviteList.add(inviteData);
         }

         this.updateInviteCount();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void msgTrSend(String trCode) {

      try {

         if(trCode.equals("COLABO2_INVT_C001")) {
            TX_COLABO2_INVT_C001_REQ invite = new TX_COLABO2_INVT_C001_REQ(this.getActivity(), trCode);
            invite.setUserId(BizPref.Config.getUserId(this.getActivity()));
            invite.setRgsnDttm(BizPref.Config.getRegisterDateTime(this.getActivity()));
            invite.setColaboSrno(this.detailView.param.getColaboSrno());
            invite.setGb(this.inviteType);
            this.comTran.requestTranWithFlag("COLABO2_INVT_C001", invite.getSendMessage(), true);
         } else if(trCode.equals("COLABO2_INVT_R002")) {
            TX_COLABO2_INVT_R002_REQ request = new TX_COLABO2_INVT_R002_REQ(this.getActivity(), trCode);
            request.setUserId(BizPref.Config.getUserId(this.getActivity()));
            request.setRgsnDttm(BizPref.Config.getRegisterDateTime(this.getActivity()));
            request.setColaboSrno(this.detailView.param.getColaboSrno());
            this.comTran.requestTranWithFlag("COLABO2_INVT_R002", request.getSendMessage(), true);
         } else if (trCode.equals("COLABO2_BUY_R001")) {
            TX_COLABO2_BUY_R001_REQ request = new TX_COLABO2_BUY_R001_REQ(this.getActivity(), trCode);
            request.setUserId(BizPref.Config.getUserId(this.getActivity()));
            request.setRgsnDttm(BizPref.Config.getRegisterDateTime(this.getActivity()));
            this.comTran.requestTranWithFlag("COLABO2_BUY_R001", request.getSendMessage(), Boolean.valueOf(true));
         }
      } catch(Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void msgTrError(String trCode) {
   }

   @Override
   public void msgTrCancel(String trCode) {
   }

   /**
    * Needs inviteList to be set. For example, three records show the badge with "3", and an empty
    * list hides the whole layout.
    */
   public void updateInviteCount() {
      if(this.inviteList.size() > 0) {
         this.useInviteLayout.setVisibility(LinearLayout.VISIBLE);
         this.inviteCountView.setText(Integer.toString(this.inviteList.size()));
      } else {
         this.useInviteLayout.setVisibility(LinearLayout.GONE);
      }

   }


   /**
    * "Y" opens the employee picker for a result, which is handled under employeeRequestCode. Any
    * other value opens RestrictionActivity with an image, a title and a description in which the
    * business-version text is highlighted. That screen is not opened for a result, so nothing
    * comes back from it.
    */
   public void checkBuyingAndStartEmployeeSelect() {
      if(this.buyingInformation.param.getBuyYn().equals("Y")) {
         Intent intent = new Intent(this.getActivity(), ParticipantEmplSelectActivity.class);
         intent.putExtras(this.detailView.getBundle());
         this.startActivityForResult(intent, employeeRequestCode);
      } else {
         Intent intent = new Intent(this.getActivity(), RestrictionActivity.class);
         intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
         intent.putExtra("RESTRICTION_NAME", this.getString(R.string.text_invite_restriction));
         intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(this.getString(R.string.text_invite_restriction_description), this.getString(R.string.text_business_version), "#216DD9"));
         this.startActivity(intent);
      }
   }
}

/*
 * Feeds a ListView with participant rows of four kinds: section titles, manager rows, other member
 * rows and pending-invite rows, chosen per item by getItemViewType from getType and getFax.
 * getView inflates or recycles a row, caches its widgets in a holder stored as the view tag, then
 * rebinds text, photo and click listeners to the current item on every call. Member rows open a
 * settings menu whose entries depend on getDivision, getAddress, managerAuthority and
 * isAdminConfig. A chosen entry is confirmed in a dialog and handed as a transaction code to
 * requestParticipantAction, which sends it through ComTran and, on reply, shows a toast and may
 * tell a ParticipantList host to refresh or exit. setProjectId and setManagerAuthority feed fields
 * that menus and requests read at click time, so they should be set before the user interacts.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_D002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_U001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailViewParticipantListAdapter extends BaseAdapter {

    /**
     * Context for inflation, Glide, dialogs and requests; it is also checked with instanceof
     * ParticipantList so a reply can refresh the list or leave the screen.
     */
    Activity activity;
    private View.OnClickListener clickListener;


    public class OuterViewHolder {
    }

    /**
     * Widget cache for member rows, stored as the row's tag so a recycled row skips the
     * findViewById lookups.
     */
    public class InnerViewHolder {
        public View profileArea;
        public ImageView photo;
        public TextView nameText;
        public TextView adminText;
        public LinearLayout chattingButton, settingButton;
    }

    /**
     * Same fields as InnerViewHolder, but manager rows store this class in their tag, so the cast
     * in getView must match the row type or it throws.
     */
    public class ManagerViewHolder {
        public View profileArea;
        public ImageView photo;
        public TextView nameText;
        public TextView adminText;
        public LinearLayout chattingButton, settingButton;
    }

    /**
     * Title rows cache their root view and the heading TextView.
     */
    public class TitleViewHolder {
        public View rootView;
        public TextView titleText;
    }

    /**
     * Invite rows cache the photo, the name and the two invite action buttons.
     */
    public class InviteViewHolder {
        public View rootView;
        public ImageView photo;
        public TextView nameText;
        public TextView reInviteButton;
        public TextView deleteInviteButton;
    }

    /**
     * Replaced by the caller's list in the constructor; the adapter reads that list directly, so
     * changes to it appear once the host calls notifyDataSetChanged.
     */
    private ArrayList<ParticipantListItem> items = new ArrayList<>();

    /**
     * Holders are fields, not locals: each getView call first sets the one for the row's type, and
     * its binding half then reads that same field, so both halves must work from the same position
     * and type.
     */
    private InnerViewHolder innerHolder;
    private ManagerViewHolder managerHolder;
    private TitleViewHolder titleHolder;
    private InviteViewHolder inviteHolder;




    /**
     * True only when BizPref reports getCmnmYn as exactly "Y"; when true, every menu built below
     * leaves out the text_ban and text_exit entries.
     */
    boolean isAdminConfig = false;

    /**
     * View type values 0 to 3 returned by getItemViewType; each must stay below the count returned
     * by getViewTypeCount.
     */
    private final int typeManager = 0;
    private final int typeInner = 1;
    private final int typeTitle = 2;
    private final int typeInvite = 3;
    private String projectCode;

    private String sessionKey = "";
    private String projectId = "";
    /**
     * Starts empty, so until setManagerAuthority passes "Y", division "1" rows skip the appoint
     * and cancel-manager menus and fall to the last branch of the menu choice.
     */
    String managerAuthority = "";


    /**
     * Keeps a reference to the caller's list rather than a copy; items must not be null, since
     * getCount calls size on it.
     */
    public DetailViewParticipantListAdapter(Activity activity, View.OnClickListener clickListener, ArrayList<ParticipantListItem> items, String projectCode) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.items = items;
        this.projectCode = projectCode;
        // Read once here, so a later change to the preference only takes effect in a newly created
        // adapter; null or any value other than "Y" leaves the flag false.
        isAdminConfig = "Y".equals(BizPref.Config.getCmnmYn(activity));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the participant when
        // the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type 0 gives typeTitle; type 1 with getFax "M" gives typeManager; type 1 with
        // "I", null or any other fax gives typeInner; type 2 or any other number gives typeInvite.
        if (items.get(position).getType() == 0) return typeTitle;
        else if (items.get(position).getType() == 1) {
            if ("M".equals(items.get(position).getFax())) return typeManager;
            else if ("I".equals(items.get(position).getFax())) return typeInner;
            return typeInner;
        }
        return typeInvite;
    }


    @Override
    public int getViewTypeCount() {
        // Must stay 4, matching the type values 0 to 3: ListView hands a recycled row only to a
        // position of the same type, which is what lets getView cast the tag without checking.
        return 4;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means no row is available for reuse, so the layout for this
        // position's type is inflated and its widgets are looked up once and saved in the tag.
        if (convertView == null) {
            if (getItemViewType(position) == typeManager) {
                convertView = View.inflate(activity, R.layout.content_participant_list_manager_item, null);

                managerHolder = new ManagerViewHolder();
                managerHolder.profileArea = convertView.findViewById(R.id.ll_ProfileArea);
                managerHolder.photo = convertView.findViewById(R.id.iv_UserPhoto);
                managerHolder.nameText = convertView.findViewById(R.id.tv_UserName);
                managerHolder.adminText = convertView.findViewById(R.id.tv_Admin);
                // Set only when the row is inflated; recycled manager rows keep the label visible
                // because they are reused only for manager positions.
                managerHolder.adminText.setVisibility(View.VISIBLE);
                managerHolder.chattingButton = convertView.findViewById(R.id.ll_ProjectParticipantChatting);
                managerHolder.settingButton = convertView.findViewById(R.id.ll_ProjectParticipantSetting);

                convertView.setTag(managerHolder);

            } else if (getItemViewType(position) == typeInner) {
                convertView = View.inflate(activity, R.layout.content_participant_list_project_item, null);

                innerHolder = new InnerViewHolder();
                innerHolder.profileArea = convertView.findViewById(R.id.ll_ProfileArea);
                innerHolder.photo = convertView.findViewById(R.id.iv_UserPhoto);
                innerHolder.nameText = convertView.findViewById(R.id.tv_UserName);
                innerHolder.adminText = convertView.findViewById(R.id.tv_Admin);
                // Inner rows hide the admin label at inflation, and because recycling stays within
                // a type, the label stays hidden on reuse.
                innerHolder.adminText.setVisibility(View.GONE);
                innerHolder.chattingButton = convertView.findViewById(R.id.ll_ProjectParticipantChatting);
                innerHolder.settingButton = convertView.findViewById(R.id.ll_ProjectParticipantSetting);

                convertView.setTag(innerHolder);

            } else if (getItemViewType(position) == typeTitle) {
                convertView = View.inflate(activity, R.layout.content_participant_list_text_item, null);

                titleHolder = new TitleViewHolder();
                titleHolder.rootView = convertView;
                titleHolder.titleText = convertView.findViewById(R.id.tv_ParticipantListTitle);

                convertView.setTag(titleHolder);

            } else {
                convertView = View.inflate(activity, R.layout.content_participant_list_invite_item, null);

                inviteHolder = new InviteViewHolder();
                inviteHolder.rootView = convertView;
                inviteHolder.photo = convertView.findViewById(R.id.iv_UserPhoto);
                inviteHolder.nameText = convertView.findViewById(R.id.tv_UserName);
                inviteHolder.reInviteButton = convertView.findViewById(R.id.btn_ReInvite);
                inviteHolder.deleteInviteButton = convertView.findViewById(R.id.btn_DeleteInvite);

                convertView.setTag(inviteHolder);
            }
        } else {

            // Each cast assumes the recycled row has the same type as this position, which
            // getItemViewType and getViewTypeCount guarantee together.
            if (getItemViewType(position) == typeManager) {
                managerHolder = (ManagerViewHolder) convertView.getTag();

            } else if (getItemViewType(position) == typeInner) {
                innerHolder = (InnerViewHolder) convertView.getTag();

            } else if (getItemViewType(position) == typeTitle) {
                titleHolder = (TitleViewHolder) convertView.getTag();

            } else {
                inviteHolder = (InviteViewHolder) convertView.getTag();
            }
        }

        // Binding runs for new and recycled rows alike, so every listener below is replaced and
        // captures the current item; a recycled row never keeps its previous position's click
        // target.
        if (getItemViewType(position) == typeManager) {
            final ParticipantListItem item = items.get(position);

            // Member photos are loaded from getEmail; with placeholder and error set to the same
            // drawable, the default circle icon shows while loading and when the load fails.
            Glide.with(activity).load(item.getEmail())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(managerHolder.photo);

            managerHolder.profileArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prefills the name card with getUserName, getPhoto and getMemo as name, phone
                    // and email (parseRecords keeps CLPH_NO in photo and EML in memo). showNameCard
                    // takes the name from getSubInfo instead.
                    NameCardDefaultValue defaultValue = new NameCardDefaultValue();
                    defaultValue.name = item.getUserName();
                    defaultValue.phone = item.getPhoto();
                    defaultValue.email = item.getMemo();

                    ParticipantNameCardPopup popup = new ParticipantNameCardPopup(activity, item);
                    popup.setDefaultValue(defaultValue);
                    popup.show(v);
                }
            });

            managerHolder.nameText.setText(item.getUserName());

            // The chat button opens a direct chat with this member through startChatWithUser,
            // keyed by getUserId.
            managerHolder.chattingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startChatWithUser(item.getUserId());
                }
            });

            // A division of "" gets a one-entry menu with only the profile check; "1" and "2" get
            // the role menus in the else branch; null or any other division makes the button do
            // nothing, because that listener returns before building a dialog.
            if ("".equals(item.getDivision())) {
                managerHolder.settingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CharSequence[] charSequence = new CharSequence[]{
                                activity.getString(R.string.text_check_profile)
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 is the only entry, so picking it opens the card through
                                // showNameCard anchored at the settings button.
                                if (which == 0) showNameCard(item, v);
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();

                        // Logged as soon as the menu opens, before any entry is picked.
                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickMoreMemberEvent);
                    }
                });
            } else {
                managerHolder.settingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // code is the base value of the chosen menu, and the dialog adds the
                        // tapped index to it, so each total names one menu entry. Example:
                        // division "1", managerAuthority "Y", getAddress "1" and isAdminConfig
                        // false give base 20 with text_ban, text_do_manager and
                        // text_check_profile, so taps 0, 1 and 2 reach cases 20, 21 and 22.
                        CharSequence[] charSequence = null;

                        final int code;
                        if ("1".equals(item.getDivision())) {
                            // managerAuthority and getAddress are read when the button is clicked,
                            // not when the row is bound.
                            if ("Y".equals(managerAuthority)
                                    && "1".equals(item.getAddress())) {

                                // With isAdminConfig true the text_ban entry is left out, so the
                                // same actions shift down one index and need a different base: 10
                                // gives 10 for appointing and 11 for the profile.
                                if (isAdminConfig) {
                                    charSequence = new CharSequence[]{
                                            activity.getString(R.string.text_do_manager),
                                            activity.getString(R.string.text_check_profile)
                                    };
                                    code = 10;
                                } else {
                                    charSequence = new CharSequence[]{
                                            activity.getString(R.string.text_ban),
                                            activity.getString(R.string.text_do_manager),
                                            activity.getString(R.string.text_check_profile)
                                    };
                                    code = 20;
                                }

                            } else if ("Y".equals(managerAuthority) && "3".equals(item.getAddress())) {

                                // Mirrors the branch above for getAddress "3" but offers
                                // text_cancel_manager: base 30 reaches cases 30 and 31, and base
                                // 40 reaches 40, 41 and 42.
                                if (isAdminConfig) {
                                    charSequence = new CharSequence[]{
                                            activity.getString(R.string.text_cancel_manager),
                                            activity.getString(R.string.text_check_profile)
                                    };
                                    code = 30;
                                } else {
                                    charSequence = new CharSequence[]{
                                            activity.getString(R.string.text_ban),
                                            activity.getString(R.string.text_cancel_manager),
                                            activity.getString(R.string.text_check_profile)
                                    };
                                    code = 40;
                                }
                            } else {
                                // Reached for division "1" when managerAuthority is not "Y" or
                                // getAddress is neither "1" nor "3"; with isAdminConfig false the
                                // menu holds text_ban and text_check_profile, and base 60 reaches
                                // cases 60 and 61.
                                if (isAdminConfig) {
                                    code = 50;
                                } else {
                                    charSequence = new CharSequence[]{
                                            activity.getString(R.string.text_ban),
                                            activity.getString(R.string.text_check_profile)
                                    };
                                    code = 60;
                                }
                            }
                        } else if ("2".equals(item.getDivision())) {

                            // Division "2": with isAdminConfig true, text_cancel_manager and
                            // text_check_profile map to 70 and 71; otherwise text_exit,
                            // text_cancel_manager and text_check_profile map to 80, 81 and 82.
                            if (isAdminConfig) {
                                charSequence = new CharSequence[]{
                                        activity.getString(R.string.text_cancel_manager),
                                        activity.getString(R.string.text_check_profile)
                                };
                                code = 70;
                            } else {
                                charSequence = new CharSequence[]{
                                        activity.getString(R.string.text_exit),
                                        activity.getString(R.string.text_cancel_manager),
                                        activity.getString(R.string.text_check_profile)
                                };
                                code = 80;
                            }
                        } else {
                            // Any division other than "1" or "2" ends the click here, with no
                            // dialog and no analytics event.
                            return;
                        }

                        // code is final so the item listener below can capture it; charSequence
                        // holds the entries of whichever branch ran.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 메뉴 시작 코드 + 선택 위치로 동작 결정
                                switch (code + which) {
                                    case 10: //담당자 지정
                                    case 21: //담당자 지정
                                        // Cases 10 and 21 are the text_do_manager entries of menus
                                        // 10 and 20; the positive button sends
                                        // COLABO2_SENDIENCE_U001, and the negative button only
                                        // closes the dialog.
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.menu_notification)
                                                .content(item.getUserName() + activity.getString(R.string.question_do_manager))
                                                .positiveText(R.string.text_confirm)
                                                .negativeText(R.string.text_cancel)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        requestParticipantAction(item, "COLABO2_SENDIENCE_U001"); //프로젝트 구성원 인식그룹 변경 (담당자 지정하기)

                                                        // requestParticipantAction catches its own
                                                        // exceptions, so this event is logged even when
                                                        // building or sending the request fails.
                                                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickSetAdminEvent);
                                                    }
                                                })
                                                .show();
                                        break;
                                    case 20: //내보내기
                                    case 40: //내보내기
                                    case 60: //내보내기
                                        // Cases 20, 40 and 60 are text_ban at index 0 of each
                                        // non-admin division "1" menu; confirming sends
                                        // COLABO2_SENDIENCE_D001 for this member.
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.menu_notification)
                                                .content(R.string.question_ban_participant)
                                                .positiveText(R.string.text_confirm)
                                                .negativeText(R.string.text_cancel)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        requestParticipantAction(item, "COLABO2_SENDIENCE_D001"); //프로젝트 구성원 내보내기

                                                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickSeparateMemberEvent);
                                                    }
                                                })
                                                .show();
                                        break;
                                    case 30: //담당자 해제
                                    case 41: //담당자 해제
                                    case 70: //담당자 해제
                                    case 81: //담당자 해제
                                        // Cases 30, 41, 70 and 81 are the text_cancel_manager
                                        // entries of menus 30, 40, 70 and 80; they send the same
                                        // U001 code as appointing, and requestParticipantAction
                                        // picks the target group from getFax.
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.menu_notification)
                                                .content(item.getUserName() + activity.getString(R.string.question_cancel_manager))
                                                .positiveText(R.string.text_confirm)
                                                .negativeText(R.string.text_cancel)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        requestParticipantAction(item, "COLABO2_SENDIENCE_U001"); //프로젝트 구성원 인식그룹 변경 (담당자 해제하기)

                                                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickUnsetAdminEvent);
                                                    }
                                                })
                                                .show();
                                        break;
                                    case 80: //프로젝트 나가기
                                        // Case 80 is text_exit in the division "2" menu; it sends
                                        // D001 like a ban, and the reply handler treats division
                                        // "2" as leaving and tells a ParticipantList host to exit.
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.menu_notification)
                                                .content(R.string.question_exit_project)
                                                .positiveText(R.string.text_confirm)
                                                .negativeText(R.string.text_cancel)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        requestParticipantAction(item, "COLABO2_SENDIENCE_D001");

                                                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickExitProjectEvent);
                                                    }
                                                })
                                                .show();
                                        break;
                                    // Profile entries are the last index of every menu: 11, 22,
                                    // 31, 42, 61, 71 and 82. Any total not listed falls through
                                    // the switch and does nothing.
                                    case 11: //프로필 확인
                                    case 22:
                                    case 31:
                                    case 42:
                                    case 61:
                                    case 71:
                                    case 82:
                                        // v is the settings button, so the card anchors there
                                        // rather than at the row's profile area.
                                        showNameCard(item, v);
                                        break;
                                }
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();

                        // Logged every time the menu opens, whichever entry is then picked,
                        // including none.
                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickMoreMemberEvent);
                    }
                });
            }

        } else if (getItemViewType(position) == typeInner) {
            // Binds the same widgets as the manager branch; the division "1" menus match it, and
            // only division "2" differs.
            final ParticipantListItem item = items.get(position);
            Glide.with(activity).load(item.getEmail())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(innerHolder.photo);

            // Same handler as the manager row's profile area, anchored at the tapped area.
            innerHolder.profileArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NameCardDefaultValue defaultValue = new NameCardDefaultValue();
                    defaultValue.name = item.getUserName();
                    defaultValue.phone = item.getPhoto();
                    defaultValue.email = item.getMemo();

                    ParticipantNameCardPopup popup = new ParticipantNameCardPopup(activity, item);
                    popup.setDefaultValue(defaultValue);
                    popup.show(v);
                }
            });

            innerHolder.nameText.setText(item.getUserName());

            innerHolder.chattingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startChatWithUser(item.getUserId());
                }
            });

            // Same division handling as the manager row: "" shows only the profile entry, and
            // other values go to the role menu.
            if ("".equals(item.getDivision())) {
                innerHolder.settingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CharSequence[] charSequence = new CharSequence[]{
                                activity.getString(R.string.text_check_profile)
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) showNameCard(item, v);
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickMoreMemberEvent);
                    }
                });
            } else {
                // Menus for division "1" are built exactly as in the manager branch and share
                // bases 10 through 60.
                innerHolder.settingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CharSequence[] charSequence = null;

                        final int code;
                        if ("1".equals(item.getDivision())) {
                            if ("Y".equals(managerAuthority)
                                    && "1".equals(item.getAddress())) {

                                if (isAdminConfig) {
                                    charSequence = new CharSequence[]{
                                            activity.getString(R.string.text_do_manager),
                                            activity.getString(R.string.text_check_profile)
                                    };
                                    code = 10;
                                } else {
                                    charSequence = new CharSequence[]{
                                            activity.getString(R.string.text_ban),
                                            activity.getString(R.string.text_do_manager),
                                            activity.getString(R.string.text_check_profile)
                                    };
                                    code = 20;
                                }

                            } else if ("Y".equals(managerAuthority) && "3".equals(item.getAddress())) {

                                if (isAdminConfig) {
                                    charSequence = new CharSequence[]{
                                            activity.getString(R.string.text_cancel_manager),
                                            activity.getString(R.string.text_check_profile)
                                    };
                                    code = 30;
                                } else {
                                    charSequence = new CharSequence[]{
                                            activity.getString(R.string.text_ban),
                                            activity.getString(R.string.text_cancel_manager),
                                            activity.getString(R.string.text_check_profile)
                                    };
                                    code = 40;
                                }
                            } else {
                                if (isAdminConfig) {
                                    code = 50;
                                } else {
                                    charSequence = new CharSequence[]{
                                            activity.getString(R.string.text_ban),
                                            activity.getString(R.string.text_check_profile)
                                    };
                                    code = 60;
                                }
                            }
                        } else if ("2".equals(item.getDivision())) {

                            if (isAdminConfig) {
                                charSequence = null;
                                code = 70;
                            } else {
                                // For a non-manager row in division "2" the menu has no
                                // text_cancel_manager: text_exit and text_check_profile at base 80
                                // reach cases 80 and 81, which is why 81 opens the profile in this
                                // switch while it cancels a manager in the manager switch.
                                charSequence = new CharSequence[]{
                                        activity.getString(R.string.text_exit),
                                        activity.getString(R.string.text_check_profile)
                                };
                                code = 80;
                            }
                        } else {
                            return;
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 메뉴 시작 코드 + 선택 위치로 동작 결정
                                switch (code + which) {
                                    case 10: //담당자 지정
                                    case 21: //담당자 지정
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.menu_notification)
                                                .content(item.getUserName() + activity.getString(R.string.question_do_manager))
                                                .positiveText(R.string.text_confirm)
                                                .negativeText(R.string.text_cancel)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        requestParticipantAction(item, "COLABO2_SENDIENCE_U001"); //프로젝트 구성원 인식그룹 변경 (담당자 지정하기)
                                                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickSetAdminEvent);
                                                    }
                                                })
                                                .show();
                                        break;
                                    case 20: //내보내기
                                    case 40: //내보내기
                                    case 60: //내보내기
                                        // Same ban confirmation as the manager switch for cases
                                        // 20, 40 and 60, sending COLABO2_SENDIENCE_D001.
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.menu_notification)
                                                .content(R.string.question_ban_participant)
                                                .positiveText(R.string.text_confirm)
                                                .negativeText(R.string.text_cancel)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        requestParticipantAction(item, "COLABO2_SENDIENCE_D001");
                                                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickSeparateMemberEvent);
                                                    }
                                                })
                                                .show();
                                        break;
                                    // Only 30 and 41 cancel a manager here, since menu 80 in this
                                    // branch has no text_cancel_manager entry.
                                    case 30: //담당자 해제
                                    case 41: //담당자 해제
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.menu_notification)
                                                .content(item.getUserName() + activity.getString(R.string.question_cancel_manager))
                                                .positiveText(R.string.text_confirm)
                                                .negativeText(R.string.text_cancel)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        requestParticipantAction(item, "COLABO2_SENDIENCE_U001"); //프로젝트 구성원 인식그룹 변경 (담당자 해제하기)
                                                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickUnsetAdminEvent);
                                                    }
                                                })
                                                .show();
                                        break;
                                    // Case 80 is text_exit at index 0 of the two-entry menu above;
                                    // confirming sends D001, and the reply sends a ParticipantList
                                    // host home because the item's division is "2".
                                    case 80: //프로젝트 나가기
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.menu_notification)
                                                .content(R.string.question_exit_project)
                                                .positiveText(R.string.text_confirm)
                                                .negativeText(R.string.text_cancel)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        requestParticipantAction(item, "COLABO2_SENDIENCE_D001");
                                                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickExitProjectEvent);
                                                    }
                                                })
                                                .show();
                                        break;
                                    case 11: //프로필 확인
                                    case 22:
                                    case 31:
                                    case 42:
                                    case 61:
                                    // 81 is text_check_profile at index 1 of the two-entry
                                    // division "2" menu built above.
                                    case 81:
                                        showNameCard(item, v);
                                        break;
                                }

                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickMoreMemberEvent);
                    }
                });
            }
        } else if (getItemViewType(position) == typeTitle) {
            final ParticipantListItem item = items.get(position);

            // Title rows show only getUserName as the section heading and get no photo or
            // listeners.
            titleHolder.titleText.setText(item.getUserName());


        } else {
            final ParticipantListItem item = items.get(position);

            // Invite rows load their photo from getGrade, while member rows use getEmail.
            Glide.with(activity).load(item.getGrade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(inviteHolder.photo);

            // A tap anywhere on an invite row opens the name card anchored at the row.
            inviteHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNameCard(item, v);
                }
            });

            // Shows getSubInfo as the name, the same value showNameCard puts on the card.
            inviteHolder.nameText.setText(item.getSubInfo());

            inviteHolder.reInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm dialog opens only when getRole is "Y"; the analytics event below
                    // is logged on every tap, including those that open nothing.
                    if ("Y".equals(item.getRole())) showConfirmDialog(item, "COLABO2_INVT_C002");
                    GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.clickReinviteEvent);
                }
            });

            inviteHolder.deleteInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule for cancelling an invite: getRole must be "Y" for the
                    // COLABO2_INVT_D002 dialog to appear.
                    if ("Y".equals(item.getRole())) showConfirmDialog(item, "COLABO2_INVT_D002");
                    GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_LIST.inviteDeleteClickEvent);
                }
            });
        }

        // The row is returned with its holder in the tag, so the next reuse of this row skips
        // inflation.
        return convertView;
    }

    /**
     * Opens the participant popup anchored at targetView. Name comes from getSubInfo, phone from
     * getPhoto and email from getMemo.
     */
    final void showNameCard(ParticipantListItem item, View targetView) {
        NameCardDefaultValue defaultValue = new NameCardDefaultValue();
        defaultValue.name = item.getSubInfo();
        defaultValue.phone = item.getPhoto();
        defaultValue.email = item.getMemo();

        ParticipantNameCardPopup popup = new ParticipantNameCardPopup(activity, item);
        popup.setDefaultValue(defaultValue);
        popup.show(targetView);
    }

    /**
     * Shows a platform AlertDialog asking to confirm a re-invite (COLABO2_INVT_C002) or an invite
     * cancellation (COLABO2_INVT_D002), and a confirm calls requestParticipantAction with the same
     * code. Any other code shows nothing; trCode must not be null, since equals is called on it.
     */
    public void showConfirmDialog(final ParticipantListItem item, final String trCode) {
        android.app.AlertDialog.Builder inviteCancelDialog = null;

        if (trCode.equals("COLABO2_INVT_C002")) { // 초대 다시 보내기
            inviteCancelDialog = new android.app.AlertDialog.Builder(activity);
            inviteCancelDialog.setMessage(R.string.question_re_invite);
            inviteCancelDialog.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestParticipantAction(item, trCode);
                }
            });
            inviteCancelDialog.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button only closes the dialog; no request is sent.
                    dialog.cancel();
                }
            });
            inviteCancelDialog.show();
        } else if (trCode.equals("COLABO2_INVT_D002")) { // 초대 취소하기
            inviteCancelDialog = new android.app.AlertDialog.Builder(activity);
            inviteCancelDialog.setMessage(R.string.question_delete_at_list);
            inviteCancelDialog.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestParticipantAction(item, trCode);
                }
            });
            inviteCancelDialog.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            inviteCancelDialog.show();
        }
    }

    /**
     * Builds the request for one of four transaction codes from the signed-in user's id and
     * register time in BizPref, projectId and fields of item, then sends it through ComTran, with
     * results arriving in msgTrRecv. Unknown codes do nothing, and any exception while building or
     * sending is shown in an error dialog instead of reaching the caller.
     */
    public void requestParticipantAction(final ParticipantListItem item, String trCode) {
        try {
            if ("COLABO2_SENDIENCE_D001".equals(trCode)) { //프로젝트 구성원 내보내기

                TX_COLABO2_SENDIENCE_D001_REQ sendRequester = new TX_COLABO2_SENDIENCE_D001_REQ(activity, trCode);
                sendRequester.setUserId(BizPref.Config.getUserId(activity));
                sendRequester.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                sendRequester.setColaboSrno(projectId);
                // The receiver kind comes from getCompany and the receiver id from getUserId.
                sendRequester.setRcvrGb(item.getCompany());
                sendRequester.setRcvrUserId(item.getUserId());// id

                ComTran comTran = new ComTran(activity, new BizInterface() {
                    @Override
                    public void msgTrSend(String trid) {

                    }

                    @Override
                    public void msgTrRecv(String trid, Object recevedata) {
                        // A removed division "2" item is treated as the user leaving, so a
                        // ParticipantList host exits rather than refreshing; on any other host the
                        // else branch runs and shows the ban-complete toast with no refresh.
                        if ("2".equals(item.getDivision()) && activity instanceof ParticipantList) {
                            //나간 후 홈화면으로
                            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.text_noti_go_home), Toast.LENGTH_SHORT).show();
                            ((ParticipantList) activity).exitSelf();
                        } else {
                            // The toast text is the member's getUserName followed by the
                            // ban-complete string.
                            UIUtils.CollaboToast.makeText(activity, item.getUserName() + activity.getString(R.string.text_ban_participant_complete), Toast.LENGTH_SHORT).show();

                            if (activity instanceof ParticipantList)
                                ((ParticipantList) activity).refreshList();
                        }
                    }

                    @Override
                    public void msgTrCancel(String trid) {

                    }

                    @Override
                    public void msgTrError(String trid) {

                    }
                });

                comTran.requestTran("COLABO2_SENDIENCE_D001", sendRequester.getSendMessage());

            } else if ("COLABO2_SENDIENCE_U001".equals(trCode)) {//프로젝트 구성원 인식그룹 변경

                //완료후 멤버 리스트 리프레시
                TX_COLABO2_SENDIENCE_U001_REQ changeUserRequester = new TX_COLABO2_SENDIENCE_U001_REQ(activity, trCode);
                changeUserRequester.setUserId(BizPref.Config.getUserId(activity));//사용자 ID
                changeUserRequester.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));//등록일시
                changeUserRequester.setColaboSrno(projectId);
                changeUserRequester.setInRcvrUserId(item.getUserId());
                // getFax "M" sends group "1" and every other value sends "3", so the same code
                // both demotes a manager and promotes a member; for example, a row with fax "M"
                // sends "1" and later shows the cancel-manager-complete toast.
                changeUserRequester.setSendienceGb("M".equals(item.getFax()) ? "1" : "3");

                ComTran comTran = new ComTran(activity, new BizInterface() {
                    @Override
                    public void msgTrSend(String trid) {

                    }

                    @Override
                    public void msgTrRecv(String trid, Object recevedata) {
                        // getFax is read again when the reply arrives, so the toast matches the
                        // group sent as long as the item has not changed in between.
                        if ("M".equals(item.getFax())) {
                            UIUtils.CollaboToast.makeText(activity, item.getUserName() + activity.getString(R.string.text_cancel_manager_complete), Toast.LENGTH_SHORT).show();
                        } else {
                            UIUtils.CollaboToast.makeText(activity, item.getUserName() + activity.getString(R.string.text_do_manager_complete), Toast.LENGTH_SHORT).show();
                        }
                        // The list reloads only when the host is a ParticipantList; other hosts
                        // see just the toast.
                        if (activity instanceof ParticipantList)
                            ((ParticipantList) activity).refreshList();
                    }

                    @Override
                    public void msgTrCancel(String trid) {

                    }

                    @Override
                    public void msgTrError(String trid) {

                    }
                });

                comTran.requestTran("COLABO2_SENDIENCE_U001", changeUserRequester.getSendMessage());

            } else if ("COLABO2_INVT_C002".equals(trCode)) { // 초대장 재요청
                TX_COLABO2_INVT_C002_REQ inviteRequester = new TX_COLABO2_INVT_C002_REQ(activity, trCode);
                inviteRequester.setUserId(BizPref.Config.getUserId(activity));//사용자 ID
                inviteRequester.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));//등록일시
                inviteRequester.setColaboSrno(projectId);//콜라보 일련번호
                // Invite requests address the invitee by getGroupName and send getTel as the
                // notification kind, unlike member requests, which use getUserId.
                inviteRequester.setRcvrId(item.getGroupName());//수신자 ID
                inviteRequester.setNotiGb(item.getTel());//알림 구분

                ComTran comTran = new ComTran(activity, new BizInterface() {
                    @Override
                    public void msgTrSend(String trid) {

                    }

                    @Override
                    public void msgTrRecv(String trid, Object recevedata) {
                        // A re-invite reply only shows a toast and does not refresh the list, so
                        // the invite row stays as shown.
                        UIUtils.CollaboToast.makeText(activity, item.getUserName() + activity.getString(R.string.text_re_invite_complete), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void msgTrCancel(String trid) {

                    }

                    @Override
                    public void msgTrError(String trid) {

                    }
                });

                comTran.requestTran("COLABO2_INVT_C002", inviteRequester.getSendMessage());
            } else if ("COLABO2_INVT_D002".equals(trCode)) { // 초대 취소하기

                // Built with the same fields as the re-invite request above; only the request
                // class and code differ.
                TX_COLABO2_INVT_D002_REQ inviteRequester = new TX_COLABO2_INVT_D002_REQ(activity, trCode);
                inviteRequester.setUserId(BizPref.Config.getUserId(activity));//사용자 ID
                inviteRequester.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));//등록일시
                inviteRequester.setColaboSrno(projectId);//콜라보 일련번호
                inviteRequester.setRcvrId(item.getGroupName());//수신자 ID
                inviteRequester.setNotiGb(item.getTel());//알림 구분

                ComTran comTran = new ComTran(activity, new BizInterface() {
                    @Override
                    public void msgTrSend(String trid) {

                    }

                    @Override
                    public void msgTrRecv(String trid, Object recevedata) {
                        UIUtils.CollaboToast.makeText(activity, item.getUserName() + activity.getString(R.string.text_delete_invite_complete), Toast.LENGTH_SHORT).show();

                        // Cancelling an invite refreshes a ParticipantList host so that the list
                        // is reloaded after the removal.
                        if (activity instanceof ParticipantList)
                            ((ParticipantList) activity).refreshList();
                    }

                    @Override
                    public void msgTrCancel(String trid) {

                    }

                    @Override
                    public void msgTrError(String trid) {

                    }
                });

                comTran.requestTran("COLABO2_INVT_D002", inviteRequester.getSendMessage());
            }
        } catch (Exception e) {
            // Covers failures while building or sending the request; replies reported through
            // msgTrCancel or msgTrError reach the empty handlers instead and show nothing.
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Opens a chat with one user: sends COLABO2_CHAT_C001 with a one-entry attendee list, then on
     * reply starts ChatActivity for the room the server returns.
     */
    public void startChatWithUser(String userId) {
        try {
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object recvData) {
                    try {
                        // The reply is parsed with the same transaction code; if parsing or
                        // starting the activity throws, the stack trace is printed and no chat
                        // opens.
                        TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(activity, recvData, trCode);

                        Extra_Chat extra = new Extra_Chat(activity);
                        // The room serial, room kind and chat serial from the reply are the only
                        // extras ChatActivity gets from this adapter.
                        extra.param.setRoomSrno(res.getRoomSrno());
                        extra.param.setRoomGb(res.getRoomGb());
                        extra.param.setRoomChatSrno(res.getRoomChatSrno());

                        Intent i = new Intent(activity, ChatActivity.class);
                        i.putExtras(extra.getBundle());
                        activity.startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Collaboration and room serials are left empty, and the partner is given only through
            // the attendee list.
            TX_COLABO2_CHAT_C001_REQ sendRequester = new TX_COLABO2_CHAT_C001_REQ(activity, "COLABO2_CHAT_C001");

            sendRequester.setUserId(BizPref.Config.getUserId(activity));
            sendRequester.setRegistrationDttm(BizPref.Config.getRegisterDateTime(activity));
            sendRequester.setColaboSrno("");
            sendRequester.setRoomSrno("");

            // Attendees form a JSON array of objects keyed IN_RCVR_USER_ID that holds exactly the
            // given userId, for example [{"IN_RCVR_USER_ID":"u1"}].
            JSONArray attendeeRec = new JSONArray();
            JSONObject innerObject = new JSONObject();
            innerObject.put("IN_RCVR_USER_ID", userId);
            attendeeRec.put(innerObject);
            sendRequester.setAttendeeRec(attendeeRec);
            PrintLog.printSingleLog("sds", "contact req // in_rcvr_user_id >> " + attendeeRec.toString());

            // Sent with requestTranWithFlag and true, whereas the participant actions use
            // requestTran.
            comTran.requestTranWithFlag("COLABO2_CHAT_C001", sendRequester.getSendMessage(), true);

        } catch (Exception e) {
            // JSON or request-building errors are only printed, and the user sees nothing.
            e.printStackTrace();
        }
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Sets the collaboration serial that every request in requestParticipantAction sends as
     * ColaboSrno; it is read when a request is built, so it must be set before the user confirms
     * an action.
     */
    public void setProjectId(String id) {
        projectId = id;
    }

    /**
     * Only the exact value "Y" unlocks the text_do_manager and text_cancel_manager entries for
     * division "1" rows; the value is read when a settings button is clicked, so a later call
     * affects the next menu without rebinding.
     */
    public void setManagerAuthority(String authority) {
        managerAuthority = authority;
    }

}

/*
 * Supplies the analytics event names for the app's screens as string constants, with one static
 * nested class per screen. Each populated nested class sets a screenName, and each event field
 * joins that name to an action suffix, usually with one space, giving values like POPUP_STOP
 * click_close. A nested class builds its strings when it is first used, in the textual order of
 * its fields. Nothing here sends an event; other code logs these values. Some classes also carry
 * upper-case aliases, and several declare no members at all.
 */
package com.brilalin.bizplay.collabo.ga;

/**
 * Acts only as a namespace with no members of its own, so every name is reached as
 * GAEventsConstants.SCREEN.field, and using one nested class initializes only that class.
 */
public class GAEventsConstants {

	/**
	 * Follows the pattern every populated nested class uses: screenName comes first, then event
	 * fields that read it during static initialization.
	 */
	public static class POPUP_STOP {
		/**
		 * screenName is static but not final, so it is not a compile-time constant; the event
		 * fields built from it are computed at class initialization rather than inlined, and none
		 * of them can be used as a switch case label or an annotation value.
		 */
		public static String screenName = "POPUP_STOP";
		/**
		 * Must stay below screenName because static initializers run top to bottom; declared above
		 * it, this field would read null and hold the text null click_close. Writing to screenName
		 * first runs the class initializer, so this final field always keeps the POPUP_STOP
		 * prefix, whatever is assigned to screenName later.
		 */
		public static final String closeClickEvent = screenName
				+ " click_close";
	}

	public static class POPUP_FAILPAY_P {
		public static String screenName = "POPUP_FAILPAY_P";
		/**
		 * Concatenating a non-constant yields a new string that is not interned, so compare it
		 * with equals; == against the literal POPUP_FAILPAY_P click_ok is false.
		 */
		public static final String okClickEvent = screenName + " click_ok";
		public static final String checkClickEvent = screenName
				+ " click_check";
	}

	public static class POPUP_FAILPAY_MEMBER {
		public static String screenName = "POPUP_FAILPAY_MEMBER";
		/**
		 * Each class has its own prefix, so POPUP_FAILPAY_MEMBER click_check and POPUP_FAILPAY
		 * click_check stay separate events even though the suffix repeats.
		 */
		public static final String checkClickEvent = screenName
				+ " click_check";
	}

	public static class POPUP_FAILPAY {
		public static String screenName = "POPUP_FAILPAY";
		public static final String checkClickEvent = screenName
				+ " click_check";
		public static final String closeClickEvent = screenName
				+ " click_close";
	}

	public static class POPUP_GUIDE {
		public static String screenName = "POPUP_GUIDE";
		public static final String okClickEvent = screenName + " click_ok";
		public static final String checkClickEvent = screenName
				+ " click_check";
	}

	public static class UPGRADE_COMPLETE {
		public static String screenName = "UPGRADE_COMPLETE";
		/**
		 * The generic forward tap and each of the four channel-specific forward taps get separate
		 * strings, all sharing the click_forward stem, e.g. UPGRADE_COMPLETE click_forward_sms.
		 */
		public static final String forwardClickEvent = screenName
				+ " click_forward";
		public static final String forwardKakaoClickEvent = screenName
				+ " click_forward_kakao";
		public static final String forwardEmailClickEvent = screenName
				+ " click_forward_email";
		public static final String forwardSmsClickEvent = screenName
				+ " click_forward_sms";
		public static final String forwardMoreClickEvent = screenName
				+ " click_forward_more";
		public static final String startClickEvent = screenName
				+ " click_start";
	}

	public static class UPGRADE {
		/**
		 * The two account choices log as UPGRADE click_exist_acc and UPGRADE click_new_acc.
		 */
		public static String screenName = "UPGRADE";
		public static final String existAccClickEvent = screenName
				+ " click_exist_acc";
		public static final String newAccClickEvent = screenName
				+ " click_new_acc";
	}

	/**
	 * Has the same close, arrow and example suffixes as UP_PREMIUM below, so only the prefix
	 * separates UP_BUSINESS click_leftarrow from UP_PREMIUM click_leftarrow; its last two events
	 * differ from UP_PREMIUM's.
	 */
	public static class UP_BUSINESS {
		public static String screenName = "UP_BUSINESS";
		public static final String closeClickEvent = screenName
				+ " click_close";
		public static final String personClickEvent = screenName
				+ " click_person";
		public static final String leftArrowClickEvent = screenName
				+ " click_leftarrow";
		public static final String rightArrowClickEvent = screenName
				+ " click_rightarrow";
		public static final String exampleClickEvent = screenName
				+ " click_example";
		public static final String consultReqClickEvent = screenName
				+ " click_consult_req";
		public static final String startExpClickEvent = screenName
				+ " click_start_exp";
	}

	public static class UP_PREMIUM {
		public static String screenName = "UP_PREMIUM";
		public static final String closeClickEvent = screenName
				+ " click_close";
		public static final String teamClickEvent = screenName
				+ " click_team";
		public static final String leftArrowClickEvent = screenName
				+ " click_leftarrow";
		public static final String rightArrowClickEvent = screenName
				+ " click_rightarrow";
		public static final String exampleClickEvent = screenName
				+ " click_example";
		public static final String upgradeClickEvent = screenName
				+ " click_upgrade";
	}

	/**
	 * This class and the five limit popups after it share exactly the two suffixes click_upgrade
	 * and click_close; a further limit popup needs its own class and screenName rather than
	 * another field here.
	 */
	public static class POPUP_SEARCHLIMIT {
		public static String screenName = "POPUP_SEARCHLIMIT";
		public static final String upgradeClickEvent = screenName
				+ " click_upgrade";
		public static final String closeClickEvent = screenName
				+ " click_close";
	}

	public static class POPUP_PRJOPTLIMIT {
		public static String screenName = "POPUP_PRJOPTLIMIT";
		public static final String upgradeClickEvent = screenName
				+ " click_upgrade";
		public static final String closeClickEvent = screenName
				+ " click_close";
	}

	public static class POPUP_VOLUMELIMIT {
		public static String screenName = "POPUP_VOLUMELIMIT";
		public static final String upgradeClickEvent = screenName
				+ " click_upgrade";
		public static final String closeClickEvent = screenName
				+ " click_close";
	}

	public static class POPUP_SPACELIMIT {
		public static String screenName = "POPUP_SPACELIMIT";
		public static final String upgradeClickEvent = screenName
				+ " click_upgrade";
		public static final String closeClickEvent = screenName
				+ " click_close";
	}

	public static class POPUP_EMPLIMIT {
		public static String screenName = "POPUP_EMPLIMIT";
		public static final String upgradeClickEvent = screenName
				+ " click_upgrade";
		public static final String closeClickEvent = screenName
				+ " click_close";
	}

	public static class POPUP_PRJCNTLIMIT {
		public static String screenName = "POPUP_PRJCNTLIMIT";
		public static final String upgradeClickEvent = screenName
				+ " click_upgrade";
		public static final String closeClickEvent = screenName
				+ " click_close";
	}

	/**
	 * Holds five click events whose suffixes all start with click_, e.g. MANAGER_SET click_accept.
	 */
	public static class MANAGER_SET {
		public static String screenName = "MANAGER_SET";
		public static final String forwardClickEvent = screenName
				+ " click_forward";
		public static final String rejectClickEvent = screenName
				+ " click_reject";
		public static final String acceptClickEvent = screenName
				+ " click_accept";
		public static final String inviteClickEvent = screenName
				+ " click_invite";
		public static final String backClickEvent = screenName
				+ " click_back";
	}

	public static class CHAT_ROOM_SET {
		public static String screenName = "CHAT_ROOM_SET";
		/**
		 * These suffixes carry no click_ part, so the close event is CHAT_ROOM_SET close, unlike
		 * the close_click or click_close names used by the popups and collections.
		 */
		public static final String closeEvent = screenName + " close";
		public static final String changeChatRoomNameEvent = screenName
				+ " change_chat_room_name";
		public static final String setNotiEvent = screenName + " set_noti";
		public static final String quitChatRoomEvent = screenName
				+ " quit_chat_room";
	}

	public static class CHAT_ROOM_MORE {
		public static String screenName = "CHAT_ROOM_MORE";
		// 채팅방 인원초대
		public static final String inviteChatMemberEvent = screenName
				+ " invite_chat_member";
		/**
		 * Shares its suffix with CHAT_ROOM_SET's quitChatRoomEvent; only the prefix tells
		 * CHAT_ROOM_MORE quit_chat_room apart.
		 */
		public static final String quitChatRoomEvent = screenName
				+ " quit_chat_room";
		public static final String rejectChatRoomEvent = screenName
				+ " reject_chat_room";
		/**
		 * The notification toggle is logged as two events, one per direction, rather than one
		 * event with a value.
		 */
		public static final String notiOnEvent = screenName + " noti_on";
		public static final String notiOffEvent = screenName + " noti_off";
		public static final String chatRoomSettingEvent = screenName
				+ " chat_room_setting";
	}

	public static class CHAT_ROOM {
		public static String screenName = "CHAT_ROOM";
		/**
		 * Each name here is one space plus a verb_object suffix, e.g. CHAT_ROOM send_msg.
		 */
		public static final String moreViewEvent = screenName + " more_view";
		public static final String attachFileEvent = screenName
				+ " attach_file";
		public static final String attachImgEvent = screenName
				+ " attach_img";
		public static final String sendMsgEvent = screenName + " send_msg";
	}

	public static class INTRO_BUSI_VER {
		public static String screenName = "INTRO_BUSI_VER";
		/**
		 * The suffix puts the action second, giving INTRO_BUSI_VER pay_click, where most classes
		 * write click_ first or use a verb_object form.
		 */
		public static final String payClickEvent = screenName + " pay_click";
		public static final String reqConsultingEvent = screenName
				+ " req_consulting";
	}

	public static class BUSINESS_VER {
		public static String screenName = "BUSINESS_VER";
		/**
		 * Events come in intro and confirm pairs for six features, e.g. BUSINESS_VER search_intro
		 * and BUSINESS_VER search_confirm; a new feature needs both fields to keep the pairing.
		 */
		public static final String companyAllIntroEvent = screenName
				+ " company_all_intro";
		public static final String companyAllConfirmEvent = screenName
				+ " company_all_confirm";
		public static final String uploadFileIntroEvent = screenName
				+ " upload_file_intro";
		public static final String uploadFileConfirmEvent = screenName
				+ " upload_file_confirm";
		public static final String downloadFileIntroEvent = screenName
				+ " download_file_intro";
		public static final String downloadFileConfirmEvent = screenName
				+ " download_file_confirm";
		public static final String searchIntroEvent = screenName
				+ " search_intro";
		public static final String searchConfirmEvent = screenName
				+ " search_confirm";
		public static final String countEmplIntroEvent = screenName
				+ " count_empl_intro";
		public static final String countEmplConfirmEvent = screenName
				+ " count_empl_confirm";
		public static final String inviteEmplIntroEvent = screenName
				+ " invite_empl_intro";
		public static final String inviteEmplConfirmEvent = screenName
				+ " invite_empl_confirm";
	}

	public static class NOTICE {
		public static String screenName = "NOTICE";
		/**
		 * The three notice actions use suffixes ending in _click, e.g. NOTICE mark_read_click.
		 */
		public static final String showNoticeClickEvent = screenName
				+ " show_notice_click";
		public static final String markReadClickEvent = screenName
				+ " mark_read_click";
		public static final String closeClickEvent = screenName
				+ " close_click";
	}

	public static class PROFILE_VIEW {
		public static String screenName = "PROFILE_VIEW";
		/**
		 * These six camel-case fields join screenName and suffix with no space, so this one reads
		 * PROFILE_VIEWdetail_info_view and smsEvent reads PROFILE_VIEWsms.
		 */
		public static final String detailInfoViewEvent = screenName
				+ "detail_info_view";
		public static final String chatEvent = screenName + "chat";
		public static final String cellphoneCallEvent = screenName
				+ "cellphone_call";
		public static final String companyCallEvent = screenName
				+ "company_call";
		public static final String smsEvent = screenName + "sms";
		public static final String profileEditEvent = screenName
				+ "profile_edit";
		// the post and file screens log these names
		public static final String CELL_PHONE_CLICK = screenName + " cell_phone_click";
		/**
		 * The upper-case names insert a space and use other suffixes, so CHAT_CLICK is
		 * PROFILE_VIEW chat_click and never equals chatEvent, PROFILE_VIEWchat; the two sets are
		 * not interchangeable.
		 */
		public static final String CHAT_CLICK = screenName + " chat_click";
		public static final String COMPANY_PHONE_CLICK = screenName + " company_phone_click";
		public static final String MY_PROFILE_CLICK = screenName + " my_profile_click";
		/**
		 * Copies screenName's value during initialization; later assignments to screenName do not
		 * change this final field.
		 */
		public static final String SCREEN_NAME = screenName;
	}

	public static class CONTACT_MAIN {
		public static String screenName = "CONTACT_MAIN";
		/**
		 * Like PROFILE_VIEW's camel-case fields, these join with no space, giving
		 * CONTACT_MAINprofile_img and CONTACT_MAINre_invite.
		 */
		public static final String profileImgEvent = screenName
				+ "profile_img";
		public static final String chatStartEvent = screenName
				+ "chat_start";
		public static final String inviteEvent = screenName + "invite";
		public static final String reInviteEvent = screenName + "re_invite";
	}

	public static class CHAT_MAIN {
		public static String screenName = "CHAT_MAIN";
		/**
		 * Has no space, so this is CHAT_MAINnoti_on, a different string from CHAT_ROOM_MORE's
		 * CHAT_ROOM_MORE noti_on.
		 */
		public static final String notiOnEvent = screenName + "noti_on";
		public static final String notiOffEvent = screenName + "noti_off";
		public static final String inviteChatMemberEvent = screenName
				+ "invite_chat_member";
		public static final String searchClickEvent = screenName
				+ "search_click";
		public static final String chatListClickEvent = screenName
				+ "chat_list_click";
	}

	/**
	 * Holds one filter-open event plus the choices inside the filter: four sort orders, five
	 * statuses, five priorities, five start-date and five end-date options, and reset and confirm.
	 */
	public static class DETAIL_TASK {
		public static String screenName = "DETAIL_TASK";
		public static final String filterEvent = screenName + " filter";
		/**
		 * _FLT is appended with no space, so filter choices log as DETAIL_TASK_FLT orderby_status,
		 * whose first token differs from the DETAIL_TASK filter event above.
		 */
		public static final String orderByStatusEvent = screenName
				+ "_FLT orderby_status";
		public static final String orderByRegDateEvent = screenName
				+ "_FLT orderby_rgsndate";
		public static final String orderByEndDateEvent = screenName
				+ "_FLT orderby_enddate";
		public static final String orderByPriorityEvent = screenName
				+ "_FLT orderby_priority";

		/**
		 * The five status choices here use status_process, so DETAIL_TASK_FLT status_process is
		 * what gets logged for this option.
		 */
		public static final String statusReqEvent = screenName
				+ "_FLT status_req";
		public static final String statusProcessEvent = screenName
				+ "_FLT status_process";
		public static final String statusFeedbackEvent = screenName
				+ "_FLT status_feedback";
		public static final String statusDoneEvent = screenName
				+ "_FLT status_done";
		public static final String statusHoldEvent = screenName
				+ "_FLT status_hold";
		/**
		 * Priority runs urgent, high, normal, low and none, one field each.
		 */
		public static final String priorityUrgentEvent = screenName
				+ "_FLT priority_urgent";
		public static final String priorityHighEvent = screenName
				+ "_FLT priority_high";
		public static final String priorityNormalEvent = screenName
				+ "_FLT priority_normal";
		public static final String priorityLowEvent = screenName
				+ "_FLT priority_low";
		public static final String priorityNoneEvent = screenName
				+ "_FLT priority_none";

		/**
		 * Start and end dates offer the same five options, all, today, tomorrow, thismonth and
		 * none, each with its own field.
		 */
		public static final String startDateAllEvent = screenName
				+ "_FLT startdate_all";
		public static final String startDateTodayEvent = screenName
				+ "_FLT startdate_today";
		public static final String startDateTomorrowEvent = screenName
				+ "_FLT startdate_tomorrow";
		public static final String startDateThisMonthEvent = screenName
				+ "_FLT startdate_thismonth";
		public static final String startDateNoneEvent = screenName
				+ "_FLT startdate_none";
		public static final String endDateAllEvent = screenName
				+ "_FLT enddate_all";
		public static final String endDateTodayEvent = screenName
				+ "_FLT enddate_today";
		public static final String endDateTomorrowEvent = screenName
				+ "_FLT enddate_tomorrow";
		public static final String endDateThisMonthEvent = screenName
				+ "_FLT enddate_thismonth";
		public static final String endDateNoneEvent = screenName
				+ "_FLT enddate_none";
		/**
		 * initEvent and confirmEvent close the filter group as DETAIL_TASK_FLT init and
		 * DETAIL_TASK_FLT confirm.
		 */
		public static final String initEvent = screenName + "_FLT init";
		public static final String confirmEvent = screenName + "_FLT confirm";
	}

	public static class TASK_WRITE {
		public static String screenName = "TASK_WRITE";
		/**
		 * Holds the form's cancel, save and status taps, the five status choices, worker editing,
		 * and the optional fields that can be added.
		 */
		public static final String cancelClickEvent = screenName
				+ " cancel_click";
		public static final String saveClickEvent = screenName
				+ " save_click";
		public static final String statusClickEvent = screenName
				+ " status_click";

		/**
		 * Status suffixes here use status_progress where the filter classes use status_process, so
		 * TASK_WRITE status_progress and TASK_MAIN_FLT status_process are separate names.
		 */
		public static final String statusReqEvent = screenName
				+ " status_req";
		public static final String statusProgressEvent = screenName
				+ " status_progress";
		public static final String statusFeedbackEvent = screenName
				+ " status_feedback";
		public static final String statusDoneEvent = screenName
				+ " status_done";
		public static final String statusHoldEvent = screenName
				+ " status_hold";
		public static final String workerEvent = screenName + " worker";
		public static final String allDelWorkerEvent = screenName
				+ " alldel_worker";
		public static final String addWorkerEvent = screenName
				+ " add_worker";
		public static final String inputAdditionalEvent = screenName
				+ " input_additional";
		public static final String addStartDateEvent = screenName
				+ " add_startdate";
		public static final String addEndDateEvent = screenName
				+ " add_enddate";
		public static final String addProgressEvent = screenName
				+ " add_progress";
		public static final String addPriorityEvent = screenName
				+ " add_priority";
		public static final String addFileImageEvent = screenName
				+ " add_file_image";
	}

	/**
	 * Repeats every DETAIL_TASK filter suffix under its own prefix and adds search and list
	 * events; the two classes share no fields, so a new filter option logs on both screens only if
	 * added to both.
	 */
	public static class TASK_MAIN {
		public static String screenName = "TASK_MAIN";
		/**
		 * schEvent is the bare TASK_MAIN_SCH with no action part, while the kind events below add
		 * one, e.g. TASK_MAIN_SCH kind_worker.
		 */
		public static final String schEvent = screenName + "_SCH";
		public static final String schKindTaskNameEvent = screenName
				+ "_SCH kind_taskname";
		public static final String schKindPrjNameEvent = screenName
				+ "_SCH kind_prjname";
		public static final String schKindWorkerEvent = screenName
				+ "_SCH kind_worker";
		public static final String schKindWriterEvent = screenName
				+ "_SCH kind_writer";
		/**
		 * The three list scopes, mytask, reqtask and alltask, each get their own event.
		 */
		public static final String myTaskEvent = screenName + " mytask";
		public static final String reqTaskEvent = screenName + " reqtask";
		public static final String allTaskEvent = screenName + " alltask";
		public static final String listSelEvent = screenName + " list_sel";
		public static final String filterEvent = screenName + " filter";
		public static final String orderByStatusEvent = screenName
				+ "_FLT orderby_status";
		public static final String orderByRegDateEvent = screenName
				+ "_FLT orderby_rgsndate";
		public static final String orderByEndDateEvent = screenName
				+ "_FLT orderby_enddate";
		public static final String orderByPriorityEvent = screenName
				+ "_FLT orderby_priority";

		public static final String statusReqEvent = screenName
				+ "_FLT status_req";
		public static final String statusProcessEvent = screenName
				+ "_FLT status_process";
		public static final String statusFeedbackEvent = screenName
				+ "_FLT status_feedback";
		public static final String statusDoneEvent = screenName
				+ "_FLT status_done";
		public static final String statusHoldEvent = screenName
				+ "_FLT status_hold";
		public static final String priorityUrgentEvent = screenName
				+ "_FLT priority_urgent";
		public static final String priorityHighEvent = screenName
				+ "_FLT priority_high";
		public static final String priorityNormalEvent = screenName
				+ "_FLT priority_normal";
		public static final String priorityLowEvent = screenName
				+ "_FLT priority_low";
		public static final String priorityNoneEvent = screenName
				+ "_FLT priority_none";

		public static final String startDateAllEvent = screenName
				+ "_FLT startdate_all";
		public static final String startDateTodayEvent = screenName
				+ "_FLT startdate_today";
		public static final String startDateTomorrowEvent = screenName
				+ "_FLT startdate_tomorrow";
		public static final String startDateThisMonthEvent = screenName
				+ "_FLT startdate_thismonth";
		public static final String startDateNoneEvent = screenName
				+ "_FLT startdate_none";
		public static final String endDateAllEvent = screenName
				+ "_FLT enddate_all";
		public static final String endDateTodayEvent = screenName
				+ "_FLT enddate_today";
		public static final String endDateTomorrowEvent = screenName
				+ "_FLT enddate_tomorrow";
		public static final String endDateThisMonthEvent = screenName
				+ "_FLT enddate_thismonth";
		public static final String endDateNoneEvent = screenName
				+ "_FLT enddate_none";
		public static final String initEvent = screenName + "_FLT init";
		public static final String confirmEvent = screenName + "_FLT confirm";
	}

	public static class ADD_FLOW_PARTICIPANT {
		/**
		 * Declares only a screen name, and it differs from the class name: code reading it gets
		 * ADD_FLOW_PART, not ADD_FLOW_PARTICIPANT.
		 */
		public static String screenName = "ADD_FLOW_PART";
	}

	public static class IMG_VIEWER {
		public static String screenName = "IMG_VIEWER";
		public static final String closeClickEvent = screenName
				+ " close_click";
		/**
		 * Logs IMG_VIEWER related_post_click.
		 */
		public static final String relatedPostClickEvent = screenName
				+ " related_post_click";
		public static final String saveClickEvent = screenName
				+ " save_click";
		// the post and file screens log these names
		public static final String CLOSE_CLICK_EVENT = screenName + " close_click_event";
		/**
		 * The upper-case names end in _event, so this is IMG_VIEWER related_post_click_event and
		 * differs from relatedPostClickEvent above; both sets coexist and do not match each other.
		 */
		public static final String RELATED_POST_CLICK_EVENT = screenName + " related_post_click_event";
		public static final String SAVE_CLICK_EVENT = screenName + " save_click_event";
		/**
		 * Holds the bare prefix IMG_VIEWER, fixed at initialization.
		 */
		public static final String SCREEN_NAME = screenName;
	}

	public static class IMG_COL {
		public static String screenName = "IMG_COL";
		/**
		 * itemClickEvent, IMG_COL item_click, and IMAGE_CLICK below, IMG_COL image_click, are
		 * distinct strings.
		 */
		public static final String itemClickEvent = screenName
				+ " item_click";
		public static final String closeClickEvent = screenName
				+ " close_click";
		// the post and file screens log these names
		public static final String IMAGE_CLICK = screenName + " image_click";
		/**
		 * Holds the bare prefix IMG_COL, fixed at initialization.
		 */
		public static final String SCREEN_NAME = screenName;
	}

	public static class FILE_COL {
		public static String screenName = "FILE_COL";
		public static final String closeClickEvent = screenName
				+ " close_click";
		public static final String searchClickEvent = screenName
				+ " search_click";
		/**
		 * The three group filters are all, myfile and atme, e.g. FILE_COL group_myfile_click.
		 */
		public static final String groupAllClickEvent = screenName
				+ " group_all_click";
		public static final String groupMyFileClickEvent = screenName
				+ " group_myfile_click";
		public static final String groupAtMeClickEvent = screenName
				+ " group_atme_click";
		/**
		 * Eleven file-type filters follow, from all to zip, each with its own suffix, e.g.
		 * FILE_COL filetype_pdf.
		 */
		public static final String fileTypeAllEvent = screenName
				+ " filetype_all";
		public static final String fileTypeCloudEvent = screenName
				+ " filetype_cloud";
		public static final String fileTypePdfEvent = screenName
				+ " filetype_pdf";
		public static final String fileTypeDocEvent = screenName
				+ " filetype_doc";
		public static final String fileTypeExcelEvent = screenName
				+ " filetype_excel";
		public static final String fileTypePptEvent = screenName
				+ " filetype_ppt";
		public static final String fileTypeImgEvent = screenName
				+ " filetype_img";
		public static final String fileTypeMediaEvent = screenName
				+ " filetype_media";
		public static final String fileTypeAutoCadEvent = screenName
				+ " filetype_autocad";
		public static final String fileTypeZipEvent = screenName
				+ " filetype_zip";
		// the post and file screens log these names
		public static final String CLICK_HOME = screenName + " click_home";
		/**
		 * Builds the same text as closeClickEvent, FILE_COL close_click, but as a separate String
		 * object, so equals treats them as one event while == does not.
		 */
		public static final String CLOSE_CLICK = screenName + " close_click";
		public static final String REQUEST_FILE_LIST = screenName + " request_file_list";
		public static final String SCREEN_FILE_LIST = screenName + " screen_file_list";
		/**
		 * The storage names run first to third, each logging a suffix that spells its ordinal,
		 * e.g. FILE_COL storage_second.
		 */
		public static final String STORAGE_FIRST = screenName + " storage_first";
		public static final String STORAGE_SECOND = screenName + " storage_second";
		public static final String STORAGE_THIRD = screenName + " storage_third";
		/**
		 * The TYPE_ names cover first to tenth but are declared alphabetically, not in ordinal
		 * order; each logs its own ordinal as the suffix, e.g. TYPE_EIGHTH is FILE_COL
		 * type_eighth.
		 */
		public static final String TYPE_EIGHTH = screenName + " type_eighth";
		public static final String TYPE_FIFTH = screenName + " type_fifth";
		public static final String TYPE_FIRST = screenName + " type_first";
		public static final String TYPE_FOURTH = screenName + " type_fourth";
		public static final String TYPE_NINTH = screenName + " type_ninth";
		public static final String TYPE_SECOND = screenName + " type_second";
		public static final String TYPE_SEVENTH = screenName + " type_seventh";
		public static final String TYPE_SIXTH = screenName + " type_sixth";
		public static final String TYPE_TENTH = screenName + " type_tenth";
		public static final String TYPE_THIRD = screenName + " type_third";
	}

	/**
	 * Declares no members, so referring to COMM.screenName does not compile; FLOW_MAIN,
	 * RECOMMAND_LIST and the group of empty classes near the end are the same.
	 */
	public static class COMM {
	}

	public static class PLACE_SEARCH {
		public static String screenName = "PLACE_SEARCH";
		/**
		 * Logs the field tap and the finished search as two separate events.
		 */
		public static final String searchFieldClickEvent = screenName
				+ " search_field_click";
		public static final String searchFinishEvent = screenName
				+ " search_finish";
	}

	public static class PROJ_INFO {
		public static String screenName = "PROJ_INFO";
		public static final String closeClickEvent = screenName
				+ " close_click";
		// 참여하기
		public static final String joinClickEvent = screenName
				+ " join_click";
		/**
		 * Logs PROJ_INFO atteds_click; queries over logged events must use this suffix exactly as
		 * written, not one derived from the field name.
		 */
		public static final String attendsClickEvent = screenName
				+ " atteds_click";
		public static final String categorySettingClickEvent = screenName
				+ " category_setting_click";
		public static final String notiSettingClickEvent = screenName
				+ " noti_setting_click";
		public static final String hideProjClickEvent = screenName
				+ " hide_proj_click";
		public static final String exitProjClickEvent = screenName
				+ " exit_proj_click";
		/**
		 * The suffixes are abbreviated as written, so modify and delete log as PROJ_INFO
		 * modf_proj_click and PROJ_INFO del_proj_click.
		 */
		public static final String modifyProjClickEvent = screenName
				+ " modf_proj_click";
		public static final String deleteProjClickEvent = screenName
				+ " del_proj_click";
		 }

	public static class TODO_COL {
		public static String screenName = "TODO_COL";
		public static final String closeClickEvent = screenName
				+ " close_click";
		public static final String newClickEvent = screenName + " new_click";
		public static final String writeCommentClickEvent = screenName
				+ " write_comment_click";
		public static final String bookmarkClickEvent = screenName
				+ " bookmark_click";
		public static final String readMemberClickEvent = screenName
				+ " read_member_click";
		public static final String compCheckClickEvent = screenName
				+ " comp_check_click";
	}

	public static class SCHED_WRITE {
		public static String screenName = "SCHED_WRITE";
		public static final String saveClickEvent = screenName + " save_click";
		public static final String placeSearchClickEvent = screenName
				+ " place_search_click";
		public static final String memoClickEvent = screenName + " memo_click";
		public static final String mapClickEvent = screenName + " map_click";
		/**
		 * The map-app event here is SCHED_WRITE open_builtin_map_app, whose suffix differs from
		 * POST_DETAIL's open_map_app.
		 */
		public static final String openBuiltinMapAppEvent = screenName
				+ " open_builtin_map_app";
	}

	/**
	 * Unlike the other classes, every field here, events included, is non-final, so any code can
	 * reassign CALENDAR.selectDateEvent; reassigning screenName still leaves each event string
	 * with the CALENDAR prefix it got at initialization.
	 */
	public static class CALENDAR {
		public static String screenName = "CALENDAR";
		public static String selectDateEvent = screenName + " select_date";
		public static String closeClickEvent = screenName + " close_click";
		public static String newClickEvent = screenName + " new_click";
		public static String moveMonthClickEvent = screenName
				+ " move_month_click";
		public static String detailSchedClickEvent = screenName
				+ " detail_sched_click";
	}

	public static class POST_DETAIL {
		/**
		 * Holds the largest group: to-do, edit and pin actions, map and schedule actions,
		 * reactions, replies, sharing and task editing, then upper-case aliases over most of them.
		 */
		public static String screenName = "POST_DETAIL";

		public static final String todoFinishClickEvent = screenName
				+ " todo_finish_click";
		public static final String todoAssigneeClickEvent = screenName
				+ " todo_assignee_click";
		public static final String modifyClickEvent = screenName
				+ " modify_click";
		public static final String deleteClickEvent = screenName
				+ " delete_click";
		/**
		 * Shares its suffix with DETAIL_VIEW's makeTopNoticeClickEvent; only the prefix separates
		 * the two screens.
		 */
		public static final String makeTopNoticeClickEvent = screenName
				+ " make_top_notice_click";
		public static final String bringClickEvent = screenName
				+ " bring_click";

		/**
		 * The three map and schedule actions log as POST_DETAIL select_map, POST_DETAIL
		 * open_map_app and POST_DETAIL save_schedule_in_device.
		 */
		public static final String selectMapEvent = screenName
				+ " select_map";
		public static final String openMapAppEvent = screenName
				+ " open_map_app";
		public static final String saveScheduleInDeviceEvent = screenName
				+ " save_schedule_in_device";

		/**
		 * One generic like tap comes first, then five reaction kinds: like, ask, hard, great and
		 * thank; REACTION_1 to REACTION_5 below alias those five in this order.
		 */
		public static final String postLikeClickEvent = screenName
				+ " post_like_click";
		public static final String reactionLikeClickEvent = screenName
				+ " reaction_like_click";
		public static final String reactionAskClickEvent = screenName
				+ " reaction_ask_click";
		public static final String reactionHardClickEvent = screenName
				+ " reaction_hard_click";
		public static final String reactionGreatClickEvent = screenName
				+ " reaction_great_click";
		public static final String reactionThankClickEvent = screenName
				+ " reaction_thank_click";
		public static final String postLikeListClickEvent = screenName
				+ " post_like_list_click";

		/**
		 * Reply events cover the reply like tap, its list, and inserting or showing a picture.
		 */
		public static final String replyLikeClickEvent = screenName
				+ " reply_like_click";
		public static final String replyLikeListClickEvent = screenName
				+ " reply_like_list_click";
		public static final String replyInsertPictureEvent = screenName
				+ " reply_insert_picture";
		public static final String replyShowPictureEvent = screenName
				+ " reply_show_picture";

		public static final String postShareEvent = screenName
				+ " post_share";
		public static final String postShareEvernoteEvent = screenName
				+ " post_share_evernote";

		public static final String goPostDetailViewEvent = screenName
				+ " go_post_detail_view";
		/**
		 * Task events here carry a task_ prefix inside the suffix, e.g. POST_DETAIL
		 * task_status_done, keeping them apart from TASK_WRITE's status_done.
		 */
		public static final String taskStatusClickEvent = screenName
				+ " task_status_click";
		public static final String taskStatusReqEvent = screenName
				+ " task_status_req";
		public static final String taskStatusProgressEvent = screenName
				+ " task_status_progress";
		public static final String taskStatusFeedbackEvent = screenName
				+ " task_status_feedback";
		public static final String taskStatusDoneEvent = screenName
				+ " task_status_done";
		public static final String taskStatusHoldEvent = screenName
				+ " task_status_hold";

		public static final String taskWorkerEvent = screenName
				+ " task_worker";
		public static final String taskAllDelWorkerEvent = screenName
				+ " task_alldel_worker";
		public static final String taskAddWorkerEvent = screenName
				+ " task_add_worker";

		public static final String taskInputAdditionalEvent = screenName
				+ " task_input_additional";
		public static final String taskAddStartDateEvent = screenName
				+ " task_add_startdate";
		public static final String taskAddEndDateEvent = screenName
				+ " task_add_enddate";
		public static final String taskAddProgressEvent = screenName
				+ " task_add_progress";
		public static final String taskAddPriorityEvent = screenName
				+ " task_add_priority";
		public static final String taskAddFileImageEvent = screenName
				+ " task_add_file_image";

		// the post and file screens log these names
		public static final String ATTACH_PHOTO = replyInsertPictureEvent;
		/**
		 * Most upper-case names here alias fields declared above and share the same String object,
		 * so CLICK_PLACE_NAME == selectMapEvent holds; moving an alias above its target is an
		 * illegal forward reference and does not compile.
		 */
		public static final String CLICK_PLACE_NAME = selectMapEvent;
		public static final String DELETE_POST = deleteClickEvent;
		public static final String MODIFY_POST = modifyClickEvent;
		public static final String MOVE_PROJECT = bringClickEvent;
		public static final String OPEN_EXTERNAL_MAP = openMapAppEvent;
		public static final String PIN_POST = makeTopNoticeClickEvent;
		/**
		 * REACTION aliases the generic like tap, POST_DETAIL post_like_click, not a sixth reaction
		 * kind.
		 */
		public static final String REACTION = postLikeClickEvent;
		public static final String REACTION_1 = reactionLikeClickEvent;
		public static final String REACTION_2 = reactionAskClickEvent;
		public static final String REACTION_3 = reactionHardClickEvent;
		public static final String REACTION_4 = reactionGreatClickEvent;
		public static final String REACTION_5 = reactionThankClickEvent;
		public static final String REACTION_LIST = postLikeListClickEvent;
		public static final String REPLY_EMT_LIST = replyLikeListClickEvent;
		/**
		 * SCREEN_VIEW is the bare screen name, POST_DETAIL, with no action suffix.
		 */
		public static final String SCREEN_VIEW = screenName;
		/**
		 * This alias and the one two lines below point at the same share field, so both log
		 * POST_DETAIL post_share_evernote and reports cannot tell which name a caller used.
		 */
		public static final String SEND_EVERNOTE = postShareEvernoteEvent;
		public static final String SHARE_POST = postShareEvent;
		public static final String SHARE_TO_EVERNOTE = postShareEvernoteEvent;
		public static final String TASK_ADD_ITEM = taskInputAdditionalEvent;
		public static final String TASK_CHARGER = taskWorkerEvent;
		/**
		 * TASK_END_DATE, TASK_PRIORITY and TASK_START_DATE are built fresh rather than aliased, so
		 * TASK_END_DATE is POST_DETAIL task_end_date and differs from taskAddEndDateEvent,
		 * POST_DETAIL task_add_enddate.
		 */
		public static final String TASK_END_DATE = screenName + " task_end_date";
		public static final String TASK_PRIORITY = screenName + " task_priority";
		/**
		 * Aliases the progress status choice, POST_DETAIL task_status_progress, not
		 * taskAddProgressEvent.
		 */
		public static final String TASK_PROGRESS = taskStatusProgressEvent;
		public static final String TASK_START_DATE = screenName + " task_start_date";
		public static final String TASK_STATUS = taskStatusClickEvent;
		public static final String TODO_CHECK_CLICK = todoFinishClickEvent;
		public static final String TODO_PROFILE_CLICK = todoAssigneeClickEvent;
	}

	public static class TODO_ASSIGNEE_SELECT {
		public static String screenName = "TODO_ASSIGNEE_SELECT";
		/**
		 * Has the same suffix as POST_WRITE's selectAtListEvent; the prefix tells the two apart.
		 */
		public static final String selectAtListEvent = screenName
				+ " select_at_list";
	}

	public static class TODO_WRITE {
		public static String screenName = "TODO_WRITE";
		public static final String addTodoClickEvent = screenName
				+ " add_todo_click";
		public static final String endDateClickEvent = screenName
				+ " end_date_click";
		public static final String saveClickEvent = screenName
				+ " save_click";
		public static final String cancelClickEvent = screenName
				+ " cancel_click";
		public static final String assigneeClickEvent = screenName
				+ " assignee_click";
		// the post and file screens log these names
		public static final String BACK = screenName + " back";
		public static final String SAVE = screenName + " save";
	}

	public static class TEXT_SIZE_SETTING {
		/**
		 * The logged prefix is TEXT_SIZE_SET, shorter than the class name, and the three size
		 * choices give TEXT_SIZE_SET normal, large and extra_large.
		 */
		public static String screenName = "TEXT_SIZE_SET";
		public static final String normalEvent = screenName + " normal";
		public static final String largeEvent = screenName + " large";
		public static final String extraLargeEvent = screenName
				+ " extra_large";
	}

	// 알림설정
	public static class NOTIFICATION_SETTING {
		/**
		 * The logged prefix is NOTI_SET, not the class name, so events read e.g. NOTI_SET
		 * sound_click.
		 */
		public static String screenName = "NOTI_SET";
		public static final String recvNotiClickEvent = screenName
				+ " recvnoti_click";
		public static final String popupNotiClickEvent = screenName
				+ " popupnoti_click";
		public static final String soundClickEvent = screenName
				+ " sound_click";
		public static final String vibrateClickEvent = screenName
				+ " vibrate_click";
		/**
		 * The do-not-disturb group has a toggle plus separate start-time and end-time taps.
		 */
		public static final String notDisturbToggleEvent = screenName
				+ " not_disturb_toggle";
		public static final String notDisturbStartTimeClickEvent = screenName
				+ " not_disturb_starttime_click";
		public static final String notDisturbEndTimeClickEvent = screenName
				+ " not_disturb_endtime_click";
	}

	// 전화번호 관련 설정
	public static class PHONE_CONT {
		public static String screenName = "PHONE_CONT";
		/**
		 * Both suffixes drop the separator inside the action, e.g. PHONE_CONT autosync_click.
		 */
		public static final String autoSyncClickEvent = screenName
				+ " autosync_click";
		public static final String initClickEvent = screenName
				+ " init_click";
	}

	// 내 정보관리
	public static class MYPROFILE {
		public static String screenName = "MYPROFILE";
		public static final String editClickEvent = screenName
				+ " edit_click";
		public static final String cancelClickEvent = screenName
				+ " cancel_click";
		public static final String saveClickEvent = screenName
				+ " save_click";
		/**
		 * The two cancellation events put click_ first, unlike the edit, cancel and save events
		 * above, which end in _click.
		 */
		public static final String clickCancelPremiumEvent = screenName
				+ " click_cancel_premium";
		public static final String clickCancelSecessionEvent = screenName
				+ " click_cancel_secession";
	}

	public static class CONFIG {
		public static String screenName = "CONFIG";
		/**
		 * Each settings entry gets one event whose suffix runs the words together, e.g. CONFIG
		 * profilemanage_click.
		 */
		public static final String profileManageClickEvent = screenName
				+ " profilemanage_click";
		public static final String phoneAddrSetClickEvent = screenName
				+ " phoneaddrset_click";
		public static final String notiSetClickEvent = screenName
				+ " notiset_click";
		public static final String fontSizeSetClickEvent = screenName
				+ " fontsizeset_click";
		public static final String viewPrjSetClickEvent = screenName
				+ " viewprjset_click";
		public static final String viewNameCardClickEvent = screenName
				+ " viewnamecard_click";
		public static final String customerCenterClickEvent = screenName
				+ " customercenter_click";
		public static final String serviceTermsClickEvent = screenName
				+ " serviceterms_click";
		public static final String privacyMgrClickEvent = screenName
				+ " privacymgr_click";
		public static final String logoutClickEvent = screenName
				+ " logout_click";
		public static final String quitClickEvent = screenName
				+ " quit_click";
		public static final String managerClickEvent = screenName
				+ " manager_click";
	}

	// 더보기 탭
	public static class VIEW_MORE {
		public static String screenName = "VIEW_MORE";
		/**
		 * The first eleven events are tab-entry taps ending in _click; introduceFlowEvent has no
		 * _click, and the banner and invite events after the blank line put click_ first.
		 */
		public static final String noticeClickEvent = screenName
				+ " notice_click";
		public static final String configClickEvent = screenName
				+ " config_click";
		public static final String myProfileClickEvent = screenName
				+ " myprofile_click";
		public static final String fileCollectionClickEvent = screenName
				+ " filecollection_click";
		public static final String prjSchClickEvent = screenName
				+ " prjsch_click";
		public static final String bookmarkClickEvent = screenName
				+ " bookmark_click";
		public static final String atMeClickEvent = screenName
				+ " atme_click";
		public static final String contactsClickEvent = screenName
				+ " contacts_click";
		public static final String helpClickEvent = screenName
				+ " help_click";
		public static final String inquiryClickEvent = screenName
				+ " inquiry_click";
		public static final String writeReviewClickEvent = screenName
				+ " writereview_click";
		public static final String introduceFlowEvent = screenName
				+ " introduce_flow";
		public static final String businessBannerClickEvent = screenName
				+ " business_banner_click";

		public static final String clickBannerJoinEvent = screenName
				+ " click_banner_join";
		public static final String clickBannerAcceptEvent = screenName
				+ " click_banner_accept";
		public static final String clickInviteMemberEvent = screenName
				+ " click_invite_member";
		public static final String clickMyWritePostEvent = screenName
				+ " click_mywrite_post";
	}

	public static class CONTACT {
		public static String screenName = "CONTACT";
		/**
		 * Differs from CONTACT_MAIN: this prefix is CONTACT and the suffix has a space before it,
		 * giving CONTACT listitem_click.
		 */
		public static final String listItemClickEvent = screenName
				+ " listitem_click";
	}

	public static class AT_ME {
		public static String screenName = "AT_ME";
		/**
		 * The only event logs as AT_ME post_area_click.
		 */
		public static final String postAreaClickEvent = screenName
				+ " post_area_click";
	}

	public static class CREATE_CATEGORY {
		public static String screenName = "CREATE_CATEGORY";
		/**
		 * Category creation and the list's add, update and delete actions each log one event, e.g.
		 * CATEGORY_LIST update_click.
		 */
		public static final String createButtonClickEvent = screenName
				+ " create_button_click";
	}

	public static class CATEGORY_LIST {
		public static String screenName = "CATEGORY_LIST";
		public static final String addCategoryClickEvent = screenName
				+ " add_category_click";
		public static final String updateClickEvent = screenName
				+ " update_click";
		public static final String deleteClickEvent = screenName
				+ " delete_click";
	}

	public static class NOTIFICATION_LIST {
		// 알림탭
		public static String screenName = "NOTI_LIST";
		/**
		 * The prefix is NOTI_LIST, so the tab tap logs as NOTI_LIST action_tab_click.
		 */
		public static final String actionTabClickEvent = screenName
				+ " action_tab_click";
		public static final String actionListItemClickEvent = screenName
				+ " action_listitem_click";
		public static final String contactTabClickEvent = screenName
				+ " contact_tab_click";
		public static final String contactListItemClickEvent = screenName
				+ " contact_listitem_click";

		/**
		 * Both Duplicate fields build the same text as actionTabClickEvent and
		 * actionListItemClickEvent, so equals treats each pair as one event and reports merge
		 * them.
		 */
		public static final String actionTabClickDuplicateEvent = screenName
				+ " action_tab_click";
		public static final String actionListItemClickDuplicateEvent = screenName
				+ " action_listitem_click";

		/**
		 * The new-notification tab and its list items log as NOTI_LIST new_noti_tab_click and
		 * NOTI_LIST new_noti_listitem_click.
		 */
		public static final String newNotiTabClickEvent = screenName
				+ " new_noti_tab_click";
		public static final String newNotiListItemClickEvent = screenName
				+ " new_noti_listitem_click";
	}

	public static class PARTICIPANT_SELECT {
		/**
		 * The logged prefix is PARTICIPANT_SEL, shorter than the class name.
		 */
		public static String screenName = "PARTICIPANT_SEL";
		public static final String nextClickEvent = screenName
				+ " next_click";
		public static final String listItemClickEvent = screenName
				+ " listitem_click";
		/**
		 * The invite events from here on put click_ first, e.g. PARTICIPANT_SEL
		 * click_invt_contact_tab, and each sharing channel below has its own event.
		 */
		public static final String invtContactTabClickEvent = screenName
				+ " click_invt_contact_tab";
		public static final String invtContactClickEvent = screenName
				+ " click_invt_contact";
		public static final String invtEtcTabClickEvent = screenName
				+ " click_invt_etc_tab";
		public static final String groupPersonalClickEvent = screenName
				+ " click_group_personal";
		public static final String kakaoClickEvent = screenName
				+ " click_kakao";
		public static final String lineClickEvent = screenName
				+ " click_line";
		public static final String bandClickEvent = screenName
				+ " click_band";
		public static final String smsClickEvent = screenName
				+ " click_sms";
		public static final String emailClickEvent = screenName
				+ " click_email";
		public static final String inviteLinkClickEvent = screenName
				+ " click_invite_link";
		public static final String usedLinkClickEvent = screenName
				+ " click_used_link";
		public static final String addFlowClickEvent = screenName
				+ " click_add_flow";
	}

	/**
	 * Deprecated, so compilers warn wherever it is referenced, though its field still resolves
	 * normally and logs under NEW_PROJECT_INVITE_POPUP rather than the class name.
	 */
	@Deprecated
	public static class NEW_PROJECT_POPUP {
		public static String screenName = "NEW_PROJECT_INVITE_POPUP";
		public static final String continueClickEvent = screenName
				+ " continue_click";
	}

	public static class REQUEST_PARTCIPTS {
		public static String screenName = "REQUEST_PARTCIPTS";
		/**
		 * The prefix matches the class name exactly, REQUEST_PARTCIPTS, so events read
		 * REQUEST_PARTCIPTS click_allow.
		 */
		public static final String clickMoreEvent = screenName
				+ " click_more";
		public static final String clickAllowEvent = screenName
				+ " click_allow";
		public static final String clickRejectEvent = screenName
				+ " click_reject";
	}

	public static class PARTICIPANT_LIST {
		public static String screenName = "PARTICIPANT_LIST";
		public static final String listItemClickEvent = screenName
				+ " listitem_click";
		/**
		 * Mixes two suffix styles: some end in _click and others start with click_, e.g.
		 * PARTICIPANT_LIST add_participant_click and PARTICIPANT_LIST click_set_admin.
		 */
		public static final String addParticipantClickEvent = screenName
				+ " add_participant_click";
		public static final String clickRequestJoinEvent = screenName
				+ " click_request_join";
		public static final String clickMoreRequestJoinEvent = screenName
				+ " click_more_request_join";
		public static final String clickMoreMemberEvent = screenName
				+ " click_more_member";
		public static final String clickSeparateMemberEvent = screenName
				+ " click_separate_member";
		public static final String clickExitProjectEvent = screenName
				+ " click_exit_project";
		public static final String clickSetAdminEvent = screenName
				+ " click_set_admin";
		public static final String clickUnsetAdminEvent = screenName
				+ " click_unset_admin";
		public static final String clickReinviteEvent = screenName
				+ " click_reinvite";
		public static final String inviteDeleteClickEvent = screenName
				+ " invite_delete_click";
	}

	public static class PROJECT_NOTI_SET {
		public static String screenName = "PROJECT_NOTI_SET";
		/**
		 * The only event logs as PROJECT_NOTI_SET set_button_click.
		 */
		public static final String setButtonClickEvent = screenName
				+ " set_button_click";
	}

	public static class POST_WRITE {
		public static String screenName = "POST_WRITE";
		public static final String saveClickEvent = screenName
				+ " save_click";
		public static final String selectAtListEvent = screenName
				+ " select_at_list";
	}

	public static class NEWPROJECT {
		public static String screenName = "NEWPROJECT";
		/**
		 * Both suffixes start with click_, e.g. NEWPROJECT click_create.
		 */
		public static final String needAdminAgreeClickEvent = screenName
				+ " click_need_admin_agree";
		public static final String createClickEvent = screenName
				+ " click_create";
	}

	public static class DETAIL_VIEW {
		/**
		 * Holds the project view's header, tab, option-menu, alarm and reaction events, plus
		 * upper-case names that, unlike POST_DETAIL's, are not aliases.
		 */
		public static String screenName = "DETAIL_VIEW";

		public static final String participantCountClickEvent = screenName
				+ " participant_count_click";
		/**
		 * Logs DETAIL_VIEW add_participnat_baner_click, and the field two lines down logs
		 * add_participnat_click; queries must use these suffixes exactly as written.
		 */
		public static final String addParticipantBannerClickEvent = screenName
				+ " add_participnat_baner_click";
		public static final String writePostAreaClickEvent = screenName
				+ " writepost_area_click";
		public static final String addParticipantClickEvent = screenName
				+ " add_participnat_click";
		public static final String optionMenuClickEvent = screenName
				+ " option_menu_click";
		/**
		 * The option-menu entries share the option_menu_ stem, e.g. DETAIL_VIEW
		 * option_menu_hide_click.
		 */
		public static final String optionMenuNotiSetClickEvent = screenName
				+ " option_menu_noti_set_click";
		public static final String optionMenuExitClickEvent = screenName
				+ " option_menu_exit_click";
		public static final String optionMenuHideClickEvent = screenName
				+ " option_menu_hide_click";
		public static final String optionMenuModifyClickEvent = screenName
				+ " option_menu_modify_click";
		public static final String topNoticeClickEvent = screenName
				+ " top_notice_click";
		public static final String makeTopNoticeClickEvent = screenName
				+ " make_top_notice_click";
		public static final String postDetailEvent = screenName
				+ " post_detail";
		public static final String writeTodoEvent = screenName
				+ " write_todo";
		public static final String clickMemberProfImgEvent = screenName
				+ " click_member_prof_img";
		public static final String projectLinkClickEvent = screenName
				+ " project_link_click";
		public static final String clickInviteEvent = screenName
				+ " click_invite";
		/**
		 * Each tab gets a click_ event, e.g. DETAIL_VIEW click_file_tab.
		 */
		public static final String clickFileTabEvent = screenName
				+ " click_file_tab";
		public static final String clickImageTabEvent = screenName
				+ " click_image_tab";
		public static final String clickTodoTabEvent = screenName
				+ " click_todo_tab";
		public static final String clickScheduleTabEvent = screenName
				+ " click_schedule_tab";
		public static final String clickInfoTabEvent = screenName
				+ " click_info_tab";
		public static final String clickHomeEvent = screenName
				+ " click_home";
		public static final String clickSearchEvent = screenName
				+ " click_search";
		// 프로젝트 컬러 - 색상 변경
		public static final String colorChangeClickEvent = screenName
				+ " color_change_click";
		// 알람 개별알림 - 모두 확인클릭
		public static final String allConfirmClickEvent = screenName
				+ " all_confirm_click";
		// 알람 개별알림 - 게시물 클릭
		public static final String alarmPostClickEvent = screenName
				+ " alarm_post_click";
		// 알람 개별 알림 - 확인체크 클릭
		public static final String alarmConfirmClickEvent = screenName
				+ " alarm_confirm_click";
		// 알람 개별 알림 - 2개이상 알람 더보기 클릭
		public static final String moreClickEvent = screenName
				+ " more_click";
		// 핀 리스트 펼침 클릭
		public static final String pinListUnrollClickEvent = screenName
				+ " pin_list_unroll_click";
		// 참여자 초대클릭
		public static final String participantInviteClickEvent = screenName
				+ " participant_invite_click";

		public static final String postWriteClickEvent = screenName
				+ " post_write_click";
		/**
		 * Uses the same six like and reaction suffixes as POST_DETAIL, so only the prefix
		 * separates DETAIL_VIEW reaction_ask_click from POST_DETAIL reaction_ask_click.
		 */
		public static final String postLikeClickEvent = screenName
				+ " post_like_click";
		public static final String reactionLikeClickEvent = screenName
				+ " reaction_like_click";
		public static final String reactionAskClickEvent = screenName
				+ " reaction_ask_click";
		public static final String reactionHardClickEvent = screenName
				+ " reaction_hard_click";
		public static final String reactionGreatClickEvent = screenName
				+ " reaction_great_click";
		public static final String reactionThankClickEvent = screenName
				+ " reaction_thank_click";
		public static final String postLikeListClickEvent = screenName
				+ " post_like_list_click";
		// the post and file screens log these names
		public static final String OPEN_POST_DETAIL = screenName + " open_post_detail";
		/**
		 * Unlike POST_DETAIL's, these upper-case names are built fresh, so PIN_POST is DETAIL_VIEW
		 * pin_post rather than the make_top_notice_click text, and REACTION_1 is DETAIL_VIEW
		 * reaction_1 rather than reaction_like_click.
		 */
		public static final String PIN_POST = screenName + " pin_post";
		public static final String REACTION = screenName + " reaction";
		public static final String REACTION_1 = screenName + " reaction_1";
		public static final String REACTION_2 = screenName + " reaction_2";
		public static final String REACTION_3 = screenName + " reaction_3";
		public static final String REACTION_4 = screenName + " reaction_4";
		public static final String REACTION_5 = screenName + " reaction_5";
		public static final String REACTION_LIST = screenName + " reaction_list";
	}

	/**
	 * Declares no members, like COMM.
	 */
	public static class FLOW_MAIN {
	}

	public static class RECOMMAND_LIST {
	}

	public static class EMAIL_AUTH {
		public static String screenName = "EMAIL_AUTH";
		/**
		 * The success event is EMAIL_AUTH success, with no click part.
		 */
		public static final String successEvent = screenName + " success";
		public static final String resendAuthMailEvent = screenName
				+ " resend_auth_mail";
	}

	public static class RESET_PWD {
		public static String screenName = "RESET_PWD";
		/**
		 * The only event logs as RESET_PWD click_request_reset.
		 */
		public static final String clickRequestResetEvent = screenName
				+ " click_request_reset";
	}

	public static class LOGIN {
		public static String screenName = "LOGIN";
		/**
		 * Logs LOGIN login_click, which is separate from LOGIN_ALL's FLOW_LOGIN click_login.
		 */
		public static final String loginClickEvent = screenName
				+ " login_click";
	}

	public static class LOGIN_ALL {
		/**
		 * The logged prefix is FLOW_LOGIN, not the class name, and every suffix below starts with
		 * click_.
		 */
		public static String screenName = "FLOW_LOGIN";
		public static final String clickLoginEvent = screenName
				+ " click_login";
		public static final String clickResetPwdEvent = screenName
				+ " click_reset_pwd";
		public static final String clickKakaoEvent = screenName
				+ " click_kakao";
		public static final String clickGoogleEvent = screenName
				+ " click_google";
		public static final String clickBizplayEvent = screenName
				+ " click_bizplay";
		public static final String clickGoSignupEvent = screenName
				+ " click_go_signup";
	}

	/**
	 * These eleven classes declare no members, so referring to screenName or any event on them
	 * does not compile.
	 */
	public static class REVIEWLIST {}
	public static class POPUP_RESJOIN {}
	public static class POPUP_REQJOIN {}
	public static class SIGNUP_TEAM3 {}
	public static class SIGNUP_TEAM2 {}
	public static class SIGNUP_TEAM1 {}
	public static class SIGNUP {}
	public static class WALKTHROUGHS {}
	public static class WAITING_INVT_ACCEPT {}
	public static class INVITATION_COFIRM {}
	public static class INVITATION {}

	/**
	 * Deprecated and empty, so referring to it only produces a compiler warning, and it has no
	 * names to log.
	 */
	@Deprecated
	public static class LOGIN_FIRST {}

}

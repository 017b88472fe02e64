/*
 * Shows a sectioned contact list in a RecyclerView, where each CnplListItem reports its own view
 * type: types 0, 2 and 4 become section headings showing the item's name, and all other types
 * become contact rows. Contact rows show a photo, a name and an optional company, and open a name
 * card popup on tap. Each row offers either a chat button or an invite button, depending on
 * whether the item's mobile field is "Y". Both buttons send one server transaction through
 * ComTran; the chat reply opens ChatActivity, and the invite reply switches the item to the
 * re-invite state. An optional empty view is shown whenever a full data-set change leaves the list
 * empty.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.otto.ContactProvider;
import com.brilalin.bizplay.collabo.otto.event.ContactEvent;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CNPL_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CNPL_U001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactListAdapter extends RecyclerView.Adapter {

	private Activity activity = null;

	/**
	 * setItems replaces this reference with the caller's list and then notifies a full change.
	 */
	private ArrayList<CnplListItem> items = new ArrayList<>();

	/**
	 * Stays null until setEmptyView receives a non-null view; updateEmptyView does nothing while
	 * it is null.
	 */
	private View emptyView;

	public ContactListAdapter(Activity _activity){
		this.activity = _activity;
	}

	/**
	 * Only onChanged is overridden, so the empty view is refreshed on full data-set changes such
	 * as setItems, and not on item insert, remove or range-change notifications.
	 */
	final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

		@Override
		public void onChanged() {
			super.onChanged();
			updateEmptyView();
		}

	};

	// view types of the list rows
	private final int typeTitle = 0;
	/**
	 * Types 0, 2 and 4 are section headings; types 1, 3 and 5 are contact rows.
	 */
	private final int typeContact = 1;

	private final int typeTitleAlt = 2;
	private final int typeContactNew = 3;

	private final int typeTitleLast = 4;
	private final int typeContactLast = 5;

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(final int position) {
		// The type comes from the item itself, so the list must be built with types that
		// onCreateViewHolder and onBindViewHolder both handle.
		return items.get(position).getViewType();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int position) {
		final CnplListItem item = items.get(position);
		final int itemViewType = getItemViewType(position);

		PrintLog.printSingleLog("asmith", "position >> " + position + " // view type >> " + itemViewType + " // item view type >> " + item.getViewType() + " // flnm >> " + item.getUserName());

		// Heading rows use the item's user name field as their title text.
		if(itemViewType == typeTitle || itemViewType == typeTitleAlt || itemViewType == typeTitleLast) {
			TitleContactListViewHolder holder = (TitleContactListViewHolder) _holder;
			holder.title.setText(item.getUserName());
		} else {
			final ContactListViewHolder holder = (ContactListViewHolder) _holder;

			// For type 1, bindContact below sets invite and chat visibility again from the item,
			// so the hidden underline is the only change here that lasts.
			if(itemViewType == typeContact) {
				holder.invite.setVisibility(View.GONE);
				holder.createChat.setVisibility(View.GONE);
				holder.underLine.setVisibility(View.GONE);
			} else if(itemViewType == typeContactNew || itemViewType == typeContactLast) {
				PrintLog.printSingleLog("asmith", "itemViewType >> " + itemViewType + " // item.IS_LAST_VIEW_TYPE() >> " + item.isEnabled() + " // flnm >> " + item.getUserName());

				// For types 3 and 5 the underline shows only on items that are not enabled.
				if(!item.isEnabled())
					holder.underLine.setVisibility(View.VISIBLE);
				else
					holder.underLine.setVisibility(View.GONE);
			}

			bindContact(itemViewType, item, holder);

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 3 gets its own layout, while types 1 and 5 and any unlisted type get the plain
		// contact layout, so every non-heading type has a ContactListViewHolder to bind.
		if(viewType == typeTitle || typeTitleAlt == viewType || typeTitleLast == viewType) {
			View view = LayoutInflater.from(activity).inflate(R.layout.contact_list_item_title, parent,false);
			return new TitleContactListViewHolder(view);
		} else if(typeContact == viewType) {
			View view = LayoutInflater.from(activity).inflate(R.layout.contact_list_item, parent,false);
			return new ContactListViewHolder(view);
		} else if(typeContactNew == viewType) {
			View view = LayoutInflater.from(activity).inflate(R.layout.contact_list_item_new, parent,false);
			return new ContactListViewHolder(view);
		} else {
			View view = LayoutInflater.from(activity).inflate(R.layout.contact_list_item, parent,false);
			return new ContactListViewHolder(view);
		}
	}

	/**
	 * Fills a contact row and wires its three click handlers again on every bind, since the holder
	 * may have been recycled from another item.
	 */
	private void bindContact(final int viewTypeCnpl, final CnplListItem item, final ContactListViewHolder holder) {
		PrintLog.printSingleLog("asmith", "viewType >> " + viewTypeCnpl + ("Y".equals(item.getParentId())?" // new cnpl >> ":" // cnpl >> ") + item.getUserName() + " // flow user >> " + item.getMobile());

		// A mobile value of "Y" shows the chat button. Any other value shows an invite button,
		// labelled as a re-invite when statusMessage is "Y".
		final boolean isFlowContact = "Y".equals(item.getMobile());
		if(isFlowContact) {
			holder.invite.setVisibility(View.GONE);
			holder.createChat.setVisibility(View.VISIBLE);
		} else {
			if("Y".equals(item.getStatusMessage())) {
				holder.invite.setText(R.string.text_re_invite);
				// These analytics events are logged each time such a row is bound, including
				// rebinds while scrolling, and not when the button is pressed.
				GAUtils.logEvent(activity, GAEventsConstants.CONTACT_MAIN.reInviteEvent);
			} else {
				holder.invite.setText(R.string.text_contact_invite);
				GAUtils.logEvent(activity, GAEventsConstants.CONTACT_MAIN.inviteEvent);
			}
			holder.invite.setVisibility(View.VISIBLE);
			holder.createChat.setVisibility(View.GONE);
		}

		Glide.with(activity)
				.load(item.getProfileImage())
				.transform(new CircleTransform(activity)).placeholder(R.drawable.person_icon_circle).error(R.drawable.person_icon_circle).into(holder.photo);
		holder.name.setText(item.getUserName());
		// An empty company name hides the company line, and a non-empty one makes it visible
		// again, since a recycled row may carry either state.
		if(TextUtils.isEmpty(item.getCompanyName())) {
			holder.companyName.setVisibility(View.GONE);
		} else {
			holder.companyName.setText(item.getCompanyName());
			holder.companyName.setVisibility(View.VISIBLE);
		}
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A row tap first posts a selected ContactEvent on the shared bus, then shows a
				// name card popup anchored to the tapped view and prefilled from the item.
				ContactEvent contactEvent = new ContactEvent();
				contactEvent.setSelected(true);
				ContactProvider.getBus().post(contactEvent);

				NameCardDefaultValue defaultValue = new NameCardDefaultValue();
				defaultValue.name = item.getUserName();
				defaultValue.department = item.getLastMessage();
				defaultValue.position = item.getProfileUrl();
				defaultValue.isFlowUser = (item.getMobile().equals("Y") ? true : false);

				ParticipantListItem pItem = new ParticipantListItem();
				pItem.setUserId(item.getUserId());
				pItem.setPhoto(item.getProfileImage());

				ParticipantNameCardPopup npcp = new ParticipantNameCardPopup(activity, pItem);
				npcp.setDefaultValue(defaultValue);
				npcp.show(v);

				GAUtils.logEvent(activity, GAEventsConstants.CONTACT_MAIN.profileImgEvent);
			}
		});
		holder.createChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openChat(item.getUserId());
				GAUtils.logEvent(activity, GAEventsConstants.CONTACT_MAIN.chatStartEvent);
			}
		});
		holder.invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendInvite(holder, item);
			}
		});
	}

	/**
	 * Sends a COLABO2_CHAT_C001 request from the stored user, with empty room and collabo ids and
	 * a single receiver. When the reply arrives, its room id, chat id and room type go into the
	 * extras for ChatActivity. Any exception, whether while building the request or reading the
	 * reply, is printed and swallowed, so nothing opens on failure.
	 */
	public void openChat(final String userId) {
		try {
			ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String _strTx, Object _response){
					try {
						TX_COLABO2_CHAT_C001_RES responseData = new TX_COLABO2_CHAT_C001_RES(activity, _response, _strTx);
						Extra_Chat extras = new Extra_Chat(activity);
						extras.param.setRoomSrno(responseData.getRoomSrno());
						extras.param.setRoomChatSrno(responseData.getRoomChatSrno());
						extras.param.setRoomGb(responseData.getRoomGb());
						Intent intent = new Intent(activity, ChatActivity.class);
						intent.putExtras(extras.getBundle());
						activity.startActivity(intent);
					} catch (Exception e) { e.printStackTrace(); }
				}
			});
			TX_COLABO2_CHAT_C001_REQ requestData = new TX_COLABO2_CHAT_C001_REQ(activity, "COLABO2_CHAT_C001");
			requestData.setUserId(BizPref.Config.getUserId(activity));
			requestData.setRegistrationDttm(BizPref.Config.getRegisterDateTime(activity));
			requestData.setRoomSrno("");
			requestData.setColaboSrno("");
			// The receiver list is a JSON array holding one object whose IN_RCVR_USER_ID is the
			// tapped contact.
			JSONArray arrRcvr = new JSONArray();
			JSONObject obj = new JSONObject();
			obj.put("IN_RCVR_USER_ID", userId);
			arrRcvr.put(obj);
			requestData.setAttendeeRec(arrRcvr);
			PrintLog.printSingleLog("asmith", "chat coo1 req // in_rcvr_user_id >> " + arrRcvr.toString());
			comTran.requestTranWithFlag("COLABO2_CHAT_C001", requestData.getSendMessage(), Boolean.TRUE);
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Sends a COLABO2_CNPL_U001 invite request carrying the current user's id and registration
	 * time, plus fields from the contact item and its user id; the row changes only once the reply
	 * arrives.
	 */
	public void sendInvite(final ContactListViewHolder holder, final CnplListItem item) {
		try {
			ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String _strTx, Object _response){
					try {
						TX_COLABO2_CNPL_U001_RES responseData = new TX_COLABO2_CNPL_U001_RES(activity, _response, _strTx);
						PrintLog.printSingleLog("bsmith", "getNOTI_SEND_SRNO >> " + responseData.getNotiSendSrno());
						// By the time the reply comes, scrolling may have rebound the holder to
						// another item, so its label changes only when the holder's position still
						// maps to this same item instance. For example, if the holder now sits at
						// position 7 showing another contact, the label is left alone.
						int pos = holder.getAdapterPosition();
						if(pos != RecyclerView.NO_POSITION && pos < items.size() && items.get(pos) == item)
							holder.invite.setText(R.string.text_re_invite);
						// The item is marked whether or not the label changed, so the next bind of
						// this item shows the re-invite label.
						item.setStatusMessage("Y");
						UIUtils.CollaboToast.makeText(activity, String.format(activity.getString(R.string.text_invite_cnpl_tap), item.getUserName()), Toast.LENGTH_SHORT).show();
					} catch (Exception e) { e.printStackTrace(); }
				}
			});
			TX_COLABO2_CNPL_U001_REQ requestData = new TX_COLABO2_CNPL_U001_REQ(activity, "COLABO2_CNPL_U001");
			requestData.setUserId(BizPref.Config.getUserId(activity));
			requestData.setRegisterTime(BizPref.Config.getRegisterDateTime(activity));
			requestData.setEmail(item.getLastLoginTime());
			requestData.setPhoneNumber(item.getGroupName());
			requestData.setPhoneCountryCode(item.getRegDate());
			requestData.setUserName(item.getUserName());
			requestData.setInviteUserId(item.getUserId());
			comTran.requestTranWithFlag("COLABO2_CNPL_U001", requestData.getSendMessage(), Boolean.FALSE);
		} catch (Exception e) { e.printStackTrace(); }
	}

	public void registerDataObserver() {
		registerAdapterDataObserver(dataObserver);
	}

	public class ContactListViewHolder extends RecyclerView.ViewHolder {

		View rootView;
		ImageView photo;
		TextView name;
		TextView companyName;
		ImageView createChat;
		TextView invite;
		ImageView underLine;

		public ContactListViewHolder(View view) {
			super(view);
			rootView = view;
			photo = view.findViewById(R.id.iv_Photo);
			name = view.findViewById(R.id.tv_Name);
			companyName = view.findViewById(R.id.tv_CompanyName);
			createChat = view.findViewById(R.id.iv_CreateNewChatting);
			invite = view.findViewById(R.id.tv_Invite);
			underLine = view.findViewById(R.id.iv_UnderLine);
		}
	}
	public class TitleContactListViewHolder extends RecyclerView.ViewHolder {
		private TextView title;
		public TitleContactListViewHolder(View view) {
			super(view);
			title = view.findViewById(R.id.tv_ListTitle);
		}
	}

	public void setItems(ArrayList<CnplListItem> items) {
		this.items = items;

		notifyDataSetChanged();
	}

	/**
	 * A null argument is ignored and any earlier view is kept. Visibility is first set on the next
	 * onChanged, so calling this before setItems lets the first load show or hide the view.
	 */
	public void setEmptyView(View emptyView) {
		if (emptyView == null) return;

		this.emptyView = emptyView;
		registerDataObserver();
	}

	public void updateEmptyView() {
		if(emptyView != null) {
			emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
		}
	}
}

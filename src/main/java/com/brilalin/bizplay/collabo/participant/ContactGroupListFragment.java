/*
 * Shows the user's contact groups as a selectable list, lets them filter groups by typing, and
 * invites the selected groups. onViewCreated wires the views, builds the adapters through
 * initialize and resetSearchList, then calls msgTrSend to request the group list over comTran; the
 * reply comes back to msgTrRecv, which fills the main list through fillParticipantList. Each
 * change to a non-empty search word resets the search list and runs a separate request on
 * searchComTran, whose own callback fills the search list. Item clicks toggle selection and mirror
 * it into the host ParticipantSelectActivity. The host's selected list then drives the invite
 * button and the invitation request. The host activity is cast to ParticipantSelectActivity
 * everywhere, so any other host fails those casts.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.create.ParticipantParam;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.ProfileAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the BizInterface callback for comTran, and only the "b2bccstm34" trade code is handled
 * in its callbacks.
 */
public class ContactGroupListFragment extends Fragment implements BizInterface {
    private ListView participantListView;
    private ListView searchListView;
    private Button inviteButton;
    private Button toggleUserButton;
    private EditText searchBar;

    /**
     * The main group list is filled by msgTrRecv; searchParticipants is replaced with a fresh list
     * on every resetSearchList call.
     */
    private List<Participant> participants = null;
    private List<Participant> searchParticipants = null;
    /**
     * The initial empty list is replaced by the host activity's selected list each time
     * updateInviteButton runs; showInviteConfirm and sendInvitations read that reference.
     */
    private ArrayList<Participant> selectedParticipants = new ArrayList<Participant>();

    private ProfileAdapter participantAdapter = null;
    private ProfileAdapter searchAdapter = null;

    private LinearLayout searchCloseLayout;
    private ComTran comTran;
    /**
     * The search uses its own ComTran, so resetSearchList can cancel a pending search by trade
     * code without touching comTran, which carries the main list and invitation requests.
     */
    private ComTran searchComTran;

    private View rootView;
 /**
  * Given to both adapters; its callback does nothing, so badge count changes are ignored in this
  * fragment.
  */
 public ProfileAdapter.ChangeBadgeParticipantCountEventListener badgeCountListener = new ProfileAdapter.ChangeBadgeParticipantCountEventListener() {
        @Override
        public void onParticipantCountChanged(final int participantCount) {
        }
    };
    private void setParticipantItemClick(){
        participantListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The click position indexes participants directly, which relies on the
                    // adapter showing that list in the same order.
                    Participant participant = participants.get(position);
                    participant.setSelected(!participant.isSelected());
                    if (participant.isSelected()) {
                        ((ParticipantSelectActivity)getActivity()).addParticipant(participants.get(position));
                    } else {
                        ((ParticipantSelectActivity)getActivity()).removeParticipantView(participants.get(position));
                    }
                    // Passing the same list back to the adapter makes it redraw with the toggled
                    // selection state.
                    participantAdapter.setParticipants(participants);
                    // The button text is rebuilt from the host activity's selection, which
                    // addParticipant/removeParticipantView have just changed.
                    updateInviteButton();
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                }
            }
        });
    }
    private void setSearchItemClick(){
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    // Reads the searchParticipants field as it stands at click time, which is the
                    // list that the latest resetSearchList created and the latest search reply
                    // filled.
                    Participant participant = searchParticipants.get(position);
                    participant.setSelected(!participant.isSelected());

                    if (participant.isSelected()) {
                        ((ParticipantSelectActivity)getActivity()).addParticipant(searchParticipants.get(position));
                    } else {
                        ((ParticipantSelectActivity)getActivity()).removeParticipantView(searchParticipants.get(position));
                    }

                    searchAdapter.setParticipants(searchParticipants);
                    updateInviteButton();
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                }
            }
        });
    }
    private void requestSearch(String searchWord) {
        try {
            // Each search builds a new ComTran and callback, and the field keeps only the latest,
            // which the next resetSearchList cancels.
            searchComTran = new ComTran(getActivity(), new BizInterface(){
                @Override
                public void msgTrRecv(String aTrcode, Object aInput) {
                    try {
                        TX_b2bccstm34_RES response = new TX_b2bccstm34_RES(getActivity(), aInput, aTrcode);
                        // The field searchParticipants is read when the reply arrives, so results
                        // land in the list made by the most recent reset.
                        fillParticipantList(response, searchListView, searchAdapter, searchParticipants, rootView.findViewById(R.id.ll_SearchEmptyView));

                        rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                    }
                }

                @Override
                public void msgTrError(String aTrcode) {
                    rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
                }

                @Override
                public void msgTrSend(String aTrcode) {

                }

                @Override
                public void msgTrCancel(String aTrcode) {

                }
            });
            // Errors from the search are not shown as dialogs; msgTrError only hides the progress
            // bar.
            searchComTran.setShowErrorDialog(false);

            rootView.findViewById(R.id.searchProgressBar).setVisibility(View.VISIBLE);

            TX_b2bccstm34_REQ request = new TX_b2bccstm34_REQ(getActivity(), "b2bccstm34");
            request.setUseInttId(BizPref.Config.getUseInttId(getActivity()));
            request.setChannelId(BizPref.Config.getChannelId(getActivity()));
            request.setPortalId(BizPref.Config.getPtlId(getActivity()));
            request.setUserId(BizPref.Config.getUserId(getActivity()));
            // Same request as the initial load in msgTrSend, except that a search word is set
            // here.
            request.setSearchType("Y");
            request.setSearchWord(searchWord);

            // The last argument is false here, while the initial load in msgTrSend passes true.
            searchComTran.requestLongService(BizPref.Config.getGatewayUrl(getActivity()), "b2bccstm34", request.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }

    }
    /**
     * Prepares an empty search list: it cancels any pending search, then creates a new list and
     * adapter in group mode.
     */
    private void resetSearchList() {
        if (searchComTran != null) {
            searchComTran.cancelRequest("b2bccstm34");
        }

        searchParticipants = new ArrayList<Participant>();
        searchAdapter = new ProfileAdapter(getActivity(), searchParticipants);
        searchAdapter.setBadgeListener(badgeCountListener);
    searchAdapter.setGroupMode(true);

        // Detaching the adapter matters: fillParticipantList attaches the adapter only when the
        // list view has none, so the new searchAdapter is attached on the next reply.
        searchListView.setAdapter(null);
    }
    /**
     * Appends one Participant per returned group to target without clearing it first, so callers
     * pass a freshly created list to avoid duplicate rows.
     */
    private void fillParticipantList(TX_b2bccstm34_RES response, ListView listView, ProfileAdapter adapter, List target, View emptyView) {
        try {
            TX_b2bccstm34_RES_REC rec = response.getContactGroupList();

            Participant participant;

            // Walks the record set cursor-style, from the first record until isEOR reports the
            // end.
            for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                participant = new Participant();
                participant.setReceiverId(rec.getGroupCode());
                participant.setReceiverName(rec.getGroupName());
                participant.setDisplayName(rec.getGroupName());
                // Every row is typed "CG" and built from the group code and name. The profile
                // image is left empty and selection starts off, even for groups already selected
                // in the host activity.
                participant.setReceiverType("CG");
                participant.setProfileImage("");
                participant.setSelected(false);
                target.add(participant);
            }

            // 어댑터가 없으면 연결하고, 있으면 목록만 갱신
            if (listView.getAdapter() == null) {
                // The adapter was built over target, so attaching it is enough to show the new
                // rows.
                listView.setAdapter(adapter);
            } else {
                adapter.setParticipants(target);
            }
            // The given empty view appears whenever the list has no rows.
            listView.setEmptyView(emptyView);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }
    /**
     * Sets the invite button text from the host's selected list, naming the last selected entry.
     * Example with 3 selected: cnt is 2, so the list-form text uses the name at index 2 and "2".
     * With 1 selected: cnt is 0, and the single-form text uses that one name. With none: cnt is
     * -1, and the button is hidden.
     */
    private void updateInviteButton() {
        inviteButton.setVisibility(View.VISIBLE);

        // Replaces the field with the host activity's list, so later reads here see the host's
        // current selection.
        selectedParticipants = ((ParticipantSelectActivity)getActivity()).getSelectedParticipants();

        int cnt = selectedParticipants.size() - 1;
        if (cnt > 0) {
            inviteButton.setText(String.format(getString(R.string.text_invite_to_group_list), selectedParticipants.get(cnt).getDisplayName(), Integer.toString(cnt)));
        } else if(cnt == 0) {
            inviteButton.setText(String.format(getString(R.string.text_invite_to_group_one), selectedParticipants.get(cnt).getDisplayName()));
        } else {
            if (selectedParticipants.isEmpty()) {
                inviteButton.setVisibility(View.GONE);
            }
        }
    }
    private void initialize(){
        participants = new ArrayList<Participant>();
        participantAdapter = new ProfileAdapter(getActivity(), participants);
        participantAdapter.setBadgeListener(badgeCountListener);
        participantAdapter.setGroupMode(true);

        participantListView.setAdapter(null);

        ((TextView) rootView.findViewById(R.id.tv_EmptyMessage)).setText(getString(R.string.mycontact_group_list_empty));
        ((TextView)rootView.findViewById(R.id.tv_SearchEmptyMessage)).setText(getString(R.string.mycontact_group_search_list_empty));
    }
    /**
     * Sends an invitation request for the selected participants. It snapshots and clears
     * selectedParticipants, converts each entry to a ParticipantParam, and stops if there are
     * none. Otherwise it sends a COLABO2_SENDIENCE_C001 request with one JSON record per receiver.
     * Any exception is only printed.
     */
    public void sendInvitations() {

        try {

            ArrayList<Participant> arr = new ArrayList<Participant>();
            // Copies before clearing so the loops below still see the selection after the field's
            // list is emptied.
            arr.addAll(selectedParticipants);
            selectedParticipants.clear();

            ArrayList<ParticipantParam> addInfo = new ArrayList<>();
            for (Participant participant : arr) {
                addInfo.add(ContactUtils.toParticipantParam(participant));
            }

            PrintLog.printSingleLog("sds", "add info size >> " + addInfo.size());

            // With nothing selected, no request is sent.
            if (addInfo.size() == 0) return;

            TX_COLABO2_SENDIENCE_C001_REQ request = new TX_COLABO2_SENDIENCE_C001_REQ(getActivity(), "COLABO2_SENDIENCE_C001");
            request.setUserId(BizPref.Config.getUserId(getActivity()));
            request.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
            // The collaboration serial number comes from the host activity's extraDetailView
            // parameters.
            request.setColaboSrno(((ParticipantSelectActivity)getActivity()).extraDetailView.param.getColaboSrno());

            JSONArray jArray = new JSONArray();
            for (ParticipantParam participant : addInfo) {
                JSONObject json = new JSONObject();
                json.put("RCVR_ID", participant.receiverId);
                json.put("RCVR_NM", participant.receiverName);
                json.put("RCVR_GB", participant.receiverType);
                jArray.put(json);

                PrintLog.printSingleLog("sds", "participant.RCVR_ID >> " + participant.receiverId);
                PrintLog.printSingleLog("sds", "participant.RCVR_NM >> " + participant.receiverName);
                PrintLog.printSingleLog("sds", "participant.RCVR_GB >> " + participant.receiverType);
            }

            request.setSendienceRec(jArray);
            // The reply is delivered to this fragment's msgTrRecv, which only handles
            // "b2bccstm34", so nothing here processes the invitation result.
            comTran.requestTranWithFlag("COLABO2_SENDIENCE_C001", request.getSendMessage(), false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Clears the selected flag for this participant in both the main and search lists, where
     * present, and redraws the matching adapter. The lookup uses indexOf, so it depends on
     * Participant's equals.
     */
    public void deselectParticipant(Participant participant) {
        try {
            int index = participants.indexOf(participant);
            if (index >= 0) {
                participants.get(index).setSelected(false);
                participantAdapter.setParticipants(participants);
            }

            index = searchParticipants.indexOf(participant);
            if (index >= 0) {
                searchParticipants.get(index).setSelected(false);
                searchAdapter.setParticipants(searchParticipants);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }
    /**
     * Replaces this fragment in the host with the contact user list and logs the group-to-personal
     * analytics event.
     */
    public void openContactUserList() {
        ContactUserListFragment fragment = new ContactUserListFragment();
        ((ParticipantSelectActivity)getActivity()).switchFragment(fragment, "contact_user_list_fragment");
        GAUtils.logEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.groupPersonalClickEvent);
    }
    @Override
    public void msgTrCancel(String trCode) {

    }
    @Override
    public void msgTrRecv(String trCode, Object object) {
        try {
            if (trCode.equals("b2bccstm34")) {
                TX_b2bccstm34_RES response = new TX_b2bccstm34_RES(getActivity(), object, trCode);
                fillParticipantList(response, participantListView, participantAdapter, participants, rootView.findViewById(R.id.ll_EmptyView));
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }
    @Override
    public void msgTrError(String trCode) {

    }
    /**
     * Called directly from onViewCreated to start the initial group-list load, and also used as
     * the BizInterface send hook; only "b2bccstm34" triggers a request.
     */
    @Override
    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("b2bccstm34")) {
                TX_b2bccstm34_REQ request = new TX_b2bccstm34_REQ(getActivity(), trCode);
                request.setUseInttId(BizPref.Config.getUseInttId(getActivity()));
                request.setChannelId(BizPref.Config.getChannelId(getActivity()));
                request.setPortalId(BizPref.Config.getPtlId(getActivity()));
                request.setUserId(BizPref.Config.getUserId(getActivity()));
                request.setSearchType("Y");

                comTran.requestLongService(BizPref.Config.getGatewayUrl(getActivity()), trCode, request.getSendMessage(), true);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }
    /**
     * With a selection pending, asks whether to invite it before moving to the user list. OK sends
     * the invitations and then switches, while cancel stays on this fragment. With no selection,
     * it switches at once.
     */
    public void showInviteConfirm() {

        // selectedParticipants here is the list last fetched by updateInviteButton.
        if (selectedParticipants.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.text_did_not_invite_will_you_invite_contact);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendInvitations();
                            openContactUserList();
                        }
                    });
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            builder.show();
        } else {
            openContactUserList();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because every later view lookup, including in callbacks and the text
        // watcher, goes through it.
        return rootView = inflater.inflate(R.layout.participant_select_activity_fragment, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            comTran = new ComTran(getActivity(), this);
            participantListView = rootView.findViewById(R.id.lv_participant);
            searchListView = rootView.findViewById(R.id.lv_participantSearch);

            searchBar = rootView.findViewById(R.id.searchBar);
            searchBar.addTextChangedListener(new SearchWordTextChanged(getActivity()));

            searchCloseLayout = rootView.findViewById(R.id.ll_SearchClose);
            searchCloseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires onTextChanged with empty input, which switches back
                    // to the main list.
                    searchBar.setText("");
                    searchCloseLayout.setVisibility(View.GONE);
                }
            });
            toggleUserButton = rootView.findViewById(R.id.toggle_User);
            toggleUserButton.setText(getString(R.string.text_contact_person));
            toggleUserButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.person_btn, 0, 0, 0);
            // Looks up the same view as toggleUserButton and sets its click handler.
            rootView.findViewById(R.id.toggle_User).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInviteConfirm();
                }
            });
            inviteButton = rootView.findViewById(R.id.btn_InviteParticipant);
            inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
            public void onClick(View v) {
                    ((ParticipantSelectActivity)getActivity()).completeInvite();
                }
            });

            initialize();

            resetSearchList();
            setParticipantItemClick();
            setSearchItemClick();

            // Starts the initial group-list request; the result arrives in msgTrRecv.
            msgTrSend("b2bccstm34");
            // Shows the button with any selection the host activity already holds, or hides it
            // when there is none.
            updateInviteButton();
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }

    }

    /**
     * Switches between the main list and search results as the search text changes. Each non-empty
     * change cancels the previous search and starts a new one.
     */
    class SearchWordTextChanged implements TextWatcher {
        private Activity activity;
        public SearchWordTextChanged(Activity ac) {
            activity = ac;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty input hides the search panel and close control and shows the main list again.
            if (TextUtils.isEmpty(s)) {
                rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE);

                searchCloseLayout.setVisibility(View.GONE);

                // Redraws the main list so that selections changed while searching, which
                // deselectParticipant or host calls may have made, are reflected.
                participantAdapter.setParticipants(participants);
            } else {
                rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.GONE);

                searchCloseLayout.setVisibility(View.VISIBLE);

                try {
                    // Reset comes first so the pending search is cancelled and the new reply fills
                    // an empty list attached to a fresh adapter.
                    resetSearchList();
                    requestSearch(s.toString());
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

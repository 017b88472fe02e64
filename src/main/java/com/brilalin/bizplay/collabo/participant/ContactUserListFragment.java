/*
 * Shows a paged contact list from the server and a separate debounced server search list, and lets
 * the user tick contacts in either list for the host ParticipantSelectActivity. The first list is
 * paged through msgTrSend and msgTrRecv on comTran, while each search builds its own searchComTran
 * whose reply goes to an inner handler. Both replies go through handleParticipantResponse, which
 * appends rows, attaches or refreshes the adapter and advances a Pagination whose loading flag
 * gates the next end-of-scroll request. Selections are held by the activity, and this fragment
 * reads them back to label the invite button. Selections can also be sent as receivers or carried
 * over when switching to the contact group screen.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.create.ParticipantParam;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.ProfileAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm33_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm33_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm33_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the BizInterface for comTran, so list-page and contact-group replies arrive in msgTrRecv
 * keyed by the request code.
 */
public class ContactUserListFragment extends Fragment implements BizInterface {

    private View rootView;

    Activity activity;
    private ComTran comTran;
    /**
     * Kept apart from comTran so search replies reach their own handler and resetSearchState can
     * cancel an in-flight search without touching list paging.
     */
    private ComTran searchComTran;
    private ListView participantListView;
    private ListView searchListView;
    /**
     * Rows of the full list in display order; item clicks use the clicked position as an index
     * into it, and each reply page is appended to it.
     */
    private List<Participant> participants = null;
    /**
     * Rows of the current search; replaced with a new list by every resetSearchState, so older
     * results never mix with a new keyword.
     */
    private List<Participant> searchParticipants = null;
    /**
     * Snapshot of the activity's selections, refreshed only by updateInviteButton;
     * showInviteConfirmDialog and inviteSelectedParticipants read this snapshot.
     */
    private ArrayList<Participant> selectedParticipants = new ArrayList<Participant>();
    private ProfileAdapter participantAdapter = null;
    private ProfileAdapter searchAdapter = null;
    /**
     * Tracks the next page to request; its loading flag is true only while more pages remain and
     * no request for them is outstanding.
     */
    private Pagination participantPagination;
    private Pagination searchPagination;
    /**
     * Keyword of the latest search request, used for the next search page and for the typed-entry
     * fallback; empty when no search is active.
     */
    private String searchText = "";
    /**
     * Set by the scroll listener when the last row is on screen; read when scrolling stops to
     * decide whether to fetch more.
     */
    boolean isParticipantListAtEnd = false;
    boolean isSearchListAtEnd = false;
    /**
     * At most one Timer at a time; each keystroke cancels the old one and creates a new one, and
     * onDestroyView cancels the last.
     */
    private Timer searchTimer = null;
    private EditText searchBar;
    private LinearLayout searchCloseLayout;
    private Button groupToggleButton;
    private Button inviteButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.participant_select_activity_fragment, container, false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops a scheduled search from running after the views it shows and hides have been
        // destroyed.
        if (searchTimer != null) {
            searchTimer.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host is cast to ParticipantSelectActivity by the click handlers and
        // updateInviteButton, so this fragment only works inside that activity.
        activity = getActivity();
        try {
            // Replies to requests on this instance are routed to this fragment's msgTrRecv.
            comTran = new ComTran(activity, this);

            participantListView = rootView.findViewById(R.id.lv_participant);
            searchListView = rootView.findViewById(R.id.lv_participantSearch);

            // 검색창 설정
            searchBar = rootView.findViewById(R.id.searchBar);
            searchBar.setHint(getString(R.string.contact_search_hint));
            searchBar.addTextChangedListener(new SearchWordTextChanged(activity));   //수신자 이름 검색
            searchCloseLayout = rootView.findViewById(R.id.ll_SearchClose);
            searchCloseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Emptying the text fires onTextChanged with empty text, which cancels the
                    // pending search and restores the full list.
                    searchBar.setText("");
                    searchCloseLayout.setVisibility(View.GONE);
                }
            });

            // 연락처 그룹 설정
            groupToggleButton = rootView.findViewById(R.id.toggle_User);
            groupToggleButton.setText(getString(R.string.text_contact_group));
            groupToggleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_btn, 0, 0, 0);
            // The group button goes through showInviteConfirmDialog so current selections can be
            // invited before leaving this screen.
            rootView.findViewById(R.id.toggle_User).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInviteConfirmDialog();
                }
            });

            // 연락처리스트 설정(Default 로 리스트로 보이게)
            rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE);

            // 초대 버튼 설정
            inviteButton = rootView.findViewById(R.id.btn_InviteParticipant);
            inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ParticipantSelectActivity) activity).completeInvite();
                }
            });

            // 연락처 초기화
            initialize();
            // Needs searchListView, found above, because it detaches that list's adapter.
            resetSearchState();

            // 이벤트 처리
            bindParticipantListListeners();
            bindSearchListListeners();
            // the first page of contacts, and the contact groups that decide the group button
            msgTrSend("b2bccstm33");
            // Its reply only decides whether the group button is shown.
            msgTrSend("b2bccstm34");

            // 선택된 연락처 표시
            updateInviteButton();
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Debounces the search bar: a server search runs only once the text has stayed unchanged for
     * 500 ms, and empty text shows the full list again.
     */
    class SearchWordTextChanged implements TextWatcher {
        Activity activity;
        /**
         * The search scheduled by the last keystroke, kept so the next keystroke or an empty bar
         * can cancel it before it runs.
         */
        private TimerTask pendingTask;

        public SearchWordTextChanged(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Empty text sends no request. It drops the pending search and its keyword, switches
            // back to the full list and redraws it from the same participants list.
            if (TextUtils.isEmpty(s)) {
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                searchText = "";
                rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE);
                searchCloseLayout.setVisibility(View.GONE);

                // No request is needed here because participants still holds every page loaded so
                // far.
                participantAdapter.setParticipants(participants);
            } else {
                rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.GONE);
                searchCloseLayout.setVisibility(View.VISIBLE);

                // Cancelling the previous task is what makes the delay a debounce: typing three
                // characters within 500 ms leaves only the task for the third one, so one request
                // is sent for the whole word.
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                pendingTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // TimerTask runs on the Timer's own thread, so the list reset and the
                            // request, which touch views, are posted to the UI thread.
                            ContactUserListFragment.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing first drops any older in-flight search and restarts
                                    // paging at the first page for the new keyword.
                                    resetSearchState();
                                    requestSearch(s.toString());
                                }
                            });
                        } catch (Exception e) {
                            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                        }
                    }
                };

                // Cancelling the old Timer ends its thread, so keystrokes never leave more than
                // one Timer alive.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                searchTimer = new Timer();
                searchTimer.schedule(pendingTask, 500);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void bindParticipantListListeners() {
        participantListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // End is reached when the last visible row is the last row, e.g. rows 10 to 19 of
                // 20 shown gives 10 + 10 >= 20; an empty list never counts as at the end.
                isParticipantListAtEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page is fetched only when scrolling stops at the end and the
                // pagination's loading flag is set. handleParticipantResponse sets that flag while
                // pages remain, and it is cleared when the request is sent.
                if (scrollState == SCROLL_STATE_IDLE && isParticipantListAtEnd && participantPagination.getLoading()) {
                    // Clearing the flag before sending stops a second idle event from requesting
                    // the same page again before the reply arrives.
                    participantPagination.setLoading(false);
                    msgTrSend("b2bccstm33");
                }
            }
        });

        participantListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // 연락처 선택
                    Participant contactItem = participants.get(position);
                    // The row's flag is flipped first and the new state decides whether the
                    // activity adds or removes it.
                    contactItem.setSelected(!contactItem.isSelected());

                    if (contactItem.isSelected()) {
                        ((ParticipantSelectActivity) activity).addParticipant(participants.get(position));
                    } else {
                        ((ParticipantSelectActivity) activity).removeParticipantView(participants.get(position));
                    }

                    // Redraws the rows so the changed check state is shown.
                    participantAdapter.setParticipants(participants);

                    // Relabels the button and refreshes selectedParticipants from the activity.
                    updateInviteButton();
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                }
            }
        });
    }

    private void bindSearchListListeners() {
        searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                isSearchListAtEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next search page uses the keyword of the pages already shown.
                if (scrollState == SCROLL_STATE_IDLE && isSearchListAtEnd && searchPagination.getLoading()) {
                    // Same gating as the full list: the flag is cleared here and set again by
                    // handleParticipantResponse only if more pages remain.
                    searchPagination.setLoading(false);
                    requestSearch(searchText);
                }
            }
        });

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // 연락처 선택
                    final Participant contactItem = searchParticipants.get(position);
                    contactItem.setSelected(!contactItem.isSelected());

                    if (contactItem.isSelected()) {
                        ((ParticipantSelectActivity) activity).addParticipant(searchParticipants.get(position));
                    } else {
                        ((ParticipantSelectActivity) activity).removeParticipantView(searchParticipants.get(position));
                    }

                    searchAdapter.setParticipants(searchParticipants);

                    updateInviteButton();

                    GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_SELECT.listItemClickEvent);
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                }
            }
        });
    }

    /**
     * Returns the search side to a blank first-page state: cancels any search in flight, builds a
     * new list and adapter, and starts a new Pagination.
     */
    final void resetSearchState() {
        if (searchComTran != null) {
            searchComTran.cancelRequest("b2bccstm33");
        }

        isSearchListAtEnd = false;

        searchParticipants = new ArrayList<>();
        searchAdapter = new ProfileAdapter(activity, searchParticipants);
        // 프로파일 어댑터 : badge count 변경 리스너(미사용)
        searchAdapter.setBadgeListener(badgeCountListener);

        // Detaching makes handleParticipantResponse attach the new adapter when the first page of
        // the next search arrives.
        searchListView.setAdapter(null);

        searchPagination = new Pagination();
    }

    /**
     * Sends one page of a server search for the keyword, using the page held in searchPagination;
     * the reply is handled by the anonymous BizInterface below.
     */
    final void requestSearch(String searchKeyword) {
        try {
            // Stored before sending so the reply's empty-result check and later page requests use
            // this keyword.
            searchText = searchKeyword;

            // A new instance per request; its reply reads the search fields when it arrives, so it
            // fills whichever search list is current then.
            searchComTran = new ComTran(activity, new BizInterface() {
                @Override
                public void msgTrSend(String s) {

                }


                @Override
                public void msgTrRecv(String tran, Object obj) {
                    try {
                        TX_b2bccstm33_RES result = new TX_b2bccstm33_RES(activity, obj, tran);
                        handleParticipantResponse(
                                result, searchListView, searchAdapter, searchParticipants,
                                searchPagination, rootView.findViewById(R.id.ll_SearchEmptyView)
                        );

                        // The spinner shown at request time is hidden on success here and on
                        // failure in msgTrError.
                        rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                    }
                }

                @Override
                public void msgTrCancel(String s) {

                }

                @Override
                public void msgTrError(String s) {
                    rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
                }
            });
            // No error dialog for search failures; msgTrError only hides the spinner.
            searchComTran.setShowErrorDialog(false);

            rootView.findViewById(R.id.searchProgressBar).setVisibility(View.VISIBLE);

            TX_b2bccstm33_REQ request = new TX_b2bccstm33_REQ(activity, "b2bccstm33");
            request.setUseInttId(BizPref.Config.getUseInttId(activity));
            request.setChannelId(BizPref.Config.getChannelId(activity));
            request.setPortalId(BizPref.Config.getPtlId(activity));
            request.setUserId(BizPref.Config.getUserId(activity));
            request.setInquiryType("A");
            request.setSearchType("J;Y;M");
            request.setUserInfoYn("N");
            // A fresh Pagination from resetSearchState gives the first page; later calls use the
            // page advanced by handleParticipantResponse.
            request.setPageNo(searchPagination.getPageText());
            request.setPagePerCount(searchPagination.getPageSize());
            request.setSearchWord(searchKeyword);
            request.setClphnoSearchYn("Y");
            request.setEmailSearchYn("Y");

            searchComTran.requestLongService(
                    BizPref.Config.getGatewayUrl(activity),
                    "b2bccstm33",
                    request.getSendMessage(),
                    false
            );
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Shared by the full list and the search list: turns each returned record into an unselected
     * Participant appended to the given list, may add a typed entry for an empty search, then
     * shows the rows and updates paging.
     */
    private void handleParticipantResponse(
            TX_b2bccstm33_RES result,
            ListView profileListView,
            ProfileAdapter profileAdapter,
            List<Participant> participants,
            Pagination pagination,
            View emptyView
    ) {
        try {
            TX_b2bccstm33_RES_REC rec = result.getResultRecord();
            // Walks the reply's records from the first until the end-of-records mark; an empty
            // reply adds nothing.
            for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                Participant participant = new Participant();
                participant.setBusinessName(rec.getBusinessName());
                participant.setBusinessNumber(rec.getBusinessNumber());
                participant.setUserId(rec.getUserId());
                participant.setProfilePhoto(rec.getProfilePhoto());
                participant.setResponsibilityCode(rec.getResponsibilityCode());
                participant.setFullName(rec.getFullName());
                participant.setMobileNumber(rec.getMobileNumber());
                participant.setMobileNationCode(rec.getMobileNationCode());
                participant.setDivisionName(rec.getDivisionName());
                participant.setDivisionCode(rec.getDivisionCode());
                participant.setEmail(rec.getEmail());
                participant.setContactSerialNumber(rec.getContactSerialNumber());
                participant.setSelected(false);
                participants.add(participant);
            }
            // searchText is the keyword of the latest search request; emptying the search bar
            // clears it. An empty page with a non-empty keyword may add a typed entry.
            if(rec.getLength() == 0 && !searchText.equals("")) {
                PrintLog.printSingleLog("sds", "mSearchText >> " + searchText);

                // 검색 결과가 없고 검색어가 휴대폰 번호나 이메일이면 검색어로 수신처 아이템을 추가
                Participant newParticipant;
                // Mobile format is checked before email, so text that passes both becomes a phone
                // entry; text that is neither adds nothing and the empty view shows.
                if (FormatUtil.isValidMobileNumber(searchText)) {
                    newParticipant = new Participant();
                    newParticipant.setFullName(searchText);
                    newParticipant.setEmail("");
                    newParticipant.setMobileNumber(searchText);
                    newParticipant.setMobileNationCode("");
                    participants.add(newParticipant);
                } else if (FormatUtil.isValidEmail(searchText)) {
                    newParticipant = new Participant();
                    newParticipant.setFullName(searchText);
                    newParticipant.setEmail(searchText);
                    newParticipant.setMobileNumber("");
                    newParticipant.setMobileNationCode("");
                    participants.add(newParticipant);
                }
            }

            // The first page attaches the adapter, which happens after resetSearchState or
            // initialize detached it; later pages only refresh it.
            if (profileListView.getAdapter() == null) {
                profileListView.setAdapter(profileAdapter);
            } else {
                profileAdapter.setParticipants(participants);
            }

            // The ListView shows this view instead of rows whenever its adapter has no items.
            profileListView.setEmptyView(emptyView);

            // Example: at page 1 with 3 total pages, loading is set and the page moves to 2; at
            // page 3, 3 < 3 is false, so loading stays false and scrolling requests nothing more.
            // A non-numeric count throws and is reported below.
            int totalPageCount = Integer.parseInt(result.getTotalPageCount());
            boolean hasNextPage = pagination.getPage() < totalPageCount;
            // While pages remain, setting the flag and advancing the page lets the next
            // end-of-list scroll request the following page.
            pagination.setLoading(hasNextPage);
            if (hasNextPage) {
                pagination.nextPage();
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    // 선택된 연락처 업데이트(Button 텍스트)
    private void updateInviteButton() {
        // Made visible first; it is hidden again only when no participant is selected.
        inviteButton.setVisibility(View.VISIBLE);

        // This snapshot is what showInviteConfirmDialog and inviteSelectedParticipants later read.
        selectedParticipants = ((ParticipantSelectActivity)activity).getSelectedParticipants();

        // count is how many selections come before the last one: 3 selected gives 2 and names the
        // third with "2"; 1 selected gives 0 and uses the single-name text; none gives -1 and
        // hides the button.
        int count = selectedParticipants.size() - 1;
        if (count == 0) {
            inviteButton.setText(String.format(getString(R.string.text_invite_to_participant_one), selectedParticipants.get(count).getFullName()));
        } else if (count > 0) {
            inviteButton.setText(String.format(getString(R.string.text_invite_to_participant_list), selectedParticipants.get(count).getFullName(), Integer.toString(count)));
        } else {
            if (selectedParticipants.isEmpty()) {
                inviteButton.setVisibility(View.GONE);
            }
        }
    }

    // 연락처 초기화
    private void initialize() {
        // Resets the full list to an empty first-page state; called once before the first page is
        // requested.
        isParticipantListAtEnd = false;

        participants = new ArrayList<>();
        participantAdapter = new ProfileAdapter(activity, participants);
        // 프로파일 어댑터 : badge count 변경 리스너(미사용)
        participantAdapter.setBadgeListener(badgeCountListener);

        // Detached so the first reply attaches the new adapter through handleParticipantResponse.
        participantListView.setAdapter(null);

        participantPagination = new Pagination();
    }

    /**
     * Given to both adapters; it does nothing with the count.
     */
    public ProfileAdapter.ChangeBadgeParticipantCountEventListener badgeCountListener = new ProfileAdapter.ChangeBadgeParticipantCountEventListener() {
        @Override
        public void onParticipantCountChanged(int count) {
        }
    };

    // 연락처 리스트 결과
    @Override
    public void msgTrRecv(String code, Object obj) {
        try {
            if (code.equals("b2bccstm33")) {
                TX_b2bccstm33_RES result = new TX_b2bccstm33_RES(activity, obj, code);
                handleParticipantResponse(
                        result, participantListView, participantAdapter, participants,
                        participantPagination, rootView.findViewById(R.id.ll_EmptyView)
                );
            } else if (code.equals("b2bccstm34")) {
                TX_b2bccstm34_RES result = new TX_b2bccstm34_RES(activity, obj, code);

                // The group button is shown only when at least one contact group is returned.
                if (result.getContactGroupList().getLength() > 0) {
                    rootView.findViewById(R.id.toggle_User).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.toggle_User).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    // 연락처 리스트(b2bccstm33) 또는 연락처 그룹(b2bccstm34) 요청
    @Override
    public void msgTrSend(String code) {
        try {
            if (code.equals("b2bccstm33")) {
                TX_b2bccstm33_REQ request = new TX_b2bccstm33_REQ(activity, code);
                request.setUseInttId(BizPref.Config.getUseInttId(activity));
                request.setChannelId(BizPref.Config.getChannelId(activity));
                request.setPortalId(BizPref.Config.getPtlId(activity));
                request.setUserId(BizPref.Config.getUserId(activity));
                request.setInquiryType("A");
                request.setSearchType("J");
                request.setUserInfoYn("N");
                // Paging for the full list; the search word stays empty so every contact is
                // returned.
                request.setPageNo(participantPagination.getPageText());
                request.setPagePerCount(participantPagination.getPageSize());
                request.setSearchWord("");

                comTran.requestLongService(
                        BizPref.Config.getGatewayUrl(activity),
                        code,
                        request.getSendMessage(),
                        true
                );
            } else if (code.equals("b2bccstm34")) {
                TX_b2bccstm34_REQ request = new TX_b2bccstm34_REQ(activity, code);
                request.setUseInttId(BizPref.Config.getUseInttId(activity));
                request.setChannelId(BizPref.Config.getChannelId(activity));
                request.setPortalId(BizPref.Config.getPtlId(activity));
                request.setUserId(BizPref.Config.getUserId(activity));
                request.setSearchType("J;Y;M");

                comTran.requestLongService(
                        BizPref.Config.getGatewayUrl(activity),
                        code,
                        request.getSendMessage(),
                        false
                );
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String code) {

    }

    @Override
    public void msgTrCancel(String code) {

    }

    // 선택 된 연락처를 수신자로 지정후에 전달
    public void inviteSelectedParticipants() {
        try {
            ArrayList<Participant> selectParticipantList = new ArrayList<>();
            // The contacts are copied out before clearing so the conversion below still has them.
            selectParticipantList.addAll(selectedParticipants);
            selectedParticipants.clear();

            ArrayList<ParticipantParam> participantParams = new ArrayList<>();
            for (Participant participant: selectParticipantList) {
                participantParams.add(ContactUtils.toParticipantParam(participant));
            }

            PrintLog.printSingleLog("sds", "add info size >> " + participantParams.size());
            // With nothing selected, no request is sent.
            if(participantParams.size() == 0) return;

            TX_COLABO2_SENDIENCE_C001_REQ request = new TX_COLABO2_SENDIENCE_C001_REQ(activity, "COLABO2_SENDIENCE_C001");
            request.setUserId(BizPref.Config.getUserId(activity));
            request.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
            // The collaboration serial comes from the host activity's detail view parameters.
            request.setColaboSrno(((ParticipantSelectActivity)activity).extraDetailView.param.getColaboSrno());
            JSONArray array = new JSONArray();
            for (ParticipantParam participant : participantParams) {
                JSONObject object = new JSONObject();
                object.put("RCVR_ID", participant.receiverId);
                object.put("RCVR_NM", participant.receiverName);
                object.put("RCVR_GB", participant.receiverType);
                array.put(object);

                PrintLog.printSingleLog("sds", "participant.RCVR_ID >> " + participant.receiverId);
                PrintLog.printSingleLog("sds", "participant.RCVR_NM >> " + participant.receiverName);
                PrintLog.printSingleLog("sds", "participant.RCVR_GB >> " + participant.receiverType);
            }
            request.setSendienceRec(array);

            // The reply reaches this fragment's msgTrRecv, which handles only the list and group
            // codes, so nothing is done with it.
            comTran.requestTranWithFlag(
                    "COLABO2_SENDIENCE_C001",
                    request.getSendMessage(),
                    false
            );

        } catch (Exception e) {
            // Failures here are only printed, with no dialog shown.
            e.printStackTrace();
        }
    }

    // 선택 된 연락처 아이템 선택 해제
    public void deselectParticipant(Participant participant) {
        try {
            int index = participants.indexOf(participant);
            if (index >= 0) {
                participants.get(index).setSelected(false);
                participantAdapter.setParticipants(participants);
            }

            int searchIndex = searchParticipants.indexOf(participant);
            if (searchIndex >= 0) {
                searchParticipants.get(searchIndex).setSelected(false);
                searchAdapter.setParticipants(searchParticipants);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }

    // 연락처 그룹 화면으로 이동
    public void openContactGroupList() {
        // A new group fragment is made on each call and handed to the activity to show.
        ContactGroupListFragment fragment = new ContactGroupListFragment();
        ((ParticipantSelectActivity)activity).switchFragment(fragment, "contact_group_list_fragment");

        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_SELECT.groupPersonalClickEvent);
    }

    /**
     * Decides from the snapshot taken at the last updateInviteButton whether to ask before moving
     * to the contact group screen.
     */
    public void showInviteConfirmDialog() {
        // 선택된 연락처가 없을 경우 바로 연락처 그룹 보여줌
        if (selectedParticipants.size() > 0) {
            // 선택된 연락처가 있다면
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.text_did_not_invite_will_you_invite_contact);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 선택된 항목 초대
                    inviteSelectedParticipants();

                    // 연락처 그룹 보여줌
                    openContactGroupList();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the dialog; the user stays on this list with selections
                    // kept.
                    dialog.cancel();
                }
            });
            builder.show();
        } else {
            // 연락처 그룹 보여줌
            openContactGroupList();
        }
    }
}

/*
 * Shows a paged list of candidate participants and a separate paged keyword-search list, and
 * forwards each selection toggle to the hosting ParticipantFlowSelectActivity. Both lists fetch
 * the COLABO2_SENDIENCE_R102 transaction. The full list goes through this fragment's own
 * BizInterface callbacks on participantTran, while each search page uses a fresh ComTran with an
 * inline callback. The shared handleResponse appends records, attaches or refreshes the adapter
 * and advances the Pagination. Scrolling near the end loads the next page, typing starts a
 * debounced search that swaps the visible panel, and clearing the text swaps back.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.participant.adapter.FlowProfileAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R102_RES_REC;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FlowListFragment extends Fragment implements BizInterface {
    private View rootView;
    private ListView participantListView;
    private ListView searchListView;
    private ComTran participantTran;
    private ComTran searchTran;
    /**
     * Backing list for the full-list adapter; handleResponse appends each page into it, and click
     * positions index it directly.
     */
    private List<Participant> participants = null;
    private List<Participant> searchParticipants = null;
    private FlowProfileAdapter participantAdapter = null;
    private FlowProfileAdapter searchAdapter = null;
    /**
     * Page cursor with two flags: loading stays true while the server reports more pages, and
     * refreshing is true while a request is outstanding.
     */
    private Pagination participantPagination;
    private Pagination searchPagination;
    private Activity activity;
    private Button inviteButton;

    /**
     * Pending debounced search; it is cancelled and replaced on every non-empty keystroke and
     * cancelled when the text is cleared.
     */
    private TimerTask searchTimerTask;
    private Timer searchTimer;
    private EditText searchBar;
    private LinearLayout searchCloseLayout;
    /**
     * The timer task reads this when it fires rather than capturing it, so the latest typed text
     * is what gets searched.
     */
    private String searchKeyword = "";
    private ArrayList<Participant> selectedParticipants;

    private void setupParticipantList() {

        participantListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the first visible row is within 30 rows of the end: with 40 rows
                // loaded, first visible 11 gives 10 < 11 and triggers. With fewer than 30 rows the
                // left side is negative, so any onScroll call triggers.
                if (totalItemCount - 30 < firstVisibleItem) {
                    // Only loads when more pages remain and no request is in flight, so one page
                    // is fetched at a time.
                    if (participantPagination.getLoading() && !participantPagination.getRefreshing()) {
                        msgTrSend("COLABO2_SENDIENCE_R102");
                    }
                }
            }
        });

        participantListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Participant participant = participants.get(position);
                    // The selection flag lives on the Participant object itself, and the host list
                    // is kept in step by adding or removing the same instance.
                    participant.setSelected(!participant.isSelected());
                    if (participant.isSelected()) {
                        ((ParticipantFlowSelectActivity)getActivity()).addParticipant(participants.get(position));
                    } else {
                        ((ParticipantFlowSelectActivity)getActivity()).removeParticipant(participants.get(position));
                    }

                    // Handing the list back makes the adapter redraw the changed selection state.
                    participantAdapter.setParticipants(participants);
                    updateInviteButton();
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                }
            }
        });
    }

    private void setupSearchList() {

        searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount - 30 < firstVisibleItem) {
                    if (searchPagination.getLoading() && !searchPagination.getRefreshing()) {
                        // Fetches the next page for the current searchKeyword into the search
                        // list.
                        requestSearchPage();
                    }
                }
            }
        });

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Participant participant = searchParticipants.get(position);
                    participant.setSelected(!participant.isSelected());
                    if (participant.isSelected()) {
                        ((ParticipantFlowSelectActivity)getActivity()).addParticipant(searchParticipants.get(position));
                    } else {
                        ((ParticipantFlowSelectActivity)getActivity()).removeParticipant(searchParticipants.get(position));
                    }

                    searchAdapter.setParticipants(searchParticipants);
                    updateInviteButton();
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                }

            }
        });
    }

    /**
     * Discards previous search results and cancels any search request in flight, so a new keyword
     * starts again from a fresh Pagination.
     */
    private void resetSearchList() {
        if (searchTran != null) {
            searchTran.cancelRequest("COLABO2_SENDIENCE_R102");
        }

        searchParticipants = new ArrayList<>();
        searchAdapter = new FlowProfileAdapter(getActivity(), searchParticipants);
        // Detaching the adapter makes handleResponse take its getAdapter() == null branch and
        // attach the new searchAdapter on the first result.
        searchListView.setAdapter(null);
        searchPagination = new Pagination();
    }

    private void requestSearchPage() {
        try {
            // The callback reads the search fields when the response arrives, so results land in
            // whatever list resetSearchList installed last.
            searchTran = new ComTran(getActivity(), new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String methodName, Object msg) {
                        try {
                            handleResponse(new TX_COLABO2_SENDIENCE_R102_RES(getActivity(), msg, methodName),
                                    searchListView, searchAdapter, searchParticipants, searchPagination, rootView.findViewById(R.id.ll_SearchEmptyView));
                            // The search panel replaces the full list only once a response has
                            // been handled, so the full list stays visible during the debounce and
                            // the network wait.
                            rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.GONE);
                            searchPagination.setRefreshing(false);
                        } catch (Exception e) {
                            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                        }
                    }
                });

            TX_COLABO2_SENDIENCE_R102_REQ req = new TX_COLABO2_SENDIENCE_R102_REQ(getActivity(), "COLABO2_SENDIENCE_R102");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
            req.setPgNo(searchPagination.getPageText());
            req.setSrchWd(searchKeyword);
            // Set before sending so that scroll events during the request do not send the same
            // page again.
            searchPagination.setRefreshing(true);
            // The flag is true only when the page text parses to 1 or less, that is, for the first
            // page. Non-numeric text throws and ends in the error dialog.
            searchTran.requestTranWithFlag("COLABO2_SENDIENCE_R102", req.getSendMessage(),
                    Integer.parseInt(searchPagination.getPageText()) <= 1);
        } catch (Exception e) { ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e); }
    }

    private void updateInviteButton() {
        inviteButton.setVisibility(View.VISIBLE);
        selectedParticipants = ((ParticipantFlowSelectActivity)getActivity()).getSelectedParticipants();
        // lastIndex is one less than the selection count. One selected gives 0 and the single-name
        // text. Three selected gives 2, so the text shows the last-added name plus "2" for the
        // others.
        int lastIndex = selectedParticipants.size()-1;

        if (lastIndex == 0) {
            inviteButton.setText(String.format(getString(R.string.text_invite_to_participant_one),
                    selectedParticipants.get(lastIndex).getName()));
        } else if (lastIndex > 0) {
            inviteButton.setText(String.format(getString(R.string.text_invite_to_participant_list),
                        selectedParticipants.get(lastIndex).getName(), Integer.toString(lastIndex)));
        } else if (selectedParticipants.isEmpty()) {
            inviteButton.setVisibility(View.GONE);
        }
    }


    /**
     * Shared by both lists: converts every record in the response into an unselected Participant,
     * appends it to the given list, binds or refreshes the adapter, and updates the pagination
     * from the server's next-page flag.
     */
    private void handleResponse(TX_COLABO2_SENDIENCE_R102_RES response, ListView listView, FlowProfileAdapter adapter, List<Participant> participants, Pagination pagination, View emptyView) {
        try {
            TX_COLABO2_SENDIENCE_R102_RES_REC rec = response.getSendienceRec();

            // Rewinds the record cursor so the loop sees every row of this response.
            rec.moveFirst();

            while (!rec.isEOR()) {
                Participant participant = new Participant();

                participant.setProfilePhoto(rec.getPrflPhtg());
                participant.setCompanyName(rec.getCmnm());
                participant.setDepartmentName(rec.getDvsnNm());
                participant.setName(rec.getRcvrNm());
                participant.setEmail(rec.getEml());
                participant.setPhoneNumber(rec.getClphNo());
                participant.setUserId(rec.getRcvrId());
                participant.setReceiverType(rec.getRcvrGb());
                participant.setCount(rec.getCnt());
                // Every loaded row starts unselected, whatever the host currently holds.
                participant.setSelected(false);

                participants.add(participant);

                rec.moveNext();
            }

            // The first page attaches the adapter. Later pages only push the grown list so the
            // current scroll position is kept.
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            } else {
                adapter.setParticipants(participants);
            }

            listView.setEmptyView(emptyView);

            // "N" means no further pages and stops scroll loading; any other value keeps it on. A
            // null flag throws and is caught below.
            if (response.getNextYn().equals("N")) {
                pagination.setLoading(false);
            } else {
                pagination.setLoading(true);
            }
            // The page number advances after every handled response, including the last one.
            pagination.nextPage();
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Gives the full list a new backing list, adapter and pagination. Like resetSearchList, it
     * leaves the ListView without an adapter until the first response.
     */
    private void initialize() {
        participants = new ArrayList<>();
        participantAdapter = new FlowProfileAdapter(getActivity(), participants);
        participantListView.setAdapter(null);
        participantPagination = new Pagination();
    }

    /**
     * Uses the activity cached in onViewCreated, so it only works after the view has been created.
     */
    public void hideSoftKeyboard() {
        ComUtil.softkeyboardHide(activity, searchBar);
    }

    @Override
    public void msgTrCancel(String trCode) { }

    @Override
    public void msgTrError(String trCode) { }

    @Override
    public void msgTrRecv(String trCode, Object msg) {
        try {
            // Only the participant transaction is handled here; responses for other codes are
            // ignored.
            if (trCode.equals("COLABO2_SENDIENCE_R102")) {
                handleResponse(new TX_COLABO2_SENDIENCE_R102_RES(getActivity(), msg, trCode), participantListView, participantAdapter, participants, participantPagination, rootView.findViewById(R.id.ll_EmptyView));
                // Cleared after parsing so that the next near-end scroll can request another page.
                participantPagination.setRefreshing(false);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("COLABO2_SENDIENCE_R102")) {
                TX_COLABO2_SENDIENCE_R102_REQ req = new TX_COLABO2_SENDIENCE_R102_REQ(getActivity(), trCode);
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setPgNo(participantPagination.getPageText());
                // Full-list pages are always sent without a search keyword.
                req.setSrchWd("");
                // Marks the request as in flight before sending, which blocks duplicate
                // scroll-triggered sends.
                participantPagination.setRefreshing(true);
                participantTran.requestTranWithFlag(trCode, req.getSendMessage(),
                        Integer.parseInt(participantPagination.getPageText()) <= 1);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every later findViewById goes through rootView, so it must be set before onViewCreated
        // runs.
        rootView = inflater.inflate(R.layout.participant_flow_select_activity_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getActivity();
        // Binds this fragment as the callback, so full-list responses arrive in msgTrRecv.
        participantTran = new ComTran(getActivity(), this);
        inviteButton = rootView.findViewById(R.id.btn_InviteParticipant);
        inviteButton.setVisibility(View.GONE);
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParticipantFlowSelectActivity)getActivity()).returnResult();
            }
        });
        // The list views must be looked up before initialize and resetSearchList, which call
        // setAdapter on them.
        participantListView = rootView.findViewById(R.id.lv_participant);
        searchListView = rootView.findViewById(R.id.lv_participantSearch);

        // The full list is shown first, and the search panel appears only after a search response.
        rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE);
        rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE);

        // 아답타를 초기화한다
        initialize();
        resetSearchList();

        // 아답타 리스너 설정
        setupParticipantList();
        setupSearchList();

        searchBar = rootView.findViewById(R.id.searchBar);
        searchCloseLayout = rootView.findViewById(R.id.ll_SearchClose);
        searchCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged's empty branch, which does the rest of
                // the teardown.
                searchBar.setText("");
                searchCloseLayout.setVisibility(View.GONE);
            }
        });
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text cancels any pending or in-flight search, restores the full list panel
                // and clears the keyword.
                if (TextUtils.isEmpty(s)) {
                    if (searchTimerTask != null) {
                        searchTimerTask.cancel();
                    }
                    if (searchTran != null) {
                        searchTran.cancelRequest("COLABO2_SENDIENCE_R102");
                    }
                    rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE);
                    rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE);
                    searchCloseLayout.setVisibility(View.GONE);
                    searchKeyword = "";
                    participantAdapter.setParticipants(participants);
                } else {
                    searchCloseLayout.setVisibility(View.VISIBLE);
                    searchKeyword = s.toString();
                    // 검색을 하기위한 키워드를 변경 할 셋팅에 딜레이를 줌(연속 검색 키워드가 입력될때까지 1초동안 기다림)
                    if (searchTimerTask != null) {
                        searchTimerTask.cancel();
                    }

                    // Timer runs tasks on a background thread, so the list work is posted to the
                    // UI thread.
                    searchTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                    // The text may have been cleared between scheduling and
                                    // firing, in which case no search is sent.
                                    if (TextUtils.isEmpty(searchKeyword)) {
                                        return;
                                    }
                                    // Resetting first makes the request ask for the first page of
                                    // the new keyword.
                                    resetSearchList();
                                    requestSearchPage();
                                    }
                                });
                            } catch (Exception e) {
                                ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                            }
                        }
                    };

                    // Each keystroke cancels the old Timer, which ends its thread, and starts a
                    // new one with a 1000 ms delay.
                    if (searchTimer != null) {
                        searchTimer.cancel();
                    }
                    searchTimer = new Timer();
                    searchTimer.schedule(searchTimerTask, 1000);
                }
            }
        });

        // Requests the first full-list page only after the transaction object, adapters and
        // listeners exist.
        msgTrSend("COLABO2_SENDIENCE_R102");
    }
}

/*
 * Lets the user pick task assignees from a collaboration's participant list, which is fetched page
 * by page with the COLABO2_SENDIENCE_R101 transaction, and from a delayed search over the same
 * transaction. onViewCreated reads the earlier chosen participants from the launching intent and
 * hands them to the host TaskChargerSelectActivity. It then binds the views, resets the main and
 * search lists and requests the first page. Taps on either list flip a Participant's selected flag
 * and add it to or remove it from the activity's selection list, which finishWithAddedChargers
 * returns to the caller. Main-list responses arrive through this class's msgTrRecv, each search
 * request gets its own listener, and both merge records through applyResponse.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.listener.RecyclerItemClickListener;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.databinding.TaskChargerFragmentBinding;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.TaskChargerAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TaskChargerFragment extends Fragment implements BizInterface {

    Activity activity;
    private TaskChargerFragmentBinding binding;
    /**
     * sendTran carries main-list page requests with this fragment as listener. searchTran is
     * replaced on every requestSearchList call, so setupSearchRecycler's cancel reaches only the
     * most recent search.
     */
    private ComTran sendTran, searchTran;
    private Extra_DetailView detailExtra;

    /**
     * Pending search task and its timer. Each keystroke cancels and replaces both, so only text
     * left unchanged for 500 ms is searched.
     */
    private TimerTask searchTimerTask;
    private Timer searchTimer;
    /**
     * Read when the timer fires, not when it is scheduled, so a search uses the text as it is at
     * that moment.
     */
    private String searchText = "";

    private TaskChargerAdapter participantAdapter;
    private Pagination participantPagination;
    /**
     * Main list. It starts with the preselected participants, and server pages are appended to it
     * with duplicate user ids skipped. Item clicks index it directly by adapter position.
     */
    private ArrayList<Participant> participants = new ArrayList<>();
    /**
     * True only when the last scroll movement was downward. Together with the pagination's loading
     * flag, it decides whether stopping the scroll requests the next page.
     */
    private boolean participantListScrolled = false;        // 스크롤 여부.

    private TaskChargerAdapter searchAdapter;
    private Pagination searchPagination;
    /**
     * setupSearchRecycler replaces this with an empty list before each new search text.
     */
    private ArrayList<Participant> searchParticipants = new ArrayList<>();
    private boolean searchListScrolled = false;        // 스크롤 여부.

    /**
     * Starts as a copy of the preselected list. updateAddButton then points this field at the
     * activity's own list, after which both names share one list.
     */
    private ArrayList<Participant> selectedParticipants = new ArrayList<>();                // 선택된 태스크 담당자 리스트
    /**
     * Never changed after onViewCreated. The initial delete colour and hasSelectedParticipants
     * depend on it.
     */
    private ArrayList<Participant> preSelectedParticipants = new ArrayList<>();             // activity 에서 받아온 이전 선택 담당자 리스트


    @Override
    public void msgTrError(String trCode) {

    }

    @Override
    public void msgTrCancel(String trCode) {

    }

    /**
     * Handles only main-list responses. Search responses go to the listener built in
     * requestSearchList.
     */
    @Override
    public void msgTrRecv(String trCode, Object obj) {
        try {
            if (trCode.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_RES mTxRes = new TX_COLABO2_SENDIENCE_R101_RES(activity, obj, trCode);
                applyResponse(mTxRes, binding.rvTaskCharger, participantAdapter, participants, participantPagination, binding.llEmptyView, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("COLABO2_SENDIENCE_R101")) {

                TX_COLABO2_SENDIENCE_R101_REQ mTxReq = new TX_COLABO2_SENDIENCE_R101_REQ(activity, trCode);
                mTxReq.setUserId(BizPref.Config.getUserId(activity));
                mTxReq.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                mTxReq.setColaboSrno(detailExtra.param.getColaboSrno());
                // The page comes from participantPagination, and applyResponse calls nextPage on
                // it after each response, so repeated calls move through the pages. Unlike
                // requestSearchList, this sends an empty search word.
                mTxReq.setPgNo(participantPagination.getPageText());
                mTxReq.setPgPerCnt(participantPagination.getPageSize());
                mTxReq.setGb("");
                mTxReq.setSrchWord("");
                sendTran.requestTranWithFlag(trCode, mTxReq.getSendMessage(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The views this class uses come from the binding made in setupViews, which sets this layout
     * as the activity's content, not from the view returned here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.task_charger_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            activity = getActivity();
            sendTran = new ComTran(activity, this);
            searchTran = new ComTran(activity, this);

            detailExtra = new Extra_DetailView(activity, activity.getIntent());

            // The extra is keyed by WriteTaskActivity's simple class name. The next lines call
            // size() on it, so the launching intent must carry this list.
            preSelectedParticipants = activity.getIntent().getParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName());

            PrintLog.printSingleLog("sds", "select charger list size >> " + preSelectedParticipants.size());
            for (int index = 0; index < preSelectedParticipants.size(); index++) {
                PrintLog.printSingleLog("sds", index + " ) name >> " + preSelectedParticipants.get(index).getName() + " // isSelected >> " + preSelectedParticipants.get(index).isSelected());
            }

            ((TaskChargerSelectActivity)activity).setSelectedParticipants(preSelectedParticipants);     // 선택된 태스크 담당자 리스트 set.

            // The activity received a copy of the list, but all three lists hold the same
            // Participant instances. A flag change on a preselected entry therefore shows in each
            // of them.
            selectedParticipants.addAll(preSelectedParticipants);
            participants.addAll(preSelectedParticipants);

            // Order matters. setupViews creates binding, initialize needs that binding and creates
            // participantPagination, and msgTrSend reads participantPagination.
            setupViews();
            initialize();
            setupSearchRecycler();

            msgTrSend("COLABO2_SENDIENCE_R101");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by user id, not by object. A server record for someone already listed is skipped.
     * Example: the list holds ids A and B, so a record for B returns true and is not added again.
     */
    private boolean containsParticipant(ArrayList<Participant> participants, Participant item){
        for(int index = 0; index < participants.size(); index++){
            if(participants.get(index).getUserId().equals(item.getUserId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the already selected object with the same user id, or item if there is none.
     */
    private Participant findSelectedParticipant(Participant item) {
        // Returning the selected instance keeps its selected flag, because applyResponse creates
        // every new item unselected.
        ArrayList<Participant> selected = ((TaskChargerSelectActivity) activity).getSelectedParticipants();
        for (int index = 0; index < selected.size(); index++) {
            if (selected.get(index).getUserId().equals(item.getUserId())) {
                return selected.get(index);
            }
        }
        return item;
    }

    private void setupViews() {

        // The TYPE extra decides which analytics events the add and delete buttons log. Calling
        // equals on the result means the intent is expected to carry TYPE.
        boolean isTaskWrite = activity.getIntent().getStringExtra("TYPE").equals("TASK_WRITE");

        // Sets the layout as the activity's content view. Every view used later in this class
        // comes from this binding.
        binding = DataBindingUtil.setContentView(activity, R.layout.task_charger_fragment);

        // 담당자 추가 activity back button.
        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintLog.printSingleLog("sds", "binding btnBack click !!! >> finish ");
                // Leaving with a non-empty selection asks for confirmation first. Either way the
                // activity finishes without setting a result here.
                if (((TaskChargerSelectActivity) activity).getSelectedParticipants().size() > 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setMessage(R.string.text_exit_task_charger_not_add)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    activity.finish();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setCancelable(true)
                            .show();
                } else {
                    activity.finish();
                }
            }
        });

        // 하단 삭제 버튼.
        binding.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless hasSelectedParticipants reports an entry. Confirming returns
                // an empty selection through the activity.
                if(hasSelectedParticipants()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setMessage(R.string.text_all_delete_task_charger_list)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ((TaskChargerSelectActivity) activity).clearSelectionAndFinish();
                                    GAUtils.logEvent(activity, (isTaskWrite) ? GAEventsConstants.TASK_WRITE.allDelWorkerEvent : GAEventsConstants.POST_DETAIL.taskAllDelWorkerEvent);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setCancelable(true)
                            .show();
                }
            }
        });

        // The initial colour follows only the preselected list. updateAddButton recomputes it
        // after each tap.
        if (preSelectedParticipants.size() > 0) {
            binding.tvDelete.setTextColor(activity.getResources().getColor(R.color.enable_button_text_color));
        } else {
            binding.tvDelete.setTextColor(activity.getResources().getColor(R.color.disable_button_text_color));
        }

        binding.rlDelete.setVisibility(View.VISIBLE);
        // The add button stays hidden until updateAddButton runs after the first tap.
        binding.btnAddTaskCharger.setVisibility(View.GONE);

        // 선택된 담당자 추가 버튼
        binding.btnAddTaskCharger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskChargerSelectActivity) activity).finishWithAddedChargers();
                GAUtils.logEvent(activity, (isTaskWrite) ? GAEventsConstants.TASK_WRITE.addWorkerEvent : GAEventsConstants.POST_DETAIL.taskAddWorkerEvent);
            }
        });

        binding.rlTaskChargerSearchList.setVisibility(View.GONE);
        binding.rlTaskChargerList.setVisibility(View.VISIBLE);

        binding.llSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field runs the empty branch of afterTextChanged, which restores the
                // main list.
                binding.etSearchBar.setText("");

                binding.llSearchClose.setVisibility(View.GONE);
            }
        });

        binding.etSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (TextUtils.isEmpty(editable)) {

                    // Cancelling any pending search keeps a late timer from opening the search
                    // list after the field was emptied.
                    if (searchTimerTask != null) {
                        searchTimerTask.cancel();
                    }
                    if (searchTimer != null) {
                        searchTimer.cancel();
                    }

                    binding.rlTaskChargerSearchList.setVisibility(View.GONE);
                    binding.rlTaskChargerList.setVisibility(View.VISIBLE);

                    binding.llSearchClose.setVisibility(View.GONE);

                    searchText = "";
                    participantAdapter.setParticipants(participants);

                } else {

                    binding.llSearchClose.setVisibility(View.VISIBLE);
                    searchText = editable.toString();
                    if (searchTimerTask != null) {
                        searchTimerTask.cancel();
                    }

                    // Example: typing a and then b within 500 ms cancels the task for a before it
                    // runs. Only one request, for ab, is sent.
                    searchTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // The timer runs on its own thread, so view work is posted to the
                                // UI thread. setupSearchRecycler resets to the first page before
                                // the request is built.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setupSearchRecycler();
                                        requestSearchList();
                                    }
                                });
                            } catch (Exception e) {
                                ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                            }
                        }
                    };
                    if (searchTimer != null) {
                        searchTimer.cancel();
                    }
                    // A cancelled Timer cannot schedule again, so a new one is created each time.
                    searchTimer = new Timer();
                    searchTimer.schedule(searchTimerTask, 500); // 입력 후 0.5초 뒤에 검색
                }

            }
        });

        setupParticipantListeners();
        setupSearchListeners();
    }

    private void setupParticipantListeners() {

        binding.rvTaskCharger.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // Requests the next page only when scrolling stops after a downward movement
                    // and the last response did not report nextYn as N.
                    if (participantListScrolled && participantPagination.getLoading()) {
                        PrintLog.printSingleLog("RESP >>> ", "스크롤 더보기 통과");
                        msgTrSend("COLABO2_SENDIENCE_R101");
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward or zero movement clears the flag, so ending a scroll with an upward
                // movement loads nothing more.
                if (dy > 0) {
                    participantListScrolled = true;
                } else {
                    participantListScrolled = false;
                }
            }
        });

        binding.rvTaskCharger.addOnItemTouchListener(
                new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        try {

                            // The position is used as an index into participants, the list the
                            // adapter was last given.
                            Participant item = participants.get(position);
                            // The flag flips first. Its new value then decides whether the
                            // activity adds or removes the participant.
                            item.setSelected(!item.isSelected());

                            if (item.isSelected()) {
                                ((TaskChargerSelectActivity) activity).selectParticipant(participants.get(position));
                            } else {
                                ((TaskChargerSelectActivity) activity).deselectParticipant(participants.get(position));
                            }

                            // Giving the adapter the same list again refreshes the rows to show
                            // the new flag.
                            participantAdapter.setParticipants(participants);
                            updateAddButton();

                        } catch (Exception e) {
                            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                        }

                    }
                })
        );

    }

    private void setupSearchListeners() {
        binding.rvTaskChargerSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // Same gate as the main list, using the search pagination and the search flag.
                    if (searchListScrolled && searchPagination.getLoading()) {
                        requestSearchList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    searchListScrolled = true;
                } else {
                    searchListScrolled = false;
                }
            }
        });

        binding.rvTaskChargerSearch.addOnItemTouchListener(
                new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        try {

                            // The position indexes searchParticipants, the list applyResponse
                            // fills for the search adapter.
                            Participant item = searchParticipants.get(position);
                            item.setSelected(!item.isSelected());

                            if (item.isSelected()) {
                                ((TaskChargerSelectActivity) activity).selectParticipant(searchParticipants.get(position));
                            } else {
                                ((TaskChargerSelectActivity) activity).deselectParticipant(searchParticipants.get(position));
                            }

                            searchAdapter.setParticipants(searchParticipants);

                            updateAddButton();

                        } catch (Exception e) {
                            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                        }

                    }
                })
        );
    }

    /**
     * Resets the search to an empty first page. The earlier search listener reads
     * searchParticipants, searchAdapter and searchPagination when its response arrives, so
     * cancelling it here keeps a late response out of the new list. Because the adapter is
     * attached again below, applyResponse later takes its setParticipants branch.
     */
    private void setupSearchRecycler() {

        if (searchTran != null) {
            searchTran.cancelRequest("COLABO2_SENDIENCE_R101");
        }

        searchListScrolled = false;
        searchParticipants = new ArrayList<>();
        searchAdapter = new TaskChargerAdapter(activity);
        binding.rvTaskChargerSearch.setAdapter(null);
        searchPagination = new Pagination();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvTaskChargerSearch.setHasFixedSize(true);
        binding.rvTaskChargerSearch.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.rvTaskChargerSearch.setLayoutManager(layoutManager);
        binding.rvTaskChargerSearch.setAdapter(searchAdapter);
    }

    /**
     * Stays true while the preselected list has entries, even after every entry is deselected.
     * Otherwise it follows selectedParticipants, which is the activity's list once updateAddButton
     * has run.
     */
    final boolean hasSelectedParticipants() {
        return preSelectedParticipants.size() > 0 || selectedParticipants.size() > 0;
    }

    private void initialize() {
        participantListScrolled = false;

        // onViewCreated already added the preselected entries, so clearing first keeps them from
        // appearing twice.
        participants.clear();
        participants.addAll(preSelectedParticipants);

        participantAdapter = new TaskChargerAdapter(activity);
        binding.rvTaskCharger.setAdapter(null);
        // A new Pagination for the main list, whose page text the first msgTrSend sends.
        participantPagination = new Pagination();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvTaskCharger.setHasFixedSize(true);
        binding.rvTaskCharger.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.rvTaskCharger.setLayoutManager(layoutManager);
        binding.rvTaskCharger.setAdapter(participantAdapter);
    }

    /**
     * Each call builds a new ComTran whose listener fills the search list, and turns its error
     * dialog off. The progress view stays shown until a response or an error arrives; a response
     * then switches the screen to the search results. msgTrError follows ComTran's own dialog for
     * a server or HTTP error.
     */
    private void requestSearchList() {

        try {
            searchTran = new ComTran(getActivity(), new BizInterface() {
                @Override
                public void msgTrError(String trcode) {
                    binding.searchProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void msgTrCancel(String trcode) {

                }

                @Override
                public void msgTrRecv(String trcode, Object object) {

                    try {

                        TX_COLABO2_SENDIENCE_R101_RES mTxRes = new TX_COLABO2_SENDIENCE_R101_RES(activity, object, trcode);
                        // Fills whichever search list, adapter and pagination the fields hold when
                        // the response arrives.
                        applyResponse(mTxRes, binding.rvTaskChargerSearch, searchAdapter, searchParticipants, searchPagination, binding.llSearchEmptyView, true);

                        binding.searchProgressBar.setVisibility(View.GONE);
                        binding.rlTaskChargerSearchList.setVisibility(View.VISIBLE);
                        binding.rlTaskChargerList.setVisibility(View.GONE);

                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                    }

                }

                @Override
                public void msgTrSend(String trcode) {

                }
            });
            searchTran.setShowErrorDialog(false);

            binding.searchProgressBar.setVisibility(View.VISIBLE);

            TX_COLABO2_SENDIENCE_R101_REQ mTxReq = new TX_COLABO2_SENDIENCE_R101_REQ(getActivity(), "COLABO2_SENDIENCE_R101");
            mTxReq.setUserId(BizPref.Config.getUserId(getActivity()));
            mTxReq.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
            mTxReq.setColaboSrno(detailExtra.param.getColaboSrno());
            // searchPagination is replaced for each new text and gets nextPage after each
            // response, so scrolling asks for later pages of the same search.
            mTxReq.setPgNo(searchPagination.getPageText());
            mTxReq.setPgPerCnt(searchPagination.getPageSize());
            mTxReq.setGb("");
            mTxReq.setSrchWord(searchText);
            searchTran.requestTranWithFlag("COLABO2_SENDIENCE_R101", mTxReq.getSendMessage(), false);

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Labels the add button from the activity's selection. One entry shows that name, and more
     * show the last entry's name and how many others there are. Example: four selected gives count
     * 3, the fourth entry's name and the text 3. With none, the button is hidden.
     */
    private void updateAddButton() {

        binding.btnAddTaskCharger.setVisibility(View.VISIBLE);

        // From here on this field shares the activity's list instead of holding a copy.
        selectedParticipants = ((TaskChargerSelectActivity) activity).getSelectedParticipants();

        int count = selectedParticipants.size() - 1;
        if (count == 0) {
            binding.btnAddTaskCharger.setText(String.format(getString(R.string.text_add_to_task_charger_one), selectedParticipants.get(count).getName()));
        } else if (count > 0) {
            binding.btnAddTaskCharger.setText(String.format(getString(R.string.text_add_to_task_charger_list), selectedParticipants.get(count).getName(), Integer.toString(count)));
        } else {
            if (selectedParticipants.isEmpty()) {
                binding.btnAddTaskCharger.setVisibility(View.GONE);
            }
        }

        if (hasSelectedParticipants()) {
            binding.tvDelete.setTextColor(activity.getResources().getColor(R.color.enable_button_text_color));
        } else {
            binding.tvDelete.setTextColor(activity.getResources().getColor(R.color.disable_button_text_color));
        }
    }

    /**
     * Merges one page into list. Each record becomes an unselected Participant, which is dropped
     * if its user id is already listed and otherwise replaced by the matching selected instance
     * when there is one. It then sets the empty view, attaches the adapter or refreshes it,
     * records whether more pages exist and calls nextPage. isSearch is used only for logging.
     */
    private void applyResponse(TX_COLABO2_SENDIENCE_R101_RES response, RecyclerView recyclerView, TaskChargerAdapter adapter, ArrayList<Participant> list, Pagination pagination, View emptyView, boolean isSearch) {
        try {

            TX_COLABO2_SENDIENCE_R101_RES_REC1 mRec = response.getSendienceRec();
            mRec.moveFirst();

            Participant item;
            while (!mRec.isEOR()) {

                item = new Participant();
                item.setProfileUrl(mRec.getPrflPhtg());
                item.setCompanyName(mRec.getRcvrCorpNm());
                item.setDepartmentName(mRec.getRcvrDvsnNm());
                item.setName(mRec.getRcvrUserNm());
                item.setEmail(mRec.getEml());
                item.setPhoneNumber(mRec.getClphNo());
                item.setUserId(mRec.getRcvrUserId());
                item.setType(mRec.getRcvrGb());
                item.setSelected(false);

                if(!containsParticipant(list, item)){
                    list.add(findSelectedParticipant(item));
                }
                mRec.moveNext();
            }

            PrintLog.printSingleLog("sds", "isSearch >> " + isSearch + " // list.size >> " + list.size());
            adapter.setEmptyView(emptyView);

            // After initialize or setupSearchRecycler the adapter is already attached, so in that
            // case this takes the refresh branch.
            if (recyclerView.getAdapter() == null) {
                PrintLog.printSingleLog("sds", "recyclerView.getAdapter() == null >> set adapter");
                recyclerView.setAdapter(adapter);
            } else {
                PrintLog.printSingleLog("sds", "recyclerView.getAdapter() != null >> adapter setLists");
                adapter.setParticipants(list);
            }

            // Any nextYn other than N leaves loading true, which lets the scroll listeners request
            // another page.
            if (response.getNextYn().equals("N")) {
                pagination.setLoading(false);
            } else {
                pagination.setLoading(true);
            }

            // Called once per response, before the next request reads getPageText.
            pagination.nextPage();

            PrintLog.printSingleLog("sds", "preSelectedTaskChargerList.size() >> " + preSelectedParticipants.size());
            PrintLog.printSingleLog("sds", "mTaskChargerList.size() >> " + participants.size());

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }
}

/*
 * Shows a paged list of people who can be invited to a chat room, plus a separate list for
 * server-side search results, and reads the current selection from the host ChattingInviteActivity
 * to label the invite button. On view creation it requests the first page through listTran, and
 * the reply comes back to msgTrRecv. Both lists' replies go through displayResult, which fills the
 * list, refreshes the adapter and moves that list's Pagination on. Scrolling to the bottom of
 * either list asks for the next page, guarded by the refreshing flag. Typing in the search bar
 * switches to the search list and schedules a search 500 ms later, which resets the search state
 * and sends its own request.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChattingInviteAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ChattingInviteFragment extends Fragment implements BizInterface {

    /**
     * Assigned in onViewCreated and cast to both FragmentActivity and ChattingInviteActivity, so
     * the host must be a ChattingInviteActivity.
     */
    Activity mActivity;

    private View rootView;

    // 검색 바
    private EditText searchBar;
    private LinearLayout searchCloseLayout;

    // 대상 리스트
    private RelativeLayout cnplListLayout; // 리스트가 존재하는 레이아웃
    private LinearLayout cnplEmptyView; // 항목이 없는 경우 보여지는 뷰
    private RecyclerView cnplListView; // 리스트가 보여지는 리스트 뷰
    private ChattingInviteAdapter cnplAdapter;

    // 검색 리스트
    private RelativeLayout searchListLayout;
    private LinearLayout searchEmptyView;
    private RecyclerView searchListView;
    private ChattingInviteAdapter searchAdapter;

    LinearLayout progressBar; // 프로그레스바

    // 초대하기
    private Button inviteButton;

    // 서버 통신
    private ComTran listTran;
    /**
     * Null until the first search; replaced on every searchCnplList call so that cancelSearch can
     * cancel the request still in flight.
     */
    private ComTran searchTran = null;
    /**
     * Replaced on each keystroke; the previous task and timer are cancelled first, so only the
     * latest text is searched.
     */
    private TimerTask searchTask; // 검색을 지연 실행하기 위한 타이머 태스크
    private Timer searchTimer;

    // 검색어
    String searchKeyword = "";

    // Page 관리 객체
    private Pagination cnplPagination = new Pagination("100");
    /**
     * Each list keeps its own Pagination, so paging the search results never moves the default
     * list's page.
     */
    private Pagination searchPagination = new Pagination("100");

    // 기본 리스트
    private ArrayList<CnplListItem> cnplList = new ArrayList<>();
    // 검색 한 리스트
    private ArrayList<CnplListItem> searchList = new ArrayList<>();

    /**
     * 기본 리스트 스크롤 리스너
     */
    private RecyclerView.OnScrollListener cnplScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The last item is visible when the first visible position plus the visible child
            // count reaches the total. For example, with first visible 90, 10 children and 100
            // items, 90 + 10 == 100, so the bottom has been reached.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // Skips the check until the first page has arrived, so an empty list does not trigger
            // a paging request.
            if ( cnplList.size() == 0 )
                return;

            if ( (firstVisibleItem + visibleItemCount) == totalItemCount ) {

                // The refreshing flag is set when a page request is sent and cleared by
                // displayResult, msgTrCancel or msgTrError, so repeated scroll events do not send
                // duplicate requests.
                if ( cnplPagination.getRefreshing() )
                    return;

                // getLoading is true only after a reply with a next-page flag of "Y", so paging
                // stops at the last page.
                if ( cnplPagination.getLoading() ) {
                    cnplPagination.setRefreshing(true);
                    msgTrSend("COLABO2_CHAT_CNPL_R001");
                }
            }
        }
    };

    /**
     * 검색 스크롤 리스너
     */
    private RecyclerView.OnScrollListener searchScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // Same bottom-of-list check as the default list, but it pages searchPagination and
            // searchList instead.
            if ( searchList.size() == 0 )
                return;

            if ( (firstVisibleItem + visibleItemCount) == totalItemCount ) {
                if ( searchPagination.getRefreshing() )
                    return;

                if ( searchPagination.getLoading() ) {
                    searchPagination.setRefreshing(true);
                    // Hidden again by the search callbacks when the reply, cancel or error
                    // arrives.
                    progressBar.setVisibility(View.VISIBLE);
                    searchCnplList();
                }
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chatting_invite_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Discards any pending delayed search, so its task cannot touch views after the fragment
        // is gone.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mActivity = getActivity();
        // Requests sent through listTran report back to this fragment's msgTrRecv, msgTrCancel and
        // msgTrError.
        listTran = new ComTran((FragmentActivity) mActivity, this);

        // 검색바
        searchBar = rootView.findViewById(R.id.et_SearchBar);
        searchBar.addTextChangedListener(new ChattingInviteSearchTextChanged());

        // 검색바 닫기 레이아웃
        searchCloseLayout = rootView.findViewById(R.id.ll_SearchClose);
        searchCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with empty input, which restores the
                // default list.
                searchBar.setText("");
                v.setVisibility(View.GONE);
            }
        });

        // 기본 리스트 뷰
        cnplListLayout = rootView.findViewById(R.id.rl_CnplList);
        cnplEmptyView = rootView.findViewById(R.id.ll_EmptyView);
        cnplListView = rootView.findViewById(R.id.rv_CnplListView);

        cnplAdapter = new ChattingInviteAdapter(mActivity);
        // Each adapter gets its own empty view, so "no items" and "no search results" are shown
        // separately.
        cnplAdapter.setEmptyView(cnplEmptyView);
        cnplListView.setHasFixedSize(true);
        cnplListView.setLayoutManager(new LinearLayoutManager(mActivity));
        cnplListView.setAdapter(cnplAdapter);

        cnplListView.addOnScrollListener(cnplScrollListener);

        // 검색 리스트 뷰
        searchListLayout = rootView.findViewById(R.id.rl_CnplSearchList);
        searchEmptyView = rootView.findViewById(R.id.ll_SearchEmptyView);
        searchListView = rootView.findViewById(R.id.rv_SearchCnplListView);

        searchAdapter = new ChattingInviteAdapter(mActivity);
        searchAdapter.setEmptyView(searchEmptyView);
        searchListView.setHasFixedSize(true);
        searchListView.setLayoutManager(new LinearLayoutManager(mActivity));
        searchListView.setAdapter(searchAdapter);

        searchListView.addOnScrollListener(searchScrollListener);

        // 프로그레스 바
        progressBar = rootView.findViewById(R.id.ll_ProgressBar);

        // 초대하기 버튼
        inviteButton = rootView.findViewById(R.id.btn_InviteCnpl);
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChattingInviteActivity)mActivity).returnResult();
            }
        });

        // Loads the first page of the default list as soon as the views exist.
        msgTrSend("COLABO2_CHAT_CNPL_R001");
    }

    public void updateInviteButton() {

        // The selection is held by the host activity. The label shows the last selected person and
        // how many others there are: with 3 selected, it shows the third person's name and the
        // number 2.
        int display = ((ChattingInviteActivity)mActivity).getSelectedItems().size();

        PrintLog.printSingleLog("sds", "display siez >> " + display);

        if ( display > 0 ) {
            ArrayList<CnplListItem> selectItems = ((ChattingInviteActivity)mActivity).getSelectedItems();
            CnplListItem item = selectItems.get(display - 1);

            if ( display == 1 )
                inviteButton.setText(String.format(getString(R.string.text_invite_chatting_one), item.getUserName()));
            else
                inviteButton.setText(String.format(getString(R.string.text_invite_chatting_them), item.getUserName(), (display - 1)));

            inviteButton.setVisibility(View.VISIBLE);

        }
        else {
            inviteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void msgTrRecv(String tr_id, Object o) {

        try {
            // Only this transaction id is handled; replies for any other id are ignored.
            if ( tr_id.equals("COLABO2_CHAT_CNPL_R001") ) {

                TX_COLABO2_CHAT_CNPL_R001_RES res = new TX_COLABO2_CHAT_CNPL_R001_RES(mActivity, o, tr_id);
                displayResult(res, cnplAdapter, cnplList, cnplPagination);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrSend(String tr_id) {
        try {
            if ( tr_id.equals("COLABO2_CHAT_CNPL_R001") ) {

                TX_COLABO2_CHAT_CNPL_R001_REQ req = new TX_COLABO2_CHAT_CNPL_R001_REQ(mActivity, tr_id);
                req.setUserId(BizPref.Config.getUserId(mActivity));
                req.setRegistrationDttm(BizPref.Config.getRegisterDateTime(mActivity));
                // The page number comes from cnplPagination, which displayResult advances after
                // each reply.
                req.setPageNo(cnplPagination.getPageText());
                req.setPagePerCnt(cnplPagination.getPageSize());
                // The default list sends an empty search word; searchCnplList sends the same
                // transaction with the typed keyword.
                req.setSearchWord("");
                req.setFlowUserYn("Y");
                // The room serial number is read again from the host's intent on every request.
                req.setRoomSrno(new Extra_Chat(mActivity, mActivity.getIntent()).param.getRoomSrno());

                PrintLog.printSingleLog("sds", "msgTrSend // getPageNo >> " + cnplPagination.getPageText() + " // getPageCnt >> " + cnplPagination.getPageSize());

                listTran.requestTranWithFlag(tr_id, req.getSendMessage(), true);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrCancel(String tr_id) {
        // Clears refreshing so a later scroll to the bottom can retry the same page; the loading
        // flag is left as it was.
        cnplPagination.setRefreshing(false);
    }

    @Override
    public void msgTrError(String tr_id) {
        cnplPagination.setRefreshing(false);
    }

    /**
     * Shared by both lists; the list parameter shadows the field of the same name, so the caller
     * decides which list and pagination are updated.
     */
    private void displayResult(TX_COLABO2_CHAT_CNPL_R001_RES res, ChattingInviteAdapter adapter, ArrayList<CnplListItem> cnplList, Pagination pagination) {
        try {
            // Fills the given list from the reply's items, then hands that list to the adapter.
            CnplListItem.loadCnplList(res.getCnplList(), cnplList);
            adapter.setItems(cnplList);

            // 다음 페이지가 있다면
            if ( "Y".equals(res.getNextYn()) ) {
                pagination.setLoading(true);
                pagination.nextPage();
            } else {
                pagination.setLoading(false);
            }

            // Cleared last, after the page has been advanced, so the next scroll request uses the
            // new page number.
            pagination.setRefreshing(false);

            PrintLog.printSingleLog("sds", "displayChattingInviteList //  getMorePageYN >> " + pagination.getLoading() + " // getPageNo >> " + pagination.getPageText() + " // getPageCnt >> " + pagination.getPageSize());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 리스트 검색바 Change Listener
     */
    public class ChattingInviteSearchTextChanged implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {

            // Empty text goes back to the default list. Cancelling the timer also discards any
            // search still scheduled by it.
            if(TextUtils.isEmpty(s.toString())) {
                cnplListLayout.setVisibility(View.VISIBLE);
                searchListLayout.setVisibility(View.GONE);
                searchCloseLayout.setVisibility(View.GONE);

                cnplAdapter.setItems(cnplList);

                if (searchTimer != null) {
                    searchTimer.cancel();
                }

                searchKeyword = s.toString();
            }
            else {
                cnplListLayout.setVisibility(View.GONE);
                searchListLayout.setVisibility(View.VISIBLE);
                searchCloseLayout.setVisibility(View.VISIBLE);

                // Debounces typing: each keystroke cancels the previous task. Typing "abc" quickly
                // therefore sends one search for "abc", 500 ms after the last key.
                if (searchTask != null) {
                    searchTask.cancel();
                }
                if (searchTimer != null) {
                    searchTimer.cancel();
                }

                searchTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Timer tasks run on a background thread, so view changes and the
                            // request are moved onto the UI thread.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.VISIBLE);
                                    // Resets the search list and pagination before the new keyword
                                    // is searched, so results start from the first page.
                                    cancelSearch();

                                    searchKeyword = s.toString();
                                    searchCnplList();
                                }
                            });
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // A cancelled Timer cannot schedule tasks again, so a new one is created for each
                // delayed search.
                searchTimer = new Timer();
                searchTimer.schedule(searchTask, 500);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * 검색 중이던 서버 요청, pagination, arrayList 초기화
     */
    final void cancelSearch() {
        // Cancels the older search's request so that its reply does not land in the list that is
        // about to be reset.
        if ( searchTran != null ) {
            searchTran.cancelRequest("COLABO2_CHAT_CNPL_R001");
        }

        searchList.clear();
        searchPagination.initialize();
    }

    /**
     * 서버에 검색어로 조회해 검색 리스트를 갱신하는 메소드
     */
    final void searchCnplList() {
        try {
            // Builds a fresh ComTran for each call, with callbacks bound to the search adapter,
            // list and pagination.
            searchTran = new ComTran(mActivity, new BizInterface() {
                @Override
                public void msgTrRecv(String tr_id, Object o) {
                    TX_COLABO2_CHAT_CNPL_R001_RES res = null;
                    try {
                        res = new TX_COLABO2_CHAT_CNPL_R001_RES(mActivity, o, tr_id);
                        displayResult(res, searchAdapter, searchList, searchPagination);
                        // Hidden only after the results are shown, so the spinner covers the whole
                        // update.
                        progressBar.setVisibility(View.GONE);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void msgTrSend(String s) {

                }

                @Override
                public void msgTrCancel(String s) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void msgTrError(String s) {
                    progressBar.setVisibility(View.GONE);
                }
            });

            TX_COLABO2_CHAT_CNPL_R001_REQ req = new TX_COLABO2_CHAT_CNPL_R001_REQ(mActivity, "COLABO2_CHAT_CNPL_R001");
            req.setUserId(BizPref.Config.getUserId(mActivity));
            req.setRegistrationDttm(BizPref.Config.getRegisterDateTime(mActivity));
            req.setPageNo(searchPagination.getPageText());
            req.setPagePerCnt(searchPagination.getPageSize());
            req.setSearchWord(searchKeyword);
            req.setLastRegistrationDttm("");
            req.setRoomSrno(new Extra_Chat(mActivity, mActivity.getIntent()).param.getRoomSrno());

            PrintLog.printSingleLog("sds", "searchCnplList // getPageNo >> " + searchPagination.getPageText() + " // getPageCnt >> " + searchPagination.getPageSize());

            searchTran.requestTranWithFlag("COLABO2_CHAT_CNPL_R001", req.getSendMessage(), false);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}

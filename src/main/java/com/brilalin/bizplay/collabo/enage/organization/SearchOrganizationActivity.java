/*
 * Runs an employee search for the organization chart: the typed word goes out as a FLOW_EMPL_R001
 * request, replies fill one shared list shown in a RecyclerView, and scrolling to the bottom asks
 * for the next page. A new search goes through requestSearch on its own ComTran, and its reply
 * replaces the list. Later pages and chat creation go through the activity's tran and land in
 * msgTrRecv, where page replies are appended. searchSeq is bumped on each search and on close, and
 * both reply paths compare against it so that late answers to an earlier search are ignored.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.enage.adapter.SearchOrganizationAdapter;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 조직도 검색에 사용하는 액티비티 클래스
 */
public class SearchOrganizationActivity extends BaseActivity implements BizInterface {

    @BindView(R.id.fl_Back)
    FrameLayout fl_Back;
    @BindView(R.id.et_SearchText)
    EditText et_SearchText;
    @BindView(R.id.fl_Close)
    FrameLayout fl_Close;
    @BindView(R.id.fl_TopSearch)
    FrameLayout fl_TopSearch;
    @BindView(R.id.rv_SearchList)
    RecyclerView rv_SearchList;
    @BindView(R.id.ll_EmptyView)
    LinearLayout ll_EmptyView;

    /**
     * Single list shared by both reply paths and handed to the adapter; first-page replies clear
     * it, later pages append to it.
     */
    private ArrayList<OrganizationItem> organizations = new ArrayList<OrganizationItem>();
    private SearchOrganizationAdapter adapter;
    /**
     * Created in onCreate with this activity as the callback, so page and chat replies arrive in
     * msgTrRecv.
     */
    private ComTran tran;
    private Pagination pagination = new Pagination();
    private String searchText = "";
    /** Bumped by close and by each new search, so replies sent for an earlier one are dropped. */
    private int searchSeq = 0;
    /**
     * Value of searchSeq when the last page request was sent; a page reply or error counts only
     * while it still equals searchSeq.
     */
    private int pageSeq = 0;

    @Override
    protected void onResume() {
        super.onResume();
        checkLockScreen();
    }

    /**
     * @brief 스크롤 이벤트를 제어하는 변수
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            final int visibleItemCount = view.getChildCount();
            final int totalItemCount = view.getLayoutManager().getItemCount();
            final int firstVisibleItemPosition = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();

            // Before the first results arrive there is nothing to page through, so an empty list
            // never triggers a load.
            if (organizations.size() == 0) {
                return;
            }

            // Example: first visible position 10 plus 10 visible rows equals a total of 20, so the
            // last row is on screen and the next page may be fetched.
            if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                // The refreshing flag blocks a second request while one is in flight; it is set
                // here before sending and cleared by the reply or by msgTrError.
                if (!pagination.getRefreshing()) {
                    if (pagination.getLoading()) {
                        pagination.setRefreshing(true);
                        msgTrSend("FLOW_EMPL_R001");
                    }
                }
            }
        }
    };

    /**
     * @Method Name : initRecyclerView
     * @Method 설명 : 리스트뷰 초기값 설정 함수
     */
    private void initRecyclerView() {
        // The scroll listener casts the layout manager to LinearLayoutManager, so this manager
        // must stay linear.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_SearchList.setHasFixedSize(true);
        rv_SearchList.setLayoutManager(manager);
        rv_SearchList.addOnScrollListener(scrollListener);
    }

    /**
     * @Method Name : resetSearchList
     * @Method 설명 : 리스트뷰 데이터 초기화
     */
    private void resetSearchList() {
        // Cancels a pending first-page search so its reply cannot land on the list about to be
        // replaced; searchTran is null until requestSearch has run once.
        if (searchTran != null) {
            searchTran.cancelRequest("FLOW_EMPL_R001");
        }

        pagination.initialize();
        organizations.clear();
        // The new adapter wraps the same list instance, so later setItems calls still point at
        // organizations.
        adapter = new SearchOrganizationAdapter(this, organizations);
        rv_SearchList.setAdapter(adapter);
    }

    private ComTran searchTran;

    /**
     * @breif 조직도 검색 메소드
     */
    public void requestSearch() {
        try {
            // Captures the search generation at send time; if close or another search bumps
            // searchSeq before the reply arrives, the reply is dropped.
            final int seq = searchSeq;
            searchTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object object) {
                    if (seq != searchSeq) return;
                    try {
                        TX_FLOW_EMPL_R001_RES res = new TX_FLOW_EMPL_R001_RES(SearchOrganizationActivity.this, object, trcode);

                        // The first page replaces whatever was shown, unlike msgTrRecv, which
                        // appends later pages.
                        organizations.clear();
                        OrganizationItem.addEmplItems(res.getEmplRec(), organizations);
                        adapter.setItems(organizations);

                        // A value of "N" ends paging; any other value keeps it open.
                        if (res.getNextYn().equals("N")) {
                            pagination.setHasMore(false);
                        } else {
                            pagination.setHasMore(true);
                        }

                        if (organizations.size() == 0) ll_EmptyView.setVisibility(View.VISIBLE);
                        else ll_EmptyView.setVisibility(View.GONE);

                        // Advances the page so the next scroll request asks for the following
                        // page, then frees the refreshing flag.
                        pagination.nextPage();
                        pagination.setRefreshing(false);
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(SearchOrganizationActivity.this,"오류가 발생하였습니다", e);
                    }
                }
            });

            TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(this, "FLOW_EMPL_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
            req.setSrchWd(searchText);
            req.setPgNo(pagination.getPageText());
            req.setPgPerCnt(pagination.getPageSize());
            // Set before sending so the scroll listener cannot start a page load while the first
            // page is pending.
            pagination.setRefreshing(true);
            // 첫 페이지 요청일 때만 진행 표시
            searchTran.requestTranWithFlag("FLOW_EMPL_R001", req.getSendMessage(), Integer.parseInt(pagination.getPageText()) <= 1);
        } catch(Exception e) {
            ErrorUtils.showErrorDialog(this,"오류가 발생하였습니다", e);
        }
    }

    /**
     * @breif 채팅 생성 메소드
     */
    public void requestChat(OrganizationItem item) {
        // The request leaves the room serial empty and carries one attendee object holding the
        // user id. Failures are only printed.
        try {
            TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRegistrationDttm(BizPref.Config.getRegisterDateTime(this));
            req.setRoomSrno("");

            JSONArray arr = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put("IN_RCVR_USER_ID", item.getUserId());

            arr.put(jo);
            req.setAttendeeRec(arr);

            // Sent on the activity's tran with the progress flag on, so the COLABO2_CHAT_C001
            // reply reaches msgTrRecv, which opens the chat screen.
            tran.requestTranWithFlag("COLABO2_CHAT_C001", req.getSendMessage(), true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object object) {
        try {
            if (trcode.equals("FLOW_EMPL_R001")) {
                // A mismatch means close or a new search happened after this page was sent, so the
                // stale page is not appended.
                if (pageSeq != searchSeq) return;
                TX_FLOW_EMPL_R001_RES res = new TX_FLOW_EMPL_R001_RES(this, object, trcode);

                OrganizationItem.addEmplItems(res.getEmplRec(), organizations);
                adapter.setItems(organizations);

                if (res.getNextYn().equals("N")) {
                    pagination.setHasMore(false);
                } else {
                    pagination.setHasMore(true);
                }

                if (organizations.size() == 0) ll_EmptyView.setVisibility(View.VISIBLE);
                else ll_EmptyView.setVisibility(View.GONE);

                pagination.nextPage();
                pagination.setRefreshing(false);
            } else if (trcode.equals("COLABO2_CHAT_C001")) {
                // ChatActivity receives the room and chat serial numbers from the reply, with an
                // empty room name.
                TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(this, object, trcode);

                Extra_Chat chat = new Extra_Chat(this);
                chat.param.setRoomSrno(res.getRoomSrno());
                chat.param.setRoomNm("");
                chat.param.setRoomChatSrno(res.getRoomChatSrno());

                Intent intent;
                intent = new Intent(this, ChatActivity.class);
                intent.putExtras(chat.getBundle());
                startActivity(intent);
            }
        } catch (Exception e) {
            // Only search failures free the refreshing flag and show a dialog; chat failures are
            // just printed.
            if (trcode.equals("FLOW_EMPL_R001")) {
                pagination.setRefreshing(false);
                ErrorUtils.showErrorDialog(this,"오류가 발생하였습니다", e);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrCancel(String trcode) {

    }

    @Override
    public void msgTrSend(String trcode) {
        try {
            // Builds the next-page request from the stored search word and the current page; other
            // codes are ignored.
            if (trcode.equals("FLOW_EMPL_R001")) {
                TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(this, trcode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                req.setSrchWd(searchText);
                req.setPgNo(pagination.getPageText());
                req.setPgPerCnt(pagination.getPageSize());
                // Records which search this page belongs to before sending, so msgTrRecv and
                // msgTrError can tell whether it went stale.
                pageSeq = searchSeq;
                tran.requestTranWithFlag(trcode, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrError(String s) {
        // A failed page frees paging again, unless it belongs to an earlier search.
        if ("FLOW_EMPL_R001".equals(s) && pageSeq == searchSeq) pagination.setRefreshing(false);
    }

    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        dispatchBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.organization_search_activity);
            ButterKnife.bind(this);

            initRecyclerView();
            // Attaches the first, empty adapter; an adapter must exist before any click or reply
            // calls setItems.
            resetSearchList();

            tran = new ComTran(this, this);

            // Bound to this activity's lifecycle, so the dispatcher removes the callback when the
            // activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @breif 버튼 이벤트 함수
     */
    @OnClick({R.id.fl_Back, R.id.fl_TopSearch, R.id.fl_Close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_Back:
                finish();
                break;
            case R.id.fl_Close:
                // Bumping the generation drops replies still in flight; clearing the text also
                // hides the close button through onAfterSearchTextChange.
                searchSeq++;
                pagination.initialize();
                et_SearchText.setText("");
                organizations.clear();
                adapter.setItems(organizations);
                break;
            case R.id.fl_TopSearch:
                searchSeq++;
                pagination.initialize();
                // The word is stored so later page requests reuse it even if the box is edited; an
                // empty box still sends a search with an empty word.
                searchText = et_SearchText.getText().toString();
                requestSearch();
                break;
        }
    }

    /**
     * @breif 검색창의 변경이 생겼을 때 발생하는 이벤트
     */
    @OnTextChanged(value = R.id.et_SearchText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterSearchTextChange(Editable editable) {
        // INVISIBLE keeps the button's space, so the layout does not shift as text comes and goes.
        fl_Close.setVisibility(TextUtils.isEmpty(editable) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * @breif 검색창 액션이 발생하였을때 발생하는 이벤트
     */
    @OnEditorAction(R.id.et_SearchText)
    boolean onEditorAction(EditText editText, int actionId, KeyEvent event) {
        // The keyboard's search key takes the same path as the search button; returning true
        // consumes only that action, and other actions keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fl_TopSearch.performClick();
        }

        return (actionId == EditorInfo.IME_ACTION_SEARCH);
    }
}

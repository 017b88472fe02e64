/*
 * Lets the user pick employees and add them to the group whose code arrives in the GRP_CD extra.
 * The full employee list pages in through mainTran with FLOW_EMPL_R001 as rv_List nears its end.
 * Typing swaps in rv_SearchList, whose keyword query waits for a Timer and then pages through its
 * own searchPagination, with a fresh ComTran for each request. Pressing the add button sends
 * FLOW_GROUP_MEMBER_C001 for every member in selectedItems. Its reply sets resultAdded and closes
 * the screen, while back sets resultCancelled.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.enage.adapter.AddOrganizationAdapter;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_C001_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddOrganizationActivity extends BaseActivity implements BizInterface {
    @BindView(R.id.fl_Back)
    FrameLayout fl_Back;
    @BindView(R.id.et_SearchText)
    EditText et_SearchText;
    @BindView(R.id.ll_SearchClose)
    LinearLayout ll_SearchClose;
    @BindView(R.id.rv_List)
    RecyclerView rv_List;
    @BindView(R.id.rv_SearchList)
    RecyclerView rv_SearchList;
    @BindView(R.id.ll_EmptyView)
    LinearLayout ll_EmptyView;
    @BindView(R.id.btn_AddGroupMember)
    Button btn_AddGroupMember;

    /**
     * Result codes returned to the caller: resultAdded after the server accepts the new members,
     * resultCancelled when the user leaves through handleBackPressed.
     */
    public final int resultAdded = 1001;            //추가 선택을 함.
    public final int resultCancelled = 1002;            //추가를 하지 않음.
    /**
     * pagination drives the full list and searchPagination drives the keyword list, so each keeps
     * its own page number, more-pages flag and in-flight flag, and the two lists page
     * independently.
     */
    private Pagination pagination = new Pagination();
    private Pagination searchPagination = new Pagination("10");
    private ArrayList<OrganizationItem> organizationItems = new ArrayList<>();
    ArrayList<OrganizationItem> searchItems = new ArrayList<>();
    public ArrayList<OrganizationItem> selectedItems = new ArrayList<>();       //선택한 멤버들을 담게 된다.

    private String groupCode = "";
    AddOrganizationAdapter adapter;
    private AddOrganizationAdapter searchAdapter;
    /**
     * One Timer is made lazily on the first non-empty keystroke and then reused; searchTimerTask
     * holds the pending search so the next keystroke can cancel it.
     */
    Timer searchTimer;
    TimerTask searchTimerTask = null;
    /**
     * Keyword for search requests; it is copied from the text box only when a delayed search
     * fires, so later pages of the same search keep asking for the same word.
     */
    String searchKeyword = "";

    /**
     * mainTran carries the full list and the add request, with this activity as callback;
     * searchTran is replaced on each search request and kept so resetSearch can cancel it.
     */
    private ComTran mainTran;
    private ComTran searchTran;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is only printed, leaving the screen as far as it got.
        try {
            setContentView(R.layout.add_organization_activity);
            ButterKnife.bind(this);

            groupCode = getIntent().getStringExtra("GRP_CD");

            adapter = new AddOrganizationAdapter(this, organizationItems);
            LinearLayoutManager lm = new LinearLayoutManager(this);
            rv_List.setHasFixedSize(true);
            rv_List.setLayoutManager(lm);
            rv_List.addOnScrollListener(listScrollListener);
            rv_List.setAdapter(adapter);

            LinearLayoutManager searchLM = new LinearLayoutManager(this);
            rv_SearchList.setHasFixedSize(true);
            rv_SearchList.setLayoutManager(searchLM);
            // The search list's adapter is attached at the end of setupViews, so setupViews must
            // run before any text change, because the watcher notifies searchAdapter.
            rv_SearchList.addOnScrollListener(searchScrollListener);

            setupViews();
            mainTran = new ComTran(this, this);
            // Requests the first page of the full list; later pages come from listScrollListener.
            msgTrSend("FLOW_EMPL_R001");

            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkLockScreen();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer discards any pending search so it cannot run after the activity is
        // gone.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    private void setupViews(){
        fl_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The button sends the member request for all of selectedItems; the activity closes only
        // when the reply arrives in msgTrRecv.
        btn_AddGroupMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgTrSend("FLOW_GROUP_MEMBER_C001");
            }
        });
        ll_SearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_SearchText.setText("");
                ll_EmptyView.setVisibility(View.GONE);
            }
        });
        et_SearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Empty text returns to the full list, drops any pending search and clears old
                // results, so the next search starts blank.
                if(TextUtils.isEmpty(s)){
                    rv_List.setVisibility(View.VISIBLE);
                    rv_SearchList.setVisibility(View.GONE);
                    ll_SearchClose.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    if (searchTimerTask != null) {
                        searchTimerTask.cancel();
                    }
                    searchItems.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchKeyword = s.toString();
                }else {
                    // Each keystroke cancels the previous task, so only text left unchanged for
                    // 1000 ms triggers a search; typing "abc" quickly schedules three tasks and
                    // only the last one runs.
                    if (searchTimerTask != null) {
                        searchTimerTask.cancel();
                    }
                    // 입력이 1초간 멈추면 검색을 실행
                    searchTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // A TimerTask runs on the Timer's background thread, so the reset
                                // and the request are posted to the UI thread, because they touch
                                // adapters and views.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // resetSearch runs before the keyword is stored, so a new
                                        // word always starts from the first page with an empty
                                        // list.
                                        resetSearch();
                                        searchKeyword = s.toString();
                                        requestEmployees();
                                    }
                                });
                            } catch (Exception e) {
                                ErrorUtils.showErrorDialog(AddOrganizationActivity.this, "오류가 발생하였습니다", e);
                            }
                        }
                    };
                    if (searchTimer == null) {
                        searchTimer = new Timer();
                    }
                    searchTimer.schedule(searchTimerTask, 1000);

                    // The search list is shown at once, before the delayed request returns, and
                    // keeps earlier results until resetSearch clears them.
                    rv_List.setVisibility(View.GONE);
                    rv_SearchList.setVisibility(View.VISIBLE);
                    ll_SearchClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchAdapter = new AddOrganizationAdapter(this, searchItems);
        rv_SearchList.setAdapter(searchAdapter);
    }

    private RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Paging fires when the last item is laid out: with 5 children visible from position
            // 15 of 20 items, 15 + 5 equals 20 and the next page is requested.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // No paging is attempted before the first page has arrived.
            if (organizationItems.size() == 0) {
                return;
            }
            if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                if (pagination.getRefreshing()) {    //수행중인지 여부
                    return;
                }
                if (pagination.getLoading()) {   //마지막 페이지인지 상태 체크
                    // Setting refreshing before sending stops repeated scroll events from asking
                    // for the same page twice; msgTrRecv or msgTrError clears it.
                    pagination.setRefreshing(true);
                    msgTrSend("FLOW_EMPL_R001");
                }
            }
        }
    };

    private RecyclerView.OnScrollListener searchScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // Same end-of-list test as the full list, but against searchItems and
            // searchPagination, asking requestEmployees for the next page of the current keyword.
            if (searchItems.size() == 0) {
                return;
            }
            if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                if (searchPagination.getRefreshing()) {    //수행중인지 여부
                    return;
                }
                if (searchPagination.getLoading()) {   //마지막 페이지인지 상태 체크
                    searchPagination.setRefreshing(true);
                    requestEmployees();
                }
            }
        }
    };

    /**
     * Cancels any in-flight search by its code, empties the results and resets searchPagination,
     * so the next requestEmployees asks for the first page.
     */
    final void resetSearch(){
        if(searchTran != null){
            searchTran.cancelRequest("FLOW_EMPL_R001");
        }
        searchItems.clear();
        searchAdapter.notifyDataSetChanged();
        searchPagination.initialize();
    }

    /**
     * Each call builds a new ComTran whose callback feeds only searchItems and searchPagination,
     * so search replies never touch the full list. Its error dialog is switched off, and
     * msgTrError only clears the in-flight flag.
     */
    public void requestEmployees(){
        try{
            searchTran = new ComTran(this, new BizInterface() {
                @Override
                public void msgTrSend(String strTrcode) {
                }

                @Override
                public void msgTrRecv(String strTrcode, Object object) {
                    try{
                        TX_FLOW_EMPL_R001_RES res = new TX_FLOW_EMPL_R001_RES(AddOrganizationActivity.this, object, strTrcode);
                        OrganizationItem.addEmplItems(res.getEmplRec(), searchItems);
                        searchAdapter.setItems(searchItems);

                        // A next flag of "N" marks the last page and stops scroll paging; any
                        // other value keeps paging on.
                        if(res.getNextYn().equals("N")){
                            searchPagination.setLoading(false);
                        }else {
                            searchPagination.setLoading(true);
                        }

                        // The empty view appears only when the accumulated results are still empty
                        // after a reply.
                        if(searchItems.size() == 0){
                            ll_EmptyView.setVisibility(View.VISIBLE);
                        }else {
                            ll_EmptyView.setVisibility(View.GONE);
                        }
                        // The page number advances only after a successful reply, so a failed page
                        // is asked for again on the next scroll.
                        searchPagination.nextPage();
                        searchPagination.setRefreshing(false);
                    }catch (Exception e){
                        searchPagination.setRefreshing(false);
                        ErrorUtils.showErrorDialog(AddOrganizationActivity.this, "오류가 발생하였습니다", e);
                    }
                }

                @Override
                public void msgTrError(String strTrcode) {
                    searchPagination.setRefreshing(false);
                }

                @Override
                public void msgTrCancel(String strTrcode) {
                }
            });
            searchTran.setShowErrorDialog(false);

            TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(this, "FLOW_EMPL_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
            req.setSrchWd(searchKeyword);
            req.setPgNo(searchPagination.getPageText());
            req.setPgPerCnt(searchPagination.getPageSize());
            searchPagination.setRefreshing(true);
            // The last argument is true only for the first page: a page text of "1" gives true,
            // "2" gives false.
            searchTran.requestTranWithFlag("FLOW_EMPL_R001", req.getSendMessage(), Integer.parseInt(searchPagination.getPageText()) <= 1);
        }catch (Exception e){
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    public ArrayList<OrganizationItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void handleBackPressed() {
        setResult(resultCancelled);
        finish();
    }

    /**
     * Shows the button only while something is selected. With one selection the label uses the
     * given item's name. With more, it uses the first selected member's name and the count of the
     * others, so three selections give the first name and 2 others.
     */
    public void updateAddButton(OrganizationItem item){
        if(selectedItems.size() > 0) {
            btn_AddGroupMember.setVisibility(View.VISIBLE);
            if (selectedItems.size() == 1) {
                btn_AddGroupMember.setText(item.getFileName() + "님 추가");
            } else {
                btn_AddGroupMember.setText(selectedItems.get(0).getFileName() + "님외 " + (selectedItems.size() - 1) + "명 추가");
            }
        }else {
            btn_AddGroupMember.setVisibility(View.GONE);
        }
    }

    @Override
    public void msgTrSend(String trcode) {
        try {
            // The full-list request carries no search word, unlike requestEmployees.
            if (trcode.equals("FLOW_EMPL_R001")) {
                TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(this, trcode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                req.setPgNo(pagination.getPageText());
                req.setPgPerCnt(pagination.getPageSize());
                mainTran.requestTranWithFlag("FLOW_EMPL_R001", req.getSendMessage(), true);
            } else if(trcode.equals("FLOW_GROUP_MEMBER_C001")){
                TX_FLOW_GROUP_MEMBER_C001_REQ req = new TX_FLOW_GROUP_MEMBER_C001_REQ(this, trcode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));

                // One object per selected member, each pairing groupCode with that member's user
                // id; an empty selection gives an empty array.
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = null;
                for(OrganizationItem item : selectedItems){
                    jsonObject = new JSONObject();
                    jsonObject.put("GROUP_CD", groupCode);
                    jsonObject.put("RCVR_USER_ID", item.getUserId());
                    jsonArray.put(jsonObject);
                }

                req.setMemberRec(jsonArray);
                mainTran.requestTranWithFlag("FLOW_GROUP_MEMBER_C001", req.getSendMessage(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object object) {
        try {
            if (trcode.equals("FLOW_EMPL_R001")) {
                TX_FLOW_EMPL_R001_RES res = new TX_FLOW_EMPL_R001_RES(this, object, trcode);
                // Parsed records are added into organizationItems, the list the adapter was built
                // with, and the list is then handed to the adapter.
                OrganizationItem.addEmplItems(res.getEmplRec(), organizationItems);
                adapter.setItems(organizationItems);

                if(res.getNextYn().equals("N")){
                    pagination.setLoading(false);
                }else {
                    pagination.setLoading(true);
                }
                // The page advances only after the reply is read, and refreshing is cleared last,
                // so a scroll cannot send a request before the page number moves on.
                pagination.nextPage();
                pagination.setRefreshing(false);
            } else if(trcode.equals("FLOW_GROUP_MEMBER_C001")){
                // The add succeeded, so the caller receives resultAdded.
                setResult(resultAdded);
                finish();
            }
        } catch(Exception e){
            // Only a failed list reply frees paging and shows the error dialog; a failed add reply
            // is only printed.
            if (trcode.equals("FLOW_EMPL_R001")) {
                pagination.setRefreshing(false);
                ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrError(String trcode) {
        // A failed page frees paging again, so scrolling can ask for it once more.
        if ("FLOW_EMPL_R001".equals(trcode)) pagination.setRefreshing(false);
    }

    @Override
    public void msgTrCancel(String trcode) {
    }
}

/*
 * Shows a pageable list of employees beside a separate, delayed search list, and sends the
 * employees ticked in the host activity to be added to a group. onViewCreated binds the views,
 * builds the list adapter, wires the listeners and asks for the first page; replies come back
 * through msgTrRecv. Typing schedules requestSearch after a one-second pause, and requestSearch
 * fills searchItems through its own ComTran and callback. Each list keeps its own Pagination,
 * whose refreshing flag blocks a second page request until the current one is answered.
 */
package com.brilalin.bizplay.collabo.enage.tab;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.enage.adapter.AddOrganizationAdapter;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.enage.organization.AddOrganizationActivity;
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

public class EmpleTabFragment extends Fragment implements BizInterface
{
    /**
     * Adapter for the full list, sharing the items list by reference; it must exist before
     * setupViews, which attaches it to rv_List.
     */
    AddOrganizationAdapter adapter;
    private AddOrganizationAdapter searchAdapter;
    private ComTran comTran;
    /**
     * Replaced by a new instance on every requestSearch call; the field keeps the latest one so
     * clearSearchResults can cancel its request.
     */
    private ComTran searchComTran;

    private Pagination listPagination = new Pagination();
    private Pagination searchPagination = new Pagination("10");
    /**
     * Collects every page of the full list received so far; each reply adds to it rather than
     * replacing it.
     */
    private ArrayList<OrganizationItem> items = new ArrayList<>();
    ArrayList<OrganizationItem> searchItems = new ArrayList<>( );
    /**
     * The pending delayed search, paired with searchTimer; each keystroke cancels both and
     * schedules fresh ones.
     */
    TimerTask searchTask = null;
    /**
     * Search word sent by requestSearch; it is set on the UI thread just before each new search.
     */
    String searchText = "";
    Timer searchTimer;

    /**
     * Filled from the host intent in onViewCreated; stays empty if the extra is absent.
     */
    private String groupCd = "";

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
     * Resets search state before a new term: it cancels any outstanding search request so a late
     * reply cannot add to the emptied list, clears the results and re-initializes the search
     * paging.
     */
    final void clearSearchResults()
    {
        if(searchComTran != null)
            searchComTran.cancelRequest("FLOW_EMPL_R001");

        searchItems.clear();
        searchPagination.initialize();
    }

    private void setupViews()
    {
        rv_List.setHasFixedSize(true);
        rv_List.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loads the next page of the full list when its last row scrolls into view.
        rv_List.addOnScrollListener(listScrollListener);
        rv_List.setAdapter(adapter);

        rv_SearchList.setHasFixedSize(true);
        rv_SearchList.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_SearchList.addOnScrollListener(searchScrollListener);

        ll_SearchClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Emptying the field fires onTextChanged with empty text, and that branch brings
                // the full list back.
                et_SearchText.setText("");
                ll_EmptyView.setVisibility(View.GONE);
            }
        });

        btn_AddGroupMember.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Sends the add-member request for the employees currently ticked in the host.
                msgTrSend("FLOW_GROUP_MEMBER_C001");
            }
        });

        et_SearchText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Empty text: show the full list again, hide the search list and close button, and
                // stop any scheduled search timer.
                if(TextUtils.isEmpty(charSequence))
                {
                    rv_List.setVisibility(View.VISIBLE);
                    rv_SearchList.setVisibility(View.GONE);
                    ll_SearchClose.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    if(searchTimer != null)
                        searchTimer.cancel();
                    searchItems.clear();
                    searchText = charSequence.toString();
                }else
                {
                    // Drops the task scheduled by the previous keystroke so that only the latest
                    // text gets searched.
                    if(searchTask != null)
                        searchTask.cancel();

                    // Run the search only after typing has paused
                    searchTask = new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            try {
                                // TimerTask runs on the Timer's background thread, while the
                                // search touches adapters and views, so the work is posted to the
                                // UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        clearSearchResults();
                                        searchText = charSequence.toString();
                                        requestSearch();
                                    }
                                });
                            } catch (Exception e) {
                                ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                            }
                        }
                    };

                    // Example: typing "a" then "b" within a second cancels the timer set for "a",
                    // so a single search runs one second after "b".
                    if(searchTimer != null)
                        searchTimer.cancel();
                    searchTimer = new Timer();
                    searchTimer.schedule(searchTask, 1000 );
                    rv_List.setVisibility(View.GONE);
                    rv_SearchList.setVisibility(View.VISIBLE);
                    ll_SearchClose.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        // The search adapter shares searchItems by reference, so later changes to that list reach
        // it through setItems.
        searchAdapter = new AddOrganizationAdapter(getActivity(), searchItems);
        rv_SearchList.setAdapter(searchAdapter);
    }

    private RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            // Detects that the last row is visible. Example: 20 items, first visible position 16
            // and 4 child views give 16 + 4 = 20, so the next page is requested.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // Nothing has loaded yet; the first page comes from onViewCreated, not from scrolling.
            if (items.size() == 0)
                return;

            if(visibleItemCount + firstVisibleItem == totalItemCount)
            {
                // A page request is already outstanding; msgTrRecv clears this flag when the reply
                // arrives.
                if(listPagination.getRefreshing())
                    return;
                // Loading is true only while the last reply said more pages follow.
                if(listPagination.getLoading())
                {
                    listPagination.setRefreshing(true);
                    msgTrSend("FLOW_EMPL_R001");
                }
            }
        }
    };

    private RecyclerView.OnScrollListener searchScrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // Same end-of-list check as the full list, but for search results; the request goes
            // through requestSearch instead of msgTrSend.
            if (searchItems.size() == 0)
                return;

            if(visibleItemCount + firstVisibleItem == totalItemCount)
            {
                if(searchPagination.getRefreshing())
                    return;
                if(searchPagination.getLoading())
                {
                    searchPagination.setRefreshing(true);
                    requestSearch();
                }
            }
        }
    };

    @Override
    public void msgTrCancel(String TRCode)
    {

    }

    @Override
    public void msgTrError(String TRCode)
    {

    }

    @Override
    public void msgTrRecv(String TRCode, Object obj)
    {
        try {
            // Reply for one page of the full list: the records are added to items and the adapter
            // is refreshed.
            if(TRCode.equals("FLOW_EMPL_R001"))
            {
                TX_FLOW_EMPL_R001_RES res = new TX_FLOW_EMPL_R001_RES(getActivity(), obj, TRCode);

                OrganizationItem.addEmplItems(res.getEmplRec(), items);
                adapter.setItems(items);

                // A next flag of "N" marks the last page, so further scrolling sends no more
                // requests.
                if(res.getNextYn().equals("N"))
                {
                    listPagination.setLoading(false);
                }else
                {
                    listPagination.setLoading(true);
                }

                // Advances the page number for the next request, then lets scrolling trigger
                // again.
                listPagination.nextPage();
                listPagination.setRefreshing(false);
            }else if(TRCode.equals("FLOW_GROUP_MEMBER_C001"))
            {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrSend(String TRCode)
    {
        try {
            if(TRCode.equals("FLOW_EMPL_R001"))
            {
                TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(getActivity(), TRCode);

                // Every request carries the user id and registration time saved in BizPref.
                req.setUserId(BizPref.Config.getUserId( getActivity()));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                // Asks for the page the list pagination currently points at.
                req.setPgNo(listPagination.getPageText());
                req.setPgPerCnt(listPagination.getPageSize());

                comTran.requestTranWithFlag(TRCode, req.getSendMessage(), true);
            }else
            if(TRCode.equals("FLOW_GROUP_MEMBER_C001"))
            {
                // Needs the host to be an AddOrganizationActivity; any other host makes the cast
                // below throw, and the exception is only printed.
                TX_FLOW_GROUP_MEMBER_C001_REQ req = new TX_FLOW_GROUP_MEMBER_C001_REQ(getActivity(), TRCode);

                req.setUserId(BizPref.Config.getUserId( getActivity()));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));

                JSONArray array = new JSONArray();

                // One record per employee ticked in the host (AddOrganizationAdapter keeps them in its
                // selectedItems), each pairing groupCd with that user's id. If none is ticked, an empty array is sent.
                for(OrganizationItem item: ((AddOrganizationActivity) getActivity()).selectedItems)
                {
                    JSONObject obj = new JSONObject();
                    obj.put("GROUP_CD", groupCd);
                    obj.put("RCVR_USER_ID", item.getUserId());

                    array.put(obj);
                }

                req.setMemberRec(array);
                comTran.requestTranWithFlag(TRCode, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_emple_tab, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        try
        {
            // Binding must come first, since setupViews and the listeners use the bound views.
            ButterKnife.bind(this, view);

            // The group to add to, as the host was opened with it; sent as each record's GROUP_CD.
            groupCd = getActivity().getIntent().getStringExtra("GRP_CD");

            adapter = new AddOrganizationAdapter(getActivity(), items);
            setupViews();

            // comTran has to exist before msgTrSend, which sends through it; replies return to
            // this fragment's msgTrRecv.
            comTran = new ComTran(getActivity(), this);
            msgTrSend("FLOW_EMPL_R001");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void requestSearch()
    {
        try
        {
            // Search replies go to this anonymous callback instead of the fragment's msgTrRecv, so
            // they fill searchItems and never touch the full list.
            searchComTran = new ComTran(getActivity(), new BizInterface()
            {
                @Override
                public void msgTrSend (String TRCode)
                {

                }

                @Override
                public void msgTrRecv (String TRCode, Object Msg)
                {
                    try
                    {
                        TX_FLOW_EMPL_R001_RES res = new TX_FLOW_EMPL_R001_RES(getActivity(), Msg, TRCode);

                        OrganizationItem.addEmplItems(res.getEmplRec(), searchItems);
                        searchAdapter.setItems(searchItems);

                        if(res.getNextYn().equals("N"))
                            searchPagination.setLoading(false);
                        else
                            searchPagination.setLoading(true);

                        // The empty view shows only when the search has returned no rows at all,
                        // counting every page received so far.
                        if(searchItems.size() == 0)
                            ll_EmptyView.setVisibility(View.VISIBLE);
                        else
                            ll_EmptyView.setVisibility(View.GONE);


                        searchPagination.nextPage();
                        searchPagination.setRefreshing(false);
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(getActivity(),"오류가 발생하였습니다", e);
                    }
                }

                @Override
                public void msgTrError (String TRCode)
                {

                }

                @Override
                public void msgTrCancel (String TRCode)
                {

                }
            });

            // Errors from this search connection do not show the ComTran error dialog.
            searchComTran.setShowErrorDialog(false);

            TX_FLOW_EMPL_R001_REQ searchMsg = new TX_FLOW_EMPL_R001_REQ(getActivity(), "FLOW_EMPL_R001");
            searchMsg.setUserId(BizPref.Config.getUserId( getActivity()));
            searchMsg.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
            searchMsg.setSrchWd(searchText);
            searchMsg.setPgNo(searchPagination.getPageText());
            searchMsg.setPgPerCnt(searchPagination.getPageSize());

            // Set here as well as in the scroll listener, so the first search page also blocks
            // scroll-triggered requests until its reply arrives.
            searchPagination.setRefreshing(true);

            // The flag is true only for the first page: page "1" passes true, and page "2" and
            // later pass false.
            searchComTran.requestTranWithFlag("FLOW_EMPL_R001", searchMsg.getSendMessage(), Integer.parseInt(searchPagination.getPageText()) <= 1);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(),"오류가 발생하였습니다", e);
        }
    }

}

/*
 * Shows a paged contact list with a search box that swaps in a second, separately paged result
 * list. Both lists request pages with the same transaction code. The main list goes through
 * contactTran, which is given this fragment as its callback, so its replies reach msgTrRecv; each
 * search goes through a new searchTran whose anonymous callback feeds the search adapter.
 * handleListResponse is shared by both paths: it fills the given item list and adapter and moves
 * the given Pagination forward. Scroll listeners ask for the next page when the last row is
 * visible, and typing is debounced through a Timer before a search runs on the UI thread.
 */
package com.brilalin.bizplay.collabo.contact;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ContactListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.otto.ContactProvider;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ContactListFragment extends Fragment implements BizInterface {

    private Activity activity;
    private View rootView;

    private ComTran contactTran;
    private ComTran searchTran;

    private EditText searchEditText;
    private ImageView searchIcon;
    private LinearLayout searchCloseLayout;

    private RecyclerView contactListView;
    private LinearLayout emptyContactView;

    private RecyclerView searchContactListView;
    private LinearLayout searchEmptyView;

    private LinearLayout searchProgressBar;

    private ImageView scrollToTopButton;

    private ContactListAdapter contactAdapter;
    private ContactListAdapter searchAdapter;

    /**
     * Each list keeps its own Pagination, so paging through search results never moves the main
     * list's page number, and the reverse holds too.
     */
    private Pagination contactPagination = new Pagination("100");
    private Pagination searchPagination = new Pagination("100");

    /**
     * These lists build up the loaded rows across pages; the scroll listeners read their size to
     * skip paging while a list is still empty.
     */
    private ArrayList<CnplListItem> contactItems = new ArrayList<>();
    private ArrayList<CnplListItem> searchItems = new ArrayList<>();

    /**
     * The pending debounce task is kept so the next keystroke, or an emptied box, can cancel it
     * before it fires.
     */
    private TimerTask searchTimerTask = null;
    private Timer searchTimer = null;

    /**
     * Cursor for the main list: it starts empty for the first page, and then each main-list
     * response overwrites it.
     */
    private String nextKey = "";
    /**
     * Latest text seen by the watcher; both the debounced search and later search pages read it
     * from here.
     */
    private String searchWord = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.contact_list_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The bus registration made in onViewCreated is dropped here, and the timer is cancelled
        // so no queued search runs after the fragment is gone.
        ContactProvider.getBus().unregister(this);
        if(searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ContactProvider.getBus().register(this);

        activity = getActivity();

        // Passing this fragment as the callback sends main-list replies to msgTrRecv below.
        contactTran = new ComTran(activity, this);

        searchIcon = rootView.findViewById(R.id.iv_Search);
        searchEditText = rootView.findViewById(R.id.et_SearchText);
        searchCloseLayout = rootView.findViewById(R.id.ll_SearchClose);

        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires SearchTextWatcher with an empty word, which switches
                // the screen back to the main contact list.
                searchEditText.setText("");
                v.setVisibility(View.GONE);
            }
        });

        contactListView = rootView.findViewById(R.id.rv_ContactList);
        emptyContactView = rootView.findViewById(R.id.ll_EmptyContactView);

        contactAdapter = new ContactListAdapter(activity);
        contactAdapter.setEmptyView(emptyContactView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);

        contactListView.setHasFixedSize(true);
        contactListView.setLayoutManager(linearLayoutManager);
        contactListView.setAdapter(contactAdapter);
        contactListView.addOnScrollListener(contactScrollListener);

        searchContactListView = rootView.findViewById(R.id.rv_SearchContactList);
        searchEmptyView = rootView.findViewById(R.id.ll_SearchEmptyView);

        searchAdapter = new ContactListAdapter(activity);
        searchAdapter.setEmptyView(searchEmptyView);

        LinearLayoutManager searchLinearLayoutManager = new LinearLayoutManager(activity);

        searchContactListView.setHasFixedSize(true);
        searchContactListView.setLayoutManager(searchLinearLayoutManager);
        searchContactListView.setAdapter(searchAdapter);
        searchContactListView.addOnScrollListener(searchScrollListener);

        searchProgressBar = rootView.findViewById(R.id.ll_SearchProgressBar);

        scrollToTopButton = rootView.findViewById(R.id.iv_ScrollToTop);

        scrollToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });

        // The progress bar is shown before the first main-list page is requested, and msgTrRecv
        // hides it when that reply is handled.
        searchProgressBar.setVisibility(View.VISIBLE);
        msgTrSend("COLABO2_CHAT_CNPL_R001");
    }

    public void resetSearchList() {

        // searchTran is null until the first search, so there is nothing to cancel before then.
        if(searchTran != null) {
            searchTran.cancelRequest("COLABO2_CHAT_CNPL_R001");
        }

        // The page number and the rows are reset together, so a new search word starts again from
        // the first page with an empty list.
        searchPagination.initialize();
        searchItems.clear();
    }

    public void scrollToTop() {

        // Only one list is visible at a time, so the visible list is the one scrolled; when the
        // contact list is hidden, the search list is used.
        RecyclerView listView = contactListView.getVisibility() == View.VISIBLE ? contactListView : searchContactListView;
        listView.scrollToPosition(0);
    }

    public void requestContacts(String share) {

        try {

            // A new ComTran with its own callback is made for each search request, so search
            // replies fill searchAdapter and searchItems instead of the main list.
            searchTran = new ComTran(activity, new BizInterface() {
                @Override
                public void msgTrSend(String trCode) {

                }

                @Override
                public void msgTrRecv(String trCode, Object o) {

                    handleListResponse(trCode, o, searchAdapter, searchItems, searchPagination);
                    searchProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void msgTrCancel(String trCode) {
                    searchProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void msgTrError(String trCode) {
                    searchProgressBar.setVisibility(View.GONE);
                }
            });

            TX_COLABO2_CHAT_CNPL_R001_REQ tx = new TX_COLABO2_CHAT_CNPL_R001_REQ(activity, "COLABO2_CHAT_CNPL_R001");
            tx.setUserId(BizPref.Config.getUserId(activity));
            tx.setRegistrationDttm(BizPref.Config.getRegisterDateTime(activity));
            // Search requests always send an empty last date-time and page only by page number,
            // unlike the main list, which also sends nextKey.
            tx.setLastRegistrationDttm("");
            tx.setPageNo(searchPagination.getPageText());
            tx.setPagePerCnt(searchPagination.getPageSize());
            tx.setSearchWord(share);

            searchTran.requestTranWithFlag("COLABO2_CHAT_CNPL_R001", tx.getSendMessage(), Boolean.FALSE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrSend(String trCode) {

        try {

            // Only this transaction code builds a request; any other code does nothing.
            if (trCode.equals("COLABO2_CHAT_CNPL_R001")) {

                TX_COLABO2_CHAT_CNPL_R001_REQ tx = new TX_COLABO2_CHAT_CNPL_R001_REQ(activity, "COLABO2_CHAT_CNPL_R001");
                tx.setUserId(BizPref.Config.getUserId(activity));
                tx.setRegistrationDttm(BizPref.Config.getRegisterDateTime(activity));
                tx.setPageNo(contactPagination.getPageText());
                tx.setPagePerCnt(contactPagination.getPageSize());
                tx.setSearchWord("");
                tx.setFlowUserYn("");
                // Sends the cursor from the previous main-list reply; it is empty on the first
                // request.
                tx.setLastRegistrationDttm(nextKey);

                contactTran.requestTranWithFlag(trCode, tx.getSendMessage(), Boolean.FALSE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object o) {

        try {

            if (trCode.equals("COLABO2_CHAT_CNPL_R001")) {

                // Main-list replies always pass the contact adapter, list and pagination, so
                // handleListResponse also updates nextKey on this path.
                handleListResponse(trCode, o, contactAdapter, contactItems, contactPagination);
                searchProgressBar.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrCancel(String trCode) {

    }

    @Override
    public void msgTrError(String trCode) {

    }

    /**
     * Turns one page reply into rows and updates paging state for whichever list's adapter, items
     * and pagination are passed in.
     */
    private void handleListResponse(@NonNull String trCode, Object o, ContactListAdapter adapter, ArrayList<CnplListItem> list, Pagination pagination) {

        try {

            TX_COLABO2_CHAT_CNPL_R001_RES tx = new TX_COLABO2_CHAT_CNPL_R001_RES(activity, o, trCode);
            // Contact list responses store their last date-time here, and the next contact page
            // request sends it as the last registration date-time.
            if(pagination == contactPagination)
                nextKey = tx.getLastDttm();

            // The reply's rows are built into the shared list passed in, and that whole list is
            // then handed to the adapter.
            CnplListItem.loadCnplListWithHeaders(activity, tx.getCnplList(), list);
            adapter.setItems(list);

            // "Y" means more pages remain: the page number moves on and loading is set true, which
            // the scroll listeners read as permission to fetch again. Any other value sets loading
            // false, and that stops further requests.
            if("Y".equals(tx.getNextYn())) {
                pagination.nextPage();
                pagination.setLoading(true);
            }
            else {
                pagination.setLoading(false);
            }

            // Clearing refreshing lets the next scroll to the end send a new request; until then a
            // repeat scroll is ignored.
            pagination.setRefreshing(false);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public RecyclerView.OnScrollListener contactScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            // The child count is the number of rows laid out on screen, and the first position is
            // the adapter index of the topmost visible row.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // The button shows once the first row has scrolled off. At the top the position is 0,
            // and with no rows it is RecyclerView.NO_POSITION (-1), so both cases hide the button.
            scrollToTopButton.setVisibility(firstItemPosition > 0 ? View.VISIBLE : View.GONE);

            if(contactItems.size() == 0)
                return;

            // End of list check: with 100 items, first visible position 92 and 8 rows on screen,
            // 92 + 8 = 100, so the next page may be requested.
            if ((visibleItemCount + firstItemPosition) == totalItemCount) {

                // Refreshing marks a request that is still in flight, so repeated scroll events
                // during one request send only one request.
                if(contactPagination.getRefreshing())
                    return;

                if(contactPagination.getLoading()) {

                    contactPagination.setRefreshing(true);
                    msgTrSend("COLABO2_CHAT_CNPL_R001");
                }
            }
        }
    };

    public RecyclerView.OnScrollListener searchScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            // Same end-of-list paging as the contact listener, but it uses the search list's items
            // and pagination and re-requests with the current searchWord.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            scrollToTopButton.setVisibility(firstItemPosition > 0 ? View.VISIBLE : View.GONE);

            if(searchItems.size() == 0)
                return;

            if ((visibleItemCount + firstItemPosition) == totalItemCount) {

                if(searchPagination.getRefreshing())
                    return;

                if(searchPagination.getLoading()) {

                    searchPagination.setRefreshing(true);
                    requestContacts(searchWord);
                }
            }
        }
    };

    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Called on every edit. An empty box restores the main list, and any other text shows
            // the search list and restarts the debounce.
            searchWord = s.toString();

            if (TextUtils.isEmpty(searchWord)) {

                PrintLog.printSingleLog("sds", "if s >> " + s.toString() + " // searchWord >> " + searchWord);
                contactListView.setVisibility(View.VISIBLE);
                searchContactListView.setVisibility(View.GONE);
                searchEmptyView.setVisibility(View.GONE);
                searchCloseLayout.setVisibility(View.GONE);

                // Pending search rows are dropped and any scheduled search is cancelled, so an old
                // word cannot reopen the search list after the box is cleared.
                searchItems.clear();

                if(searchTimerTask != null)
                    searchTimerTask.cancel();
            }
            else {

                PrintLog.printSingleLog("sds", "else s >> " + s.toString() + " // searchWord >> " + searchWord);
                contactListView.setVisibility(View.GONE);
                searchContactListView.setVisibility(View.VISIBLE);
                searchEmptyView.setVisibility(View.GONE);
                searchCloseLayout.setVisibility(View.VISIBLE);

                // Each keystroke cancels the previous task, so only the last text typed within the
                // delay reaches the server.
                if(searchTimerTask != null)
                    searchTimerTask.cancel();

                // Search runs only after typing has paused for 500 ms
                searchTimerTask = new TimerTask() {

                    @Override
                    public void run() {

                        try {

                            // TimerTask runs on the Timer's background thread, and views may only
                            // be changed on the UI thread, so the work is posted there.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    PrintLog.printSingleLog("sds", "ui thread s >> " + s.toString() + " // searchWord >> " + searchWord);

                                    searchProgressBar.setVisibility(View.VISIBLE);
                                    // The old search is cleared before the new request so the new
                                    // word's first page does not mix with earlier results.
                                    resetSearchList();
                                    requestContacts(searchWord);
                                }
                            });
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // One Timer is created lazily and reused for every debounce task. onDestroy
                // cancels it and sets it back to null.
                if(searchTimer == null)
                    searchTimer = new Timer();
                searchTimer.schedule(searchTimerTask, 500);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

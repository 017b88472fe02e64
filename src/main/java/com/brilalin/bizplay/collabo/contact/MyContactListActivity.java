/*
 * Shows a paged list of the user's contacts and a second, separately paged list of search matches,
 * switching between them as the search box fills or empties. Both lists come from the same
 * "b2bccstm26" request. The activity is itself the callback for the full list: msgTrSend builds
 * the request and msgTrRecv parses the reply into applyAllContactsResult. Each search instead
 * builds its own ComTran, whose anonymous callback calls applySearchResult. Each list keeps its
 * own Pagination, participant list and adapter. A scroll listener asks for the next page when the
 * last row shows, and the refreshing flag stops requests from overlapping. The cursor and total
 * count from full-list replies are reused by search requests and by the title.
 */
package com.brilalin.bizplay.collabo.contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.MyContactListAdapter;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.ui.listener.KeyboardVisibilityEvent;
import com.brilalin.bizplay.collabo.comm.ui.listener.KeyboardVisibilityEventListener;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm26_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm26_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm26_RES_REC;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.ui.CustomEditText;
import com.brilalin.sws.comm.util.BizException;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MyContactListActivity extends BaseActivity implements BizInterface {
    /**
     * pagingCursor starts as "" and is replaced by each full-list reply's NewDttm. Both full-list
     * and search requests send it, but only full-list replies update it. totalCount holds the
     * full-list total as text ("0" until the first reply) so the title can be restored when the
     * search box is cleared.
     */
    private String pagingCursor,
            totalCount;
    /**
     * allContactTran is created once in onCreate with this activity as its callback. searchTran is
     * replaced on every search request and kept so the next reset can cancel the request still
     * running.
     */
    private ComTran allContactTran,
            searchTran;
    private ListView allContactListView,
            searchListView;
    private CustomEditText searchWordEdit;
    private MyContactListAdapter allContactAdapter,
            searchContactAdapter;
    /**
     * These initial instances are replaced by initAllContactList and initSearchContactList, which
     * build them with pageSize as the page length.
     */
    private Pagination allPagination = new Pagination(),
            searchPagination = new Pagination();

    /**
     * Rows asked for per page, and also the divisor that turns the server's total count into a
     * page count.
     */
    private final int
            pageSize = 100;

    /**
     * Each adapter is built over one of these lists, so rows appended here show up after the
     * adapter is told to refresh. Both lists are replaced, not cleared, on reset.
     */
    private List<Participant> allParticipants = new ArrayList<>(),
                                            searchParticipants = new ArrayList<>();

    /**
     * Reacts to every edit of the search box. Any non-empty text starts a fresh search from the
     * first page, and empty text goes back to the full list.
     */
    class SearchWordTextChanged implements TextWatcher {
        private Activity activity;

        public SearchWordTextChanged(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text hides the search pane and restores the full-list title. For example, with
            // totalCount "42" the title becomes the screen title plus " (42", then the
            // contact_count_nm string, then ")".
            if (TextUtils.isEmpty(s)) {
                findViewById(R.id.rl_MySearchContactList).setVisibility(View.GONE);
                findViewById(R.id.rl_MyAllContactList).setVisibility(View.VISIBLE);
                getTitleBar().setTitle(
                        String.format(
                                getString(R.string.activity_title_mycontact) + " (" + totalCount + "%s)",
                                getString(R.string.contact_count_nm)));
            } else {
                findViewById(R.id.rl_MySearchContactList).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_MyAllContactList).setVisibility(View.GONE);
                // Each keystroke resets the search state before asking, which also cancels the
                // previous word's request still running. Pages of an older word therefore can't be
                // appended to the new results.
                try {
                    initSearchContactList();
                    requestSearchContacts(activity, s.toString());
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog( activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Fetches the next page of whichever list is scrolled, once its last row is on screen. One
     * instance type serves both lists and tells them apart by view id.
     */
    class ContactListViewScrollListener implements AbsListView.OnScrollListener {
        private Activity activity;

        public ContactListViewScrollListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                if (view.getId() == allContactListView.getId()) {
                    // An empty list still reports first + visible == total (all zero) during
                    // layout, so this return keeps an empty list from firing a request on its own.
                    if (allParticipants.size() == 0) {
                        return;
                    }

                    // True only when the last adapter row is visible.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        // A page request is already in flight. Its reply or failure clears the
                        // flag, and until then repeated scroll events are ignored.
                        if (allPagination.getRefreshing()) {
                            return;
                        }

                        // As used here, loading is true only while the last reply said more pages
                        // remain. Refreshing is set before sending so the next scroll event
                        // returns early.
                        if(allPagination.getLoading()) {
                            allPagination.setRefreshing(true);
                            msgTrSend("b2bccstm26");
                        }
                    }
                } else if (view.getId() == searchListView.getId()) {
                    if (searchParticipants.size() == 0) {
                        return;
                    }

                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        if (searchPagination.getRefreshing()) {
                            return;
                        }

                        // The next search page reuses whatever is in the box now, which is the
                        // word that built the current results, since any edit resets the search
                        // state.
                        if(searchPagination.getLoading()) {
                            searchPagination.setRefreshing(true);

                            requestSearchContacts(activity, searchWordEdit.getText().toString());
                        }
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one search page for searchWord. Each call builds a new ComTran with its own callback
     * instead of using the activity's, so search replies go to applySearchResult and never touch
     * the full list. The error dialog is turned off, so on failure only the progress bar is
     * hidden. The request carries the same user and channel settings as msgTrSend, plus the search
     * word and searchPagination's page.
     */
    private void requestSearchContacts(final Activity activity, String searchWord) throws BizException {
        searchTran = new ComTran( activity, new BizInterface() {
            @Override
            public void msgTrSend(String trName) {
            }

            @Override
            public void msgTrError(String trName) {
                hideSearchProgress();
            }

            @Override
            public void msgTrCancel(String trName) {
            }

            @Override
            public void msgTrRecv(String trName, Object o) {
                TX_b2bccstm26_RES txRes = null;

                try {
                    txRes = new TX_b2bccstm26_RES(activity, o, "b2bccstm26");

                    // The result is applied before the progress bar is hidden. If parsing throws,
                    // the error dialog is shown and the bar stays visible.
                    applySearchResult(txRes);

                    hideSearchProgress();
                } catch ( Exception e ) {
                    ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
            }
        });
        // Turned off here; in its place msgTrError above hides the progress bar.
        searchTran.setShowErrorDialog(false);
        findViewById(R.id.searchProgressBar).setVisibility(View.VISIBLE);

        TX_b2bccstm26_REQ txReq = new TX_b2bccstm26_REQ(activity, "b2bccstm26");

        txReq.setPtlId(BizPref.Config.getChannelId(activity));
        txReq.setPtlIdValue(BizPref.Config.getPtlId(activity));
        txReq.setUseInttId(BizPref.Config.getUseInttId(activity));
        txReq.setUserId(BizPref.Config.getUserId(activity));
        // Sends the cursor last received from the full list, because search replies never update
        // pagingCursor.
        txReq.setNewDttm(pagingCursor);
        txReq.setPageNo(searchPagination.getPageText());
        txReq.setPagePerCnt(searchPagination.getPageSize());
        txReq.setSrchWord(searchWord);

        searchTran.requestLongService(
                "https://gateway.example/gw/ApiGate",
                "b2bccstm26",
                txReq.getSendMessage(),
                false);
    }

    private void setupTitleBar() {
        getTitleBar().setBackButtonVisible(true);
        getTitleBar().setTitle(getString(R.string.activity_title_mycontact));
    }

    /**
     * Gives the full list a new Pagination, an empty list and an adapter bound to that list. The
     * adapter is set on the view at once, so the reply's getAdapter() == null branch normally
     * isn't taken.
     */
    private void initAllContactList() {
        allPagination = new Pagination(String.valueOf(pageSize));
        allParticipants = new ArrayList<>();

        allContactAdapter = new MyContactListAdapter(this, allParticipants);
        allContactListView.setAdapter(allContactAdapter);
    }

    /**
     * Cancels any search still running, then gives the search pane new paging and list state.
     * onCreate calls it once when searchTran is still null, so the cancel is skipped the first
     * time.
     */
    private void initSearchContactList() {
        if (searchTran != null) {
            searchTran.cancelRequest("b2bccstm26");
        }
        searchPagination = new Pagination(String.valueOf(pageSize));
        searchParticipants = new ArrayList<>();

        searchContactAdapter = new MyContactListAdapter(this, searchParticipants);
        searchListView.setAdapter(searchContactAdapter);
    }

    private void hideSearchProgress() {
        findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
    }

    /**
     * Parses one full-list reply. It updates the title with the server total, appends every record
     * to allParticipants and refreshes the adapter. It then sets whether another page may be
     * requested and clears the refreshing flag. Rows are appended, never cleared, so each page
     * adds to the previous ones.
     */
    private void applyAllContactsResult(TX_b2bccstm26_RES txRes) {
        Participant participant = null;
        TX_b2bccstm26_RES_REC txRec = null;
        double totalPages = 0;
        try {
            totalCount = txRes.getTotlRsltCnt();
            getTitleBar().setTitle(
                    String.format(
                            getString(R.string.activity_title_mycontact) + " (" + totalCount + "%s)",
                            getString(R.string.contact_count_nm)));

            txRec = txRes.getRec();
            // The record cursor is rewound before walking it, so every row in this reply is read
            // from the start until isEOR.
            txRec.moveFirst();

            while (!txRec.isEOR()) {
                participant = new Participant();
                participant.setUserId(txRec.getUserId());
                participant.setUserName(txRec.getUserName());
                participant.setProfileImage(txRec.getProfileImage());
                participant.setPhoneNumber(txRec.getPhoneNumber());
                participant.setJobTitle(txRec.getJobTitle());
                participant.setEmail(txRec.getEmail());
                participant.setUseInttId(txRec.getUseInttId());
                participant.setCompanyName(txRec.getCompanyName());
                participant.setDepartment(txRec.getDepartment());
                participant.setOfficePhone(txRec.getOfficePhone());
                participant.setEmployeeNumber(txRec.getEmployeeNumber());
                participant.setDepartmentCode(txRec.getDepartmentCode());
                // Only the exact strings "Y" (favourite) and "0" (active) count as true. Any other
                // value, including null, gives false.
                participant.setFavorite("Y".equals(txRec.getFavoriteYn()));
                participant.setActive("0".equals(txRec.getStatusCode()));
                participant.setChecked(false);

                allParticipants.add(participant);

                txRec.moveNext();
            }

            // Both branches pass the same allParticipants list. setParticipants is the path
            // normally taken after initAllContactList.
            if (allContactListView.getAdapter() == null) {
                allContactListView.setAdapter(allContactAdapter);
            } else {
                allContactAdapter.setParticipants(allParticipants);
            }

            allContactListView.setEmptyView(findViewById(R.id.ll_EmptyView));

            // Page count is the total divided by pageSize, rounded up. For example, a total of
            // "250" gives ceil(2.5) = 3. A total that isn't a number throws, and the catch below
            // shows the error dialog.
            totalPages = (int) Math.ceil((double) Double.parseDouble(txRes.getTotlRsltCnt()) / pageSize);

            // While the page counter is still below the page count, it is advanced and loading is
            // left on, so the next scroll to the bottom asks for that page. Once the counter
            // reaches the count, loading stays off and scrolling stops fetching.
            if (totalPages > allPagination.getPage()) {
                allPagination.nextPage();
                allPagination.setLoading(true);
            } else {
                allPagination.setLoading(false);
            }

            allPagination.setRefreshing(false);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * The search counterpart of applyAllContactsResult. It appends matches to searchParticipants,
     * puts the match total in the title and keeps searchPagination in step the same way.
     */
    private void applySearchResult(TX_b2bccstm26_RES txRes) {
        Participant participant = null;
        TX_b2bccstm26_RES_REC txRec = null;
        double totalPages = 0;

        try {
            // A reply that arrives after the box was cleared is thrown away. Only the full-list
            // title is restored, so stale matches never fill the hidden search pane.
            if (TextUtils.isEmpty(searchWordEdit.getText())) {
                getTitleBar().setTitle(
                        String.format(
                                getString(R.string.activity_title_mycontact) + " (" + totalCount + "%s)",
                                getString(R.string.contact_count_nm)));
                return;
            } else {
                getTitleBar().setTitle(
                        String.format(
                                getString(R.string.activity_title_mycontact) + " (" + txRes.getTotlRsltCnt() + "%s)",
                                getString(R.string.contact_count_nm)));
            }

            txRec = txRes.getRec();
            txRec.moveFirst();

            while (!txRec.isEOR()) {
                participant = new Participant();
                participant.setUserId(txRec.getUserId());
                participant.setUserName(txRec.getUserName());
                participant.setProfileImage(txRec.getProfileImage());
                participant.setPhoneNumber(txRec.getPhoneNumber());
                participant.setJobTitle(txRec.getJobTitle());
                participant.setEmail(txRec.getEmail());
                participant.setUseInttId(txRec.getUseInttId());
                participant.setCompanyName(txRec.getCompanyName());
                participant.setDepartment(txRec.getDepartment());
                participant.setOfficePhone(txRec.getOfficePhone());
                participant.setEmployeeNumber(txRec.getEmployeeNumber());
                participant.setDepartmentCode(txRec.getDepartmentCode());
                participant.setFavorite("Y".equals(txRec.getFavoriteYn()));
                participant.setActive("0".equals(txRec.getStatusCode()));
                participant.setChecked(false);

                searchParticipants.add(participant);

                txRec.moveNext();
            }

            if (searchListView.getAdapter() == null) {
                searchListView.setAdapter(searchContactAdapter);
            } else {
                searchContactAdapter.setParticipants(searchParticipants);
            }

            searchListView.setEmptyView(findViewById(R.id.ll_SearchEmptyView));

            // Same rounding as the full list. For example, 101 matches give 2 pages.
            totalPages = (int) Math.ceil((double) Double.parseDouble(txRes.getTotlRsltCnt()) / pageSize);

            if (totalPages > searchPagination.getPage()) {
                searchPagination.nextPage();
                searchPagination.setLoading(true);
            } else {
                searchPagination.setLoading(false);
            }

            searchPagination.setRefreshing(false);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Passing 0 and 0 turns off the exit animation when the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Requests the next full-list page. onCreate calls it for the first page, and the scroll
     * listener calls it for later ones. Only "b2bccstm26" is handled; any other name does nothing.
     */
    @Override
    public void msgTrSend(String trName) {
        try {
            if ( trName.equals("b2bccstm26") ) {
                TX_b2bccstm26_REQ txReq = new TX_b2bccstm26_REQ(this, trName);

                txReq.setPtlId(BizPref.Config.getChannelId(this));
                txReq.setPtlIdValue(BizPref.Config.getPtlId(this));
                txReq.setUseInttId(BizPref.Config.getUseInttId(this));
                txReq.setUserId(BizPref.Config.getUserId(this));
                txReq.setNewDttm(pagingCursor);
                // Page number and size come from allPagination, which applyAllContactsResult
                // advances after each reply.
                txReq.setPageNo(allPagination.getPageText());
                txReq.setPagePerCnt(allPagination.getPageSize());


                // Goes through allContactTran, so the reply, cancel or error comes back to this
                // activity's msgTr methods. The final argument differs from the one the search
                // request passes.
                allContactTran.requestLongService(
                        "https://gateway.example/gw/ApiGate",
                        trName,
                        txReq.getSendMessage(),
                        true);
            }
        } catch ( Exception e ) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Receives full-list replies only; search replies go to their own callback. The new cursor is
     * stored before the rows are applied, so the next request of either kind sends it.
     */
    @Override
    public void msgTrRecv(String trName, Object o) {
        TX_b2bccstm26_RES txRes = null;

        try {
            if (trName.equals("b2bccstm26")) {
                txRes = new TX_b2bccstm26_RES(this, o, trName);

                pagingCursor = txRes.getNewDttm();

                applyAllContactsResult(txRes);
            }
        } catch ( Exception e ) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Clears the refreshing flag for any name, so a cancelled page can be asked for again on the
     * next scroll.
     */
    @Override
    public void msgTrCancel(String trName) {
        allPagination.setRefreshing(false);
    }

    /**
     * Clearing the flag lets a failed page be retried by scrolling to the bottom again.
     */
    @Override
    public void msgTrError(String trName) {
        if ("b2bccstm26".equals(trName)) {
            allPagination.setRefreshing(false);
        }
    }

    /**
     * Builds the screen and starts the first full-list request. The views must be looked up before
     * the listeners that use them are attached. Both lists must be reset before msgTrSend, so that
     * allPagination has its page size and both adapters exist when replies arrive. Any failure
     * during setup shows the error dialog and leaves the screen partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            allContactTran = new ComTran(this, this);

            // Set before the first request, which sends the cursor, and before the title can show
            // the count.
            pagingCursor = "";
            totalCount = "0";

            setContentView(R.layout.my_contact_list_activity);
            setupTitleBar();

            allContactListView = (ListView) findViewById(R.id.lv_participant);
            searchListView = (ListView) findViewById(R.id.lv_searchList);
            searchWordEdit = (CustomEditText) findViewById(R.id.et_SearchWord);

            // 포커스 설정
            searchWordEdit.clearFocus();

            allContactListView.setOnScrollListener(new ContactListViewScrollListener(this));

            allContactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GAUtils.logEvent(MyContactListActivity.this, GAEventsConstants.CONTACT.listItemClickEvent);

                    // The position is used directly as an index into allParticipants, the same
                    // list the adapter was built on. Tapping a row opens a name-card popup filled
                    // from that participant, anchored on the tapped row.
                    Participant participant = allParticipants.get(position);

                    Extra_NameCard extra = new Extra_NameCard(MyContactListActivity.this);
                    extra.param.setUserId(participant.getUserId());
                    extra.param.setUseInttId(participant.getUseInttId());
                    extra.param.setProfileImage(participant.getProfileImage());
                    NameCardDefaultValue defaultValue = new NameCardDefaultValue();
                    defaultValue.name = participant.getUserName();
                    defaultValue.company = participant.getCompanyName();
                    defaultValue.phone = participant.getPhoneNumber();
                    defaultValue.email = participant.getEmail();

                    ParticipantNameCardPopup popup = new ParticipantNameCardPopup(MyContactListActivity.this, extra);
                    popup.setDefaultValue(defaultValue);
                    popup.show(view);
                }
            });

            searchListView.setOnScrollListener(new ContactListViewScrollListener(this));

            searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Indexes searchParticipants, the list behind the search adapter, so taps map
                    // to the match that was shown.
                    Participant participant = searchParticipants.get(position);

                    Extra_NameCard extra = new Extra_NameCard(MyContactListActivity.this);
                    extra.param.setUserId(participant.getUserId());
                    extra.param.setUseInttId(participant.getUseInttId());
                    extra.param.setProfileImage(participant.getProfileImage());
                    NameCardDefaultValue defaultValue = new NameCardDefaultValue();
                    defaultValue.name = participant.getUserName();
                    defaultValue.company = participant.getCompanyName();
                    defaultValue.phone = participant.getPhoneNumber();
                    defaultValue.email = participant.getEmail();

                    ParticipantNameCardPopup popup = new ParticipantNameCardPopup(MyContactListActivity.this, extra);
                    popup.setDefaultValue(defaultValue);
                    popup.show(view);
                }
            });

            searchWordEdit.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
                @Override
                public void onClick(DrawablePosition target) {
                    // Only the right-hand drawable acts. Clearing the text runs the watcher's
                    // empty branch, which brings back the full list.
                    switch (target) {
                        case RIGHT:
                            searchWordEdit.setText("");
                            break;
                    }
                }
            });

            findViewById(R.id.iv_ScrollToTop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListView listView = null;

                    // Picks the list that is visible: an empty search box means the full list is
                    // showing.
                    listView = TextUtils.isEmpty(searchWordEdit.getText()) ? allContactListView : searchListView;

                    listView.smoothScrollToPosition(0, 0);
                    GAUtils.logEvent(MyContactListActivity.this, "COMM_scroll_to_top");
                }
            });

            // Attached after the initial setup, so setting up the views doesn't trigger a search.
            searchWordEdit.addTextChangedListener(new SearchWordTextChanged(this));

            // Both resets come before the first request. The search reset also creates the search
            // adapter the watcher needs.
            initAllContactList();
            initSearchContactList();
            msgTrSend("b2bccstm26");

            KeyboardVisibilityEvent.addVisibilityListener(this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    // The bottom menu bar is hidden while the keyboard is open and shown again
                    // when it closes.
                    if (isOpen) {
                        findViewById(R.id.bottomMenuBar).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.bottomMenuBar).setVisibility(View.VISIBLE);
                    }
                }
            });

            setBadgeCountChangedListener(new BadgeCountChangedListener() {
                @Override
                public void onBadgeCountChanged(String cnplNewIcon, String chattingCount, String notiCount, boolean updateBottomMenu) {
                    // Skips the update when the layout has no bottom menu bar, since the badge
                    // views are only used alongside it.
                    if (null == findViewById(R.id.bottomMenuBar)) {
                        return;
                    }

                    UIUtils.setNewIcon((TextView) findViewById(R.id.tv_CnplNewIcon), cnplNewIcon);
                    UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_ChattingBadgeCount), chattingCount);
                    UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_NotiBadgeCount), notiCount);
                }
            });

            GAUtils.logUnusedEvent(MyContactListActivity.this, GAEventsConstants.CONTACT.screenName);
        } catch(Exception e) {
            ErrorUtils.showErrorDialog( this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_contact_option_menu, menu);

        // Every inflated item gets the same listener, so any item opens the same external page
        // through ACTION_VIEW and reports the click as handled.
        for (int order = 0; order < menu.size(); order++) {
            menu.getItem(order).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override

                public boolean onMenuItemClick(MenuItem item) {
                    Intent i = new Intent( Intent.ACTION_VIEW , Uri.parse("https://www.facebook.com/example"));
                    startActivity(i);

                    return true;
                }
            });
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // instanceof is false for null, so the cast below only runs when the bar exists and is a
        // BottomMenuBar. Badges are refreshed each time the screen returns to the foreground.
        if (findViewById(R.id.bottomMenuBar) != null && findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar) {
            BottomMenuBar bottomMenuBar = (BottomMenuBar) findViewById(R.id.bottomMenuBar);
            bottomMenuBar.refreshBadges();
        }
    }
}

/*
 * Shows a division tree and a division search list, both filled from server transactions. On view
 * creation it requests the root divisions with FLOW_DVSN_R001. buildDvsnList turns each response
 * into Participant rows, splices them into flatList (every loaded row, in tree order) and caches
 * them per parent code in groupParticipants; updateDvsnList then inserts them into dvsnList, which
 * profileAdapter displays. A later loadDvsnList call for a cached code is answered from flatList
 * by collectGroupMembers without a request. Typing in the search bar schedules a search one second
 * later on a shared Timer, and FLOW_DVSN_R002 pages are appended as the list scrolls; responses
 * tied to a replaced Pagination are dropped.
 */
package com.brilalin.bizplay.collabo.enage.tab;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.adapter.DvsnProfileAdapter;
import com.brilalin.bizplay.collabo.participant.adapter.DvsnSearchAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES_DVSN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R002_RES_DVSN_REC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class OrganizationTabFragment extends Fragment {

    @BindView(R.id.rl_DvsnSearchList)
    RelativeLayout rlDvsnSearchList;
    @BindView(R.id.et_SearchBar)
    EditText etSearchBar;
    @BindView(R.id.ll_SearchClose)
    LinearLayout llSearchClose;
    @BindView(R.id.lv_DvsnSearchListView)
    ListView lvDvsnSearchListView;

    @BindView(R.id.rl_DvsnList)
    RelativeLayout rlDvsnList;
    @BindView(R.id.ll_EmptyView)
    LinearLayout llEmptyView;
    @BindView(R.id.lv_DvsnListView)
    ListView lvDvsnListView;
    @BindView(R.id.ll_SearchEmptyView)
    LinearLayout llSearchEmptyView;
    @BindView(R.id.tv_SearchEmptyMessage)
    TextView tvSearchEmptyMessage;

    @BindView(R.id.btn_InviteDvsn)
    Button btnInviteDvsn;

    /**
     * Created on the first non-empty search and cancelled in onDestroy; a single timer thread runs
     * every scheduled search task.
     */
    private Timer searchTimer = null;
    /**
     * The latest scheduled search; it is cancelled on every text change, so only text left
     * unchanged for one second triggers a request.
     */
    private TimerTask searchTask = null;

    private DvsnProfileAdapter profileAdapter = null;
    /**
     * Rows currently shown in the tree list; it is mutated in place and handed to profileAdapter
     * again after each change.
     */
    private ArrayList<Participant> dvsnList = new ArrayList<Participant>();
    /**
     * Every loaded row in tree order, collapsed descendants included; collectGroupMembers walks it
     * by level to find a row's descendants.
     */
    private ArrayList<Participant> flatList= new ArrayList<Participant>();

    private DvsnSearchAdapter searchAdapter = null;
    /**
     * Accumulates rows across search pages; the same list instance is shared with searchAdapter.
     */
    private ArrayList<Participant> searchResults = new ArrayList<Participant>();
    /**
     * Search rows are marked selected when indexOf finds them here, which compares with
     * Participant.equals.
     */
    private ArrayList<Participant> selectedList = new ArrayList<Participant>();
    /**
     * Maps a parent division code, or the synthetic EmployeeGroup/ContactGroup code, to the
     * children from its first response; a key present means that code can be expanded locally.
     */
    private HashMap<String,ArrayList<Participant>> groupParticipants = new HashMap<String,ArrayList<Participant>>();

    /**
     * Replaced on every reset; requestSearchPage compares instances to discard responses that
     * belong to an earlier search.
     */
    private Pagination pagination;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only bound later, in onViewCreated, once this root exists.
        View viewRoot = inflater.inflate(R.layout.fragment_organization_tab, container, false);

        return viewRoot;
    }

    @Override
    public void onDestroy() {
        // Timer.cancel discards every pending task and ends the timer thread, so no search fires
        // after the fragment is destroyed.
        if(searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    @OnTextChanged({R.id.et_SearchBar})
    public void changedSearchText(Editable s) {
        String searchWord = s.toString();

        // Empty text returns to the tree view, shows dvsnList again and drops any pending search.
        if(TextUtils.isEmpty(searchWord)) {
            rlDvsnSearchList.setVisibility(View.GONE);
            rlDvsnList.setVisibility(View.VISIBLE);
            llSearchClose.setVisibility(View.GONE);

            profileAdapter.setParticipants(dvsnList);

            if(this.searchTask != null) {
                this.searchTask.cancel();
            }
        } else {
            rlDvsnSearchList.setVisibility(View.VISIBLE);
            rlDvsnList.setVisibility(View.GONE);
            tvSearchEmptyMessage.setVisibility(View.GONE);
            llSearchClose.setVisibility(View.VISIBLE);

            // A cancelled TimerTask cannot be scheduled again, so the old one is cancelled and a
            // new instance is built for every change.
            if(this.searchTask != null) {
                this.searchTask.cancel();
            }

            this.searchTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // run executes on the Timer thread, so the work is posted to the UI thread
                        // because it touches views and adapters.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 1초 대기후 실행되는 로직을 실행한다
                                resetSearchPaging();
                                // searchWord is the text captured when this task was created;
                                // pagination is reset first so results start again from page one.
                                requestSearchPage(searchWord);
                            }
                        });
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
                    }
                }
            };

            // 1초후에 searchTask를 실행한다.
            // 만약 1초 사이에 changedSearchText가 실행되면
            // 이전에 schedule된 searchTask는 cancel하고
            // 다시 1초 대기하는 schedule된 searchTask를 만든다.
            if(this.searchTimer == null) {
                this.searchTimer = new Timer();
            }
            // Example: typing "a" at 0 ms and "ab" at 400 ms cancels the first task; only the "ab"
            // search runs, at about 1400 ms.
            this.searchTimer.schedule(this.searchTask, 1000L);
        }
    }

    @OnClick({R.id.ll_SearchClose, R.id.btn_InviteDvsn})
    public void onViewClick(final View view) {
        // Clearing the text fires changedSearchText with an empty string through the text watcher,
        // and resetSearchPaging then empties the accumulated results.
        switch(view.getId()) {
            case R.id.ll_SearchClose :
                etSearchBar.setText("");
                resetSearchPaging();
                break;
            case R.id.btn_InviteDvsn:
                getActivity().finish();
                break;
            default: break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Binding must come first, because the adapter and list setup below dereferences the
            // bound views.
            ButterKnife.bind(this, view);

            // Both adapters receive the same list instances held in fields, so the later in-place
            // edits of dvsnList and searchResults are the data they show.
            profileAdapter = new DvsnProfileAdapter(getActivity(), this, dvsnList);
            lvDvsnListView.setAdapter(profileAdapter);

            searchAdapter = new DvsnSearchAdapter(getActivity(), this, searchResults);
            lvDvsnSearchListView.setAdapter(searchAdapter);

            // pagination must exist before the scroll listener can fire, because the listener
            // reads it.
            resetSearchPaging();
            initScrollListener();

            // An empty code requests the root level at level 1, and position -1 appends the rows
            // to the end of dvsnList.
            loadDvsnList("", 1, -1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initScrollListener() {
        lvDvsnSearchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Loads more when the first visible row lies within the last 30 items: total 50
                // with first visible 21 gives 20 < 21. getLoading stays true while the server
                // reports more pages, and getRefreshing blocks a second request while one is in
                // flight. Totals under 30 always pass the position test.
                if (totalItemCount - 30 < firstVisibleItem && pagination.getLoading() && !pagination.getRefreshing()) {
                    String seachWord = etSearchBar.getText().toString();
                    // Scrolling an empty search list never requests anything.
                    if (!TextUtils.isEmpty(seachWord)) {
                        requestSearchPage(etSearchBar.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * dvsnCode is the parent to open ("" for root), level is given to returned ED rows, and
     * position is the insertion index in dvsnList (-1 appends).
     */
    public void loadDvsnList(String dvsnCode, int level, int position) {
        try {
            if(this.groupParticipants.containsKey(dvsnCode)) {
                // For a cached code, collectGroupMembers marks the row expanded and returns its
                // descendants, leaving out rows under collapsed cached children.
                ArrayList<Participant> children = this.collectGroupMembers(dvsnCode, true);

                updateDvsnList(children, position, true);
            } else {
                // For a code not yet cached, the children are requested from the server. The third
                // argument to requestTranWithFlag is true only for the root request.
                TX_FLOW_DVSN_R001_REQ req = new TX_FLOW_DVSN_R001_REQ(getActivity(), "FLOW_DVSN_R001");
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setDvsnCd(dvsnCode);

                new ComTran(getActivity(), new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String textMode, Object strMsg) {
                        super.msgTrRecv(textMode, strMsg);
                        try {
                            TX_FLOW_DVSN_R001_RES res = new TX_FLOW_DVSN_R001_RES(getActivity(), strMsg, textMode);

                            // buildDvsnList returns null after an error, and updateDvsnList then
                            // changes nothing.
                            updateDvsnList(buildDvsnList(res.getDvsnRec(), level), position, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).requestTranWithFlag("FLOW_DVSN_R001", req.getSendMessage(), dvsnCode.equals(""));
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * With family true the rows are inserted at position, or appended when position is negative;
     * with false every equal row is removed. The adapter then receives the list again either way.
     */
    private void updateDvsnList(ArrayList<Participant> members, int position, boolean family) {
        if(members == null) {
            return;
        }

        if(family) {
            if (position >= 0) {
                dvsnList.addAll(position, members);
            } else {
                dvsnList.addAll(members);
            }
        } else {
            dvsnList.removeAll(members);
        }

        profileAdapter.setParticipants(dvsnList);
    }

    /**
     * Appends one row per record to participants, so pages accumulate in the shared list; rows
     * already in selectedList come back selected.
     */
    private void fillSearchResults(TX_FLOW_DVSN_R002_RES res, DvsnSearchAdapter adapter, ArrayList<Participant> participants, Pagination pagination) {
        try {
            TX_FLOW_DVSN_R002_RES_DVSN_REC rec = res.getDvsnRec();
            rec.moveFirst();

            while (!rec.isEOR()) {
                Participant p = new Participant();

                p.setDvsnCode(rec.getDvsnCd());
                p.setDvsnName(rec.getDvsnNm());
                p.setViewType(Participant.VIEW_TYPE_DVSN);
                p.setDvsnType(rec.getGubun());
                p.setSelected(selectedList.indexOf(p) >= 0);

                participants.add(p);

                rec.moveNext();
            }

            // The empty message shows only when nothing has accumulated, that is, when the first
            // page has no hits.
            if(participants.size() == 0) {
                tvSearchEmptyMessage.setVisibility(View.VISIBLE);
            }

            lvDvsnSearchListView.setEmptyView(llSearchEmptyView);
            adapter.setParticipants(participants);

            // A nextYn of "N" stops scroll loading; any other value keeps it on. The page then
            // advances, so the next request asks for the following page.
            if (res.getNextYn().equals("N")) {
                pagination.setLoading(false);
            } else {
                pagination.setLoading(true);
            }
            pagination.nextPage();
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Splits the records by gubun: EG rows go into employees, CG rows into contacts, and all
     * others into members. ED rows take the given level; every other row gets level 2.
     */
    private ArrayList<Participant> buildDvsnList(TX_FLOW_DVSN_R001_RES_DVSN_REC rec, int level) {
        try {
            ArrayList<Participant> children = new ArrayList<Participant>();
            ArrayList<Participant> members = new ArrayList<Participant>();
            ArrayList<Participant> employees = new ArrayList<Participant>();
            ArrayList<Participant> contacts = new ArrayList<Participant>();

            rec.moveFirst();

            // Every record in one response shares this parent, which is read once from the first
            // record and used as the cache key and flatList anchor.
            String groupDvsnCode = rec.getHgrnDvsnCd();

            while (!rec.isEOR()) {
                Participant p = new Participant();

                p.setDvsnCode(rec.getDvsnCd());
                p.setDvsnName(rec.getDvsnNm());
                p.setViewType(Participant.VIEW_TYPE_DVSN);
                p.setDvsnType(rec.getGubun());
                p.setParentDvsnCode(rec.getHgrnDvsnCd());
                p.setMemberCount(rec.getFlowCnt());
                p.setLevel(rec.getGubun().equals("ED") ? level : 2);
                p.setExpanded(false);
                p.setSelected(false);

                if(rec.getGubun().equals("EG")) {
                    p.setGroupCode(rec.getDvsnCd());
                    p.setGroupName(rec.getDvsnNm());
                    employees.add(p);
                } else if(rec.getGubun().equals("CG")) {
                    p.setGroupCode(rec.getDvsnCd());
                    p.setGroupName(rec.getDvsnNm());
                    contacts.add(p);
                } else {
                    members.add(p);
                }

                rec.moveNext();
            }

            if(members.size() > 0) {
                children.addAll(members);

                // Children of a real parent are cached under its code; root rows have an empty
                // parent code and are never cached.
                if(!members.get(0).getParentDvsnCode().equals("")) {
                    if (!groupParticipants.containsKey(groupDvsnCode)) {
                        groupParticipants.put(groupDvsnCode, members);
                    }
                }
            }

            // All EG rows are folded into one synthetic EmployeeGroup row at level 1, counted by
            // the number of rows folded in. The EG rows themselves are cached under that code, so
            // opening the synthetic row is answered locally.
            if(employees.size() > 0) {
                Participant p = new Participant();
                p.setDvsnCode("EmployeeGroup");
                p.setDvsnName(getString(R.string.text_employee_group));
                p.setViewType(Participant.VIEW_TYPE_DVSN);
                p.setDvsnType("ED");
                p.setMemberCount(String.valueOf(employees.size()));
                p.setLevel(1);
                p.setExpanded(false);
                p.setSelected(false);

                children.add(p);

                if (!groupParticipants.containsKey(p.getDvsnCode())) {
                    groupParticipants.put(p.getDvsnCode(), employees);
                }
            }
            // CG rows are folded into a synthetic ContactGroup row the same way.
            if(contacts.size() > 0) {
                Participant p = new Participant();
                p.setDvsnCode("ContactGroup");
                p.setDvsnName(getString(R.string.text_contacts_group));
                p.setViewType(Participant.VIEW_TYPE_DVSN);
                p.setDvsnType("ED");
                p.setMemberCount(String.valueOf(contacts.size()));
                p.setLevel(1);
                p.setExpanded(false);
                p.setSelected(false);

                children.add(p);

                if (!groupParticipants.containsKey(p.getDvsnCode())) {
                    groupParticipants.put(p.getDvsnCode(), contacts);
                }
            }

            // On the first response flatList is filled with the children, and each group's hidden
            // rows are placed right after its synthetic row.
            if(flatList.size() == 0) {
                flatList.addAll(children);

                // The scan runs backwards so that an insertion never shifts an index not yet
                // visited. Example: [A, EmployeeGroup, ContactGroup] puts contacts after index 2
                // first, then employees after index 1.
                for (int i = flatList.size() - 1; i >= 0; i--) {
                    if (contacts.size() > 0 && flatList.get(i).getDvsnCode().equals("ContactGroup")) {
                        flatList.addAll(i + 1, contacts);
                    }
                    if (employees.size() > 0 && flatList.get(i).getDvsnCode().equals("EmployeeGroup")) {
                        flatList.addAll(i + 1, employees);
                    }
                }
            } else {
                // Later responses are placed right after the first flatList row with the parent's
                // code, which keeps tree order for collectGroupMembers.
                for(int i = 0; i < flatList.size(); i++) {
                    if(flatList.get(i).getDvsnCode().equals(groupDvsnCode)) {
                        flatList.addAll(i + 1, children);
                        break;
                    }
                }
            }

            return children;
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }

        return null;
    }

    /**
     * Finds the row coded groupDvsnCode and takes its level as baseLevel. Deeper rows after it are
     * collected until the next row whose level equals baseLevel. With doScan false every such row
     * is collected.
     */
    private ArrayList<Participant> collectGroupMembers(String groupDvsnCode, boolean doScan) {
        ArrayList<Participant> foundChildren = new ArrayList<Participant>();
        int baseLevel = -1, subLevel = -1;

        try {
            for(int i = 0; i < flatList.size(); i++) {
                // The matching row itself is never tested here with its own level, because
                // baseLevel is still -1 until the check below.
                if(flatList.get(i).getLevel() == baseLevel) {
                    break;
                }

                if(baseLevel > 0 && flatList.get(i).getLevel() > baseLevel) {
                    if(doScan) {
                        // subLevel hides the descendants of a collapsed cached row. Example with
                        // baseLevel 1: a collapsed cached row P at level 2 is added and sets
                        // subLevel to 2; its level-3 rows are skipped; the next level-2 row resets
                        // subLevel and is added.
                        if(subLevel > 0 && subLevel == flatList.get(i).getLevel()) {
                            subLevel = -1;
                        }
                        if(subLevel == -1) {
                            foundChildren.add(flatList.get(i));
                        }
                        if(!flatList.get(i).isExpanded() && subLevel == -1 && groupParticipants.containsKey(flatList.get(i).getDvsnCode())) {
                            subLevel = flatList.get(i).getLevel();
                        }
                    } else {
                        foundChildren.add(flatList.get(i));
                    }
                }

                if(baseLevel == -1 && flatList.get(i).getDvsnCode().equals(groupDvsnCode)) {
                    baseLevel = flatList.get(i).getLevel();

                    // The row's expanded flag is set to doScan, so a true scan marks the group as
                    // open.
                    flatList.get(i).setExpanded(doScan);
                }
            }

            return foundChildren;
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }

        return null;
    }

    /**
     * A new Pagination instance makes any response still in flight stale. Clearing searchResults
     * empties the list searchAdapter shares, but the adapter is not told here.
     */
    final void resetSearchPaging() {
        this.pagination = new Pagination();
        searchResults.clear();
    }

    final void requestSearchPage(final String searchWord) {
        try {
            TX_FLOW_DVSN_R002_REQ req = new TX_FLOW_DVSN_R002_REQ(getActivity(), "FLOW_DVSN_R002");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
            req.setSrchWd(searchWord);
            // The page number and page size come from the current pagination; fillSearchResults
            // advances the page after each answer.
            req.setPgNo(pagination.getPageText());
            req.setPgPerCnt(pagination.getPageSize());

            // Marks a request as in flight so the scroll listener sends no duplicate until this
            // response has been handled.
            pagination.setRefreshing(true);
            // Captures this instance so the callback can tell whether a reset happened while the
            // request was out.
            final Pagination sentPagination = pagination;

            new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String textMode, Object strMsg) {
                    super.msgTrRecv(textMode, strMsg);
                    // If a new search or the close button replaced pagination meanwhile, the old
                    // page is dropped instead of being mixed into the new results.
                    if (sentPagination != pagination) {
                        return;
                    }
                    try {
                        TX_FLOW_DVSN_R002_RES res = new TX_FLOW_DVSN_R002_RES(getActivity(), strMsg, textMode);

                        fillSearchResults(res, searchAdapter, searchResults, pagination);

                        pagination.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).requestTranWithFlag("FLOW_DVSN_R002", req.getSendMessage(), Integer.parseInt(pagination.getPageText()) <= 1);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

}

/*
 * Shows a selectable organisation tree of divisions, employee groups and contact groups, plus a
 * paged server search over divisions, and hands the chosen entries back to its host activity. The
 * tree is fetched one level at a time with the FLOW_DVSN_R001 transaction. parseDvsnRecords merges
 * each level into allParticipants, a flat list in display order where children follow their
 * parent, and records the loaded children in groupMembersCache. Expanding an entry whose children
 * are cached rebuilds its rows from allParticipants through collectGroupMembers; otherwise the
 * server is asked. profileParticipants holds only the rows currently visible. Typing in the search
 * bar swaps to the search list and, after a one second pause, pages through FLOW_DVSN_R002
 * results, with the Pagination object as the shared page state.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.content.Intent;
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
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DvsnListFragment extends Fragment {

    @BindView(R.id.et_SearchBar)
    EditText etSearchBar;
    @BindView(R.id.ll_SearchClose)
    LinearLayout llSearchClose;
    @BindView(R.id.rl_DvsnList)
    RelativeLayout rlDvsnList;
    @BindView(R.id.ll_EmptyView)
    LinearLayout llEmptyView;
    @BindView(R.id.lv_DvsnListView)
    ListView lvDvsnListView;
    @BindView(R.id.rl_DvsnSearchList)
    RelativeLayout rlDvsnSearchList;
    @BindView(R.id.ll_SearchEmptyView)
    LinearLayout llSearchEmptyView;
    @BindView(R.id.tv_SearchEmptyMessage)
    TextView tvSearchEmptyMessage;
    @BindView(R.id.lv_DvsnSearchListView)
    ListView lvDvsnSearchListView;
    @BindView(R.id.btn_InviteDvsn)
    Button btnInviteDvsn;

    /**
     * Debounce timer for search; each non-empty text change replaces it with a new Timer, and
     * onDestroy cancels the current one.
     */
    private Timer searchTimer = null;
    private TimerTask searchTimerTask = null;
    /**
     * Paging state of the current search. resetPagination replaces the whole instance, and
     * in-flight responses compare their captured instance against this field to detect that they
     * are stale.
     */
    private Pagination pagination;
    /**
     * Maps a parent code to the children already fetched for it; a present key is what makes
     * loadGroupMembers expand from allParticipants instead of calling the server. The synthetic
     * keys EmployeeGroup and ContactGroup hold the group members.
     */
    private HashMap<String, ArrayList<Participant>> groupMembersCache = new HashMap<>();
    /**
     * Rows currently shown in the tree list, in display order.
     */
    private ArrayList<Participant> profileParticipants = new ArrayList<>();
    /**
     * Every tree entry loaded so far, flattened with each child placed after its parent; depth
     * values decide where a subtree ends.
     */
    private ArrayList<Participant> allParticipants = new ArrayList<>();
    private ArrayList<Participant> searchResults = new ArrayList<>();
    /**
     * Selection shared with the host activity; updateInviteButton replaces this reference with the
     * list the activity returns.
     */
    private ArrayList<Participant> selectedParticipants = new ArrayList<>();
    private DvsnProfileAdapter profileAdapter = null;
    private DvsnSearchAdapter searchAdapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.participant_dvsn_select_activity_fragment, container, false);
        ButterKnife.bind(this, view);


        return view;
    }


    @Override
    public void onDestroy() {
        // Cancelling keeps a queued search from firing after the fragment is destroyed.
        if (searchTimer != null)
            searchTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.ll_SearchClose, R.id.btn_InviteDvsn})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.ll_SearchClose:
                // Clearing the text also runs changedSearchText with an empty query, which
                // switches back to the tree list; the reset then drops the old search pages so
                // late responses are ignored.
                etSearchBar.setText("");
                resetPagination();
                break;
            case R.id.btn_InviteDvsn:
                // The selection is returned only when the host is ParticipantEmplSelectActivity,
                // stored in the host's own launch intent under that activity's simple class name.
                if (getActivity() instanceof ParticipantEmplSelectActivity){
                    Intent intent = getActivity().getIntent();
                    intent.putParcelableArrayListExtra(ParticipantEmplSelectActivity.class.getSimpleName(), selectedParticipants);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        profileAdapter = new DvsnProfileAdapter(getActivity(), this, profileParticipants);
        lvDvsnListView.setAdapter(profileAdapter);
        searchAdapter = new DvsnSearchAdapter(getActivity(), this, searchResults);
        lvDvsnSearchListView.setAdapter(searchAdapter);

        // Pagination must exist before the scroll listener can read it.
        resetPagination();
        setupSearchScrollListener();

        // An empty code asks for the top level; depth 1 is given to its ED records, and
        // insertIndex -1 appends the rows.
        loadGroupMembers("", 1, -1);
    }

    public void setupSearchScrollListener(){
        lvDvsnSearchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Prefetches when the first visible row is within 30 rows of the end: with 50
                // rows, scrolling so row 21 is first gives 50 - 30 = 20 < 21 and loads the next
                // page.
                if (totalItemCount - 30 < firstVisibleItem){
                    // getLoading is true while the server reports more pages, and getRefreshing
                    // blocks a second request while one is in flight.
                    if (pagination.getLoading() && !pagination.getRefreshing())
                        if (!TextUtils.isEmpty(etSearchBar.getText().toString())){
                            requestSearchPage(etSearchBar.getText().toString());
                        }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
    }

    /**
     * Replacing the instance rather than resetting it lets requestSearchPage detect responses that
     * belong to an older search.
     */
    final void resetPagination(){
        pagination = new Pagination();
        searchResults.clear();
    }

    /**
     * Requests the current page of the search for query and appends it to searchResults; page
     * number and size come from the current Pagination.
     */
    final void requestSearchPage(String query){
        try {
            TX_FLOW_DVSN_R002_REQ txFlowDvsnR002Req = new TX_FLOW_DVSN_R002_REQ(getActivity(), "FLOW_DVSN_R002");
            txFlowDvsnR002Req.setUserId(BizPref.Config.getUserId(getActivity()));
            txFlowDvsnR002Req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
            txFlowDvsnR002Req.setSrchWd(query);
            txFlowDvsnR002Req.setPgNo(pagination.getPageText());
            txFlowDvsnR002Req.setPgPerCnt(pagination.getPageSize());
            // Set before sending so the scroll listener does not fire a duplicate request; it is
            // cleared only after a matching response is parsed.
            pagination.setRefreshing(true);
            final Pagination requestPagination = pagination;
            // The last argument of requestTranWithFlag is true only for the first page, when the
            // page text parses to 1 or less.
            new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String msg, Object data) {
                    super.msgTrRecv(msg, data);
                    try {
                        // A reset between request and response, from a new query or a closed
                        // search, replaced pagination, so this page is dropped instead of being
                        // appended to the new results.
                        if (requestPagination != pagination)
                            return;
                        TX_FLOW_DVSN_R002_RES txFlowDvsnR002Res = new TX_FLOW_DVSN_R002_RES(getActivity(), data, msg);
                        parseSearchResult(txFlowDvsnR002Res, searchAdapter, searchResults, pagination);
                        pagination.setRefreshing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).requestTranWithFlag("FLOW_DVSN_R002", txFlowDvsnR002Req.getSendMessage(),
                    Integer.parseInt(pagination.getPageText()) <= 1);
        } catch (Exception e) {
            // Any failure while building or sending the request shows an error dialog with a fixed
            // message.
            ErrorUtils.showErrorDialog(getActivity(),
                    "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
        }
    }

    /**
     * Inserts participants into the visible rows at insertIndex, appends them when insertIndex is
     * negative, or removes them when isInsert is false. A null list, as returned by a failed
     * parse, leaves the rows unchanged.
     */
    private void updateProfileList(ArrayList<Participant> participants, int insertIndex, boolean isInsert) {
        if (participants == null)
            return;

        if (isInsert){
            if (insertIndex >= 0){
                profileParticipants.addAll(insertIndex,participants);
            }
            else
                profileParticipants.addAll(participants);
        }
        else
            profileParticipants.removeAll(participants);
        profileAdapter.setParticipants(profileParticipants);
    }

    /**
     * Appends one page of search records to results, reusing the caller's list so pages accumulate
     * until resetPagination clears it.
     */
    private void parseSearchResult(TX_FLOW_DVSN_R002_RES txFlowDvsnR002Res, DvsnSearchAdapter adapter, ArrayList<Participant> results, Pagination pagination) {
        try {
            TX_FLOW_DVSN_R002_RES_DVSN_REC txFlowDvsnR002ResRec = txFlowDvsnR002Res.getDvsnRec();
            txFlowDvsnR002ResRec.moveFirst();
            while(!txFlowDvsnR002ResRec.isEOR()){
                Participant participant = new Participant();
                participant.setDvsnCd(txFlowDvsnR002ResRec.getDvsnCd());
                participant.setDvsnNm(txFlowDvsnR002ResRec.getDvsnNm());
                participant.setType(Participant.TYPE_DVSN);
                participant.setGubun(txFlowDvsnR002ResRec.getGubun());
                participant.setFlowCnt(txFlowDvsnR002ResRec.getFlowCnt());
                // A hit is shown checked if an equal entry is already selected, so results stay
                // consistent with earlier choices.
                participant.setChecked(selectedParticipants.indexOf(participant) >= 0);
                results.add(participant);
                txFlowDvsnR002ResRec.moveNext();
            }
            // The message is shown only when no page has produced any result; the empty view
            // itself is set on every page.
            if (results.size() == 0){
                tvSearchEmptyMessage.setVisibility(View.VISIBLE);
            }
            lvDvsnSearchListView.setEmptyView(llSearchEmptyView);
            adapter.setParticipants(results);
            // Any nextYn other than N keeps paging enabled; nextPage then advances the page number
            // for the next request.
            if (txFlowDvsnR002Res.getNextYn().equals("N"))
                pagination.setLoading(false);
            else
                pagination.setLoading(true);
            pagination.nextPage();
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(),
                    "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
        }
    }

    /**
     * Turns one level of FLOW_DVSN_R001 records into display rows and merges them into
     * allParticipants and groupMembersCache. Returns divisions first, then one header row per kind
     * of group present, or null after showing an error.
     */
    private ArrayList<Participant> parseDvsnRecords(TX_FLOW_DVSN_R001_RES_DVSN_REC dvsnRecord, int depth){
        try {
            ArrayList<Participant> results = new ArrayList<>();
            ArrayList<Participant> resultsDvsn = new ArrayList<>();
            ArrayList<Participant> resultsEmpl = new ArrayList<>();
            ArrayList<Participant> resultsCntc = new ArrayList<>();
            dvsnRecord.moveFirst();
            // The parent code is read from the first record and serves as the key for this level,
            // both in the cache and for finding where the level goes in allParticipants.
            String selectCode = dvsnRecord.getHgrnDvsnCd();
            while(!dvsnRecord.isEOR()){
                Participant participant = new Participant();
                participant.setDvsnCd(dvsnRecord.getDvsnCd());
                participant.setDvsnNm(dvsnRecord.getDvsnNm());
                participant.setType(Participant.TYPE_DVSN);
                participant.setGubun(dvsnRecord.getGubun());
                participant.setHgrnDvsnCd(dvsnRecord.getHgrnDvsnCd());
                participant.setChildCnt(dvsnRecord.getChildCnt());
                participant.setFlowCnt(dvsnRecord.getFlowCnt());
                // ED records take the depth passed by the caller; every other kind is placed at
                // depth 2, beneath the depth 1 group headers.
                participant.setDepth(dvsnRecord.getGubun().equals("ED") ? depth : 2);
                participant.setExpanded(false);
                participant.setChecked(false);
                // EG and CG records are not returned directly: they are gathered under a synthetic
                // header and can only be reached by expanding it.
                if (dvsnRecord.getGubun().equals("EG")){
                    participant.setGroupCd(dvsnRecord.getDvsnCd());
                    participant.setGroupNm(dvsnRecord.getDvsnNm());
                    resultsEmpl.add(participant);
                }
                else if (dvsnRecord.getGubun().equals("CG")){
                    participant.setGroupCd(dvsnRecord.getDvsnCd());
                    participant.setGroupNm(dvsnRecord.getDvsnNm());
                    resultsCntc.add(participant);
                }
                else
                    resultsDvsn.add(participant);
                dvsnRecord.moveNext();
            }
            if (resultsDvsn.size() > 0){
                results.addAll(resultsDvsn);
                // The top level, whose first division has an empty parent code, is not cached, and
                // a level is stored only the first time it is seen.
                if (!resultsDvsn.get(0).getHgrnDvsnCd().equals("") && !groupMembersCache.containsKey(selectCode))
                    groupMembersCache.put(selectCode, resultsDvsn);
            }
            if (resultsEmpl.size() > 0){
                // Header row for the employee group members; its child count is the number of EG
                // records, so 3 records give "3".
                Participant participantGroup = new Participant();
                participantGroup.setDvsnCd("EmployeeGroup");
                participantGroup.setDvsnNm(getString(R.string.text_employee_group));
                participantGroup.setType(Participant.TYPE_DVSN);
                participantGroup.setGubun("ED");
                participantGroup.setChildCnt(String.valueOf(resultsEmpl.size()));
                participantGroup.setDepth(1);
                participantGroup.setExpanded(false);
                participantGroup.setChecked(false);
                results.add(participantGroup);
                if (!groupMembersCache.containsKey(participantGroup.getDvsnCd()))
                    groupMembersCache.put(participantGroup.getDvsnCd(), resultsEmpl);
            }
            if (resultsCntc.size() > 0){
                Participant participantGroup = new Participant();
                participantGroup.setDvsnCd("ContactGroup");
                participantGroup.setDvsnNm(getString(R.string.text_contacts_group));
                participantGroup.setType(Participant.TYPE_DVSN);
                participantGroup.setGubun("ED");
                participantGroup.setChildCnt(String.valueOf(resultsCntc.size()));
                participantGroup.setDepth(1);
                participantGroup.setExpanded(false);
                participantGroup.setChecked(false);
                results.add(participantGroup);
                if (!groupMembersCache.containsKey(participantGroup.getDvsnCd()))
                    groupMembersCache.put(participantGroup.getDvsnCd(), resultsCntc);
            }
            // On the first load the whole level, headers included, seeds the flat list, and each
            // header is followed by its members. Walking backwards keeps insertions from shifting
            // rows still to visit: [D1, EmployeeGroup, ContactGroup] with members E1 and C1
            // becomes [D1, EmployeeGroup, E1, ContactGroup, C1].
            if (allParticipants.size() == 0){
                allParticipants.addAll(results);
                // Place the group members right after their group header
                for (int i=allParticipants.size()-1; i>=0; i--){
                    if (resultsCntc.size() > 0 && allParticipants.get(i).getDvsnCd().equals("ContactGroup")){
                        allParticipants.addAll(i+1, resultsCntc);
                    }
                    if (resultsEmpl.size() > 0 && allParticipants.get(i).getDvsnCd().equals("EmployeeGroup")){
                        allParticipants.addAll(i+1, resultsEmpl);
                    }
                }
            }
            else {
                // Later loads splice the level in right after the entry whose code matches the
                // parent code; if none matches, allParticipants is left as it was.
                for (int i=0; i<allParticipants.size(); i++){
                    if (allParticipants.get(i).getDvsnCd().equals(selectCode)){
                        allParticipants.addAll(i+1, results);
                        break;
                    }
                }
            }
            return results;

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(),
                    "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
        }
        return null;
    }

    public EditText getEtSearchBar() {
        return etSearchBar;
    }

    public void hideSoftKeyboard() {
        ComUtil.softkeyboardHide(getActivity(), etSearchBar);
    }

    @OnTextChanged(value = R.id.et_SearchBar, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void changedSearchText(Editable editable) {
        String query = editable.toString();
        // An empty query switches back to the tree and rebinds the visible rows.
        if (TextUtils.isEmpty(query)){
            rlDvsnSearchList.setVisibility(View.GONE);
            rlDvsnList.setVisibility(View.VISIBLE);
            llSearchClose.setVisibility(View.GONE);
            profileAdapter.setParticipants(profileParticipants);
        }
        else{
            rlDvsnSearchList.setVisibility(View.VISIBLE);
            rlDvsnList.setVisibility(View.GONE);
            tvSearchEmptyMessage.setVisibility(View.GONE);
            llSearchClose.setVisibility(View.VISIBLE);
            // Search runs one second after the last text change
            if (searchTimerTask != null)
                searchTimerTask.cancel();
            if (searchTimer != null)
                searchTimer.cancel();
            searchTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // TimerTask runs on the timer's background thread, so the reset and the
                        // request are posted to the UI thread, which owns the lists and views.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each scheduled search starts over from the first page with an
                                // empty result list.
                                resetPagination();
                                requestSearchPage(query);
                            }
                        });
                    } catch (Exception e){
                        ErrorUtils.showErrorDialog(getActivity(),
                                "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
                    }
                }
            };
            // A new Timer is needed because a cancelled Timer cannot schedule further tasks.
            searchTimer = new Timer();
            searchTimer.schedule(searchTimerTask, 1000);
        }
    }

    /**
     * Returns the rows under selectCode in allParticipants and records the new expanded state on
     * that entry. When expanding, descendants of collapsed sub groups with cached children are
     * left out; when collapsing, every deeper row is returned for removal. Example, expanding A in
     * [A d1, A1 d2 collapsed and cached, A1a d3, A2 d2, B d1]: A1 is taken and sets groupDepth 2,
     * A1a is skipped, A2 resets groupDepth and is taken, and B ends the walk, giving [A1, A2].
     */
    private ArrayList<Participant> collectGroupMembers(String selectCode, boolean selected){
        ArrayList<Participant> groupMembers = new ArrayList<>();
        int selectDepth = -1;
        int groupDepth = -1;
        try {
            // Walk from the selected entry until the next entry on its own depth
            for (int i=0; i<allParticipants.size() && allParticipants.get(i).getDepth() != selectDepth; i++){
                // Only rows after the selected one that are deeper than it are collected;
                // selectDepth stays -1 until the selected row is found.
                if (selectDepth > 0 && allParticipants.get(i).getDepth() > selectDepth){
                    if (selected) {
                        // Reaching a row at the collapsed sub group's own depth ends its skipped
                        // subtree.
                        if (groupDepth > 0 && groupDepth == allParticipants.get(i).getDepth())
                            groupDepth = -1;
                        if (groupDepth == -1)
                            groupMembers.add(allParticipants.get(i));
                        // Skip the children of a collapsed sub group
                        if (!allParticipants.get(i).isExpanded() && groupDepth == -1 && groupMembersCache.containsKey(allParticipants.get(i).getDvsnCd()))
                            groupDepth = allParticipants.get(i).getDepth();
                    }
                    else {
                        groupMembers.add(allParticipants.get(i));
                    }
                }
                // The first row with the code sets selectDepth; the loop condition then stops at
                // the next row at that depth.
                if (selectDepth == -1 && allParticipants.get(i).getDvsnCd().equals(selectCode)){
                    selectDepth = allParticipants.get(i).getDepth();
                    allParticipants.get(i).setExpanded(selected);
                }
            }
            return groupMembers;
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(),
                    "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
        }
        return null;
    }

    /**
     * Mirrors a check change into allParticipants and the visible rows, matching entries by
     * division code.
     */
    public void updateParticipantSelection(Participant selected, int selectedIndex, boolean select) {
        // A non-negative index points into profileParticipants; that row is updated only if a row
        // with the same code exists in allParticipants.
        if (selectedIndex >= 0){
            for (int i=0; i<allParticipants.size(); i++){
                if (allParticipants.get(i).getDvsnCd().equals(selected.getDvsnCd())){
                    profileParticipants.get(selectedIndex).setChecked(select);
                    allParticipants.get(i).setChecked(select);
                    break;
                }
            }
        }
        else {
            // Without an index, a visible row is updated only if it sits at the position being
            // scanned in allParticipants and has the same code; the scan stops at the first match
            // in allParticipants.
            for (int i=0; i<allParticipants.size(); i++){
                if (profileParticipants.size() > i && profileParticipants.get(i).getDvsnCd().equals(selected.getDvsnCd()))
                    profileParticipants.get(i).setChecked(select);
                if (allParticipants.get(i).getDvsnCd().equals(selected.getDvsnCd())){
                    allParticipants.get(i).setChecked(select);
                    break;
                }
            }
        }
        profileAdapter.notifyDataSetChanged();
    }

    /**
     * Labels the invite button from the host's selection: one entry gives the single-entry text
     * with its name; n entries give the last entry's name and n - 1, so three selected show the
     * last name and "2"; none hides the button.
     */
    public void updateInviteButton() {
        btnInviteDvsn.setVisibility(View.VISIBLE);
        if (getActivity() instanceof ParticipantEmplSelectActivity)
            selectedParticipants = ((ParticipantEmplSelectActivity)getActivity()).getSelectedParticipants();
        if (selectedParticipants.size() - 1 == 0)
            btnInviteDvsn.setText(String.format(getString(R.string.text_invite_to_group_one),
                    selectedParticipants.get(selectedParticipants.size() - 1).getDvsnNm()));
        else if (selectedParticipants.size() - 1 > 0)
            btnInviteDvsn.setText(String.format(getString(R.string.text_invite_to_group_list),
                    selectedParticipants.get(selectedParticipants.size() - 1).getDvsnNm(),
                    Integer.toString(selectedParticipants.size() - 1)));
        else if (selectedParticipants.isEmpty())
            btnInviteDvsn.setVisibility(View.GONE);
    }

    /**
     * Clears the search text, unchecks each selected entry in both lists, empties the selection
     * and passes it back to the host, then refreshes the button from the emptied selection.
     */
    public void clearSelection() {
        etSearchBar.setText("");
        for (int i=0; i<selectedParticipants.size(); i++){
            if (allParticipants.indexOf(selectedParticipants.get(i)) >= 0)
                allParticipants.get(allParticipants.indexOf(selectedParticipants.get(i))).setChecked(false);
            if (profileParticipants.indexOf(selectedParticipants.get(i)) >= 0)
                profileParticipants.get(profileParticipants.indexOf(selectedParticipants.get(i))).setChecked(false);
        }
        selectedParticipants.clear();
        if (getActivity() instanceof ParticipantEmplSelectActivity)
            ((ParticipantEmplSelectActivity)getActivity()).setSelectedParticipants(selectedParticipants);
        profileAdapter.notifyDataSetChanged();
        updateInviteButton();
    }

    /**
     * Fetches the children of selectCode from the server and inserts the parsed rows into the
     * visible list at insertIndex. The flag passed to requestTranWithFlag is true only for the
     * top-level request with an empty code, and parse failures in the callback are only printed.
     */
    private void requestDvsnService(String selectCode, int depth, int insertIndex){
        try {
            TX_FLOW_DVSN_R001_REQ txFlowDvsnR001Req = new TX_FLOW_DVSN_R001_REQ(getActivity(), "FLOW_DVSN_R001");
            txFlowDvsnR001Req.setUserId(BizPref.Config.getUserId(getActivity()));
            txFlowDvsnR001Req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
            txFlowDvsnR001Req.setDvsnCd(selectCode);
            new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String msg, Object data) {
                    super.msgTrRecv(msg, data);
                    try {
                        TX_FLOW_DVSN_R001_RES txEvv0001Res = new TX_FLOW_DVSN_R001_RES(getActivity(), data, msg);
                        ArrayList<Participant> participantsList = parseDvsnRecords(txEvv0001Res.getDvsnRec(),
                                depth);
                        updateProfileList(participantsList, insertIndex, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).requestTranWithFlag("FLOW_DVSN_R001", txFlowDvsnR001Req.getSendMessage(), selectCode.equals(""));
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(),
                    "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
        }
    }

    /**
     * Collapses selectCode: its deeper rows leave the visible list but stay in allParticipants and
     * the cache, so a later expand needs no request.
     */
    public void removeGroupMembers(String selectCode){
        ArrayList<Participant> groupMembers = collectGroupMembers(selectCode, false);
        updateProfileList(groupMembers, -1, false);
    }

    /**
     * Expands selectCode at insertIndex, from cached rows when its children were loaded before,
     * otherwise from the server; depth is the one given to the returned ED rows.
     */
    public void loadGroupMembers(String selectCode, int depth, int insertIndex){
        try {
            if (groupMembersCache.containsKey(selectCode)){
                ArrayList<Participant> groupMembers = collectGroupMembers(selectCode, true);
                updateProfileList(groupMembers, insertIndex, true);
            }
            else
                requestDvsnService(selectCode, depth, insertIndex);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(),
                    "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4",e);
        }
    }
}

/*
 * Searches groups by a typed keyword and lets the user ask to join one. The search button resets
 * list state through initialize and sends a "groupList" request through ComTran, which is built
 * with this fragment as its callback target. msgTrRecv then turns each returned record into a
 * GroupData row in the shared groupList. Tapping a row stores selectedGroup and asks for
 * confirmation, and confirming sends a "groupJoin" request. The join result code then decides
 * which screen of the host GroupSearchActivity opens next, and the casts to that class mean no
 * other host activity works.
 */
package com.brilalin.bizplay.collabo.sign;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_groupJoin_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_groupJoin_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_groupList_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_groupList_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_groupList_RES_REC;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchListFragment extends Fragment implements BizInterface, View.OnClickListener {
    /**
     * Built in onViewCreated with this fragment as its BizInterface, and it carries both the list
     * and the join requests.
     */
    private ComTran tran;
    private ListView listView;
    private Pagination pagination;
    /**
     * The same list instance is handed to the adapter and filled by populateGroupList. initialize
     * replaces it, so it must be called before the adapter is rebuilt.
     */
    private List<GroupData> groupList;
    private GroupAdapter adapter;
    private Context context;
    private TextView emptyMessageView;
    private TextView searchText;
    private Button searchButton;
    private TextView makeNewGroupView;
    private String searchKeyword;
    /**
     * Set on a row tap, sent by joinGroup and read again when the join reply arrives to pick the
     * next screen.
     */
    private GroupData selectedGroup;
    private View rootView;
    /**
     * Written by onScroll and read once scrolling settles.
     */
    boolean atListEnd = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onViewCreated and msgTrRecv both look up child views through it.
        rootView = inflater.inflate(R.layout.group_search_list_fragment,container,false);
        return rootView ;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any failure while wiring views shows a fixed error dialog instead of ending the screen.
        try {
            tran = new ComTran(getActivity() ,this);
            listView = rootView.findViewById(R.id.gslf_listview);
            searchText = rootView.findViewById(R.id.group_search_text);
            emptyMessageView = rootView.findViewById(R.id.gslf_tv_SearchEmptyMessage);
            makeNewGroupView = rootView.findViewById(R.id.gslf_make_new_group);
            // The string resource holds markup, and Html.fromHtml renders it as styled text.
            makeNewGroupView.setText(Html.fromHtml(getString(R.string.group_new_make)));
            makeNewGroupView.setOnClickListener(this);
            searchButton = rootView.findViewById(R.id.btn_group_search);
            searchButton.setOnClickListener(this);

            // Views must be found first, because initialize touches listView.
            initialize();
            setupListeners();
        }catch (Exception e){
            ErrorUtils.showErrorDialog(getActivity() ,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4" ,e);
        }
    }

    /**
     * Resets paging and list state for a new search. Clearing the ListView's adapter makes the
     * next populateGroupList find it null and attach the fresh adapter instead of refreshing the
     * old one.
     */
    public  void initialize(){
        atListEnd = false;
        groupList = new ArrayList<GroupData>();
        adapter = new GroupAdapter(getActivity(), groupList);
        listView.setAdapter(null);
        pagination = new Pagination();
    }

    public void setupListeners() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (totalItemCount > 0) {
                    // Worked example: with first visible 3, visible count 7 and total 10, 3+7 >=
                    // 10, so the end has been reached.
                    atListEnd = (firstVisibleItem + visibleItemCount >= totalItemCount);
                } else {
                    // An empty list never counts as being at the end.
                    atListEnd = false;
                }

            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Reacting only at SCROLL_STATE_IDLE means a fling past the end advances paging
                // once, not on every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (atListEnd) {
                        pagination.nextPage();
                    }
                }
            }
        });

        listView.setOnItemClickListener(new ListView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                try {
                    // The row position indexes groupList directly, which assumes the list has no
                    // header rows.
                    selectedGroup = groupList.get(position);
                    adapter.setGroups(groupList);
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.menu_notification)
                            .content(getString(R.string.question_join_group, selectedGroup.getGroupName()))
                            .positiveText(R.string.text_confirm)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The command string must be exactly "groupJoin", because
                                    // sendJoinRequest ignores anything else.
                                    joinGroup("groupJoin");
                                }
                            })
                            .negativeText(R.string.text_cancel)
                            .show();
                }catch (Exception e){
                    ErrorUtils.showErrorDialog(getActivity() ,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4" ,e);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches cast the host, so the fragment only works inside GroupSearchActivity.
        if(id == R.id.gslf_make_new_group){
            ((GroupSearchActivity)getActivity()).openGroupMake();
        }else if(id == R.id.btn_group_search){
            searchKeyword = searchText.getText().toString();
            // An empty keyword shows a toast and returns before any state is reset. A keyword of
            // only spaces is not caught here.
            if(searchKeyword.equals("")){
                ((GroupSearchActivity)getActivity()).showLongToast(getString(R.string.input_search_group_name));
                return;
            }
            // The reset comes before the send so the new results replace the old rows instead of
            // being appended to them.
            initialize();
            msgTrSend("groupList");
        }
    }

    public void msgTrSend(String cmd) {
        try {
            // Only "groupList" builds a request; any other command does nothing.
            if (cmd.equals("groupList")) {
                TX_groupList_REQ req = new TX_groupList_REQ(getActivity(), cmd);
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setSrchWd(searchKeyword);                                                   //인풋값 넣기
                tran.requestTran(cmd, req.getSendMessage());
            }
        }catch (Exception e){
            ErrorUtils.showErrorDialog(getActivity() ,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4" ,e);
        }
    }

    /**
     * The reply callback, which dispatches on the command name that the matching request used.
     */
    public void msgTrRecv(String cmd, Object body) {
        try {
            if (cmd.equals("groupList")) {
                TX_groupList_RES res = new TX_groupList_RES(getActivity(), body, cmd);
                // The fragment's own fields are passed in, so rows land in the list the current
                // adapter already holds.
                populateGroupList(res, listView, adapter, groupList, pagination, rootView.findViewById(R.id.gslf_empty_view));

            }else if (cmd.equals("groupJoin")) {

                TX_groupJoin_RES tx_groupJoin_res = new TX_groupJoin_RES(getActivity(), body, cmd);

                // Result code "5200" finishes the host as canceled. "0000" is a success, whose
                // next step depends on the group's join approval code.
                if (tx_groupJoin_res.getRsltCd().equals("5200")) {
                    ((GroupSearchActivity) getActivity()).finishCanceled();
                }else if(tx_groupJoin_res.getRsltCd().equals("0000")){
                    // Approval code "0" finishes as succeeded and "1" opens the waiting screen for
                    // that group. Any other value leaves the screen unchanged.
                    if(selectedGroup.getJoinApprovalCode().equals("0")) {
                        ((GroupSearchActivity) getActivity()).finishSucceeded();
                    }else if(selectedGroup.getJoinApprovalCode().equals("1")) {
                        ((GroupSearchActivity) getActivity()).openAllowReady(selectedGroup);
                    }
                }else{
                    // Any other result code is shown to the user, with the code as the title and
                    // the server message as the body.
                    new MaterialDialog.Builder(getActivity())
                            .title(tx_groupJoin_res.getRsltCd())
                            .content(tx_groupJoin_res.getRsltMsg())
                            .positiveText(R.string.text_confirm)
                            .show();
                }
            }
        }catch (Exception e){
            ErrorUtils.showErrorDialog(getActivity() ,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4" ,e);
        }
    }

    /**
     * No action is taken when a request reports an error.
     */
    public void msgTrError(String cmd) {

    }

    /**
     * No action is taken when a request is canceled.
     */
    public void msgTrCancel(String cmd) {

    }

    /**
     * Appends one GroupData per response record to groupList, then either attaches or refreshes
     * the adapter and sets the empty-result texts.
     */
    private void populateGroupList(TX_groupList_RES res, ListView listView, GroupAdapter adapter, List<GroupData> groupList, Pagination pagination, View emptyView) {

        try {
            TX_groupList_RES_REC rec = res.getRec();
            // The record cursor is rewound first so every record is read from the start.
            rec.moveFirst();
            GroupData groupData;
            while (!rec.isEOR()) {
                groupData = new GroupData();
                groupData.setUseInttId(rec.getUseInttId());
                groupData.setBsnnNm(rec.getBsnnNm());
                groupData.setUseInttInrd(rec.getUseInttInrd());
                groupData.setAdminNm(rec.getAdminNm());
                groupData.setUserCnt(rec.getUserCnt());
                groupData.setBsnnNo(rec.getBsnnNo());
                groupData.setRpprNm(rec.getRpprNm());
                groupData.setJnngAthzDsnc(rec.getJnngAthzDsnc());
                // Each new row starts unselected.
                groupData.setSelected(false);

                groupList.add(groupData);
                rec.moveNext();
            }
            // The adapter is null only on the first response after initialize, so that response
            // attaches it; later pages refresh it in place.
            if (listView.getAdapter() == null) {
                //리스트 어댑터 연결
                listView.setAdapter(adapter);
            } else {
                //리스트 뷰 새로고침
                adapter.setGroups(groupList);
            }
            listView.setEmptyView(emptyView);
            //검색결과 없으면 텍스트 표시
            if (groupList.size() == 0) {
                emptyMessageView.setText(R.string.group_search_no_result);
                SpannableString content = new SpannableString(getString(R.string.group_new_make));
                // The underline covers the whole text, from index 0 to its length, with no span
                // flags.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                makeNewGroupView.setText(content);
            } else {
                // Both hint texts are cleared as soon as any row exists.
                emptyMessageView.setText("");
                makeNewGroupView.setText("");
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity() ,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4" ,e);
        }
    }

    /**
     * Sends the join request for the row stored by the last tap.
     */
    public void joinGroup(String cmd){
        sendJoinRequest(cmd ,selectedGroup);
    }

    /** 그룹 참여를 요청합니다. */
    public void sendJoinRequest(String cmd, GroupData selectedGroup){
        try{
            // Only "groupJoin" sends anything.
            if (cmd.equals("groupJoin")) {
                TX_groupJoin_REQ req = new TX_groupJoin_REQ(getActivity() ,cmd);
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                // The group is identified to the server solely by the tapped row's id.
                req.setUseInttId(selectedGroup.getUseInttId());
                tran.requestTran(cmd, req.getSendMessage());
            }
        }catch (Exception e){
            ErrorUtils.showErrorDialog(getActivity() ,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4" ,e);
        }

    }
}

/*
 * Shows the members of one division or group in a list and lets the user add group members.
 * onViewCreated reads the TYPE and CODE arguments, creates a ComTran with this fragment as its
 * callback, and sends the matching request through msgTrSend. msgTrRecv handles the reply for the
 * same transaction codes: it appends parsed items to the shared items list, hands that list to the
 * adapter, and shows the empty view when nothing arrived. A result of 1001 from the add screen
 * calls reloadMembers, which clears the list and resends. updateOrganizationItem patches a
 * member's status in place.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.enage.adapter.OrganizationDetailAdapter;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

/* ------------------------------------------------------------------------- */
/* 설명 : 그룹, 조직 멤버 리스트 Fragment */
/* ------------------------------------------------------------------------- */

public class OrganizationDetailFragment extends Fragment implements BizInterface {

    /**
     * Assigned by ButterKnife.bind in onCreateView through the generated binding; these view
     * fields stay unset until then.
     */
    @BindView(R.id.rv_OrganizationDetailList)
    RecyclerView rv_OrganizationDetailList;

    @BindView(R.id.AddFloatingButton)
    FloatingActionButton AddFloatingButton;

    @BindView(R.id.ll_EmptyView)
    LinearLayout ll_EmptyView;

    @BindView(R.id.tv_EmptyMessage)
    TextView tv_EmptyMessage;

    /**
     * Created in onViewCreated; msgTrRecv and updateOrganizationItem dereference it, so they
     * depend on that having run.
     */
    private OrganizationDetailAdapter adapter;

    private View rootView;
    /**
     * "D" selects the division request, "G" the group request; any other value sends nothing.
     */
    private String type;
    /**
     * Sent as the division or group code in the request, passed to the add screen as GRP_CD, and
     * used as the tag for group members.
     */
    private String code;

    private Activity activity;

    private ComTran comTran;

    /**
     * Result code from the add screen that triggers reloadMembers; onAddResult ignores every other
     * code, including a cancel.
     */
    public final int refreshResultCode = 1001;
    public final int altResultCode = 1002;

    /**
     * The same list instance goes to the adapter constructor and to setItems; msgTrRecv only
     * appends, so callers clear it before each request or rows would repeat.
     */
    private ArrayList<OrganizationItem> items = new ArrayList<>();

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onAddResult(result);
    });

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //---------- 스크롤 리스너 함수 구간 Start ----------//
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    //---------- 스크롤 리스너 함수 구간 End ----------//
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void onAddResult(ActivityResult result) {
        if (result.getResultCode() == refreshResultCode) {
            reloadMembers();
        }
    }

    @Override
    public void msgTrCancel(String trcode) {

    }

    @Override
    public void msgTrError(String trcode) {

    }

    @Override
    public void msgTrRecv(String trcode, Object o) {
        try{
            // Employees are appended before divisions, so with an empty list they come first in
            // the adapter.
            if(trcode.equals("FLOW_DVSN_R003")){
                TX_FLOW_DVSN_R003_RES dvsRes = new TX_FLOW_DVSN_R003_RES(activity, o, trcode);

                OrganizationItem.addEmployeeItems(dvsRes.getEmplRec(), items);
                OrganizationItem.addDivisionItems(dvsRes.getDvsnRec(), items);

                adapter.setItems(items);

                // The empty view is only shown here, never hidden; reloadMembers hides it before
                // resending.
                if(items.size() == 0){
                    ll_EmptyView.setVisibility(View.VISIBLE);
                    tv_EmptyMessage.setText(R.string.text_have_not_dvsn_member);
                }
            }else if(trcode.equals("FLOW_GROUP_MEMBER_R001")){
                TX_FLOW_GROUP_MEMBER_R001_RES groupRes = new TX_FLOW_GROUP_MEMBER_R001_RES(activity, o, trcode);

                // The fragment's code is passed along as a tag for each group member item.
                OrganizationItem.addGroupMemberItemsWithTag(groupRes.getMemberRec(), items, code);

                adapter.setItems(items);

                if(items.size() == 0){
                    ll_EmptyView.setVisibility(View.VISIBLE);
                    tv_EmptyMessage.setText(R.string.text_have_not_group_member);
                }

            }
        }catch (Exception e){
            // Failures while parsing or binding are only printed, so the list keeps whatever was
            // appended before the exception.
            e.printStackTrace();
        }
    }

    /**
     * Builds the request from the stored user id and registration time plus this fragment's code,
     * then hands it to ComTran; a transaction code other than the two handled ones sends nothing.
     */
    @Override
    public void msgTrSend(String trcode) {
        try{
            if(trcode.equals("FLOW_DVSN_R003")){
                TX_FLOW_DVSN_R003_REQ dvsReq = new TX_FLOW_DVSN_R003_REQ(activity, trcode);

                dvsReq.setUserId(BizPref.Config.getUserId(activity));
                dvsReq.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                dvsReq.setDvsnCd(code);

                comTran.requestTranWithFlag(trcode, dvsReq.getSendMessage(), true);
            }else if(trcode.equals("FLOW_GROUP_MEMBER_R001")){

                TX_FLOW_GROUP_MEMBER_R001_REQ groupReq = new TX_FLOW_GROUP_MEMBER_R001_REQ(activity, trcode);

                groupReq.setUserId(BizPref.Config.getUserId(activity));
                groupReq.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                groupReq.setGroupCd(code);

                comTran.requestTranWithFlag(trcode, groupReq.getSendMessage(), true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public OrganizationDetailFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached for the requests, the adapter and the add intent built later.
        activity = getActivity();

        rootView = inflater.inflate(R.layout.organization_detail_fragment, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try{
            comTran = new ComTran(activity, this);
            // The fragment instance and its list can outlive a destroyed view, so a rebuilt view
            // starts from an empty list before the new request.
            items.clear();

            // The host must be OrganizationActivity; any other host throws here, the catch below
            // swallows it, and no request is sent.
            adapter = new OrganizationDetailAdapter(activity, items, ((OrganizationActivity)activity).detailLauncher);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            rv_OrganizationDetailList.setHasFixedSize(true);
            rv_OrganizationDetailList.setLayoutManager(layoutManager);

            rv_OrganizationDetailList.setAdapter(adapter);
            rv_OrganizationDetailList.addOnScrollListener(scrollListener);

            // Missing arguments or a missing TYPE throw inside this try and end up in the catch,
            // leaving the list empty.
            type = getArguments().getString("TYPE");
            code = getArguments().getString("CODE");

            AddFloatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AddOrganizationActivity.class);
                    intent.putExtra("GRP_CD", code);
                    activityResultLauncher.launch(intent);
                }
            });

            // The request is sent before the visibility of the add button is set; a group shows
            // the button and a division hides it.
            if(type.equals("D")){
                msgTrSend("FLOW_DVSN_R003");
                AddFloatingButton.setVisibility(View.GONE);
            }else if(type.equals("G")){
                msgTrSend("FLOW_GROUP_MEMBER_R001");
                AddFloatingButton.setVisibility(View.VISIBLE);
            }

            // Codes "1" and "2" hide the button whatever the type, overriding the choice above.
            if("1".equals(code)||"2".equals(code)){
                AddFloatingButton.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the list and hides the empty view, then resends the request for the current type; a
     * type other than D or G returns before sending and leaves the list empty. Unlike
     * onViewCreated, this is not wrapped in a try.
     */
    public void reloadMembers(){
        items.clear();
        ll_EmptyView.setVisibility(View.GONE);
        String trcode = "";
        if(type.equals("D")){
            trcode = "FLOW_DVSN_R003";
        }else if(type.equals("G")){
            trcode = "FLOW_GROUP_MEMBER_R001";
        }else{
            return;
        }

        msgTrSend(trcode);
    }
    /**
     * Finds the first employee ("E") or group member ("GM") whose user id matches, copies the new
     * status, and redraws the whole list only when the status changed. The loop stops at that
     * first match even if nothing changed. Example: items [D, E user a, GM user b status 1] and an
     * item for user b with status 2: the D item and a are skipped, b becomes 2, and
     * notifyDataSetChanged runs.
     */
    public void updateOrganizationItem(OrganizationItem item) {
        try {
            PrintLog.printSingleLog("sds", "Deatil // updateOrganizationItem >> change user id >> " + item.getUserId());

            for (OrganizationItem org : items) {
                PrintLog.printSingleLog("sds", "Deatil // updateOrganizationItem >> type >> " + org.getItemType());
                PrintLog.printSingleLog("sds", "Deatil // updateOrganizationItem >> user id >> " + org.getUserId());
                if (org.getItemType().equals("E") || org.getItemType().equals("GM") ) {
                    if (org.getUserId().equals(item.getUserId())) {
                        PrintLog.printSingleLog("sds", "Deatil // change status >> " + item.getStatus());
                        PrintLog.printSingleLog("sds", "iDeatil // tem status >> " + org.getStatus());
                        if (!org.getStatus().equals(item.getStatus())) {
                            org.setStatus(item.getStatus());
                            adapter.notifyDataSetChanged();
                        } break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

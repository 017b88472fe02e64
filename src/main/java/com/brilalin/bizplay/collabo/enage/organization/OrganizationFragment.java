package com.brilalin.bizplay.collabo.enage.organization;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.create.CreateNoticeDialog;
import com.brilalin.bizplay.collabo.enage.adapter.OrganizationAdapter;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ADM_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ADM_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ADM_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_R001_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

/* ------------------------------------------------------------------------- */
/* 설명 : 그룹, 조직 Fragment */
/* ------------------------------------------------------------------------- */

public class OrganizationFragment extends Fragment implements BizInterface {

    /**
     * The top-level list is built by three chained requests: group members, then groups, then top
     * divisions.
     */
    @BindView(R.id.rv_OrganizationList)
    RecyclerView rvOrganizationList;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ArrayList<OrganizationItem> items = new ArrayList<>();

    private Activity activity;

    /**
     * True for the first load. A swipe calls refresh(false), which clears it, and the chain's last
     * reply sets it back to true.
     */
    private boolean showProgress = true;

    private ComTran comTran;

    private View rootView;

    /****** 공지 팝업 관련 변수 ******/
    private CreateNoticeDialog noticeDialog;

    private OrganizationAdapter adapter;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //---------- 스크롤 리스너 함수 구간 Start ----------//
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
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

    @Override
    public void msgTrCancel(String trcode) {
        try{
            // Stops the swipe spinner so a cancelled request does not leave it spinning.
            swipeRefreshLayout.setRefreshing(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrError(String trcode) {
        try{
            // Same for a failed request. Later steps of the chain are not sent, because only a
            // received reply advances it.
            swipeRefreshLayout.setRefreshing(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object o) {
        try{
            // Each reply adds its rows and then sends the next request, so rows are added in the
            // order members, groups, divisions.
            if(trcode.equals("FLOW_GROUP_MEMBER_R001")){
                TX_FLOW_GROUP_MEMBER_R001_RES groupRes = new TX_FLOW_GROUP_MEMBER_R001_RES(activity, o, trcode);

                OrganizationItem.addGroupMemberItems(groupRes.getMemberRec(), items, true);
                adapter.updateItems(items);

                msgTrSend("FLOW_GROUP_R001");
            }else if(trcode.equals("FLOW_GROUP_R001")){
                TX_FLOW_GROUP_R001_RES grpRes = new TX_FLOW_GROUP_R001_RES(activity, o, trcode);

                OrganizationItem.addGroupItemsWithHeader(grpRes.getGroupRec(), items, true);
                adapter.updateItems(items);

                msgTrSend("FLOW_DVSN_R003");
            }else if(trcode.equals("FLOW_DVSN_R003")){
                TX_FLOW_DVSN_R003_RES dvsRes = new TX_FLOW_DVSN_R003_RES(activity, o, trcode);

                OrganizationItem.addDivisionItemsWithHeader(dvsRes.getDvsnRec(), items, true);
                adapter.updateItems(items);

                // Only the last step restores the progress flag, stops the spinner and asks the
                // activity for the profile.
                showProgress = true;
                swipeRefreshLayout.setRefreshing(false);

                ((OrganizationActivity)activity).requestMyProfile();
            }else if(trcode.equals("COLABO2_ADM_R002")) {
                TX_COLABO2_ADM_R002_RES res = new TX_COLABO2_ADM_R002_RES(getActivity(), o, trcode);

                // An empty notice id means there is no notice. The dialog opens only when the
                // notice is also unread ("N").
                if (!res.getNoticeSerial().equals("")) {
                    if("N".equals(res.getReadFlag()))
                        showNoticeDialog(res);
                }


            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrSend(String trcode) {
        try{
            if(trcode.equals("FLOW_GROUP_MEMBER_R001")){

                TX_FLOW_GROUP_MEMBER_R001_REQ groupReq = new TX_FLOW_GROUP_MEMBER_R001_REQ(activity, trcode);
                groupReq.setUserId(BizPref.Config.getUserId(activity));
                groupReq.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                groupReq.setGroupCd("0");

                comTran.requestTranWithFlag(trcode, groupReq.getSendMessage(), showProgress);
            }else if(trcode.equals("FLOW_GROUP_R001")){
                TX_FLOW_GROUP_R001_REQ grpReq = new TX_FLOW_GROUP_R001_REQ(activity, trcode);
                grpReq.setUserId(BizPref.Config.getUserId(activity));
                grpReq.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));

                comTran.requestTranWithFlag(trcode, grpReq.getSendMessage(), showProgress);
            }else if(trcode.equals("FLOW_DVSN_R003")){
                TX_FLOW_DVSN_R003_REQ dvsReq = new TX_FLOW_DVSN_R003_REQ(activity, trcode);
                dvsReq.setUserId(BizPref.Config.getUserId(activity));
                dvsReq.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                dvsReq.setDvsnCd("");

                comTran.requestTranWithFlag(trcode, dvsReq.getSendMessage(), showProgress);
            }else if(trcode.equals("COLABO2_ADM_R002")) {
                TX_COLABO2_ADM_R002_REQ req = new TX_COLABO2_ADM_R002_REQ(getActivity(), "COLABO2_ADM_R002");
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setCategory("A");
                // The notice check always passes false, whatever showProgress holds.
                comTran.requestTranWithFlag(trcode, req.getSendMessage(), false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public OrganizationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        rootView = inflater.inflate(R.layout.organization_fragment, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try{
            comTran = new ComTran(activity, this);

            adapter = new OrganizationAdapter(activity, items, ((OrganizationActivity)activity).organizationLauncher);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            rvOrganizationList.setHasFixedSize(true);
            rvOrganizationList.setLayoutManager(layoutManager);

            rvOrganizationList.setAdapter(adapter);
            rvOrganizationList.addOnScrollListener(scrollListener);

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh(false);
                }
            });

            // Both requests start together. The notice request does not wait for the list chain.
            msgTrSend("FLOW_GROUP_MEMBER_R001");
            msgTrSend("COLABO2_ADM_R002");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the rows and restarts the chain from its first step. updateBottomMenu runs right
     * after the first request is sent.
     */
    public void reloadGroupMembers(){
        try{
            items.clear();
            msgTrSend("FLOW_GROUP_MEMBER_R001");

            ((OrganizationActivity)activity).updateBottomMenu();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The flag stays as given until the chain's last reply resets it to true.
     */
    public void refresh(boolean showProgress){
        this.showProgress = showProgress;
        reloadGroupMembers();
    }

    /**
     * Only rows of type "B" are matched. Stops at the first user id match and redraws only on a
     * changed status.
     */
    public void updateOrganizationItem(OrganizationItem item){
        try{
            for( OrganizationItem org : items ){
                if(org.getItemType().equals("B")){
                    if(org.getUserId().equals(item.getUserId())){
                        if(!org.getStatus().equals(item.getStatus())){
                            org.setStatus(item.getStatus());
                            adapter.notifyDataSetChanged();
                        } break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Marks the notice read through COLABO2_ADM_C002 when it is closed with "never show" checked,
     * or when its link is opened.
     */
    private void showNoticeDialog(TX_COLABO2_ADM_R002_RES response){
        try{
            String link = response.getLink();

            noticeDialog = new CreateNoticeDialog(getActivity(), response.getImageUrl(), response.getTitle(), response.getContent(), response.getButtonName());
            noticeDialog.setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // A plain close marks nothing, so the still unread notice can appear again
                        // on the next load.
                        if(noticeDialog.getDoNotShowAgain()){
                            // 읽음 처리 요청이 필요함!
                            TX_COLABO2_ADM_C002_REQ c002_req = new TX_COLABO2_ADM_C002_REQ(getActivity(), "COLABO2_ADM_C002");
                            c002_req.setUserId(BizPref.Config.getUserId(getActivity()));
                            c002_req.setRegisterTime(BizPref.Config.getRegisterDateTime(getActivity()));
                            c002_req.setNoticeSerial( response.getNoticeSerial() );
                            c002_req.setCategory( "A" );
                            // The callbacks are empty, so the read request is fire and forget and
                            // its failure is never reported.
                            new ComTran(getActivity(), new BizInterface() {
                                @Override
                                public void msgTrCancel(String trcode) {

                                }

                                @Override
                                public void msgTrError(String trcode) {

                                }

                                @Override
                                public void msgTrRecv(String trcode, Object o) {

                                }

                                @Override
                                public void msgTrSend(String trcode) {

                                }
                            }).requestTranWithFlag("COLABO2_ADM_C002", c002_req.getSendMessage(), false);
                        }

                        noticeDialog.dismissNotice();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            noticeDialog.setGoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the link, closes and drops the dialog, then sends the read request
                    // whether or not "never show" was checked.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                    noticeDialog.dismissNotice(); // 팝업 닫음
                    noticeDialog = null;

                    try{
                        // 읽음 처리 요청
                        TX_COLABO2_ADM_C002_REQ c002_req = new TX_COLABO2_ADM_C002_REQ(getActivity(), "COLABO2_ADM_C002");
                        c002_req.setUserId(BizPref.Config.getUserId(getActivity()));
                        c002_req.setRegisterTime(BizPref.Config.getRegisterDateTime(getActivity()));
                        c002_req.setNoticeSerial( response.getNoticeSerial() );
                        c002_req.setCategory( "A" );
                        new ComTran(getActivity(), new BizInterface() {
                            @Override
                            public void msgTrCancel(String trcode) {

                            }

                            @Override
                            public void msgTrError(String trcode) {

                            }

                            @Override
                            public void msgTrRecv(String trcode, Object o) {

                            }

                            @Override
                            public void msgTrSend(String trcode) {

                            }
                        }).requestTranWithFlag("COLABO2_ADM_C002", c002_req.getSendMessage(), false);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            noticeDialog.showNotice();
        }catch (Exception e){
            // Any failure while building or showing the dialog is reported to the user, not just
            // logged.
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }
}

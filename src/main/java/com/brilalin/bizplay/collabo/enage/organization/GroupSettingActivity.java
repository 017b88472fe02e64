/*
 * Shows the groups for the user whose id arrives in the USER_ID extra and lets rows add that user
 * to a group or remove them from one. onCreate sends FLOW_GROUP_R001 through mainTran, and
 * msgTrRecv turns the reply into organizationItems for the adapter. addGroupMember and
 * removeGroupMember send FLOW_GROUP_MEMBER_C001 or D001 for one group, taking the group code from
 * the row's getMemo and the receiver from userId. msgTrRecv acts only on the group list reply, so
 * replies to add or remove change nothing on screen.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.enage.adapter.GroupSettingAdapter;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_R001_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupSettingActivity extends BaseActivity implements BizInterface {
    @BindView(R.id.fl_Back)
    FrameLayout fl_Back;
    @BindView(R.id.ll_EmptyView)
    View ll_EmptyView;
    @BindView(R.id.rv_GroupList)
    RecyclerView rv_GroupList;

    public final int resultAdded = 1001;
    public final int resultCancelled = 1002;
    private Pagination pagination = new Pagination();
    private ArrayList<OrganizationItem> organizationItems = new ArrayList<>();
    public ArrayList<OrganizationItem> selectedItems = new ArrayList<>();

    private String userId = "";
    private GroupSettingAdapter adapter;
    private ComTran mainTran;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.group_setting_activity);
            ButterKnife.bind(this);

            // userId is the member being edited; every request sends the logged-in user's id
            // separately, from BizPref.
            userId = getIntent().getStringExtra("USER_ID");
            adapter = new GroupSettingAdapter(this, organizationItems);
            LinearLayoutManager lm = new LinearLayoutManager(this);
            rv_GroupList.setHasFixedSize(true);
            rv_GroupList.setLayoutManager(lm);
            rv_GroupList.addOnScrollListener(scrollListener);
            rv_GroupList.setAdapter(adapter);

            mainTran = new ComTran(this, this);
            // Loads the group list once; the scroll listener only calls its superclass, so no
            // further pages are ever requested.
            msgTrSend("FLOW_GROUP_R001");

            fl_Back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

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

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Builds a one-entry member array that pairs the row's group code from getMemo with userId.
     * The flag is false here, while the list load passes true.
     */
    public void addGroupMember(OrganizationItem item){
        try {
            TX_FLOW_GROUP_MEMBER_C001_REQ req = new TX_FLOW_GROUP_MEMBER_C001_REQ(this, "FLOW_GROUP_MEMBER_C001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GROUP_CD", item.getMemo());
            jsonObject.put("RCVR_USER_ID", userId);
            jsonArray.put(jsonObject);

            req.setMemberRec(jsonArray);
            mainTran.requestTranWithFlag("FLOW_GROUP_MEMBER_C001", req.getSendMessage(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addGroupMember, with the same one-entry array and the same flag, but sent as the
     * D001 request.
     */
    public void removeGroupMember(OrganizationItem item){
        try {
            TX_FLOW_GROUP_MEMBER_D001_REQ req = new TX_FLOW_GROUP_MEMBER_D001_REQ(this, "FLOW_GROUP_MEMBER_D001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GROUP_CD", item.getMemo());
            jsonObject.put("RCVR_USER_ID", userId);
            jsonArray.put(jsonObject);

            req.setMemberRec(jsonArray);
            mainTran.requestTranWithFlag("FLOW_GROUP_MEMBER_D001", req.getSendMessage(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        dispatchBackPressed();
    }

    @Override
    public void msgTrSend(String trcode) {
        try {
            if (trcode.equals("FLOW_GROUP_R001")) {
                // The list request names the member inside a one-element array under RCVR_USER_ID.
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("RCVR_USER_ID", userId);
                jsonArray.put(jsonObject);

                TX_FLOW_GROUP_R001_REQ req = new TX_FLOW_GROUP_R001_REQ(this, trcode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                req.setRcvrUserRec(jsonArray);
                mainTran.requestTranWithFlag(trcode, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object object) {
        try {
            if (trcode.equals("FLOW_GROUP_R001")) {
                TX_FLOW_GROUP_R001_RES res = new TX_FLOW_GROUP_R001_RES(this, object, trcode);
                // Group records are added into organizationItems, the list the adapter was built
                // with, before the filter below runs.
                OrganizationItem.addGroupItems(res.getGroupRec(), organizationItems);

                // break ends the scan after one removal, so a second item carrying "2" stays in
                // the list; with no match, the list is left whole.
                for(int i = 0 ; i < organizationItems.size() ; i++){
                    if(organizationItems.get(i).getMemo().equals("2")){     //값이 "2"인 첫 항목은 목록에서 제외
                        organizationItems.remove(i);
                        break;
                    }
                }
                adapter.setItems(organizationItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrError(String trcode) {
    }

    @Override
    public void msgTrCancel(String trcode) {
    }

}

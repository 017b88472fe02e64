/*
 * Shows the team member list and lets the user change the team's join-approval setting through
 * three server transactions whose replies all come back to msgTrRecv. onCreate sets up
 * pull-to-refresh and the list click handler, then asks for the member list (R102) and the current
 * setting (R103). An R102 reply rebuilds the list adapter and puts the member count in the title.
 * An R103 reply fills applyManagerSetting, which decides whether the settings menu opens a dialog.
 * Picking an option in that dialog stores the chosen index and sends it to the server with U104.
 */
package com.brilalin.bizplay.collabo.config.team;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R102_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U104_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class TeamMemberManagement extends BaseActivity implements BizInterface
{

    /**
     * Shared transaction object for reading and updating the setting; its replies and errors are
     * routed to this activity's BizInterface methods.
     */
    private ComTran comTran;

    /**
     * Members parsed from the latest R102 reply; item clicks look members up in this list by
     * position, and it is replaced together with the adapter on every reply.
     */
    private ArrayList<TeamMemberItem> memberItems;
    private TeamMemberAdapter memberAdapter;

    private SwipeRefreshLayout refreshLayout;
    private ListView memberListView;

    /**
     * Join-approval setting, stored as the index of the selected dialog option; -1 means not yet
     * loaded or not parseable, and while it is negative the settings button opens nothing.
     */
    private int applyManagerSetting = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            comTran = new ComTran(this, (BizInterface) this);
            comTran.setNotifyOnError(true);

            setContentView(R.layout.config_team_member_mng);

            setupToolbar();

            refreshLayout = findViewById(R.id.swipeRefreshLayout);
            refreshLayout.setEnabled(true);
            refreshLayout.setColorSchemeResources(R.color.colorPrimary);
            // A pull reloads only the member list; the spinner is stopped by the R102 reply, or by
            // msgTrError or msgTrCancel.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    try
                    {
                        msgTrSend("COLABO2_SET_R102");
                    }
                    catch (Exception e) {
                        ErrorUtils.showErrorDialog(TeamMemberManagement.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }
                }
            });

            memberListView = findViewById(R.id.lv_List);
            memberListView.setOnItemClickListener(new TeamMemberItemClick());

            // Each reply branch in msgTrRecv updates separate state, so neither request depends on
            // the other's reply arriving first.
            msgTrSend("COLABO2_SET_R102");
            msgTrSend("COLABO2_SET_R103");
        }
        catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        checkLockScreen();
    }

    private void setupToolbar()
    {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.activity_title_team_member_management));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_config_team_mng, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.btn_setting)
        {
            // Until R103 has delivered a parseable value the button falls through to default
            // handling, so the dialog is never shown with a selection of -1.
            if(applyManagerSetting < 0)
            {
                return super.onOptionsItemSelected(item);
            }

            OptionMenuDialog dialog = new OptionMenuDialog(this);
            dialog.setMenuTitle(getString(R.string.text_menu_title_setting_member_apply));
            // The current value is passed as the preselected index: with applyManagerSetting at 1
            // the second option is preselected, and choosing the first sets it to 0.
            dialog.showMenuWithSelection( 1, applyManagerSetting,
                    getString(R.string.text_use_do_not_apply_manager),
                    getString(R.string.text_use_apply_manager));
            dialog.setOnMenuItemSelectedListener(new OptionMenuDialog.OnMenuItemSelectedListener() {
                @Override
                public void onMenuItemSelected(int menuId, int selectedIndex) {
                    // The local value changes before the server replies; U104 sends it as a
                    // string, so 0 goes out as "0".
                    applyManagerSetting = selectedIndex;
                    msgTrSend("COLABO2_SET_U104");
                }
            });
        }
        // Reached both after the dialog is shown and for every other item, so each item is still
        // passed to the base implementation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void msgTrSend(String tranCode)
    {
        try
        {
            if (tranCode.equals("COLABO2_SET_R102"))
            {
                TX_COLABO2_SET_R102_REQ req = new TX_COLABO2_SET_R102_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                // the member list goes through its own transaction object
                ComTran listTran = new ComTran(this, this);
                listTran.setNotifyOnError(true);
                listTran.requestTran(tranCode, req.getSendMessage());
            }
            else if (tranCode.equals("COLABO2_SET_U104"))
            {
                TX_COLABO2_SET_U104_REQ req = new TX_COLABO2_SET_U104_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                req.setJoinApprovalSetting(String.valueOf(applyManagerSetting));
                comTran.requestTran(tranCode, req.getSendMessage());
            }
            else if (tranCode.equals("COLABO2_SET_R103"))
            {
                TX_COLABO2_SET_R103_REQ req = new TX_COLABO2_SET_R103_REQ(this, tranCode);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                comTran.requestTranWithFlag(tranCode, req.getSendMessage(),false);
            }
        }
        catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrError(String tranCode)
    {
        // Only the refresh spinner is reset; the current list and setting stay as they were.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void msgTrCancel(String tranCode)
    {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void msgTrRecv(String tranCode, Object msg)
    {
        try
        {
            if (tranCode.equals("COLABO2_SET_R102"))
            {
                TX_COLABO2_SET_R102_RES res = new TX_COLABO2_SET_R102_RES(this, msg, tranCode);
                // A new adapter is built on each reply instead of updating the old one, so a
                // refresh replaces the whole list.
                memberItems = new TeamMemberItem().parseItems(res.getMemberList());
                memberAdapter = new TeamMemberAdapter(this);
                memberAdapter.setItems(memberItems);
                memberAdapter.sortItems();
                memberListView.setAdapter(memberAdapter);

                // The count comes from the reply's member list, so a reply with 12 members gives a
                // title ending in "(12)".
                getSupportActionBar().setTitle(getString(R.string.activity_title_team_member_management) + "(" + res.getMemberList().getLength() + ")");
                refreshLayout.setRefreshing(false);
            }
            else if (tranCode.equals("COLABO2_SET_R103"))
            {
                TX_COLABO2_SET_R103_RES res = new TX_COLABO2_SET_R103_RES(this, msg, tranCode);
                try {
                    // An empty group info block leaves applyManagerSetting unchanged, so on first
                    // load it stays -1.
                    if(res.getGroupInfo().getLength() > 0){
                        applyManagerSetting = Integer.parseInt(res.getGroupInfo().getJoinApprovalSetting());
                    }
                }
                catch(NumberFormatException nfe) {
                    applyManagerSetting = -1;
                }
            }
        }
        catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }


    /**
     * Opens the name card popup for a tapped member, skipping entries without a user id and those
     * whose status is "9".
     */
    private class TeamMemberItemClick implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
        {
            // The extra is built before the checks below; when one of them returns, it is simply
            // dropped.
            Extra_NameCard extra = new Extra_NameCard(TeamMemberManagement.this);
            extra.param.setTargetUserId(memberItems.get(position).getUserId());
            // Only the user id identifies the target; the employee serial number is passed empty.
            extra.param.setTargetEmplSrno("");

            if (TextUtils.isEmpty(memberItems.get(position).getUserId()))
            {
                return;
            }


            if("9".equals(memberItems.get(position).getMemberStatus()))
            {
                // members with status "9" get no name card
                return;
            }

            ParticipantNameCardPopup popup = new ParticipantNameCardPopup(TeamMemberManagement.this, extra);
            popup.show(view);
        }
    }
}

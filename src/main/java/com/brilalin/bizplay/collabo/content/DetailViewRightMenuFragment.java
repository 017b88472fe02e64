/*
 * Side panel for a collaboration detail screen: a header of menu actions above a participant list
 * grouped into admin, outside and inside sections. onViewCreated reads the detail item from the
 * arguments, inflates the header, sets the hide label, wires the header clicks to the hosting
 * DetailView and sends COLABO2_SENDIENCE_R101 through ComTran. The reply reaches msgTrRecv, which
 * fills items in populateParticipants and only then attaches the adapter, so the list stays empty
 * until the reply arrives. Failures in these steps end in an error dialog.
 */
package com.brilalin.bizplay.collabo.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@Deprecated
public class DetailViewRightMenuFragment extends Fragment implements BizInterface {

    private View rootView;
    private View headerView;
    private List<ParticipantListItem> items;
    private ListView listView;
    private DetailViewRightMenuAdapter adapter;
    private ComTran comTran;
    private CollaboDetailViewItem detailItem;

    private void populateParticipants(TX_COLABO2_SENDIENCE_R101_RES res) throws JSONException {
        TX_COLABO2_SENDIENCE_R101_RES_REC1 rec = res.getSendienceRec();
        int adminCount = 0;
        int outCount = 0;
        int inCount = 0;
        // Rewinds before counting and again before building, because both passes share one record
        // cursor.
        rec.moveFirst();
        while (!rec.isEOR()) {
            if ("O".equals(rec.getStatus())) {
                outCount++;
            } else if ("I".equals(rec.getStatus())) {
                inCount++;
            } else {
                adminCount++;
            }
            rec.moveNext();
        }
        rec.moveFirst();
        String listGbn = "";
        while (!rec.isEOR()) {
            if (TextUtils.isEmpty(listGbn)) {
                ParticipantListItem listItem = new ParticipantListItem();
                listItem.setType(1);
                listItem.setUserName(getString(R.string.menu_admin) + "(" + adminCount + ")");
                items.add(listItem);
            } else if (!listGbn.equals(rec.getStatus())) {
                if ("O".equals(rec.getStatus())) {
                    ParticipantListItem listItem = new ParticipantListItem();
                    listItem.setType(1);
                    listItem.setUserName(getString(R.string.menu_out_participant) + "(" + outCount + ")");
                    items.add(listItem);
                } else if ("I".equals(rec.getStatus())) {
                    ParticipantListItem listItem = new ParticipantListItem();
                    listItem.setType(1);
                    listItem.setUserName(getString(R.string.menu_in_participant) + "(" + inCount + ")");
                    items.add(listItem);
                }
            }
            ParticipantListItem participantListItem = new ParticipantListItem();
            // Participant fields come from records with different names: department name from the
            // profile photo, role from the receiver group, and mobile from the receiver
            // institution id.
            participantListItem.setDeptName(rec.getPrflPhtg());
            participantListItem.setRole(rec.getRcvrGb());
            participantListItem.setUserId(rec.getRcvrUserId());
            participantListItem.setUserName(rec.getRcvrUserNm());
            participantListItem.setMobile(rec.getRcvrUseInttId());
            participantListItem.setType(0);
            items.add(participantListItem);
            listGbn = rec.getStatus();
            rec.moveNext();
        }
        // The adapter is attached only after the rows are built; initialize has already added the
        // header view.
        listView.setAdapter(adapter);
    }

    public void initialize() {
        items = new ArrayList<ParticipantListItem>();
        adapter = new DetailViewRightMenuAdapter(getActivity(), items);

        // The header is added before any adapter is set, which older ListView versions require.
        listView.addHeaderView(headerView);

        // The host activity handles each header action, so this fragment works only inside
        // DetailView; any other host fails the cast and lands in the error dialog.
        headerView.findViewById(R.id.right_menu_category).setOnClickListener((DetailView) getActivity());
        headerView.findViewById(R.id.right_menu_push_alam).setOnClickListener((DetailView) getActivity());
        headerView.findViewById(R.id.right_menu_hide).setOnClickListener((DetailView) getActivity());
        headerView.findViewById(R.id.right_menu_exit).setOnClickListener((DetailView) getActivity());
        headerView.findViewById(R.id.right_menu_all_participant).setOnClickListener((DetailView) getActivity());

        // wMode 값이 있으면 숨김/나가기 메뉴를 감춘다
        if (!TextUtils.isEmpty(detailItem.getWMode())) {
            headerView.findViewById(R.id.right_menu_hide).setVisibility(View.GONE);
            headerView.findViewById(R.id.right_menu_exit).setVisibility(View.GONE);
        }
    }

    /**
     * Needs headerView inflated first. The hide item shows the cancel-hide label when
     * getRgsrProfile is "Y" and the hide label otherwise.
     */
    public void bindDetailItem(CollaboDetailViewItem detailItem) {

        this.detailItem = detailItem;

        TextView hideView = headerView.findViewById(R.id.right_menu_hide);
        hideView.setText("Y".equals(this.detailItem.getRgsrProfile()) ? R.string.menu_project_hide_cancel : R.string.menu_project_hide);
    }

    public void msgTrSend(String svcId) {

        try {
            if (svcId.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(getActivity(), svcId);

                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setColaboSrno(detailItem.getColaboSrno());
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setSrchWord("");

                // Needs comTran and detailItem already set; unlike the reader list, this request
                // sends no page number or current time.
                comTran.requestTranWithFlag(svcId, req.getSendMessage(), false);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }

    }

    public void msgTrRecv(String svcId, Object message) {

        try {
            if (svcId.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(getActivity(), message, svcId);
                populateParticipants(res);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    public void msgTrError(String svcId) {

    }

    public void msgTrCancel(String svcId) {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.content_detail_view_rightmenu_fragment, container, false);
        return rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // The arguments are keyed by the simple class name of CollaboDetailViewItem; missing
            // arguments throw and end in the error dialog.
            detailItem = getArguments().getParcelable(CollaboDetailViewItem.class.getSimpleName());
            listView = rootView.findViewById(R.id.fdv_participant_list_view);
            headerView = View.inflate(getActivity(), R.layout.content_detail_view_rightmenu_header, null);
            // Order matters here: bindDetailItem stores detailItem and needs the header,
            // initialize reads detailItem's wMode, and msgTrSend needs comTran.
            bindDetailItem(detailItem);
            initialize();
            comTran = new ComTran(getActivity(), this);
            msgTrSend("COLABO2_SENDIENCE_R101");
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

}

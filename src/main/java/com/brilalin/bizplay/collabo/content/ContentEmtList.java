/*
 * Lists the emotion reactions left on a post or on one of its comments, with a header of counts
 * per reaction type and a tappable list of the users who reacted. onCreate binds the views, reads
 * Extra_PostDetailView from the intent and starts the COLABO2_EMT_R001 request by calling its own
 * msgTrSend. The activity is its own BizInterface, so msgTrRecv receives the reply and fills the
 * five count rows, the title and the total. It then appends one list item per record and installs
 * a click handler that opens a name card popup for that user. The items list is shared by
 * msgTrRecv and the adapter built in onCreate.
 */
package com.brilalin.bizplay.collabo.content;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ContentEmtListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ContentEmtListItem;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_EMT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_EMT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_EMT_R001_RES_REC1;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class ContentEmtList extends BaseActivity implements BizInterface{

    /**
     * A single ComTran with this activity as its callback, built in onCreate before msgTrSend uses
     * it.
     */
    private ComTran tran;

    private ContentEmtListAdapter adapter;
    private Extra_PostDetailView postDetail;
    /**
     * The adapter's backing list; msgTrRecv appends to it and then notifies the adapter, so the
     * list object itself must not be replaced.
     */
    private ArrayList<ContentEmtListItem> items;

    @BindView(R.id.tv_ProjectTtl)
    TextView tvProjectName;

    @BindView(R.id.tv_EmtCnt)
    TextView tvEmtCnt;

    @BindView(R.id.iv_Emt1)
    ImageView ivEmt1;
    @BindView(R.id.iv_Emt2)
    ImageView ivEmt2;
    @BindView(R.id.iv_Emt3)
    ImageView ivEmt3;
    @BindView(R.id.iv_Emt4)
    ImageView ivEmt4;
    @BindView(R.id.iv_Emt5)
    ImageView ivEmt5;


    @BindView(R.id.tv_EmtCd1)
    TextView tvEmtCd1;
    @BindView(R.id.tv_EmtCd2)
    TextView tvEmtCd2;
    @BindView(R.id.tv_EmtCd3)
    TextView tvEmtCd3;
    @BindView(R.id.tv_EmtCd4)
    TextView tvEmtCd4;
    @BindView(R.id.tv_EmtCd5)
    TextView tvEmtCd5;

    @BindView(R.id.rl_Emt1)
    RelativeLayout rlEmt1;
    @BindView(R.id.rl_Emt2)
    RelativeLayout rlEmt2;
    @BindView(R.id.rl_Emt3)
    RelativeLayout rlEmt3;
    @BindView(R.id.rl_Emt4)
    RelativeLayout rlEmt4;
    @BindView(R.id.rl_Emt5)
    RelativeLayout rlEmt5;

    @BindView(R.id.list_emt)
    ListView emtList;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.content_emt);
            ButterKnife.bind(this);
            tran = new ComTran(this, this);
            postDetail = new Extra_PostDetailView(this,getIntent());
            // msgTrSend is the BizInterface callback, called here directly to build and send the
            // request; it reads tran and postDetail, so it must stay after both are assigned.
            msgTrSend("COLABO2_EMT_R001");

            // When the comment serial number is anything but the empty string (null included), the
            // five count rows start hidden; msgTrRecv later shows each row whose count is not "0".
            if(!"".equals(postDetail.param.getColaboRemarkSrno())){
                rlEmt1.setVisibility(View.GONE);
                rlEmt2.setVisibility(View.GONE);
                rlEmt3.setVisibility(View.GONE);
                rlEmt4.setVisibility(View.GONE);
                rlEmt5.setVisibility(View.GONE);
            }

            // msgTrRecv appends to items and notifies adapter, so both must be set by the time the
            // reply is processed.
            items = new ArrayList<ContentEmtListItem>();
            adapter = new ContentEmtListAdapter(this, items);
            emtList.setAdapter(adapter);

            //뒤로가기 버튼
            findViewById(R.id.rl_Back).setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }catch (Exception e){
            // Errors here are only printed, so a failure leaves the screen partly set up with no
            // message to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrSend(String strTrCode) {
        try {
            // The request names the project, the post (the post serial number goes into
            // setColaboCommtSrno) and the comment serial number, which is empty for a post-level
            // query.
            TX_COLABO2_EMT_R001_REQ req = new TX_COLABO2_EMT_R001_REQ(this, strTrCode);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
            req.setColaboSrno(postDetail.param.getColaboSrno());
            req.setColaboCommtSrno(postDetail.param.getColaboPostSrno());
            req.setColaboRemarkSrno(postDetail.param.getColaboRemarkSrno());
            tran.requestTranWithFlag(strTrCode, req.getSendMessage(), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void msgTrRecv(String strTrCode, Object vdata) {
        try {
            TX_COLABO2_EMT_R001_RES res = new TX_COLABO2_EMT_R001_RES(this, vdata, strTrCode);

            // text_total_emotion is a format string; the reply's count fills its placeholder
            // unchanged.
            tvEmtCnt.setText(String.format(getString(R.string.text_total_emotion),res.getEmtCnt()));

            tvEmtCd1.setText(res.getEmtCd1());
            tvEmtCd2.setText(res.getEmtCd2());
            tvEmtCd3.setText(res.getEmtCd3());
            tvEmtCd4.setText(res.getEmtCd4());
            tvEmtCd5.setText(res.getEmtCd5());

            // Each row is hidden only when its count is exactly "0" and shown for any other value,
            // including null or empty; for example "0" for getEmtCd3 hides rlEmt3, while "2" shows
            // it.
            rlEmt1.setVisibility("0".equals(res.getEmtCd1()) ? View.GONE : View.VISIBLE);
            rlEmt2.setVisibility("0".equals(res.getEmtCd2()) ? View.GONE : View.VISIBLE);
            rlEmt3.setVisibility("0".equals(res.getEmtCd3()) ? View.GONE : View.VISIBLE);
            rlEmt4.setVisibility("0".equals(res.getEmtCd4()) ? View.GONE : View.VISIBLE);
            rlEmt5.setVisibility("0".equals(res.getEmtCd5()) ? View.GONE : View.VISIBLE);

            tvProjectName.setText(res.getTtl());

            TX_COLABO2_EMT_R001_RES_REC1 emts = res.getEmtRec();
            // The record set works as a cursor: the getters read the current record and moveNext
            // advances it, so getLength() records yield that many items in server order.
            for(int i=0 ;  i<emts.getLength(); i++){
                ContentEmtListItem emt = new ContentEmtListItem();
                // The item's setters carry record fields unrelated to their names; for example
                // type holds the user id read back in onItemClick, and url holds the reaction
                // code.
                emt.setName(emts.getRcvrUserNm());
                emt.setSize(emts.getRcvrCorpNm());
                emt.setPath(emts.getRcvrDvsnNm());
                emt.setType(emts.getRcvrUserId());
                emt.setThumbnail(emts.getPrflPhtg());
                emt.setDate(emts.getJbclNm());
                emt.setOwner(emts.getRsptNm());
                emt.setUrl(emts.getEmtCd());
                // memo is "N" when the list is for the post itself (empty comment serial number)
                // and "Y" otherwise, including when that value is null.
                emt.setMemo("".equals(postDetail.param.getColaboRemarkSrno()) ? "N" : "Y");
                items.add(emt);
                emts.moveNext();
            }

            adapter.notifyDataSetChanged();
            // The listener is set on each reply; a later call would replace it, not add another.
            emtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Positions map directly onto items because the adapter displays that same
                    // list in order.
                    ContentEmtListItem data = items.get(position);

                    Extra_NameCard extra = new Extra_NameCard(ContentEmtList.this.getApplicationContext());
                    extra.param.setTargetUserId(data.getType());

                    NameCardDefaultValue defaultValue = new NameCardDefaultValue();
                    defaultValue.name = data.getName();

                    // The displayed name doubles as contact data: a valid mobile number fills
                    // phone, otherwise a valid email fills email, and a plain name fills neither.
                    if(FormatUtil.isValidMobileNumber(data.getName())){
                        defaultValue.phone = data.getName();
                    }else if(FormatUtil.isValidEmail(data.getName())){
                        defaultValue.email = data.getName();
                    }

                    ParticipantNameCardPopup namecard = new ParticipantNameCardPopup(ContentEmtList.this, extra);
                    namecard.setDefaultValue(defaultValue);
                    namecard.show(view);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Errors and cancellations are ignored, so the list simply stays empty.
     */
    @Override
    public void msgTrError(String strTrCode) {

    }

    @Override
    public void msgTrCancel(String strTrCode) {

    }

	@Override
	protected void onStart() {
		super.onStart();
		checkLockScreen();
	}
}

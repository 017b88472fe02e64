/*
 * Shows who has read one collaboration post and opens a participant name card when a row is
 * tapped. onCreate reads the post identifiers from the launching intent, sends the first
 * COLABO2_SENDIENCE_R101 request and sets up the list. Each reply arrives in msgTrRecv, which
 * appends rows to the shared items list, refreshes the adapter and updates pagination. Scrolling
 * to the bottom asks for the next page through requestContentList, but only while pagination
 * reports more data and no load in flight. currentTime carries the server time from one reply into
 * the next request.
 */
package com.brilalin.bizplay.collabo.content;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ContentReadListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ContentReadListItem;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class ContentReadList extends BaseActivity implements BizInterface {
    private ComTran comTran;
    /**
     * Backing list for the adapter; rows are only appended, never cleared, so each page adds to
     * the rows already shown.
     */
    private ArrayList<ContentReadListItem> items = new ArrayList<>();
    private ListView listView;
    private ContentReadListAdapter adapter;
    private Extra_ContentRead extra;
    /**
     * Server time from the last reply, sent back with the next request; it is empty before the
     * first reply and after the final page.
     */
    private String currentTime = "";
    /**
     * Holds the page number, page size, loading flag and has-more flag, which the scroll listener
     * and the reply handler both use.
     */
    private Pagination pagination = new Pagination("100");

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.activity_title_list_reader);
    }

    /**
     * Called by the scroll listener; the page number and currentTime it sends come from the
     * current field values.
     */
    public void requestContentList() {
        msgTrSend("COLABO2_SENDIENCE_R101");
    }

    // 페이징 상태 처리
    private void applyPaging(boolean isHaveNext) {
        // The page advances only when the server says more rows exist, so the next scroll request
        // asks for the following page. On the last page currentTime is cleared and hasMore stops
        // further requests. In both cases the loading flag is released so the scroll listener may
        // fire again.
        if (isHaveNext == true) {
            pagination.nextPage();
            pagination.setHasMore(true);
        } else {
            pagination.setHasMore(false);
            currentTime = "";
        }

        pagination.setLoading(false);
    }

    @Override
    public void msgTrError(String svcId) {

    }

    @Override
    public void msgTrRecv(String svcId, Object message) {

        try {
            // Replies for any other service id are ignored.
            if (svcId.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_RES res =
                        new TX_COLABO2_SENDIENCE_R101_RES(this, message, svcId);

                TX_COLABO2_SENDIENCE_R101_RES_REC1 rec1 = res.getSendienceRec();
                currentTime = res.getCurDttm();

                PrintLog.printSingleLog("sds", "res msg // mCurrentTime >> " + currentTime);

                // Copies each record into a row: name from the receiver name, memo from the read
                // time, thumbnail from the division name, type from the receiver user id and url
                // from the profile photo. The click handler below reads the user id back through
                // getType.
                for (int i = 0; i < rec1.getLength(); i++) {

                    ContentReadListItem item = new ContentReadListItem();
                    item.setName(rec1.getRcvrUserNm());
                    item.setMemo(rec1.getReadDttm());
                    item.setThumbnail(rec1.getRcvrDvsnNm());
                    item.setType(rec1.getRcvrUserId());
                    item.setUrl(rec1.getPrflPhtg());

                    items.add(item);

                    rec1.moveNext();
                }

                adapter.notifyDataSetChanged();

                //참여자 클릭시 참여자 다이얼로그
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ContentReadListItem item = items.get(position);

                        Extra_NameCard extra = new Extra_NameCard(getApplicationContext());
                        extra.param.setTargetUserId(item.getType());

                        NameCardDefaultValue defaultValue = new NameCardDefaultValue();
                        defaultValue.name = item.getName();

                        // The name doubles as contact data. A name in email form also fills the
                        // email default, a valid mobile number fills phone, and anything else
                        // leaves both unset.
                        if(FormatUtil.isValidEmail(item.getName())){
                            defaultValue.email = item.getName();
                        }else if(FormatUtil.isValidMobileNumber(item.getName())){
                            defaultValue.phone = item.getName();
                        }

                        ParticipantNameCardPopup nameCardPopup = new ParticipantNameCardPopup(ContentReadList.this, extra);
                        nameCardPopup.setDefaultValue(defaultValue);
                        nameCardPopup.show(view);
                    }

                });


                // 페이징 처리
                if ("Y".equals(res.getNextYn())) {
                    applyPaging(true);  // 다음 목록이 있음
                } else {
                    applyPaging(false); // 다음 목록이 없음
                }

            }
        } catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void msgTrSend(String svcId) {

        try {
            // The request carries the logged-in user, the registration time, the post's
            // collaboration and comment serial numbers from the intent extra, the current page
            // number and size, an empty search word and currentTime.
            if (svcId.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, svcId);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                req.setColaboSrno(extra.param.getColaboSrno());
                req.setColaboCommtSrno(extra.param.getColaboCommtSrno());
                req.setPgNo(pagination.getPageText());
                req.setPgPerCnt(pagination.getPageSize());
                req.setSrchWord("");
                req.setCurDttm(currentTime);

                PrintLog.printSingleLog("sds", "mCurrentTime >> " + currentTime);

                comTran.requestTran(svcId, req.getSendMessage());
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrCancel(String svcId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.content_read);
            comTran = new ComTran(this, this);
            extra = new Extra_ContentRead(this, getIntent());

            // First page request; later pages are sent from the scroll listener.
            msgTrSend("COLABO2_SENDIENCE_R101");

            listView = findViewById(R.id.list_read);

            adapter = new ContentReadListAdapter(this, items);
            listView.setAdapter(adapter);

            // 스크롤 시 페이징
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                // Runs on every scroll step. The end test holds when the last visible row is the
                // last adapter row; for example, first visible 92 plus 8 visible equals a total of
                // 100.
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                    // With zero rows, first plus visible equals a total of 0, so without this
                    // check an empty list would count as scrolled to the end.
                    if (items.size() == 0) return;

                    // 마지막이냐?
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {

                        // 처리중이면 여기서 리턴
                        if (pagination.getLoading()) return;

                        // 다음 목록이 있으면
                        if (pagination.getHasMore()) {
                            // Loading is set before sending so that repeated onScroll calls at the
                            // bottom don't request the same page twice; applyPaging clears it when
                            // the reply arrives.
                            pagination.setLoading(true);
                            requestContentList();
                        }

                    }

                }

            });

            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, not only on first launch.
        checkLockScreen();
    }

}

/*
 * Shows a paged list of collaboration notifications inside NotificationActivity's pager, and marks
 * items read both locally and on the server. onViewCreated builds the adapter and requests the
 * first page with COLABO2_ALAM_L104; the scroll listener animates the activity's bottom menu bar
 * and requests the next page when the last row becomes visible. Pull-to-refresh sends
 * COLABO2_ALAM_R101, whose response sets the activity's all-read button, reloads this list and
 * asks the not-read tab fragment to reload. Every response goes to msgTrRecv, which routes by
 * transaction code; handleListResponse fills the shared items list that the adapter shows and sets
 * the pagination flags that gate further paging.
 */
package com.brilalin.bizplay.collabo.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.BottomMenuBarAnimation;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.notification.adapter.NotificationListAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U102_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.BizException;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 알림 모든 리스트
 */
public class NotificationAllListFragment extends Fragment implements BizInterface, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept so that later methods can look up the empty view and the shadow; it stays null until
     * onViewCreated runs, which is why setBottomShadowVisibility checks it.
     */
    private View rootView;                                      // 루트 뷰

    /**
     * Passed as the flag argument of requestTranWithFlag for list requests; it is true only for
     * the first request made in onViewCreated, and refresh or a list reset sets it back to false.
     */
    private boolean loading;                                    // 데이터를 로딩 중인지

    private TextView allReadButton;                             // 모두읽음 버튼

    private SwipeRefreshLayout swipeRefreshLayout;              // 스와이프 리프레쉬 뷰
    private ListView listView;                                  // 알림 리스트
    private NotificationListAdapter adapter;                    // 알림 리스트 어댑터
    /**
     * The adapter is built over this same list object, so clearing it or changing an item's read
     * value followed by notifyDataSetChanged is how the screen is updated.
     */
    private ArrayList<CollaboNotificationItem> items;           // 알림 아이템 리스트

    /**
     * getLoading is true while the server reports another page, and getRefreshing is true while a
     * page request is pending; the scroll listener checks both before it pages.
     */
    private Pagination pagination;                              // 페이지 네이션

    private BottomMenuBarAnimation bottomMenuBarAnimation;      // 애니메이션 유틸
    /**
     * Copied from the host activity; when false, the scroll listener still tracks positions but
     * never shows or hides the menu bar.
     */
    private boolean animateBottomMenu = true;                   // 하단 메뉴바 애니메이션이 되는지
    private int lastScrollY;                                    // 마지막으로 Scroll 된 Y 값
    private int lastFirstVisible = 0;                           // 이전에 처음으로 보여졌던 아이템 위치
    private int offset;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.notificationlist_viewpager_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These casts require the host to be NotificationActivity; any other host throws
        // ClassCastException here.
        bottomMenuBarAnimation = ((NotificationActivity)getActivity()).bottomMenuBarAnimation;
        animateBottomMenu = ((NotificationActivity)getActivity()).displayBottomBar;

        // Page size of 20 rows; it is sent as the per-page count of every list request.
        pagination = new Pagination("20");
        rootView = view;
        allReadButton = ((NotificationActivity)getActivity()).btnAllRead;

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        items = new ArrayList<>();
        listView = rootView.findViewById(R.id.lv_notification);
        listView.setOnScrollListener(new NotificationScrollListener());

        setupAdapter();

        // Only this first request runs with the loading flag set to true.
        loading = true;
        msgTrSend("COLABO2_ALAM_L104");
    }

    /**
     * 알림 리스트 화면 세팅
     */
    private void setupAdapter() {
        // Resets paging to the first page and binds a new adapter over the existing items list; it
        // does not clear the items, so callers that need an empty list clear it themselves or rely
        // on handleListResponse doing so during a swipe refresh.
        pagination.initialize();
        offset = 0;
        adapter = new NotificationListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setEmptyView(null);
    }

    /**
     * 알림 리스트 요청
     * @param isScrollInit  목록 초기화 여부
     * @throws BizException
     */
    public void requestNotificationList(boolean isScrollInit) throws BizException {
        // With isScrollInit the list is emptied and paging restarts before the request; msgTrSend
        // always passes false, keeping current rows and the current page.
        if(isScrollInit) {
            loading = false;
            items.clear();
            setupAdapter();
        }
        TX_COLABO2_ALAM_L104_REQ req = new TX_COLABO2_ALAM_L104_REQ(getActivity(), "COLABO2_ALAM_L104");
        req.setUserId(BizPref.Config.getUserId(getActivity()));
        // The page number comes from pagination, so after nextPage the request asks for the
        // following page.
        req.setPageNo(pagination.getPageText());
        req.setPerPageCount(pagination.getPageSize());
        req.setRegisterTime(BizPref.Config.getRegisterDateTime(getActivity()));
        // The response returns to this fragment's msgTrRecv under the code COLABO2_ALAM_L104.
        new ComTran(getActivity(), this).requestTranWithFlag("COLABO2_ALAM_L104", req.getSendMessage(), loading);
    }

    /**
     * 특정 아이템 읽음 처리
     * 읽음 처리 완료 후 목록 갱신
     * @param position
     */
    private void markItemRead(final int position) {
        try {
            // An out-of-range position throws here and ends in the error dialog, so no request is
            // sent.
            final CollaboNotificationItem item = items.get(position);
            TX_COLABO2_ALAM_U002_REQ req = new TX_COLABO2_ALAM_U002_REQ(getActivity(), "COLABO2_ALAM_U002");
            req.setUserId(BizPref.Config.getUserId(getActivity()));      // 사용자 ID
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));      // 사번
            req.setColaboSrno(item.getColaboSrno());     // 콜라보 일련번호
            req.setColaboCommtSrno(item.getAlamType());     // 알림구분
            req.setColaboRemarkSrno(item.getAlamCode());     // 알림번호
            // An anonymous receiver handles the reply, so it bypasses the code routing in this
            // fragment's msgTrRecv.
            new ComTran(getActivity(), new BizInterfaceAdapter() {

                @Override
                public void msgTrRecv(String trcode, Object transObj) {
                    super.msgTrRecv(trcode, transObj);
                    // The item is captured at click time, so that item is the one marked read
                    // even if the list changed before the response arrived.
                    item.setAlamPayload("Y");
                    adapter.notifyDataSetChanged();
                }
            }).requestTranWithFlag("COLABO2_ALAM_U002", req.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * 알림 읽음 처리
     * @param noti 읽음 처리할 Notification 아이템
     */
    public void markNotificationRead(CollaboNotificationItem noti) {
        // Finds the item whose serial number, type and code all match the given one, marks only
        // the first match read and refreshes the list; when nothing matches, the list is left
        // unchanged.
        PrintLog.printSingleLog("sds", "notification all list fragment // readItemNotification call !! ");
        for(CollaboNotificationItem item : items) {
            // equals is called on the list item's values, so each item needs a non-null serial
            // number, type and code for this comparison.
            if(item.getColaboSrno().equals(noti.getColaboSrno())
                    && item.getAlamType().equals(noti.getAlamType()) && item.getAlamCode().equals(noti.getAlamCode())) {
                item.setAlamPayload("Y");
                adapter.notifyDataSetChanged();
                PrintLog.printSingleLog("sds", "notification all list fragment // readItemNotification >> read complete !! ");
                break;
            }
        }
    }

    /**
     * 하단 그림자 표시 여부
     * @param visibility
     */
    public void setBottomShadowVisibility(int visibility) {
        // Before onViewCreated has run, rootView is null and the call has no effect.
        if(rootView != null) {
            rootView.findViewById(R.id.bottomMenuBarShadow).setVisibility(visibility);
        }
    }

    /**
     * Activity 상태 갱신
     */
    public void refreshActivityState() {
        ((NotificationActivity)getActivity()).restoreBottomMenuBar();
    }

    /**
     * 알림 모두 읽음 처리
     */
    public void markAllRead() {
        // Items are marked read on screen before the server request is sent and without waiting
        // for it; the U102 reply is handled in msgTrRecv, which refreshes the bottom menu bar.
        for(CollaboNotificationItem item : items) {
            item.setAlamPayload("Y");
        }
        adapter.notifyDataSetChanged();
        msgTrSend("COLABO2_ALAM_U102");
        ((BaseActivity)getActivity()).getCollabo().setProjectId("0");
    }

    /**
     * 페이지 네이션을 이용한 Scroll Listener
     */
    private class NotificationScrollListener implements AbsListView.OnScrollListener {

        /**
         * These fields estimate how far the list has scrolled by tracking the top edge and height
         * of the first visible row across callbacks.
         */
        int prevFirstVisible;
        int prevTop;
        int prevHeight;
        int accumulatedScroll;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {}

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                // With no rows there is nothing to measure and no page to load, so both the
                // animation and paging are skipped.
                if(items.size() == 0) return;

                if(view != null && view.getChildCount() > 0) {
                    // Update height of current item and find delta for current, previous items
                    int visibleIndex = 0;
                    // Child 0 is the first visible row, the one whose position firstVisibleItem
                    // gives.
                    View item = listView.getChildAt(visibleIndex);
                    int top = Math.round(item.getTop());
                    // Scrolling down moves the row's top upward, so delta is positive; for
                    // example, prevTop 0 and top -30 give a delta of 30.
                    int delta = prevTop - top;
                    int itemHeight = item.getHeight();

                    // When a different row becomes first, delta compares tops of two different
                    // rows, so a row height is added or taken off to correct it. Example: rows 100
                    // high, prevTop -90 on row 3, then row 4 with top -10 gives delta -80, and
                    // adding prevHeight 100 gives 20 pixels scrolled down.
                    accumulatedScroll += delta;
                    // See if we've scrolled to a new item & record the item height
                    if (firstVisibleItem > prevFirstVisible) {
                        // Scrolled down to show a new item
                        accumulatedScroll += prevHeight;
                    } else if (firstVisibleItem < prevFirstVisible) {
                        // Scrolled up to show a new item
                        accumulatedScroll -= itemHeight;
                    }

                    // Saved so the next callback can measure its own change.
                    prevFirstVisible = firstVisibleItem;
                    prevTop = top;
                    prevHeight = itemHeight;
                }

                // The total can go to zero or below at the very top, which the show condition
                // below treats as the top of the list.
                int scrollY = accumulatedScroll;

                // 하단메뉴 애니메이션 사용 여부 체크
                if(animateBottomMenu) {

                    // Because && binds tighter than ||, the bar shows either when the user
                    // scrolled up more than 10 pixels without moving to a later row, or whenever
                    // scrollY is 0 or less. Example: lastScrollY 300 and scrollY 280 is an upward
                    // move of 20, so the bar shows. Moves of 10 pixels or less in either direction
                    // change nothing.
                    if(lastScrollY > scrollY && lastScrollY - scrollY > 10 &&
                            lastFirstVisible >= firstVisibleItem || scrollY <= 0) {
                        setBottomShadowVisibility(View.VISIBLE);
                        bottomMenuBarAnimation.show();
                    } else if(lastScrollY < scrollY && lastScrollY - scrollY < -10
                            && lastFirstVisible <= firstVisibleItem && scrollY > 0) {
                        setBottomShadowVisibility(View.GONE);
                        bottomMenuBarAnimation.hide();
                    }
                }

                // Updated on every callback, even when the animation is turned off.
                lastFirstVisible = firstVisibleItem;
                lastScrollY = scrollY;

                // The last row is visible when the rows shown reach the total; for example, first
                // 15 plus 5 visible equals a total of 20.
                int currentLast = firstVisibleItem + visibleItemCount;
                if(currentLast == totalItemCount) {
                    // A pending page request blocks another one, and getLoading being false means
                    // the last response reported no further page.
                    if(pagination.getRefreshing()) return;
                    if(pagination.getLoading())
                    {
                        // The refreshing flag is set before sending; handleListResponse,
                        // msgTrError or msgTrCancel clears it.
                        pagination.setRefreshing(true);
                        pagination.nextPage();
                        msgTrSend("COLABO2_ALAM_L104");
                    }
                }

            } catch(Exception e) {
                ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Paging restarts at page one but the rows stay on screen until the list response arrives;
        // handleListResponse clears them then, because the swipe indicator is still spinning.
        setupAdapter();
        // A refresh sends its list request with the loading flag false.
        loading = false;
        msgTrSend("COLABO2_ALAM_R101");
    }

    @Override
    public void msgTrCancel(String trcode) {
        // The swipe indicator and the paging refresh flag are cleared on any cancel: a network
        // failure reports its error code here, not the list request's code.
        swipeRefreshLayout.setRefreshing(false);
        pagination.setRefreshing(false);
    }

    @Override
    public void msgTrError(String trcode) {
        // The swipe indicator stops on any error, but the paging flag is cleared only for a failed
        // list request.
        swipeRefreshLayout.setRefreshing(false);
        if("COLABO2_ALAM_L104".equals(trcode)) pagination.setRefreshing(false);
    }

    @Override
    public void msgTrRecv(String trcode, Object transObj) {

        try {
            // Routes each response by its transaction code; any other code is ignored.
            if(trcode.equals("COLABO2_ALAM_R101")) {
                // setAllReadButton receives true only when the new-notification count is exactly
                // the string "0".
                TX_COLABO2_ALAM_R101_RES res = new TX_COLABO2_ALAM_R101_RES(getActivity(), transObj, trcode);

                // 신규 알림 수 체크
                if("0".equals(res.getNewAlamCnt())) {
                    ((NotificationActivity)getActivity()).setAllReadButton(true);
                } else {
                    ((NotificationActivity)getActivity()).setAllReadButton(false);
                }

                // This is the list reload of a pull-to-refresh; onRefresh has already reset
                // paging, so page one is requested.
                msgTrSend("COLABO2_ALAM_L104");

                // 미확인 알림 리스트 새로고침
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<position>",
                // so this finds the page at position 0 and reloads it from its first page if it is
                // the not-read list.
                Fragment frag = fm.findFragmentByTag("android:switcher:" + ((NotificationActivity)getActivity()).notificationPager.getId() + ":0");
                if(frag != null && frag instanceof NotificationNotReadListFragment) {
                    ((NotificationNotReadListFragment)frag).requestNotificationList(true);
                }

            } else if(trcode.equals("COLABO2_ALAM_L104")) {
                // Stopping the swipe indicator must come after this call, because
                // handleListResponse checks whether the indicator is spinning to decide whether to
                // replace or append rows.
                handleListResponse(transObj);
                // 알림 개수 체크
                ((NotificationActivity)getActivity()).restoreBottomMenuBar();
                swipeRefreshLayout.setRefreshing(false);
            } else if(trcode.equals("COLABO2_ALAM_U102")) {
                ((BottomMenuBar)getActivity().findViewById(R.id.bottomMenuBar)).refresh();
            }
        } catch(Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * 수신 전문 처리
     * @param resObj
     * @throws JSONException
     */
    private void handleListResponse(Object resObj) throws JSONException {
        // Parses the raw response, and the records inside it are read one row at a time through a
        // cursor.
        TX_COLABO2_ALAM_L104_RES res = new TX_COLABO2_ALAM_L104_RES(getActivity(), resObj, "COLABO2_ALAM_L104");
        TX_COLABO2_ALAM_L103_RES_REC1 rec = res.getAlarmRecords();
        // Rows are replaced only during a swipe refresh; otherwise each page is appended, for
        // example 20 rows becoming 40 after page two.
        if(swipeRefreshLayout.isRefreshing())
            items.clear();
        // Each item is built from the cursor's current record before moveNext advances it, so this
        // order gives one item per record.
        for(int i = 0; i < rec.getLength(); i++) {
            CollaboNotificationItem item = new CollaboNotificationItem(rec);
            items.add(item);
            rec.moveNext();
        }

        // The adapter receives the same list object it already holds.
        adapter.updateItems(items);

        ((NotificationActivity)getActivity()).notificationTab.setTabTextColors(getResources().getColor(R.color.colorNotificationTabNotSelected),
                getResources().getColor(R.color.colorNotificationTabSelected));
        ((NotificationActivity)getActivity()).notificationTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorNotificationTabSelected));

        // With no rows the empty view appears; an exist flag of "N" shows tv_notAllText, and any
        // other value, including null, shows tv_EmptyText.
        if(items.size() == 0) {
            UIUtils.setVisible(rootView.findViewById(R.id.ll_EmptyView), true);
            if (!"N".equals(res.getExistFlag())) {
                UIUtils.setVisible(rootView.findViewById(R.id.tv_notAllText), false);
                UIUtils.setVisible(rootView.findViewById(R.id.tv_EmptyText), true);
            } else {
                UIUtils.setVisible(rootView.findViewById(R.id.tv_notAllText), true);
                UIUtils.setVisible(rootView.findViewById(R.id.tv_EmptyText), false);
            }
        } else {
            UIUtils.setVisible(rootView.findViewById(R.id.ll_EmptyView), false);
        }

        // The click listener is set again on every page response; a position indexes items
        // directly.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The read request is sent first, so items that only show a dialog are marked read
                // as well.
                markItemRead(position);
                CollaboNotificationItem item = items.get(position);
                // An item with a non-empty icon value shows it as dialog text and returns early,
                // which skips navigation, the not-read update and the analytics event.
                if(!TextUtils.isEmpty(item.getAlamIcon())) {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.menu_notification)
                            .content(item.getAlamIcon())
                            .positiveText(R.string.text_confirm)
                            .show();
                    return;
                }

                // A non-empty call id opens the push target with the item's serial number, type
                // and code.
                String callId = item.getAlamTime();
                if(!"".equals(callId)) {
                    new PushUtils().startPushTarget(getActivity(), callId,
                            item.getColaboSrno(),
                            item.getAlamType(),
                            item.getAlamCode(),
                            "Y");
                    refreshActivityState();
                }

                // markItemRead sets the read value only when its reply arrives, so right after a
                // click the value is usually still "N" and the activity is told to update its
                // not-read list.
                if ("N".equals(item.getAlamPayload())) {
                    ((NotificationActivity)getActivity()).readItemInNotReadList(item);
                    refreshActivityState();
                }

                // Logged only for clicks that did not open the icon dialog.
                GAUtils.logEvent(getActivity(), GAEventsConstants.NOTIFICATION_LIST.actionListItemClickEvent);
            }
        });

        // A next flag of "Y" allows another page, and clearing refreshing lets the scroll listener
        // request it.
        pagination.setLoading("Y".equals(res.getNextFlag()));
        pagination.setRefreshing(false);
    }

    @Override
    public void msgTrSend(String trcode) {

        try {
            // Builds and sends the request for the given code; any other code does nothing.
            if(trcode.equals("COLABO2_ALAM_R101")) {
                TX_COLABO2_ALAM_R101_REQ req = new TX_COLABO2_ALAM_R101_REQ(getActivity(), trcode);
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(getActivity()));
                new ComTran(getActivity(), this).requestTranWithFlag(trcode, req.getSendMessage(), false);
            }
            else if(trcode.equals("COLABO2_ALAM_L104")) {
                // false keeps the current rows and page, so this sends whatever page pagination
                // now points to.
                requestNotificationList(false);
            }
            else if("COLABO2_ALAM_U102".equals(trcode)) {
                TX_COLABO2_ALAM_U102_REQ req = new TX_COLABO2_ALAM_U102_REQ(getActivity(), "COLABO2_ALAM_U102");
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                new ComTran(getActivity(), this).requestTranWithFlag(trcode, req.getSendMessage(), false);
            }

        } catch(Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }

    }

    /**
     * 알림 읽음 처리
     * @param colaboId
     * @param notiGbn
     * @param notiNos
     * @param isMarkAll
     */
    public void markItemsRead(String colaboId, String notiGbn,
                              ArrayList<String> notiNos, boolean isMarkAll) {
        try {
            // Four cases: mark-all with no numbers marks every item of type notiGbn; mark-all with
            // numbers marks every item of colaboId and does not read the numbers; otherwise each
            // number marks the first item matching colaboId, notiGbn and that code; with no
            // numbers only the first item of type notiGbn is marked.
            if(isMarkAll) {
                // 해당 알림구분 전체 읽음일 경우
                if(notiNos == null) {
                    for(int i = 0; i < items.size(); i++) {
                        if(items.get(i).getAlamType().equals(notiGbn)) {
                            items.get(i).setAlamPayload("Y");
                        }
                    }
                }
                // 해당 콜라보 전체 읽음일 경우
                else {
                    for(int i = 0; i < items.size(); i++) {
                        if(items.get(i).getColaboSrno().equals(colaboId)) {
                            items.get(i).setAlamPayload("Y");
                        }
                    }
                }
            } else {
                // 선택 알림번호 읽음처리인지 알림구분으로 읽음처리 할 건지
                if(notiNos != null && notiNos.size() > 0) {
                    for(int i = 0; i < notiNos.size(); i++) {
                        String notiNo = notiNos.get(i);
                        for(int j = 0; j < items.size(); j++) {
                            CollaboNotificationItem item = items.get(j);
                            if(item.getColaboSrno().equals(colaboId) &&
                                    item.getAlamType().equals(notiGbn) &&
                                    item.getAlamCode().equals(notiNo)) {
                                items.get(j).setAlamPayload("Y");
                                break;
                            }
                        }
                    }
                }
                else {
                    for(int i = 0; i < items.size(); i++) {
                        if(items.get(i).getAlamType().equals(notiGbn)) {
                            items.get(i).setAlamPayload("Y");
                            break;
                        }
                    }
                }
            }

            // The empty view is shown the same way whatever the list's last exist flag was.
            if(items.size() == 0) {
                UIUtils.setVisible(rootView.findViewById(R.id.ll_EmptyView), true);
                UIUtils.setVisible(rootView.findViewById(R.id.tv_notAllText), false);
                UIUtils.setVisible(rootView.findViewById(R.id.tv_EmptyText), true);
            } else {
                UIUtils.setVisible(rootView.findViewById(R.id.ll_EmptyView), false);
            }

            adapter.notifyDataSetChanged();
        } catch(Exception e) {
            // Failures here are only printed and no error dialog is shown, unlike the other
            // handlers.
            e.printStackTrace();
        }
    }
}

/*
 * Shows the host activity's notification list as a paged, swipe-refreshable ListView and keeps it
 * in step with the server's read state. Requests go out through msgTrSend, which builds a
 * transaction and hands it to ComTran with this fragment as the callback. Answers come back
 * through msgTrRecv, which parses each list page into the shared items list that the inner adapter
 * renders. On start or refresh it first asks for the new-notification count (R101) and, from that
 * answer, loads either the L103 or the L104 list; scrolling to the bottom fetches further pages
 * under the Pagination guard. Row clicks, the all-read button and removeReadNotices mark notices
 * read on the server or drop them locally, and they cast the activity to NotificationListActivity
 * to learn the current tab.
 */
package com.brilalin.bizplay.collabo.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U102_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.BizException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 *  알림탭 프래그먼트
 */
public class NotificationCollaboFragment extends Fragment implements BizInterface, SwipeRefreshLayout.OnRefreshListener {

  public static String TAG = "NotificationCollaboFragment";

  /**
   * Static, so it is shared by every instance of this fragment; it is read by the log in
   * onCreateView and by the start branch in onViewCreated.
   */
  private static int sectionNumber;

  private Activity activity;                 // 엑티비티
  private View rootView;                     // 루트 뷰
  private ListView listView;                 // 리스트뷰
  private View allReadButton;                // 모두 읽음 버튼
  /**
   * Shared by reference with the adapter. resetList replaces it with a fresh list and builds a new
   * adapter on that list, so any older reference stops tracking what the screen shows.
   */
  private List<CollaboNotificationItem> items = new ArrayList<CollaboNotificationItem>(); // 리스트 아이템
  private NoticeList_Adapter adapter;        // 알림 리스트 어댑터
  /**
   * Its loading flag records whether the server reported another page (NextYn "Y"). Its refreshing
   * flag blocks a second page request until applyNoticeList clears it.
   */
  private Pagination pagination = new Pagination();// 페이지네이션
  int pageIndex = 0;                       // 현재 리스트 페이지 인덱스
  private SwipeRefreshLayout refreshLayout;  // 스윕 컨트롤
  /**
   * Passed to ComTran as the flag for L103/L104 list requests. It is true after onViewCreated and
   * false once onRefresh runs, because the swipe spinner is already showing.
   */
  private boolean showProgress;              // 프로그래스바 여부

  private boolean loadingEnabled = true;

  public NotificationCollaboFragment() {
  }

  /*
   * 알림 수신 처리
   */
  @Override
  public void msgTrRecv(String p_TrNo, Object p_Res) {
    try {
      // 알림건 리스트 목록이 요청되었을 경우
      if ("COLABO2_ALAM_L103".equals(p_TrNo) ||
          "COLABO2_ALAM_L104".equals(p_TrNo)) {

        // Both list answers are parsed the same way. The L103 answer switches the activity to tab
        // 2 and the L104 answer to tab 1 before the rows are appended.
        if("COLABO2_ALAM_L103".equals(p_TrNo)){
          ((NotificationListActivity) activity).selectTab(2);
        }else{
          ((NotificationListActivity) activity).selectTab(1);
        }

        // 알림 건 목록을 리스트에 적용한다.
        applyNoticeList(p_Res);

        ((NotificationListActivity) activity).refreshBottomMenu();
        // Stops the swipe spinner after both refreshes and page loads; applyNoticeList has already
        // cleared the Pagination guard by this point.
        refreshLayout.setRefreshing(false);
      }
      // 새 알림 건수 조회(R101)에 대한 응답
      else if("COLABO2_ALAM_R101".equals(p_TrNo)){

        TX_COLABO2_ALAM_R101_RES r101 = new TX_COLABO2_ALAM_R101_RES(activity, p_Res,p_TrNo);
        String newAlamCnt = r101.getNewAlamCnt();
        // Only a count of exactly "0" disables the all-read button and loads the L103 list. Any
        // other value, an empty string included, enables the button and loads L104.
        if("0".equals(newAlamCnt)){
          allReadButton.setEnabled(false);
          msgTrSend("COLABO2_ALAM_L103");
        }else{
          allReadButton.setEnabled(true);
          msgTrSend("COLABO2_ALAM_L104");
        }
      }
      // 모두 읽음 처리 요청(U102)에 대한 응답
      else if("COLABO2_ALAM_U102".equals(p_TrNo)){
        // '모두읽음' 버튼 클릭한 경우 하단바에 대한 값 재적용
        ((BottomMenuBar)activity.findViewById(R.id.bottomMenuBar)).refreshBadges();
      }
    } catch (Exception e) {
      // A parse or cast failure in any branch is shown as an error dialog rather than propagating.
      ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
    }
  }

  /**
   * Starts a fresh listing: an empty list, pagination back at its first page, and a new adapter
   * bound to that list, so rows appended by later answers land in the list the ListView shows.
   * onRefresh, loadUnreadList and loadAllList send their request right after calling this.
   */
  private void resetList() {
    items = new ArrayList<CollaboNotificationItem>();
    pagination.initialize();
    pageIndex = 0;
    adapter = new NoticeList_Adapter(activity, items);
    listView.setAdapter(adapter);
    // No ListView empty view is used; the fragment toggles its own ll_EmptyView after each answer
    // instead.
    listView.setEmptyView(null);
  }

  // TR 오류 수신 처리
  @Override
  public void msgTrError(String p_TrNo) {
    // Without this the swipe spinner would keep turning after a failed request.
    refreshLayout.setRefreshing(false);
  }

  // TR 취소 수신 처리
  @Override
  public void msgTrCancel(String p_TrNo) {
    refreshLayout.setRefreshing(false);
  }

  // TR 전송 전 수신 처리
  @Override
  public void msgTrSend(String p_TrNo) {
    try {
      // Each branch only builds and sends a request; the answer arrives later in msgTrRecv under
      // the same code.
      if ("COLABO2_ALAM_L103".equals(p_TrNo)) {
        requestUnreadList();
      }
      else if ("COLABO2_ALAM_L104".equals(p_TrNo)) {
        requestAllList();
      }
      else if("COLABO2_ALAM_R101".equals(p_TrNo)){

        // Asks for the new-notification count; its answer in msgTrRecv decides which list gets
        // loaded.
        TX_COLABO2_ALAM_R101_REQ r101 = new TX_COLABO2_ALAM_R101_REQ(activity, p_TrNo);
        r101.setCollaboNo(BizPref.Config.getCollaboNo(activity)); // 콜라보번호
        r101.setUserNo(BizPref.Config.getUserNo(activity)); // 유저번호

        ComTran comTran = new ComTran(activity, NotificationCollaboFragment.this);
        // The flag here is FALSE, while list requests pass showProgress in the same position.
        comTran.requestTranWithFlag(p_TrNo, r101.getSendMessage(), Boolean.FALSE);
      }else if("COLABO2_ALAM_U102".equals(p_TrNo)){

        // Marks every notice read on the server. The click handler has already updated the screen,
        // and the answer only refreshes the bottom bar badges.
        TX_COLABO2_ALAM_U102_REQ request = new TX_COLABO2_ALAM_U102_REQ(activity, "COLABO2_ALAM_U102");
        request.setCollaboNo(BizPref.Config.getCollaboNo(activity)); // 콜라보번호
        request.setUserNo(BizPref.Config.getUserNo(activity)); // 유저번호

        ComTran comTran = new ComTran(activity, NotificationCollaboFragment.this);
        comTran.requestTranWithFlag(p_TrNo, request.getSendMessage(), Boolean.FALSE);
      }
    } catch (Exception e) {
      ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
    }
  }

  // 리스트 아이템을 클릭하였을 경우 알림건 읽음 처리를 요청한다.
  private void markNoticeRead(final int position){
    try {
      // Captured before the request so the answer can act on this exact object even if rows shift
      // in the meantime.
      final CollaboNotificationItem item = items.get(position);

      TX_COLABO2_ALAM_U002_REQ request = new TX_COLABO2_ALAM_U002_REQ(activity, "COLABO2_ALAM_U002");
      request.setCollaboNo(BizPref.Config.getCollaboNo(activity)); // 콜라보번호
      request.setUserNo(BizPref.Config.getUserNo(activity)); // 유저번호
      request.setCollaboSrno(item.getCollaboSrno()); // 콜라보srno
      request.setCollaboCommtSrno(item.getCollaboCommtSrno()); // commtSrno
      request.setRemarkSrno(item.getRemarkSrno()); // comtRemarkSrno

      // The answer goes to this one-off adapter, not to the fragment's msgTrRecv, so handling a
      // single read stays separate from list handling.
      ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
        @Override
        public void msgTrRecv(String p_TrNo, Object p_Res) {
          super.msgTrRecv(p_TrNo, p_Res);
          // 알림건읽음여부처리
          int index = items.indexOf(item);
          // indexOf runs on the items field as it is when the answer arrives. If resetList has
          // replaced the list since the click, the index is -1 and only the captured object is
          // marked read.
          item.setReadYn("Y");

          // '모두읽음'버튼 처리
          if(((NotificationListActivity)activity).getCurrentTab()==0 && index >= 0){ // '읽지안은 알림'탭일 경우 개별적으로 해당아이템만 삭제처리한다.
            // On the first tab a read notice leaves the list. On other tabs it stays, and getView
            // paints it with the read background.
            items.remove(index);
            if(items.size()==0){
              View emptyView = rootView.findViewById(R.id.ll_EmptyView);
              UIUtils.setVisible(emptyView,true);
              View  tvNotallText = rootView.findViewById(R.id.tv_notAllText);
              UIUtils.setVisible(tvNotallText,false);
              View tvEmptyText = rootView.findViewById(R.id.tv_EmptyText);
              UIUtils.setVisible(tvEmptyText,true);

              // Nothing remains to mark, so the all-read button is turned off.
              allReadButton.setEnabled(false);
            }
          }
          adapter.notifyDataSetChanged();
        }
      });
      comTran.requestTranWithFlag("COLABO2_ALAM_U002", request.getSendMessage(), Boolean.FALSE);
    }catch(Exception e){
      ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
    }
  }

  /**
   * Tells the host activity a notice was opened; the row click calls this after starting the push
   * target screen.
   */
  public void notifyActivityUpdated() {
    NotificationListActivity fragmentActivity = (NotificationListActivity) activity;
    fragmentActivity.onNoticeOpened();
  }

  /*
   * 알림건 읽음 처리를 수행한다.
   */
  public void removeReadNotices(String collaboSrno, String collaboPostSrno, ArrayList<String> collaboReplySrnoList, boolean isPostAllRead) {
    // Drops notices reported read elsewhere. When the whole post was read it matches on
    // collaboSrno alone; otherwise it needs collaboSrno, post srno and remark srno to match
    // together. It acts only on the unread tab, and collaboReplySrnoList must be non-null because
    // its size is logged before the tab check.
    try {
      long start = System.currentTimeMillis();

      PrintLog.printSingleLog("sdsd", "=======================================================================================");
      PrintLog.printSingleLog("sdsd", "((NotificationListActivity)mActivity).isNotReadTap() >> " + ((NotificationListActivity) activity).isNotReadTab());
      PrintLog.printSingleLog("sdsd", "collaboReplySrnoList.size() >> " + collaboReplySrnoList.size() + " // isPostAllRead >> " + isPostAllRead);
      PrintLog.printSingleLog("sdsd", "mNoticeList.size() >> " + items.size());

      // '읽지않은 알림'탭일 경우에만 처리한다.
      if (!((NotificationListActivity) activity).isNotReadTab()) {
        return;
      }
      // Counts removed rows, used only for the log line below.
      int matchCount = 0; // 처리건수

      // 게시물 전체 읽음: 해당 콜라보의 알림을 모두 제거한다.
      if (isPostAllRead) {

        PrintLog.printSingleLog("sdsd", "=====================================================================================================================");
        PrintLog.printSingleLog("sdsd", "collaboSrno >> " + collaboSrno);
        PrintLog.printSingleLog("sdsd", "=====================================================================================================================");
        for (int j = 0; j < items.size(); j++) {
          CollaboNotificationItem item = items.get(j);
          PrintLog.printSingleLog("sdsd", "collaboSrno >> " + item.getCollaboSrno() + " // collaboPostSrno >> " + item.getCollaboCommtSrno() + " // remarkSrno[" + j + "] >> " + item.getRemarkSrno());

          if (item.getCollaboSrno().equals(collaboSrno)) {

            items.remove(j);
            // Steps back after a removal so the row that moved into slot j is checked too.
            // Example: for rows [X, X, Y] where X matches, both X rows are removed and the loop
            // stops at Y; without j-- the second X would be skipped.
            j--;
            matchCount++;
          }
        }
      } else {
        // Each reply serial number removes at most one row, the first whose three keys all match.
        // Duplicate rows for the same reply need as many entries in the list.
        for (int i = 0; i < collaboReplySrnoList.size(); i++) {

          String remarkSrno = collaboReplySrnoList.get(i);

          PrintLog.printSingleLog("sdsd", "=====================================================================================================================");
          PrintLog.printSingleLog("sdsd", "collaboSrno >> " + collaboSrno + " // collaboPostSrno >> " + collaboPostSrno + " // remarkSrno[" + i + "] >> " + remarkSrno);
          PrintLog.printSingleLog("sdsd", "=====================================================================================================================");
          for (int j = 0; j < items.size(); j++) {
            CollaboNotificationItem item = items.get(j);
            PrintLog.printSingleLog("sdsd", "collaboSrno >> " + item.getCollaboSrno() + " // collaboPostSrno >> " + item.getCollaboCommtSrno() + " // remarkSrno[" + j + "] >> " + item.getRemarkSrno());

            if (item.getCollaboSrno().equals(collaboSrno)
              && item.getCollaboCommtSrno().equals(collaboPostSrno)
              && item.getRemarkSrno().equals(remarkSrno)) {

              items.remove(j);

              matchCount++;
              // Leaving the inner loop right after the removal means the shifted index is never
              // reused.
              break;
            }
          }
        }
      }

      PrintLog.printSingleLog("sdsd", "match count >> " + matchCount);
      PrintLog.printSingleLog("sdsd", "##  소요시간(초.0f) : " + ((System.currentTimeMillis() - start) / 1000.0f) + "초");

      PrintLog.printSingleLog("sdsd", "updateNotificationListByReadPost complete >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ");
      // With nothing left, the empty view shows the plain empty text, not the tv_notAllText that
      // applyNoticeList uses for ExistYn "N".
      if (items.size() == 0) {
        View view = rootView.findViewById(R.id.ll_EmptyView);
        UIUtils.setVisible(view,true);
        View  tvNotallText = rootView.findViewById(R.id.tv_notAllText);
        UIUtils.setVisible(tvNotallText,false);
        view = rootView.findViewById(R.id.tv_EmptyText);
        UIUtils.setVisible(view,true);
      } else {
        View view = rootView.findViewById(R.id.ll_EmptyView);
        UIUtils.setVisible(view,false);
      }

      adapter.notifyDataSetChanged();
    } catch (Exception e) {
      // Failures are only printed, with no dialog, and the list may be left partly updated.
      e.printStackTrace();
    }
  }

  /**
   * 새로고침 수행
   */
  @Override
  public void onRefresh() {
    try {
      // The swipe spinner already shows progress, so later list requests go out with the flag off.
      showProgress = false;
      PrintLog.printSingleLog("jkw","jkwtest");
      // Clears the rows before the count request so the fresh pages are not appended to the old
      // ones.
      resetList();

      PrintLog.printSingleLog("sds", "onRefresh >> TX_COLABO2_ALAM_R101_REQ");
      // Same start path as onViewCreated takes when sectionNumber is 0.
      msgTrSend("COLABO2_ALAM_R101");

    } catch (Exception e) {
      ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Only inflates the layout; all wiring happens in onViewCreated once the view exists.
    View rootView = null;
    PrintLog.printSingleLog("swipe", "on create view // ARG_SECTION_NUMBER >> " + sectionNumber);
    rootView = inflater.inflate(R.layout.notificationlist_viewpager_fragment, container, false);
    return rootView;
  }
  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // activity and rootView are first set here, so msgTrSend and the other methods rely on
    // onViewCreated having run.
    activity = getActivity();
    rootView = view;

    // 모두읽음 버튼(enabled 초기상태)
    allReadButton = activity.findViewById(R.id.btn_AllRead);
    // The all-read button is looked up in the activity layout, not the fragment's, and stays off
    // until a count or list answer enables it.
    allReadButton.setEnabled(false);

    refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);

    refreshLayout.setEnabled(true);
    refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    refreshLayout.setOnRefreshListener(this);

    listView = (ListView)rootView.findViewById(R.id.lv_notification);
    // 알림 모두 읽음 처리
    if(allReadButton!=null){
      allReadButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Disabled at once; it stays off until a later count or list answer turns it back on.
          allReadButton.setEnabled(false);
          UIUtils.CollaboToast.makeText(activity,getString(R.string.complete_message_all_readed),Toast.LENGTH_SHORT).show();

          // '읽지안은 알림'탭일 경우 삭제처리 한다.
          if(((NotificationListActivity)activity).getCurrentTab()==0){
            // On the first tab read notices are removed rather than repainted, so the whole list
            // is cleared and the empty view shown.
            resetList();
            View emptyView = rootView.findViewById(R.id.ll_EmptyView);
            UIUtils.setVisible(emptyView,true);
          }
          else{
            // Other tabs keep the rows and only flip them to read, so getView repaints them.
            for (CollaboNotificationItem item : items) {
              item.setReadYn("Y");
            }
          }

          adapter.notifyDataSetChanged();
          // 읽음 처리 및 배지 값 변경
          msgTrSend("COLABO2_ALAM_U102");
          ((BaseActivity)activity).getCollabo().refresh();
        }
      });
    }

    listView.setOnScrollListener(new NotificationScrollListener());
    showProgress = true;
    resetList();

    PrintLog.printSingleLog("sds", "onViewCreated >> TX_COLABO2_ALAM_R101_REQ");
    int sectionNumber = NotificationCollaboFragment.sectionNumber;

    // 0 starts with the count request, which then picks the list; any other value skips that
    // request and loads L103 directly.
    if(sectionNumber==0){
      msgTrSend("COLABO2_ALAM_R101");
    }else{
      loadUnreadList();
    }
  }

  // 알림 리스트 적용 처리
  public void applyNoticeList(Object data) throws JSONException{

    // L103 and L104 answers are both read with the L103 response type, so both are parsed with the
    // same field layout.
    TX_COLABO2_ALAM_L103_RES res
      = new TX_COLABO2_ALAM_L103_RES(activity, data, "COLABO2_ALAM_L103");
    TX_COLABO2_ALAM_L103_RES_REC1 rec1 =  res.getRec1();

    // rec1 works as a cursor: each item is built from the current row and moveNext advances to the
    // next one, so rows are appended in server order after those from earlier pages.
    for (int i=0; i<rec1.getLength(); i++) {
      CollaboNotificationItem item = new CollaboNotificationItem(rec1);
      items.add(item);
      rec1.moveNext();
    }

    // 모두읽음 버튼 처리(알림탭이 '읽지안은 알림'목록일 경우에만 처리함)
    if(((NotificationListActivity)activity).getCurrentTab()==0){
      // This only ever enables the button; an empty page does not disable it.
      if (items.size() > 0) {
        allReadButton.setEnabled(true);
      }
    }

    adapter.notifyDataSetChanged();

    // items holds every page so far, so the empty view appears only when nothing has loaded at
    // all. ExistYn "N" swaps the plain empty text for tv_notAllText.
    if(items.size() == 0){
      View view = rootView.findViewById(R.id.ll_EmptyView);
      UIUtils.setVisible(view,true);
      if("N".equals(res.getExistYn())){
        view = rootView.findViewById(R.id.tv_EmptyText);
        UIUtils.setVisible(view,false);
        view  = rootView.findViewById(R.id.tv_notAllText);
        UIUtils.setVisible(view,true);
      }else{
        view  = rootView.findViewById(R.id.tv_EmptyText);
        UIUtils.setVisible(view,true);
        view = rootView.findViewById(R.id.tv_notAllText);
        UIUtils.setVisible(view,false);
      }
    }
    else{
      View emptyView = rootView.findViewById(R.id.ll_EmptyView);
      UIUtils.setVisible(emptyView,false);
    }

    // Set again on every page, with each call replacing the previous listener; the listener reads
    // the items field at click time.
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 선택된 알림건 처리
        markNoticeRead(position);

        final CollaboNotificationItem item = items.get(position);

        // A notice with a message is shown in a dialog and handling stops there, so no navigation
        // and no analytics event follow. Otherwise a non-empty controlCd opens the target screen
        // through PushUtils with the item's three serial numbers.
        if (!TextUtils.isEmpty(item.getMessage())) {
          new MaterialDialog.Builder(activity)
            .title(R.string.menu_notification)
            .content(item.getMessage())
            .positiveText(R.string.text_confirm)
            .show();
          return;
        }

        String controlCd = item.getControlCd();

        if (!"".equals(controlCd)) {

          PrintLog.printSingleLog("sds", "controlCd >> " + controlCd + " // noti remark srno >> " + item.getRemarkSrno());
          PushUtils util = new PushUtils();
          PrintLog.printSingleLog("sds", "move // item.getCOLABO_SRNO() >> " + item.getCollaboSrno() + " // item.getCOLABO_COMMT_SRNO() >> " + item.getCollaboCommtSrno());

          util.startPushTarget(activity, controlCd, item.getCollaboSrno(), item.getCollaboCommtSrno(), item.getRemarkSrno(), "Y");
          notifyActivityUpdated();
        }

        // Logged only for rows without a message.
        GAUtils.logEvent(activity, GAEventsConstants.NOTIFICATION_LIST.actionListItemClickDuplicateEvent);
      }
    });

    // NextYn "Y" lets the scroll listener fetch another page, and clearing refreshing allows that
    // fetch to start.
    pagination.setLoading("Y".equals(res.getNextYn()));
    pagination.setRefreshing(false);
  }

  // L103 알림건 목록을 요청한다.
  public void requestUnreadList() throws BizException {
    // Page text and size come from Pagination, so the page that nextPage advanced to in the scroll
    // listener is the one sent.
    TX_COLABO2_ALAM_L103_REQ request = new TX_COLABO2_ALAM_L103_REQ(activity, "COLABO2_ALAM_L103");
    request.setCollaboNo(BizPref.Config.getCollaboNo(activity)); // 콜라보번호
    request.setPageText(pagination.getPageText()); // 어떤페이지
    request.setPageSize(pagination.getPageSize()); // 페이지크기
    request.setUserNo(BizPref.Config.getUserNo(activity)); // 유저번호

    ComTran comTran = new ComTran(activity, this);
    comTran.requestTranWithFlag("COLABO2_ALAM_L103", request.getSendMessage(), showProgress);
  }
  // L104 알림건 목록을 요청한다.
  public void requestAllList() throws BizException {

    TX_COLABO2_ALAM_L104_REQ request = new TX_COLABO2_ALAM_L104_REQ(activity, "COLABO2_ALAM_L104");
    request.setCollaboNo(BizPref.Config.getCollaboNo(activity)); // 콜라보번호
    request.setPageText(pagination.getPageText()); // 어떤페이지
    request.setPageSize(pagination.getPageSize()); // 페이지크기
    request.setUserNo(BizPref.Config.getUserNo(activity)); // 유저번호

    ComTran comTran = new ComTran(activity, this);
    comTran.requestTranWithFlag("COLABO2_ALAM_L104", request.getSendMessage(), showProgress);
  }

  // 목록을 초기화하고 L103 알림 목록을 로드한다.
  public void loadUnreadList() {
    try {
      PrintLog.printSingleLog("jkw","notAlamList");
      // Unlike onRefresh, this keeps the current showProgress value and skips the count request.
      resetList();
      msgTrSend("COLABO2_ALAM_L103");

      GAUtils.logEvent(activity, GAEventsConstants.NOTIFICATION_LIST.actionTabClickDuplicateEvent);
    } catch (Exception e) {
      ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
    }
  }

  // 목록을 초기화하고 L104 알림 목록을 로드한다.
  public void loadAllList() {
    try {
      PrintLog.printSingleLog("jkw","notAlamList");
      // Same as loadUnreadList but for L104, with its own analytics event.
      resetList();
      msgTrSend("COLABO2_ALAM_L104");

      GAUtils.logEvent(activity, GAEventsConstants.NOTIFICATION_LIST.newNotiTabClickEvent);
    } catch (Exception e) {
      ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
    }
  }


  /**
   * Requests the next page when the last row comes into view.
   */
  private class NotificationScrollListener implements AbsListView.OnScrollListener{
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

      try{
        // Returns early on an empty list, so a scroll callback with no rows cannot start a page
        // fetch.
        if (items.size() == 0) {
          return;
        }

        // Example: firstVisibleItem 10 plus 8 visible rows gives 18; with 18 rows in total, the
        // last row is on screen.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;

        if (lastVisibleItem == totalItemCount) {

          // A page request is already out; applyNoticeList clears this flag when its answer lands.
          if (pagination.getRefreshing()) {
            return;
          }

          // True only when the previous answer had NextYn "Y".
          if (pagination.getLoading()) {
            pagination.setRefreshing(true);
            pagination.nextPage();  // 다음 페이지행으로 호출한다.
            // The request code follows the current tab: tab 0 fetches L104 and any other tab
            // fetches L103.
            if(((NotificationListActivity)activity).getCurrentTab()==0){
              msgTrSend("COLABO2_ALAM_L104");
            }else{
              msgTrSend("COLABO2_ALAM_L103");
            }
          }
        }
      }catch(Exception e){
        ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
      }
    }
  }

  /**
   * Renders rows from the list it was built with, which is the fragment's items list at that
   * moment, so changes to that list appear after notifyDataSetChanged.
   */
  private class NoticeList_Adapter extends BaseAdapter {
    private List<CollaboNotificationItem> items = new ArrayList<>();
    private Context context;

    public NoticeList_Adapter(Context context, List<CollaboNotificationItem> items) {
      this.items = items;
      this.context = context;
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public CollaboNotificationItem getItem(int i) {
      return items.get(i);
    }

    @Override
    public long getItemId(int i) {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      // Rows are recycled, so the visibility, texts and background below are set on every call to
      // overwrite a previous row's values.
      if (convertView == null) {
        convertView = LayoutInflater.from(activity).inflate(R.layout.notification_list_items, null);
      }

      CollaboNotificationItem item = items.get(position);
      ImageView background = (ImageView)convertView.findViewById(R.id.iv_profile);
      TextView ttl = (TextView)convertView.findViewById(R.id.tv_ttl);
      TextView name = (TextView)convertView.findViewById(R.id.tv_name);
      TextView note = (TextView)convertView.findViewById(R.id.tv_note);
      ImageView reactionImg = (ImageView)convertView.findViewById(R.id.iv_Reaction);
      TextView taskTtl = (TextView) convertView.findViewById(R.id.tv_task_ttl);
      TextView content = (TextView)convertView.findViewById(R.id.tv_content);
      LinearLayout alarmContentLay = (LinearLayout)convertView.findViewById(R.id.ll_AlarmContent);
      LinearLayout alarmFileContentLayout = (LinearLayout)convertView.findViewById(R.id.ll_AlarmFileContent);
      TextView date = (TextView)convertView.findViewById(R.id.tv_date);

      try {
        String COLLABO_ALAM_TY = item.getNoteText();
        FormatUtil.formatDateTime(item.getLastTime());
        // An empty title is replaced with the deleted-project text.
        String title = !"".equals(item.getTitle()) ? item.getTitle() : getString(R.string.text_notification_deleted_project);
        ttl.setText(title);
        name.setText(item.getUserName());
        // Bolds the first userName.length() characters of the note text.
        note.setText(UIUtils.TextBold.getBoldText(activity, COLLABO_ALAM_TY, 0, item.getUserName().length()));

        // 테스크 리스트 종류(할일)일경우 처리
        if(!TextUtils.isEmpty(item.getTaskTitle())){
          // Task notices always show the content line: one line when the content or file extras
          // are shown, and up to two otherwise.
          taskTtl.setVisibility(View.VISIBLE);
          taskTtl.setText(UIUtils.Mention.parse(item.getTaskTitle()));

          content.setVisibility(View.VISIBLE);
          content.setText(UIUtils.Mention.parse(item.getContent()));
          if("Y".equals(item.getAlarmContentYn()) || "Y".equals(item.getAlarmFileYn())) {
            content.setSingleLine();
          }
          else {
            content.setMaxLines(2);
          }
        }else{
          taskTtl.setVisibility(View.GONE);
          // Other notices show the content line only when it has text.
          content.setText(UIUtils.Mention.parse(item.getContent()));
          if(!TextUtils.isEmpty(item.getContent())){
            content.setVisibility(View.VISIBLE);
          }else{
            content.setVisibility(View.GONE);
          }
        }

        // 알림 종류에 따른 이모티콘 설정
        if(!TextUtils.isEmpty(item.getReactionType())){

          Drawable reactionType;
          // Codes 1 to 5 map to reaction images, with 3 and 4 using images 04 and 03 respectively.
          if("1".equals(item.getReactionType())){
            reactionType = getResources().getDrawable(R.drawable.img_reaction_01);
            reactionImg.setImageDrawable(reactionType);
          }else if("2".equals(item.getReactionType())){
            reactionType = getResources().getDrawable(R.drawable.img_reaction_02);
            reactionImg.setImageDrawable(reactionType);
          }else if("3".equals(item.getReactionType())){
            reactionType = getResources().getDrawable(R.drawable.img_reaction_04);
            reactionImg.setImageDrawable(reactionType);
          }else if("4".equals(item.getReactionType())){
            reactionType = getResources().getDrawable(R.drawable.img_reaction_03);
            reactionImg.setImageDrawable(reactionType);
          }else if("5".equals(item.getReactionType())){
            reactionType = getResources().getDrawable(R.drawable.img_reaction_05);
            reactionImg.setImageDrawable(reactionType);
          }

          reactionImg.setVisibility(View.VISIBLE);
        }else{
          reactionImg.setVisibility(View.GONE);
        }

        // 알림 컨텐츠 더보기 설정
        if("Y".equals(item.getAlarmContentYn())){
          alarmContentLay.setVisibility(View.VISIBLE);
        }else{
          alarmContentLay.setVisibility(View.GONE);
        }

        // 알림 파일 컨텐츠 더보기 설정
        if("Y".equals(item.getAlarmFileYn())){
          alarmFileContentLayout.setVisibility(View.VISIBLE);
        }else{
          alarmFileContentLayout.setVisibility(View.GONE);
        }

        String dateText = item.getDateText();
        date.setText(dateText);

        UIUtils.loadProfileImage(activity, background, item.getProfileImageUrl());

        // 알림 읽음 / 읽지 않음에 따른 배경 설정
        if("N".equals(item.getReadYn())){
          // Unread rows get the highlight colour; all others are set transparent so a recycled
          // unread row loses it.
          convertView.setBackgroundResource(R.color.colorNotificationItemNotRead);
        }else{
          convertView.setBackgroundColor(Color.TRANSPARENT);
        }

      } catch(Exception e) {
        // A binding failure is reported and the row is still returned, possibly only partly
        // filled.
        ErrorUtils.reportException(e);
      }

      return convertView;
    }
  }
}

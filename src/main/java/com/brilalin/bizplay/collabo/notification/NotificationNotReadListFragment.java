package com.brilalin.bizplay.collabo.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.notification.adapter.NotificationListAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U102_REQ;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.BizException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 읽지 않은 알림 리스트 (NotificationActivity 의 첫 번째 탭)
 * An item read here leaves this list and is marked read in the all list.
 */
public class NotificationNotReadListFragment extends Fragment implements BizInterface, SwipeRefreshLayout.OnRefreshListener {

    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private NotificationListAdapter adapter;
    private final ArrayList<CollaboNotificationItem> items = new ArrayList<>();
    private final Pagination pagination = new Pagination("20");
    private boolean loading = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notificationlist_viewpager_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView = view.findViewById(R.id.lv_notification);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The next page is asked for once the last row shows and the last reply said there is one.
                if (items.size() == 0 || firstVisibleItem + visibleItemCount != totalItemCount) return;
                if (pagination.getRefreshing() || !pagination.getLoading()) return;
                pagination.setRefreshing(true);
                pagination.nextPage();
                msgTrSend("COLABO2_ALAM_L103");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });
        setupAdapter();
        msgTrSend("COLABO2_ALAM_L103");
    }

    private void setupAdapter() {
        pagination.initialize();
        adapter = new NotificationListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    /**
     * 읽지 않은 알림 리스트 요청
     * @param isScrollInit 목록 초기화 여부
     */
    public void requestNotificationList(boolean isScrollInit) throws BizException {
        if (isScrollInit) {
            loading = false;
            items.clear();
            setupAdapter();
        }
        TX_COLABO2_ALAM_L103_REQ req = new TX_COLABO2_ALAM_L103_REQ(getActivity(), "COLABO2_ALAM_L103");
        req.setUserId(BizPref.Config.getUserId(getActivity()));
        req.setRegisterTime(BizPref.Config.getRegisterDateTime(getActivity()));
        req.setPageNo(pagination.getPageText());
        req.setPerPageCount(pagination.getPageSize());
        new ComTran(getActivity(), this).requestTranWithFlag("COLABO2_ALAM_L103", req.getSendMessage(), loading);
        loading = false;
    }

    /** 알림을 읽음 처리하고 해당 화면으로 이동 */
    private void openItem(int position) {
        final CollaboNotificationItem item = items.get(position);
        try {
            TX_COLABO2_ALAM_U002_REQ req = new TX_COLABO2_ALAM_U002_REQ(getActivity(), "COLABO2_ALAM_U002");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
            req.setColaboSrno(item.getColaboSrno());
            req.setColaboCommtSrno(item.getAlamType());
            req.setColaboRemarkSrno(item.getAlamCode());
            new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object transObj) {
                    super.msgTrRecv(trcode, transObj);
                    item.setAlamPayload("Y");
                    removeReadItem(item);
                    if (getActivity() instanceof NotificationActivity) {
                        ((NotificationActivity) getActivity()).readItemInAllList(item);
                    }
                }
            }).requestTranWithFlag("COLABO2_ALAM_U002", req.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }

        if (!TextUtils.isEmpty(item.getAlamIcon())) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.menu_notification)
                    .content(item.getAlamIcon())
                    .positiveText(R.string.text_confirm)
                    .show();
            return;
        }
        if (!TextUtils.isEmpty(item.getAlamTime())) {
            new PushUtils().startPushTarget(getActivity(), item.getAlamTime(), item.getColaboSrno(),
                    item.getAlamType(), item.getAlamCode(), "Y");
        }
    }

    /** 읽은 알림을 목록에서 제거 */
    public void removeReadItem(CollaboNotificationItem item) {
        items.remove(item);
        refreshList();
    }

    /**
     * 게시물/댓글 읽음에 따라 알림 제거
     * @param colaboSrno 프로젝트 번호
     * @param commtSrno 게시물 번호
     * @param remarkSrnos 읽은 댓글 번호들
     * @param isAllRead 프로젝트 전체 읽음 여부
     */
    public void removeNotifications(String colaboSrno, String commtSrno, ArrayList<String> remarkSrnos, boolean isAllRead) {
        for (Iterator<CollaboNotificationItem> it = items.iterator(); it.hasNext(); ) {
            CollaboNotificationItem item = it.next();
            if (!TextUtils.equals(item.getColaboSrno(), colaboSrno)) continue;
            if (isAllRead || (TextUtils.equals(item.getAlamType(), commtSrno)
                    && (remarkSrnos == null || remarkSrnos.isEmpty() || remarkSrnos.contains(item.getAlamCode())))) {
                it.remove();
            }
        }
        refreshList();
    }

    /** 모두 읽음: 목록을 비우고 서버에 알림 */
    public void markAllAsRead() {
        items.clear();
        refreshList();
        try {
            TX_COLABO2_ALAM_U102_REQ req = new TX_COLABO2_ALAM_U102_REQ(getActivity(), "COLABO2_ALAM_U102");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
            new ComTran(getActivity(), new BizInterfaceAdapter() {}).requestTranWithFlag("COLABO2_ALAM_U102", req.getSendMessage(), false);
            ((BaseActivity) getActivity()).getCollabo().setProjectId("0");
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /** 하단 그림자 표시 여부 */
    public void setBottomMenuShadowVisibility(int visibility) {
        if (rootView != null) rootView.findViewById(R.id.bottomMenuBarShadow).setVisibility(visibility);
    }

    private void refreshList() {
        if (rootView == null) return;
        adapter.notifyDataSetChanged();
        UIUtils.setVisible(rootView.findViewById(R.id.ll_EmptyView), items.isEmpty());
        UIUtils.setVisible(rootView.findViewById(R.id.tv_EmptyText), items.isEmpty());
        UIUtils.setVisible(rootView.findViewById(R.id.tv_notAllText), false);
        if (getActivity() instanceof NotificationActivity) {
            ((NotificationActivity) getActivity()).setAllReadButton(items.isEmpty());
        }
    }

    @Override
    public void onRefresh() {
        try {
            requestNotificationList(true);
        } catch (Exception e) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void msgTrSend(String trcode) {
        try {
            if ("COLABO2_ALAM_L103".equals(trcode)) requestNotificationList(false);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object transObj) {
        try {
            TX_COLABO2_ALAM_L103_RES res = new TX_COLABO2_ALAM_L103_RES(getActivity(), transObj, trcode);
            TX_COLABO2_ALAM_L103_RES_REC1 rec = res.getAlarmRecords();
            if (swipeRefreshLayout.isRefreshing()) items.clear();
            for (int i = 0; i < rec.getLength(); i++) {
                items.add(new CollaboNotificationItem(rec));
                rec.moveNext();
            }
            refreshList();
            pagination.setLoading("Y".equals(res.getNextFlag()));
            pagination.setRefreshing(false);
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrError(String trcode) {
        swipeRefreshLayout.setRefreshing(false);
        pagination.setRefreshing(false);
    }

    @Override
    public void msgTrCancel(String trcode) {
        swipeRefreshLayout.setRefreshing(false);
        pagination.setRefreshing(false);
    }
}

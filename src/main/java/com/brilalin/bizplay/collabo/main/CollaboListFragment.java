package com.brilalin.bizplay.collabo.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.CollaboListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Collabo;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.create.CreateProjectDialog;
import com.brilalin.bizplay.collabo.create.CreateUserLimitDialog;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.otto.event.MainListEvent;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C102_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_MNGR_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_MNGR_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_C106_REQ;
import com.brilalin.sws.comm.tran.BizInterface;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;

/**
 * Project list of the main screen for the category named in its arguments (Extra_Collabo). The
 * projects come page by page from COLABO2_L106 and show as a list or a grid, as set in
 * MainViewTypeSettingActivity ("0" is list). Tapping a project opens DetailView; the star marks it
 * important (COLABO_C106); the add button creates a project with CreateProjectDialog.
 */
public class CollaboListFragment extends Fragment implements BizInterface, View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.ll_JoinsMain) LinearLayout ll_JoinsMain;

    private static final String PAGE_SIZE = "20";

    private Unbinder unbinder;
    private Extra_Collabo collaboExtra;
    private final ArrayList<CollaboListItem> items = new ArrayList<>();
    private CollaboListAdapter listAdapter;
    private CollaboListAdapter gridAdapter;
    private ListView listView;
    private GridViewWithHeaderAndFooter gridView;
    private int pageNo = 1;
    private boolean nextYn = false;
    private boolean loading = false;
    private int favouritePosition = -1;
    private Extra_BuyingInformation buyingInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_collabo_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        collaboExtra = new Extra_Collabo(getActivity(), getArguments() == null ? new Bundle() : getArguments());

        listView = view.findViewById(R.id.lv_Collabo);
        gridView = view.findViewById(R.id.lv_Grid);

        // One adapter per view: the adapter's mode picks the row layouts, and recycled rows keep
        // the layout they were made with.
        listAdapter = new CollaboListAdapter(getActivity(), items, this);
        listAdapter.setInviteMode(true);
        listAdapter.setEmptyView(view);
        gridAdapter = new CollaboListAdapter(getActivity(), items, this);
        gridAdapter.setInviteMode(false);
        listView.setAdapter(listAdapter);
        gridView.setAdapter(gridAdapter);
        listView.setOnItemClickListener(this);
        gridView.setOnItemClickListener(this);

        AbsListView.OnScrollListener pager = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The next page is asked for when the last row shows.
                if (nextYn && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount)
                    loadData(false);
            }
        };
        listView.setOnScrollListener(pager);
        gridView.setOnScrollListener(pager);

        view.findViewById(R.id.btn_CreateProject).setOnClickListener(this);

        applyViewType();
        loadData(true);
        // The coach marks until MaterialSlideMenuActivity.dismissCoachMarks records them seen; it
        // then asks for the limit dialog, which later opens ask for at once.
        if ("N".equals(BizPref.Config.getShowCoachmarkYn(getActivity())))
            view.findViewById(R.id.ll_CoachMarks).setVisibility(View.VISIBLE);
        else
            showLimitDialogIfNeeded();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered until onDestroy, so a setting changed while this screen is covered still shows.
        EventProvider.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        EventProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** The list/grid setting changed in MainViewTypeSettingActivity. */
    @Subscribe
    public void onMainListEvent(MainListEvent event) {
        applyViewType();
    }

    public boolean isListViewMode() {
        return "0".equals(BizPref.Config.getMainViewType(getActivity()));
    }

    private void applyViewType() {
        if (listView == null)
            return;
        boolean list = isListViewMode();
        listView.setVisibility(list ? View.VISIBLE : View.GONE);
        gridView.setVisibility(list ? View.GONE : View.VISIBLE);
        notifyAdapters();
    }

    private void notifyAdapters() {
        listAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    /** Loads the first page again when refresh is set, else the next page. */
    public void loadData(boolean refresh) {
        if (refresh)
            pageNo = 1;
        msgTrSend("COLABO2_L106");
    }

    public void reloadData() {
        loadData(true);
    }

    /** Called after a project was created elsewhere: the new project is listed first. */
    public void refreshAfterCreate() {
        loadData(true);
    }

    private int indexOf(String colaboSrno) {
        return colaboSrno == null ? -1 : items.indexOf(new CollaboListItem(colaboSrno));
    }

    public void removeListItem(String colaboSrno) {
        int index = indexOf(colaboSrno);
        if (index < 0)
            return;
        items.remove(index);
        notifyAdapters();
    }

    /** A hidden project (COLABO2_C105) leaves the list; one shown again comes back on reload. */
    public void removeListItemIfNeeded(String colaboSrno, CollaboDetailViewItem detailItem) {
        if (detailItem != null && "Y".equals(detailItem.getRgsrProfile()))
            removeListItem(colaboSrno);
        else
            reloadData();
    }

    public void updateDetailViewItem(String colaboSrno, CollaboDetailViewItem detailItem) {
        int index = indexOf(colaboSrno);
        if (index < 0 || detailItem == null)
            return;
        items.get(index).copyFromDetail(items.get(index), detailItem);
        notifyAdapters();
    }

    public void updatePostItem(String colaboSrno, PostViewItem postViewItem) {
        int index = indexOf(colaboSrno);
        if (index < 0 || postViewItem == null)
            return;
        items.get(index).applyPostView(getActivity(), postViewItem);
        notifyAdapters();
    }

    public void updateReplyItem(String colaboSrno, PostViewReplyItem postViewReplyItem) {
        int index = indexOf(colaboSrno);
        if (index < 0 || postViewReplyItem == null)
            return;
        items.get(index).applyReplyView(getActivity(), postViewReplyItem);
        notifyAdapters();
    }

    public void updateListBadge(String colaboSrno, int alarmCount) {
        updateBadge(colaboSrno, alarmCount);
    }

    public void updateGridBadge(String colaboSrno, int alarmCount) {
        updateBadge(colaboSrno, alarmCount);
    }

    private void updateBadge(String colaboSrno, int alarmCount) {
        int index = indexOf(colaboSrno);
        if (index < 0)
            return;
        items.get(index).setNewCount(String.valueOf(alarmCount));
        notifyAdapters();
    }

    /**
     * Asks for the plan state (COLABO2_BUY_R001); a user whose use is stopped gets the limit
     * dialog with the team's managers (COLABO2_MNGR_R001).
     */
    public void showLimitDialogIfNeeded() {
        msgTrSend("COLABO2_BUY_R001");
    }

    private void showCreateProjectDialog() {
        final Activity activity = getActivity();
        CreateProjectDialog dialog = new CreateProjectDialog(activity);
        dialog.setTrListener(new CreateProjectDialog.OnTrRecvListener() {
            @Override
            public void onTrRecv(String trCode, Object errObj, String collaboName) {
                try {
                    TX_COLABO2_C102_RES res = new TX_COLABO2_C102_RES(activity, errObj, trCode);
                    reloadData();
                    Extra_DetailView extra = new Extra_DetailView(activity);
                    extra.param.setColaboSrno(res.getColaboSrno());
                    extra.param.setColaboName(collaboName);
                    if (activity instanceof MaterialSlideMenuActivity)
                        ((MaterialSlideMenuActivity) activity).openDetailView(extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.showProjectDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= items.size() || !(getActivity() instanceof MaterialSlideMenuActivity))
            return;
        CollaboListItem item = items.get(position);
        Extra_DetailView extra = new Extra_DetailView(getActivity());
        extra.param.setColaboSrno(item.getColaboSrno());
        extra.param.setColaboName(item.getProjectName());
        extra.param.setBgColorCd(item.getBackgroundColor());
        extra.param.setPushAlarmYn(item.getPushAlarmYn());
        ((MaterialSlideMenuActivity) getActivity()).openDetailView(extra);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_CreateProject) {
            showCreateProjectDialog();
        } else if (v instanceof ToggleButton && v.getTag() != null) {
            favouritePosition = Integer.parseInt(v.getTag().toString());
            msgTrSend("COLABO_C106");
        }
    }

    @Override
    public void msgTrSend(String trCode) {
        Activity activity = getActivity();
        if (activity == null)
            return;
        try {
            ComTran comTran = new ComTran(activity, this);
            String userId = BizPref.Config.getUserId(activity);
            String rgsnDttm = BizPref.Config.getRegisterDateTime(activity);
            if ("COLABO2_L106".equals(trCode)) {
                loading = true;
                TX_COLABO2_L106_REQ req = new TX_COLABO2_L106_REQ(activity, trCode);
                req.setUserId(userId);
                req.setRgsnDttm(rgsnDttm);
                req.setColaboFldKind(collaboExtra.param.getSelectedCategoryKind());
                req.setColaboFldSrno(collaboExtra.param.getSelectedCategoryNo());
                req.setPgNo(String.valueOf(pageNo));
                req.setPgPerCnt(PAGE_SIZE);
                comTran.requestTranWithFlag(trCode, req.getSendMessage(), pageNo == 1);
            } else if ("COLABO_C106".equals(trCode)) {
                CollaboListItem item = items.get(favouritePosition);
                TX_COLABO_C106_REQ req = new TX_COLABO_C106_REQ(activity, trCode);
                req.setUserId(userId);
                req.setRegisterDttm(rgsnDttm);
                req.setCollaboSerial(item.getColaboSrno());
                req.setImportantYn("Y".equals(item.getFavoriteYn()) ? "N" : "Y");
                comTran.requestTranWithFlag(trCode, req.getSendMessage(), false);
            } else if ("COLABO2_BUY_R001".equals(trCode)) {
                TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(activity, trCode);
                req.setUserId(userId);
                req.setRgsnDttm(rgsnDttm);
                comTran.requestTranWithFlag(trCode, req.getSendMessage(), false);
            } else if ("COLABO2_MNGR_R001".equals(trCode)) {
                TX_COLABO2_MNGR_R001_REQ req = new TX_COLABO2_MNGR_R001_REQ(activity, trCode);
                req.setUserId(userId);
                req.setRegistrationDateTime(rgsnDttm);
                comTran.requestTranWithFlag(trCode, req.getSendMessage(), false);
            }
        } catch (Exception e) {
            loading = false;
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object o) {
        Activity activity = getActivity();
        if (activity == null || listView == null)
            return;
        try {
            if ("COLABO2_L106".equals(trCode)) {
                loading = false;
                TX_COLABO2_L106_RES res = new TX_COLABO2_L106_RES(activity, o, trCode);
                if (pageNo == 1)
                    items.clear();
                items.addAll(new CollaboListItem().parseList(res.getColaboRec()));
                nextYn = "Y".equals(res.getNextYn());
                pageNo++;
                notifyAdapters();
            } else if ("COLABO_C106".equals(trCode)) {
                CollaboListItem item = items.get(favouritePosition);
                item.setFavoriteYn("Y".equals(item.getFavoriteYn()) ? "N" : "Y");
                notifyAdapters();
            } else if ("COLABO2_BUY_R001".equals(trCode)) {
                TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(activity, o, trCode);
                buyingInfo = new Extra_BuyingInformation(activity);
                buyingInfo.copyFromResponse(res);
                if ("N".equals(buyingInfo.param.getUseYn()))
                    msgTrSend("COLABO2_MNGR_R001");
            } else if ("COLABO2_MNGR_R001".equals(trCode)) {
                TX_COLABO2_MNGR_R001_RES res = new TX_COLABO2_MNGR_R001_RES(activity, o, trCode);
                new CreateUserLimitDialog(activity, buyingInfo, res.getManagerRecord()).showLimitDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrError(String trCode) {
        loading = false;
    }

    @Override
    public void msgTrCancel(String trCode) {
        loading = false;
    }
}

/*
 * Shows a paged, pull-to-refresh list of tasks, either across all projects or for one project,
 * depending on whether the hosting TaskActivity supplies a project serial number. onViewCreated
 * builds the shared state (transaction client, pager, request item, list and adapter) and then
 * calls reloadTasks, which resets the pager and sends FLOW_TASK_R001 through msgTrSend. The reply
 * comes back to msgTrRecv, which clears the list on page "1", appends records and switches between
 * list and empty views. The scroll listener asks for further pages, while the TaskCallback methods
 * change the task type or filter and reload, or patch one row after it is edited or deleted.
 */
package com.brilalin.bizplay.collabo.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.TaskCollectListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.TaskListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.BottomMenuBarAnimation;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class TaskFragment extends Fragment implements BizInterface, TaskCallback.TaskCallbackListener{

    private ComTran comTran;
    private CustomProgressDialog progressDialog;
    private LinearLayoutManager layoutManager;
    private TaskCollectListAdapter adapter;
    private ArrayList<TaskListItem> taskList;
    /**
     * Total count text from the last first-page reply; stays empty until that reply arrives, and
     * refreshTasks counts down from it when a row is deleted.
     */
    private String totalCnt = "";
    private Pagination pagination;
    /**
     * Holds every request parameter (project number, type, search and filter values) that
     * msgTrSend copies into each FLOW_TASK_R001 request, so it must exist before any request is
     * sent.
     */
    private TaskItem taskItem;
    /**
     * Child count seen on the previous scroll event, which the scroll listener compares against to
     * decide whether to show the bottom menu.
     */
    private int lastFirstVisible;
    private BottomMenuBarAnimation bottomMenuBarAnimation;
    @BindView(R.id.srl_task)
    SwipeRefreshLayout srlTask;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_move_top)
    ImageView ivMoveTop;
    @BindView(R.id.bottomMenuBarShadow)
    View bottomMenuBarShadow;
    @BindView(R.id.tv_task_ttl_description)
    TextView tvEmptyText;
    @BindView(R.id.tv_empty_text)
    TextView tvFilterEmptyText;

    /**
     * EMPTY VIEW VISIBLE - 프리퍼런스로 필터 적용 여부 확인
     * @param isAll true for the list of all tasks, false for a single project
     */
    private void showEmptyView(boolean isAll) {

        // Each branch reads its own filter preference. "N" shows the plain empty panel with a
        // mode-specific message; any other value hides that panel and shows the filter-empty text
        // instead.
        if (isAll) {

            if (BizPref.AllFilter.getFilterYn(getActivity()).equals("N")) {
                rlEmpty.setVisibility(View.VISIBLE);
                tvFilterEmptyText.setVisibility(View.GONE);
                tvEmptyText.setText(getActivity().getString(R.string.all_empty_task));
            } else {
                rlEmpty.setVisibility(View.GONE);
                tvFilterEmptyText.setVisibility(View.VISIBLE);
            }

        } else {

            if (BizPref.ProjectFilter.getFilterYn(getActivity()).equals("N")) {
                rlEmpty.setVisibility(View.VISIBLE);
                tvFilterEmptyText.setVisibility(View.GONE);
                tvEmptyText.setText(getActivity().getString(R.string.project_empty_task));
            } else {
                rlEmpty.setVisibility(View.GONE);
                tvFilterEmptyText.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Resets the pager and marks it as refreshing before sending, so the scroll listener cannot
     * request another page while this first-page request is outstanding.
     */
    private void reloadTasks() {
        pagination.initialize();
        pagination.setRefreshing(true);
        msgTrSend("FLOW_TASK_R001");
    }

    /**
     * Copies the stored filter settings (all tasks or project) into the request item.
     */
    private void loadFilterValues() {
        // An empty project serial number means all-tasks mode, so the all-tasks preferences are
        // read; otherwise the project preferences are used.
        if (taskItem.colaboSrno.equals("")) {
            taskItem.orderType = BizPref.AllFilter.getFilterOrderType(getActivity());
            taskItem.filterStatus = getAllFilterStates();
            taskItem.filterPriority = getAllFilterTypes();
            taskItem.filterStartDtGubun = BizPref.AllFilter.getFilterStart(getActivity());
            taskItem.filterEndDtGubun = BizPref.AllFilter.getFilterEnd(getActivity());
        } else {
            taskItem.orderType = BizPref.ProjectFilter.getFilterOrderType(getActivity());
            taskItem.filterStatus = getProjectFilterStates();
            taskItem.filterPriority = getProjectFilterTypes();
            taskItem.filterStartDtGubun = BizPref.ProjectFilter.getFilterStart(getActivity());
            taskItem.filterEndDtGubun = BizPref.ProjectFilter.getFilterEnd(getActivity());
        }
    }

    /**
     * @return comma separated priority codes that are switched on
     */
    private String getAllFilterTypes() {
        String isUrgent = BizPref.AllFilter.getFilterPriorityUrgency(getActivity());
        String isHigh = BizPref.AllFilter.getFilterPriorityHigh(getActivity());
        String isNormal = BizPref.AllFilter.getFilterPriorityNormal(getActivity());
        String isLow = BizPref.AllFilter.getFilterPriorityLow(getActivity());
        String isNone = BizPref.AllFilter.getFilterPriorityNone(getActivity());
        String filterData = "";
        // Codes are appended in fixed order with a trailing comma, which the return line cuts off.
        // For example, low and high on gives "0,2," and returns "0,2"; nothing on returns "".
        filterData += isLow.equals("Y") ? "0," : "";
        filterData += isNormal.equals("Y") ? "1," : "";
        filterData += isHigh.equals("Y") ? "2," : "";
        filterData += isUrgent.equals("Y") ? "3," : "";
        filterData += isNone.equals("Y") ? "4," : "";
        return filterData.length() > 0 ? filterData.substring(0, filterData.length() - 1) : "";
    }

    /**
     * @return comma separated status codes that are switched on
     */
    private String getAllFilterStates() {
        String isRequest = BizPref.AllFilter.getFilterSttsRequest(getActivity());
        String isProgress = BizPref.AllFilter.getFilterSttsProgress(getActivity());
        String isFeedBack = BizPref.AllFilter.getFilterSttsFeedback(getActivity());
        String isComplete = BizPref.AllFilter.getFilterSttsComplete(getActivity());
        String isHold = BizPref.AllFilter.getFilterSttsHold(getActivity());
        String filterData = "";
        // Status codes: request 0, progress 1, complete 2, hold 3, feedback 4, in that order
        // regardless of the order the preferences are read. Request and hold on gives "0,3".
        filterData += isRequest.equals("Y") ? "0," : "";
        filterData += isProgress.equals("Y") ? "1," : "";
        filterData += isComplete.equals("Y") ? "2," : "";
        filterData += isHold.equals("Y") ? "3," : "";
        filterData += isFeedBack.equals("Y") ? "4," : "";
        return filterData.length() > 0 ? filterData.substring(0, filterData.length() - 1) : "";
    }

    /**
     * @return comma separated priority codes that are switched on
     */
    private String getProjectFilterTypes() {
        String isUrgent = BizPref.ProjectFilter.getFilterPriorityUrgency(getActivity());
        String isHigh = BizPref.ProjectFilter.getFilterPriorityHigh(getActivity());
        String isNormal = BizPref.ProjectFilter.getFilterPriorityNormal(getActivity());
        String isLow = BizPref.ProjectFilter.getFilterPriorityLow(getActivity());
        String isNone = BizPref.ProjectFilter.getFilterPriorityNone(getActivity());
        String filterData = "";
        // Same priority coding as the all-tasks version, read from the project preferences.
        filterData += isLow.equals("Y") ? "0," : "";
        filterData += isNormal.equals("Y") ? "1," : "";
        filterData += isHigh.equals("Y") ? "2," : "";
        filterData += isUrgent.equals("Y") ? "3," : "";
        filterData += isNone.equals("Y") ? "4," : "";
        return filterData.length() > 0 ? filterData.substring(0, filterData.length() - 1) : "";
    }

    /**
     * @return comma separated status codes that are switched on
     */
    private String getProjectFilterStates() {
        String isRequest = BizPref.ProjectFilter.getFilterSttsRequest(getActivity());
        String isProgress = BizPref.ProjectFilter.getFilterSttsProgress(getActivity());
        String isFeedBack = BizPref.ProjectFilter.getFilterSttsFeedback(getActivity());
        String isComplete = BizPref.ProjectFilter.getFilterSttsComplete(getActivity());
        String isHold = BizPref.ProjectFilter.getFilterSttsHold(getActivity());
        String filterData = "";
        // Same status coding as the all-tasks version, read from the project preferences.
        filterData += isRequest.equals("Y") ? "0," : "";
        filterData += isProgress.equals("Y") ? "1," : "";
        filterData += isComplete.equals("Y") ? "2," : "";
        filterData += isHold.equals("Y") ? "3," : "";
        filterData += isFeedBack.equals("Y") ? "4," : "";
        return filterData.length() > 0 ? filterData.substring(0, filterData.length() - 1) : "";
    }

    @Override
    public void setTaskType(String taskType) {

        // Choosing the type already in use does nothing, which avoids resetting the list and
        // sending an identical request.
        if (taskItem.filterGb.equals(taskType)) {
            return;
        }

        taskItem.filterGb = taskType;

        reloadTasks();

    }

    @Override
    public void refreshTasks(String taskSrno, int position, boolean isDeleted) {

        try {

            // Without a serial number or a valid row position there is nothing to patch.
            if (TextUtils.isEmpty(taskSrno) || position == -1) {
                return;
            }

            // A deleted row is removed from both the fragment's list and the adapter at the same
            // index, so the two stay aligned.
            if (isDeleted) {
                taskList.remove(position);
                adapter.removeItem(position);

                if (getActivity() instanceof TaskActivity) {
                    // When no total is known yet, the remaining list size is used; otherwise the
                    // stored total drops by one. For example, totalCnt "5" becomes 4 and the label
                    // shows "4", while "1" becomes 0 and the label is blanked. A non-numeric total
                    // makes parseInt throw, and the outer catch swallows it.
                    int total = TextUtils.isEmpty(totalCnt) ? taskList.size() : Integer.parseInt(totalCnt) - 1;
                    totalCnt = Integer.toString(total);
                    String count = total > 0 ? Integer.toString(total) : "";
                    ((TaskActivity) getActivity()).updateCount(count);

                    // The empty view is shown only when the last row was removed, using the same
                    // mode check as elsewhere.
                    if (taskItem != null)  {
                        if (TextUtils.isEmpty(taskItem.colaboSrno)) {
                            if (taskList.size() < 1) {
                                showEmptyView(true);
                            }
                        } else {
                            if (taskList.size() < 1) {
                                showEmptyView(false);
                            }
                        }
                    }

                }

            } else {
                // For an edited row, only that task is fetched again by its serial number.
                TX_FLOW_TASK_R001_REQ req = new TX_FLOW_TASK_R001_REQ(getActivity(), "FLOW_TASK_R001");
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRegisterDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setTaskSrno(taskSrno);

                // A separate ComTran with its own listener, so this reply does not reach the
                // fragment's msgTrRecv, which would clear or append to the whole list.
                ComTran comTran = new ComTran(getActivity(), new BizInterface() {
                    @Override
                    public void msgTrSend(String s) {
                    }

                    @Override
                    public void msgTrRecv(String serviceId, Object object) {
                        try {
                            TX_FLOW_TASK_R001_RES res = new TX_FLOW_TASK_R001_RES(getActivity(), object, serviceId);
                            // The first returned record replaces the row at the same position.
                            // TaskActivity's pending serial number and item position are then
                            // reset. With no records the row is left as it was.
                            if (res.getTaskRec().getLength() > 0) {
                                ArrayList<TaskListItem> item = new ArrayList<>();
                                TaskListItem.fillFromRecords(res.getTaskRec(), item);
                                taskList.set(position, item.get(0));
                                adapter.updateItem(position);

                                if (getActivity() instanceof TaskActivity) {
                                    ((TaskActivity) getActivity()).pendingSrno = "";
                                    ((TaskActivity) getActivity()).itemPosition = -1;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void msgTrError(String s) {
                    }

                    @Override
                    public void msgTrCancel(String s) {
                    }
                });

                comTran.requestTranWithFlag("FLOW_TASK_R001", req.getSendMessage(), false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void applyFilter(Extra_TaskFilter param) {
        // Filter values from the filter screen overwrite the request item directly, and the list
        // is reloaded from the first page.
        taskItem.orderType = param.param.getFilterOrderType(); // order type
        taskItem.filterStatus = param.param.getFilterStatus(); // filter states
        taskItem.filterPriority = param.param.getFilterPriority(); // filter types
        taskItem.filterStartDtGubun = param.param.getFilterStart(); // start date
        taskItem.filterEndDtGubun = param.param.getFilterEnd(); // end date

        reloadTasks();
    }

    @Override
    public void msgTrCancel(String s) {
        // Hides both loading indicators when the transaction is cancelled.
        progressDialog.dismissDialog("");
        srlTask.setRefreshing(false);
    }

    @Override
    public void msgTrError(String s) {
        // Also clears the pager's refreshing flag so that later scrolls can request pages again.
        progressDialog.dismissDialog("");
        srlTask.setRefreshing(false);
        pagination.setRefreshing(false);
    }

    @Override
    public void msgTrRecv(String serviceId, Object object) {
        try {
            if (serviceId.equals("FLOW_TASK_R001")) {
                TX_FLOW_TASK_R001_RES res = new TX_FLOW_TASK_R001_RES(getActivity(), object, serviceId);
                // The pager's loading flag records whether the server reports another page ("Y").
                // The scroll listener reads it before asking for the next page.
                pagination.setLoading(res.getNextYn().equals("Y"));



                // Only a first-page reply replaces the list and the count. Later pages are
                // appended to what is already there.
                if (pagination.getPageText().equals("1")) {
                    taskList.clear();
                    totalCnt = res.getTotalCnt();
                    // An empty or "0" total clears the count label instead of showing zero. This
                    // cast assumes the host is always TaskActivity.
                    if (TextUtils.isEmpty(res.getTotalCnt()))
                        ((TaskActivity) getActivity()).updateCount("");
                    else
                        ((TaskActivity) getActivity()).updateCount(res.getTotalCnt().equals("0") ? "" : res.getTotalCnt());
                }

                // Records are appended to the shared list, which is the same instance the adapter
                // holds.
                if (res.getTaskRec().getLength() > 0) {
                    rlEmpty.setVisibility(View.GONE);
                    tvFilterEmptyText.setVisibility(View.GONE);
                    TaskListItem.fillFromRecords(res.getTaskRec(), taskList);
                    PrintLog.printSingleLog("jdoe", "LIST SIZE : " + taskList.size());
                } else {
                    // An empty later page leaves the list as is. Only an empty first page means
                    // there are no tasks, and the empty view is chosen by mode.
                    if (res.getTaskRec().getLength() < 1 && pagination.getPageText().equals("1")) {

                        if (TextUtils.isEmpty(taskItem.colaboSrno)) {
                            showEmptyView(true);
                        }else{
                            showEmptyView(false);
                        }

                    }
                }

                // Runs for every reply, empty or not, so the adapter always reflects the current
                // list before the indicators are cleared.
                adapter.setTaskList(taskList);
                progressDialog.dismissDialog("");
                srlTask.setRefreshing(false);
                pagination.setRefreshing(false);
            }
        } catch (Exception e) {
            // On any parsing failure every indicator is reset so the screen is not left spinning,
            // and an error dialog is shown.
            progressDialog.dismissDialog("");
            srlTask.setRefreshing(false);
            pagination.setRefreshing(false);
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrSend(String serviceId) {
        try {
            // Only FLOW_TASK_R001 is handled; any other service id is ignored.
            if (serviceId.equals("FLOW_TASK_R001")) {
                TX_FLOW_TASK_R001_REQ req = new TX_FLOW_TASK_R001_REQ(getActivity(), serviceId);
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRegisterDttm(BizPref.Config.getRegisterDateTime(getActivity()));
                // The page number comes from the pager, so a reload and a next-page request share
                // this same path.
                req.setPageNo(pagination.getPageText());
                req.setColaboSrno(taskItem.colaboSrno);
                req.setFilterGb(taskItem.filterGb);
                req.setSearchGb(taskItem.searchGb);
                req.setSearchWord(taskItem.searchWord);
                req.setViewGb(taskItem.viewGb);
                req.setFilterStatus(taskItem.filterStatus);
                req.setFilterPriority(taskItem.filterPriority);
                req.setFilterStartDtGubun(taskItem.filterStartDtGubun);
                req.setFilterEndDtGubun(taskItem.filterEndDtGubun);
                req.setOrderType(taskItem.orderType);
                // Sends "1" as the order value only when ordering by status ("STTS"), and "0"
                // otherwise.
                req.setOrderValue(taskItem.orderType.equals("STTS") ? "1" : "0");
                comTran.requestTranWithFlag(serviceId, req.getSendMessage(), false);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_all_fragment, container, false);
        // Fills the @BindView fields and wires the move-top click before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.iv_move_top)
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_move_top) {
            scrollToTop();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order here matters. The transaction client, pager and request item must exist before
        // loadFilterValues and reloadTasks read them.
        comTran = new ComTran(getActivity(), this);
        progressDialog = new CustomProgressDialog(getActivity(), false);
        pagination = new Pagination();
        taskItem = new TaskItem();
        // The project number comes from the host activity, and its emptiness picks the mode for
        // the rest of the fragment's life.
        taskItem.colaboSrno = ((TaskActivity) getActivity()).getProjectSrno();
        if (taskItem.colaboSrno.equals("")) {
            taskItem.filterGb = BizPref.AllFilter.getFilterGb(getActivity());
            // Only all-tasks mode gets a bottom-menu animation. In project mode it stays null, and
            // the scroll listener then skips the menu.
            bottomMenuBarAnimation = new BottomMenuBarAnimation(getActivity(), ((TaskActivity) getActivity()).bottomMenuBar);
        } else {
            taskItem.filterGb = BizPref.ProjectFilter.getFilterGb(getActivity());
        }
        loadFilterValues();
        // Created before the adapter, which receives this same list, so later changes to it show
        // up through the adapter.
        taskList = new ArrayList<>();
        srlTask.setEnabled(true);
        srlTask.setColorSchemeResources(R.color.colorPrimary);
        srlTask.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadTasks();
            }
        });

        // The last argument is true in project mode.
        adapter = new TaskCollectListAdapter(getActivity(), taskList, !TextUtils.isEmpty(taskItem.colaboSrno));
        layoutManager = new LinearLayoutManager(getActivity());
        rvTask.setLayoutManager(layoutManager);
        rvTask.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvTask.addOnScrollListener(new TaskScrollListener());
        rvTask.setAdapter(adapter);
        // Shows the blocking spinner only for this first load. Pull-to-refresh relies on the swipe
        // indicator instead.
        progressDialog.showDialog("");
        reloadTasks();
    }

    public void scrollToTop() {
        // Does nothing before the layout manager exists, that is, before onViewCreated has run.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
            ivMoveTop.setVisibility(View.GONE);
        }
    }


    /**
     * Shows or hides the bottom menu and the move-to-top button, and loads the next page near the end of the list.
     */
    private class TaskScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Despite its name, this holds the layout manager's count of attached child views, not
            // a position.
            int firstVisibleItem = recyclerView.getLayoutManager().getChildCount();

            // Scrolling up shows the bottom menu only when the child count is unchanged since the
            // last event. Scrolling down hides the menu and reveals the move-top button.
            if (dy < 0 && firstVisibleItem == lastFirstVisible) {
                if (getActivity() instanceof TaskActivity && bottomMenuBarAnimation != null) {
                    bottomMenuBarShadow.setVisibility(View.VISIBLE);
                    bottomMenuBarAnimation.show();
                }
            } else if (dy > 0) {
                if (getActivity() instanceof TaskActivity && bottomMenuBarAnimation != null) {
                    bottomMenuBarShadow.setVisibility(View.GONE);
                    bottomMenuBarAnimation.hide();
                }
                ivMoveTop.setVisibility(View.VISIBLE);
            }
            lastFirstVisible = firstVisibleItem;
            // Hides the move-top button once row 0 is fully visible, or when no row is fully
            // visible (-1).
            if (layoutManager.findFirstCompletelyVisibleItemPosition() < 1) {
                ivMoveTop.setVisibility(View.GONE);
            }
            int loadCount = 10;

            // Loads more when the last visible row is within 10 of the end and at least 20 rows
            // are held. For example, with 20 items, a last visible position of 11 passes (11 >
            // 10).
            if (layoutManager.findLastVisibleItemPosition() > (layoutManager.getItemCount() - loadCount) && taskList.size() >= 20) {
                // The refreshing flag stops repeated scroll events from sending duplicate requests
                // while one is outstanding.
                if (pagination.getRefreshing()) {
                    return;
                }
                // The next page is requested only if the last reply reported more pages. The page
                // is advanced before sending because msgTrSend reads the page text.
                if (pagination.getLoading()) {
                    pagination.nextPage();
                    pagination.setRefreshing(true);
                    msgTrSend("FLOW_TASK_R001");
                }
            }
        }
    }
}

/*
 * Searches tasks on a server by one chosen column and shows the results in a paged list. Typing,
 * voice input or the keyboard search action set the search word, and a tab button picks the
 * column. requestTaskList clears the list and sends FLOW_TASK_R001 through msgTrSend. The reply
 * lands in msgTrRecv, which fills the shared taskItems list that the adapter displays. Scrolling
 * near the end asks for the next page through the same path, guarded by the pagination flags. A
 * COLABO_SRNO extra switches the screen to a project tab set and is sent with every list request,
 * and onTaskListUpdate removes or reloads the single row marked by pendingSrno and itemPosition.
 */
package com.brilalin.bizplay.collabo.task;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.TaskCollectListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.TaskListItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The activity is its own BizInterface, so every reply to a comTran request comes back to
 * msgTrRecv, msgTrError or msgTrCancel below. It is also BaseActivity's task list listener.
 */
public class TaskSearchActivity extends BaseActivity implements BizInterface, BaseActivity.TaskListUpdateListener {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_speech_to_text)
    RelativeLayout rlSpeechToText;
    @BindView(R.id.iv_textclear)
    ImageView ivTextClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_all_search)
    LinearLayout llAllSearch;
    @BindView(R.id.ll_project_search)
    LinearLayout llProjectSearch;
    @BindView(R.id.btn_task_name)
    Button btnTaskName;
    @BindView(R.id.btn_project_name)
    Button btnProjName;
    @BindView(R.id.btn_person_in_charge)
    Button btnCharge;
    @BindView(R.id.btn_registrant)
    Button btnRegistrant;

    @BindView(R.id.btn_task_name_p)
    Button btnProjTaskName;
    @BindView(R.id.btn_person_in_charge_p)
    Button btnProjCharge;
    @BindView(R.id.btn_registrant_p)
    Button btnProjRegistrant;

    @BindView(R.id.rv_search_task)
    RecyclerView rvSearchTask;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    /**
     * Request code handed to the speech recognizer so onActivityResult can tell its result apart
     * from any other result.
     */
    private static final int requestCodeSpeech = 10001;
    private CustomProgressDialog progressDialog;

    private ComTran comTran;
    private Pagination pagination;
    /**
     * searchColumn is the column name sent as the search kind and starts as TASK_NM. searchText
     * mirrors the text box through changedSearchText and is empty, not null, from onCreate on.
     */
    private String searchColumn, searchText;
    /**
     * Read from the COLABO_SRNO extra. Null or empty selects the all-task search; any other value
     * shows the project tab set and goes into every list request.
     */
    private String collaboSrno;

    /**
     * The one list shared with the adapter: new searches clear it, replies fill it, and
     * onTaskListUpdate edits single entries in place.
     */
    private ArrayList<TaskListItem> taskItems;
    private LinearLayoutManager layoutManager;
    private TaskCollectListAdapter adapter;

    /**
     * Row marker read by onTaskListUpdate. An empty pendingSrno or an itemPosition of -1 means no
     * row is waiting, and both are reset after a successful reload.
     */
    public String pendingSrno = "";
    public int itemPosition = -1;

    @OnClick({R.id.rl_back, R.id.rl_speech_to_text, R.id.iv_textclear,
               R.id.btn_task_name, R.id.btn_project_name, R.id.btn_person_in_charge, R.id.btn_registrant,
               R.id.btn_task_name_p, R.id.btn_person_in_charge_p, R.id.btn_registrant_p})
    void onViewClick(View v) {
        // The two tab sets share one case per search kind, and the project set has no project name
        // tab. Analytics events are logged only in all-task mode. A tab change reruns the search
        // only when text was already entered; otherwise it just records the column for the next
        // search.
        switch (v.getId()) {
            case R.id.rl_back:
                ComUtil.softkeyboardHide(TaskSearchActivity.this, etSearch);
                finish();
                break;
            case R.id.rl_speech_to_text:
                startSpeechRecognition();
                break;
            // Clearing the text fires the text watcher, which empties searchText and hides this
            // icon.
            case R.id.iv_textclear:
                etSearch.setText("");
                break;

            // ALL Task Search Buttons
            case R.id.btn_task_name:
            case R.id.btn_task_name_p:
                if (TextUtils.isEmpty(collaboSrno)) {
                    GAUtils.logEvent(TaskSearchActivity.this, GAEventsConstants.TASK_MAIN.schKindTaskNameEvent);
                }
                searchColumn = "TASK_NM";
                resetTabs();
                highlightTab((Button) v);
                // 액션 발생
                if (!TextUtils.isEmpty(searchText)) {
                    progressDialog.showDialog("");
                    requestTaskList();
                }
                break;
            case R.id.btn_project_name:
                if (TextUtils.isEmpty(collaboSrno)) {
                    GAUtils.logEvent(TaskSearchActivity.this, GAEventsConstants.TASK_MAIN.schKindPrjNameEvent);
                }
                searchColumn = "PRJ_TTL";
                resetTabs();
                highlightTab((Button) v);
                if (!TextUtils.isEmpty(searchText)) {
                    progressDialog.showDialog("");
                    requestTaskList();
                }
                break;
            case R.id.btn_person_in_charge:
            case R.id.btn_person_in_charge_p:
                if (TextUtils.isEmpty(collaboSrno)) {
                    GAUtils.logEvent(TaskSearchActivity.this, GAEventsConstants.TASK_MAIN.schKindWorkerEvent);
                }
                searchColumn = "WORKER_NM";
                resetTabs();
                highlightTab((Button) v);
                if (!TextUtils.isEmpty(searchText)) {
                    progressDialog.showDialog("");
                    requestTaskList();
                }
                break;
            case R.id.btn_registrant:
            case R.id.btn_registrant_p:
                if (TextUtils.isEmpty(collaboSrno)) {
                    GAUtils.logEvent(TaskSearchActivity.this, GAEventsConstants.TASK_MAIN.schKindWriterEvent);
                }
                searchColumn = "RGSR_NM";
                resetTabs();
                highlightTab((Button) v);
                if (!TextUtils.isEmpty(searchText)) {
                    progressDialog.showDialog("");
                    requestTaskList();
                }
                break;
        }
    }

    /**
     * Restores the unselected look only on the tab set that onCreate made visible, chosen by the
     * same collaboSrno test. The first, middle and last tabs each keep their own background shape.
     */
    private void resetTabs() {
        if (TextUtils.isEmpty(collaboSrno)) {
            btnTaskName.setTextColor(Color.parseColor("#6B6B6B"));
            btnTaskName.setBackgroundResource(R.drawable.tab_search_btn);
            btnProjName.setTextColor(Color.parseColor("#6B6B6B"));
            btnProjName.setBackgroundResource(R.drawable.tab_search_btn1);
            btnCharge.setTextColor(Color.parseColor("#6B6B6B"));
            btnCharge.setBackgroundResource(R.drawable.tab_search_btn1);
            btnRegistrant.setTextColor(Color.parseColor("#6B6B6B"));
            btnRegistrant.setBackgroundResource(R.drawable.tab_search_btn2);
        } else {
            btnProjTaskName.setTextColor(Color.parseColor("#6B6B6B"));
            btnProjTaskName.setBackgroundResource(R.drawable.tab_search_btn);
            btnProjCharge.setTextColor(Color.parseColor("#6B6B6B"));
            btnProjCharge.setBackgroundResource(R.drawable.tab_search_btn1);
            btnProjRegistrant.setTextColor(Color.parseColor("#6B6B6B"));
            btnProjRegistrant.setBackgroundResource(R.drawable.tab_search_btn2);
        }
    }

    /**
     * Picks the pressed background that matches the tab's position, so it fits the shape resetTabs
     * gave it: the first tab, the last tab, or any middle tab.
     */
    private void highlightTab(Button v) {
        v.setTextColor(Color.parseColor("#FFFFFF"));

        if(v.getId() == R.id.btn_task_name || v.getId() == R.id.btn_task_name_p)
            v.setBackgroundResource(R.drawable.tab_search_btn_p);
        else if(v.getId() == R.id.btn_registrant || v.getId() == R.id.btn_registrant_p)
            v.setBackgroundResource(R.drawable.tab_search_btn2_p);
        else
            v.setBackgroundResource(R.drawable.tab_search_btn1_p);

    }

    /**
     * Focus comes first so that the forced soft input opens for the search box as the screen
     * appears.
     */
    private void showKeyboard() {
        etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Asks the system recognizer for free-form speech in the device's default language. The result
     * returns to onActivityResult under requestCodeSpeech.
     */
    private void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.text_speak_something));

        try {
            startActivityForResult(intent, requestCodeSpeech);
        } catch (ActivityNotFoundException e) {
            new MaterialDialog.Builder(TaskSearchActivity.this)
                    .title(R.string.menu_notification)
                    .content(R.string.speech_recognition_not_supported)
                    .positiveText(R.string.text_confirm)
                    .show();
        }
    }

    /**
     * Starts a fresh search: the list is cleared and pagination reset before the first page is
     * requested. The refreshing flag stops the scroll listener from sending a second request until
     * a reply or an error clears it. Callers show the progress dialog before calling.
     */
    private void requestTaskList() {
        taskItems.clear();
        pagination.initialize();
        pagination.setRefreshing(true);
        msgTrSend("FLOW_TASK_R001");
    }

    /**
     * Acts only when a row is marked. Deleting drops the entry from both taskItems and the adapter
     * at itemPosition. Otherwise the task is fetched again by pendingSrno through its own ComTran
     * with a separate callback. That keeps the reply out of the activity's msgTrRecv, which would
     * fill it into taskItems and change the paging state.
     */
    @Override
    public void onTaskListUpdate(boolean toDelete) {

        try {
            PrintLog.printSingleLog("dev", "SRNO : "+pendingSrno+ "     POSITION : "+itemPosition);

            if (!TextUtils.isEmpty(pendingSrno) && itemPosition != -1) {
                if (toDelete) {
                    taskItems.remove(itemPosition);
                    adapter.removeItem(itemPosition);
                    return;
                }

                TX_FLOW_TASK_R001_REQ req = new TX_FLOW_TASK_R001_REQ(this, "FLOW_TASK_R001");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
                req.setTaskSrno(pendingSrno);

                ComTran tran = new ComTran(this, new BizInterface() {
                    @Override
                    public void msgTrCancel(String txId) {

                    }

                    @Override
                    public void msgTrSend(String txId) {

                    }

                    @Override
                    public void msgTrRecv(String txId, Object obj) {
                        try {
                            TX_FLOW_TASK_R001_RES res = new TX_FLOW_TASK_R001_RES(TaskSearchActivity.this, obj, txId);
                            // Only the first returned record replaces the marked entry. With no
                            // records the markers stay set.
                            if (res.getTaskRec().getLength() > 0) {
                                ArrayList<TaskListItem> items = new ArrayList<>();
                                TaskListItem.fillFromRecords(res.getTaskRec(), items);
                                taskItems.set(itemPosition, items.get(0));
                                adapter.updateItem(itemPosition);
                                pendingSrno = "";
                                itemPosition = -1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void msgTrError(String txId) {

                    }
                });

                tran.requestTranWithFlag("FLOW_TASK_R001", req.getSendMessage(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Voice results are used only for this request code with an OK result, and the first entry
        // is the recognizer's top match. setText runs the text watcher at once, so searchText
        // already holds the spoken words when requestTaskList builds the request.
        if (requestCode == requestCodeSpeech && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> sttResultList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String sttResult = sttResultList.get(0);

                etSearch.setText(sttResult);

                progressDialog.showDialog("");
                requestTaskList();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_search_activity);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        collaboSrno = intent.getStringExtra("COLABO_SRNO");
        // Task name is the starting search column, matching the first tab of either set.
        searchColumn = "TASK_NM";
        searchText = "";

        progressDialog = new CustomProgressDialog(this, false);
        comTran = new ComTran(this, this);
        pagination = new Pagination();

        taskItems = new ArrayList<TaskListItem>();
        setTaskListUpdateListener(this);
        // The adapter gets this same list instance, so later edits to taskItems are what it shows.
        // The boolean tells it whether a project is set.
        adapter = new TaskCollectListAdapter(this, taskItems, !TextUtils.isEmpty(collaboSrno));
        layoutManager = new LinearLayoutManager(this);

        rvSearchTask.setLayoutManager(layoutManager);
        rvSearchTask.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvSearchTask.addOnScrollListener(new TaskScrollListener());
        rvSearchTask.setAdapter(adapter);

        // Shows only the tab set for the current mode; resetTabs and onViewClick rely on the same
        // test.
        if (TextUtils.isEmpty(collaboSrno)) {
            llAllSearch.setVisibility(View.VISIBLE);
            llProjectSearch.setVisibility(View.GONE);
        } else {
            llAllSearch.setVisibility(View.GONE);
            llProjectSearch.setVisibility(View.VISIBLE);
        }
        showKeyboard();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. A blank or whitespace-only entry shows a
                // prompt instead of searching, while searchText keeps the untrimmed text.
                // Returning false leaves the default action handling in place.
                switch(actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        ComUtil.softkeyboardHide(TaskSearchActivity.this, etSearch);
                        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                            new MaterialDialog.Builder(TaskSearchActivity.this)
                                    .title(R.string.text_notification)
                                    .content(R.string.search_collabo_input_null)
                                    .positiveText(R.string.text_confirm)
                                    .show();
                        } else {
                            progressDialog.showDialog("");
                            requestTaskList();
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground, since showKeyboard
        // forced it open.
        ComUtil.softkeyboardHide(this, etSearch);
    }

    @Override
    protected void onStart() {
        super.onStart();

        checkLockScreen();

    }

    @OnTextChanged(R.id.et_search)
    void changedSearchText(Editable editable) {
        // Keeps searchText in step with the box. INVISIBLE, unlike GONE, keeps the clear icon's
        // space in the layout.
        if (editable.length() > 0) {
            ivTextClear.setVisibility(View.VISIBLE);
            searchText = editable.toString();
        } else {
            ivTextClear.setVisibility(View.INVISIBLE);
            searchText = "";
        }
    }

    /**
     * Closes only the progress dialog.
     */
    @Override
    public void msgTrCancel(String txId) {
        progressDialog.dismissDialog("");
    }

    /**
     * Builds the list request for the current page, column and word; collaboSrno may be null in
     * all-task mode. The filter values are fixed: every listed status and priority, no date limits
     * and no ordering. Any failure closes the dialog and clears refreshing, so scrolling or a new
     * search can send again.
     */
    @Override
    public void msgTrSend(String txId) {
        try {
            if (txId.equals("FLOW_TASK_R001")) {
                TX_FLOW_TASK_R001_REQ req = new TX_FLOW_TASK_R001_REQ(this, txId);
                req.setUserId(BizPref.Config.getUserId(TaskSearchActivity.this));
                req.setRegisterDttm(BizPref.Config.getRegisterDateTime(TaskSearchActivity.this));
                req.setPageNo(pagination.getPageText());
                req.setColaboSrno(collaboSrno);
                req.setFilterGb("3");
                req.setSearchGb(searchColumn);
                req.setSearchWord(searchText);
                req.setViewGb("");
                req.setFilterStatus("0,1,2,3,4");
                req.setFilterPriority("0,1,2,3,4");
                req.setFilterStartDtGubun("0");
                req.setFilterEndDtGubun("0");
                req.setOrderType("");
                req.setOrderValue("");
                comTran.requestTranWithFlag(txId, req.getSendMessage(), false);
            }
        } catch (Exception e) {
            progressDialog.dismissDialog("");
            pagination.setRefreshing(false);

            ErrorUtils.showErrorDialog(TaskSearchActivity.this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Parses the reply and sets the loading flag from NextYn; the scroll listener reads this flag
     * to decide whether another page exists. Records go into taskItems. The empty text appears
     * only when page 1 returned nothing, so an empty later page keeps the rows already shown. The
     * dialog and refreshing flag are reset on both success and failure.
     */
    @Override
    public void msgTrRecv(String txId, Object obj) {
        try {
            if (txId.equals("FLOW_TASK_R001")) {
                TX_FLOW_TASK_R001_RES res = new TX_FLOW_TASK_R001_RES(this, obj, txId);
                pagination.setLoading(res.getNextYn().equals("Y"));
                if (res.getTaskRec().getLength() > 0) {
                    tvEmptyText.setVisibility(View.GONE);

                    TaskListItem.fillFromRecords(res.getTaskRec(), taskItems);
                } else if (res.getTaskRec().getLength() < 1 && pagination.getPageText().equals("1")) {
                    tvEmptyText.setVisibility(View.VISIBLE);
                }
                adapter.setTaskList(taskItems);

                progressDialog.dismissDialog("");
                pagination.setRefreshing(false);
            }
        } catch (Exception e) {
            progressDialog.dismissDialog("");
            pagination.setRefreshing(false);

            ErrorUtils.showErrorDialog(TaskSearchActivity.this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Resets the same state as a failed reply, so later searches and paging are not blocked.
     */
    @Override
    public void msgTrError(String txId) {
        progressDialog.dismissDialog("");
        pagination.setRefreshing(false);
    }

    /**
     * Requests the next page while the user scrolls near the end of the list.
     */
    private class TaskScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();

            // Fires when the last visible row is within the final nine rows. For example, with 20
            // rows position 11 passes, since 11 > 10. Lists under 20 entries never page,
            // refreshing blocks a second request while one is pending, and nothing is sent once
            // the server reported no next page.
            if (lastVisibleItemPos > totalItemCount - 10) {
                //페이지 전환 조건
                if (taskItems.size() < 20) return;

                if (pagination.getRefreshing()) {
                    return;
                }
                if (pagination.getLoading()) {
                    // nextPage advances the page number that msgTrSend sends. Unlike
                    // requestTaskList, this path does not clear taskItems first.
                    pagination.nextPage();
                    pagination.setRefreshing(true);
                    msgTrSend("FLOW_TASK_R001");
                }
            }
        }
    }
}

/*
 * Shows a paged, searchable list of the files in one collaboration and lets the user open or
 * download them. Each filter change (search-type tab, file-type tab, debounced search text, pull
 * to refresh) resets the pagination and the shared fileList and then calls requestFileList.
 * requestFileList cancels the pending call, creates a new ComTran and sends COLABO2_ATCH_L101
 * through msgTrSend, using the current filters and page. msgTrRecv appends each reply to fileList
 * and advances the pagination, and the scroll listener requests the next page once the last row is
 * shown. Tapping a file either opens it in BizBrowser or downloads it, and a download may first
 * wait for a storage permission result.
 */
package com.brilalin.bizplay.collabo.content.file;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.content.file.adapter.ProjectFileAdapter;
import com.brilalin.bizplay.collabo.content.file.adapter.ProjectFileTypeSelectAdapter;
import com.brilalin.bizplay.collabo.content.file.model.ProjectFileTypeData;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ATCH_L101_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_ATCH_L101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class ProjectFileList extends BaseActivity
    implements BizInterface
    , View.OnClickListener {

    /**
     * Holds the file most recently passed to openAttachFile, so onRequestPermissionsResult can
     * download it after the permission is granted.
     */
    private AttachFileItem selectedItem;

    private Extra_DetailView                        detailView;
    private ComTran                                 comTran;

    private EditText searchBar;
    private ImageView searchCancel;
    private FrameLayout selectTabLayout;
    private RecyclerView searchTypeRecycler;
    private TextView searchTypeTab;
    private TextView searchTypeUnderLine;

    private RecyclerView fileTypeRecycler;
    private TextView fileTypeTab;
    private TextView fileTypeUnderLine;

    /**
     * Serves both as a switch label in selectTab and as the mode passed to each
     * ProjectFileTypeSelectAdapter, so the two values must stay distinct constants.
     */
    private final int searchTabIndex = 0;
    private final int fileTabIndex = 1;

    private final String listCategory = "FILE";

    private ProjectFileAdapter fileAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private ProjectFileTypeSelectAdapter searchTypeAdapter;
    private ProjectFileTypeSelectAdapter fileTypeAdapter;

    private String category;

    private View emptySearchView;
    private View emptyFileView;

    private ProgressBar progressBar;

    private final int defaultPage = 1;
    /**
     * Starts with the values that msgTrSend treats as the unfiltered query ("1", "", ""). Only
     * that combination shows emptyFileView instead of emptySearchView.
     */
    private String searchType = "1";
    private String fileType = "";
    private String searchWord = "";

    private TimerTask searchTimer;
    private Timer searchTimerScheduler;

    /**
     * Tracks the page number, whether more pages exist and whether a page is loading. Every new
     * query calls initialize, and the scroll listener, updatePaging and msgTrError share it.
     */
    private Pagination pagination = new Pagination();

    /**
     * This is the same list handed to ProjectFileAdapter. Replies are appended to it, so it must
     * be cleared before any request that starts a new query.
     */
    private ArrayList<ProjectFileData> fileList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_file_list);

        Intent intent = getIntent();
        category = intent.getStringExtra("ISSHOW");

        detailView = new Extra_DetailView(this, getIntent());

        // A null name is not equal to "", so it gets the fade animations here and keeps the
        // default title below. Only an exact empty string uses overridePendingTransition(-1, -1).
        // finish makes the same choice on exit.
        if("".equals(detailView.param.getColaboName())) {
            overridePendingTransition(-1, -1);
        } else {
            overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
        }

        Toolbar toolbar = findViewById(R.id.tb_file_list);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_file_list);

            if(detailView != null) {
                // The resource title stays in place unless the collaboration name is non-empty.
                if (!TextUtils.isEmpty(detailView.param.getColaboName())){
                    actionBar.setTitle(detailView.param.getColaboName());
                }
            }

        }

        progressBar = findViewById(R.id.searchProgressBar);

        // The bottom menu bar exists in the layout but is hidden on this screen. onResume still
        // refreshes its badges if the view is a BottomMenuBar.
        findViewById(R.id.bottomMenuBar).setVisibility(View.GONE);

        searchBar = findViewById(R.id.et_SearchBar);
        searchBar.addTextChangedListener(new SearchWordTextChanged());

        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping into the search field closes any open type panel so it does not cover
                // the keyboard area.
                resetTabSelection();
            }
        });

        searchCancel = findViewById(R.id.iv_SearchCancel);
        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires SearchWordTextChanged, which reloads the unfiltered word
                // search after the debounce delay.
                searchBar.setText("");
            }
        });

        initTabViews();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        emptySearchView = findViewById(R.id.ll_EmptyViewSearch);
        emptyFileView = findViewById(R.id.ll_EmptyViewFile);

        fileAdapter = new ProjectFileAdapter(this, fileList, category);

        // The default empty view is set here. msgTrSend swaps it per query, depending on whether
        // any filter is active.
        fileAdapter.attachEmptyView(emptyFileView);

        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(fileAdapter);
        recyclerView.setOnScrollListener(scrollListener);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setProgressViewOffset(true, 250, 400);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Pagination and the list are reset before the request because msgTrRecv only
                    // appends. Without the reset, a refresh would add the first page again after
                    // the rows already shown.
                    pagination.initialize();
                    fileList.clear();
                    requestFileList();
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(ProjectFileList.this, "오류가 발생하였습니다", e);
                }
            }
        });

        // comTran must exist before the first requestFileList, because that method calls
        // comTran.cancelRequest before it replaces comTran.
        comTran = new ComTran(BaseActivity.currentActivity, this);
        requestFileList();


        //Google Analytics 스크린뷰
        GAUtils.logEvent(this, GAEventsConstants.FILE_COL.SCREEN_FILE_LIST);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //화면 잠금
        checkLockScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case android.R.id.home:
                /**<p> Google Analytics 이벤트 */
                GAUtils.logEvent(this, GAEventsConstants.FILE_COL.CLICK_HOME);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The view id is looked up three times. The cast is only made after the instanceof
            // check passes, and any failure is reported instead of shown.
            if(findViewById(R.id.bottomMenuBar) != null && findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar)
                ((BottomMenuBar) findViewById(R.id.bottomMenuBar)).refreshBadges();
        } catch (Exception e) {
            ErrorUtils.reportException(e);
        }
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Detects the end of the list. For example, if the first visible position is 12, 8
            // rows are attached and the adapter holds 20 items, then 12 + 8 = 20 and the next page
            // is requested.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int pastVisibleItems = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // An empty list skips paging, so only a first-page request started elsewhere can fill
            // it.
            if (fileList.size() != 0) {
                if ( (pastVisibleItems + visibleItemCount) == totalItemCount )
                {
                    // The loading flag is cleared in updatePaging or msgTrError, so a scroll while
                    // a page is in flight sends no second request.
                    if (pagination.getLoading()) return;

                    if (pagination.getHasMore()) {
                        // The flag is set before the request so that more onScrolled calls during
                        // the same fling return early.
                        pagination.setLoading(true);

                        requestFileList();
                    }
                }
            }
        }
    };

    private void updatePaging(COLABO2_ATCH_L101_RES res) {
        // Only the exact string "Y" means another page exists. For example, a page-1 reply with
        // "Y" moves pagination to page 2 for the next scroll request, and any other value stops
        // further requests.
        if ("Y".equals(res.getNextYn())) {

            pagination.nextPage();
            pagination.setHasMore(true);
        } else {
            pagination.setHasMore(false);
        }

        // The flag is cleared in both branches, so the scroll listener can ask again, or stays
        // idle when hasMore is false.
        pagination.setLoading(false);
    }

    @Override
    public void onClick(View v) {
        // Tapping the dimmed area around an open type panel closes it.
        if (v.getId() == R.id.SelectTabFrameLayout) {
            resetTabSelection();
        }
    }

    public void openAttachFile(AttachFileItem attachFileItem) {
        try {
            selectedItem = attachFileItem;
            // Office and image files open in the in-app browser. For example, fid prefix "A" and
            // suffix "7" become the FID extra "A_7". All other files go through the permission
            // check and then download.
            if (CommonUtil.isOfficeOrImageFile(attachFileItem.getFileName())) {
                Intent intent = new Intent(this, BizBrowser.class);
                intent.putExtra("URL", selectedItem.getUrl());
                intent.putExtra("FID", selectedItem.getFidPrefix() + "_" + selectedItem.getFidSuffix());
                // The cast throws if the item is not Parcelable, and the catch below turns that
                // into the error dialog.
                intent.putExtra("FILE_ITEM", (Parcelable) selectedItem);
                startActivity(intent);
            } else {
                // 권한체크
                if (handlePermissionRequest(2, 1) == 1) {
                    new FileDownloadManager().download(this, attachFileItem);
                }
            }

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    public void filterByFileType(String title, String type) {
        // The file-type filter is combined with the current search type and search text, and only
        // fileType changes.
        pagination.initialize();
        fileList.clear();

        fileType = type;

        // The tab label shows the chosen type's display name, while the request uses its code.
        fileTypeTab.setText(title);

        resetTabSelection();
        requestFileList();
    }

    /**
     * Puts both tabs back in their idle state: panels hidden, idle colors, underlines invisible.
     * The selection and filters already chosen are left as they are.
     */
    public void resetTabSelection() {
        selectTabLayout.setVisibility(View.GONE);
        searchTypeRecycler.setVisibility(View.GONE);
        fileTypeRecycler.setVisibility(View.GONE);

        searchTypeTab.setBackgroundColor(Color.parseColor("#F8FAFA"));
        searchTypeTab.setTextColor(Color.parseColor("#969696"));

        fileTypeTab.setBackgroundColor(Color.parseColor("#F8FAFA"));
        fileTypeTab.setTextColor(Color.parseColor("#969696"));

        searchTypeUnderLine.setVisibility(View.INVISIBLE);
        fileTypeUnderLine.setVisibility(View.INVISIBLE);
    }

    public void filterBySearchType(String title, String type) {
        pagination.initialize();
        fileList.clear();

        // The search type replaces the previous one, and fileType and the search text are kept for
        // the new request.
        searchType = type;

        searchTypeTab.setText(title);

        resetTabSelection();
        requestFileList();
    }

    /**
     * Keeps both type filters. requestFileList reads the new search word from searchBar itself.
     */
    public void reloadSearch() {
        pagination.initialize();
        fileList.clear();

        requestFileList();
    }

    /**
     * Must run before the adapters and listeners that call resetTabSelection or selectTab, because
     * it assigns every tab view they touch.
     */
    public void initTabViews() {
        selectTabLayout = findViewById(R.id.SelectTabFrameLayout);
        selectTabLayout.setOnClickListener(this);

        searchTypeRecycler = findViewById(R.id.SearchTypeRecyclerView);
        searchTypeTab = findViewById(R.id.tv_FileSearchTypeSelectTab);
        searchTypeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectTab(searchTabIndex);
            }
        });
        searchTypeUnderLine = findViewById(R.id.tv_FileSearchUnderLine);

        fileTypeRecycler = findViewById(R.id.FileTypeRecyclerView);
        fileTypeTab = findViewById(R.id.tv_FileTypeSelectTab);
        fileTypeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectTab(fileTabIndex);
            }
        });
        fileTypeUnderLine = findViewById(R.id.tv_FileTypeUnderLine);

        RecyclerView.LayoutManager searchTypeLayoutManager = new LinearLayoutManager(this);
        RecyclerView.LayoutManager fileTypeLayoutManager = new LinearLayoutManager(this);

        searchTypeAdapter = new ProjectFileTypeSelectAdapter(this, searchTabIndex);
        fileTypeAdapter = new ProjectFileTypeSelectAdapter(this, fileTabIndex);

        String[] strSearchTypeName = getResources().getStringArray(R.array.select_search_file_type);
        String[] strSearchTypeValue = getResources().getStringArray(R.array.select_search_file_type_value);

        String[] strFileTypeName = getResources().getStringArray(R.array.select_file_type);
        String[] strFileTypeValue = getResources().getStringArray(R.array.select_file_type_value);

        ArrayList<ProjectFileTypeData> searchTypeList = new ArrayList<>();
        // Names and values are paired by index, so each value array must be at least as long as
        // its name array. Only the first entry is enabled, marking the default choice.
        for(int i = 0; i < strSearchTypeName.length; i++) {
            ProjectFileTypeData temp = new ProjectFileTypeData();

            temp.setTypeName(strSearchTypeName[i]);
            temp.setTypeCode(strSearchTypeValue[i]);
            temp.setState(searchTabIndex);
            temp.setEnabled((searchTypeList.size() == 0) ? true : false);

            searchTypeList.add(temp);
        }

        ArrayList<ProjectFileTypeData> fileTypeList = new ArrayList<>();
        for(int i = 0; i < strFileTypeName.length; i++) {
            ProjectFileTypeData temp = new ProjectFileTypeData();

            temp.setTypeName(strFileTypeName[i]);
            temp.setTypeCode(strFileTypeValue[i]);
            temp.setState(fileTabIndex);
            temp.setEnabled((fileTypeList.size() == 0) ? true : false);

            fileTypeList.add(temp);
        }

        searchTypeAdapter.setTypeList(searchTypeList);
        searchTypeRecycler.setAdapter(searchTypeAdapter);
        searchTypeRecycler.setLayoutManager(searchTypeLayoutManager);

        fileTypeAdapter.setTypeList(fileTypeList);
        fileTypeRecycler.setAdapter(fileTypeAdapter);
        fileTypeRecycler.setLayoutManager(fileTypeLayoutManager);
    }

    /**
     * Tapping a tab whose panel is already open closes everything. Tapping the other tab hides
     * that tab's panel and opens this one. The keyboard is hidden only when a panel is opened,
     * because the close and default branches return first.
     */
    public void selectTab(int index) {
        switch (index) {
            case searchTabIndex :
                fileTypeRecycler.setVisibility(View.GONE);

                if (searchTypeRecycler.getVisibility() == View.VISIBLE) {
                    resetTabSelection();
                    return;
                } else {
                    searchTypeRecycler.setVisibility(View.VISIBLE);
                    selectTabLayout.setVisibility(View.VISIBLE);
                    searchTypeTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    searchTypeTab.setTextColor(Color.parseColor("#333333"));

                    fileTypeTab.setBackgroundColor(Color.parseColor("#F8FAFA"));
                    fileTypeTab.setTextColor(Color.parseColor("#969696"));

                    searchTypeUnderLine.setVisibility(View.VISIBLE);
                    fileTypeUnderLine.setVisibility(View.INVISIBLE);
                }

                break;

            case fileTabIndex :
                searchTypeRecycler.setVisibility(View.GONE);

                if (fileTypeRecycler.getVisibility() == View.VISIBLE) {
                    resetTabSelection();
                    return;
                } else {
                    selectTabLayout.setVisibility(View.VISIBLE);
                    fileTypeRecycler.setVisibility(View.VISIBLE);
                    searchTypeTab.setBackgroundColor(Color.parseColor("#F8FAFA"));
                    searchTypeTab.setTextColor(Color.parseColor("#969696"));

                    fileTypeTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    fileTypeTab.setTextColor(Color.parseColor("#333333"));

                    searchTypeUnderLine.setVisibility(View.INVISIBLE);
                    fileTypeUnderLine.setVisibility(View.VISIBLE);
                }
                break;

            default:
                return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
    }

    /**
     * Every query and page load goes through here. The caller must already have set pagination and
     * cleared fileList if a new query is meant.
     */
    public void requestFileList() {
        // A reply still on its way belongs to the list as it was: its call is cancelled, and the
        // request goes out on a new ComTran, which that cancel does not reach.
        comTran.cancelRequest("COLABO2_ATCH_L101");
        comTran = new ComTran(BaseActivity.currentActivity, this);
        // The search word is captured at send time and kept in searchWord, so msgTrRecv highlights
        // the keyword that was actually queried.
        searchWord = searchBar.getText().toString();
        msgTrSend("COLABO2_ATCH_L101");

        // Google Analytics 이벤트
        GAUtils.logEvent(this, GAEventsConstants.FILE_COL.REQUEST_FILE_LIST);
    }

    @Override
    public void finish() {
        super.finish();

        // Applies the same animation rule as onCreate for the closing transition, but uses 0
        // instead of -1 for the empty-name case.
        if("".equals(detailView.param.getColaboName())) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
        }
    }

    //---------------------------------------------------------------------------------------------
// msgTr
//---------------------------------------------------------------------------------------------


    @Override
    public void msgTrSend(String trcode) {
        try{
            // The progress bar is shown before the transaction code is checked. It is hidden again
            // in msgTrRecv's finally block, in msgTrError, or in the catch below.
            progressBar.setVisibility(View.VISIBLE);

            if(trcode.equals("COLABO2_ATCH_L101")){
                TX_COLABO2_ATCH_L101_REQ txRecord = new TX_COLABO2_ATCH_L101_REQ(this, trcode);

                txRecord.setUserId(BizPref.Config.getUserId(this));
                txRecord.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                // The file category is fixed, while searchType, fileType and the captured search
                // word carry the user's filters.
                txRecord.setSearchFileType("FILE");
                txRecord.setSearchType(searchType);
                txRecord.setSearchEts(fileType);
                txRecord.setSearchText(searchWord);
                // Sends the current page and page size from pagination. After initialize this is
                // the first page, and updatePaging advances it after each reply with more pages.
                txRecord.setPgNo(pagination.getPageText());
                txRecord.setPgPerCnt(pagination.getPageSize());
                txRecord.setColaboSrno(detailView.param.getColaboSrno());

                comTran.requestTranWithFlag(trcode, txRecord.getSendMessage(), false);

                // Picks which empty view the adapter shows for this query. For example, searchWord
                // "abc" selects emptySearchView, and only the default type "1" with no file type
                // and no text selects emptyFileView.
                if("".equals(fileType) && "1".equals(searchType) && "".equals(searchWord)) {
                    fileAdapter.replaceEmptyView(emptyFileView);
                } else {
                    fileAdapter.replaceEmptyView(emptySearchView);
                }
            }

        }catch(Exception e){
            progressBar.setVisibility(View.GONE);
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }



    @Override
    public void msgTrRecv(String trcode, Object recvData) {
        try {
            if (trcode.equals("COLABO2_ATCH_L101")) {
                // res.getFiles() is appended, not assigned. The reset for a new query happens
                // before the request, not here.
                JSONArray response = (JSONArray) recvData;
                // The raw reply is parsed as a JSONArray. A reply of another shape throws here and
                // ends in the error dialog.
                COLABO2_ATCH_L101_RES res = new COLABO2_ATCH_L101_RES(response);

                fileList.addAll(res.getFiles());
                // The adapter gets the keyword together with the grown list, so rows from every
                // page use the same search word.
                fileAdapter.setKeyword(searchWord);
                fileAdapter.setFileList(fileList);

                // Paging is updated only after the rows are added, so a scroll triggered by the
                // new rows sees the new page number.
                updatePaging(res);
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        } finally {
            // The finally block hides the bar even when parsing fails.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void msgTrCancel(String trcode) {

    }

    @Override
    public void msgTrError(String trcode) {
        // Stops both spinners and clears the pagination loading flag.
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        pagination.setLoading(false);
    }

    /**
     * Debounces typing. Each change cancels the pending task and starts a new 500 ms timer, so
     * typing "abc" quickly sends one reloadSearch about 500 ms after the last key.
     */
    public class SearchWordTextChanged implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (searchTimer != null) searchTimer.cancel();

            searchTimer = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // A Timer runs its task on a background thread, so reloadSearch, which
                        // touches views and the adapter, is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reloadSearch();
                            }
                        });
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(ProjectFileList.this, "오류가 발생하였습니다", e);
                    }
                }
            };
            // Each change replaces the previous Timer, so its background thread ends.
            if (searchTimerScheduler != null) searchTimerScheduler.cancel();
            searchTimerScheduler = new Timer();
            searchTimerScheduler.schedule(searchTimer, 500);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		try{

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // Only request code 1 is handled. A grant downloads the item stored in selectedItem by
            // openAttachFile.
            if (requestCode == 1) {
                PrintLog.printSingleLog("sdsd", "REQUEST_PERMISSIONS_CAMERA >> ");

                if ( grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    PrintLog.printSingleLog("sdsd", "permission granted >> ");

                    new FileDownloadManager().download(ProjectFileList.this, selectedItem);
                } else {

                    PrintLog.printSingleLog("sdsd", "permission denied >> ");

                    PrintLog.printSingleLog("sdsd", "before IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));

                    // A denial is recorded as true in the stored preference, and nothing is
                    // downloaded.
                    BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);

                    PrintLog.printSingleLog("sdsd", "after IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));

                }
            }
        }catch(Exception e){
            // Exceptions here are only printed to the stack trace, and no dialog is shown.
            e.printStackTrace();
        }

    }
}

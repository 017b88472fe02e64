/*
 * Shows a paged list of brought posts fetched with the COLABO2_BRING_R001 transaction, in a
 * RecyclerView whose adapter reads the activity's postItems list directly. onCreate binds views,
 * sets up the list, resets pagination and asks for the first page, then wires endless scrolling,
 * swipe-to-refresh and the base activity's change callbacks. A shared pagination refreshing flag
 * keeps at most one scroll-driven request in flight, and swipe-to-refresh replaces both postItems
 * and the pagination before asking again. Reply, post and collabo change callbacks edit items in
 * place, remove them or fetch a fresh copy with COLABO2_R104. Attachment clicks open a restriction
 * screen, a browser, or a download that may wait for a permission result.
 */
package com.brilalin.bizplay.collabo.gatherview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BRING_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_BRING_R001_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.BizException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 게시물 가져오기 목록 액티비티
 *
 */
public class BringPostList extends BaseActivity implements View.OnClickListener, BaseActivity.PostReplyDataChangedListener, BaseActivity.PostDataChangedListener, BaseActivity.CollaboDataChangedListener {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager recyclerLayoutManager;
    private BringPostListAdapter postAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both the adapter and every change callback use this field, not a captured copy, so replacing
     * it in initPagination is enough for the adapter to show the new list after a notify call.
     */
    private List<PostViewItem> postItems;

    private Pagination pagination;

    /**
     * Kept as a field because a download that needs a permission prompt finishes later in
     * onRequestPermissionsResult, which has no other way to know which file was clicked.
     */
    private AttachFileItem selectedAttachFile;
    private final int defaultMode = 1;


    /**
     * RecyclerView에 사용될 간격 아이템 데코레이션
     */
    public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int bottomSpacing;

        public VerticalSpaceItemDecoration(int bottomSpacing) {
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull  Rect outRect, @NonNull  View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the bottom offset is set, so every item, the last one included, gets the same
            // gap below it and none above.
            outRect.bottom = bottomSpacing;
        }
    }

    private static class PostViewHolderOfRecyclerView extends RecyclerView.ViewHolder {

        public PostViewLayout postViewLayout;
        public TextView titleView;
        public View rootView;   // 아이템 뷰 전체에 클릭 리스너를 달 때 사용



        public PostViewHolderOfRecyclerView (View itemView) {
            super(itemView);

            // 게시물 레이아웃
            postViewLayout = itemView.findViewById(R.id.postViewLayout);

            // 게시물 제목 ( 클릭 시 상세보기 전환 )
            titleView = itemView.findViewById(R.id.tv_CollaboTitle);

            // The whole item view is kept so onBindViewHolder can attach a click listener that
            // opens the post detail.
            rootView = itemView;
        }

    }

    private class BringPostListAdapter extends RecyclerView.Adapter<PostViewHolderOfRecyclerView> {

        private Activity activity;

        public BringPostListAdapter(Activity activity) {

            this.activity = activity;
        }


        @Override
        public int getItemCount() {
            // Reads the current postItems field, which must already be created by initPagination
            // before the list is first laid out.
            return postItems.size();
        }

        /**
         * Listeners are created anew on every bind, so a recycled holder never keeps the click
         * handlers of the item it showed before.
         */
        @Override
        public void onBindViewHolder(PostViewHolderOfRecyclerView holder, final int position) {
            // 가져오기 리스트에서 사용 명시
            postItems.get(position).setBringYn("Y");

            // 게시물 제목 설정
            holder.titleView.setText(postItems.get(position).getColaboTtl());

            // 포스트뷰 클릭 리스너 장착
            holder.postViewLayout.setOnAttachFileItemClickListener(BringPostList.this);

            // 포스트뷰 바인드
            holder.postViewLayout.displayPostView(postItems.get(position), true);

            // The clicked view is the item root, so findViewById searches inside this item only
            // and finds its own PostViewLayout.
            holder.rootView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PostViewLayout postViewLayout = v.findViewById(R.id.postViewLayout);
                            PrintLog.printSingleLog("kjy", "* 3");
                            postViewLayout.openPostDetailView(false, true);
                        }
                    }
            );

            // 제목 클릭 시 상세보기 전환
            holder.titleView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time rather than taken from the bound
                            // position, because items can be removed by onPostDataChanged after
                            // binding; NO_POSITION means the holder no longer maps to an item, so
                            // the click is ignored.
                            int pos = holder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // The detail screen is told which post to show only through its
                            // collabo serial and comment serial.
                            Extra_DetailView extraData = new Extra_DetailView(activity);
                            extraData.param.setColaboSrno(postItems.get(pos).getColaboSrno());
                            extraData.param.setColaboCommtSrno(postItems.get(pos).getColaboCommtSrno());
                            Intent intent = new Intent(activity, DetailView.class);
                            intent.putExtras(extraData.getBundle());
                            activity.startActivity(intent);
                        }
                    }
            );
        }

        @Override
        public PostViewHolderOfRecyclerView onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gatherview_bring_post_list_item, viewGroup, false);

            PostViewHolderOfRecyclerView vh = new PostViewHolderOfRecyclerView(v);


            return vh;
        }
    }

    public BringPostList() {
    }

    /**
     * recyclerView 설정
     */
    private void setupRecyclerView() {

        // The adapter is created here but reads postItems lazily, so it is safe for initPagination
        // to run after this method within onCreate.
        postAdapter = new BringPostListAdapter(BringPostList.this);

        recyclerView.setLayoutManager(recyclerLayoutManager);

        // 아이템 간격 줌
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.gatherview_vertical_spacing)));

        recyclerView.setAdapter(postAdapter);
    }

    /**
     * XML 컴포넌트 바인딩
     */
    private void bindViews() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        recyclerView = findViewById(R.id.recycler_view);
        // setupRecyclerView applies this manager, so bindViews must run first;
        // EndlessScrollListener casts the recycler's manager back to LinearLayoutManager.
        recyclerLayoutManager = new LinearLayoutManager(this);
    }

    /**
     * 페이지네이션 초기화
     */
    private void initPagination() {
        // A new list is created rather than cleared, so the swipe-to-refresh path starts from an
        // empty list.
        postItems = new ArrayList<>();
        pagination = new Pagination();
        pagination.initialize();
    }

    /**
     * 게시물 리스트 요청
     */
    private void requestPostList(boolean isLoadingMore) throws BizException{
        // Each request carries the stored user id and register time plus the page text and page
        // size taken from the current pagination state.
        TX_COLABO2_BRING_R001_REQ transaction = new TX_COLABO2_BRING_R001_REQ(this, "COLABO2_BRING_R001");
        transaction.setUserId(BizPref.Config.getUserId(this));
        transaction.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
        transaction.setPgNo(this.pagination.getPageText());
        transaction.setPgPerCnt(this.pagination.getPageSize());

        // Marked as refreshing before the request goes out; EndlessScrollListener returns early
        // while this is true, which stops a second page request from starting.
        this.pagination.setRefreshing(true);
        new ComTran(BringPostList.this, new BizInterfaceAdapter() {
            @Override
            public void msgTrError(String resMsg) {
                super.msgTrError(resMsg);
                swipeRefreshLayout.setRefreshing(false);
                BringPostList.this.pagination.setRefreshing(false);
            }

            // 전문송수신이 성공인 경우 호출 되는 method
            @Override
            public void msgTrRecv(String strTxCode, Object input) {
                super.msgTrRecv(strTxCode, input);

                try {
                    swipeRefreshLayout.setRefreshing(false);

                    // The raw input is a JSONArray; hasMore is true only when nextYn is exactly
                    // "Y", so a missing or lowercase value ends paging.
                    COLABO2_BRING_R001_RES transaction = new COLABO2_BRING_R001_RES((JSONArray) input);
                    BringPostList.this.pagination.setHasMore("Y".equals(transaction.getNextYn()));
                    BringPostList.this.pagination.nextPage();
                    BringPostList.this.pagination.setRefreshing(false);


                    // Results are appended, never replaced; e.g. a first response with 20 posts
                    // and a second with 5 leaves 25 items.
                    BringPostList.this.postItems.addAll(transaction.getComments());
                    postAdapter.notifyDataSetChanged();

                    // The empty view is shown only when the list still has no items after
                    // appending, such as when the first page comes back empty.
                    UIUtils.setVisible(findViewById(R.id.ll_EmptyView), postItems.size() == 0);
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(BringPostList.this, "오류가 발생하였습니다", e);
                }
            }
        }).requestTranWithFlag("COLABO2_BRING_R001", transaction.getSendMessage(), isLoadingMore);
    }

    @Override
    public void onPostReplyDataChanged(String action, PostViewReplyItem data, String colaboSrno, String colaboCommtSrno, String colaboRemarkSrno) {
        try {
            // contains and indexOf use PostViewItem equality against an item built from just the
            // two serials, so a post not in this list leaves the method without any refresh.
            PostViewItem itemForSearch = new PostViewItem(colaboSrno, colaboCommtSrno);
            if(!postItems.contains(itemForSearch)) {
                return;
            }
            int position = postItems.indexOf(itemForSearch);

            // C101 adds one to the remark count and D101 subtracts one, e.g. 3 becomes 4 or 2; any
            // other action returns without notifying the adapter.
            if (action.equals("COLABO2_REMARK_C101")) {
                int reamrkCnt = postItems.get(position).getRemarkCntValue();
                postItems.get(position).setRemarkCnt(reamrkCnt + 1);
            } else if (action.equals("COLABO2_REMARK_D101")) {
                int reamrkCnt = postItems.get(position).getRemarkCntValue();
                postItems.get(position).setRemarkCnt(reamrkCnt - 1);
            } else {
                return;
            }
            postAdapter.notifyDataSetChanged();

        } catch (Exception e) {
        }

    }

    /**
     * 엑티비티 전환 애니매이션 없음
     */
    @Override
    public void finish() {
        super.finish();

        // Passing 0 for both animations removes the exit transition; it runs after super.finish so
        // it applies to this closing activity.
        overridePendingTransition(0,0);
    }

    /**
     * 게시물 정보 변경사항 리스너
     */
    @Override
    public void onPostDataChanged(String action, PostViewItem bind, String colaboSrno, String colaboCommtSrno, boolean reQuery) {

        // 삭제 하는 것은 id 만을 이용하여 아이템을 찾아오기 때문에
        // colaboSrno, colaboCommtSrno 두개 값만 채워주면 된다.
        PostViewItem postViewItem = new PostViewItem(colaboSrno, colaboCommtSrno);

        // 해당 게시물이 가져오기 리스트에 있는지 검색
        int index = postItems.indexOf(postViewItem);

        // Changes to posts that are not in this list are ignored.
        if (index < 0) {
            return;
        }

        // Both a post deletion and an un-bring remove the item at the same index and refresh the
        // empty view, since in either case the post should no longer appear here.
        if (action.equals("COLABO2_COMMT_D101")) {
            postItems.remove(index);

            // notifyItemRemoved is used instead of a full refresh, so the change must match
            // exactly one removal from postItems at the same index.
            postAdapter.notifyItemRemoved(index);

            UIUtils.setVisible(findViewById(R.id.ll_EmptyView), postItems.size() == 0);

        } else if (action.equals("COLABO2_BRING_D001")) {
            postItems.remove(index);

            postAdapter.notifyItemRemoved(index);

            UIUtils.setVisible(findViewById(R.id.ll_EmptyView), postItems.size() == 0);

        } else {
            // For any other action the single post is fetched again with COLABO2_R104 using the
            // same two serials.
            try {
                ComTran transaction = new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String strTxCode, Object input) {
                        super.msgTrRecv(strTxCode, input);

                        try {
                            com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES response = new COLABO2_R104_RES((JSONArray) input);

                            // An empty response leaves the old item in place; parse failures are
                            // swallowed.
                            if(response.getComments().size() > 0) {
                                // 게시물 뷰 업데이트
                                PostViewItem postViewItem = (PostViewItem) response.getComments().get(0);
                                // The index was found before the request was sent, and the fresh
                                // item is stored at that same index when the response arrives.
                                postItems.set(index, postViewItem);
                                postAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {}
                    }
                });
                TX_COLABO2_R104_REQ request = new TX_COLABO2_R104_REQ(this, "COLABO2_R104");
                request.setUserId(BizPref.Config.getUserId(this));
                request.setRegistrationTime(BizPref.Config.getRegisterDateTime(this));
                request.setColaboSerial(colaboSrno);
                request.setCommentSerial(colaboCommtSrno);
                // The listener is created first and then the request is built and sent.
                transaction.requestTran("COLABO2_R104", request.getSendMessage());
            } catch (Exception e) {}
        }
    }

    @Override
    public void onCollaboDataChanged(String action, CollaboDetailViewItem data, String colaboSrno) {
        try {
            // Every item with a matching collabo serial gets its title set from
            // data.getRgsrName(); several posts can share one collabo, so the loop does not stop
            // at the first match.
            for(PostViewItem viewItem: postItems) {
                if (colaboSrno.equals(viewItem.getColaboSrno())) {
                    viewItem.setColaboTtl(data.getRgsrName());
                }
            }
            postAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A null colaboSrno or data throws here and is only printed, leaving the list as it
            // was.
            e.printStackTrace();
        }
    }

    /**
     * 첨부파일 클릭 리스너
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.ll_AttachFileItem) {
                // Only views tagged with an AttachFileItem are handled; anything else returns
                // without doing anything.
                if (view.getTag() == null || !(view.getTag() instanceof AttachFileItem)) {
                    return;
                }

                selectedAttachFile = (AttachFileItem) view.getTag();
                Intent intent;

                // 익스파이어 되었을경우
                if (selectedAttachFile.getExpiryYn().equals("Y")) {
                    // An expired file opens the restriction screen with an image, a title and a
                    // description in which the second string is colored.
                    intent = new Intent(this, RestrictionActivity.class);

                    // 제한 화면 그림 id
                    intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
                    // 제한 알림 이름
                    intent.putExtra("RESTRICTION_NAME", getString(R.string.text_search_restriction));

                    // 제한 설명
                    intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.getColoredText(getString(R.string.text_search_restriction_description), getString(R.string.text_search_restriction_description1), "#216DD9"));

                } else {

                    // An empty attach URL shows a toast and stops, so no screen opens and no
                    // download starts.
                    if (TextUtils.isEmpty(selectedAttachFile.getAttachUrl())) {

                        UIUtils.CollaboToast.makeText(this, getString(R.string.download_msg_only_admin_and_writer), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 자료 웹브라우저에서 보는것은 예외 허용
                    if (CommonUtil.isOfficeOrImageFile(selectedAttachFile.getFileName())) {
                        // Office and image files open in BizBrowser with the URL, the file serial
                        // and the file item itself.
                        intent = new Intent(this, BizBrowser.class);
                        intent.putExtra("URL", selectedAttachFile.getAttachUrl());
                        intent.putExtra("FID", selectedAttachFile.getAttachSerialNo());
                        intent.putExtra("FILE_ITEM", (Parcelable) selectedAttachFile);
                    }

                    // 다른 링크 파일일 경우
                    else {

                        // 권한 확인 결과가 허용일 때만 다운로드
                        if (handlePermissionRequest(2, 1) == 1) {
                            // handlePermissionRequest returning 1 means the download can start
                            // now; otherwise this method returns and the download waits for
                            // onRequestPermissionsResult with request code 1.
                            FileDownloadManager fileDownloadManager = new FileDownloadManager();
                            fileDownloadManager.download(this, selectedAttachFile);
                        }
                        return;
                    }
                }

                // intent 실행
                startActivity(intent);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Order matters: views are bound before the recycler is set up, and pagination is
            // created before the first request reads it.
            setContentView(R.layout.gatherview_bring_post_list);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.menu_save_post);


            bindViews();

            // recyclerView 설정
            setupRecyclerView();

            initPagination();
            // The first load passes true, the same flag used for scroll loads; only
            // swipe-to-refresh passes false.
            requestPostList(true);

            // 리스트 아래 로딩을 위한 엔들리스 스크롤 리스너 장착
            recyclerView.addOnScrollListener(new EndlessScrollListener());


            // swipe to refresh 설정
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The recycled view pool is cleared and the list replaced before the
                        // request, so the screen shows an empty list until the new first page
                        // arrives.
                        recyclerView.getRecycledViewPool().clear();

                        // 페이지네이션 다시 생성
                        initPagination();
                        postAdapter.notifyDataSetChanged();

                        // api 요청
                        requestPostList(false);
                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(BringPostList.this, "오류가 발생하였습니다", e);
                    }
                }
            });

            // This activity registers itself for collabo, post and reply changes so edits made on
            // other screens reach the items in this list.
            setCollaboDataChangedListener(this);
            setPostDataChangedListener(this);
            setPostReQueryFlag(false);
            setPostReplyDataChangedListener(this);


            // 배지 카운트 변경 리스너 설정
            setBadgeCountChangedListener(new BadgeCountChangedListener() {
                @Override
                public void onBadgeCountChanged(String cnplBadge, String chattingBadge, String notiBadge, boolean isFromBringList) {
                    // 바텀 메뉴바 뱃지 리프레시
                    if (findViewById(R.id.bottomMenuBar) != null) {
                        // Badges are updated only when a bottom menu bar exists in the layout;
                        // otherwise the badge views are not touched.
                        UIUtils.setNewIcon((TextView) findViewById(R.id.tv_CnplNewIcon), cnplBadge);
                        UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_ChattingBadgeCount), chattingBadge);
                        UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_NotiBadgeCount), notiBadge);
                    }
                }
            });
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // Request code 1 is the one used by handlePermissionRequest in onClick, so a grant
            // here finishes the download of the file stored in selectedAttachFile.
            if (requestCode == 1) {
                PrintLog.printSingleLog("sdsd", "REQUEST_PERMISSIONS_CAMERA >> ");

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PrintLog.printSingleLog("sdsd", "permission granted >> ");

                    FileDownloadManager fileDownloadManager = new FileDownloadManager();
                    fileDownloadManager.download(this, selectedAttachFile);
                } else {
                    PrintLog.printSingleLog("sdsd", "permission denied >> ");

                    PrintLog.printSingleLog("sdsd", "before IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
                    // On denial the app records in BizPref that the user has answered the write
                    // storage permission prompt.
                    BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
                    PrintLog.printSingleLog("sdsd", "after IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badges are refreshed only when the bottom menu bar exists and is a BottomMenuBar.
        if (findViewById(R.id.bottomMenuBar) != null && findViewById(R.id.bottomMenuBar) instanceof BottomMenuBar) {
            ((BottomMenuBar) findViewById(R.id.bottomMenuBar)).refreshBadges();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The lock screen check runs on every start, including when the user returns from another
        // screen.
        checkLockScreen();
    }


    /**
     * 리스트 아래 로딩을 위한 스크롤 리스너
     */
    private class EndlessScrollListener extends RecyclerView.OnScrollListener {
        // 스크롤 조작시
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // 아래로 스크롤시
            if (dy > 0) {
                try {
                    //현재 스크롤 가능한 아이템갯수 , 스크롤 위치와 전체 아이템 갯수
                    int visibleItemCount = ((LinearLayoutManager)recyclerView.getLayoutManager()).getChildCount();
                    // The child count is the number of items laid out on screen, and the item
                    // count is the adapter's total.
                    int totalItemCount = ((LinearLayoutManager)recyclerView.getLayoutManager()).getItemCount();

                    // 마지막 아이템까지 스크롤 했을경우
                    if (visibleItemCount + ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition() >= totalItemCount) {

                        // A page request already in flight blocks new scroll loads until its
                        // response or error clears the flag.
                        if (pagination.getRefreshing() == true) {
                            return;
                        }

                        // 다음 데이터가 있을 경우에만 loading 가능
                        if (pagination.getLoading() == true) {
                            // The flag is cleared just before the call, and requestPostList then
                            // sets it true again for the new request; e.g. with 20 items, the
                            // first visible at 15 and 5 on screen, 15 + 5 reaches 20 and another
                            // page is requested.
                            pagination.setRefreshing(false);
                            requestPostList(true);
                        }
                    }
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(BringPostList.this, "오류가 발생하였습니다", e);
                }
            }
        }
    }
}

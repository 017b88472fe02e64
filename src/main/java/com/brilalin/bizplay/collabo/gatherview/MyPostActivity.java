/*
 * Shows the user's own posts in a paged, pull-to-refresh list and keeps that list in step with
 * changes reported by BaseActivity. onCreate builds the list through initList, then loadPosts
 * sends the COLABO2_AT_ME_R101 request with the "MY" filter. Its callback appends the returned
 * items, advances the shared Pagination and toggles the empty view. The scroll listener and the
 * swipe-refresh handler call loadPosts again, for the next page or from page one. Change callbacks
 * update, remove or re-fetch single entries in postItems, which the adapter reads directly, and
 * onClick handles attachment taps.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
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
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_AT_ME_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_AT_ME_R101_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyPostActivity extends BaseActivity implements View.OnClickListener, BaseActivity.PostReplyDataChangedListener, BaseActivity.PostDataChangedListener, BaseActivity.CollaboDataChangedListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_EmptyView)
    LinearLayout mEmptyView;

    /**
     * Created once by initList and shared by loadPosts, its response callback and the scroll
     * listener; its refreshing flag marks a request in flight and its loading flag marks that more
     * pages exist.
     */
    private Pagination pagination;
    private MyPostListAdapter adapter;
    private List<PostViewItem> postItems;
    /**
     * Kept in a field because, when storage permission has to be asked, the download finishes
     * later in onRequestPermissionsResult and needs the file tapped here.
     */
    private AttachFileItem selectedAttachFile;
    /**
     * Passed to handlePermissionRequest and matched again in onRequestPermissionsResult, so both
     * places must use the same value.
     */
    private final int permissionRequestCode = 1;

    private Extra_DetailView extraDetailView;

    /**
     * Adds a fixed gap under every row, the last one included, by setting only the bottom offset.
     */
    private class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        VerticalSpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = spacing;
        }
    }

    /**
     * Builds the layout manager, decoration and adapter only on the first call, so repeated
     * refreshes do not stack extra decorations; every call, however, resets the pagination to its
     * first page.
     */
    private void initList() {
        if (pagination == null) {
            pagination = new Pagination();
            postItems = new ArrayList<>();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.gatherview_vertical_spacing)));
            adapter = new MyPostListAdapter(this);
            mRecyclerView.setAdapter(adapter);
        }
        pagination.initialize();
    }

    /**
     * Asks the server for one page of the user's posts, with the page number taken from the shared
     * pagination. Setting refreshing before the call stops the scroll listener from starting a
     * second load, and both error paths clear it again. With refresh set, the old items stay on
     * screen until the response arrives and are only cleared then.
     */
    @SuppressWarnings("unchecked")
    private void loadPosts(final boolean refresh) {
        try {
            TX_COLABO2_AT_ME_R101_REQ req = new TX_COLABO2_AT_ME_R101_REQ(this, "COLABO2_AT_ME_R101");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
            req.setPgNo(pagination.getPageText());
            req.setGubun("MY");
            pagination.setRefreshing(true);
            ComTran comtran = new ComTran(this, new BizInterface() {
                @Override
                public void msgTrError(String trcode) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    pagination.setRefreshing(false);
                }

                @Override
                public void msgTrCancel(String trcode) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    pagination.setRefreshing(false);
                }

                @SuppressWarnings("unchecked")
                @Override
                public void msgTrRecv(String trcode, Object pWork) {
                    try {
                        // Other transaction codes reaching this callback are ignored.
                        if(trcode.equals("COLABO2_AT_ME_R101")) {
                            if(refresh) {
                                // Clearing the recycled view pool drops holders bound to the old
                                // rows before the list is rebuilt from the first page.
                                mRecyclerView.getRecycledViewPool().clear();
                                postItems.clear();
                            }
                            COLABO2_AT_ME_R101_RES res = new COLABO2_AT_ME_R101_RES((JSONArray)pWork);
                            postItems.addAll(res.getComments());
                            adapter.notifyDataSetChanged();
                            mSwipeRefreshLayout.setRefreshing(false);
                            // A nextYn of "Y" keeps loading on, so further scrolling can fetch
                            // another page; any other value stops paging until initList resets it.
                            pagination.setLoading(res.getNextYn().equals("Y"));
                            pagination.setRefreshing(false);
                            // The page is advanced only after a successful response, so a failed
                            // or cancelled request is retried with the same page number.
                            pagination.nextPage();
                            UIUtils.setVisible(mEmptyView, postItems.size() == 0);
                        }
                    }
                    catch (Exception e) {
                        ErrorUtils.showErrorDialog(MyPostActivity.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }
                }

                @Override
                public void msgTrSend(String trcode) {
                }
            });
            // The flag is true only for the first page, for example a page text of "1" after
            // initList, and false for every later page.
            comtran.requestTranWithFlag("COLABO2_AT_ME_R101", req.getSendMessage(), Integer.parseInt(pagination.getPageText()) <= 1);
        }
        catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            pagination.setRefreshing(false);
        }
    }

    /**
     * Binds rows straight from the activity's postItems list, so every change to that list must be
     * followed by one of the adapter's notify calls.
     */
    private class MyPostListAdapter extends RecyclerView.Adapter<MyPostListAdapter.PostViewHolderOfRecyclerView> {
        private Activity activity;
        MyPostListAdapter(Activity activity) {
            this.activity = activity;
        }
        @Override
        public int getItemCount() {
            return postItems.size();
        }

        /**
         * Each row shows the collaboration title above a PostViewLayout. Tapping the row opens the
         * post detail through that layout, and tapping the title opens the whole collaboration in
         * DetailView.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(PostViewHolderOfRecyclerView holder, int position) {
            // Every item is marked selected as it is bound, before PostViewLayout draws it.
            postItems.get(position).setSelected(true);
            holder.titleView.setText(postItems.get(position).getColaboTtl());
            // Attachment taps inside the post are routed to this activity's onClick.
            holder.postViewLayout.setOnAttachFileItemClickListener(MyPostActivity.this);
            holder.postViewLayout.displayPostView(postItems.get(position), true);
            holder.rootView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ((PostViewLayout)(v.findViewById(R.id.postViewLayout))).openPostDetailView(false, true);
                }
            });
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than taken from onBindViewHolder, so
                    // a row that has moved since binding still opens the right collaboration; a
                    // row already removed returns early.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION)
                        return;
                    Extra_DetailView extraDetailView = new Extra_DetailView(activity);
                    extraDetailView.param.setColaboSrno(postItems.get(pos).getColaboSrno());
                    extraDetailView.param.setWriterId(postItems.get(pos).getRgsrId());
                    Intent intent = new Intent(activity, DetailView.class);
                    intent.putExtras(extraDetailView.getBundle());
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public PostViewHolderOfRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gatherview_bring_post_list_item, parent, false);
            return new PostViewHolderOfRecyclerView(view);
        }

        class PostViewHolderOfRecyclerView extends RecyclerView.ViewHolder {
            PostViewLayout postViewLayout;
            TextView titleView;
            View rootView;

            PostViewHolderOfRecyclerView(View v) {
                super(v);
                postViewLayout = v.findViewById(R.id.postViewLayout);
                titleView = v.findViewById(R.id.tv_CollaboTitle);
                rootView = v;
            }
        }
    }

    /**
     * Loads the next page while scrolling down once the first visible row is within 30 rows of the
     * end. With 50 items loaded, a first visible position of 21 passes, because 50 - 30 = 20 is
     * less than 21. Paging must not be finished, and no request may be in flight.
     */
    private class MyPostListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if(dy > 0) {
                try {
                    LinearLayoutManager layoutmanager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutmanager.getItemCount() - 30 < layoutmanager.findFirstVisibleItemPosition() && pagination.getLoading() && !pagination.getRefreshing()) {
                        loadPosts(false);
                    }
                }
                catch (Exception e) {
                    ErrorUtils.showErrorDialog(MyPostActivity.this,
                            "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
            }
        }
    }

    /**
     * Adjusts the reply count of a shown post when a reply is written or deleted elsewhere. The
     * post is found by list equality with a probe item built from the two serials, and other
     * change types leave the list untouched.
     */
    @Override
    public void onPostReplyDataChanged(String type, PostViewReplyItem postViewReplyItem, String colaboSrno, String colaboCommtSrno, String reMarkSrno) {
        try {
            PostViewItem postviewitem = new PostViewItem(colaboSrno, colaboCommtSrno);
            if (!postItems.contains(postviewitem))
                return;
            int index = postItems.indexOf(postviewitem);

            if (type.equals("COLABO2_REMARK_C101")) {         //댓글 쓰기
                int remarkCnt = postItems.get(index).getRemarkCntValue();
                postItems.get(index).setRemarkCnt(remarkCnt + 1);
            } else if (type.equals("COLABO2_REMARK_D101")) {  //댓글 삭제
                int remarkCnt = postItems.get(index).getRemarkCntValue();
                postItems.get(index).setRemarkCnt(remarkCnt - 1);
            }
            else {
                return;
            }
            // A full redraw is used here, although only one row's count changed.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Keeps one shown post in step with a change reported elsewhere. The two deletion codes remove
     * the row at once and update the empty view. Any other type re-fetches that single post with
     * COLABO2_R104 and puts the result into the same slot.
     */
    @Override
    public void onPostDataChanged(String type, PostViewItem postViewItem, String colaboSrno, final String colaboCommtServiNo, boolean modify) {
        // The position is found before any request is sent, and the callback below writes back to
        // this same index.
        final int position = postItems.indexOf(new PostViewItem(colaboSrno, colaboCommtServiNo));
        if (position < 0)
            return;
        if (type.equals("COLABO2_COMMT_D101"))   // 사라져
        {
            postItems.remove(position);
            adapter.notifyItemRemoved(position);
            UIUtils.setVisible(findViewById(R.id.ll_EmptyView), postItems.size() == 0);
        } else if(type.equals("COLABO2_BRING_D001")){
            postItems.remove(position);
            adapter.notifyItemRemoved(position);
            UIUtils.setVisible(findViewById(R.id.ll_EmptyView), postItems.size() == 0);
        } else  // 뭔가 바뀌었다..
        {
            try {
                ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void msgTrRecv(String trCode, Object pWork) {
                        super.msgTrRecv(trCode, pWork);
                        try {
                            COLABO2_R104_RES dto = new COLABO2_R104_RES((JSONArray) pWork);
                            // An empty result leaves the existing item as it was.
                            if (dto.getComments().size() > 0) {
                                PostViewItem postViewItem = (PostViewItem) dto.getComments().get(0);
                                postItems.set(position, postViewItem);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(MyPostActivity.this, "COLABO2_R104");

                req.setUserId(BizPref.Config.getUserId(MyPostActivity.this));
                req.setRegistrationTime(BizPref.Config.getRegisterDateTime(MyPostActivity.this));
                req.setColaboSerial(colaboSrno);
                req.setCommentSerial(colaboCommtServiNo);

                comTran.requestTran("COLABO2_R104", req.getSendMessage());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs through every loaded post belonging to the changed collaboration, so several rows can
     * change in one pass, then redraws the whole list.
     */
    @Override
    public void onCollaboDataChanged(String type, CollaboDetailViewItem item, String colaboSrno) {
        try {
            for(PostViewItem postItem : postItems) {
                if(colaboSrno.equals(postItem.getColaboSrno())) {
                    postItem.setColaboTtl(item.getRgsrName());
                }
            }
            adapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles attachment taps from PostViewLayout. The file view carries its AttachFileItem as a
     * tag. An expired file opens the restriction screen, and a file with no URL only shows a
     * toast. An office or image file opens in BizBrowser, and any other file is downloaded.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ll_AttachFileItem: {
                    // Views whose tag is missing or of another type are ignored.
                    if(v.getTag() == null || !(v.getTag() instanceof AttachFileItem)) {
                        return;
                    }
                    selectedAttachFile = (AttachFileItem) v.getTag();
                    Intent intent;
                    if ((selectedAttachFile.getExpiryYn()).equals("Y")) {
                        intent = new Intent(this, RestrictionActivity.class);
                        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
                        intent.putExtra("RESTRICTION_NAME", getString(R.string.text_search_restriction));
                        intent.putExtra("RESTRICTION_DESCRIPTION",
                                UIUtils.getColoredText(getString(R.string.text_search_restriction_description),
                                        getString(R.string.text_search_restriction_description1),
                                        "#216DD9"));
                    } else {
                        if(TextUtils.isEmpty(selectedAttachFile.getAttachUrl())) {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.download_msg_only_admin_and_writer), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (CommonUtil.isOfficeOrImageFile(selectedAttachFile.getFileName())) {
                            intent = new Intent(this, BizBrowser.class);
                            intent.putExtra("URL", selectedAttachFile.getAttachUrl());
                            intent.putExtra("FID", selectedAttachFile.getAttachSerialNo());
                            intent.putExtra("FILE_ITEM", (Parcelable) selectedAttachFile);
                        } else {
                            // The download starts here only when the helper returns 1. Otherwise
                            // it waits for onRequestPermissionsResult, which reuses
                            // selectedAttachFile.
                            if (handlePermissionRequest(2, permissionRequestCode) == 1) {
                                FileDownloadManager fileDownloadManager = new FileDownloadManager();
                                fileDownloadManager.download(this, selectedAttachFile);
                            }
                            return;
                        }
                    }
                    // Only the restriction and browser branches reach this point with an intent
                    // set; the toast and download branches have already returned.
                    startActivity(intent);
                }
            }
        }
        catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * The order matters: the view must be bound before the toolbar is set up, and initList must
     * run before loadPosts, which reads the pagination and adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extraDetailView = new Extra_DetailView(this, this.getIntent());
        setContentView(R.layout.mypost_activity);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.text_my_post);
        }
        initList();
        loadPosts(false);
        mRecyclerView.addOnScrollListener(new MyPostListScrollListener());
        // A pull resets the pagination through initList and reloads from page one, and that
        // response replaces the current items.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    initList();
                    loadPosts(true);
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(MyPostActivity.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
            }
        });
        // Registering these listeners with BaseActivity is what routes reply, post and
        // collaboration changes to the callbacks above.
        setCollaboDataChangedListener(this);
        setPostDataChangedListener(this);
        setPostReQueryFlag(false);
        setPostReplyDataChangedListener(this);
    }

    /**
     * Completes a download that onClick deferred while the storage permission was requested. A
     * denial is recorded in BizPref instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == permissionRequestCode) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileDownloadManager fileDownloadManager = new FileDownloadManager();
                    fileDownloadManager.download(this, selectedAttachFile);
                }
                else {
                    BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs BaseActivity's lock-screen check each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }
}

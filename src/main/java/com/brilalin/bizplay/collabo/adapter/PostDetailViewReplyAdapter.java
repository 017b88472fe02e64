/*
 * Turns a list of reply items into rows that show the writer's photo and name, the formatted date,
 * the span-processed text, image thumbnails, attached files, and a like toggle with its count.
 * getView reuses each row through a holder kept in the view's tag. It hides the rows whose item
 * flag is off and passes the rest to bindReplyView. bindReplyView reads the itemView field that
 * getView has just set, so it must run right after getView for the same row. A like tap calls
 * requestEmotion, which sends a transaction. Its response updates the item, redraws the row only
 * if that row still shows the same item, and then tells a PostDetailView host. Image taps open the
 * picture viewer on the tapped image, and long presses on images or files ask a PostDetailView
 * host for the reply menu.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.ContentEmtList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_EMT_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_EMT_U001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 게시 상세 가져오기 댓글 Adpater
 *
 */
public class PostDetailViewReplyAdapter extends BaseAdapter {
    /**
     * Used as the context for inflating views and for Glide, and cast to BaseActivity or
     * PostDetailView where the host's features are needed.
     */
    private Activity activity = null;
    /**
     * The constructor and setItems store the caller's list itself, so changes the caller makes to
     * that list show up on the next redraw.
     */
    private List<PostViewReplyItem> items = new ArrayList<>();
    /**
     * Row view and holder from the latest getView call; bindReplyView looks up the like buttons
     * through itemView, so these fields describe only the row being bound at the moment.
     */
    private ReplyViewHolder currentHolder = null;
    private View itemView = null;
    private int touchSlop = 0;
    private float downX = 0;
    private float downY = 0;
    private final Handler handler = new Handler();
    /**
     * Set on every attached-file layout, and each layout carries its AttachFileItem as its tag, so
     * the listener can get the tapped file from the view's tag.
     */
    private View.OnClickListener itemClickListener = null;
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            PrintLog.printSingleLog("kjy", "LONG PRESS");
        }
    };

    /**
     * touchSlop is the platform's scaled distance a finger may move before a touch counts as a
     * scroll.
     */
    public PostDetailViewReplyAdapter(Activity act, List<PostViewReplyItem> list, View.OnClickListener listener) {
        super();
        activity = act;
        items = list;
        touchSlop = ViewConfiguration.get(act).getScaledTouchSlop();
        itemClickListener = listener;
    }

    /**
     * Caches the row's child views so a recycled row needs no findViewById calls; it is stored as
     * the row view's tag.
     */
    public class ReplyViewHolder {
        RelativeLayout itemLayout;
        ImageView userPhoto;
        TextView writerName;
        TextView writeDateTime;
        RelativeLayout replyTextContent;
        TextView replyContent;
        ImageView likeButton;
        ImageView likeSelectedButton;
        TextView emtCount;
        ImageView bottomDivider;
        ImageView bottomLine;
        RelativeLayout replyImageContent;
        LinearLayout imageContainer;
        LinearLayout fileContainer;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, not from the position, so it follows whatever
        // hashCode PostViewReplyItem defines.
        return items.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PostViewReplyItem item = items.get(position);
        // Stored in the field because bindReplyView later reads itemView to find the like buttons
        // of this row.
        itemView = convertView;
        if (itemView == null) {
            itemView = View.inflate(activity, R.layout.content_post_detail_view_reply_item, null);
            currentHolder = new ReplyViewHolder();
            currentHolder.itemLayout = itemView.findViewById(R.id.rl_Item);
            currentHolder.userPhoto = itemView.findViewById(R.id.iv_UserPhoto);
            currentHolder.writerName = itemView.findViewById(R.id.tv_WriterName);
            currentHolder.writeDateTime = itemView.findViewById(R.id.tv_WriteDateTime);
            currentHolder.replyTextContent = itemView.findViewById(R.id.rl_ReplyTextContent);
            currentHolder.replyContent = itemView.findViewById(R.id.tv_ReplyContent);
            currentHolder.likeButton = itemView.findViewById(R.id.iv_ReplyLike);
            currentHolder.likeSelectedButton = itemView.findViewById(R.id.iv_ReplyLikeS);
            currentHolder.emtCount = itemView.findViewById(R.id.tv_ReplyEmtCnt);
            currentHolder.bottomDivider = itemView.findViewById(R.id.bottomHorizontalDivider);
            currentHolder.bottomLine = itemView.findViewById(R.id.bottomHorizontalLine);
            currentHolder.replyImageContent = itemView.findViewById(R.id.rl_ReplyImageContent);
            currentHolder.imageContainer = itemView.findViewById(R.id.ll_ReplyImageContent);
            currentHolder.fileContainer = itemView.findViewById(R.id.ll_ReplyFileContent);
            itemView.setTag(currentHolder);
        } else {
            currentHolder = (ReplyViewHolder) itemView.getTag();
        }

        // The last row hides the divider and shows the bottom line; with 3 items, only position 2
        // takes the first branch.
        if (position == items.size() - 1) {
            currentHolder.bottomDivider.setVisibility(View.GONE);
            currentHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            currentHolder.bottomDivider.setVisibility(View.VISIBLE);
            currentHolder.bottomLine.setVisibility(View.GONE);
        }

        PrintLog.printSingleLog("sds", "position >> " + position + " // item.getIS_ITEM() >> " + item.isItem());
        // A row whose item flag is off keeps its place in the list, but its layout is hidden and
        // nothing is bound, so a recycled view keeps its old contents out of sight.
        if (!item.isItem()) {
            PrintLog.printSingleLog("sds", "ll_item >> GONE");
            currentHolder.itemLayout.setVisibility(View.GONE);
        } else {
            PrintLog.printSingleLog("sds", "ll_item >> VISIBLE");
            currentHolder.itemLayout.setVisibility(View.VISIBLE);

            bindReplyView(item, currentHolder, position);
        }

        return itemView;
    }

    /**
     * 리스트 항목들을 설정한다.
     * @param list List<PostViewReplyItem>
     */
    public void setItems(List<PostViewReplyItem> list) {
        // Replaces the reference instead of copying the list, then asks the list view to redraw
        // every visible row.
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Reply 항목들을 설정한다.
     * @param item PostViewReplyItem
     * @param holder ReplyViewHolder
     * @param position int
     */
    public void bindReplyView(final PostViewReplyItem item, final ReplyViewHolder holder, final int position) {

        // 프로필 사진
        Glide.with(activity)
                .load(item.getPrflPhtg())
                .transform(new CircleTransform(activity))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(holder.userPhoto);

        // 유저 이름
        holder.writerName.setText(item.getRgsrNm());

        // 작성 시간
        String regDate = item.getRgsnDttm();
        // The raw registration date string goes through FormatUtil before it is shown.
        holder.writeDateTime.setText(FormatUtil.formatDateTime(regDate));

        // 텍스트 컨텐츠
        // 텍스트 컨텐츠가 있다면 보여주고, 없다면 감춘다.

        if (TextUtils.isEmpty(item.getCntn())) {
            // TextUtils.isEmpty is true for both null and "", so either one hides the whole text
            // block.
            holder.replyTextContent.setVisibility(View.GONE);
        } else {
            holder.replyTextContent.setVisibility(View.VISIBLE);
            String content = item.getCntn();
            // Each span step takes the result of the one before: mentions first, then links, then
            // markup.
            SpannableStringBuilder buffer = new SpannableStringBuilder(content);
            // 스팬 변환을 차례로 적용한다.
            SpannableStringBuilder mentionColorBuffer = UIUtils.Mention.applyMentionSpans(activity, buffer);
            SpannableStringBuilder builder = UIUtils.applyLinkSpans(activity, mentionColorBuffer);
            SpannableStringBuilder markupBuffer = UIUtils.applyMarkupSpans(activity, builder);

            holder.replyContent.setText(markupBuffer, TextView.BufferType.SPANNABLE);
            // Without LinkMovementMethod, the link spans would be drawn but would not respond to
            // taps.
            holder.replyContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        ///////////// 이미지 컨텐츠 /////////////////////
        final ArrayList<AttachImageFileItem> imageItems = item.getAttachImageFiles();
        // getAttachImageFiles must not return null, because its size is read at once; an empty
        // list hides the image block.
        if (imageItems.size() > 0) {
            holder.replyImageContent.setVisibility(View.VISIBLE);
            // A recycled row still holds the previous reply's thumbnails, so they are cleared
            // first; otherwise new ones would be added after them.
            holder.imageContainer.removeAllViews();
            for (int i = 0; i < imageItems.size(); i++) {
                final AttachImageFileItem imageItem = imageItems.get(i);
                // 이미지를 추가한다.
                View imageView = View.inflate(activity, R.layout.content_post_reply_image_item, null);
                ImageView thumbNail = imageView.findViewById(R.id.iv_thumbnail);
                ImageView deleteButton = imageView.findViewById(R.id.iv_itemDelete);
                // Replies are only displayed here, so each thumbnail's delete button is hidden.
                deleteButton.setVisibility(View.GONE);

                Glide.with(activity)
                        .load(imageItem.getThumbnailPath())
                        .placeholder(R.drawable.thumb_reply_120)
                        .error(R.drawable.thumb_reply_120)
                        .into(thumbNail);

                holder.imageContainer.addView(imageView);

                // 이미지 별로 클릭 이벤트 연결
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 찾지 못하면 목록 크기가 시작 위치가 된다.
                        int startIndex = imageItems.size();
                        loop:
                        for (int j = 0; j < imageItems.size(); j++) {
                            // The first image whose serial matches wins. With serials A, B, C and
                            // a tap on B, startIndex is 1. If two images share a serial, the
                            // earlier index is used.
                            if (imageItem.getAttachSerialNo().equals(imageItems.get(j).getAttachSerialNo())) {
                                startIndex = j;
                                break loop;
                            }
                        }
                        // The list is rebuilt in the same order, so startIndex points at the same
                        // image in the viewer.
                        openPictureView(toProjectFileList(imageItems), startIndex);
                    }
                });

                // 이미지 롱 클릭 이벤트 연결
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Only a PostDetailView host gets the menu request, with this row's
                        // position; any other host sees nothing happen.
                        if(activity instanceof PostDetailView) {
                            ((PostDetailView) activity).showReplyLongClickMenu(position);
                        }
                        // Returning true consumes the long press, so a click is not fired after
                        // it.
                        return true;
                    }
                });
            }
        } else {
            holder.replyImageContent.setVisibility(View.GONE);
        }

        ///////////// 첨부파일 컨텐츠 /////////////////////
        ArrayList<AttachFileItem> fileItems = item.getAttachFiles();
        if (fileItems.size() > 0) {
            holder.fileContainer.setVisibility(View.VISIBLE);
            // As with the images, earlier file rows from a recycled view are removed before this
            // reply's files are added.
            holder.fileContainer.removeAllViews();
            for (int i = 0; i < fileItems.size(); i++) {
                // 파일을 추가한다.
                final AttachFileItem fileItem = fileItems.get(i);
                final View fileView = View.inflate(activity, R.layout.content_post_reply_file_item, null);
                RelativeLayout fileLayout = fileView.findViewById(R.id.rl_replyFile);
                ImageView fileImage = fileView.findViewById(R.id.iv_replyFileImage);
                TextView fileName = fileView.findViewById(R.id.tv_replyFileName);
                TextView fileSize = fileView.findViewById(R.id.tv_replyFileSize);
                ImageView deleteButton = fileView.findViewById(R.id.iv_itemDelete);
                UIUtils.setFileIcon(fileItem.getFileName(), fileImage);
                fileName.setText(fileItem.getFileName());
                fileSize.setText(FormatUtil.formatFileSizeOrZero(fileItem.getFileSize()));
                deleteButton.setVisibility(View.GONE);

                holder.fileContainer.addView(fileView);

                // The shared itemClickListener has no other way to know which file was tapped, so
                // the item is put on the tag.
                fileLayout.setTag(fileItem);
                // 파일별로 클릭 이벤트 연결
                fileLayout.setOnClickListener(itemClickListener);

                // fileItem 롱 클릭 이벤트 연결
                fileView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Same behaviour as the image long press: the host menu gets the reply
                        // position, and the event is always consumed.
                        if(activity instanceof PostDetailView) {
                            ((PostDetailView) activity).showReplyLongClickMenu(position);
                        }
                        return true;
                    }
                });
            }
        } else {
            holder.fileContainer.setVisibility(View.GONE);
        }



        // 좋아요 버튼
        holder.likeButton = itemView.findViewById(R.id.iv_ReplyLike);

        // 좋아요 선택 버튼
        holder.likeSelectedButton = itemView.findViewById(R.id.iv_ReplyLikeS);

        // 좋아요 설정
        holder.likeButton.setTag(item);
        // The like buttons were just fetched again through the itemView field. The tag set on
        // likeButton is what the response callback compares, by identity, to check that this row
        // still shows this reply.
        bindLikeState(holder, item.getEmtSelfYn());

        // emt Count
        bindEmtCount(holder, item.getEmtCnt());

        // 좋아요 버튼 이벤트 연결
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emotion code "1" is sent to set the like; the selected button below sends
                // "0" to clear it.
                requestEmotion(item, holder, "COLABO2_REMARK_EMT_U001", "1");
            }
        });

        // 좋아요 선택 버튼 이벤트 연결
        holder.likeSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEmotion(item, holder, "COLABO2_REMARK_EMT_U001", "0");
            }
        });

        // 좋아요 표현 버튼 이벤트 연결
        holder.emtCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reply's three serial numbers go to ContentEmtList as extras, so that screen
                // can list who reacted to this reply.
                Extra_PostDetailView bundle = new Extra_PostDetailView(activity);
                bundle.param.setColaboRemarkSrno(item.getColaboRemarkSrno());
                bundle.param.setColaboSrno(item.getColaboSrno());
                bundle.param.setColaboCommtSrno(item.getColaboCommtSrno());
                Intent intent = new Intent(activity, ContentEmtList.class);
                intent.putExtras(bundle.getBundle());
                activity.startActivity(intent);

                // The analytics event is logged after the screen has been started.
                GAUtils.logEvent(activity,  GAEventsConstants.POST_DETAIL.REPLY_EMT_LIST);
            }
        });

        // 대화명 클릭 이벤트 연결
        holder.writerName.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity, item.getRgsrId()));

        // 프로필 사진 클릭 이벤트 연결
        holder.userPhoto.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity, item.getRgsrId()));
    }

    /**
     * 좋아요 관련 버튼 상태 설정
     * @param holder ReplyViewHolder
     * @param likeOrDislike String
     */
    public void bindLikeState(ReplyViewHolder holder, String likeOrDislike) {
        // Only the exact string "Y" counts as liked; null or any other value shows the unliked
        // button and the grey count colour.
        boolean isLike = "Y".equals(likeOrDislike);
        if (isLike) {
            holder.likeButton.setVisibility(View.GONE);
            holder.likeSelectedButton.setVisibility(View.VISIBLE);
            holder.emtCount.setTextColor(Color.parseColor("#FF5F5AB9"));
        } else {
            holder.likeButton.setVisibility(View.VISIBLE);
            holder.likeSelectedButton.setVisibility(View.GONE);
            holder.emtCount.setTextColor(Color.parseColor("#969696"));
        }
    }

    /**
     * emt Count 설정
     * @param holder ReplyViewHolder
     * @param emtCountStr String emtCount
     */
    private void bindEmtCount(ReplyViewHolder holder, String emtCountStr) {
        // Only the exact string "0" hides the count; null, "" or "12" leave it visible. The text
        // is set in both branches, so a hidden view still holds the value.
        if("0".equals(emtCountStr)){
            holder.emtCount.setText(emtCountStr);
            holder.emtCount.setVisibility(View.GONE);
        }else{
            holder.emtCount.setText(emtCountStr);
            holder.emtCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The host must be a BaseActivity, or the cast throws. The list is stored on the shared
     * collabo object before the viewer starts, and only the index and total go through the extras.
     */
    private void openPictureView(ArrayList<ProjectFileData> dataList, int selectIndex) {

        ((BaseActivity) activity).getCollabo().setSelectedFiles(dataList);

        Intent intent = new Intent(activity, ProjectPictureView.class);
        Extra_ProjectPicture bundle = new Extra_ProjectPicture(activity);
        bundle.param.setCurrentNum(selectIndex);
        bundle.param.setTotalNum(dataList.size());
        intent.putExtras(bundle.getBundle());
        activity.startActivity(intent);
    }

    /**
     * Builds one entry of type "2" for each image, copying the serial, name, URL, thumbnail,
     * expiry flag and size, and keeps the input order.
     */
    private ArrayList<ProjectFileData> toProjectFileList(ArrayList<AttachImageFileItem> imageItems) {
        ArrayList<ProjectFileData> list = new ArrayList<>();
        for (int k = 0; k < imageItems.size(); k++) {
            ProjectFileData data = new ProjectFileData();
            data.setType("2");
            data.setAttachSerial(imageItems.get(k).getAttachSerialNo());
            data.setOriginalFileName(imageItems.get(k).getFileName());
            data.setStoragePath(imageItems.get(k).getAttachUrl());
            data.setThumbnailPath(imageItems.get(k).getThumbnailPath());
            data.setExpiryYn(imageItems.get(k).getExpiryYn());
            data.setFileSize(imageItems.get(k).getFileSize());
            list.add(data);
        }
        return list;
    }

    /**
     * 좋아요 표현 요청
     * @param item PostViewReplyItem
     * @param holder ReplyViewHolder
     * @param trcode String
     * @param type String
     */
    private void requestEmotion(final PostViewReplyItem item, final ReplyViewHolder holder, String trcode, String type) {
        try	{


            // Only this one transaction code is handled; any other code sends nothing.
            if ("COLABO2_REMARK_EMT_U001".equals(trcode)){
                String url = "COLABO2_REMARK_EMT_U001";

                TX_COLABO2_REMARK_EMT_U001_REQ req = new TX_COLABO2_REMARK_EMT_U001_REQ(activity, url);
                // 사용자 ID
                req.setUserId(BizPref.Config.getUserId(this.activity));
                // 등록 일자
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this.activity));

                req.setColaboRemarkSrno(item.getColaboRemarkSrno());

                req.setColaboSrno(item.getColaboSrno());

                req.setColaboCommtSrno(item.getColaboCommtSrno());
                // 이모션 코드
                req.setEmtCd(type);

                PrintLog.printSingleLog("jkw", "item.getCOLABO_SRNO() = " + item.getColaboRemarkSrno());
                PrintLog.printSingleLog("jkw", "item.getCOLABO_COMMT_SRNO() = " + item.getColaboSrno());
                PrintLog.printSingleLog("jkw", "item.getCOLABO_REMARK_SRNO() = " + item.getColaboCommtSrno());
                PrintLog.printSingleLog("jkw", "emtCd = " + type);

                // Only msgTrRecv acts on a reply from the server. On an error or a cancel, the
                // item and the row stay as they were.
                ComTran comtran = new ComTran(activity, new BizInterface() {

                    @Override
                    public void msgTrSend(String trcode) {}
                    @Override
                    public void msgTrRecv(String trcode, Object obj) {
                        try	{

                            TX_COLABO2_REMARK_EMT_U001_RES res = new TX_COLABO2_REMARK_EMT_U001_RES(activity, obj, trcode);
                            // The item is updated before the row check, so the row will show the
                            // server's state when it is bound again, even if it has been recycled
                            // for another reply.
                            item.setEmtSelfYn(res.getEmtSelfYn());
                            item.setEmtCnt(res.getEmtCnt());
                            // holder is the one captured at bind time. The result is drawn only
                            // while that row still shows this reply.
                            if (holder.likeButton.getTag() == item) {
                                bindLikeState(holder, res.getEmtSelfYn());
                                bindEmtCount(holder, res.getEmtCnt());
                            }
                            // The host gets the transaction code, the changed item and its three
                            // serial numbers, so it can sync its own copy of the data.
                            if (activity instanceof PostDetailView) {
                                ((PostDetailView)activity).onPostReplyDataChanged(trcode, item, item.getColaboSrno(), item.getColaboCommtSrno(), item.getColaboRemarkSrno());
                            }
                        }
                        catch(Exception e){
                            // A failure while reading the response, or while redrawing, shows an
                            // error dialog instead of crashing the callback.
                            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                        }
                    }

                    @Override
                    public void msgTrError(String trcode) {

                    }

                    @Override
                    public void msgTrCancel(String trcode) {
                    }
                });
                // The request is sent without blocking; the result arrives later through
                // msgTrRecv.
                comtran.requestTran(url, req.getSendMessage());
            }
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request show the same error dialog.
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }
}

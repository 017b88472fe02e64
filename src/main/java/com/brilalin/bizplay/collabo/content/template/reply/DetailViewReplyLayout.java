/*
 * Shows a preview of at most two replies under a post, inside a LinearLayout that holds one
 * inflated child layout. A host passes in the reply list and a total-count string. setReplyData
 * inflates the child views once into a holder and then calls refreshReplies, which fills each
 * slot's avatar, writer, date, attachment rows and like state. Reply text is set later, just
 * before drawing, so it can be cut to two lines. Tapping a like icon sends a remark-emotion
 * transaction through ComTran; the reply updates the item, that slot's icon and count, and a
 * DetailView host. refreshReplies needs setReplyData to have run first, because the holder's views
 * are null until then.
 */
package com.brilalin.bizplay.collabo.content.template.reply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.ContentEmtList;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_EMT_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_EMT_U001_RES;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class DetailViewReplyLayout extends LinearLayout {
    /**
     * The host, cast from the constructor's context. It is used for inflating, Glide, preferences,
     * transactions, error dialogs and starting activities.
     */
    private Activity activity;
    private View rootView;
    /**
     * Held by reference, not copied. Click handlers and pre-draw listeners read this field when
     * they fire, not when they are bound, so they see whatever list is current at that moment.
     */
    private ArrayList<PostViewReplyItem> replyItems;
    /**
     * Kept as raw text and parsed on demand by getReplyCount. It is the server's total, not the
     * size of replyItems, so it can be larger than the two items shown.
     */
    private String replyCountText;
    /**
     * Filled once, on the first setReplyData call. Later calls reuse the same views.
     */
    private ReplyViewHolder viewHolder = new ReplyViewHolder();
    /**
     * Starts as the do-nothing DetailViewOnClickListener. It is attached to the root row in each
     * refreshReplies pass.
     */
    private OnClickListener onClickListener = new DetailViewOnClickListener();

    /**
     * Both constructors pass their context to setActivity. That context must be an Activity, or
     * the cast there throws ClassCastException.
     */
    public DetailViewReplyLayout(Context context, AttributeSet attrs) { //xml로 생성할 경우 생성자
        super(context, attrs);
        setActivity(context);
    }

    public DetailViewReplyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setActivity(context);
    }

    /**
     * A plain cast with no check. A ContextWrapper or application context passed here fails at
     * once with ClassCastException.
     */
    public void setActivity(Context context) {
        activity = (Activity) context;
    }

    /**
     * This does not call super, so the listener never goes on this layout itself. It is stored and
     * attached to the inner root row the next time refreshReplies runs. A null argument is
     * ignored, so the earlier listener stays.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.onClickListener = onClickListener;
        }
    }

    public void setReplyCount(String replyCountText) {
        this.replyCountText = replyCountText;
    }

    /**
     * Any parse failure returns 0, including null, blank or non-numeric text. For example, "5"
     * gives 5 and "abc" gives 0. A count of 0 hides the "more" view in refreshReplies.
     */
    public int getReplyCount() {
        try {
            return Integer.parseInt(replyCountText);
        } catch (Exception e) {
            return  0;
        }
    }

    /**
     * The first call inflates the child layout with no parent and adds it to this layout. Because
     * there is no parent, the MATCH_PARENT width and WRAP_CONTENT height params must be set by
     * hand. Every call then rebinds the slots from the new list.
     */
    public void setReplyData(ArrayList<PostViewReplyItem> replyItems) {
        this.replyItems = replyItems;

        if (rootView == null) {
            rootView = View.inflate(activity, R.layout.content_template_reply_simpleview_layout, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(layoutParams);
            // The holder lookups must run before refreshReplies. refreshReplies reads them without
            // checking for null.
            viewHolder.rootLayout = rootView.findViewById(R.id.ll_root);

            viewHolder.moreView = rootView.findViewById(R.id.more_view);
            viewHolder.reply1Layout = rootView.findViewById(R.id.ll_reply1);
            viewHolder.reply2Layout = rootView.findViewById(R.id.ll_reply2);
            viewHolder.userPhoto1 = rootView.findViewById(R.id.iv_UserPhoto1);
            viewHolder.userPhoto2 = rootView.findViewById(R.id.iv_UserPhoto2);
            viewHolder.replyContent1 = rootView.findViewById(R.id.tv_ReplyContent1);
            viewHolder.replyContent1Layout = rootView.findViewById(R.id.ll_ReplyContent1);
            viewHolder.replyImage1 = rootView.findViewById(R.id.iv_ReplyContent1);
            viewHolder.replyFileContent1Layout = rootView.findViewById(R.id.ll_ReplyFileContent1);
            viewHolder.replyFileContent2Layout = rootView.findViewById(R.id.ll_ReplyFileContent2);
            viewHolder.replyContent2 = rootView.findViewById(R.id.tv_ReplyContent2);
            viewHolder.replyContent2Layout = rootView.findViewById(R.id.ll_ReplyContent2);
            viewHolder.replyImage2 = rootView.findViewById(R.id.iv_ReplyContent2);
            viewHolder.writeDateTime1 = rootView.findViewById(R.id.tv_WriteDateTime1);
            viewHolder.writeDateTime2 = rootView.findViewById(R.id.tv_WriteDateTime2);
            viewHolder.writerName1 = rootView.findViewById(R.id.tv_WriterName1);
            viewHolder.writerName2 = rootView.findViewById(R.id.tv_WriterName2);
            viewHolder.remarkCont1Layout = rootView.findViewById(R.id.ll_RemarkCont1);
            viewHolder.remarkCont2Layout = rootView.findViewById(R.id.ll_RemarkCont2);
            viewHolder.replyLike1 = rootView.findViewById(R.id.iv_ReplyLike1);
            viewHolder.replyLike2 = rootView.findViewById(R.id.iv_ReplyLike2);
            viewHolder.replyLikeSelected1 = rootView.findViewById(R.id.iv_ReplyLikeS1);
            viewHolder.replyLikeSelected2 = rootView.findViewById(R.id.iv_ReplyLikeS2);
            viewHolder.replyEmtCount1 = rootView.findViewById(R.id.tv_ReplyEmtCnt1);
            viewHolder.replyEmtCount2 = rootView.findViewById(R.id.tv_ReplyEmtCnt2);
            viewHolder.replyLikeContainer1 = rootView.findViewById(R.id.ll_ReplyLikeCont1);
            viewHolder.replyLikeContainer2 = rootView.findViewById(R.id.ll_ReplyLikeCont2);

            // Added only inside the null check. Repeated setReplyData calls never stack a second
            // copy of the child layout.
            addView(rootView);
        }

        refreshReplies();
    }

    /**
     * Only the "COLABO2_REMARK_EMT_U001" code does anything; any other trcode returns with no
     * request. isLike becomes the emotion code: the click handlers send "1" from the plain icon
     * and "0" from the selected icon. replyNum "1" updates slot one, and any other value updates
     * slot two.
     */
    public void requestReplyLike(PostViewReplyItem replyItem, String trcode, String replyNum, String isLike) {
        try {
            if ("COLABO2_REMARK_EMT_U001".equals(trcode)) {
                TX_COLABO2_REMARK_EMT_U001_REQ txCOLABO2_REMARK_EMT_U001_REQ = new TX_COLABO2_REMARK_EMT_U001_REQ(activity, "COLABO2_REMARK_EMT_U001");
                // User id and registration time come from stored config. The three serial numbers
                // identify the remark that the emotion applies to.
                txCOLABO2_REMARK_EMT_U001_REQ.setUserId(BizPref.Config.getUserId(activity));
                txCOLABO2_REMARK_EMT_U001_REQ.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                txCOLABO2_REMARK_EMT_U001_REQ.setColaboRemarkSrno(replyItem.getColaboRemarkSrno());
                txCOLABO2_REMARK_EMT_U001_REQ.setColaboSrno(replyItem.getColaboSrno());
                txCOLABO2_REMARK_EMT_U001_REQ.setColaboCommtSrno(replyItem.getColaboCommtSrno());
                txCOLABO2_REMARK_EMT_U001_REQ.setEmtCd(isLike);

                ComTran comTran = new ComTran(activity, new BizInterface() {
                    @Override
                    public void msgTrSend(String strTrCode) {}
                    @Override
                    public void msgTrRecv(String strTrCode, Object bizObject) {
                        try {
                            if (strTrCode.equals("COLABO2_REMARK_EMT_U001")) {
                                TX_COLABO2_REMARK_EMT_U001_RES txCOLABO2_REMARK_EMT_U001_RES = new TX_COLABO2_REMARK_EMT_U001_RES(activity, bizObject, strTrCode);
                                replyItem.setEmtSelfYn(txCOLABO2_REMARK_EMT_U001_RES.getEmtSelfYn());
                                replyItem.setEmtCnt(txCOLABO2_REMARK_EMT_U001_RES.getEmtCnt());

                                if ("1".equals(replyNum)) {
                                    setReplyEmtLike1(txCOLABO2_REMARK_EMT_U001_RES.getEmtSelfYn());
                                    setReplyEmtCnt1(txCOLABO2_REMARK_EMT_U001_RES.getEmtCnt());
                                } else {
                                    setReplyEmtLike2(txCOLABO2_REMARK_EMT_U001_RES.getEmtSelfYn());
                                    setReplyEmtCnt2(txCOLABO2_REMARK_EMT_U001_RES.getEmtCnt());
                                }

                                // Only a DetailView host is told of the change, with the item and
                                // its three serial numbers. Other hosts get just the local view
                                // update.
                                if (activity instanceof DetailView) {
                                    ((DetailView)activity).onPostReplyDataChanged(strTrCode, replyItem, replyItem.getColaboSrno(), replyItem.getColaboCommtSrno(), replyItem.getColaboRemarkSrno());
                                }
                            }
                        } catch (Exception e) {
                            ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                        }
                    }

                    // Errors and cancels are ignored here, so the icons keep their state from
                    // before the tap.
                    @Override
                    public void msgTrError(String strTrCode) {}
                    @Override
                    public void msgTrCancel(String strTrCode) {}
                });
                // The request is sent asynchronously. Nothing in the views changes until msgTrRecv
                // runs.
                comTran.requestTran("COLABO2_REMARK_EMT_U001", txCOLABO2_REMARK_EMT_U001_REQ.getSendMessage());
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Only the exact string "0" hides the count. Null, empty or "00" leave it visible with that
     * text.
     */
    private void setReplyEmtCnt1(String replyEmtCnt) {
        viewHolder.replyEmtCount1.setText(replyEmtCnt);

        if ("0".equals(replyEmtCnt)) {
            viewHolder.replyEmtCount1.setVisibility(View.GONE);
        } else {
            viewHolder.replyEmtCount1.setVisibility(View.VISIBLE);
        }
    }

    private void setReplyEmtCnt2(String replyEmtCnt) {
        viewHolder.replyEmtCount2.setText(replyEmtCnt);

        if ("0".equals(replyEmtCnt)) {
            viewHolder.replyEmtCount2.setVisibility(View.GONE);
        } else {
            viewHolder.replyEmtCount2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * "Y" shows the selected icon and hides the plain one, and also sets the count colour to
     * #FF5F5AB9. Any other value, null included, shows the plain icon with #969696. Because only
     * one icon is visible at a time, a tap always sends the opposite emotion code.
     */
    public void setReplyEmtLike1(String replyEmtLike) {
        if ("Y".equals(replyEmtLike)){
            viewHolder.replyLike1.setVisibility(View.GONE);
            viewHolder.replyLikeSelected1.setVisibility(View.VISIBLE);
            viewHolder.replyEmtCount1.setTextColor(Color.parseColor("#FF5F5AB9"));
        } else {
            viewHolder.replyLike1.setVisibility(View.VISIBLE);
            viewHolder.replyLikeSelected1.setVisibility(View.GONE);
            viewHolder.replyEmtCount1.setTextColor(Color.parseColor("#969696"));
        }
    }

    public void setReplyEmtLike2(String replyEmtLike) {
        if ("Y".equals(replyEmtLike)){
            viewHolder.replyLike2.setVisibility(View.GONE);
            viewHolder.replyLikeSelected2.setVisibility(View.VISIBLE);
            viewHolder.replyEmtCount2.setTextColor(Color.parseColor("#FF5F5AB9"));
        } else {
            viewHolder.replyLike2.setVisibility(View.VISIBLE);
            viewHolder.replyLikeSelected2.setVisibility(View.GONE);
            viewHolder.replyEmtCount2.setTextColor(Color.parseColor("#969696"));
        }
    }

    /**
     * A null or empty list hides the whole root row and binds nothing. Otherwise both slots are
     * hidden first and turned back on one by one, so a list that shrinks from two items to one
     * leaves slot two hidden.
     */
    public void refreshReplies() {
        if (replyItems != null && replyItems.size() != 0) {
            viewHolder.rootLayout.setVisibility(View.VISIBLE);

            // The "more" view depends on the parsed total, not the list size. A count of "3" with
            // two items in the list shows it; "2" hides it.
            if (getReplyCount() > 2) {
                viewHolder.moreView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moreView.setVisibility(View.GONE);
            }

            viewHolder.reply1Layout.setVisibility(View.GONE);
            viewHolder.reply2Layout.setVisibility(View.GONE);

            // Set again on every pass, so a listener given to setOnClickListener after the first
            // bind takes effect on the next refresh.
            viewHolder.rootLayout.setOnClickListener(onClickListener);

            // only the first two replies are shown
            for (int i = 0; i < replyItems.size(); i++) {
                // Only the first two replies are shown. Index 0 fills slot one and index 1 fills
                // slot two.
                if (i >= 2)
                    break;

                if (i == 0) {
                    viewHolder.reply1Layout.setVisibility(View.VISIBLE);
                    // The avatar is cached on disk, cropped to a circle, and falls back to the
                    // person icon while loading or if the load fails.
                    Glide.with(activity).load(replyItems.get(i).getPrflPhtg())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleTransform(activity))
                            .placeholder(R.drawable.person_icon_circle)
                            .error(R.drawable.person_icon_circle)
                            .into(viewHolder.userPhoto1);

                    // The content view is only shown or hidden here. Its text is set in a pre-draw
                    // listener below, once a layout exists to count lines.
                    if (TextUtils.isEmpty(replyItems.get(i).getCntn())) {
                        viewHolder.replyContent1.setVisibility(View.GONE);
                    } else {
                        viewHolder.replyContent1.setVisibility(View.VISIBLE);
                    }

                    // With exactly one reply, slot one's text is set here. With two or more, the
                    // slot-two listener sets both texts.
                    if (replyItems.size() == 1) {
                        viewHolder.replyContent1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removed at once, so the text is set and trimmed only once per
                                // registration.
                                viewHolder.replyContent1.getViewTreeObserver().removeOnPreDrawListener(this);

                                if (replyItems.size() == 1) {
                                    String replyInfo = replyItems.get(0).getCntn();
                                    SpannableStringBuilder span1 = new SpannableStringBuilder(replyInfo);
                                    span1 = UIUtils.Mention.applyMention(activity, span1);
                                    SpannableStringBuilder span2 = UIUtils.applySpans(activity, span1);
                                    // Mentions are applied first, then the other spans, and the
                                    // result is set so that getLineCount reflects the real wrapped
                                    // text.
                                    viewHolder.replyContent1.setText(span2);

                                    // cut the text to two lines
                                    if (viewHolder.replyContent1.getLineCount() > 2) {
                                        // getLineEnd(1) is the end offset of the second line.
                                        // Everything from there to the end becomes "...". For
                                        // example, if the second line ends at offset 40 in a
                                        // 120-character text, the result is 40 characters plus
                                        // "...", which is 43 in total.
                                        span2.replace(viewHolder.replyContent1.getLayout().getLineEnd(1), span2.toString().length(), "...");
                                        viewHolder.replyContent1.setText(span2);
                                    }
                                }

                                // Returning false cancels this frame. The setText calls have
                                // already asked for a new layout, so the trimmed text is what gets
                                // drawn.
                                return false;
                            }
                        });
                    }

                    // The image row and file row are each shown only when that reply has at least
                    // one attachment of that kind.
                    if (replyItems.get(i).getRemarkAttachImageFiles().size() > 0) {
                        viewHolder.replyContent1Layout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.replyContent1Layout.setVisibility(View.GONE);
                    }

                    if (replyItems.get(i).getRemarkAttachFiles().size() > 0) {
                        viewHolder.replyFileContent1Layout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.replyFileContent1Layout.setVisibility(View.GONE);
                    }

                    // Like state and count come from the item's stored values. These are the same
                    // fields that requestReplyLike updates on success.
                    setReplyEmtLike1(replyItems.get(i).getEmtSelfYn());
                    setReplyEmtCnt1(replyItems.get(i).getEmtCnt());

                    // The index is captured, not the item. A tap reads replyItems.get(position)
                    // from the current list, which may have been replaced by a later setReplyData
                    // call.
                    final int position = i;
                    viewHolder.replyLike1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the plain icon sends "1" for slot one.
                            requestReplyLike(replyItems.get(position), "COLABO2_REMARK_EMT_U001", "1", "1");
                        }
                    });
                    viewHolder.replyLikeSelected1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the selected icon sends "0" for slot one.
                            requestReplyLike(replyItems.get(position), "COLABO2_REMARK_EMT_U001", "1", "0");
                        }
                    });
                    // Tapping the count opens ContentEmtList with this reply's three serial
                    // numbers in the extras bundle.
                    viewHolder.replyEmtCount1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Extra_PostDetailView extra_postDetailView = new Extra_PostDetailView(activity);
                            extra_postDetailView.param.setColaboRemarkSrno(replyItems.get(position).getColaboRemarkSrno());
                            extra_postDetailView.param.setColaboSrno(replyItems.get(position).getColaboSrno());
                            extra_postDetailView.param.setColaboCommtSrno(replyItems.get(position).getColaboCommtSrno());

                            Intent intent = new Intent(activity, ContentEmtList.class);
                            intent.putExtras(extra_postDetailView.getBundle());
                            activity.startActivity(intent);
                        }
                    });

                    // The raw registration time goes through FormatUtil before display. The writer
                    // name is shown as given.
                    viewHolder.writeDateTime1.setText(FormatUtil.formatDateTime(replyItems.get(i).getRgsnDttm()));
                    viewHolder.writerName1.setText(replyItems.get(i).getRgsrNm());

                } else if (i == 1) {
                    // Slot two follows the same steps as slot one, using the views that end in 2.
                    viewHolder.reply2Layout.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(replyItems.get(i).getPrflPhtg())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleTransform(activity))
                            .placeholder(R.drawable.person_icon_circle)
                            .error(R.drawable.person_icon_circle)
                            .into(viewHolder.userPhoto2);

                    if (TextUtils.isEmpty(replyItems.get(i).getCntn())) {
                        viewHolder.replyContent2.setVisibility(View.GONE);
                    } else {
                        viewHolder.replyContent2.setVisibility(View.VISIBLE);
                    }

                    // With two or more replies, this listener fills both slots. The first slot's own
                    // listener is registered only when the list has exactly one item. Changing
                    // either condition could leave slot one without text or trim it twice.
                    viewHolder.replyContent2.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed on its first call, like the slot-one listener, so each bind
                            // fills and trims the texts once.
                            viewHolder.replyContent2.getViewTreeObserver().removeOnPreDrawListener(this);

                            // The size is checked again at draw time because the list is held by
                            // reference and can change between binding and drawing. If the size is
                            // below 2, neither text is set.
                            if (replyItems.size() >= 2) {
                                String replyInfo = replyItems.get(0).getCntn();
                                SpannableStringBuilder span1 = new SpannableStringBuilder(replyInfo);
                                span1 = UIUtils.Mention.applyMention(activity, span1);
                                SpannableStringBuilder span2 = UIUtils.applySpans(activity, span1);
                                // Slot one's text is set and trimmed here, from index 0, because
                                // its own listener was not registered when the list had two or
                                // more items.
                                viewHolder.replyContent1.setText(span2);

                                if (viewHolder.replyContent1.getLineCount() > 2) {
                                    span2.replace(viewHolder.replyContent1.getLayout().getLineEnd(1), span2.toString().length(), "...");
                                    viewHolder.replyContent1.setText(span2);
                                }

                                // The span builders are rebuilt from index 1 for slot two. The
                                // slot-one result is not reused.
                                replyInfo = replyItems.get(1).getCntn();
                                span1 = new SpannableStringBuilder(replyInfo);
                                span1 = UIUtils.Mention.applyMention(activity, span1);
                                span2 = UIUtils.applySpans(activity, span1);
                                viewHolder.replyContent2.setText(span2);

                                // Uses the same two-line trim as slot one, with an example at the
                                // slot-one trim step.
                                if (viewHolder.replyContent2.getLineCount() > 2) {
                                    span2.replace(viewHolder.replyContent2.getLayout().getLineEnd(1), span2.toString().length(), "...");
                                    viewHolder.replyContent2.setText(span2);
                                }
                            }

                            return false;
                        }
                    });

                    // These attachment checks use slot two's views and the item at index 1.
                    if (replyItems.get(i).getRemarkAttachImageFiles().size() > 0) {
                        viewHolder.replyContent2Layout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.replyContent2Layout.setVisibility(View.GONE);
                    }

                    if (replyItems.get(i).getRemarkAttachFiles().size() > 0) {
                        viewHolder.replyFileContent2Layout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.replyFileContent2Layout.setVisibility(View.GONE);
                    }

                    setReplyEmtLike2(replyItems.get(i).getEmtSelfYn());
                    setReplyEmtCnt2(replyItems.get(i).getEmtCnt());

                    final int position = i;
                    viewHolder.replyLike2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the plain icon sends "2", which sends the response to the
                            // slot-two setters, and asks for emotion "1".
                            requestReplyLike(replyItems.get(position), "COLABO2_REMARK_EMT_U001", "2", "1");
                        }
                    });
                    viewHolder.replyLikeSelected2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the selected icon sends "0" for slot two.
                            requestReplyLike(replyItems.get(position), "COLABO2_REMARK_EMT_U001", "2", "0");
                        }
                    });
                    // Opens the same emotion list screen, with the serial numbers of the reply at
                    // index 1.
                    viewHolder.replyEmtCount2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Extra_PostDetailView extra_postDetailView = new Extra_PostDetailView(activity);
                            extra_postDetailView.param.setColaboRemarkSrno(replyItems.get(position).getColaboRemarkSrno());
                            extra_postDetailView.param.setColaboSrno(replyItems.get(position).getColaboSrno());
                            extra_postDetailView.param.setColaboCommtSrno(replyItems.get(position).getColaboCommtSrno());
                            Intent intent = new Intent(activity, ContentEmtList.class);
                            intent.putExtras(extra_postDetailView.getBundle());
                            activity.startActivity(intent);
                        }
                    });

                    // The registration time and writer name for the second reply.
                    viewHolder.writeDateTime2.setText(FormatUtil.formatDateTime(replyItems.get(i).getRgsnDttm()));
                    viewHolder.writerName2.setText(replyItems.get(i).getRgsrNm());
                }
            }
        } else {
            // With no replies the inner row is hidden, but this layout itself stays visible.
            viewHolder.rootLayout.setVisibility(View.GONE);
        }
    }

    //------------------------------------------------------------------------------
    // view holder
    //------------------------------------------------------------------------------
    private class ReplyViewHolder {
        /**
         * Each field has a partner ending in 1 or 2 for the matching slot. Each is set once from
         * the inflated layout, by its id.
         */
        private View rootLayout;

        private TextView moreView;
        private LinearLayout reply1Layout;
        private LinearLayout reply2Layout;
        private ImageView userPhoto1;
        private ImageView userPhoto2;
        private TextView writerName1;
        private TextView writerName2;
        private TextView writeDateTime1;
        private TextView writeDateTime2;
        private TextView replyContent1;
        private TextView replyContent2;
        private ImageView replyImage1;
        private ImageView replyImage2;
        private LinearLayout replyContent1Layout;
        private LinearLayout replyContent2Layout;

        private LinearLayout replyFileContent1Layout;
        private LinearLayout replyFileContent2Layout;
        private LinearLayout remarkCont1Layout;
        private LinearLayout remarkCont2Layout;
        /**
         * In each slot, exactly one of the plain and selected like icons is visible.
         * setReplyEmtLike1 and setReplyEmtLike2 switch them.
         */
        private ImageView replyLike1;
        private ImageView replyLike2;
        private ImageView replyLikeSelected1;
        private ImageView replyLikeSelected2;
        /**
         * These views show the emotion count and also open the emotion list when tapped. Their
         * text colour follows the like state.
         */
        private TextView replyEmtCount1;
        private TextView replyEmtCount2;
        private LinearLayout replyLikeContainer1;
        private LinearLayout replyLikeContainer2;
    }

    //------------------------------------------------------------------------------
    // event
    //------------------------------------------------------------------------------
    public class DetailViewOnClickListener implements OnClickListener {
        /**
         * Empty on purpose, as the default: tapping the root row does nothing until
         * setOnClickListener supplies a listener and refreshReplies runs.
         */
        @Override
        public void onClick(View v) {
        }
    }

}

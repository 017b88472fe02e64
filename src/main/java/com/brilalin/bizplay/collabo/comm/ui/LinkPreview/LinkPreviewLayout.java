/*
 * Custom view that shows a link preview as either a compact or a large card, both taken from one
 * inflated layout. Callers set the data with setLinkPreviewData and the mode with setViewType,
 * then call updateView. updateView picks the small or big variant, binds title, description, image
 * and play icon, and wires a click on the whole card to open the URL. WRITE mode always uses the
 * small card and shows a close button that notifies the remove listener. The view fields are
 * re-pointed into the chosen variant on every updateView, so they are only valid after that call.
 */
package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.sws.comm.debug.PrintLog;

public class LinkPreviewLayout extends LinearLayout {
    private Context context;
    @Nullable
    private Activity activity;
    /**
     * Holds both the small and the big card; it stays GONE from inflation until updateView has
     * data to show.
     */
    private View rootView;

    /**
     * 소형, 대형 뷰 타입에 따른
     * 각 View 객체 변수
     */
    private ImageView failImageView;
    /**
     * These view fields point into whichever card initViews selected; they are null until the
     * first updateView with non-null data.
     */
    private ImageView closeButton;
    private ImageView imageView;
    private FrameLayout imageGroup;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView playView;

    private LinkPreviewData previewData;

    /**
     * 현재 뷰 타입
     */
    private ViewTYPE viewType = ViewTYPE.CONTENT;

    /**
     * 현재 뷰 타입 조절 셋팅
     * @param viewType
     */
    public void setViewType(ViewTYPE viewType) {
        // Takes effect only on the next updateView; nothing is redrawn here.
        this.viewType = viewType;
    }

    public interface OnRemoveLinkPreviewLayoutListener {
        void onRemove();
    }

    /**
     * Called only from the close button, which is shown and wired only in WRITE mode.
     */
    private OnRemoveLinkPreviewLayoutListener removeListener;

    public void setOnRemoveLinkPreviewLayout(OnRemoveLinkPreviewLayoutListener l) {
        this.removeListener = l;
    }

    /**
     * 레이아웃 뷰 타입 구분
     */
    public enum ViewTYPE {
        WRITE, CONTENT
    };



    public LinkPreviewLayout(Context context) {
        super(context);
        init(context);
    }

    public LinkPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkPreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void updatePlayButton() {
        // Only the exact type "video" shows the play icon; any other type hides it and shows the
        // fallback image view instead. previewData must be non-null here.
        if ("video".equals(previewData.getType())) {
            failImageView.setVisibility(View.INVISIBLE);
            playView.setVisibility(View.VISIBLE);
        } else {
            failImageView.setVisibility(View.VISIBLE);
            playView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // WRITE always gets the small card; CONTENT gets it when isCompactPreview says so,
        // otherwise the big one. Both branches set the visibility of the two containers so a
        // switch between modes hides the other card.
        if(this.viewType == ViewTYPE.WRITE || isCompactPreview()) {
            // 소형뷰 UI
            closeButton = rootView.findViewById(R.id.iv_SmallViewClose);
            imageView = rootView.findViewById(R.id.iv_SmallViewImage);
            imageGroup = rootView.findViewById(R.id.fl_SmallViewImageGroup);
            titleView = rootView.findViewById(R.id.tv_SmallViewTitle);
            descriptionView = rootView.findViewById(R.id.tv_SmallViewDescription);
            playView = rootView.findViewById(R.id.iv_SmallViewPlay);
            failImageView = rootView.findViewById(R.id.iv_SmallFailImg);
            rootView.findViewById(R.id.fl_smallView).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fl_bigView).setVisibility(View.GONE);
        } else {
            // 대형뷰 UI
            closeButton = rootView.findViewById(R.id.iv_BigViewClose);
            imageView = rootView.findViewById(R.id.iv_BigViewImage);
            imageGroup = rootView.findViewById(R.id.fl_BigViewImageGroup);
            titleView = rootView.findViewById(R.id.tv_BigViewTitle);
            descriptionView = rootView.findViewById(R.id.tv_BigViewDescription);
            playView = rootView.findViewById(R.id.iv_BigViewPlay);
            failImageView = rootView.findViewById(R.id.iv_BigFailImg);
            rootView.findViewById(R.id.fl_smallView).setVisibility(View.GONE);
            rootView.findViewById(R.id.fl_bigView).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 뷰 초기화
     * @param context
     */
    private void init(Context context) {
        if(context instanceof Activity) {
            activity = (Activity)context;
        }
        this.context = context;

        // Inflated without a parent and then added, so this LinearLayout becomes its parent.
        rootView = View.inflate(context, R.layout.comm_link_preview_layout, null);
        rootView.setVisibility(View.GONE);

        addView(rootView);
    }

    private boolean isCompactPreview() {
        // preview img is empty
        if (TextUtils.isEmpty(previewData.getImageUrl())) {
            return true;
        }
        return "size2".equals(previewData.getImageSize());
    }

    private void bindPreview() {
        // Uses whichever title and description views initViews selected, so initViews must run
        // first.
        this.titleView.setText(previewData.getTitle());
        this.descriptionView.setText(previewData.getDescription());

        PrintLog.printSingleLog("kjy", "PREVIEW IMG : " + previewData.getImageUrl());

        if (TextUtils.isEmpty(previewData.getImageUrl())) {
            this.imageGroup.setVisibility(View.GONE);
        } else {
            // Placeholder
            failImageView.setVisibility(View.INVISIBLE);
            imageGroup.setVisibility(View.VISIBLE);

            PrintLog.printSingleLog("kjy", previewData.getImageUrl());
            // Loads at half the target size with a 10% thumbnail shown first, caches both original
            // and transformed images on disk, and crops to fill the image view.
            Glide.with(this.context)
                    .load(previewData.getImageUrl())
                    .sizeMultiplier(0.5f)
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(imageView);
        }

        updatePlayButton();

        // Clicking anywhere on the card opens the preview URL through the shared span handler;
        // activity is null when the view was built with a non-Activity context.
        UIUtils.UrlClickableSpan urlClickableSpan = new UIUtils.UrlClickableSpan(activity, previewData.getUrl());
        rootView.setOnClickListener(urlClickableSpan);
    }

    /**
     * 뷰 타입에 따른
     * 뷰 변경
     */
    public void updateView() {
        // With no data the whole preview is hidden and no view fields are touched.
        if(previewData == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        // Must precede binding because it decides which set of views the binding writes into.
        initViews();


        if(this.viewType == ViewTYPE.WRITE) {
            this.closeButton.setVisibility(VISIBLE);
            bindPreview();

            // A fresh listener replaces the previous one on every update; a null remove listener
            // makes the button do nothing.
            this.closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(removeListener != null) {
                        removeListener.onRemove();
                    }
                }
            });
        } else {
            this.closeButton.setVisibility(GONE);
            bindPreview();
        }
        // Shown only after binding so the card never appears with stale text from an earlier
        // update.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * 미리보기 데이터 셋팅
     * @param previewData
     */
    public void setLinkPreviewData(LinkPreviewData previewData) {
        // Stores the data only; call updateView afterwards to display it.
        this.previewData = previewData;
    }
}

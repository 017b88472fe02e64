/*
 * Shows a notice popup with a Glide-loaded image, a title, body text, an action button and a "do
 * not show again" check box. The caller passes the texts to the constructor, may replace the
 * button listeners, and then calls showNotice. Afterwards getDoNotShowAgain reports the check box
 * state. The inflated view and the AlertDialog are created on the first showNotice and reused on
 * later calls.
 */
package com.brilalin.bizplay.collabo.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;

public class CreateNoticeDialog extends AlertDialog.Builder {
	
    private Activity activity;
    private String imageUrl;
    private String title;
    private String content;
    private String buttonText;

    private View dialogView = null;
    private AlertDialog noticeDialog = null;
    
    private CheckBox doNotShowCheckBox;

    private TextView titleView;
    private TextView contentView;
    private Button goButton;

    private boolean doNotShowAgain = false;

    public CreateNoticeDialog(Activity activity, String imageUrl, String title, String content, String buttonText) {
        super(activity);

        this.activity = activity;
        this.imageUrl = imageUrl;
        this.title = title;
        // Turns each literal two-character backslash-n sequence into a real line break, so "a\\nb"
        // is shown on two lines. A null content makes the contains call throw.
        if (content.contains("\\n")) {
            this.content = content.replace("\\n", "\n");
        } else {
            this.content = content;
        }
        this.buttonText = buttonText;
    }

    /**
     * 공지 팝업 닫기
     */
    public void dismissNotice() {
        // Does nothing if showNotice has not yet created the dialog.
        if(noticeDialog != null)
            noticeDialog.cancel();
    }
    
    /**
     * 다시 보지 않기 체크 유무 반환
     */
    public boolean getDoNotShowAgain() {
    	return this.doNotShowAgain;
    }

    /**
     * 이동 버튼에 리스너를 지정한다.
     */
    private View.OnClickListener goClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {}
	};
	/**
	 * A null listener is ignored and the previous one is kept. The default does nothing. The
	 * listener is attached only inside showNotice, so it must be set before that call.
	 */
	public void setGoClickListener(View.OnClickListener listener) {
		if(listener != null)
			goClickListener = listener;
	}

    /**
     * 닫기 버튼에 리스너를 지정한다.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// By default the close icon cancels the popup. A replacement listener has to call
			// dismissNotice itself if the popup should still close.
			dismissNotice();
		}
	};
    public void setCloseClickListener(View.OnClickListener l) {
    	if(l != null)
    		closeClickListener = l;
    }

    public void showNotice(){
        // Inflated once. Later calls rebind the same views with the current texts and listeners.
        if (dialogView == null)
            dialogView = LayoutInflater.from(activity).inflate(R.layout.create_notice_dialog, null);
        setView(dialogView);

        dialogView.findViewById(R.id.iv_NoticeClose).setOnClickListener(closeClickListener);

        ImageView imageView = dialogView.findViewById(R.id.iv_NoticeImage);

        // DiskCacheStrategy.ALL stores both the original and the resized image on disk, so later
        // shows can skip the download.
        Glide.with(activity)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        titleView = dialogView.findViewById(R.id.tv_Notice_Title);
        titleView.setText(title);
        contentView = dialogView.findViewById(R.id.tv_Notice_Content);
        contentView.setText(content);

        goButton = dialogView.findViewById(R.id.btn_GoNotice);
        goButton.setText(buttonText);
        goButton.setOnClickListener(goClickListener);

        doNotShowCheckBox = dialogView.findViewById(R.id.cb_DoNotShow);
        // The flag follows every check change and is not reset between shows, so it reflects the
        // box's latest state.
        doNotShowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            	doNotShowAgain = checked;
            }
        });
        
        // setView has to run before create so the dialog uses the inflated view. Touching outside
        // the dialog cancels it.
        if (noticeDialog == null) {
            noticeDialog = create();
            noticeDialog.setCanceledOnTouchOutside(true);
        }
        
        noticeDialog.show();
    }
}

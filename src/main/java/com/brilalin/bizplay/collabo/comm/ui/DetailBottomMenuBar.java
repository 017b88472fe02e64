package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectGallery;
import com.brilalin.bizplay.collabo.content.info.ProjectInfo;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.task.TaskActivity;

/**
 * Bottom menu of a project (DetailView): home (the project's posts), tasks, files, pictures and
 * the project settings, each opened for the project that setExtra_DetailView names.
 */
public class DetailBottomMenuBar extends LinearLayout implements View.OnClickListener {

    private Extra_DetailView extra;
    private CollaboDetailViewItem detailItem;

    public DetailBottomMenuBar(Context context) {
        this(context, null);
    }

    public DetailBottomMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.comm_detail_bottom_menu_bar, this, true);
        for (int id : new int[]{R.id.rl_DetailMenuHome, R.id.rl_DetailMenuTask, R.id.rl_DetailMenuFile,
                R.id.rl_DetailMenuImage, R.id.rl_DetailMenuInfo}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setExtra_DetailView(Extra_DetailView extra) {
        this.extra = extra;
    }

    public void setCollaboDetailViewItem(CollaboDetailViewItem item) {
        this.detailItem = item;
    }

    /**
     * The home tab shows the project's count of new posts from the last detail item.
     */
    public void updateNotiBadgeCount() {
        String count = detailItem == null ? null : detailItem.getCommentNewCnt();
        UIUtils.setBadgeCount((TextView) findViewById(R.id.tv_DetailMenuHomeBadge), count == null ? "0" : count);
    }

    @Override
    public void onClick(View v) {
        if (extra == null || !(getContext() instanceof Activity))
            return;
        Activity activity = (Activity) getContext();
        Class<?> screen;
        String gaEvent;
        int id = v.getId();
        if (id == R.id.rl_DetailMenuTask) {
            screen = TaskActivity.class;
            gaEvent = GAEventsConstants.DETAIL_VIEW.clickTodoTabEvent;
        } else if (id == R.id.rl_DetailMenuFile) {
            screen = ProjectFileList.class;
            gaEvent = GAEventsConstants.DETAIL_VIEW.clickFileTabEvent;
        } else if (id == R.id.rl_DetailMenuImage) {
            screen = ProjectGallery.class;
            gaEvent = GAEventsConstants.DETAIL_VIEW.clickImageTabEvent;
        } else if (id == R.id.rl_DetailMenuInfo) {
            screen = ProjectInfo.class;
            gaEvent = GAEventsConstants.DETAIL_VIEW.clickInfoTabEvent;
        } else {
            // Home: the project's post list is this screen.
            GAUtils.logEvent(activity, GAEventsConstants.DETAIL_VIEW.clickHomeEvent);
            return;
        }
        Intent intent = new Intent(activity, screen);
        intent.putExtras(extra.getBundle());
        if (detailItem != null)
            intent.putExtra("detailViewItem", detailItem);
        activity.startActivity(intent);
        GAUtils.logEvent(activity, gaEvent);
    }
}

/*
 * Binds TaskActivity's public view fields to views under the given root, wires the task-type and
 * filter rows to onViewClick, and undoes both in unbind. The constructor looks up each id as
 * required, so a missing or wrongly typed view fails at once with a message naming the field. The
 * two clickable views are kept in fields so that unbind can clear their listeners after the
 * activity's fields are nulled. unbind can run only once, because a second call finds target null
 * and throws.
 */
package com.brilalin.bizplay.collabo.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class TaskActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as released.
     */
    private TaskActivity target;

    private View viewRlTask;
    private View viewRlFilter;

    @UiThread
    public TaskActivity_ViewBinding(final TaskActivity target, View source) {
        this.target = target;

        View view;
        target.tbTask = Utils.findRequiredViewAsType(source, R.id.tb_task, "field 'tbTask'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rl_task, "field 'rlTask' and method 'onViewClick'");
        target.rlTask = Utils.castView(view, R.id.rl_task, "field 'rlTask'", RelativeLayout.class);
        viewRlTask = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap does not run onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_filter, "field 'rlFilter' and method 'onViewClick'");
        target.rlFilter = Utils.castView(view, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        viewRlFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.rlFilterGb = Utils.findRequiredViewAsType(source, R.id.rl_filter_gb, "field 'rlFilterGb'", RelativeLayout.class);
        target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
    }

    @Override
    public void unbind() {
        TaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTask = null;
        target.rlTask = null;
        target.rlFilter = null;
        target.rlFilterGb = null;
        target.tvTask = null;
        target.ivFilter = null;
        target.tvFilter = null;
        target.bottomMenuBar = null;

        // Listeners are removed from the saved views so they stop referring to the activity.
        viewRlTask.setOnClickListener(null);
        viewRlTask = null;
        viewRlFilter.setOnClickListener(null);
        viewRlFilter = null;
    }
}

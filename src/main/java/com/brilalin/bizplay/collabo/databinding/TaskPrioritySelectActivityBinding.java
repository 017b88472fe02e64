package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brilalin.bizplay.collabo.R;

/**
 * Binding of the task priority picker (layout task_priority_select_activity).
 */
public class TaskPrioritySelectActivityBinding extends NoVariablesBinding {

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final RelativeLayout deleteLayout;

    @NonNull
    public final LinearLayout taskOrderLowLayout;

    @NonNull
    public final LinearLayout taskOrderNormalLayout;

    @NonNull
    public final LinearLayout taskOrderHighLayout;

    @NonNull
    public final LinearLayout taskOrderVeryHighLayout;

    public TaskPrioritySelectActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        backLayout = root.findViewById(R.id.backLayout);
        deleteLayout = root.findViewById(R.id.deleteLayout);
        taskOrderLowLayout = root.findViewById(R.id.taskOrderLowLayout);
        taskOrderNormalLayout = root.findViewById(R.id.taskOrderNormalLayout);
        taskOrderHighLayout = root.findViewById(R.id.taskOrderHighLayout);
        taskOrderVeryHighLayout = root.findViewById(R.id.taskOrderVeryHighLayout);
    }
}

package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brilalin.bizplay.collabo.R;

/**
 * Binding of the task status picker (layout task_status_select_activity).
 */
public class TaskStatusSelectActivityBinding extends NoVariablesBinding {

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final LinearLayout statusRequestLayout;

    @NonNull
    public final LinearLayout statusProgressLayout;

    @NonNull
    public final LinearLayout statusFeedbackLayout;

    @NonNull
    public final LinearLayout statusCompleteLayout;

    @NonNull
    public final LinearLayout statusHoldLayout;

    public TaskStatusSelectActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        backLayout = root.findViewById(R.id.backLayout);
        statusRequestLayout = root.findViewById(R.id.statusRequestLayout);
        statusProgressLayout = root.findViewById(R.id.statusProgressLayout);
        statusFeedbackLayout = root.findViewById(R.id.statusFeedbackLayout);
        statusCompleteLayout = root.findViewById(R.id.statusCompleteLayout);
        statusHoldLayout = root.findViewById(R.id.statusHoldLayout);
    }
}

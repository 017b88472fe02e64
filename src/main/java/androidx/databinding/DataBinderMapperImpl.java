package androidx.databinding;

import android.view.View;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.databinding.ActivitySemoTalkLoginBindingImpl;
import com.brilalin.bizplay.collabo.databinding.EditPasswordSettingActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.TaskChargerFragmentBindingImpl;
import com.brilalin.bizplay.collabo.databinding.TaskChargerSelectItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.TaskPrioritySelectActivityBinding;
import com.brilalin.bizplay.collabo.databinding.TaskStatusSelectActivityBinding;
import com.brilalin.bizplay.collabo.databinding.WriteTaskActivityBinding;
import com.brilalin.bizplay.collabo.databinding.WriteTaskFragmentBindingImpl;

/**
 * The mapper DataBindingUtil loads by this name: from a data binding layout to its binding class.
 * What the data binding compiler would generate, kept to the app's data binding layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_semo_talk_login) {
            return new ActivitySemoTalkLoginBindingImpl(component, view);
        } else if (layoutId == R.layout.edit_password_setting_activity) {
            return new EditPasswordSettingActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.task_charger_fragment) {
            return new TaskChargerFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.task_charger_select_item) {
            return new TaskChargerSelectItemBindingImpl(component, view);
        } else if (layoutId == R.layout.write_task_fragment) {
            return new WriteTaskFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.write_task_activity) {
            return new WriteTaskActivityBinding(component, view);
        } else if (layoutId == R.layout.task_priority_select_activity) {
            return new TaskPrioritySelectActivityBinding(component, view);
        } else if (layoutId == R.layout.task_status_select_activity) {
            return new TaskStatusSelectActivityBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}

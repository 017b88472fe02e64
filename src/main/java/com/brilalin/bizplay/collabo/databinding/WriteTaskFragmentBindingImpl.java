/*
 * Binds a task-writing fragment layout to typed view references and holds no data variables. A
 * static table maps each view id to a slot index, and the constructor has the binding library fill
 * a 47-slot array from the view tree. It then hands each slot, cast to its widget type, to the
 * superclass. The only shared state is a dirty-flag word guarded by the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linkedin.android.spyglass.ui.wrappers.PostEditorView;
import com.brilalin.bizplay.collabo.R;

public class WriteTaskFragmentBindingImpl extends WriteTaskFragmentBinding {

    /**
     * Null because no included layouts are registered, so mapBindings has none to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the bindings array; slots run from 1 to 46, and
     * slot 0 gets no id entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_titleBar, 1);
        sViewsWithIds.put(R.id.rl_Back, 2);
        sViewsWithIds.put(R.id.rl_Save, 3);
        sViewsWithIds.put(R.id.tvSave, 4);
        sViewsWithIds.put(R.id.taskScrollView, 5);
        sViewsWithIds.put(R.id.et_TaskTitle, 6);
        sViewsWithIds.put(R.id.ll_TotalTaskItem, 7);
        sViewsWithIds.put(R.id.ll_SelectTaskStatusItem, 8);
        sViewsWithIds.put(R.id.iv_TaskStatus, 9);
        sViewsWithIds.put(R.id.tv_TaskStatus, 10);
        sViewsWithIds.put(R.id.ll_AddTaskChargerItem, 11);
        sViewsWithIds.put(R.id.iv_AddTaskCharger, 12);
        sViewsWithIds.put(R.id.tv_AddTaskChargerText, 13);
        sViewsWithIds.put(R.id.ll_AddTaskChargerLayout, 14);
        sViewsWithIds.put(R.id.ll_AddTaskChargerItemList, 15);
        sViewsWithIds.put(R.id.ll_AddItemList, 16);
        sViewsWithIds.put(R.id.ll_SelectStartDateItem, 17);
        sViewsWithIds.put(R.id.tv_SelectStartDate, 18);
        sViewsWithIds.put(R.id.ll_SelectedStartDate, 19);
        sViewsWithIds.put(R.id.tv_SelectedStartDate, 20);
        sViewsWithIds.put(R.id.iv_SelectStartDate, 21);
        sViewsWithIds.put(R.id.ll_SelectedStartDateClose, 22);
        sViewsWithIds.put(R.id.ll_SelectFinishDateItem, 23);
        sViewsWithIds.put(R.id.tv_SelectFinishDate, 24);
        sViewsWithIds.put(R.id.ll_SelectedFinishDate, 25);
        sViewsWithIds.put(R.id.tv_SelectedFinishDate, 26);
        sViewsWithIds.put(R.id.iv_SelectFinishDate, 27);
        sViewsWithIds.put(R.id.ll_SelectedFinishDateClose, 28);
        sViewsWithIds.put(R.id.ll_SelectTaskProgressStatusItem, 29);
        sViewsWithIds.put(R.id.tv_SelectTaskProgressStatus, 30);
        sViewsWithIds.put(R.id.ll_SelectTaskProgressStatus, 31);
        sViewsWithIds.put(R.id.taskProgressBar, 32);
        sViewsWithIds.put(R.id.taskProgressText, 33);
        sViewsWithIds.put(R.id.ll_SelectTaskPriorityItem, 34);
        sViewsWithIds.put(R.id.tv_SelectTaskPriority, 35);
        sViewsWithIds.put(R.id.ll_SelectedTaskPriority, 36);
        sViewsWithIds.put(R.id.iv_TaskPriority, 37);
        sViewsWithIds.put(R.id.tv_TaskPriority, 38);
        sViewsWithIds.put(R.id.ll_ShowAddItemList, 39);
        // customEditor takes slot 40, which the constructor casts to PostEditorView; renumbering a
        // slot here means renumbering the matching cast in the constructor too.
        sViewsWithIds.put(R.id.customEditor, 40);
        sViewsWithIds.put(R.id.ll_AttachFileImageItem, 41);
        sViewsWithIds.put(R.id.ll_AttachPhotoList, 42);
        sViewsWithIds.put(R.id.ll_AttachFileList, 43);
        sViewsWithIds.put(R.id.lv_FileList, 44);
        sViewsWithIds.put(R.id.ll_AttachFileImageButton, 45);
        sViewsWithIds.put(R.id.ll_AttachFileOrImage, 46);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public WriteTaskFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the array length, the highest slot index 46 plus one; a smaller count would make
        // the constructor's reads of the top slots throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    private WriteTaskFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor's parameter order exactly, and
        // each cast assumes the view at that id has that widget type; a type change in the layout
        // fails here with ClassCastException.
        super(bindingComponent, root, 0, (PostEditorView) bindings[40], (EditText) bindings[6],
                (ImageView) bindings[12], (ImageView) bindings[27], (ImageView) bindings[21], (ImageView) bindings[37], (ImageView) bindings[9],
                (LinearLayout) bindings[16], (LinearLayout) bindings[11], (LinearLayout) bindings[15], (LinearLayout) bindings[14], (LinearLayout) bindings[45],
                (LinearLayout) bindings[41], (LinearLayout) bindings[43],(LinearLayout) bindings[46], (LinearLayout) bindings[42], (LinearLayout) bindings[23], (LinearLayout) bindings[17],
                (LinearLayout) bindings[34], (LinearLayout) bindings[31], (LinearLayout) bindings[29], (LinearLayout) bindings[8],
                (LinearLayout) bindings[25], (LinearLayout) bindings[28], (LinearLayout) bindings[19], (LinearLayout) bindings[22],
                (LinearLayout) bindings[36], (LinearLayout) bindings[39], (LinearLayout) bindings[0], (LinearLayout) bindings[7],
                (ListView) bindings[44],(RelativeLayout) bindings[2], (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[1], (ProgressBar) bindings[32], (TextView) bindings[33],
                (ScrollView) bindings[5], (TextView) bindings[13], (TextView) bindings[4], (TextView) bindings[24],
                (TextView) bindings[18], (TextView) bindings[35], (TextView) bindings[30], (TextView) bindings[26],
                (TextView) bindings[20], (TextView) bindings[38], (TextView) bindings[10]);
        // Clears the tag that mapBindings read to place this view in its slot.
        this.llCreate.setTag(null);
        // Stores this binding on the root so it can be looked up from the view tree later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x1 is the only flag this class sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change ever marks this binding dirty or
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables there are no view properties to update; clearing under the lock makes
        // hasPendingBindings report false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

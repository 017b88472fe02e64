/*
 * Builds the concrete binding for the task charger layout. mapBindings walks the inflated root and
 * fills a 20-slot array, placing each view in the slot that sViewsWithIds gives its resource ID,
 * with slot 0 reserved for the root. The private constructor casts each slot to its view type and
 * hands them to the superclass in the order it expects. The mDirtyFlags field works as a
 * pending-rebind marker, guarded by synchronized(this): invalidateAll sets it to 1,
 * hasPendingBindings reports whether it is nonzero, and executeBindings clears it without writing
 * to any view.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;

public class TaskChargerFragmentBindingImpl extends TaskChargerFragmentBinding {

  /**
   * The value is null because this layout has no included sub-layouts for mapBindings to bind.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view resource ID to its slot in the array built by mapBindings. Slots 1 to 19 are
   * filled here, and slot 0 stays free for the root view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each slot number here must agree with the index that the private constructor casts. For
    // example, R.id.btn_AddTaskCharger is put at 19, and bindings[19] is passed as the Button
    // argument.
    sViewsWithIds.put(R.id.rl_titleBar, 1);
    sViewsWithIds.put(R.id.rl_Back, 2);
    sViewsWithIds.put(R.id.rl_Delete, 3);
    sViewsWithIds.put(R.id.tv_delete, 4);
    sViewsWithIds.put(R.id.ll_SearchLayout, 5);
    sViewsWithIds.put(R.id.imageView, 6);
    sViewsWithIds.put(R.id.et_SearchBar, 7);
    sViewsWithIds.put(R.id.ll_SearchClose, 8);
    sViewsWithIds.put(R.id.titlebar_shadow, 9);
    sViewsWithIds.put(R.id.rl_TaskChargerList, 10);
    sViewsWithIds.put(R.id.ll_EmptyView, 11);
    sViewsWithIds.put(R.id.tv_EmptyMessage, 12);
    sViewsWithIds.put(R.id.rv_TaskCharger, 13);
    sViewsWithIds.put(R.id.rl_TaskChargerSearchList, 14);
    sViewsWithIds.put(R.id.ll_SearchEmptyView, 15);
    sViewsWithIds.put(R.id.tv_SearchEmptyMessage, 16);
    sViewsWithIds.put(R.id.rv_TaskChargerSearch, 17);
    sViewsWithIds.put(R.id.searchProgressBar, 18);
    sViewsWithIds.put(R.id.btn_AddTaskCharger, 19);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The count 20 is the 19 mapped IDs plus the root in slot 0, and it sets the length of the
   * array. A view mapped to a slot number of 20 or more would not fit in the array.
   */
  public TaskChargerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  /**
   * Unpacks the array in the superclass's alphabetical parameter order, not in slot order. For
   * example, the second argument is bindings[7], the EditText for et_SearchBar.
   */
  private TaskChargerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[19]
        , (EditText) bindings[7]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[5]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[14]
        , (RelativeLayout) bindings[1]
        , (RecyclerView) bindings[13]
        , (RecyclerView) bindings[17]
        , (ProgressBar) bindings[18]
        , (View) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[12]
        , (TextView) bindings[16]
    );
    // The root has no field in the superclass, so it is kept here. Setting its tag to null clears
    // any tag from inflation before the binding sets its own tag on the root.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    // Tags the root view with this binding, so that the data binding library can later find the
    // binding from the view.
    setRootTag(root);
    // At this point mDirtyFlags holds all ones from its initializer, which runs after super()
    // returns. This call lowers it to 1 and schedules the first pass.
    invalidateAll();
  }

  /**
   * Marks the binding dirty under the same lock that executeBindings uses, then asks
   * ViewDataBinding to schedule a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Returns true while mDirtyFlags is nonzero, that is, after invalidateAll and until
   * executeBindings runs. The flag is read under the lock so that it matches what the other thread
   * last wrote.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The value passed in is never stored, and the method returns true for every variableId.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables in this layout.
    return true;
  }

  /**
   * There are no observed fields, so a field change never marks the binding dirty or starts a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the dirty flag under the lock. No view is updated, because the layout has no bound
   * expressions.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

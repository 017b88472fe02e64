/*
 * Builds the concrete binding for the selectable row layout. mapBindings fills a 6-slot array,
 * with the row's root in slot 0 and the five mapped IDs in slots 1 to 5. The private constructor
 * casts the slots and passes them to the superclass. Unlike the fragment binding, this class keeps
 * no separate root field, because slot 0 becomes llRoot itself. A single mDirtyFlags field,
 * guarded by synchronized(this), records a pending rebind: invalidateAll sets it to 1,
 * hasPendingBindings tests it, and executeBindings clears it without changing any view.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

public class TaskChargerSelectItemBindingImpl extends TaskChargerSelectItemBinding {

  /**
   * The value is null because the row layout includes no sub-layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot numbers must agree with the casts in the private constructor. For example, iv_Photo
    // is put at slot 1, and bindings[1] is passed as the ivPhoto argument.
    sViewsWithIds.put(R.id.iv_Photo, 1);
    sViewsWithIds.put(R.id.tv_Name, 2);
    sViewsWithIds.put(R.id.tv_SubDescription, 3);
    sViewsWithIds.put(R.id.cb_Select, 4);
    sViewsWithIds.put(R.id.iv_Line, 5);
  }

  public TaskChargerSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 is the five mapped IDs plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * The order follows the superclass parameters, not the slot numbers. llRoot takes bindings[0],
   * the root itself, and cbSelect takes bindings[4].
   */
  private TaskChargerSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (CheckBox) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
    );
    // Clears the root's tag before setRootTag stores this binding on it.
    this.llRoot.setTag(null);

    setRootTag(root);
    // This lowers the all-ones initial flag to 1 and schedules the first binding pass.
    invalidateAll();
  }

  /**
   * Sets the dirty flag under the lock, then asks ViewDataBinding to schedule a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Returns true from invalidateAll until executeBindings clears the flag.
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
   * The value is discarded, and the method returns true for every variableId.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables in this layout.
    return true;
  }

  /**
   * No field is observed, so no change ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the dirty flag under the lock. No view is written, because the layout binds no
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

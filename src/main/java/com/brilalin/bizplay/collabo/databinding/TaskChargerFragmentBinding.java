/*
 * Holds typed, final references to the nineteen views of a screen layout: a title bar with back
 * and delete controls, a search bar with a close control, two RecyclerViews, each with its own
 * empty-message pane, a progress bar and an add button. The class is abstract and extends
 * ViewDataBinding, and a subclass fills every field once through the protected constructor.
 * Because the fields are public and final, screen code reads the views straight from the binding
 * instead of looking them up by ID, and they never change after construction.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TaskChargerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddTaskCharger;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llSearchClose;

  @NonNull
  public final LinearLayout llSearchEmptyView;

  @NonNull
  public final LinearLayout llSearchLayout;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlTaskChargerList;

  @NonNull
  public final RelativeLayout rlTaskChargerSearchList;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvTaskCharger;

  @NonNull
  public final RecyclerView rvTaskChargerSearch;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final View titlebarShadow;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvSearchEmptyMessage;

  /**
   * Copies each argument into the field of the same name without checking it. The view parameters
   * follow the alphabetical order of the field names, and they are matched by position. A caller
   * that swaps two arguments of the same type, such as rvTaskCharger and rvTaskChargerSearch,
   * still compiles but binds the wrong view to each field.
   */
  protected TaskChargerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddTaskCharger, EditText etSearchBar, ImageView imageView, LinearLayout llEmptyView,
      LinearLayout llSearchClose, LinearLayout llSearchEmptyView, LinearLayout llSearchLayout,
      RelativeLayout rlBack, RelativeLayout rlDelete, RelativeLayout rlTaskChargerList,
      RelativeLayout rlTaskChargerSearchList, RelativeLayout rlTitleBar,
      RecyclerView rvTaskCharger, RecyclerView rvTaskChargerSearch, ProgressBar searchProgressBar,
      View titlebarShadow, TextView tvDelete, TextView tvEmptyMessage,
      TextView tvSearchEmptyMessage) {
    // The third argument tells ViewDataBinding how many observable fields it must track.
    // TaskChargerFragmentBindingImpl passes 0, because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddTaskCharger = btnAddTaskCharger;
    this.etSearchBar = etSearchBar;
    this.imageView = imageView;
    this.llEmptyView = llEmptyView;
    this.llSearchClose = llSearchClose;
    this.llSearchEmptyView = llSearchEmptyView;
    this.llSearchLayout = llSearchLayout;
    this.rlBack = rlBack;
    this.rlDelete = rlDelete;
    this.rlTaskChargerList = rlTaskChargerList;
    this.rlTaskChargerSearchList = rlTaskChargerSearchList;
    this.rlTitleBar = rlTitleBar;
    this.rvTaskCharger = rvTaskCharger;
    this.rvTaskChargerSearch = rvTaskChargerSearch;
    this.searchProgressBar = searchProgressBar;
    this.titlebarShadow = titlebarShadow;
    this.tvDelete = tvDelete;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvSearchEmptyMessage = tvSearchEmptyMessage;
  }
}

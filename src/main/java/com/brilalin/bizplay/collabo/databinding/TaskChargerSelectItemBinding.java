/*
 * Holds final references to the views of one selectable list row: the root LinearLayout, a photo,
 * a name, a sub-description, a checkbox and a line image. A subclass supplies all six through the
 * protected constructor, and screen code then reads them through the public fields.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TaskChargerSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubDescription;

  /**
   * The parameter ll is stored as llRoot. The arguments are matched by position, so a subclass
   * that swaps ivLine and ivPhoto, which share a type, would bind them the wrong way round.
   */
  protected TaskChargerSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, CheckBox cbSelect, ImageView ivLine, ImageView ivPhoto, TextView tvName,
      TextView tvSubDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = ll;
    this.cbSelect = cbSelect;
    this.ivLine = ivLine;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.tvSubDescription = tvSubDescription;
  }
}

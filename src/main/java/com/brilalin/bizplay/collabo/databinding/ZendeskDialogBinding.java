/*
 * Exposes a single RelativeLayout field as this ViewBinding's root view.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ZendeskDialogBinding implements ViewBinding {

  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

}

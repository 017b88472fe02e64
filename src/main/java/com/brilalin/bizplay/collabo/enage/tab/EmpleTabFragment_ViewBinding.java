/*
 * Binds the fragment's six annotated view fields by looking up each ID in the given root view, and
 * clears those fields again on unbind.
 */
package com.brilalin.bizplay.collabo.enage.tab;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class EmpleTabFragment_ViewBinding implements Unbinder
{
  private EmpleTabFragment target;

  @UiThread
  public EmpleTabFragment_ViewBinding(EmpleTabFragment target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing from the layout or the view has a
    // different type, so a layout change fails here at once.
    target.et_SearchText = Utils.findRequiredViewAsType(source, R.id.et_SearchText, "field 'et_SearchText'", EditText.class);
    target.ll_SearchClose = Utils.findRequiredViewAsType(source, R.id.ll_SearchClose, "field 'll_SearchClose'", LinearLayout.class);
    target.rv_List = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rv_List'", RecyclerView.class);
    target.rv_SearchList = Utils.findRequiredViewAsType(source, R.id.rv_SearchList, "field 'rv_SearchList'", RecyclerView.class);
    target.ll_EmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
    target.btn_AddGroupMember = Utils.findRequiredViewAsType(source, R.id.btn_AddGroupMember, "field 'btn_AddGroupMember'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    EmpleTabFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no references to the old views.
    target.et_SearchText = null;
    target.ll_SearchClose = null;
    target.rv_List = null;
    target.rv_SearchList = null;
    target.ll_EmptyView = null;
    target.btn_AddGroupMember = null;
  }
}

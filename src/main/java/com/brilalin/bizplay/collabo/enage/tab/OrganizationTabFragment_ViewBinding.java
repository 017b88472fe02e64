/*
 * Binds the fragment's views and listeners, as ButterKnife does. The constructor looks up each
 * view in source by id and assigns it to the fragment's fields. It forwards text changes in the
 * search bar to changedSearchText and clicks on the close area and the invite button to
 * onViewClick. unbind clears the fields and detaches those listeners, and it may be called only
 * once.
 */
package com.brilalin.bizplay.collabo.enage.tab;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class OrganizationTabFragment_ViewBinding implements Unbinder {
  private OrganizationTabFragment target;

  /**
   * Views that get listeners are kept, so unbind can detach the listeners after the fragment's
   * fields are nulled.
   */
  private View etSearchBarView;
  private TextWatcher etSearchBarTextWatcher;
  private View llSearchCloseView;
  private View btnInviteDvsnView;

  @UiThread
  public OrganizationTabFragment_ViewBinding(final OrganizationTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_SearchBar, "field 'etSearchBar' and method 'changedSearchText'");
    target.etSearchBar = Utils.castView(view, R.id.et_SearchBar, "field 'etSearchBar'", EditText.class);
    etSearchBarView = view;
    // Only onTextChanged is forwarded; castParam casts the CharSequence to the Editable that
    // changedSearchText expects.
    etSearchBarTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changedSearchText(Utils.castParam(p0, "onTextChanged", 0, "changedSearchText", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchBarTextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_SearchClose, "field 'llSearchClose' and method 'onViewClick'");
    target.llSearchClose = Utils.castView(view, R.id.ll_SearchClose, "field 'llSearchClose'", LinearLayout.class);
    llSearchCloseView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views have no listeners, so only the fragment fields are set and no extra references
    // are kept.
    target.rlDvsnList = Utils.findRequiredViewAsType(source, R.id.rl_DvsnList, "field 'rlDvsnList'", RelativeLayout.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'llEmptyView'", LinearLayout.class);
    target.lvDvsnListView = Utils.findRequiredViewAsType(source, R.id.lv_DvsnListView, "field 'lvDvsnListView'", ListView.class);
    target.rlDvsnSearchList = Utils.findRequiredViewAsType(source, R.id.rl_DvsnSearchList, "field 'rlDvsnSearchList'", RelativeLayout.class);
    target.llSearchEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_SearchEmptyView, "field 'llSearchEmptyView'", LinearLayout.class);
    target.tvSearchEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_SearchEmptyMessage, "field 'tvSearchEmptyMessage'", TextView.class);
    target.lvDvsnSearchListView = Utils.findRequiredViewAsType(source, R.id.lv_DvsnSearchListView, "field 'lvDvsnSearchListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_InviteDvsn, "field 'btnInviteDvsn' and method 'onViewClick'");
    target.btnInviteDvsn = Utils.castView(view, R.id.btn_InviteDvsn, "field 'btnInviteDvsn'", Button.class);
    btnInviteDvsnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationTabFragment target = this.target;
    // target is cleared before the views, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchBar = null;
    target.llSearchClose = null;
    target.rlDvsnList = null;
    target.llEmptyView = null;
    target.lvDvsnListView = null;
    target.rlDvsnSearchList = null;
    target.llSearchEmptyView = null;
    target.tvSearchEmptyMessage = null;
    target.lvDvsnSearchListView = null;
    target.btnInviteDvsn = null;

    ((TextView) etSearchBarView).removeTextChangedListener(etSearchBarTextWatcher);
    etSearchBarTextWatcher = null;
    etSearchBarView = null;
    llSearchCloseView.setOnClickListener(null);
    llSearchCloseView = null;
    btnInviteDvsnView.setOnClickListener(null);
    btnInviteDvsnView = null;
  }
}

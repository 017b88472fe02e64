/*
 * Connects DvsnListFragment's annotated fields and handlers to the inflated layout and later
 * disconnects them. The constructor looks up each required view by id and assigns it to the
 * fragment field with a type check. It forwards every text change of the search bar to
 * changedSearchText, and clicks on the close area and the invite button to onViewClick. unbind
 * clears the fragment's view fields, removes the watcher and click listeners, and may run only
 * once.
 */
package com.brilalin.bizplay.collabo.participant;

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

public class DvsnListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private DvsnListFragment target;

  /**
   * Views kept so unbind can detach the listeners attached to them.
   */
  private View etSearchBarView;
  private TextWatcher etSearchBarViewTextWatcher;
  private View llSearchCloseView;
  private View btnInviteDvsnView;

  @UiThread
  public DvsnListFragment_ViewBinding(final DvsnListFragment target, View source) {
    this.target = target;

    View view;
    etSearchBarView = Utils.findRequiredView(source, R.id.et_SearchBar, "field 'etSearchBar' and method 'changedSearchText'");
    target.etSearchBar = Utils.castView(etSearchBarView, R.id.et_SearchBar, "field 'etSearchBar'", EditText.class);
    etSearchBarViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The CharSequence passed to onTextChanged is cast to Editable to match
        // changedSearchText's parameter; the other two watcher callbacks do nothing.
        target.changedSearchText(Utils.castParam(p0, "onTextChanged", 0, "changedSearchText", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) etSearchBarView).addTextChangedListener(etSearchBarViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_SearchClose, "field 'llSearchClose' and method 'onViewClick'");
    target.llSearchClose = Utils.castView(view, R.id.ll_SearchClose, "field 'llSearchClose'", LinearLayout.class);
    llSearchCloseView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    DvsnListFragment target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of this layout.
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

    ((TextView) etSearchBarView).removeTextChangedListener(etSearchBarViewTextWatcher);
    etSearchBarViewTextWatcher = null;
    etSearchBarView = null;
    llSearchCloseView.setOnClickListener(null);
    llSearchCloseView = null;
    btnInviteDvsnView.setOnClickListener(null);
    btnInviteDvsnView = null;
  }
}

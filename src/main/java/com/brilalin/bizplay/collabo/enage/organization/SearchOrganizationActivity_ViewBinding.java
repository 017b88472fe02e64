/*
 * Connects SearchOrganizationActivity's views to its fields and routes their clicks, editor
 * actions and text changes to its handler methods; unbind undoes all of it. The constructor looks
 * up each view by id in source and casts it to the field's type. It also keeps the clicked and
 * watched views so that unbind can detach their listeners later.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SearchOrganizationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind call finds it null and throws.
   */
  private SearchOrganizationActivity target;

  private View backView;

  private View searchTextView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher searchTextWatcher;

  private View closeView;

  private View topSearchView;

  @UiThread
  public SearchOrganizationActivity_ViewBinding(final SearchOrganizationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // view shows up at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.fl_Back, "field 'fl_Back' and method 'onViewClick'");
    target.fl_Back = Utils.castView(view, R.id.fl_Back, "field 'fl_Back'", FrameLayout.class);
    backView = view;
    // The debouncing listener forwards a click to onViewClick but ignores a second click that
    // follows too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_SearchText, "field 'et_SearchText', method 'onEditorAction', and method 'onAfterSearchTextChange'");
    target.et_SearchText = Utils.castView(view, R.id.et_SearchText, "field 'et_SearchText'", EditText.class);
    searchTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The view arrives as a TextView and is cast to EditText to match the handler; the
        // handler's boolean becomes the listener's return value.
        return target.onEditorAction(Utils.castParam(textView, "onEditorAction", 0, "onEditorAction", 0, EditText.class), actionId, event
        );
      }
    });
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
    // handler.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterSearchTextChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.fl_Close, "field 'fl_Close' and method 'onViewClick'");
    target.fl_Close = Utils.castView(view, R.id.fl_Close, "field 'fl_Close'", FrameLayout.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_TopSearch, "field 'fl_TopSearch' and method 'onViewClick'");
    target.fl_TopSearch = Utils.castView(view, R.id.fl_TopSearch, "field 'fl_TopSearch'", FrameLayout.class);
    topSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // These two views have no listeners, so no view reference is kept for them.
    target.rv_SearchList = Utils.findRequiredViewAsType(source, R.id.rv_SearchList, "field 'rv_SearchList'", RecyclerView.class);
    target.ll_EmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrganizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call hits the check above.
    this.target = null;

    target.fl_Back = null;
    target.et_SearchText = null;
    target.fl_Close = null;
    target.fl_TopSearch = null;
    target.rv_SearchList = null;
    target.ll_EmptyView = null;

    // The listeners capture target, so detaching them stops the views from holding on to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    ((TextView) searchTextView).setOnEditorActionListener(null);
    ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchTextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    topSearchView.setOnClickListener(null);
    topSearchView = null;
  }
}

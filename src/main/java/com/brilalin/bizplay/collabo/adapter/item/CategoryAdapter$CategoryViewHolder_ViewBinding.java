/*
 * Connects a CategoryAdapter row holder to its layout. The constructor looks up six required views
 * by id and stores them in the holder's fields. It also attaches a debounced click listener and a
 * long-click listener to the rl_category container, which call the holder's onClick and
 * onLongClick. unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CategoryViewHolder target;

  private View rlCategoryView;

  @UiThread
  public CategoryAdapter$CategoryViewHolder_ViewBinding(final CategoryAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Assigning inside the call keeps the untyped view, so its listeners can be attached here and
    // removed in unbind; a missing id fails with the quoted field description.
    target.rlCategory = Utils.castView(view =
        Utils.findRequiredView(source, R.id.rl_category, "field 'rlCategory', method 'onClick', and method 'onLongClick'"), R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    rlCategoryView = view;
    // The debouncing listener keeps rapid repeat taps from running onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {

      @Override
      public boolean onLongClick(View v) {
        // The holder's return value decides whether the long press is consumed.
        return target.onLongClick();
      }
    });
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category_icon, "field 'ivCategory'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvCategoryCount = Utils.findRequiredViewAsType(source, R.id.tv_not_category_count, "field 'tvCategoryCount'", TextView.class);
    target.rlTopLine = Utils.findRequiredViewAsType(source, R.id.rl_category_topline, "field 'rlTopLine'", RelativeLayout.class);
    target.rlBottomLine = Utils.findRequiredViewAsType(source, R.id.rl_category_bottomline, "field 'rlBottomLine'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    target.rlCategory = null;
    target.ivCategory = null;
    target.tvCategory = null;
    target.tvCategoryCount = null;
    target.rlTopLine = null;
    target.rlBottomLine = null;

    // Drops both listeners so the container no longer calls back into the holder.
    rlCategoryView.setOnClickListener(null);
    rlCategoryView.setOnLongClickListener(null);
    rlCategoryView = null;
  }
}

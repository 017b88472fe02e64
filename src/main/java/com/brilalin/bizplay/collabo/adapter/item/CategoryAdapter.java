/*
 * Shows category rows in a RecyclerView and routes taps back to the hosting
 * MaterialSlideMenuActivity. onBindViewHolder fills each row's icon, name, badge count and
 * optional top and bottom separator lines from the CategoryItem at that position. A tap on type
 * "5" selects the category with no extra. A tap on any other type selects it with an Extra_Collabo
 * carrying the category number, kind and name. A long press on type "3" opens an edit/delete menu
 * that leads to ModifyCategoryDialog or a delete confirmation, both ending in calls on the
 * activity.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.category.ModifyCategoryDialog;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Collabo;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cast to MaterialSlideMenuActivity on every tap, so the adapter works only when given that
     * activity.
     */
    private Activity activity;
    /**
     * Held by reference, not copied. It must be non-null, since getItemCount calls size() on it.
     */
    private ArrayList<CategoryItem> categoryItems;

    public CategoryAdapter(Activity activity,
                           ArrayList<CategoryItem> categoryItems) {
        this.activity = activity;
        this.categoryItems = categoryItems;
    }

    /**
     * Swaps the list and redraws every row; the click handlers read whichever list is current at
     * tap time.
     */
    public void setCategoryItems(ArrayList<CategoryItem> categoryItems) {
        this.categoryItems = categoryItems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // There is a single view type, so every holder is a CategoryViewHolder and the cast in
        // onBindViewHolder holds.
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_menu_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryAdapter.CategoryViewHolder categoryViewHolder = (CategoryAdapter.CategoryViewHolder) holder;
        UIUtils.setCategoryIcon(activity, categoryViewHolder.ivCategory, categoryItems.get(position));
        categoryViewHolder.tvCategory.setText(categoryItems.get(position).getCategoryName());
        // The badge count comes from getIconUrl, which in items built by
        // CategoryItem.parseCategories holds the unconfirmed count.
        UIUtils.setBadgeCount(categoryViewHolder.tvCategoryCount, categoryItems.get(position).getIconUrl());
        ((CategoryViewHolder) holder).rlTopLine.setVisibility(categoryItems.get(position).isShowTopLine() ? View.VISIBLE : View.GONE);
        ((CategoryViewHolder) holder).rlBottomLine.setVisibility(categoryItems.get(position).isShowBottomLine() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return categoryItems.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_category)
        RelativeLayout rlCategory;

        @BindView(R.id.iv_category_icon)
        ImageView ivCategory;

        @BindView(R.id.tv_category)
        TextView tvCategory;

        @BindView(R.id.tv_not_category_count)
        TextView tvCategoryCount;

        @BindView(R.id.rl_category_topline)
        RelativeLayout rlTopLine;

        @BindView(R.id.rl_category_bottomline)
        RelativeLayout rlBottomLine;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick()
        public void onClick() {
            // A negative getAdapterPosition() returns before any list lookup, so get() never sees a
            // negative index.
            if (getAdapterPosition() < 0) {
                return;
            }
            // getType must be non-null here. Type "5" passes null instead of an Extra_Collabo, so
            // the activity gets no category parameters for it.
            if (categoryItems.get(getAdapterPosition()).getType().equals("5")) {
                ((MaterialSlideMenuActivity) activity).onCategorySelected(null, categoryItems.get(getAdapterPosition()).getType(), getAdapterPosition());
            } else {
                // Built from the activity and its current intent. The refresh flag and the chosen
                // category's number, kind and name are then set on its param.
                Extra_Collabo extra = new Extra_Collabo(activity, activity.getIntent());
                extra.param.setRefreshYn("Y");

                extra.param.setSelectedCategoryNo(categoryItems.get(getAdapterPosition()).getCategoryId());
                extra.param.setSelectedCategoryKind(categoryItems.get(getAdapterPosition()).getType());
                extra.param.setSelectedCategoryNm(categoryItems.get(getAdapterPosition()).getCategoryName());
                ((MaterialSlideMenuActivity) activity).onCategorySelected(extra, categoryItems.get(getAdapterPosition()).getType(), getAdapterPosition());
            }
        }

        @OnLongClick()
        public boolean onLongClick() {
            // As in onClick, a row no longer in the adapter ends here, and returning false leaves
            // the long press unconsumed.
            if (getAdapterPosition() < 0) {
                return false;
            }
            // Only type "3" categories get the edit/delete menu; returning true afterwards
            // consumes the long press.
            if (categoryItems.get(getAdapterPosition()).getType().equals("3")) {
                ArrayList<String> buff = new ArrayList<>();
                buff.add(activity.getString(R.string.text_category_edit));
                buff.add(activity.getString(R.string.text_category_delete));
                final CharSequence[] items = buff.toArray(new CharSequence[buff.size()]);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Adding and subtracting items.length leaves which unchanged, so
                        // items[which] is the tapped entry.
                        which = (items.length + which) - items.length;
                        // The choice is found by comparing the tapped label with the resource
                        // strings, so it does not depend on the order of buff.
                        if (activity.getString(R.string.text_category_edit).equals(items[which])) {
                            ModifyCategoryDialog modifyDialog = new ModifyCategoryDialog(activity);
                            // The dialog reports back a value and a position, and both are
                            // forwarded unchanged to the activity's modifyCategory.
                            modifyDialog.setOnTrRecvListener(new ModifyCategoryDialog.OnTrRecvListener() {

                                @Override
                                public void onTrReceived(String trcode, Object resultObj, String value, int position) {
                                    ((MaterialSlideMenuActivity) activity).modifyCategory(value, position);
                                }
                            });
                            // getAdapterPosition() is read again when the option is chosen, not captured
                            // when the menu opened.
                            modifyDialog.showModifyDialog(categoryItems.get(getAdapterPosition()), getAdapterPosition());
                        } else if (activity.getString(R.string.text_category_delete).equals(items[which])) {
                            // Asks for confirmation first. Only the positive button deletes,
                            // passing the adapter position read at that moment; the negative
                            // button has no callback.
                            new MaterialDialog.Builder(activity)
                                    .title(R.string.tran_error_title)
                                    .content(R.string.text_category_delete_msg)
                                    .positiveText(R.string.text_category_ok)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            ((MaterialSlideMenuActivity) activity).deleteCategory(getAdapterPosition());
                                        }
                                    })
                                    .negativeText(R.string.text_category_cancel)
                                    .show();
                        }

                    }
                });
                Dialog dialog = builder.create();

                // A tap outside the menu dismisses it without running either option.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                return true;
            }
            return false;
        }
    }

}

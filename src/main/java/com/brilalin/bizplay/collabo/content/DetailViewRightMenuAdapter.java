/*
 * Renders a participant list with two row kinds. Type 0 rows show a round profile image and a
 * name, and open a name card popup on tap; type 1 rows show only a label. getItemViewType returns
 * each item's own type, and getView uses it to choose the layout and holder. Holders are stored as
 * view tags so recycled rows skip the view lookups.
 */
package com.brilalin.bizplay.collabo.content;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

import java.util.List;

@Deprecated
public class DetailViewRightMenuAdapter extends BaseAdapter {

    private Activity activity;
    private List<ParticipantListItem> items;

    public DetailViewRightMenuAdapter(Activity activity, List<ParticipantListItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // ListView recycles views by type index, so every item's getType must be 0 or 1 to fall
        // inside this count.
        return 2;
    }

    private class ViewHolder {
        public View itemView;
        public ImageView profileImage;
        public TextView nameText;
    }

    private class TextViewHolder {
        public TextView nameText;
    }

    /**
     * Shared scratch fields, reassigned on each getView call; they hold only the holder of the row
     * being bound at that moment.
     */
    private ViewHolder viewHolder = null;
    private TextViewHolder textViewHolder = null;

    private LayoutInflater inflater = null;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // A new row inflates the layout for its type and tags it with the matching holder. A
            // recycled row comes from the same type's pool, so the tag cast matches the type.
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    viewHolder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.content_detail_view_rightmenu_item, null);
                    viewHolder.profileImage = convertView.findViewById(R.id.cdvri_prfl_img);
                    viewHolder.nameText = convertView.findViewById(R.id.cdvri_flnm);
                    viewHolder.itemView = convertView;
                    convertView.setTag(viewHolder);
                } else {
                    textViewHolder = new TextViewHolder();
                    convertView = inflater.inflate(R.layout.content_detail_view_rightmenu_item2, null);
                    textViewHolder.nameText = convertView.findViewById(R.id.cdvri_flnm);
                    convertView.setTag(textViewHolder);
                }
            } else {
                if (getItemViewType(position) == 0) {
                    viewHolder = (ViewHolder) convertView.getTag();
                } else {
                    textViewHolder = (TextViewHolder) convertView.getTag();
                }
            }
            if (getItemViewType(position) == 0) {

                // The image source is the item's getEmail value. Glide caches it fully on disk,
                // crops it round and shows the person icon while loading or on failure.
                Glide.with(activity)
                        .load(items.get(position).getEmail())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(activity))
                        .placeholder(R.drawable.person_icon_circle)
                        .error(R.drawable.person_icon_circle)
                        .into(viewHolder.profileImage);

                viewHolder.nameText.setText(items.get(position).getUserName());
                // The listener is set on each bind, so a recycled row opens the card for the
                // position it now shows.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The popup defaults take the phone from the item's memo and the email
                        // from its photo value.
                        NameCardDefaultValue defaultValue = new NameCardDefaultValue();
                        defaultValue.name = items.get(position).getUserName();
                        defaultValue.phone = items.get(position).getMemo();
                        defaultValue.email = items.get(position).getPhoto();


                        ParticipantNameCardPopup popupWindow = new ParticipantNameCardPopup(activity, items.get(position));
                        popupWindow.setDefaultValue(defaultValue);
                        popupWindow.show(v);


                    }
                });
            } else {
                textViewHolder.nameText.setText(items.get(position).getUserName());
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        } finally {
            // Returning from finally hands back convertView even after an error, and it also
            // discards any exception thrown while the error dialog is shown.
            return convertView;
        }
    }

}

/*
 * Binds each ContentReadListItem to a list row that shows a name, a second line, a formatted read
 * time and a circular profile photo. getView builds a row's child views once, keeps them in a
 * ViewHolder stored as the row's tag, and fills them again on every call. The row reads items at
 * the given position, so the list passed to the constructor is shared with the caller, and changes
 * to it appear after notifyDataSetChanged.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ContentReadListItem;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * 읽은사람 어댑터
 */
public class ContentReadListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty default list is replaced in the constructor by the caller's list itself, not by a
     * copy.
     */
    private ArrayList<ContentReadListItem> items= new ArrayList<>();

    private class ViewHolder {
        private ImageView photo;
        private TextView userName;
        private TextView companyName;
        private TextView date;
    }

    public ContentReadListAdapter(Context context,ArrayList<ContentReadListItem> items) {
        this.context = context;
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;

        // Views are inflated and looked up only when ListView has no recycled row to offer; a
        // recycled row returns its holder from the tag instead.
        if(convertView == null){
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.content_read_item, null, false);

            holder = new ViewHolder();
            holder.userName = view.findViewById(R.id.tv_UserNames);
            holder.companyName = view.findViewById(R.id.tv_UserCompanys);
            holder.date = view.findViewById(R.id.dates);
            holder.photo = view.findViewById(R.id.iv_UserPhotos);

            view.setTag(holder);
        }
        else{
            holder = (ViewHolder) view.getTag();
        }

        holder.userName.setText(items.get(position).getName());
        // The company line is filled from the item's getThumbnail value.
        holder.companyName.setText(items.get(position).getThumbnail());

        PrintLog.printSingleLog("sds","mCurrentTime >> "+items.get(position).getName()+" >> "+items.get(position).getMemo());

        // A memo of 12 or more characters is cut at fixed offsets (0-4, 4-6, 6-8, 8-10, 10-12), so
        // "123456789012" shows as "1234.56.78 90:12" after the read label. A shorter or empty memo
        // clears the text so a recycled row keeps no stale value.
        if(!TextUtils.isEmpty(items.get(position).getMemo()) && items.get(position).getMemo().length()>=12){
            String dateString = items.get(position).getMemo();
            holder.date.setText(context.getString(R.string.text_contact_read)+" / "+dateString.substring(0,4) + "." + dateString.substring(4,6) + "." + dateString.substring(6,8) + " " + dateString.substring(8,10) + ":" + dateString.substring(10,12));
        }
        else{
            holder.date.setText("");
        }

        if(!TextUtils.isEmpty(items.get(position).getUrl())){
            Glide.with(context).load(items.get(position).getUrl()).transform(new CircleTransform(context)).placeholder(R.drawable.person_icon_circle).error(R.drawable.person_icon_circle).into(holder.photo);
        }
        else{
            // Clearing the pending Glide request stops an earlier load for this recycled ImageView
            // from replacing the placeholder afterwards.
            Glide.with(context).clear(holder.photo);
            holder.photo.setImageResource(R.drawable.person_icon_circle);
        }

        return view;
    }

}

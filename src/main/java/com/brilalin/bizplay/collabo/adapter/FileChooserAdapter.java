/*
 * Lists FileChooserItems as folder or file rows for a file picker. The context must be the
 * FileChooser activity, because both binding and clicks cast it. Tapping a folder asks FileChooser
 * to move into it. Tapping a file toggles its selection in the item and in FileChooser's selected
 * list, but refuses a new pick that would push the combined size of the selected files above 20
 * MiB. Each bind also marks an item selected when its file is already in
 * FileChooser.selectedFiles.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.FileChooser;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.FileChooserItem;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;

import java.io.File;
import java.util.ArrayList;

public class FileChooserAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FileChooserItem> items = new ArrayList<>();

    public FileChooserAdapter(Context context, ArrayList<FileChooserItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // A folder gives type 0 (folder row, opens the folder) and a file gives type 1 (file row
        // with size and check).
        if(!items.get(position).isDirectory()){
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final int viewType = getItemViewType(i);

        final View v;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(viewType == 0){
                v = inflater.inflate(R.layout.file_chooser_item_folder, null);
            }
            else{
                v = inflater.inflate(R.layout.file_chooser_item_file, null);
            }
        }else{
            // Reusing a recycled view as it is works because the two view types have separate
            // recycle pools, so a folder layout is never handed to a file row.
            v = view;
        }

        ((TextView) v.findViewById(R.id.tvFileName)).setText(items.get(i).getFile().getName());

        // Only file rows show the size text and the check icon.
        if (viewType == 1){
            TextView fileSizeView = v.findViewById(R.id.tvFileSize);
            fileSizeView.setVisibility(View.VISIBLE);
            fileSizeView.setText(FormatUtil.formatFileSize(items.get(i).getFile().length()));

            ImageView checkIcon = v.findViewById(R.id.imgFileCheck);
            checkIcon.setVisibility(View.VISIBLE);

            // The loop can only set the flag to true. Clearing a selection happens only through
            // the click toggle below.
            for(File selectedFile : ((FileChooser) context).selectedFiles){
                if(selectedFile.equals(items.get(i).getFile())){
                    items.get(i).setSelected(true);
                }
            }

            checkIcon.setImageResource(items.get(i).isSelected() ? R.drawable.check_file_icon : R.drawable.uncheck_file_icon);
        }

        RelativeLayout layoutFileItem = v.findViewById(R.id.layoutFileItem);
        // A new listener is attached on every bind and captures this row's position and view type.
        layoutFileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(viewType == 0){
                    ((FileChooser) context).moveToDirectory(items.get(i).getFile());
                }
                else{
                    // The limit is checked only when a file is being added; removing a file is
                    // never blocked. The limit is 1024*1024*20 = 20,971,520 bytes. For example,
                    // with 15 MiB already selected, a 6 MiB file makes 21 MiB, so the dialog shows
                    // and nothing changes.
                    if(!items.get(i).isSelected() && (calculateTotalSize() + items.get(i).getFile().length()) > (1024*1024*20)){
                        new MaterialDialog.Builder(context)
                                .title(R.string.menu_notification)
                                .content(R.string.attach_file_size_over_free)
                                .positiveText(R.string.text_confirm)
                                .show();
                        return;
                    }

                    ((FileChooser) context).updateSelectedFile(items.get(i).getFile(),items.get(i).isSelected());
                    items.get(i).setSelected(!items.get(i).isSelected());
                    notifyDataSetChanged();
                }
            }
        });

        return v;
    }

    /**
     * Adds up File.length() over FileChooser's selected files; a file that no longer exists counts
     * as 0 bytes.
     */
    private long calculateTotalSize(){
        long totalSize = 0;
        for(int i=0; i<((FileChooser)context).getSelectedFiles().size(); i++) {
            totalSize += ((FileChooser) context).getSelectedFiles().get(i).length();
        }

        return totalSize;
    }
}

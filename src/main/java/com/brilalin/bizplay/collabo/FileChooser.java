package com.brilalin.bizplay.collabo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.adapter.FileChooserAdapter;
import com.brilalin.bizplay.collabo.adapter.item.FileChooserItem;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Browses the device's folders (FileChooserAdapter) and returns the checked files' paths in the
 * result extra SELECTED_FILES. Back goes up one folder until the starting one.
 */
public class FileChooser extends BaseActivity implements View.OnClickListener {

    public ArrayList<File> selectedFiles = new ArrayList<>();

    private final ArrayList<FileChooserItem> items = new ArrayList<>();
    private FileChooserAdapter adapter;
    private File rootDirectory;
    private File currentDirectory;
    private TextView pathText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_chooser);

        pathText = findViewById(R.id.tv_path);
        adapter = new FileChooserAdapter(this, items);
        ((ListView) findViewById(R.id.lv_files)).setAdapter(adapter);
        findViewById(R.id.rl_Back).setOnClickListener(this);
        findViewById(R.id.rl_Save).setOnClickListener(this);

        rootDirectory = Environment.getExternalStorageDirectory();
        moveToDirectory(rootDirectory);
    }

    public ArrayList<File> getSelectedFiles() {
        return selectedFiles;
    }

    /** Lists the folder: its folders first, then its files, each by name. */
    public void moveToDirectory(File directory) {
        currentDirectory = directory;
        pathText.setText(directory.getAbsolutePath());
        items.clear();
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isDirectory() && !f.isHidden()) items.add(new FileChooserItem(f, true));
            }
            for (File f : files) {
                if (f.isFile() && !f.isHidden()) items.add(new FileChooserItem(f, false));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Called with the file's state before the tap: a selected file is dropped, another added. */
    public void updateSelectedFile(File file, boolean wasSelected) {
        if (wasSelected) {
            selectedFiles.remove(file);
        } else if (!selectedFiles.contains(file)) {
            selectedFiles.add(file);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_Save) {
            ArrayList<String> paths = new ArrayList<>();
            for (File f : selectedFiles) paths.add(f.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_FILES", paths));
            finish();
        } else if (v.getId() == R.id.rl_Back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (currentDirectory != null && !currentDirectory.equals(rootDirectory) && currentDirectory.getParentFile() != null) {
            moveToDirectory(currentDirectory.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}

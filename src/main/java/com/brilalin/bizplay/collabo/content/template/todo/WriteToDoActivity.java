package com.brilalin.bizplay.collabo.content.template.todo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

public class WriteToDoActivity extends BaseActivity {

    /**
     * Assumes the data provider fragment's add transaction has already run; commit is
     * asynchronous, so the lookup returns null before that.
     */
    public ToDoDataProvider getDataProvider(){
        ToDoDataProviderFragment dataProviderFragment = (ToDoDataProviderFragment)getSupportFragmentManager().findFragmentByTag("data provider");
        return dataProviderFragment.getDataProvider();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // After recreation the fragment manager restores both fragments itself, so adding them
        // again would create duplicates.
        if(savedInstanceState == null){
            getSupportFragmentManager().beginTransaction().add(new ToDoDataProviderFragment(), "data provider").commit();

            Fragment toDoListFragment = new WriteToDoFragment();
            toDoListFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, toDoListFragment, "list view").commit();
        }

        GAUtils.logUnusedEvent(this, GAEventsConstants.TODO_WRITE.screenName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK)
            return;

        // result of the assistant selection list
        if(requestCode == 4095){
            WriteToDoFragment toDoListFragment = (WriteToDoFragment)getSupportFragmentManager().findFragmentByTag("list view");
            toDoListFragment.onAssistantResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        WriteToDoFragment writeToDoFragment = (WriteToDoFragment)getSupportFragmentManager().findFragmentByTag("list view");
        // With unsaved content, a dialog offers stay, which just dismisses it, and exit, which
        // finishes the activity without going through the default back handling.
        if(writeToDoFragment.hasUnsavedContent()){
            new MaterialDialog.Builder(this)
                    .title(R.string.menu_notification)
                    .content(R.string.write_cancel_comfirm_message)
                    .positiveText(R.string.text_stay)
                    .negativeText(R.string.text_exit)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
        }else {
            super.onBackPressed();
        }
    }
}

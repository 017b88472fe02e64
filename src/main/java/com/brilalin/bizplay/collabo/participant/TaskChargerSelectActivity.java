/*
 * Hosts TaskChargerFragment and owns the selection of task assignees while the screen is open. The
 * fragment seeds the selection with setSelectedParticipants, changes it with selectParticipant and
 * deselectParticipant, and reads the live list through getSelectedParticipants.
 * finishWithAddedChargers and clearSelectionAndFinish put the list into the launching intent under
 * this class's simple name and finish with RESULT_OK.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * 담당자 추가 화면
 *
 * TaskChargerSelectActivity
 * TaskChargerFragment
 */
public class TaskChargerSelectActivity extends BaseActivity {

    /**
     * getSelectedParticipants hands out this list itself, so the fragment always sees the current
     * selection.
     */
    private ArrayList<Participant> selectedParticipants = new ArrayList<>();                // 선택된 태스크 담당자 리스트

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.task_charger_activity);
            addChargerFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }

    private void addChargerFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_Container, new TaskChargerFragment(), "TaskChargerFragment");
        ft.commit();
    }

    public void finishWithAddedChargers() {
        PrintLog.printSingleLog("sds", "addTaskChargerAndFinish // selectedTaskChargerList size >> " + selectedParticipants.size());
        // The launching intent is reused as the result, so it still carries the extras it arrived
        // with.
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName(), selectedParticipants);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void clearSelectionAndFinish() {
        // Clearing first means the caller gets an empty list with RESULT_OK, not a cancelled
        // result.
        selectedParticipants.clear();
        PrintLog.printSingleLog("sds", "deleteTaskChargerAndFinish // selectedTaskChargerList size >> " + selectedParticipants.size());
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName(), selectedParticipants);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void selectParticipant(Participant participant) {
        try {
            // The contains check keeps an entry from being added twice when an equal one is
            // already selected.
            if (!selectedParticipants.contains(participant)) {
                selectedParticipants.add(participant);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    public void deselectParticipant(Participant participant) {
        try {
            // Removes the first equal entry. Nothing changes if there is none.
            selectedParticipants.remove(participant);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    public ArrayList<Participant> getSelectedParticipants() {
        return selectedParticipants;
    }

    public void setSelectedParticipants(ArrayList<Participant> selectedParticipants) {
        // Clears this list and copies the entries in, so references to this list held elsewhere
        // stay current.
        this.selectedParticipants.clear();
        this.selectedParticipants.addAll(selectedParticipants);
    }

    static class ConfirmSelectionClickListener implements DialogInterface.OnClickListener {

        TaskChargerSelectActivity activity;

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            this.activity.finishWithAddedChargers();
        }
    }

    static class CloseWithoutResultClickListener implements DialogInterface.OnClickListener {

        TaskChargerSelectActivity activity;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            this.activity.finish();
        }
    }
}

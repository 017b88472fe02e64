/*
 * Shows a task priority picker and returns the choice to the caller: each row click puts a code
 * into the launching Intent under the class's simple name, sets RESULT_OK and finishes. The codes
 * run from "0" for low to "3" for very high. The delete row returns an empty string, and the back
 * row finishes without setting a result.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.databinding.TaskPrioritySelectActivityBinding;
import com.brilalin.sws.comm.debug.PrintLog;

public class TaskPrioritySelectActivity extends BaseActivity {

    private TaskPrioritySelectActivityBinding mBinding;

    private final String mOrder0 = "0";
    private final String mOrder1 = "1";
    private final String mOrder2 = "2";
    private final String mOrder3 = "3";

    /**
     * Reuses getIntent() instead of creating a new Intent, so whatever extras the caller sent come
     * back alongside the chosen value.
     */
    public void selectTaskOrderAndFinish(String pValue) {
        PrintLog.printSingleLog("sds","selectTaskOrderAndFinish // mOrder >> "+pValue);
        Intent intent = getIntent();
        intent.putExtra(TaskPrioritySelectActivity.class.getSimpleName(), pValue);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void bindClickListeners() {
        // Inflating the layout here first gives mBinding its views before any listener is attached
        // to them.
        mBinding = DataBindingUtil.setContentView(this, R.layout.task_priority_select_activity);

        mBinding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setResult isn't called here, so the caller gets the default canceled result and
                // no priority extra.
                finish();
            }
        });
        mBinding.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns RESULT_OK with an empty value, which the caller can tell apart from the
                // back row's canceled result.
                selectTaskOrderAndFinish("");
            }
        });
        mBinding.taskOrderLowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTaskOrderAndFinish(mOrder0);
            }
        });
        mBinding.taskOrderNormalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTaskOrderAndFinish(mOrder1);
            }
        });
        mBinding.taskOrderHighLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTaskOrderAndFinish(mOrder2);
            }
        });
        mBinding.taskOrderVeryHighLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTaskOrderAndFinish(mOrder3);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindClickListeners();
    }
}

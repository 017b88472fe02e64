/*
 * Hosts WriteTaskFragment and passes activity events to it, looking the fragment up by the tag
 * "WriteTaskFragment" to forward activity results and back presses. The BizInterface callbacks are
 * implemented with empty bodies.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.databinding.WriteTaskActivityBinding;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

/**
 * 업무
 */

public class WriteTaskActivity extends BaseActivity implements BizInterface{

    private WriteTaskActivityBinding mBinding;

    private void addWriteTaskFragment(){

        // When the activity is recreated, the fragment manager restores the fragment under its
        // tag, so this check keeps a second copy from being added.
        WriteTaskFragment writeTaskFragment = (WriteTaskFragment) getSupportFragmentManager().findFragmentByTag("WriteTaskFragment");
        if(writeTaskFragment == null) {
            PrintLog.printSingleLog("sds","writeTaskFragment >> null");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_Container, new WriteTaskFragment()
                    , "WriteTaskFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }else {
            PrintLog.printSingleLog("sds","writeTaskFragment >> not null");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.write_task_activity);

        addWriteTaskFragment();
    }

    /**
     * Hands results from screens started by this activity to the fragment; if the fragment isn't
     * found, the exception is caught and the result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            PrintLog.printSingleLog("sds", "activity // onActivityResult // requestCode >> " + requestCode + " // resultCode >> " + resultCode);
            WriteTaskFragment writeTaskFragment = (WriteTaskFragment) getSupportFragmentManager().findFragmentByTag("WriteTaskFragment");
            writeTaskFragment.onActivityResult(requestCode, resultCode, data);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the default back handling with the fragment's confirmExit, and super.onBackPressed
     * isn't called, so back never pops the back stack or finishes the activity by itself.
     */
    @Override
    public void onBackPressed() {
        try {
            WriteTaskFragment writeTaskFragment = (WriteTaskFragment) getSupportFragmentManager().findFragmentByTag("WriteTaskFragment");
            writeTaskFragment.confirmExit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrRecv(String svcid, Object o) {

    }

    @Override
    public void msgTrError(String s) {

    }

    @Override
    public void msgTrCancel(String s) {

    }

    @Override
    public void msgTrSend(String s) {

    }
}

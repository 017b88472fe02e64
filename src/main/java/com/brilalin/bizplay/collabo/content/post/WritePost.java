/*
 * Deprecated activity that only shows the write-post layout; an exception while setting it is
 * shown in an error dialog instead of being thrown.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.os.Bundle;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

@Deprecated
public class WritePost extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.content_write_post);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }
}

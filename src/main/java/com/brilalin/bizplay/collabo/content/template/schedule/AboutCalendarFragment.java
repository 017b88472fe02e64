package com.brilalin.bizplay.collabo.content.template.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

/**
 * Introduction shown before the first schedule is written. Starting moves on to the schedule
 * form; the check box keeps the introduction from showing again.
 */
public class AboutCalendarFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.content_write_schedule_tutorial_fragment, container, false);
        view.findViewById(R.id.btn_StartSchedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) view.findViewById(R.id.cb_DoNotShowAgain)).isChecked()) {
                    BizPref.Tutorial.setNextDonotShowAtWriteSchedule(getActivity(), "Y");
                }
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.containerSchedule, new WriteScheduleFragment(), "WriteScheduleFragment")
                        .commit();
            }
        });
        return view;
    }
}

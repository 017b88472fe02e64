/*
 * Shows a list of ScheduleData in a RecyclerView with an empty-state view; the host pushes each
 * new list through setSchedules.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.template.schedule.adapter.CalendarScheduleListAdapter;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;

import java.util.ArrayList;

public class CalendarScheduleListFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private CalendarScheduleListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private boolean showProjectName = false;

    public void setSchedules(ArrayList<ScheduleData> scheduleDatas){
        // The adapter is created in onViewCreated, so this can only be called after the view
        // exists.
        adapter.setScheduleList(scheduleDatas);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.calendar_schedule_list_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments carrying isShowProjectName, which the adapter uses.
        showProjectName = getArguments().getBoolean("isShowProjectName");
        adapter = new CalendarScheduleListAdapter(getActivity(), new ArrayList<ScheduleData>(), showProjectName);
        layoutManager = new LinearLayoutManager(getContext());
        RecyclerView.ItemAnimator animator = new RefactoredDefaultItemAnimator();

        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);

        // The adapter shows this view when the list is empty.
        adapter.setEmptyView(rootView.findViewById(R.id.recycler_empty_view));
    }
}

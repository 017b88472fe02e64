package com.brilalin.bizplay.collabo.content.template.todo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;

public class ToDoDataProviderFragment extends Fragment{
    private ToDoDataProvider dataProvider;

    public ToDoDataProviderFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the fragment is retained, onCreate does not run again on configuration changes,
        // and the provider is not recreated.
        setRetainInstance(true);
        dataProvider = new ToDoDataProvider();
    }

    public ToDoDataProvider getDataProvider() {
        return dataProvider;
    }

}

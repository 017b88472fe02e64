/*
 * Connects the views of TaskSearchActivity's layout to its fields and handlers. The constructor
 * looks up each view by id in the source view and stores it in the activity's field. It wires the
 * click views to onViewClick and the search box to changedSearchText through a text watcher. Views
 * that got a listener are also kept here so unbind can detach them, and unbind then nulls every
 * field it set. The constructor must run before the activity reads any bound field, which
 * ButterKnife.bind in onCreate ensures.
 */
package com.brilalin.bizplay.collabo.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Holds the target until unbind; a null target marks the bindings as already cleared.
 */
public class TaskSearchActivity_ViewBinding implements Unbinder {
    private TaskSearchActivity target;

    /**
     * References are kept only for views that received a listener, so unbind can remove it. Plain
     * views are not stored.
     */
    private View backView;
    private View speechToTextView;
    private View textClearView;
    private View searchView;
    private TextWatcher searchTextWatcher;
    private View taskNameView;
    private View projectNameView;
    private View chargeView;
    private View registrantView;
    private View projTaskNameView;
    private View projChargeView;
    private View projRegistrantView;

    /**
     * Each lookup goes through findRequiredView or findRequiredViewAsType, which throw with the
     * given description when the id is missing from the layout. A layout lacking any of these
     * views therefore fails here rather than at first use.
     */
    @UiThread
    public TaskSearchActivity_ViewBinding(final TaskSearchActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so an error about a missing view
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        backView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled. Every click view forwards to the same onViewClick, which switches
        // on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_speech_to_text, "field 'rlSpeechToText' and method 'onViewClick'");
        target.rlSpeechToText = Utils.castView(view, R.id.rl_speech_to_text, "field 'rlSpeechToText'", RelativeLayout.class);
        speechToTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_textclear, "field 'ivTextClear' and method 'onViewClick'");
        target.ivTextClear = Utils.castView(view, R.id.iv_textclear, "field 'ivTextClear'", ImageView.class);
        textClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'changedSearchText'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        searchView = view;
        // Only onTextChanged forwards, so changedSearchText sees the text right after each edit.
        // This includes setText calls made by the activity itself.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // castParam casts the CharSequence to the Editable that an EditText passes to its
                // watchers. If it is not one, it fails with a message naming both methods.
                target.changedSearchText(Utils.castParam(s, "onTextChanged", 0, "changedSearchText", 0, Editable.class));
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        // The layout containers have no listener, so they are only assigned to the target and not
        // kept here.
        target.llAllSearch = Utils.findRequiredViewAsType(source, R.id.ll_all_search, "field 'llAllSearch'", LinearLayout.class);
        target.llProjectSearch = Utils.findRequiredViewAsType(source, R.id.ll_project_search, "field 'llProjectSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_task_name, "field 'btnTaskName' and method 'onViewClick'");
        target.btnTaskName = Utils.castView(view, R.id.btn_task_name, "field 'btnTaskName'", Button.class);
        taskNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_project_name, "field 'btnProjName' and method 'onViewClick'");
        target.btnProjName = Utils.castView(view, R.id.btn_project_name, "field 'btnProjName'", Button.class);
        projectNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_person_in_charge, "field 'btnCharge' and method 'onViewClick'");
        target.btnCharge = Utils.castView(view, R.id.btn_person_in_charge, "field 'btnCharge'", Button.class);
        chargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_registrant, "field 'btnRegistrant' and method 'onViewClick'");
        target.btnRegistrant = Utils.castView(view, R.id.btn_registrant, "field 'btnRegistrant'", Button.class);
        registrantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_task_name_p, "field 'btnProjTaskName' and method 'onViewClick'");
        target.btnProjTaskName = Utils.castView(view, R.id.btn_task_name_p, "field 'btnProjTaskName'", Button.class);
        projTaskNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_person_in_charge_p, "field 'btnProjCharge' and method 'onViewClick'");
        target.btnProjCharge = Utils.castView(view, R.id.btn_person_in_charge_p, "field 'btnProjCharge'", Button.class);
        projChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_registrant_p, "field 'btnProjRegistrant' and method 'onViewClick'");
        target.btnProjRegistrant = Utils.castView(view, R.id.btn_registrant_p, "field 'btnProjRegistrant'", Button.class);
        projRegistrantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The list and the empty text view are bound last, and the activity configures them right
        // after binding in onCreate.
        target.rvSearchTask = Utils.findRequiredViewAsType(source, R.id.rv_search_task, "field 'rvSearchTask'", RecyclerView.class);
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    }

    /**
     * Throws if called a second time. The target's fields are nulled so the activity no longer
     * holds any view. Then each stored view loses its listener, and the search box removes its
     * watcher by the same instance that the constructor added.
     */
    @Override
    public void unbind() {
        TaskSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlBack = null;
        target.rlSpeechToText = null;
        target.ivTextClear = null;
        target.etSearch = null;
        target.llAllSearch = null;
        target.llProjectSearch = null;
        target.btnTaskName = null;
        target.btnProjName = null;
        target.btnCharge = null;
        target.btnRegistrant = null;
        target.btnProjTaskName = null;
        target.btnProjCharge = null;
        target.btnProjRegistrant = null;
        target.rvSearchTask = null;
        target.tvEmptyText = null;

        backView.setOnClickListener(null);
        backView = null;
        speechToTextView.setOnClickListener(null);
        speechToTextView = null;
        textClearView.setOnClickListener(null);
        textClearView = null;
        ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchView = null;
        taskNameView.setOnClickListener(null);
        taskNameView = null;
        projectNameView.setOnClickListener(null);
        projectNameView = null;
        chargeView.setOnClickListener(null);
        chargeView = null;
        registrantView.setOnClickListener(null);
        registrantView = null;
        projTaskNameView.setOnClickListener(null);
        projTaskNameView = null;
        projChargeView.setOnClickListener(null);
        projChargeView = null;
        projRegistrantView.setOnClickListener(null);
        projRegistrantView = null;
    }
}

/*
 * Shows the device contacts in a list the user can pick invitees from, with a search box that
 * switches to a second list of matching contacts. Loading goes through ContactsAsyncTask, which
 * queries contacts in the background and pushes the results into whichever list and ProfileAdapter
 * it was handed. Typing restarts a one-second Timer, and only when it fires is the search list
 * rebuilt on the UI thread. Each click on a row in either list toggles it in the selection held by
 * the hosting InviteContactActivity, and the invite button text is rebuilt from that selection
 * after each change.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.ProfileAdapter;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class InviteContactFragment extends Fragment {
    private Activity activity;

    /**
     * Full contact list, loaded once with an empty search word; its Participant objects carry the
     * checked flag that profileAdapter draws.
     */
    private ArrayList<Participant> participantList;
    /**
     * Results for the current search word; initSearchAdapter replaces it with a new list on every
     * delayed search run.
     */
    private ArrayList<Participant> searchParticipantList;

    private ProfileAdapter profileAdapter;
    private ProfileAdapter searchProfileAdapter;

    @BindView(R.id.et_SearchText)
    public EditText etSearchText;

    @BindView(R.id.ll_SearchClose)
    LinearLayout llSearchClose;

    @BindView(R.id.rl_ParticipantList)
    RelativeLayout rlParticipantList;
    @BindView(R.id.ll_EmptyView)
    LinearLayout llEmptyView;
    @BindView(R.id.lv_participant)
    ListView lvParticipant;

    @BindView(R.id.rl_ParticipantSearchList)
    RelativeLayout rlParticipantSearchList;
    @BindView(R.id.ll_SearchEmptyView)
    LinearLayout llSearchEmptyView;
    @BindView(R.id.lv_participantSearch)
    ListView lvSearchParticipant;

    @BindView(R.id.btn_InviteParticipant)
    Button btnInviteParticipant;

    /**
     * Holds the Timer of the pending delayed search so that a new keystroke or onDestroyView can
     * cancel it.
     */
    private Timer searchTimer = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle contactanced) {
        View view = inflater.inflate(R.layout.invite_contact_fragment, viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a pending search from rebuilding adapters and touching views after
        // they are gone.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroyView();
    }

    @OnClick(value = {R.id.btn_InviteParticipant, R.id.ll_SearchClose})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_InviteParticipant:
                ((InviteContactActivity) activity).submitSelection();
                break;
            case R.id.ll_SearchClose:
                // Clearing the text fires the watcher's empty branch, which shows the full list
                // again and hides the search list.
                etSearchText.setText("");
                llSearchClose.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle contactanced) {
        super.onViewCreated(view, contactanced);
        // activity must be set before the calls below, because the search watcher, both adapters,
        // updateInviteButton and the click handlers all use it.
        this.activity = getActivity();
        setupSearchField();
        initialize();
        initSearchAdapter();
        updateInviteButton();
        setupParticipantListClicks();
        setupSearchListClicks();
    }

    private void setupParticipantListClicks() {
        // Scroll Listener
        lvParticipant.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {}

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        // item Click Listener
        lvParticipant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    Participant user = participantList.get(position);
                    // Toggles the row: a newly checked contact is added to the activity's
                    // selection and an unchecked one is removed, then the list and the invite
                    // button are redrawn.
                    boolean isAllow = !user.isChecked();
                    user.setChecked(isAllow);
                    if(user.isChecked())
                        ((InviteContactActivity)activity).addParticipant(participantList.get(position));
                    else
                        ((InviteContactActivity)activity).removeParticipant(participantList.get(position));
                    profileAdapter.setParticipants(participantList);
                    updateInviteButton();
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                }
            }
        });
    }

    private void setupSearchListClicks() {
        // Scroll Listener
        lvSearchParticipant.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {}

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        // Item Click Listener
        lvSearchParticipant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // Same toggle as on the full list, but applied to the search results, and an
                    // analytics event is logged for each click.
                    Participant user = searchParticipantList.get(position);
                    boolean isAllow = !user.isChecked();
                    user.setChecked(isAllow);
                    if(user.isChecked())
                        ((InviteContactActivity)activity).addParticipant(searchParticipantList.get(position));
                    else
                        ((InviteContactActivity)activity).removeParticipant(searchParticipantList.get(position));
                    searchProfileAdapter.setParticipants(searchParticipantList);
                    updateInviteButton();
                    GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_SELECT.invtContactClickEvent);
                } catch (Exception e) {
                    ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                }
            }
        });
    }

    private void setupSearchField() {
        etSearchText.setHint(getString(R.string.contact_search_hint));
        etSearchText.addTextChangedListener(new SearchWordTextChanged(activity));
    }

    private void updateInviteButton() {
        // Made visible on every call so that the button comes back after an earlier call hid it
        // for an empty selection.
        btnInviteParticipant.setVisibility(View.VISIBLE);

        ArrayList<Participant> participants;

        // A null selection from the activity is treated as an empty one, which hides the button.
        if (((InviteContactActivity) activity).getSelectedParticipants() == null) {
            participants = new ArrayList<>();
        } else {
            participants = ((InviteContactActivity) activity).getSelectedParticipants();
        }

        // size counts the selected people other than the last one. With one pick it is 0 and the
        // button names that person. With three picks it is 2 and the text uses the last pick's
        // name and "2". With none it is -1 and the button is hidden.
        int size = participants.size() - 1;
        if (size == 0) {
            btnInviteParticipant.setText(String.format(getString(R.string.text_invite_to_participant_one), participants.get(size).getName()));
        } else if (size > 0) {
            btnInviteParticipant.setText(String.format(getString(R.string.text_invite_to_participant_list), participants.get(size).getName(), Integer.toString(size)));
        } else {
            if (participants.isEmpty()) {
                btnInviteParticipant.setVisibility(View.GONE);
            }
        }
    }

    private void initialize() {
        // Starts an empty full list and loads every contact into it, since an empty search word
        // means no filter.
        participantList = new ArrayList<>();
        profileAdapter = new ProfileAdapter(activity, participantList);
        lvParticipant.setAdapter(profileAdapter);
        loadContacts("", participantList, profileAdapter);
    }

    private void initSearchAdapter() {
        // Also run by the delayed search task. Each run drops the previous results and searches
        // the contacts again for the typed word.
        searchParticipantList = new ArrayList<>();
        searchProfileAdapter = new ProfileAdapter(activity, searchParticipantList);
        lvSearchParticipant.setAdapter(searchProfileAdapter);
        // With an empty field there is nothing to search for, so the new search list stays empty.
        if (!TextUtils.isEmpty(etSearchText.getText())) {
            loadContacts(etSearchText.getText().toString(), searchParticipantList, searchProfileAdapter);
        }
    }

    /** Fills participants with the contacts matching searchWord ("" for all) and shows them through adapter. */
    private void loadContacts(String searchWord, ArrayList<Participant> participants, ProfileAdapter adapter) {
        // A new task is made on every call, because an AsyncTask can be executed only once.
        ContactsAsyncTask task = new ContactsAsyncTask();
        task.fragment = this;
        task.searchWord = searchWord;
        task.participants = participants;
        task.adapter = adapter;
        task.execute();
    }

    private class SearchWordTextChanged implements TextWatcher {

        private Activity activity;
        private TimerTask searchTask;

        public SearchWordTextChanged(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text brings back the full list, and the list is set on its adapter again so
            // that it is redrawn with the current checked states.
            if (TextUtils.isEmpty(charSequence)) {
                rlParticipantList.setVisibility(View.VISIBLE);
                rlParticipantSearchList.setVisibility(View.GONE);
                llSearchClose.setVisibility(View.GONE);
                profileAdapter.setParticipants(participantList);
            } else {
                rlParticipantList.setVisibility(View.GONE);
                rlParticipantSearchList.setVisibility(View.VISIBLE);
                llSearchClose.setVisibility(View.VISIBLE);

                // task가 예약되어있다면 먼저 취소
                if (searchTask != null) {
                    searchTask.cancel();
                }

                // 글자 입력뒤 1초후 검색 목록 초기화
                searchTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // A TimerTask runs on the Timer's own background thread, so rebuilding
                            // the adapter is posted to the UI thread, which owns the views.
                            InviteContactFragment.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initSearchAdapter();
                                }
                            });
                        } catch (Exception e) {
                            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                        }
                    }
                };
                // A new Timer is created for each keystroke after the previous one is cancelled.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                searchTimer = new Timer();
                // For example, typing three letters within one second cancels the first two tasks,
                // so a single search runs one second after the last letter.
                searchTimer.schedule(searchTask, 1000);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private class ContactsAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set by loadContacts before execute; the task reaches the fragment's activity and views
         * through it.
         */
        InviteContactFragment fragment;

        private String searchWord;
        private CustomProgressDialog progressDialog;

        private ArrayList<Participant> participants;
        private ProfileAdapter adapter;

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread and appends the matches to the list it was given, which
            // onPostExecute then passes to the adapter.
            participants.addAll(ContactsUtil.queryContacts(fragment.activity, searchWord));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismissDialog("");

            // An empty search word marks the full-list load, so that list and its empty view are
            // used; any other word uses the search list and its empty view.
            ListView listView = TextUtils.isEmpty(searchWord) ? fragment.lvParticipant : fragment.lvSearchParticipant;
            LinearLayout emptyView = TextUtils.isEmpty(searchWord) ? fragment.llEmptyView : fragment.llSearchEmptyView;

            // The empty view is attached only after loading ends, so the empty message does not
            // appear while contacts are still being read.
            listView.setEmptyView(emptyView);
            adapter.setParticipants(participants);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before doInBackground starts and dismissed in
            // onPostExecute.
            progressDialog = new CustomProgressDialog(fragment.activity, false);
            progressDialog.showDialog(""); // 전체 진행바
        }
    }

    /**
     * IME 감추기
     */
    public void hideKeyboard(){
        ComUtil.softkeyboardHide(activity, etSearchText);
    }
}

/*
 * Sign-up step that shows the stored user id and offers the hosting SelectSignTypeActivity two
 * choices. The user can create a new account with a private email, or continue with the existing
 * id into team-domain sign-up. Views are bound in onCreateView and filled in onViewCreated. Each
 * click logs an analytics event and then asks the activity to switch fragments. The host must be a
 * SelectSignTypeActivity, because every call to it goes through a cast.
 */
package com.brilalin.bizplay.collabo.sign;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

public class CompanyEmailSignUpFragment extends Fragment {

    @BindView(R.id.tv_ExistId)
    TextView tvExistId;
    @BindView(R.id.tv_CreateNewAccount)
    TextView tvNewCreateAccount;

    /**
     * new Handler() uses the calling thread's looper, so this method must be called from a thread
     * that has one, such as the main thread. The title change is posted rather than applied at
     * once. true sets the make-account title and false clears it to an empty string.
     */
    public void updateTitle(boolean isUpdate) {
        if (isUpdate) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ((SelectSignTypeActivity)getActivity()).setActionBarTitle(getActivity().getString(R.string.text_make_account));
                }
            });
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ((SelectSignTypeActivity)getActivity()).setActionBarTitle("");
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.team_domain_join_exist_fragment, container, false);
        // Binding happens here so tvExistId and tvNewCreateAccount are set before onViewCreated
        // uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * No ids are listed here. The binding class attaches listeners only to tv_CreateNewAccount and
     * ll_StartExistId.
     */
    @OnClick
    public void onViewClick(View target) {
        switch (target.getId()) {
            case R.id.tv_CreateNewAccount:
                GAUtils.logEvent(getActivity(), GAEventsConstants.UPGRADE.newAccClickEvent);
                ((SelectSignTypeActivity)getActivity()).showPrivateEmailSignUpFragment();
                break;
            // Passes the stored name and id, with an empty third argument, to the team-domain
            // step.
            case R.id.ll_StartExistId:
                GAUtils.logEvent(getActivity(), GAEventsConstants.UPGRADE.existAccClickEvent);
                ((SelectSignTypeActivity)getActivity()).showTeamDomainSignUpFragment(BizPref.Config.getUserName(getActivity()), BizPref.Config.getUserId(getActivity()), "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvExistId.setText(BizPref.Config.getUserId(getActivity()));
        // The create-account link is made visible each time the view is created.
        tvNewCreateAccount.setVisibility(View.VISIBLE);
    }
}

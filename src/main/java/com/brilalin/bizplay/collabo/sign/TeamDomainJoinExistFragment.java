/*
 * Shows a screen offering either to continue with the account ID stored in preferences or to
 * create a new account, and hands the chosen path to the hosting SelectSignTypeActivity. Views are
 * bound as soon as the layout is inflated. onViewCreated then reads
 * IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG, and when it is true it hides the create-account option and
 * switches the three texts to the connect-account wording. Clicks on the two tappable views go
 * through onClick to activity methods that switch fragments.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

public class TeamDomainJoinExistFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.tv_MakeAccount)
    TextView tv_MakeAccount;
    @BindView(R.id.tv_MakeAccountComment)TextView tv_MakeAccountComment;
    @BindView(R.id.ll_StartExistId)
    LinearLayout ll_StartExistId;
    @BindView(R.id.tv_ExistId)TextView tv_ExistId;
    @BindView(R.id.tv_CreateNewAccount)TextView tv_CreateNewAccount;
    @BindView(R.id.tv_MakeAccountNotice)TextView tv_MakeAccountNotice;


    /**
     * Defaults to false, so without the argument the new-account option stays visible and the
     * layout's own texts are kept.
     */
    private boolean isTeamJoinExistAccount = false;

    private View rootView;
    private Activity activity;


    @OnClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The host is cast to SelectSignTypeActivity, so these clicks need that activity as host;
        // ids other than the two listed are ignored.
        switch (id){
            case R.id.ll_StartExistId:
                ((SelectSignTypeActivity)activity).showTeamDomainJoinFragmentFromConfig();
                break;
            case R.id.tv_CreateNewAccount:
                ((SelectSignTypeActivity)activity).showTeamSignUpExistingFragment();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.team_domain_join_exist_fragment, container, false);
        // Binding here fills the @BindView fields and registers the click handlers before
        // onViewCreated reads or changes any of them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            activity = getActivity();

            isTeamJoinExistAccount = getArguments().getBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", false);

            if(isTeamJoinExistAccount){
                tv_CreateNewAccount.setVisibility(View.GONE);
                tv_MakeAccount.setText(R.string.text_connect_account);
                tv_MakeAccountComment.setText(R.string.text_connect_account_comment);
                tv_MakeAccountNotice.setText(R.string.text_connect_exist_account_comment);
            }

            // Set in both modes, so the stored user ID appears whether or not the connect-account
            // wording is active.
            tv_ExistId.setText(BizPref.Config.getUserId(activity));

        }catch (Exception e){
            // Any failure during setup is printed and reported instead of thrown, leaving the
            // views in whatever state was reached.
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

}

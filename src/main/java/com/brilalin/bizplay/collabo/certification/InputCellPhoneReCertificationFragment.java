/*
 * Shows a screen with one button that opens InputCellPhoneFragment in place of this screen inside
 * fl_Container. It passes this fragment's arguments on unchanged. The transaction is added to the
 * back stack, so Back returns to this screen.
 */
package com.brilalin.bizplay.collabo.certification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;

public class InputCellPhoneReCertificationFragment extends BaseFragment
{

    private final String tag = "InputCellPhoneReCertificationFragment";

    public InputCellPhoneReCertificationFragment()
    {
        setTitle(tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.input_cellphone_recertification_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        findView(R.id.btn_goCertCellPhonoNo).setOnClickListener(v -> {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            InputCellPhoneFragment frag = new InputCellPhoneFragment();
            frag.setArguments(getArguments());
            transaction.addToBackStack(null);
            // Replacing rather than adding removes this fragment's view from the container. The
            // new fragment is tagged with the title it set in its constructor.
            transaction.replace(R.id.fl_Container, frag, frag.getTitle());
            transaction.commit();
        });

    }
}

/*
 * Offers a way to certify the phone number again by replacing itself with InputPhoneNumberFragment
 * in the fl_Container layout when its button is pressed.
 */
package com.brilalin.bizplay.collabo.certification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;

/*
* 핸드폰번호 재인증
* */
public class InputPhoneNumberReCertificationFragment extends BaseFragment
{
    /*
     * Field
     * */
    private final String tag = "InputPhoneNumberReCertificationFragment";

    /*
     * 생성자
     * */
    public InputPhoneNumberReCertificationFragment()
    {
        setTitle("InputPhoneNumberReCertificationFragment");
    }
    /*
     * 화면UI생성
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.input_phone_number_recertification_fragment, container, false);
    }

    /*
     * 화면 생성후 초기화
     * */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        findView(R.id.btn_goCertCellPhonoNo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                InputPhoneNumberFragment fragment = new InputPhoneNumberFragment();
                // InputPhoneNumberFragment takes its prefilled number from the activity intent,
                // while these forwarded arguments feed the extras it builds after a reply.
                fragment.setArguments(getArguments());
                // Recording the transaction lets Back undo the replace and return to this screen;
                // the fragment's title serves as its tag.
                transaction.addToBackStack(null);
                transaction.replace(R.id.fl_Container, fragment, fragment.getTitle());

                transaction.commit();
            }
        });
    }
}

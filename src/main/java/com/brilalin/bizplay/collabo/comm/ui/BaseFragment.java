package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;

/**
 * Base of the app's fragments: a title that doubles as the fragment's tag and back stack name,
 * the root view for findView, and a back callback that BaseActivity enables while the fragment
 * is the top back stack entry.
 */
public class BaseFragment extends Fragment {

    protected View rootView;

    private String title;

    // Off until BaseActivity turns it on for the top back stack entry; a press then pops it.
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            getParentFragmentManager().popBackStack();
        }
    };

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title != null ? title : getClass().getSimpleName();
    }

    public OnBackPressedCallback getBackPressedCallback() {
        return backPressedCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    public View findView(int id) {
        View root = rootView != null ? rootView : getView();
        return root == null ? null : root.findViewById(id);
    }

    /** Replaces the activity's fl_Container with the fragment, tagged with its title. */
    public void showFragment(Activity activity, BaseFragment fragment) {
        FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_Container, fragment, fragment.getTitle());
        ft.commit();
    }

    /** Like showFragment, on the back stack under the fragment's title, optionally sliding in. */
    public void showFragmentWithStack(Activity activity, BaseFragment fragment, boolean animation) {
        FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        if (animation) {
            ft.setCustomAnimations(R.anim.show_from_right, 0, 0, R.anim.exit_to_right);
        }
        ft.replace(R.id.fl_Container, fragment, fragment.getTitle());
        ft.addToBackStack(fragment.getTitle());
        ft.commit();
    }
}

/*
 * Intro screen that pages through five walkthrough images, with a message, a row of five bullets
 * and option buttons below that follow the selected page. Page changes come from dragging the
 * pager or from left and right swipes on the text area. Both reach updateStepMessage through the
 * page-change listener, which sets the message, shows the option buttons, lights the matching
 * bullet and replays a scale bounce on the message. The start button and login row hand control to
 * the hosting activity, which must be a Walkthroughs. The page count, the bullet count and the
 * img_p drawables must stay in step.
 */
package com.brilalin.bizplay.collabo.sign;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.Walkthroughs;
import com.brilalin.bizplay.collabo.comm.ui.listener.OnSwipeTouchListener;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;

public class WalkthroughsFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private Activity activity;
    private ViewPager viewPager;

    private ImageView bullet1ImageView;
    private ImageView bullet2ImageView;
    private ImageView bullet3ImageView;
    private ImageView bullet4ImageView;
    private ImageView bullet5ImageView;

    private TextView messageTextView;
    private View optionButtonsLayout;
    private TextView doLoginTextView;
    private LinearLayout doLoginLayout;

    /**
     * Lights exactly one bullet for positions 0 to 4. Any other position leaves all bullets as
     * they were.
     */
    private void updateBullets(int position)
    {
        switch (position)
        {
            case 0:
                bullet1ImageView.setImageResource(R.drawable.paging_on);
                bullet2ImageView.setImageResource(R.drawable.paging_off);
                bullet3ImageView.setImageResource(R.drawable.paging_off);
                bullet4ImageView.setImageResource(R.drawable.paging_off);
                break;

            case 1:
                bullet1ImageView.setImageResource(R.drawable.paging_off);
                bullet2ImageView.setImageResource(R.drawable.paging_on);
                bullet3ImageView.setImageResource(R.drawable.paging_off);
                bullet4ImageView.setImageResource(R.drawable.paging_off);
                break;

            case 2:
                bullet1ImageView.setImageResource(R.drawable.paging_off);
                bullet2ImageView.setImageResource(R.drawable.paging_off);
                bullet3ImageView.setImageResource(R.drawable.paging_on);
                bullet4ImageView.setImageResource(R.drawable.paging_off);
                break;

            case 3:
                bullet1ImageView.setImageResource(R.drawable.paging_off);
                bullet2ImageView.setImageResource(R.drawable.paging_off);
                bullet3ImageView.setImageResource(R.drawable.paging_off);
                bullet4ImageView.setImageResource(R.drawable.paging_on);
                break;

            // Page 4 turns bullet 5 on and returns, so the line after the switch does not turn it
            // back off.
            case 4:
                bullet1ImageView.setImageResource(R.drawable.paging_off);
                bullet2ImageView.setImageResource(R.drawable.paging_off);
                bullet3ImageView.setImageResource(R.drawable.paging_off);
                bullet4ImageView.setImageResource(R.drawable.paging_off);
                bullet5ImageView.setImageResource(R.drawable.paging_on);
                return;

            default:
                return;
        }

        // Reached only from cases 0 to 3. For example, position 2 lights bullet 3, dims bullets 1,
        // 2 and 4 in the switch, and dims bullet 5 here.
        bullet5ImageView.setImageResource(R.drawable.paging_off);
    }

    /**
     * Sets the message and option row for the page, then updates the bullets and animates the
     * message. It runs on each page selection and once at setup.
     */
    private void updateStepMessage(int position) {
        switch (position) {
            case 0:
                // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
                // when page 1 shows it.
                optionButtonsLayout.setVisibility(View.INVISIBLE);
                messageTextView.setText(getString(R.string.walkthroughs_message_step1));
                break;

            case 1:
                optionButtonsLayout.setVisibility(View.VISIBLE);
                messageTextView.setText(getString(R.string.walkthroughs_message_step2));
                // Only page 1 animates the row in; later pages just keep it visible.
                UIUtils.showWithAnimation(optionButtonsLayout);
                break;

            case 2:
                optionButtonsLayout.setVisibility(View.VISIBLE);
                messageTextView.setText(getString(R.string.walkthroughs_message_step3));
                break;

            case 3:
                optionButtonsLayout.setVisibility(View.VISIBLE);
                messageTextView.setText(getString(R.string.walkthroughs_message_step4));
                break;

            case 4:
                optionButtonsLayout.setVisibility(View.VISIBLE);
                messageTextView.setText(getString(R.string.walkthroughs_message_step5));
                break;
        }

        updateBullets(position);
        // Each call restarts the message at 80% size and bounces it back to full size.
        scaleView(messageTextView, 0.8f);
    }

    @Override
    public void onClick(View component) {

        switch (component.getId())
        {
            // Both buttons hand navigation to the hosting Walkthroughs activity.
            case R.id.btn_DoStart:
                ((Walkthroughs)activity).openSignUp();
                break;

            case R.id.ll_DoLogin:
                ((Walkthroughs)activity).openLogin();
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.walkthroughs_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        try
        {
            // The activity is stored before it is used here and by the listeners, and the window
            // is then set to fullscreen.
            activity = getActivity();

            //상태바 없애는 부분
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);


            //컨트롤 화면 상단에 불러오기
            viewPager = rootView.findViewById(R.id.viewPager);

            bullet1ImageView = rootView.findViewById(R.id.iv_Bullet1);
            bullet2ImageView = rootView.findViewById(R.id.iv_Bullet2);
            bullet3ImageView = rootView.findViewById(R.id.iv_Bullet3);
            bullet4ImageView = rootView.findViewById(R.id.iv_Bullet4);
            bullet5ImageView = rootView.findViewById(R.id.iv_Bullet5);

            messageTextView = rootView.findViewById(R.id.tv_WalkthroughsMessage);
            optionButtonsLayout = rootView.findViewById(R.id.ll_OptionButtons);

            doLoginTextView = rootView.findViewById(R.id.tv_DoLogin);
            doLoginLayout = rootView.findViewById(R.id.ll_DoLogin);

            View btn_DoStart = rootView.findViewById(R.id.btn_DoStart);
            btn_DoStart.setOnClickListener(this);

            doLoginLayout.setOnClickListener(this);

            // Highlights from the login label to the end of the text: if the message is 23 chars
            // and the label starts at 17, chars 17 to 23 are highlighted. The label must occur in
            // the text for start to be a valid index.
            String message = doLoginTextView.getText().toString();
            int start = message.indexOf(getString(R.string.text_check_login));
            int end = message.length();
            UIUtils.highlightText(doLoginTextView, start, end);

            viewPager.setAdapter(new WalkthroughPagerAdapter());

            // Every page selection, including those made by moveToNextPage and moveToPreviousPage,
            // comes through here to refresh the message and bullets.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    updateStepMessage(position);
                }
            });

            // Horizontal swipes on the text group turn pages; vertical swipes do nothing.
            rootView.findViewById(R.id.ll_WalkthroughTextGroup).setOnTouchListener(new OnSwipeTouchListener(activity) {
                public void onSwipeBottom() {
                }
                public void onSwipeLeft() {
                    moveToNextPage();
                }
                public void onSwipeRight() {
                    moveToPreviousPage();
                }
                public void onSwipeTop() {
                }
            });

            // The page-change listener does not report the starting page, so page 0's state is set
            // up directly here.
            updateStepMessage(0);

            GAUtils.logUnusedEvent(activity, "WALKTHROUGHS");
        }
        catch (Exception je)
        {
            je.printStackTrace();
            ErrorUtils.reportException(je);
        }
    }

    /**
     * Animates both scale axes together from startScale to 1 over 800 ms with a bounce
     * interpolator. With 0.8 the view starts at 80% size and bounces as it settles at full size.
     */
    public void scaleView(final View v, float startScale) {
        AnimatorSet scaleDown = new AnimatorSet();
        ValueAnimator scaleAnimation = ValueAnimator.ofFloat(startScale, 1f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                Float value = (Float) valueAnimator.getAnimatedValue();
                v.setScaleY(value);
                v.setScaleX(value);
            }
        });
        scaleDown.play(scaleAnimation);
        scaleDown.start();
    }

    public
    void moveToNextPage() {
        // ViewPager clamps the index, so a left swipe on the last page stays there, and likewise a
        // right swipe on page 0 in moveToPreviousPage.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public
    void moveToPreviousPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    /**
     * Builds each page view on demand and uses the view itself as the page key.
     */
    class WalkthroughPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Must agree with the five bullets and the img_p1 to img_p5 drawables loaded in instantiateItem.
            return 5;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the same view it added to
            // the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = View.inflate(activity, R.layout.walkthrough_viewpager_item, null);
            ImageView imageView = v.findViewById(R.id.image);
            // The drawable is looked up by name using position + 1, so page 0 loads img_p1 and
            // page 4 loads img_p5.
            imageView.setImageResource(getResources().getIdentifier("img_p" + (position + 1), "drawable", activity.getPackageName()));
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so only the pages the pager keeps stay
            // attached.
            container.removeView((View) object);
        }
    }
}

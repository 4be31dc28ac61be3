/*
 * Onboarding screen where horizontal swipes on the root view page through intro slides. Touch
 * moves the image, subtitle and description with the finger. On release, a long enough swipe
 * animates them out, brings them back from the other side and steps the view model's position,
 * while a short one snaps them back. The observed position hides the skip button on the last
 * slide. The screen also sets window colors, pads for the system bars and, on resume, leaves for
 * login when the login screen's flag is set.
 */
package com.talronor.ibard.fragments_v6.intro;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.O;
import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsCompat.Type;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.IntroSlidesFragmentBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.login.LoginFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import app.binding.ToolbarNoneBinding;

import app.navigation2.NavActions;

import app.ui.ListViewHelper;
import app.ui.ScreenUtils;

import app.config.ServiceType;

import app.ui2.ScanConstants;

public class IntroSlidesFragment extends BaseFragment<IntroSlidesFragmentBinding>
{
    private IntroSlidesViewModel viewModel;
    private ToolbarNoneBinding navBinding;
    /**
     * Screen width in pixels, set in onViewCreated; it is the off-screen distance for slide
     * animations and the base of the swipe threshold.
     */
    private float slideWidth;
    /**
     * True from onResume until onStop; while false, swipes start no slide or snap-back animations.
     */
    private volatile boolean isResumed = true;
    /**
     * X of the last ACTION_DOWN; every later distance is measured from it.
     */
    private float touchStartX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding();
        applyWindowInsets();
        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        isResumed = true;

        // Reapplied on every resume, not only when the view is created.
        requireActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);

        if (LoginFragment.regulationsShown)
        {
            // navigateToLogin clears the flag first, so this fires once each time the flag is set.
            navigateToLogin();
        }
    }

    @Override
    public void onStop()
    {
        isResumed = false;
        super.onStop();
    }

    private void resetSlidesPosition()
    {
        if (binding != null && this.isResumed)
        {
            binding.subtitle.animate().translationX(0);
            binding.image.animate().translationX(0);
            binding.description.animate().translationX(0);
        }
    }

    private void handleSwipeRelease(float distance)
    {
        // Example: a width of 1080 gives 270; a release at -300 goes to the next slide, at +300 to
        // the previous one, and at +200 it snaps back.
        float treshold = this.slideWidth / 4;

        if (Math.abs(distance) > treshold)
        {
            // A positive distance means the finger moved right, which brings back the previous
            // slide.
            if (distance > 0)
            {
                slideToPrevious();
            } else
            {
                slideToNext();
            }
        } else
        {
            resetSlidesPosition();
        }
    }

    private void moveSlides(float translationX)
    {
        binding.image.setTranslationX(translationX);
        // The description moves 1.25 times as far: a drag of -100 puts the image and subtitle at
        // -100 and the description at -125.
        binding.description.setTranslationX(translationX * 1.25f);
        binding.subtitle.setTranslationX(translationX);
    }

    private void slideToNext()
    {
        if (viewModel.hasNext() && binding != null && binding.subtitle != null && this.isResumed)
        {
            // Each view animates one width to the left, then jumps one width right and animates
            // back to 0, so the new content appears to come in from the right. animate() returns
            // the same animator for a view each time, so each listener is cleared at the end, or
            // it would rerun on later animations such as snap-backs.
            binding.subtitle.animate().translationX(-slideWidth).setListener(new AnimatorListenerAdapter()
            {

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    binding.subtitle.setTranslationX(slideWidth);
                    binding.subtitle.animate().translationX(0);
                    binding.subtitle.animate().setListener(null);
                }
            });

            binding.description.animate().translationX(-slideWidth).setListener(new AnimatorListenerAdapter()
            {

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    binding.description.setTranslationX(slideWidth);
                    binding.description.animate().translationX(0);
                    binding.description.animate().setListener(null);
                }
            });

            binding.image.animate().translationX(-slideWidth).setListener(new AnimatorListenerAdapter()
            {

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    binding.image.setTranslationX(slideWidth);
                    binding.image.animate().translationX(0);
                    binding.image.animate().setListener(null);

                    // Only the image's end callback advances the position, so one swipe moves it
                    // by one, and it does so while the image is off-screen.
                    viewModel.nextSlide();
                }
            });
        } else
        {
            // At the last slide, or while not resumed, the views only snap back.
            resetSlidesPosition();
        }
    }

    private void observePosition()
    {
        viewModel.getPosition().observe(getViewLifecycleOwner(), position ->
        {
            // With five slides, index 4 hides the button; INVISIBLE keeps its space in the layout.
            if (position == viewModel.getSlideCount() - 1)
            {
                binding.skipButton.setVisibility(View.INVISIBLE);
            } else
            {
                binding.skipButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private boolean onSlidesTouch(View view, MotionEvent event)
    {
        if (event.getAction() == ACTION_DOWN)
        {
            touchStartX = event.getX();
        }

        if (event.getAction() == ACTION_MOVE)
        {
            moveSlides(event.getX() - touchStartX);
        }

        if (event.getAction() == ACTION_UP)
        {
            handleSwipeRelease(event.getX() - touchStartX);
        }

        if (event.getAction() == ACTION_CANCEL)
        {
            // A cancelled gesture puts the views back at once, without animation.
            moveSlides(0);
        }

        // Consuming every event, including ACTION_DOWN, keeps the move and up events of the
        // gesture coming to this listener.
        return true;
    }

    private void slideToPrevious()
    {
        if (viewModel.hasPrevious() && this.isResumed)
        {
            // Mirror of slideToNext: the views go out to the right and come in from the left, and
            // the position steps back only when the image's animation ends.
            binding.subtitle.animate().translationX(slideWidth).setListener(new AnimatorListenerAdapter()
            {

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    binding.subtitle.setTranslationX(-slideWidth);
                    binding.subtitle.animate().translationX(0);
                    binding.subtitle.animate().setListener(null);
                }
            });

            binding.description.animate().translationX(slideWidth).setListener(new AnimatorListenerAdapter()
            {

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    binding.description.setTranslationX(-slideWidth);
                    binding.description.animate().translationX(0);
                    binding.description.animate().setListener(null);
                }
            });

            binding.image.animate().translationX(slideWidth).setListener(new AnimatorListenerAdapter()
            {

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    binding.image.setTranslationX(-slideWidth);
                    binding.image.animate().translationX(0);
                    binding.image.animate().setListener(null);

                    viewModel.previousSlide();
                }
            });
        } else
        {
            resetSlidesPosition();
        }
    }

    private void applyWindowInsets()
    {
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) ->
        {
            Insets barInsets = WindowInsetsCompat
                    .toWindowInsetsCompat(insets, v)
                    .getInsets(Type.systemBars());

            // Bottom padding equals the system bars' bottom inset, and the insets are returned
            // unconsumed.
            ListViewHelper.setBottomPadding(v, barInsets.bottom);

            return insets;
        });
    }

    public View createNavView()
    {
        // Inflated once and reused when the view is recreated.
        if (navBinding == null)
        {
            navBinding = ToolbarNoneBinding.inflate(LayoutInflater.from(getContext()));
            navBinding.setLifecycleOwner(this);
            navBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.primary_blue));
        }
        return navBinding.getRoot();
    }

    public void navigateToLogin()
    {
        // Cleared before navigating so the next onResume doesn't navigate again.
        LoginFragment.regulationsShown = false;
        NavHostFragment.findNavController(this)
                .navigate(NavActions.createEmptyAction());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AbstractMainActivity)
        {
            ((AbstractMainActivity) getActivity()).showEmptyToolbar();
        }

        viewModel = new ViewModelProvider(this).get(IntroSlidesViewModel.class);
        // init reloads the slide list each time the view is created, while the fragment-scoped
        // view model keeps the position.
        viewModel.init(requireContext());

        binding.setFragment(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.getRoot().setOnTouchListener((v, event) -> onSlidesTouch(v, event));

        slideWidth = ScreenUtils.getScreenWidth(requireActivity());

        observePosition();

        if (getActivity() instanceof AbstractMainActivity)
            ((AbstractMainActivity) getActivity()).setToolbarView(createNavView(), true);
        // doneText shows only when DEFAULT_FILTER is one of these two service types.
        binding.doneText.setVisibility(ScanConstants.DEFAULT_FILTER == ServiceType.IBARD_BETA_TST || ScanConstants.DEFAULT_FILTER == ServiceType.IBARD_TST ? View.VISIBLE : View.GONE);

        Window window = requireActivity().getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);

        if (SDK_INT >= O)
        {
            // The light navigation bar flag, which makes the bar's icons dark against the white
            // color set above, exists only from API 26.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_intro_slides;
    }
}

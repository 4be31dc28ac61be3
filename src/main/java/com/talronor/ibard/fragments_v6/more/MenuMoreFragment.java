/*
 * Builds the "more" menu screen around an activity-scoped DiscViewModel. Creating the view gives
 * the model the activity's request queue, starts a load and observes its state, which fades out a
 * loading overlay (rootLayout) or replaces it with an error layout. The same pass binds about
 * info, loads the user's avatar and pads the notification area below the status bar. Clicks that
 * reach onMenuItemClick navigate or log out. onViewCreated hides the activity toolbar and installs
 * a back handler that finishes the activity only on a second press within two seconds.
 */
package com.talronor.ibard.fragments_v6.more;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import app.databinding.MenuMoreFragmentBinding;
import app.navigation.main.MainFragmentDirections;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.disc.DiscViewModel;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;

import java.util.Objects;

import java.util.concurrent.atomic.AtomicLong;

public class MenuMoreFragment extends BaseFragment<MenuMoreFragmentBinding> {

    /**
     * Holds the System.nanoTime() of the last back press; getAndSet in the back handler reads the
     * previous time and stores the new one in a single atomic step.
     */
    private final AtomicLong lastBackPressTime = new AtomicLong(0);
    private DiscViewModel discViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Scoped to the activity, so the same DiscViewModel instance is shared with other
        // fragments of that activity and outlives this fragment's view.
        discViewModel = new ViewModelProvider(requireActivity()).get(DiscViewModel.class);
        discViewModel.setRequestExecutor(((AbstractMainActivity) getActivity()).getMainRequestQueue());
        discViewModel.load();
        // Observed with the view lifecycle, so updates stop once the view is destroyed. A
        // COMPLETED state fades the overlay only while it is still visible, so a completion that
        // arrives after the overlay is gone changes nothing.
        discViewModel.getState().observe(getViewLifecycleOwner(), state -> {
            if (state == DiscViewModel.LoadState.PENDING) binding.rootLayout.setVisibility(View.VISIBLE);
            else if (state == DiscViewModel.LoadState.COMPLETED &&
                    binding.rootLayout.getVisibility() == View.VISIBLE) {
                binding.errorLayout.setVisibility(View.GONE);
                hideLoadingOverlay(true);
            }
            else if (state == DiscViewModel.LoadState.FAILED) {
                binding.rootLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.setFragment(this);
        // Only these two rows get a click listener here; each goes through onMenuItemClick, which
        // picks the destination by view id.
        for (int row : new int[] {R.id.helpBtn, R.id.switchAccountBtn}) binding.getRoot().findViewById(row).setOnClickListener(this::onMenuItemClick);
        binding.setViewModel(discViewModel.getAboutInfo());
        AbstractMainActivity activity = (AbstractMainActivity) requireActivity();
        activity.getAvatarLoader().display(((IBCApplicationV6) requireActivity().getApplicationContext()).getUserHash(), binding.avatarImage);
        // Read once, before any insets arrive, so each inset pass adds the status bar height to
        // the original padding rather than to padding already enlarged: with 16 px of top padding
        // and a 24 px bar, every pass sets 40 px, never 40 and then 64.
        final int initialPaddingTop = binding.notificationLayout.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(binding.notificationLayout, (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
            binding.notificationLayout.setPaddingRelative(v.getPaddingStart(), initialPaddingTop + statusBarHeight, v.getPaddingEnd(), v.getPaddingBottom());
            return insets;
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here ties the back handler to getViewLifecycleOwner(), which exists once the
        // view has been created.
        if (getActivity() instanceof AbstractMainActivity) ((AbstractMainActivity) getActivity()).setToolbarVisible(false);
        registerBackCallback();
    }

    /**
     * When animated is true, fades the overlay to transparent over 650 ms and only then sets it
     * GONE; otherwise it hides the overlay at once. The end callback checks binding for null, so a
     * fade that ends after the binding is cleared does not touch it.
     */
    private void hideLoadingOverlay(boolean animated) {
        if (animated) {
            binding.rootLayout.animate().alpha(0f).setDuration(650).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (binding != null) binding.rootLayout.setVisibility(View.GONE);
                }
            });
        } else binding.rootLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_more;
    }

    /**
     * Returns the host activity's progress LiveData; requireNonNull throws NullPointerException
     * when getMainActivity() yields null.
     */
    public MutableLiveData getActivityLiveData() {
        AbstractMainActivity activity = getMainActivity();
        Objects.requireNonNull(activity);
        return activity.getProgressLiveData();
    }

    /**
     * Matches the clicked view's id against the menu rows. Each navigation row builds its
     * NavDirections from MainFragmentDirections and navigates the activity's navHostFragmentApp
     * controller. Ids that match no branch are ignored.
     */
    public void onMenuItemClick(View view) {
        if (view.getId() == R.id.garmeTraBtn) {
            NavDirections navDir = MainFragmentDirections.toOfflineFiles();
            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(navDir);
        }
        else if (view.getId() == R.id.trashBtn) {
            NavDirections navDir = MainFragmentDirections.toTrash();
            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(navDir);
        }
        else if (view.getId() == R.id.settingsBtn) {
            NavDirections navDir = MainFragmentDirections.toSettings();
            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(navDir);
        }
        else if (view.getId() == R.id.helpBtn) {
            NavDirections navDir = MainFragmentDirections.toHelp();
            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(navDir);
        }
        else if (view.getId() == R.id.switchAccountBtn) {
            NavDirections navDir = MainFragmentDirections.toSwitchAccount();
            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(navDir);
        }
        else if (view.getId() == R.id.logoutBtn) {
            ((AbstractMainActivity) requireContext()).logoutAndRestart();
            // Runs after logoutAndRestart() and empties the ACC_PREF preferences; apply() writes
            // the cleared file in the background.
            clearAccountPrefs();
        }
    }

    /**
     * Clears the stored account preferences.
     */
    private void clearAccountPrefs() {
        requireContext().getSharedPreferences("ACC_PREF", Context.MODE_PRIVATE).edit().clear().apply();
    }

    protected void registerBackCallback() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Presses 1.5 s apart differ by 1,500,000,000 ns, which is under the 2,000,000,000
                // ns limit, so the activity finishes. Presses 2.5 s apart show the confirm_exit
                // toast instead, and the later press becomes the new reference.
                long currentTime = System.nanoTime();
                // A second back press within two seconds closes the activity.
                if (currentTime - lastBackPressTime.getAndSet(currentTime) < 2000000000L) requireActivity().finish();
                else {
                    Context context = requireContext();
                    Toast.makeText(context, context.getString(R.string.confirm_exit), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Bound to the view lifecycle owner, so the dispatcher drops the callback when this view
        // is destroyed, and a recreated view registers a fresh one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }
}

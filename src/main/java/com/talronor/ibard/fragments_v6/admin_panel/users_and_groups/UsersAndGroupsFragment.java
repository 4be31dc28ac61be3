/*
 * Shows the admin "users and groups" screen, whose pager page 0 is users and page 1 is groups. The
 * pager position flows into selectedTab, which restyles the two tab buttons and picks the
 * destination of the action button. An activity-scoped DiscViewModel is loaded when the view is
 * created, and its first COMPLETED state fills discInfo, which adding a user needs. onCreateView
 * must run first: it binds the fragment and starts the load. onViewCreated then installs the
 * toolbar header and builds the pager.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import app.admin2.AdminPagerAdapter;
import app.binding.ProgressBinding;
import app.databinding.UsersAndGroupsBinding;
import app.navigation.main.MainFragmentDirections;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.disc.DiscInfoObservable;
import com.talronor.ibard.fragments_v6.disc.DiscViewModel;
import com.talronor.v6.activities.AbstractMainActivity;

public class UsersAndGroupsFragment extends BaseFragment<UsersAndGroupsBinding> {

    /**
     * Created once by getHeaderView and reused on later calls, including after the view is
     * recreated.
     */
    private ProgressBinding toolbarBinding;

    private DiscViewModel viewModel;
    /**
     * Holds the current pager position. It starts at 0 so the users tab is styled as active before
     * any page callback arrives, and it is read by onActionClick.
     */
    private final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);
    /**
     * A null value means no adapter belongs to the current view; onDestroyView resets it so the
     * next view gets a new one.
     */
    private AdminPagerAdapter pagerAdapter = null;
    private DiscInfoObservable discInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_users_and_groups;
    }

    private void initPager() {
        // The guard keeps a second page callback and a second observer from being registered while
        // the same view is alive.
        if (pagerAdapter == null) {
            // The adapter is tied to the fragment's lifecycle, but the observer below uses the
            // view's lifecycle owner, so it is removed when the view is destroyed.
            Lifecycle lifecycle = getLifecycle();
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

            pagerAdapter = new AdminPagerAdapter(getChildFragmentManager(), lifecycle, null);
            binding.viewPager.setAdapter(pagerAdapter);

            binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Feeds both the tab-style observer and the destination choice in
                    // onActionClick.
                    selectedTab.setValue(position);
                }
            });

            // LiveData hands the current value to a new active observer, so the initial 0 styles
            // the tabs at once.
            selectedTab.observe(
                    lifecycleOwner,
                    this::updateTabStyles
            );
        }
    }

    /**
     * Position 0 marks emptyText active and titleText inactive; any other position swaps them. For
     * example, position 1 makes titleText active.
     */
    private void updateTabStyles(int selectedPosition) {
        if (selectedPosition == 0) {
            binding.emptyText.setBackgroundResource(R.drawable.oval_button_active);
            binding.emptyText.setTextColor(getResources().getColor(R.color.primary_blue));

            binding.titleText.setBackgroundResource(R.drawable.oval_button_inactive);
            binding.titleText.setTextColor(getResources().getColor(R.color.text_light_gray));
        } else {
            binding.emptyText.setBackgroundResource(R.drawable.oval_button_inactive);
            binding.emptyText.setTextColor(getResources().getColor(R.color.text_light_gray));

            binding.titleText.setBackgroundResource(R.drawable.oval_button_active);
            binding.titleText.setTextColor(getResources().getColor(R.color.primary_blue));
        }
    }

    public DiscInfoObservable getDiscInfo() {
        return discInfo;
    }

    public View getHeaderView() {
        // Lazy creation means later calls skip the inflate and return the same root view.
        if (null == toolbarBinding) {
            toolbarBinding = ProgressBinding.inflate(LayoutInflater.from(getContext()));
            toolbarBinding.setLifecycleOwner(getViewLifecycleOwner());

            toolbarBinding.setUserName(getResources().getString(R.string.users_and_groups));
            toolbarBinding.setActivity((AbstractMainActivity) getActivity());
            // The container is hidden, so this header shows only the label.
            toolbarBinding.container.setVisibility(View.GONE);
            toolbarBinding.label.setText(getResources().getString(R.string.users_and_groups));
        }

        return toolbarBinding.getRoot();
    }

    public void onActionClick(View v) {
        // Does nothing until disc info has reached COMPLETED and set discInfo, because the
        // users-add destination needs its total bytes.
        if (selectedTab.getValue() != null && discInfo != null) {
            // Tab 0 opens add-user with the disc's total bytes, and tab 1 opens add-group. Any
            // other position does nothing.
            if (selectedTab.getValue() == 0) {
                MainFragmentDirections.ToAdminUsersAddFragment action = MainFragmentDirections.toAdminUsersAddFragment(discInfo.getTotalBytes());
                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);
                return;
            } else if (selectedTab.getValue() == 1) {
                NavDirections action = MainFragmentDirections.toAdminGroupsAddFragment();
                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);
            }
        }
    }

    public void onShowGroupsClick(View v) {
        // Changing the page fires onPageSelected, which updates selectedTab and so the tab styles.
        // The true argument makes the change scroll smoothly.
        binding.viewPager.setCurrentItem(1, true);
    }

    public void onShowUsersClick(View v) {
        binding.viewPager.setCurrentItem(0, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setFragment(this);

        // Scoped to the activity, so other fragments of the same activity share this instance.
        // load runs each time a view is created.
        viewModel = new ViewModelProvider(requireActivity()).get(DiscViewModel.class);
        // The executor is set before load is called, because load depends on it.
        viewModel.setRequestExecutor(((AbstractMainActivity) getActivity()).getMainRequestQueue());
        viewModel.load();
        viewModel.getState().observe(getViewLifecycleOwner(), state -> {
            if (state == DiscViewModel.LoadState.COMPLETED) {
                // discInfo stays null until the first COMPLETED state arrives.
                discInfo = viewModel.getAboutInfo();

            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets initPager build a new adapter and callback for the next view instead of skipping
        // setup.
        pagerAdapter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only AbstractMainActivity hosts get the header installed.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getHeaderView(), false);
        }

        // Runs after super.onViewCreated so that binding.viewPager and the view lifecycle owner
        // are available.
        initPager();
    }
}

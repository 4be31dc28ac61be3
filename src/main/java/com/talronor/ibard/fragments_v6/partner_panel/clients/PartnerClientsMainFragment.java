/*
 * Hosts a two-page ViewPager2 and keeps two tab buttons styled to match the visible page. The
 * selectedTab LiveData is the shared state: the page-change callback writes each selected position
 * into it, and its observer restyles the buttons. onCreateView seeds it from the "initialTab"
 * argument, then onViewCreated installs the toolbar header and calls setupPager, which moves the
 * pager to the stored position, so the argument must be read before setupPager runs. Because
 * selectedTab is a fragment field, it outlives the view and the last page is restored when a new
 * view is built.
 */
package com.talronor.ibard.fragments_v6.partner_panel.clients;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.PartnerClientsMainBinding;

import app.partner.pager.PartnerPagerAdapter;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import app.binding.ProgressBinding;

/**
 * Main fragment for partner clients section with two tabs shown in a ViewPager2.
 */
public class PartnerClientsMainFragment extends BaseFragment<PartnerClientsMainBinding> {

    // LiveData for tracking selected tab index
    private final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);
    /**
     * Created once in getHeaderView and reused by later views of this fragment.
     */
    private ProgressBinding headerBinding;

    // ViewPager2 adapter for nested fragments
    private PartnerPagerAdapter pagerAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_clients_main;
    }

    /**
     * Initialize the ViewPager2 with fragments
     */
    private void setupPager() {
        // The adapter is built once per view; onDestroyView clears it so the next view gets a
        // fresh adapter wired to its own ViewPager2.
        if (pagerAdapter == null) {
            Lifecycle lifecycle = getLifecycle();
            LifecycleOwner ownerView = getViewLifecycleOwner();
            // Pages are child fragments, held by the child fragment manager and tied to the
            // fragment's lifecycle rather than the view's.
            pagerAdapter = new PartnerPagerAdapter(getChildFragmentManager(), lifecycle, null);
            binding.viewPager.setAdapter(pagerAdapter);

            // Register page change callback to sync viewPager with tabs
            binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Feeds the selectedTab observer, so swipes and button taps both end up
                    // restyling the tabs.
                    selectedTab.setValue(position);
                }
            });

            // Restore selected position
            Integer val = selectedTab.getValue();
            // The pager starts on page 0, so only a non-zero stored index needs a jump, made
            // without animation. The observer registered below is bound to the view lifecycle, so
            // it goes away with the view, and once started it receives the current value and
            // styles the tabs for the starting page.
            if (val != null && val != 0) {
                binding.viewPager.setCurrentItem(val, false);
            }

            // Observe selectedTab changes to update UI
            selectedTab.observe(ownerView, this::updateTabStyles);
        }
    }

    /**
     * Update tab button styles based on selected tab
     */
    private void updateTabStyles(int position) {
        // Position 0 highlights titleText; any other position, e.g. 1, highlights pageTitle and
        // dims titleText.
        if (position == 0) {
            binding.titleText.setBackgroundResource(R.drawable.oval_button_active);
            binding.titleText.setTextColor(getResources().getColor(R.color.primary_blue));
            binding.pageTitle.setBackgroundResource(R.drawable.oval_button_inactive);
            binding.pageTitle.setTextColor(getResources().getColor(R.color.text_light_gray));
        } else {
            binding.titleText.setBackgroundResource(R.drawable.oval_button_inactive);
            binding.titleText.setTextColor(getResources().getColor(R.color.text_light_gray));
            binding.pageTitle.setBackgroundResource(R.drawable.oval_button_active);
            binding.pageTitle.setTextColor(getResources().getColor(R.color.primary_blue));
        }
    }

    /**
     * Get header view (ProgressBinding) for activity header
     */
    public View getHeaderView() {
        if (headerBinding == null) {
            headerBinding = ProgressBinding.inflate(LayoutInflater.from(getContext()));
            headerBinding.setUserName(getResources().getString(R.string.clients));
            headerBinding.setActivity((AbstractMainActivity) getActivity());

            // Hide progress container
            headerBinding.container.setVisibility(View.GONE);
            // Set header title
            headerBinding.label.setText(getResources().getString(R.string.clients));
        }
        // The cached binding can outlive a view, so its lifecycle owner is reset to the current
        // view's owner on every call.
        headerBinding.setLifecycleOwner(getViewLifecycleOwner());
        return headerBinding.getRoot();
    }

    /**
     * Switch to first tab
     */
    public void showFirstTab(View view) {
        // Takes a View so it can serve as a data-binding click handler; the smooth scroll fires
        // onPageSelected, which updates selectedTab.
        binding.viewPager.setCurrentItem(0, true);
    }

    /**
     * Switch to second tab
     */
    public void showSecondTab(View view) {
        binding.viewPager.setCurrentItem(1, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Bind this fragment to layout for click handlers
        binding.setFragment(this);

        // Without arguments selectedTab keeps its current value, e.g. the page kept from a
        // previous view; a bundle lacking "initialTab" resets it to 0.
        if (getArguments() != null) {
            int initialTab = getArguments().getInt("initialTab", 0);
            selectedTab.setValue(initialTab);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pagerAdapter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set custom header
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(this.getHeaderView(), false);
        }

        setupPager();
    }
}

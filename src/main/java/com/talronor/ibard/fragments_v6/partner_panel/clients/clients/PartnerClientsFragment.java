/*
 * Shows the partner's client services in a RecyclerView and narrows them with a filter that
 * another screen writes into an activity-scoped view model. The fragment's own
 * PartnerClientsViewModel loads the full list; observers on that list, on the filter and on the
 * sort order all rebuild or reorder the adapter contents, and applyFilter is the one place that
 * combines list, filter and sort. The load state decides whether the empty-list layout shows. A
 * row tap opens the details screen directly, while the row's icon opens a bottom menu whose
 * Details action does the same.
 */
package com.talronor.ibard.fragments_v6.partner_panel.clients.clients;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PartnerClientsBinding;

import app.files.model.SortOrder;

import com.talronor.apiclient2.models.model.partner.PartnerClientFilter;
import com.talronor.apiclient2.models.model.partner.PartnerService;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu;

import app.partner.clients.PartnerClientFilterViewModel;

import app.binding.ProgressBinding;

import app.navigation.main.MainFragmentDirections;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for partner's clients list.
 * Displays the services of partner's clients with filtering and sorting by client name.
 */
public class PartnerClientsFragment extends BaseFragment<PartnerClientsBinding> {

    private PartnerClientFilterViewModel sharedViewModel;
    private PartnerClientsViewModel viewModel;
    private PartnerClientsAdapter adapter;
    private UserListActionBottomMenu actionMenu;
    private ProgressBinding headerBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_clients;
    }

    public static PartnerClientsFragment newInstance() {
        return new PartnerClientsFragment();
    }

    /**
     * Apply filter from shared ViewModel to the local list.
     * Checks both productOptionId (exact match) and expirationDate (date range).
     */
    private void applyFilter(PartnerClientFilter filter) {
        // Nothing to do before onCreateView has built the adapter, or while the service list is
        // null.
        if (adapter == null || viewModel.getServices().getValue() == null)
            return;

        List<PartnerService> allServices = viewModel.getServices().getValue();
        List<PartnerService> filteredServices = new ArrayList<>();

        // A filter with neither field set counts as no filter, so every service is kept.
        if (filter != null && (filter.getProductOptionId() != null || filter.getExpirationDate() != null)) {
            for (PartnerService service : allServices) {
                boolean matches = true;

                // Filter by product option ID
                if (filter.getProductOptionId() != null) {
                    // Services without a product option are dropped whenever a product option is
                    // filtered on.
                    if (service.getProductOptionId() == null
                            || !service.getProductOptionId().equals(filter.getProductOptionId())) {
                        matches = false;
                    }
                }

                // Filter by expiration date - service passes if expirationDate is between
                // today and the filter date
                if (filter.getExpirationDate() != null && matches) {
                    // Keeps a service only if it expires between now and the filter date, that
                    // date included. Example: with the filter date 30 days ahead, a service
                    // expiring in 10 days is kept, while one that expired yesterday, one expiring
                    // in 40 days and one with no date are dropped.
                    if (service.getExpirationDate() == null
                            || service.getExpirationDate().before(new Date())
                            || service.getExpirationDate().after(filter.getExpirationDate())) {
                        // Exclude expired services and services expiring after the filter date
                        matches = false;
                    }
                }

                if (matches) {
                    filteredServices.add(service);
                }
            }
        } else {
            filteredServices.addAll(allServices);
        }

        // Filtering rebuilds the adapter list in load order, so the current sort is reapplied
        // afterwards; a null order leaves it unsorted.
        adapter.setItems(filteredServices);
        SortOrder order = viewModel.getSortOrder().getValue();
        if (order == SortOrder.NAME_ASC) {
            adapter.sortByName();
        } else if (order != null) {
            adapter.sortByNameDescending();
        }

        // Update loading layout visibility
        if (viewModel.getLoadState() != null && viewModel.getLoadState().getValue() == PartnerClientsViewModel.LoadState.SUCCESS) {
            // loadingLayout serves as the empty-state view: after a successful load it shows only
            // when the filter leaves no rows.
            binding.loadingLayout.setVisibility(adapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Update filter indicator visibility based on active filter.
     */
    private void updateFilterIndicator(PartnerClientFilter filter) {
        // A null filter leaves the indicator as it was.
        if (filter == null || binding == null)
            return;
        boolean isFilterActive = filter.getProductOptionId() != null
                || filter.getExpirationDate() != null;
        binding.avatarImage.setVisibility(isFilterActive ? View.VISIBLE : View.GONE);
    }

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
        headerBinding.setLifecycleOwner(getViewLifecycleOwner());
        return headerBinding.getRoot();
    }

    /**
     * Open filter screen with the product options received from the API.
     */
    public void openFilterScreen() {
        // filterParams is null until a successful load, so before that the call does nothing; the
        // screen receives a HashMap copy of the map.
        if (viewModel == null || viewModel.getFilterParams() == null)
            return;
        MainFragmentDirections.ToPartnerClientsFiltersFragment action = MainFragmentDirections
                .toPartnerClientsFiltersFragment(new HashMap<>(viewModel.getFilterParams()));
        Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);
    }

    // Toggle order clients list
    public void onSortClicked(View view) {
        // Only flips the order in the view model; the sortOrder observer set up in onCreateView
        // does the re-sorting.
        viewModel.toggleSortOrder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list view model belongs to this fragment, while the filter view model belongs to the
        // activity, so the filters screen and this fragment share one instance.
        viewModel = new ViewModelProvider(this).get(PartnerClientsViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(PartnerClientFilterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout's click handlers and bound values reach this fragment and its view model
        // through these variables.
        binding.setViewModel(viewModel);
        binding.setFragment(this);

        // Setup RecyclerView
        adapter = new PartnerClientsAdapter(getContext());
        // isDetail true means a tap on the row, false a tap on its icon.
        adapter.setListener((result, isDetail) -> {
            if (isDetail) {
                // Navigate to partner client details screen
                MainFragmentDirections.ToPartnerClientDetailsFragment action =
                        MainFragmentDirections.toPartnerClientDetailsFragment(result);
                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);
            } else {
                // Show custom action for partner client (only Details action)
                actionMenu = new UserListActionBottomMenu(result.getAdminCompanyName(), 0, true);
                actionMenu.setActionListener(accountAction -> {
                    // Only DETAILS is handled; any other action does nothing here.
                    switch (accountAction) {
                        case DETAILS:
                            // Navigate to partner client details screen
                            MainFragmentDirections.ToPartnerClientDetailsFragment detailsAction =
                                    MainFragmentDirections.toPartnerClientDetailsFragment(result);
                            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(detailsAction);
                            break;
                    }
                });
                actionMenu.showIn((AppCompatActivity) requireActivity());
            }
        });

        // Divider with the list separator drawable
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_separator_1dp);
        // The spacing decoration is added only when the separator drawable resolves.
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable);

            // Get margin from resources
            int marginMinimal = (int) getResources().getDimension(R.dimen.margin_minimal);

            // Apply the spacing
            binding.recyclerView.addItemDecoration(new SpacingDecoration(marginMinimal));
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);

        // If no executor has ever been set, loadServices returns without requesting anything.
        if (getMainActivity() != null) {
            viewModel.setRequestExecutor(getMainActivity().getMainRequestQueue());
        }

        // Stays hidden until a successful load reports an empty list.
        binding.loadingLayout.setVisibility(View.GONE);
        // Runs on every view creation, so returning to this screen fetches the list again.
        viewModel.loadServices();


        // The new list is not used directly: applyFilter reads it back from the view model and
        // combines it with the current filter.
        viewModel.getServices().observe(getViewLifecycleOwner(), partnerServices -> {
            PartnerClientFilter currentFilter = sharedViewModel.getFilterLiveData().getValue();
            applyFilter(currentFilter);
        });

        // Re-sorts whatever the adapter holds; unlike applyFilter, a null order sorts descending.
        viewModel.getSortOrder().observe(getViewLifecycleOwner(),
                order -> {
                    if (order == SortOrder.NAME_ASC) {
                        adapter.sortByName();
                    } else {
                        adapter.sortByNameDescending();
                    }
                });

        viewModel.getLoadState().observe(getViewLifecycleOwner(),
                loadState -> {
                    // Any state but SUCCESS, including PENDING and ERROR, hides the empty-state
                    // layout.
                    if (loadState == PartnerClientsViewModel.LoadState.SUCCESS && adapter != null) {
                        binding.loadingLayout.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE
                                : View.GONE);
                    } else {
                        binding.loadingLayout.setVisibility(View.GONE);
                    }
                });

        // Observe filter changes - apply filter when user changes filter on the previous screen
        sharedViewModel.getFilterLiveData().observe(getViewLifecycleOwner(),
                filter -> {
                    // Runs whenever the filters screen publishes a filter, and when the view
                    // starts if one is already stored.
                    updateFilterIndicator(filter);
                    applyFilter(filter);
                });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(this.getHeaderView(), false);
        }
    }

    /**
     * Spacing decoration to add spacing between list items.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, taken from the margin_minimal dimension and truncated to int.
         */
        private final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom edge gets space, so each item, the last one included, is followed by
            // the gap.
            outRect.bottom = spacing;
        }
    }
}

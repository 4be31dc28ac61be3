/*
 * Lets the user narrow a partner's client list by product option and by expiry range, and hands
 * the result to a view model shared at activity scope. onCreate builds matching key and label
 * lists from the product option map in the arguments. onCreateView takes the current shared filter
 * into a new object. onViewCreated turns that object back into dialog positions and labels. The
 * two dialogs change the object and positions, and only applyFilter writes it back to the view
 * model. The header title instead stores a fresh empty filter and leaves.
 */
package com.talronor.ibard.fragments_v6.partner_panel.clients.filters;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.PartnerFiltersBinding;
import app.databinding.ToolbarFiltersBinding;

import com.talronor.apiclient2.models.model.partner.PartnerClientFilter;
import com.talronor.apiclient2.models.model.partner.PartnerProductOption;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import app.partner.clients.PartnerClientFilterPredicate;
import app.partner.clients.PartnerClientsFiltersArgs;
import app.partner.clients.PartnerClientFilterViewModel;

import app.ui.ListViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import org.joda.time.DateTime;

import logging.Logger;

public class PartnerClientsFiltersFragment extends BaseFragment<PartnerFiltersBinding> {

    /**
     * Scoped to the activity, so the client list screen that opened this fragment sees the filter
     * written here.
     */
    private PartnerClientFilterViewModel viewModel;
    /**
     * Working filter that the dialogs edit; it reaches the view model only through applyFilter.
     */
    private PartnerClientFilter filter;

    /**
     * Keys in the map's key-set order, with no sorting. The same position in optionLabels holds
     * that key's display name, and the product dialog depends on that pairing.
     */
    private List<String> optionKeys;
    private List<String> optionLabels;
    /**
     * Position in the product dialog, where 0 is "any" and each option sits one place after its
     * key index.
     */
    private int selectedProductIndex = 0;
    /**
     * Position in the expiry dialog: 0 any, 1 three days, 2 seven days, 3 thirty days.
     */
    private int selectedExpiryIndex = 0;
    private HashMap<String, PartnerProductOption> productOptions;

    public PartnerClientsFiltersFragment() {}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_clients_filters;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PartnerClientsFiltersArgs args = PartnerClientsFiltersArgs.fromBundle(requireArguments());
        productOptions = args.getProductOptions();

        viewModel = new ViewModelProvider(requireActivity()).get(PartnerClientFilterViewModel.class);
        // Labels are worked out once here from the device language, so they stay the same for the
        // rest of this fragment's life.
        optionKeys = new ArrayList<>(productOptions.keySet());
        optionLabels = new ArrayList<>();
        for (String key : optionKeys) {
            PartnerProductOption po = productOptions.get(key);
            optionLabels.add(localizedOptionName(po));
        }
    }

    private String localizedOptionName(PartnerProductOption opt) {
        // A missing entry shows as an empty label instead of failing.
        if (opt == null) return "";
        // Chooses by the default locale's language code. German, Polish, French and Spanish have
        // their own text, and every other language falls back to English.
        String lang = Locale.getDefault().getLanguage();
        switch (lang) {
            case "de": return opt.getDe();
            case "pl": return opt.getPl();
            case "fr": return opt.getFr();
            case "es": return opt.getEs();
            default:   return opt.getEn();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setFragment(this);

        // With no filter yet in the view model, the screen starts from an empty filter.
        if (viewModel.getFilterLiveData().getValue() != null) {
            filter = new PartnerClientFilter(viewModel.getFilterLiveData().getValue());
        } else {
            filter = new PartnerClientFilter();
        }

        Logger.i("FilterBox init - %s", filter);

        // Pads the root by the system bar inset at the bottom, so the last controls are not hidden
        // behind the navigation bar, then reports the insets as consumed.
        binding.getRoot().setOnApplyWindowInsetsListener((view, insets) -> {
            ListViewHelper.setBottomPadding(view, WindowInsetsCompat.toWindowInsetsCompat(insets, view).getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return WindowInsetsCompat.CONSUMED.toWindowInsets();
        });
        return binding.getRoot();
    }

    private View createHeaderView() {
        ToolbarFiltersBinding banner = ToolbarFiltersBinding.inflate(LayoutInflater.from(getContext()));
        // The back icon leaves without applying anything, so changes made in the dialogs are
        // dropped.
        banner.iconImage.setOnClickListener(v -> requireActivity().onBackPressed());
        banner.titleText.setOnClickListener(v -> {
            // The title stores a new empty filter, which clears both criteria, before going back.
            viewModel.setFilter(new PartnerClientFilter());
            requireActivity().onBackPressed();
        });
        return banner.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(createHeaderView(), false);
        }

        binding.secondFilter.setSubtitle(getResources().getString(R.string.package_label));
        binding.firstFilter.setSubtitle(getResources().getString(R.string.expires_within));
        if (filter != null) {
            // Put on this thread's message queue, so the labels are set after onViewCreated
            // returns.
            new Handler().post(() -> {
                if (filter.getProductOptionId() != null) {
                    Optional<String> found = optionKeys.stream()
                            .filter(new PartnerClientFilterPredicate(this))
                            .findAny();
                    if (found.isPresent()) {
                        // Adds one to skip the "any" entry. Example: keys [a, b] with stored id b
                        // give idx 1, so the dialog opens with position 2 checked.
                        int idx = optionKeys.indexOf(found.get());
                        selectedProductIndex = idx + 1;
                        binding.secondFilter.setLabel(optionLabels.get(idx));
                    }
                } else {
                    binding.secondFilter.setLabel(getResources().getString(R.string.status_any));
                }

                // A chosen range is stored as now plus N days, and time has passed when this runs.
                // A seven-day choice saved a while ago therefore lands just before now+7 and falls
                // in the (3, 7] band. A date beyond now+30 matches no branch, which leaves the
                // label unset and the index at 0.
                if (filter.getExpirationDate() != null) {
                    // Map the stored expiration date back to the matching preset range
                    DateTime filterDate = new DateTime(filter.getExpirationDate());
                    DateTime now = new DateTime();
                    DateTime futureDate3Days = now.plusDays(3);
                    DateTime futureDate7Days = now.plusDays(7);
                    DateTime futureDate30Days = now.plusDays(30);
                    if (filterDate.isAfter(futureDate7Days) && (filterDate.isBefore(futureDate30Days) || filterDate.isEqual(futureDate30Days))) {
                        binding.firstFilter.setLabel(getResources().getString(R.string.thirty_days));
                        selectedExpiryIndex = 3;
                    }else if (filterDate.isAfter(futureDate3Days) && (filterDate.isBefore(futureDate7Days) || filterDate.isEqual(futureDate7Days))) {
                        binding.firstFilter.setLabel(getResources().getString(R.string.seven_days));
                        selectedExpiryIndex = 2;
                    }else if (filterDate.isBefore(futureDate3Days) || filterDate.isEqual(futureDate3Days)) {
                        binding.firstFilter.setLabel(getResources().getString(R.string.three_days));
                        selectedExpiryIndex = 1;
                    }
                } else {
                    binding.firstFilter.setLabel(getResources().getString(R.string.status_any));
                }
            });
        }

    }

    /**
     * Static helper that takes the fragment, so outside code can test a key against this
     * fragment's private filter. A null key matches when no option is selected.
     */
    public static boolean isFilterValue(PartnerClientsFiltersFragment fragment, String key) {
        return Objects.equals(key, fragment.filter.getProductOptionId());
    }

    /**
     * The list shown is "any" followed by optionLabels. A choice at position n means
     * optionKeys[n-1].
     */
    public void showProductDialog() {
        List<String> displayList = new ArrayList<>();
        displayList.add(getResources().getString(R.string.status_any));
        displayList.addAll(optionLabels);
        String[] finalOptions = displayList.toArray(new String[0]);

        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(finalOptions, selectedProductIndex, (dialog, which) -> {
                    selectedProductIndex = which;
                    binding.secondFilter.setLabel(finalOptions[which]);
                    if (which == 0) {
                        filter.setProductOptionId(null);
                    } else {
                        filter.setProductOptionId(optionKeys.get(which - 1));
                    }
                    dialog.dismiss();
                })
                .create();
        alertDialog.show();
    }

    public void showExpiryDialog() {
        List<String> displayList = new ArrayList<>();
        displayList.add(getResources().getString(R.string.status_any));
        displayList.add(getResources().getString(R.string.three_days));
        displayList.add(getResources().getString(R.string.seven_days));
        displayList.add(getResources().getString(R.string.thirty_days));

        String[] finalOptions = displayList.toArray(new String[0]);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(finalOptions, selectedExpiryIndex, (dialog, which) -> {
                    selectedExpiryIndex = which;
                    binding.firstFilter.setLabel(finalOptions[which]);
                    // The time of the tap is the base, so each choice stores an absolute date and
                    // not a range length.
                    DateTime currentDate = new DateTime();
                    switch (which) {
                        case 0:
                            filter.setExpirationDate(null);
                            break;
                        case 1:
                            DateTime futureDate = currentDate.plusDays(3);
                            filter.setExpirationDate(futureDate.toDate());
                            break;
                        case 2:
                            DateTime futureDate7Days = currentDate.plusDays(7);
                            filter.setExpirationDate(futureDate7Days.toDate());
                            break;
                        case 3:
                            DateTime futureDate30Days = currentDate.plusDays(30);
                            filter.setExpirationDate(futureDate30Days.toDate());
                            break;
                    }
                    dialog.dismiss();
                })
                .create();
        alertDialog.show();
    }

    public void applyFilter() {
        // Without the main activity nothing is written and the screen stays open.
        if (getMainActivity() != null) {
            viewModel.setFilter(filter);
            getMainActivity().onBackPressed();
        }
    }
}

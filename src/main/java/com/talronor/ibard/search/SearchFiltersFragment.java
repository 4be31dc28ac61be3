/*
 * Edits search filters as a local draft. On view creation it copies the scope, file type, folder
 * id, query and searching flag from the activity-scoped SearchViewModel. The user changes them
 * through a chip group, a checkbox and single-choice dialogs, and applyFilters writes them back
 * before going back. The filterDate, filterDistance, filterPrice and filterCategory rows show the
 * type, file type, category and tag respectively. Categories come from the IBCApplication cache
 * or, when that is empty, are fetched through the hosting AbstractMainActivity's request queue.
 * Observers on the view model also overwrite the draft whenever those values change elsewhere.
 */
package com.talronor.ibard.search;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SearchFiltersBinding;
import app.databinding.ToolbarFiltersBinding;

import com.talronor.apiclient2.models.model.Category;
import com.talronor.apiclient2.models.response.CategoriesResponse;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.category.CategoryListAdapter;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import categories.CategoriesRequest;

import app.tags.TagsViewModel;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiRequest;

import app.ui.ListViewHelper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import search.FileTypeFilter;
import search.SearchScope;
import search.SearchViewModel;

import logging.Logger;

public class SearchFiltersFragment extends Fragment {

    /**
     * Created in onCreateView; the layout calls back into this fragment through setFragment.
     */
    private SearchFiltersBinding binding;
    /**
     * Scoped to the activity in onCreate, so its values outlive this fragment; tagsViewModel is
     * scoped to the fragment itself.
     */
    private SearchViewModel filterViewModel;
    private TagsViewModel tagsViewModel;

    /**
     * Draft values edited on this screen; a category of -1L and an empty or blank tag both mean
     * any.
     */
    private SearchScope selectedType = SearchScope.NONE;
    private FileTypeFilter selectedStatus = FileTypeFilter.ANY;
    private long selectedCategoryId = -1L;
    private String tagText = "";
    private boolean checked = false;

    /**
     * Row positions for the single-choice dialogs; type rows are 0 any, 1 files, 2 backup tasks
     * and 3 devices.
     */
    private int typeIndex = 0;
    private int statusIndex = 0;
    private int categoryIndex = 0;

    /**
     * Runs only inside AbstractMainActivity because the request goes through its request queue.
     * The non-cancellable progress dialog is dismissed on success, error or cancel.
     */
    private void loadCategories() {
        if (!(getActivity() instanceof AbstractMainActivity)) return;

        ProgressDialog pd = ProgressDialog.show(
                getContext(), null, getResources().getString(R.string.loading), true, false);

        ApiRequest request = new CategoriesRequest();
        request.configure(null, true);
        request.setCallback(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleCategories((CategoriesResponse) response);
            }

            @Override
            public void onError(Throwable t) {
                if (pd != null && pd.isShowing()) pd.dismiss();
                Logger.error(t, "Error fetching categories for search filter");
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // On failure the picker still opens, with only the any entry, so the user is
                    // not left without a dialog.
                    showCategoryDialog(new ArrayList<>());
                }
            }

            @Override
            public void onCancel() {
                if (pd != null && pd.isShowing()) pd.dismiss();
                Logger.d("GetCategoriesRequest cancelled");
            }

            public void handleCategories(CategoriesResponse response) {
                if (pd != null && pd.isShowing()) pd.dismiss();
                // An empty response only closes the progress dialog; no picker is shown.
                if (response == null || response.getCategories() == null
                        || IBCApplication.getInstance() == null) return;
                // Caches the list so the next pickCategory opens the dialog without a request.
                IBCApplication.getInstance().setCategories(response.getCategories());
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showCategoryDialog(response.getCategories());
                }
            }
        });

        ((AbstractMainActivity) getActivity()).getRequestQueue().execute(request);
    }

    /**
     * Looks the id up in the cached categories and returns its localized name. An id of -1L, an id
     * not in the cache or an empty cache all yield the any string.
     */
    private String categoryName(long categoryId) {
        if (categoryId == -1L) return getResources().getString(R.string.status_any);
        List<Category> items = IBCApplication.getInstance().getCategories();
        if (items != null) {
            for (Category item : items) {
                if (item.getId() == categoryId) {
                    return CategoryListAdapter.getCategoryName(getContext(), item.getName());
                }
            }
        }
        return getResources().getString(R.string.status_any);
    }

    private String statusLabel(FileTypeFilter status) {
        return getResources().getString(status.getDisplayNameResId());
    }

    /**
     * Besides returning the label, this resets typeIndex to the matching row, using the same
     * mapping as typeToIndex.
     */
    private String typeLabel(SearchScope type) {
        switch (type) {
            case FILES:        typeIndex = 1; return getResources().getString(R.string.my_files);
            case BACKUP_TASKS: typeIndex = 2; return getResources().getString(R.string.list_of_backup_tasks);
            case DEVICES:      typeIndex = 3; return getResources().getString(R.string.devices);
            default:           typeIndex = 0; return getResources().getString(R.string.status_any);
        }
    }

    /**
     * Must match the row order built in pickType and the switch in its callback, or the
     * preselected row and the chosen scope drift apart.
     */
    private int typeToIndex(SearchScope type) {
        switch (type) {
            case FILES:        return 1;
            case BACKUP_TASKS: return 2;
            case DEVICES:      return 3;
            default:           return 0;
        }
    }

    private View createToolbar() {
        ToolbarFiltersBinding toolbarBinding =
                ToolbarFiltersBinding.inflate(LayoutInflater.from(getContext()));

        // The back icon leaves the screen without saving the draft.
        toolbarBinding.iconImage.setOnClickListener(v -> requireActivity().onBackPressed());

        // The title clears every filter in the view model directly, bypassing the draft, and then
        // leaves the screen.
        toolbarBinding.titleText.setOnClickListener(v -> {
            filterViewModel.setScope(SearchScope.NONE);
            filterViewModel.setFileType(FileTypeFilter.ANY);
            filterViewModel.setFolderId(-1L);
            filterViewModel.setQuery("");
            filterViewModel.setSearching(false);
            requireActivity().onBackPressed();
        });

        return toolbarBinding.getRoot();
    }

    /**
     * The executor is set only under AbstractMainActivity; file id 0 with loadSuggestions fills
     * the suggested tags that showTagDialog offers.
     */
    private void initTagsViewModel() {
        if (getActivity() instanceof AbstractMainActivity) {
            tagsViewModel.setTaskExecutor(
                    ((AbstractMainActivity) getActivity()).getRequestQueue());
        }
        tagsViewModel.setFileId(0L);
        tagsViewModel.loadSuggestions();
    }
    
    /**
     * Builds parallel title and id lists with any and -1L at index 0. For categories with ids 5
     * and 9, ids is [-1, 5, 9]. A selected id of 9 preselects row 2, and an id missing from the
     * list preselects row 0.
     */
    private void showCategoryDialog(List<Category> items) {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.status_any));
        List<Long> ids = new ArrayList<>();
        ids.add(-1L);
        for (Category item : items) {
            titles.add(CategoryListAdapter.getCategoryName(getContext(), item.getName()));
            ids.add(item.getId());
        }
        String[] items2 = titles.toArray(new String[0]);
        categoryIndex = ids.indexOf(selectedCategoryId);
        if (categoryIndex == -1) categoryIndex = 0;
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(items2, categoryIndex, (dialog, index) -> {
                    categoryIndex = index;
                    // Only the draft and its label change; the view model is untouched until
                    // applyFilters.
                    selectedCategoryId = ids.get(index);
                    binding.filterPrice.setLabel(items2[index]);
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * Mirrors the scope onto the chip group; NONE clears every chip.
     */
    private void checkTypeChip(SearchScope type) {
        switch (type) {
            case FILES:
                this.binding.chipGroup.check(R.id.chipFiles);
                break;
            case BACKUP_TASKS:
                this.binding.chipGroup.check(R.id.chipBackupTasks);
                break;
            case DEVICES:
                this.binding.chipGroup.check(R.id.chipDevices);
                break;
            default:
                this.binding.chipGroup.clearCheck();
        }
    }

    /**
     * getCategoryName and getTagText fall back to the any string, and getTypeName also updates
     * typeIndex through typeLabel.
     */
    public String getCategoryName() { return categoryName(selectedCategoryId); }
    public String getStatusName() { return statusLabel(selectedStatus); }
    public String getTypeName() { return typeLabel(selectedType); }
    public String getTagText() {
        if (tagText == null || tagText.trim().isEmpty()) {
            return getResources().getString(R.string.status_any);
        }
        return tagText;
    }

    /**
     * These four predicates are identical: each is true only when the draft scope is FILES.
     */
    public boolean isFilesSelected() { return selectedType == SearchScope.FILES; }
    public boolean isFilesChecked() { return selectedType == SearchScope.FILES; }
    public boolean isFilesFilter() { return selectedType == SearchScope.FILES; }
    public boolean isFilesOnly() { return selectedType == SearchScope.FILES; }

    /**
     * The only place the draft is written back; the tag is trimmed, and the screen closes
     * afterwards.
     */
    public void applyFilters() {
        filterViewModel.setScope(selectedType);
        filterViewModel.setFileType(selectedStatus);
        filterViewModel.setFolderId(selectedCategoryId);
        filterViewModel.setQuery(tagText != null ? tagText.trim() : "");
        filterViewModel.setSearching(checked);
        requireActivity().onBackPressed();
    }

    /**
     * Uses the cached categories when present; otherwise loadCategories fetches them and opens the
     * dialog itself when the request completes.
     */
    public void pickCategory() {
        List<Category> items = IBCApplication.getInstance().getCategories();
        if (items == null || items.isEmpty()) {
            loadCategories();
        } else {
            showCategoryDialog(items);
        }
    }

    /**
     * Rows follow FileTypeFilter.values() order, so the ordinal is the row index both ways. A
     * status with ordinal 2 preselects the third row, and tapping row 2 selects values()[2].
     */
    public void pickStatus() {
        List<String> titles = new ArrayList<>();
        for (FileTypeFilter f : FileTypeFilter.values()) {
            titles.add(getResources().getString(f.getDisplayNameResId()));
        }
        String[] items = titles.toArray(new String[0]);
        statusIndex = selectedStatus.ordinal();
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(items, statusIndex, (dialog, index) -> {
                    statusIndex = index;
                    selectedStatus = FileTypeFilter.values()[index];
                    binding.filterDistance.setLabel(items[index]);
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * Rows are any, files, backup tasks and devices, indexed 0 to 3 as in typeToIndex; any other
     * index falls back to NONE.
     */
    public void pickType() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.status_any));
        titles.add(getResources().getString(R.string.my_files));
        titles.add(getResources().getString(R.string.list_of_backup_tasks));
        titles.add(getResources().getString(R.string.devices));
        String[] items = titles.toArray(new String[0]);
        typeIndex = typeToIndex(selectedType);
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(items, typeIndex, (dialog, index) -> {
                    typeIndex = index;
                    binding.filterDate.setLabel(items[index]);
                    switch (index) {
                        case 1: selectedType = SearchScope.FILES; break;
                        case 2: selectedType = SearchScope.BACKUP_TASKS; break;
                        case 3: selectedType = SearchScope.DEVICES; break;
                        default: selectedType = SearchScope.NONE;
                    }
                    // Re-evaluates all binding expressions so those that depend on the chosen
                    // scope refresh.
                    binding.invalidateAll();
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * Edits the tag in a dialog seeded with the current draft text and capped at 40 characters.
     */
    public void showTagDialog() {
        AutoCompleteTextView editText = new AutoCompleteTextView(requireContext());
        editText.setText(tagText);
        editText.setHint(R.string.tag);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        editText.setPadding(padding, padding, padding, padding);

        // Suggestions are read once, as already loaded; the dropdown is not attached if none have
        // arrived yet.
        List<String> suggestions = tagsViewModel.getSuggestedTags().getValue();
        if (suggestions != null && !suggestions.isEmpty()) {
            editText.setAdapter(new android.widget.ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_dropdown_item_1line, suggestions));
        }

        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.tag)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A blank entry becomes an empty tag, which the label shows as any.
                    tagText = editText.getText().toString().trim();
                    binding.filterCategory.setLabel(getTagText());
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> dialog.dismiss())
                .create().show();

        editText.requestFocus();
        // The keyboard is requested 100 ms later rather than at once, giving the just-shown dialog
        // time to take focus.
        new android.os.Handler().postDelayed(() -> {
            android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager)
                            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText,
                        android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        tagsViewModel = new ViewModelProvider(this).get(TagsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.binding = SearchFiltersBinding.inflate(layoutInflater, viewGroup, false);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding.setFragment(this);

        // Copies only non-null view-model values, so unset ones keep the field defaults.
        if (filterViewModel.getScope().getValue() != null)
            selectedType = filterViewModel.getScope().getValue();
        if (filterViewModel.getFileType().getValue() != null)
            selectedStatus = filterViewModel.getFileType().getValue();
        if (filterViewModel.getFolderId().getValue() != null)
            selectedCategoryId = filterViewModel.getFolderId().getValue();
        if (filterViewModel.getQuery().getValue() != null)
            tagText = filterViewModel.getQuery().getValue();
        if (filterViewModel.getSearching().getValue() != null)
            checked = filterViewModel.getSearching().getValue();

        // Pads the root by the system bar bottom inset and consumes the insets so they are not
        // applied again below.
        this.binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            ListViewHelper.setBottomPadding(v,
                    WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(
                            WindowInsetsCompat.Type.systemBars()).bottom);
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });

        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(createToolbar(), false);
        }

        // Chip and checkbox state are set before their listeners attach, so this initial sync does
        // not pass through them.
        checkTypeChip(selectedType);
        this.binding.checkBox.setChecked(checked);
        this.binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checked = isChecked);

        // Reads the checked chip from the group rather than from the callback argument; no checked
        // chip maps to NONE.
        this.binding.chipGroup.setOnCheckedChangeListener((group, checkedIds) -> {
            int chipId = this.binding.chipGroup.getCheckedChipId();
            if (chipId == R.id.chipFiles) {
                selectedType = SearchScope.FILES;
            } else if (chipId == R.id.chipBackupTasks) {
                selectedType = SearchScope.BACKUP_TASKS;
            } else if (chipId == R.id.chipDevices) {
                selectedType = SearchScope.DEVICES;
            } else {
                selectedType = SearchScope.NONE;
            }
            this.binding.invalidateAll();
        });

        // Labels are set on the next main-thread turn rather than during view creation.
        new Handler().post(() -> {
            binding.filterDate.setLabel(typeLabel(selectedType));
            binding.filterDistance.setLabel(statusLabel(selectedStatus));
            binding.filterPrice.setLabel(categoryName(selectedCategoryId));
            binding.filterCategory.setLabel(getTagText());
        });

        initTagsViewModel();

        // Each observer also gets the current value when the view lifecycle starts. Later changes
        // made elsewhere replace the draft, discarding unapplied edits for that field.
        filterViewModel.getScope().observe(getViewLifecycleOwner(), type -> {
            if (type != null) {
                selectedType = type;
                checkTypeChip(type);
                binding.filterDate.setLabel(typeLabel(type));
                binding.invalidateAll();
            }
        });
        filterViewModel.getFileType().observe(getViewLifecycleOwner(), status -> {
            if (status != null) {
                selectedStatus = status;
                binding.filterDistance.setLabel(statusLabel(status));
            }
        });
        filterViewModel.getFolderId().observe(getViewLifecycleOwner(), categoryId -> {
            if (categoryId != null) {
                selectedCategoryId = categoryId;
                binding.filterPrice.setLabel(categoryName(categoryId));
            }
        });
        filterViewModel.getQuery().observe(getViewLifecycleOwner(), query -> {
            if (query != null) {
                tagText = query;
                binding.filterCategory.setLabel(getTagText());
            }
        });
        filterViewModel.getSearching().observe(getViewLifecycleOwner(), isChecked -> {
            if (isChecked != null) {
                checked = isChecked;
                // If the state changes, setChecked fires the checkbox listener, which stores the
                // same value into checked again.
                binding.checkBox.setChecked(isChecked);
            }
        });
    }
}

/*
 * Keeps three result lists (files, backup tasks, devices) in step with the toolbar search text and
 * the filter values of the activity-scoped model. Text watchers, chip changes and filter observers
 * all funnel into applyQuery, which trims the text, cancels any pending post on the main-thread
 * handler and posts one search 500 ms later for the scope of the checked chip. Results and
 * statuses flow back through the fragment-scoped model's LiveData into observeViewModels, which
 * toggles progress, empty and error views. Clicking a backup task chains details, schedule and
 * notification-settings requests before navigating; clicking a device first loads user sessions.
 */
package com.talronor.ibard.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.backup.GetAdminUserSessionsRequest;

import app.databinding.SearchFragmentBinding;
import app.databinding.ToolbarSearchBinding;

import admin.GetBackupTaskDetailsRequest;
import admin.GetBackupTaskScheduleRequest;
import admin.GetNotificationSettingsRequest;

import com.talronor.apiclient2.models.model.admin.AdminUserSession;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.model.backup.GeneralBackupType;
import com.talronor.apiclient2.models.response.CategoriesResponse;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.apiclient2.models.response.admin.NotificationSettingsBox;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.sent_files.SentFilesFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import categories.CategoriesRequest;

import java.util.List;

import api.ApiCallback;
import api.ApiRequest;

import search.FileTypeFilter;
import search.SearchFragmentArgs;
import search.SearchScope;

import logging.Logger;

/**
 * Search screen for files, backup tasks and devices. The chip group picks one scope, or with no
 * chip checked all three sections are searched. Filter state lives in an activity-scoped
 * search.SearchViewModel; results come from a fragment-scoped SearchViewModel.
 */
public class SearchFragment extends Fragment {

    /**
     * Activity-scoped, so the scope and the four file filters (type, folder id, query, searching
     * flag) keep their values while other fragments of the same activity are shown. Its LiveData
     * drives the observers set in onViewCreated.
     */
    private search.SearchViewModel filterViewModel;

    /**
     * Fragment-scoped source of the three result lists and their statuses. It receives its request
     * queues in onCreate.
     */
    private SearchViewModel searchViewModel;

    /**
     * One adapter per section. They are created in setupAdapters before observeViewModels runs,
     * and applyQuery empties the ones outside the chosen scope with setItems(null).
     */
    private FileSearchAdapter filesAdapter;
    private BackupTaskAdapter backupTasksAdapter;
    private DeviceAdapter devicesAdapter;

    /**
     * binding belongs to the current view and is replaced on each onCreateView. headerBinding is
     * created once by createBindingRoot and then reused for later views.
     */
    private SearchFragmentBinding binding;
    private ToolbarSearchBinding headerBinding;

    /**
     * Main-thread handler used only to delay searches. Every removeCallbacksAndMessages(null) call
     * drops all pending posts, so only the latest request survives.
     */
    private final Handler handler =
            new Handler(Looper.getMainLooper());


    /**
     * Holds the last query with trailing whitespace removed; the delayed runnables, the retry
     * handlers and the textSeven click all read it. The locals named query in the chip listener
     * and in a filter observer hold filter-model values and are separate from this field.
     */
    private String query = "";

    /**
     * Debounces a search. Only trailing whitespace is removed, so "ab  " becomes "ab", while " a"
     * keeps its leading space and still counts as two characters. Null becomes the empty string.
     * Each call replaces any search still waiting, so fast typing yields one request 500 ms after
     * the last change.
     */
    private void applyQuery(String raw) {
        if (raw != null) {
            raw = raw.replaceAll("\\s+$", "");
        } else {
            raw = "";
        }
        query = raw;


        // Cleared before the early return as well, so a search posted for an earlier, longer text
        // cannot fill the sections after they were emptied.
        handler.removeCallbacksAndMessages(null);

        // Read now rather than inside the runnable. A chip change during the delay calls
        // applyQuery again through the chip listener, so this posted value is replaced anyway.
        int activeChipId = binding.chipGroup.getCheckedChipId();
        final boolean hasFilters = hasActiveFilters();

        // Example: "a" with every filter at its default (type ANY, folder -1, blank query,
        // searching off) clears every list and hides every section. The same "a" with a folder
        // chosen goes on to search, because hasActiveFilters is then true.
        if (query.length() < 2 && !hasFilters) {
            binding.textSeven.setVisibility(View.GONE);
            filesAdapter.setItems(null);
            backupTasksAdapter.setItems(null);
            devicesAdapter.setItems(null);

            binding.textSix.setVisibility(View.GONE);
            binding.titleThree.setVisibility(View.GONE);
            binding.textThree.setVisibility(View.GONE);
            binding.textFour.setVisibility(View.GONE);

            binding.titleOne.setVisibility(View.GONE);
            binding.textOne.setVisibility(View.GONE);
            binding.textFive.setVisibility(View.GONE);

            binding.titleTwo.setVisibility(View.GONE);
            binding.textTwo.setVisibility(View.GONE);
            return;
        }

        // The lambda reads the field query when it runs rather than a copy, so it always uses
        // whatever the latest call stored.
        handler.postDelayed(() -> {
            // textSix, titleThree, textThree and the three progress views all start hidden. Each
            // branch below shows only what its scope needs.
            binding.textSix.setVisibility(View.GONE);
            binding.titleThree.setVisibility(View.GONE);
            binding.textThree.setVisibility(View.GONE);

            binding.progressThree.setVisibility(View.GONE);
            binding.progressOne.setVisibility(View.GONE);
            binding.progressTwo.setVisibility(View.GONE);

            // Files chip: only the file search runs, with the four filter values and the cache
            // flag true. The task and device lists are emptied, and their empty and error texts
            // are hidden.
            if (activeChipId == R.id.chipFirst) {
                binding.textSeven.setVisibility(View.GONE);
                binding.textSix.setVisibility(View.VISIBLE);
                binding.progressThree.setVisibility(View.VISIBLE);
                searchViewModel.searchFilesWithCache(query, getFileTypeFilter(), getFolderIdFilter(), getQueryFilter(), getSearchingFilter(), true);
                backupTasksAdapter.setItems(null);
                devicesAdapter.setItems(null);

                binding.titleOne.setVisibility(View.GONE);
                binding.titleTwo.setVisibility(View.GONE);
                binding.textOne.setVisibility(View.GONE);
                binding.textTwo.setVisibility(View.GONE);
            } else if (activeChipId == R.id.chipSecond) {
                binding.textSeven.setVisibility(View.GONE);
                binding.titleThree.setVisibility(View.VISIBLE);
                binding.progressOne.setVisibility(View.VISIBLE);
                searchViewModel.searchBackupTasksWithCache(query, true);
                filesAdapter.setItems(null);
                devicesAdapter.setItems(null);

                binding.textFour.setVisibility(View.GONE);
                binding.textFive.setVisibility(View.GONE);
                binding.textOne.setVisibility(View.GONE);
                binding.textTwo.setVisibility(View.GONE);
            } else if (activeChipId == R.id.chipThird) {
                binding.textSeven.setVisibility(View.GONE);
                binding.textThree.setVisibility(View.VISIBLE);
                binding.progressTwo.setVisibility(View.VISIBLE);
                searchViewModel.searchDevicesWithCache(query, true);
                filesAdapter.setItems(null);
                backupTasksAdapter.setItems(null);

                binding.textFour.setVisibility(View.GONE);
                binding.textFive.setVisibility(View.GONE);
                binding.titleOne.setVisibility(View.GONE);
                binding.titleTwo.setVisibility(View.GONE);
            } else {
                binding.textSeven.setVisibility(View.VISIBLE);
                binding.textSix.setVisibility(View.VISIBLE);
                binding.titleThree.setVisibility(View.VISIBLE);
                binding.textThree.setVisibility(View.VISIBLE);

                binding.progressThree.setVisibility(View.VISIBLE);
                binding.progressOne.setVisibility(View.VISIBLE);
                binding.progressTwo.setVisibility(View.VISIBLE);
                searchViewModel.searchFiles(query, getFileTypeFilter(), getFolderIdFilter(), getQueryFilter(), getSearchingFilter());
                searchViewModel.searchBackupTasks(query);
                searchViewModel.searchDevices(query);
            }
        }, 500);
    }

    /**
     * Converts the navigation argument into a scope. onViewCreated turns it into a checked chip
     * and skips that step if the result is null.
     */
    private void setInitialTab(String tabValue) {
        selectedTab = SearchScope.fromValue(tabValue);
    }

    /**
     * Categories are fetched only while the application holds no non-empty list; once stored
     * there, every later call returns at once. The request goes through the main activity's
     * request queue, so other hosts skip it.
     */
    private void loadCategories() {

        if (IBCApplication.getInstance() != null && IBCApplication.getInstance().getCategories() != null && !IBCApplication.getInstance().getCategories().isEmpty()) {
            return;
        }

        if (!(getActivity() instanceof AbstractMainActivity)) {
            // Cannot load categories without an active main activity
            return;
        }

        ApiRequest request = new CategoriesRequest();
        request.setOptions(null, true);
        request.setCallback(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                onCategoriesLoaded((CategoriesResponse) result);
            }

            public void onCategoriesLoaded(CategoriesResponse categoriesResponse) {

                // All three checks are needed before storing: the response or its list may be
                // null, and the application instance may not exist.
                if (categoriesResponse != null && categoriesResponse.getCategories() != null && IBCApplication.getInstance() != null) {
                    IBCApplication.getInstance().setCategories(categoriesResponse.getCategories());
                    Logger.debug("Categories loaded successfully in SearchFragment: %d categories", categoriesResponse.getCategories().size());

                    // Rebinds only when rows already exist, so results listed before the
                    // categories arrived are drawn again once the categories are stored.
                    if (filesAdapter != null && filesAdapter.getItemCount() > 0) {
                        filesAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.error(t, "Error loading categories in SearchFragment");
            }

            @Override
            public void onCancel() {
                Logger.debug("GetCategoriesRequest cancelled in SearchFragment");
            }
        });

        ((AbstractMainActivity) getActivity()).getRequestQueue().enqueue(request);
    }

    /**
     * requireActivity throws when the fragment is not attached. So a null result here means only
     * that the host is not an AbstractMainActivity.
     */
    public AbstractMainActivity getMainActivity() {
        FragmentActivity activity = requireActivity();
        return activity instanceof AbstractMainActivity ? (AbstractMainActivity) activity : null;
    }

    /**
     * Initial scope taken from the navigation argument; it is NONE when no argument is given. It
     * is applied to the chips in each onViewCreated.
     */
    private SearchScope selectedTab = SearchScope.NONE;

    /**
     * Set only while the scope observer checks or clears chips. During that time the chip listener
     * re-runs the search but does not write the scope back to filterViewModel.
     */
    private boolean updatingChips = false;

    /**
     * True once the text watchers are on headerBinding, which outlives the view.
     */
    private boolean queryWatchersAdded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both models are created here, before any view exists, so they are ready when
        // onCreateView starts observing.
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // With the activity as owner, every fragment of this activity that asks for
        // search.SearchViewModel gets the same instance. The model above, owned by this fragment,
        // is separate.
        filterViewModel = new ViewModelProvider(requireActivity()).get(search.SearchViewModel.class);

        // Without the main activity no queues are set. Device searches get their own queue, the
        // main request queue; the other requests go through the request queue.
        if (getActivity() instanceof AbstractMainActivity) {
            searchViewModel.setRequestQueue(getMainActivity().getRequestQueue());
            searchViewModel.setDeviceRequestQueue(getMainActivity().getMainRequestQueue());
        }

        // Arguments are optional; without them selectedTab stays NONE.
        if (getArguments() != null) {
            SearchFragmentArgs args =
                    SearchFragmentArgs.fromBundle(getArguments());
            setInitialTab(args.getDefaultFilter());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new content binding is made for each view. The toolbar header instead comes from
        // createBindingRoot and is reused.
        binding = SearchFragmentBinding.inflate(inflater, container, false);

        // Only an AbstractMainActivity receives the header as its toolbar. With another host the
        // header is inflated but not attached, yet the focus and keyboard calls below still run on
        // it.
        View headerRoot = createBindingRoot();
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(headerRoot, false);
        }

        headerBinding.searchEditText.setFocusableInTouchMode(true);
        // Focuses the search field and asks for the soft keyboard so typing can start at once.
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        headerBinding.searchEditText.requestFocus();
        headerBinding.searchEditText.setSelection(0);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(headerBinding.searchEditText, InputMethodManager.SHOW_IMPLICIT);


        // Adapters must exist before observeViewModels runs, because its observers call setItems
        // on them.
        setupAdapters();
        observeViewModels();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load categories for search results if they are not loaded yet
        loadCategories();

        if (headerBinding != null) {
            // Runs the search once for whatever text the reused header still holds, for example
            // when the view is recreated while the field still shows "invoice".
            applyQuery(headerBinding.searchEditText.getText().toString());

            // The header, and so its EditText, survives view recreation. Without this flag each
            // new view would add two more watchers to the same field.
            boolean addWatchers = !queryWatchersAdded;
            queryWatchersAdded = true;

            if (addWatchers) {
                // Both watchers call applyQuery, so each keystroke calls it twice. The second call
                // removes the first call's post, which leaves one delayed search.
                headerBinding.searchEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        applyQuery(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }

            headerBinding.clearIcon.setVisibility(View.GONE);
            // Setting empty text goes through the watchers to applyQuery(""). With no filters
            // active, that clears all sections at once.
            headerBinding.clearIcon.setOnClickListener(v -> headerBinding.searchEditText.setText(""));

            if (addWatchers) {
                headerBinding.searchEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        applyQuery(s.toString());

                        // Uses the raw length, trailing spaces included. "a " shows the icon,
                        // although applyQuery sees only "a" and, with no filters, clears the
                        // results.
                        if (s.length() >= 2) {
                            headerBinding.clearIcon.setVisibility(View.VISIBLE);
                        } else {
                            headerBinding.clearIcon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }

            // The search already runs from the watchers, so the IME action only hides the keyboard
            // and drops focus. Returning true consumes the action.
            headerBinding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
                InputMethodManager imm =
                        (InputMethodManager) requireContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(
                            v.getWindowToken(),
                            0
                    );
                }

                v.clearFocus();
                return true;
            });


        }

        // Runs before the chip listener is set below, so this check neither writes
        // filterViewModel's scope nor starts a search. If the scope LiveData holds a value, its
        // observer runs once the view lifecycle starts, checks the matching chip and can replace
        // this choice.
        if (selectedTab != null) {
            switch (selectedTab) {
                case FILES:
                    binding.chipGroup.check(R.id.chipFirst);
                    break;
                case BACKUP_TASKS:
                    binding.chipGroup.check(R.id.chipSecond);
                    break;
                case DEVICES:
                    binding.chipGroup.check(R.id.chipThird);
                    break;
                default:
                    binding.chipGroup.clearCheck();
                    break;
            }
        }

        filterViewModel.getScope().observe(
                getViewLifecycleOwner(),
                scope -> {
                    // While this is true, the check and clearCheck calls below reach the chip
                    // listener, which then only calls applyQuery instead of setting the scope
                    // again.
                    updatingChips = true;

                    // A null scope changes neither chips nor results; only the badge is refreshed.
                    // NONE clears the chips and searches all three sections if the text or filters
                    // allow it.
                    if (scope == null || scope == SearchScope.NONE) {
                        if (scope == SearchScope.NONE) {
                            binding.chipGroup.clearCheck();
                            applyQuery(headerBinding.searchEditText.getText().toString());
                        }
                    } else {
                        switch (scope) {
                            case FILES:
                                binding.chipGroup.check(R.id.chipFirst);
                                break;
                            case BACKUP_TASKS:
                                binding.chipGroup.check(R.id.chipSecond);
                                break;
                            case DEVICES:
                                binding.chipGroup.check(R.id.chipThird);
                                break;
                            default:
                                break;
                        }
                        // Called even when the chip was already checked and check fired no
                        // listener. If the listener did run, this call replaces its post.
                        applyQuery(headerBinding.searchEditText.getText().toString());
                    }

                    updatingChips = false;
                    updateFilterBadge();
                }
        );

        // -1 is what getCheckedChipId returns when no chip is checked. With the tasks or devices
        // chip checked, a filter change starts no search, because those searches take only the
        // text. The badge is updated in every case.
        filterViewModel.getFileType().observe(getViewLifecycleOwner(), fileType -> {
            // Zastosuj filtr tylko gdy zakładka Pliki jest aktywna lub żadna nie jest zaznaczona
            if (binding.chipGroup.getCheckedChipId() == R.id.chipFirst ||
                    binding.chipGroup.getCheckedChipId() == -1) {
                applyQuery(headerBinding.searchEditText.getText().toString());
            }
            updateFilterBadge();
        });

        // Same rule as for the file type: a new folder id re-runs the search only for the files
        // chip or no chip.
        filterViewModel.getFolderId().observe(
                getViewLifecycleOwner(),
                folderId -> {
                    if (binding.chipGroup.getCheckedChipId() == R.id.chipFirst ||
                            binding.chipGroup.getCheckedChipId() == -1) {
                        applyQuery(headerBinding.searchEditText.getText().toString());
                    }
                    updateFilterBadge();
                }
        );

        // The parameter query is the filter model's value. applyQuery still reads the EditText,
        // and the filter value reaches the search through getQueryFilter.
        filterViewModel.getQuery().observe(
                getViewLifecycleOwner(),
                query -> {
                    if (binding.chipGroup.getCheckedChipId() == R.id.chipFirst ||
                            binding.chipGroup.getCheckedChipId() == -1) {
                        applyQuery(headerBinding.searchEditText.getText().toString());
                    }
                    updateFilterBadge();
                }
        );

        // Same rule for the searching flag.
        filterViewModel.getSearching().observe(
                getViewLifecycleOwner(),
                searching -> {
                    if (binding.chipGroup.getCheckedChipId() == R.id.chipFirst ||
                            binding.chipGroup.getCheckedChipId() == -1) {
                        applyQuery(headerBinding.searchEditText.getText().toString());
                    }
                    updateFilterBadge();
                }
        );

        // Receives both user taps and programmatic check or clearCheck calls; updatingChips tells
        // the two apart.
        binding.chipGroup.setOnCheckedChangeListener((
                group,
                checkedIds
        ) -> {
            // The change came from the scope observer, so filterViewModel already holds this
            // scope.
            if (updatingChips) {
                applyQuery(headerBinding.searchEditText.getText().toString());
                return;
            }

            // Only the single checked id is used. Any other id, including -1 for none, maps to
            // NONE.
            int checkedId = binding.chipGroup.getCheckedChipId();

            SearchScope newScope;
            if (checkedId == R.id.chipFirst) {
                newScope = SearchScope.FILES;
            } else if (checkedId == R.id.chipSecond) {
                newScope = SearchScope.BACKUP_TASKS;
            } else if (checkedId == R.id.chipThird) {
                newScope = SearchScope.DEVICES;
            } else {
                newScope = SearchScope.NONE;
            }

            SearchScope currentScope = filterViewModel.getScope().getValue();
            // Comparing first means that tapping the chip matching the stored scope leaves
            // filterViewModel and its filters untouched.
            if (currentScope != newScope) {
                filterViewModel.setScope(newScope);

                // Reset filters ONLY when switching away from Files
                if (newScope != SearchScope.FILES) {
                    FileTypeFilter fileType =
                            filterViewModel.getFileType().getValue();
                    Long folderId =
                            filterViewModel.getFolderId().getValue();
                    String query =
                            filterViewModel.getQuery().getValue();
                    Boolean searching =
                            filterViewModel.getSearching().getValue();

                    // Computed from the values read before any reset, so the badge refresh runs
                    // only when at least one filter is actually cleared. The query test here does
                    // not trim: "  " counts and is reset to "", although hasActiveFilters ignores
                    // it.
                    boolean hasAnyFilter = false;

                    if (fileType != null &&
                            fileType != FileTypeFilter.ANY) {
                        hasAnyFilter = true;
                    }
                    if (folderId != null && folderId != -1L) {
                        hasAnyFilter = true;
                    }
                    if (query != null && !query.isEmpty()) {
                        hasAnyFilter = true;
                    }
                    if (searching != null && searching) {
                        hasAnyFilter = true;
                    }

                    // Each reset may notify its observer. With newScope NONE, no chip is checked,
                    // so those observers call applyQuery too; the final call below replaces their
                    // posts.
                    if (fileType != null &&
                            fileType != FileTypeFilter.ANY) {
                        filterViewModel.setFileType(FileTypeFilter.ANY);
                    }
                    if (folderId != null && folderId != -1L) {
                        filterViewModel.setFolderId(-1L);
                    }
                    if (query != null && !query.isEmpty()) {
                        filterViewModel.setQuery("");
                    }
                    if (searching != null && searching) {
                        filterViewModel.setSearching(false);
                    }

                    if (hasAnyFilter) {
                        updateFilterBadge();
                    }
                }
            }

            // Runs after every listener call, whether or not the scope changed, so the visible
            // sections follow the newly checked chip.
            applyQuery(headerBinding.searchEditText.getText().toString());
        });


        // Writing the text fires the watchers, and clearCheck fires the chip listener; both call
        // applyQuery. refreshAllResults is called last, cancels their posts and runs all three
        // searches with the cache flag true, even for a one-character query.
        binding.textSeven.setOnClickListener(v -> {
            headerBinding.searchEditText.setText(query);
            headerBinding.searchEditText.setSelection(query.length());
            binding.chipGroup.clearCheck();
            refreshAllResults(query);
        });

        // textFive, titleTwo and textTwo are the error texts for files, tasks and devices, set by
        // the status observers. Tapping one retries that section with the stored query.
        binding.textFive.setOnClickListener(v -> showFiles());

        binding.titleTwo.setOnClickListener(v -> showBackupTasks());

        binding.textTwo.setOnClickListener(v -> showDevices());

        // Sets the badge once for the values present when the view is created; after that, the
        // filter observers keep it current.
        updateFilterBadge();
    }

    /**
     * -1 means no folder, the same as null. Example: -1L returns null, while 42L returns 42.
     */
    private Long getFolderIdFilter() {
        Long folderId = filterViewModel.getFolderId().getValue();
        return (folderId == null || folderId == -1L) ? null : folderId;
    }

    /**
     * ANY and null both mean no type filter and give null. Any other value gives its parameter
     * string.
     */
    private String getFileTypeFilter() {
        FileTypeFilter selectedFileType = filterViewModel.getFileType().getValue();
        if (selectedFileType != null && selectedFileType != FileTypeFilter.ANY) {
            return selectedFileType.getFileTypeParam();
        } else {
            return null;
        }
    }

    /**
     * Returns true or null, never false: an unset flag and a false flag both map to null.
     */
    private Boolean getSearchingFilter() {
        Boolean searching = filterViewModel.getSearching().getValue();
        return searching != null && searching ? true : null;
    }

    /**
     * Example: " docs " gives "docs", while null, "" and "   " all give null.
     */
    private String getQueryFilter() {
        String query = filterViewModel.getQuery().getValue();
        return query == null || query.trim().isEmpty() ? null : query.trim();
    }

    /**
     * Inflates the header only on the first call. Later calls, one per onCreateView, return the
     * same root, so its click listeners are set only once. Its lifecycle owner is the fragment
     * rather than the view, which matches the header's longer life.
     */
    public View createBindingRoot() {
        if (headerBinding == null) {
            headerBinding = ToolbarSearchBinding.inflate(LayoutInflater.from(getContext()));
            headerBinding.setLifecycleOwner(this);
            // backIcon holds the back arrow (toolbarBackIV), searchIcon the filter button (toolbarFilterButton)
            headerBinding.backIcon.setOnClickListener(v -> getActivity().onBackPressed());
            headerBinding.searchIcon.setOnClickListener(v -> openSearchHome());
        }
        return headerBinding.getRoot();
    }

    /**
     * Opens the search filters (an action without arguments) on the main nav host.
     */
    public void openSearchHome() {
        NavDirections action = SearchFragmentDirections.actionWithoutArguments();
        // Finds the controller through the activity's navHostFragmentApp, not through this
        // fragment's view.
        NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
        navController.navigate(action);
    }

    /**
     * True when any of the four filters differs from its default: type not ANY, folder not -1,
     * query with non-blank text, or searching true. Example: a query of "  " alone gives false,
     * while folder 7 alone gives true. applyQuery uses this result to let texts shorter than two
     * characters search.
     */
    private boolean hasActiveFilters() {
        FileTypeFilter fileType = filterViewModel.getFileType().getValue();
        if (fileType != null && fileType != FileTypeFilter.ANY) {
            return true;
        }

        Long folderId = filterViewModel.getFolderId().getValue();
        if (folderId != null && folderId != -1L) {
            return true;
        }

        String query = filterViewModel.getQuery().getValue();
        if (query != null && !query.trim().isEmpty()) {
            return true;
        }

        Boolean searching = filterViewModel.getSearching().getValue();
        if (searching != null && searching) {
            return true;
        }

        return false;
    }

    /**
     * Retries the tasks section with the stored query. The cache flag is true only when the tasks
     * chip is checked, so with no chip checked it is false.
     */
    private void showBackupTasks() {
        binding.titleTwo.setVisibility(View.GONE);
        binding.progressOne.setVisibility(View.VISIBLE);

        int checkedChipId = binding.chipGroup.getCheckedChipId();
        boolean shouldUseCache = checkedChipId == R.id.chipSecond;

        searchViewModel.searchBackupTasksWithCache(query, shouldUseCache);
    }

    /**
     * Same retry for devices; the flag is true only when the devices chip is checked.
     */
    private void showDevices() {
        binding.textTwo.setVisibility(View.GONE);
        binding.progressTwo.setVisibility(View.VISIBLE);

        int checkedChipId = binding.chipGroup.getCheckedChipId();
        boolean shouldUseCache = checkedChipId == R.id.chipThird;

        searchViewModel.searchDevicesWithCache(query, shouldUseCache);
    }

    /**
     * Retries files with the current filters; the flag is true only when the files chip is
     * checked.
     */
    private void showFiles() {
        binding.textFive.setVisibility(View.GONE);
        binding.progressThree.setVisibility(View.VISIBLE);

        int checkedChipId = binding.chipGroup.getCheckedChipId();
        boolean shouldUseCache = checkedChipId == R.id.chipFirst;

        searchViewModel.searchFilesWithCache(query, getFileTypeFilter(), getFolderIdFilter(), getQueryFilter(), getSearchingFilter(), shouldUseCache);
    }

    /**
     * Unlike applyQuery, this has no two-character threshold and ignores the chips: after 500 ms
     * all three sections search with the cache flag true. Trailing whitespace is removed the same
     * way, and pending posts are cancelled first.
     */
    private void refreshAllResults(String raw) {
        if (raw != null) {
            raw = raw.replaceAll("\\s+$", "");
        } else {
            raw = "";
        }
        query = raw;

        handler.removeCallbacksAndMessages(null);

        // Wszystkie sekcje powinny być widoczne (chip jest odznaczony)
        handler.postDelayed(() -> {
            // Ukryj wszystkie sekcje
            binding.textSix.setVisibility(View.GONE);
            binding.progressThree.setVisibility(View.GONE);
            binding.titleThree.setVisibility(View.GONE);
            binding.textThree.setVisibility(View.GONE);

            binding.progressOne.setVisibility(View.GONE);
            binding.progressTwo.setVisibility(View.GONE);
            // textSeven stays hidden here, while applyQuery's no-chip branch shows it.
            binding.textSeven.setVisibility(View.GONE);

            // Pokaż sekcje przed wykonaniem zapytania
            binding.textSix.setVisibility(View.VISIBLE);
            binding.titleThree.setVisibility(View.VISIBLE);
            binding.textThree.setVisibility(View.VISIBLE);

            binding.progressThree.setVisibility(View.VISIBLE);
            binding.progressOne.setVisibility(View.VISIBLE);
            binding.progressTwo.setVisibility(View.VISIBLE);

            // Wywołaj zapytania dla wszystkich sekcji z flagą true
            searchViewModel.searchFilesWithCache(query, getFileTypeFilter(), getFolderIdFilter(), getQueryFilter(), getSearchingFilter(), true);
            searchViewModel.searchBackupTasksWithCache(query, true);
            searchViewModel.searchDevicesWithCache(query, true);
        }, 500);
    }

    /**
     * Each section has one observer for its list and one for its status. A null list empties the
     * adapter and hides the empty text. An empty list shows the empty text (textFour for files,
     * titleOne for tasks, textOne for devices). Any non-null list also hides that section's error
     * text.
     */
    private void observeViewModels() {
        searchViewModel.getFileResults().observe(
                getViewLifecycleOwner(),
                files -> {
                    if (files != null) {
                        filesAdapter.setItems(files);
                        binding.progressThree.setVisibility(View.GONE);
                        binding.textFour.setVisibility(
                                files.isEmpty() ? View.VISIBLE : View.GONE
                        );
                        binding.textFive.setVisibility(View.GONE);
                    } else {
                        filesAdapter.setItems(null);
                        binding.progressThree.setVisibility(View.GONE);

                        binding.textFour.setVisibility(View.GONE);
                    }
                }
        );

        searchViewModel.getFileStatus().observe(
                getViewLifecycleOwner(),
                status -> {
                    // Any status other than NONE shows the error text, which also serves as the
                    // retry button, and hides the empty text. TIMEOUT gets its own message; every
                    // other status gets the generic one.
                    if (status != SearchViewModel.SearchStatus.NONE) {
                        binding.textFive.setVisibility(View.VISIBLE);
                        binding.textFour.setVisibility(View.GONE);

                        if (status == SearchViewModel.SearchStatus.TIMEOUT) {
                            binding.textFive.setText(R.string.connection_timeout);
                        } else {
                            binding.textFive.setText(R.string.unknown_error);
                        }
                    } else {
                        binding.textFive.setVisibility(View.GONE);
                    }
                }
        );

        // Tasks follow the same pattern, with titleOne as the empty text and titleTwo as the error
        // and retry text.
        searchViewModel.getTaskResults().observe(
                getViewLifecycleOwner(),
                tasks -> {
                    if (tasks != null) {
                        backupTasksAdapter.setItems(tasks);
                        binding.progressOne.setVisibility(View.GONE);
                        binding.titleOne.setVisibility(
                                tasks.isEmpty() ? View.VISIBLE : View.GONE
                        );
                        binding.titleTwo.setVisibility(View.GONE);
                    } else {
                        backupTasksAdapter.setItems(null);
                        binding.progressOne.setVisibility(View.GONE);
                        binding.titleOne.setVisibility(View.GONE);
                    }
                }
        );

        searchViewModel.getTaskStatus().observe(
                getViewLifecycleOwner(),
                status -> {
                    if (status != SearchViewModel.SearchStatus.NONE) {
                        binding.titleTwo.setVisibility(View.VISIBLE);
                        binding.titleOne.setVisibility(View.GONE);

                        if (status == SearchViewModel.SearchStatus.TIMEOUT) {
                            binding.titleTwo.setText(R.string.connection_timeout);
                        } else {
                            binding.titleTwo.setText(R.string.unknown_error);
                        }
                    } else {
                        binding.titleTwo.setVisibility(View.GONE);
                    }
                }
        );

        // Devices follow the same pattern, with textOne as the empty text and textTwo as the error
        // and retry text.
        searchViewModel.getDeviceResults().observe(
                getViewLifecycleOwner(),
                devices -> {
                    if (devices != null) {
                        devicesAdapter.setItems(devices);
                        binding.progressTwo.setVisibility(View.GONE);
                        binding.textOne.setVisibility(
                                devices.isEmpty() ? View.VISIBLE : View.GONE
                        );
                        binding.textTwo.setVisibility(View.GONE);
                    } else {
                        devicesAdapter.setItems(null);
                        binding.progressTwo.setVisibility(View.GONE);
                        binding.textOne.setVisibility(View.GONE);
                    }
                }
        );

        searchViewModel.getDeviceStatus().observe(
                getViewLifecycleOwner(),
                status -> {
                    if (status != SearchViewModel.SearchStatus.NONE) {
                        binding.textTwo.setVisibility(View.VISIBLE);
                        binding.textOne.setVisibility(View.GONE);

                        if (status == SearchViewModel.SearchStatus.TIMEOUT) {
                            binding.textTwo.setText(R.string.connection_timeout);
                        } else {
                            binding.textTwo.setText(R.string.unknown_error);
                        }
                    } else {
                        binding.textTwo.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Each list gets a vertical LinearLayoutManager. The click listeners set here start either
     * navigation or request chains.
     */
    private void setupAdapters() {
        filesAdapter = new FileSearchAdapter();
        binding.listThree.setAdapter(filesAdapter);
        binding.listThree.setLayoutManager(new LinearLayoutManager(getContext()));

        filesAdapter.setOnFileClickListener(item -> {
            // Wyzeruj flagę przed przejściem do wybranego pliku
            SentFilesFragment.selectedFileHandled = false;

            // Uses the controller found from this fragment's view, whereas the other navigations
            // look it up through the activity and navHostFragmentApp.
            SearchFragmentDirections.ActionToMainFragment action = SearchFragmentDirections.actionToMainFragment();
            action.setSelectedFile(item);
            Navigation.findNavController(requireView()).navigate(action);
        });

        backupTasksAdapter = new BackupTaskAdapter();
        binding.listOne.setAdapter(backupTasksAdapter);
        binding.listOne.setLayoutManager(new LinearLayoutManager(getContext()));

        // Opening a task takes three requests in turn (details, schedule, notification settings),
        // all on the request queue; nothing happens without the main activity.
        backupTasksAdapter.setClickListener(
                task -> {
                    if (getMainActivity() != null) {
                        ApiRequest detailsRequest = new GetBackupTaskDetailsRequest(task.getId());
                        detailsRequest.setCallback(new BackupTaskDetailsCallback(this, task));
                        getMainActivity().getRequestQueue().enqueue(detailsRequest);
                    }
                }
        );

        devicesAdapter = new DeviceAdapter();
        binding.listTwo.setAdapter(devicesAdapter);
        binding.listTwo.setLayoutManager(new LinearLayoutManager(getContext()));

        // The sessions request goes on the request queue. DeviceSessionsCallback then picks the
        // session whose sid matches the device and navigates.
        devicesAdapter.setClickListener(dev -> {
            // Najpierw pobieramy sesje użytkowników
            ApiRequest request = new GetAdminUserSessionsRequest();
            request.setCallback(new DeviceSessionsCallback(this, dev));
            getMainActivity().getRequestQueue().enqueue(request);
        });
    }

    /**
     * Scans the list in order and compares sids without regard to case; the first match wins.
     * Sessions with a null sid are skipped, a null sid argument matches nothing, and no match
     * gives null. The list itself must not be null. Example: device sid "S-1" matches a session
     * holding "s-1".
     */
    final AdminUserSession findUserSession(
            String sid,
            List<AdminUserSession> sessions
    ) {
        for (AdminUserSession session : sessions) {
            if (
                    session.getSid() != null &&
                            session
                                    .getSid()
                                    .equalsIgnoreCase(
                                            sid
                                    )
            ) {
                return session;
            }
        }
        return null;
    }

    /**
     * Runs the same four tests as hasActiveFilters, stopping at the first hit, and shows
     * searchContainer only when one holds. Returns early while the header is not inflated.
     */
    private void updateFilterBadge() {
        if (headerBinding == null) {
            return;
        }

        boolean hasActiveFilters = false;

        FileTypeFilter fileType = filterViewModel.getFileType().getValue();
        if (fileType != null && fileType != FileTypeFilter.ANY) {
            hasActiveFilters = true;
        }

        if (!hasActiveFilters) {
            Long folderId = filterViewModel.getFolderId().getValue();
            if (folderId != null && folderId != -1L) {
                hasActiveFilters = true;
            }
        }

        if (!hasActiveFilters) {
            String query = filterViewModel.getQuery().getValue();
            if (query != null && !query.trim().isEmpty()) {
                hasActiveFilters = true;
            }
        }

        if (!hasActiveFilters) {
            Boolean searching = filterViewModel.getSearching().getValue();
            if (searching != null && searching) {
                hasActiveFilters = true;
            }
        }

        headerBinding.searchContainer.setVisibility(
                hasActiveFilters ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Second step of opening a backup task, called by BackupTaskDetailsCallback. A database task
     * requests the "database-backup" schedule type and any other type requests "file-backup",
     * using the schedule id from the details, so getScheduleSettings must not be null. A failed
     * request still continues with a null schedule; cancellation only logs, which ends the chain.
     */
    final void loadBackupSchedule(
            AdminBackupTask task,
            AdminBackupTaskDetails details
    ) {
        if (getMainActivity() != null) {
            String scheduleType = task.getType() == GeneralBackupType.database
                    ? "database-backup" : "file-backup";
            ApiRequest request = new GetBackupTaskScheduleRequest(
                    scheduleType,
                    details.getScheduleSettings().getScheduleId()
            );
            request.setCallback(
                    new ApiCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            onScheduleLoaded(
                                    (BackupTaskSchedule) result
                            );
                        }

                        public void onScheduleLoaded(
                                BackupTaskSchedule schedule
                        ) {
                            loadNotificationSettings(
                                    task,
                                    details,
                                    schedule
                            );
                        }

                        @Override
                        public void onError(
                                Throwable ex
                        ) {
                            Logger.error(
                                    ex,
                                    "Error getting nottification settings"
                            );
                            loadNotificationSettings(
                                    task,
                                    details,
                                    null
                            );
                        }

                        @Override
                        public void onCancel() {
                            Logger.warning(
                                    "GetBackupTaskSchedule request was cancelled"
                            );
                        }
                    }
            );
            getMainActivity()
                    .getRequestQueue()
                    .enqueue(request);
        }
    }

    /**
     * Third step: fetches the notification settings by task id. On success the response's inner
     * settings are passed on, so a null response would throw. An error continues with null
     * settings, and cancellation only logs, so no navigation happens.
     */
    private void loadNotificationSettings(
            AdminBackupTask task,
            AdminBackupTaskDetails details,
            BackupTaskSchedule schedule
    ) {
        if (getMainActivity() != null) {
            ApiRequest request = new GetNotificationSettingsRequest(task.getId());
            request.setCallback(
                    new ApiCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            onNotificationSettingsLoaded(
                                    (NotificationSettingsBox) result
                            );
                        }

                        public void onNotificationSettingsLoaded(
                                NotificationSettingsBox settings
                        ) {
                            navigateToBackupTask(
                                    task,
                                    details,
                                    schedule,
                                    settings.getNotificationSettings()
                            );
                        }

                        @Override
                        public void onError(
                                Throwable ex
                        ) {
                            Logger.error(
                                    ex,
                                    "Error getting nottification settings"
                            );
                            navigateToBackupTask(
                                    task,
                                    details,
                                    schedule,
                                    null
                            );
                        }

                        @Override
                        public void onCancel() {
                            Logger.warning(
                                    "GetNotificationSettings request was cancelled"
                            );
                        }
                    }
            );
            getMainActivity()
                    .getRequestQueue()
                    .enqueue(request);
        }
    }

    /**
     * Final step. The requests finish asynchronously, so navigation happens only while the
     * fragment is still visible and not being removed; otherwise the loaded data is dropped. The
     * schedule and settings may be null after the earlier errors.
     */
    private void navigateToBackupTask(
            AdminBackupTask task,
            AdminBackupTaskDetails details,
            BackupTaskSchedule schedule,
            NotificationSettings notificationSettings
    ) {
        if (getMainActivity() != null && isVisible() && !isRemoving()) {
            SearchFragmentDirections.ActionToBackupJobDetails action = SearchFragmentDirections.actionToBackupJobDetails(task)
                    .setTaskDetails(details)
                    .setSchedule(schedule)
                    .setNotificationSettings(notificationSettings);
            NavController controller = Navigation.findNavController(
                    requireActivity(),
                    R.id.navHostFragmentApp
            );
            controller.navigate(action);
        }
    }
}

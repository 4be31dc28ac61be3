package com.talronor.ibard.fragments_v6.scanner;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SaveScanToolbarBinding;
import app.databinding.SaveScanBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import app.valvono.ExportFormat;

import app.files.list2.BaseFileAdapter;

import app.scanner.DiscListAdapter;

import app.files.model.ViewMode;

import app.files.viewmodel.ViewModeViewModel;

import app.ui.ListViewHelper;

import app.files.browser.BrowserController;

import queue.RequestQueue;

/**
 * Final step after scanning. The user names the document, picks an export format, browses to a
 * target folder in the file list and exports.
 */
public class SaveScanFragment extends SingleListFilesFragment<SaveScanBinding> {

    private ScannerViewModel scanViewModel;
    private DiscListAdapter listAdapter = null;
    /**
     * Served as the status/title data through getStatusData().
     */
    private final MutableLiveData titleLiveData = new MutableLiveData<>("XXX save scan XXX");

    /**
     * The field acts as a pick-only dropdown: no text selection or cursor, and a tap opens the
     * list. JPG is offered only for a single scan, so a one-page scan defaults to JPG and a
     * multi-page scan can only be PDF.
     */
    private void setupFormatDropdown() {
        binding.categoryInput.setTextIsSelectable(false);
        binding.categoryInput.setCursorVisible(false);

        List<String> options = new ArrayList<>();
        if (scanViewModel.getScanCount() == 1) {
            options.add("JPG");
        }
        options.add("PDF");

        binding.categoryInput.setText(options.get(0));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, options);
        binding.categoryInput.setAdapter(adapter);

        binding.categoryInput.setOnClickListener(v -> binding.categoryInput.showDropDown());
    }

    @Override
    protected ViewModeViewModel createViewModeController() {
        // Shares the view mode with the parent fragment. requireParentFragment() throws if this
        // fragment is not nested.
        return new ViewModelProvider(requireParentFragment()).get(ViewModeViewModel.class);
    }

    @Override
    protected LiveData getSourceLiveData() {
        return null;
    }

    @Override
    protected BaseFileAdapter createAdapter() {
        // The adapter is created once and the same instance is returned on later calls.
        if (listAdapter == null) {
            listAdapter = new DiscListAdapter(ViewMode.LIST);
        }
        return listAdapter;
    }


    @Override
    protected void onItemLongClick(FileLocalModel item) {
        System.out.println();
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected View getErrorView() {
        return binding.buttonsLayout;
    }

    @Override
    protected View createEmptyView() {
        return binding.tagsLayout;
    }

    @Override
    protected View getListContentView() {
        // A new toolbar binding is inflated on each call; its save icon acts as a back press.
        SaveScanToolbarBinding toolbarBinding = SaveScanToolbarBinding.inflate(LayoutInflater.from(getContext()));
        toolbarBinding.saveIcon.setOnClickListener(v -> {
            requireActivity().onBackPressed();
        });
        return toolbarBinding.getRoot();
    }

    @Override
    public LiveData getStatusData() {
        return titleLiveData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_save_scan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The format is chosen by matching the dropdown text: only exactly "JPG" gives JPEG, and
     * anything else exports as PDF. The screen then navigates to the main fragment right after
     * saveScans returns.
     */
    public void exportScan() {
        ExportFormat format = ExportFormat.PDF;

        String selected = binding.categoryInput.getText().toString();
        if (selected.equals("JPG")) {
            format = ExportFormat.JPEG;
        }
        scanViewModel.saveScans(((AbstractMainActivity) requireActivity()), format);

        NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
        navController.navigate(ScanSaveDirections.actionToMainFragment());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setFragment(this);
        setupFormatDropdown();

        // Pads the bottom by the system bar height and consumes the insets, so child views do not
        // apply them a second time.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            Insets systemBars = WindowInsetsCompat.toWindowInsetsCompat(insets,v).getInsets(WindowInsetsCompat.Type.systemBars());
            ListViewHelper.setBottomPadding(v, systemBars.bottom);
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });


        // The same activity and class give the same ScannerViewModel instance that createViewModel
        // stores in scanViewModel. Code below relies on scanViewModel being set already, because
        // createViewModel is the only place that assigns it.
        viewModel = new ViewModelProvider(requireActivity()).get(ScannerViewModel.class);

        // The name starts as the date label. Every edit is written back, so the label always holds
        // the current name.
        binding.nameEdit.setText((CharSequence) scanViewModel.getFileName().getValue());
        binding.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                scanViewModel.getFileName().setValue(s.toString());
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The subtitle opens the folder picker and hides the save button. Cancel also pops one
        // folder level before closing; the title closes without popping.
        binding.subtitleText.setOnClickListener(v -> {
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.saveButton.setVisibility(View.GONE);
        });
        binding.cancelButton.setOnClickListener(v -> {
            scanViewModel.popFolder();
            binding.rootLayout.setVisibility(View.GONE);
            binding.saveButton.setVisibility(View.VISIBLE);
        });

        binding.titleText.setOnClickListener(v -> {
            binding.rootLayout.setVisibility(View.GONE);
            binding.saveButton.setVisibility(View.VISIBLE);
        });

        // The shown destination follows the current folder for as long as the view lives.
        scanViewModel.getCurrentFolder().observe(getViewLifecycleOwner(), folder -> {
            binding.doneText.setText(folder.getName());
        });

    }


    @Override
    protected BrowserController createViewModel(Context context, RequestQueue host) {
        // Fetched lazily from the activity scope, so this screen shares the scan list with
        // ScanPreviewFragment.
        if (scanViewModel == null) {
            scanViewModel = new ViewModelProvider(requireActivity()).get(ScannerViewModel.class);
        }

        return scanViewModel;
    }

    @Override
    protected void registerBackCallback() {
        // The enabled state is fixed at registration from whether viewModel was non-null then.
        // Registering with the view lifecycle owner removes the callback when the view is
        // destroyed.
        backCallback = new OnBackPressedCallback(viewModel != null) {
            @Override
            public void handleOnBackPressed() {
                // Override default exit on back button
                if (viewModel.isEditing()) {
                    System.out.println();
                } else {
                    scanViewModel.clearSelection();
                }
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }
}

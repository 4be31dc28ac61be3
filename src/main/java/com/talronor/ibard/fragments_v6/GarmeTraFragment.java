/*
 * Shows the locally stored offline files in a list or grid and routes each file action to a
 * dialog, a bottom menu, a view-model call or a navigation step. onCreate sets up the view-mode
 * and file view models and the click listener. onViewCreated starts observers that lazily build
 * the RecyclerView, adapter and empty view through ensureListViews, then installs a toolbar
 * header. Tapping a file opens it through a PendingIntent, while the overflow button opens an
 * OfflineFileBottomMenu whose choices feed onBottomMenuAction. View references are dropped in
 * onDestroyView and rebuilt for the next view, and open menus are dismissed in onDestroy.
 */
package com.talronor.ibard.fragments_v6;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OfflineFilesBinding;
import app.databinding.ToolbarOfflineFilesBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.app_list_menu.AppListBottomMenu;
import com.talronor.v6.custom_views.bottom_menu.BottomSelectionDetailsMenu;
import com.talronor.v6.custom_views.bottom_menu.BottomSortMenu;
import com.talronor.v6.custom_views.bottom_menu.OfflineFileBottomMenu;
import com.talronor.v6.custom_views.bottom_menu.ShareLinkBottomMenu;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.repo.db.enitities.OfflineFile;

import java.util.List;
import com.talronor.v6.tools.FileTypeUtils;

import app.files.list2.OfflineFileAdapter;
import app.files.model.ViewMode;
import app.files.ui.OfflineFileListener;
import app.files.viewmodel.ViewModeViewModel;
import app.navigation.main.MainFragmentDirections;
import app.tags.OfflineFilesViewModel;
import app.ui.dialogs.InputDialog;
import app.ui.dialogs.TitledDialog;

import app.model4.FileAction;

import java.io.File;

public class GarmeTraFragment extends BaseFragment<OfflineFilesBinding> {
    protected ViewModeViewModel listModeViewModel;
    protected RecyclerView recyclerView;
    /**
     * Built lazily by ensureListViews and cleared in onDestroyView, so it is null whenever no view
     * exists.
     */
    protected OfflineFileAdapter listAdapter;

    protected View emptyView;

    /**
     * The menu opened by showBottomMenu; each new open replaces it rather than stacking a second
     * one.
     */
    private OfflineFileBottomMenu bottomMenu = null;

    /**
     * Assigned in onViewCreated; onResume reads it, and the fragment lifecycle runs onResume after
     * onViewCreated.
     */
    private ToolbarOfflineFilesBinding headerBinding;


    /**
     * Stays null when the host activity is not an AbstractMainActivity; observeData checks for
     * that case.
     */
    protected OfflineFilesViewModel fileViewModel;

    private BottomSelectionDetailsMenu selectionDetailsMenu = null;

    private OfflineFileListener actionListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_files;
    }

    /**
     * Each handled action runs before the menu is dismissed, so a follow-up menu or navigation
     * starts while the old menu is still referenced; any FileAction not listed here leaves the
     * menu open.
     */
    private void onBottomMenuAction(OfflineFileBottomMenu bottomMenu, FileAction action, OfflineFile file) {
        switch (action) {
            case DETAILS:
                openFileDetails(file);
                bottomMenu.dismiss();
                break;
            case SHARE_LINK:
                showShareLinkMenu(file);
                bottomMenu.dismiss();
                break;
            case SHARE_IN_SERVICE:
                shareInService(file);
                bottomMenu.dismiss();
                break;
            case DELETE:
                deleteFile(file);
                bottomMenu.dismiss();
                break;
            case CHANGE_NAME:
                showChangeNameDialog(file);
                bottomMenu.dismiss();
                break;
        }
    }

    private OfflineFileListener createActionListener() {
        return new OfflineFileListener() {
            @Override
            public void onMoreClick(OfflineFile offlineFile) {
                showFileMenu(offlineFile);
            }

            @Override
            public void onFileClick(OfflineFile offlineFile) {
                // A file still pending sync is not opened; a titled dialog is shown instead.
                if (!offlineFile.getPending()) {
                    PendingIntent pendingIntent = createOpenFileIntent(new File(offlineFile.getLocalPath()));
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                } else {
                    TitledDialog.create(requireContext(), getString(R.string.sync_in_progress), getString(R.string.sync_in_progress_msg)).show();
                }
            }
        };
    }

    /**
     * Returns an activity PendingIntent that views the file, using the MIME type that
     * FileTypeUtils derives from it.
     */
    private PendingIntent createOpenFileIntent(File file){
        Context applicationContext = requireContext().getApplicationContext();
        String mimeType = FileTypeUtils.getMimeTypeOfFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(contentUri, mimeType);
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }

        // Request code 0 is shared by all files, but PendingIntent matching compares the intent
        // data, so each file URI gets its own entry; FLAG_UPDATE_CURRENT refreshes an entry that
        // already exists.
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, so it is added only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlag |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(applicationContext, 0, intent, pendingIntentFlag);
    }

    private void deleteFile(OfflineFile offlineFile){
        fileViewModel.deleteOfflineFile(offlineFile);
    }

    private void shareInService(OfflineFile offlineFile) {
        navigate3(GarmeTraFragmentDirections.toShareInService(toFileLocalModel(offlineFile)));
    }

    /**
     * Copies the id, parent id, name, created and modified dates and revision into a
     * FileLocalModel for navigation arguments, with the fourth constructor argument fixed to
     * false.
     */
    private static FileLocalModel toFileLocalModel(OfflineFile offlineFile) {
        return new FileLocalModel(offlineFile.getFileId(), offlineFile.getParentId(),offlineFile.getFileName(),false, offlineFile.getCreatedDate(),offlineFile.getModifiedDate(),offlineFile.getRevision());
    }

    /**
     * Dismisses any open menu first, so at most one OfflineFileBottomMenu is referenced and
     * shown.
     */
    private OfflineFileBottomMenu showBottomMenu(OfflineFile offlineFile) {
        if (bottomMenu != null) {
            bottomMenu.dismiss();
            bottomMenu = null;
        }

        bottomMenu = new OfflineFileBottomMenu(offlineFile);
        // The lambda reads the field when an action fires, so it passes whichever menu is current
        // to onBottomMenuAction.
        bottomMenu.setListener((action, f) -> {
            onBottomMenuAction(bottomMenu, action, f);
        });

        return bottomMenu;
    }

    private void initEmptyState() {
    }

    private void showChangeNameDialog(OfflineFile file) {
        new InputDialog(requireContext())
                .setMessage(getString(R.string.change_name))
                .setHint(getString(R.string.name))
                .setInitialText(file.getFileName())
                .setButtonText(getString(R.string.save))
                .setCallback((d, value) -> {
                    // The change goes to a copy made with the copy constructor, and the entered
                    // text is saved as given, with no check here for an empty name.
                    OfflineFile updated = new OfflineFile(file);
                    updated.setFileName(value);
                    fileViewModel.updateOfflineFile(updated);
                    d.dismiss();
                })
                .show();
    }

    private void navigate3(NavDirections ad) {
        // Looks up the NavController of the activity's navHostFragmentApp host on each call rather
        // than caching it.
        Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(ad);
    }


    protected ToolbarOfflineFilesBinding createHeaderBinding() {
        ToolbarOfflineFilesBinding rv = ToolbarOfflineFilesBinding.inflate(LayoutInflater.from(getContext()));

        // The first header icon acts as the back button.
        rv.firstIconView.setOnClickListener(l -> requireActivity().onBackPressed());

        rv.secondIconView.setOnClickListener(l -> {
            // The second icon hides itself before navigating and stays hidden until onResume shows
            // it again.
            rv.secondIconView.setVisibility(View.GONE);

            navigate3(GarmeTraFragmentDirections.toEmptyAction());
        });


        return rv;
    }

    public void openFileDetails(OfflineFile offlineFile) {
        navigate3(GarmeTraFragmentDirections.toFileDetails(toFileLocalModel(offlineFile)));
    }

    /**
     * Each piece is created only if missing, so both observers can call this in either order and
     * whichever fires first builds the views.
     */
    protected void ensureListViews() {
        if (listAdapter == null) {
            listAdapter = new OfflineFileAdapter(ViewMode.LIST, requireContext(), actionListener);
        }

        if (recyclerView == null) {
            recyclerView = findRecyclerView();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // Stacks items from the bottom; the view-mode observer replaces this manager as soon
            // as LIST or GRID arrives.
            linearLayoutManager.setStackFromEnd(true);
            linearLayoutManager.setAutoMeasureEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        if (emptyView == null) {
            emptyView = findEmptyView();
        }

        // Attaching only when no adapter is set avoids resetting the list on every call.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(listAdapter);
        }
    }


    protected void observeData() {
        listModeViewModel.getViewModeLive().observe(getViewLifecycleOwner(), mode -> {
            ensureListViews();

            if (mode == ViewMode.LIST) {
                // A new layout manager is set on every emission, so a repeat of the same mode
                // still rebuilds the layout; GRID uses two columns.
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            } else if (mode == ViewMode.GRID) {
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            }

            // When setLayoutMode returns true, setting the adapter again makes RecyclerView drop
            // its current item views and bind new ones.
            if (listAdapter.setLayoutMode(mode)) {
                recyclerView.setAdapter(listAdapter);
            }

        });

        // Without an AbstractMainActivity host no file data is observed, though the view-mode
        // observer above stays active.
        if (fileViewModel == null) return;

        fileViewModel.getOfflineFiles().observe(getViewLifecycleOwner(), value -> {
            // The LiveData value is cast unchecked to a list of OfflineFile.
            List<OfflineFile> list = (List<OfflineFile>) value;
            ensureListViews();
            listAdapter.submitList(list);
            if (emptyView != null) {
                // A null list is treated like an empty one, so the empty view shows in both cases.
                emptyView.setVisibility((list == null || list.isEmpty()) ? View.VISIBLE : View.GONE);
            }

        });

    }

    public void showSortMenu() {
        new BottomSortMenu(fileViewModel.getState()).showIn((AppCompatActivity) requireActivity());
    }

    protected View findEmptyView() {
        return binding.leftContainer;
    }

    protected ViewModeViewModel createListModeViewModel() {
        // Scoped to the parent fragment, so fragments under the same parent share one view mode;
        // requireParentFragment throws if this fragment has no parent fragment.
        return new ViewModelProvider(requireParentFragment()).get(ViewModeViewModel.class);
    }

    protected RecyclerView findRecyclerView() {
        return binding.recyclerView;
    }

    protected void showFileMenu(OfflineFile offlineFile) {
        showBottomMenu(offlineFile).showIn((AppCompatActivity) requireActivity());
    }

    public void showShareLinkMenu(OfflineFile offlineFile) {
        // This local menu shadows the field of the same name, so onDestroy does not dismiss it.
        ShareLinkBottomMenu bottomMenu = new ShareLinkBottomMenu(toFileLocalModel(offlineFile));
        // Choosing a link closes this menu and opens an AppListBottomMenu for the file, with the
        // link cast to String.
        bottomMenu.setShareListener(shareLink -> {
            bottomMenu.dismiss();
            new AppListBottomMenu(toFileLocalModel(offlineFile), (String) shareLink)
                    .showIn((AppCompatActivity) requireActivity());
        });
        
        // Navigates away without dismissing the menu, unlike the first button below.
        bottomMenu.setSecondButtonListener(v -> {
            NavDirections ad = MainFragmentDirections.toDestinationY();
            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(ad);
        });
        bottomMenu.setFirstButtonListener(v ->{
            NavDirections ad = GarmeTraFragmentDirections.toShareFileLinkSettings(toFileLocalModel(offlineFile));
            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(ad);
            bottomMenu.dismiss();

        });
        bottomMenu.showIn((AppCompatActivity) requireActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before onCreateView hands it to the binding.
        listModeViewModel = createListModeViewModel();

        // The file ViewModel is activity-scoped and needs the activity's request queue, so it is
        // created only for AbstractMainActivity hosts.
        if (getActivity() instanceof AbstractMainActivity) {
            fileViewModel = new ViewModelProvider(getActivity()).get(OfflineFilesViewModel.class);
            fileViewModel.attach(this,((AbstractMainActivity) getActivity()).getRequestQueue(),requireContext());
        }

        // Made before any view exists, so ensureListViews can pass it to the adapter.
        this.actionListener = createActionListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is read after this call, so this call must have set it up.
        super.onCreateView(inflater, container, savedInstanceState);

        getBinding().setViewModel(listModeViewModel);
        getBinding().setFragment(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the menus and clearing the references leaves no menu shown or referenced
        // after the fragment is destroyed.
        if (bottomMenu != null) {
            bottomMenu.dismiss();
            bottomMenu = null;
        }
        if (selectionDetailsMenu != null) {
            selectionDetailsMenu.dismiss();
            selectionDetailsMenu = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared so ensureListViews builds them again against the next view's binding instead of
        // reusing views from the destroyed one.
        listAdapter = null;
        recyclerView = null;
        emptyView = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-shows the second header icon that its own click handler hid before navigating.
        headerBinding.secondIconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers start before the header is built; both use getViewLifecycleOwner, so they stop
        // when the view is destroyed.
        observeData();
        initEmptyState();

        headerBinding = createHeaderBinding();
        // Hidden at first; onResume, which runs next, makes it visible.
        headerBinding.secondIconView.setVisibility(View.GONE);

        // The header becomes the toolbar only for an AbstractMainActivity host; otherwise it is
        // built but never shown.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(headerBinding.getRoot(), true);
        }


    }


}

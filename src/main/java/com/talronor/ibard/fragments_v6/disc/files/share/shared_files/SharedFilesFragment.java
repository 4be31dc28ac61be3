/*
 * Hosts a two-page ViewPager2 of shared files under a parent that implements FileListCallbacks,
 * and turns the current page plus that page's selected path into a title. setupPager, run from
 * onViewCreated, builds the pager adapter from the files LiveData given to newInstance, mirrors
 * page changes into selectedTab and the activity-scoped PositionViewModel, and reports tab changes
 * to the host. The host's menu clicks switch pages, and a saved position is restored after setup.
 * onDestroyView drops the adapter and the host's menu listener, so the next view builds them
 * again.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.SelectableLiveData;
import com.talronor.v6.fragment.disc.files.GeneralIbardFilesFragment;

import app.binding.ViewPagerBinding;

import app.sharedfiles.PositionViewModel;
import app.sharedfiles.SharedFilesPagerAdapter;

import app.files.viewmodel.FileListCallbacks;

/**
 * Pager with two tabs: 0 is shared-for-me and 1 is shared-by-me. The resulting title is exposed
 * through getTitleData.
 */
public class SharedFilesFragment extends GeneralIbardFilesFragment<ViewPagerBinding> {

    private PositionViewModel viewModel;
    /**
     * Starts at 0, so the first tab is selected before any page callback fires.
     */
    private final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);
    private LiveData files = null;
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private SharedFilesPagerAdapter pagerAdapter = null;

    public static SharedFilesFragment newInstance(LiveData files){
        SharedFilesFragment sharedFilesFragment = new SharedFilesFragment();
        sharedFilesFragment.files = files;
        return sharedFilesFragment;
    }

    private void setupPager(){
        // Prevents a second adapter for the same view; onDestroyView resets the field, so a new
        // view gets a new adapter.
        if(pagerAdapter!=null) return;
        final Lifecycle lifecycle = getLifecycle();
        final LifecycleOwner owner = getViewLifecycleOwner();
        pagerAdapter = new SharedFilesPagerAdapter(getChildFragmentManager(), lifecycle, files);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Writes both the live tab and the activity-scoped position, so the tab survives
                // recreation of this fragment's view while the activity lives.
                selectedTab.setValue(position);
                viewModel.setPosition(position);
            }
        });
        selectedTab.observe(owner, tabId -> {
            // getFilesHost throws IllegalStateException when no ancestor fragment implements
            // FileListCallbacks.
            getFilesHost().onSpanCountChanged(tabId);
        });

        // Sources use the same indices as the pages, 1 for the by-me data and 0 for the for-me
        // data, with selectedTab passed as the selector.
        SelectableLiveData<String> model = new SelectableLiveData<>(owner, selectedTab, true);
        model.setSource(1, pagerAdapter.getByMeData());
        model.setSource(0, pagerAdapter.getForMeData());
        model.observe(owner, selectedPath -> {
            if(title!=null){
                // A non-null path wins; otherwise the tab picks the fallback string, for example
                // tab 1 with no path yields shared_by_me, and any tab value other than 0 or 1
                // yields shared.
                if(selectedPath!=null)
                    title.setValue(selectedPath);
                else if(selectedTab.getValue()!=null && selectedTab.getValue() == 0)
                    title.setValue(getResources().getString(R.string.shared_for_me));
                else if(selectedTab.getValue()!=null && selectedTab.getValue() == 1)
                    title.setValue(getResources().getString(R.string.shared_by_me));
                else
                    title.setValue(getResources().getString(R.string.shared));
            }
        });
    }

    // Walks up the parent chain to the nearest FileListCallbacks host.
    private FileListCallbacks getFilesHost() {
        Fragment parent = getParentFragment();

        while (parent != null && !(parent instanceof FileListCallbacks)) {
            parent = parent.getParentFragment();
        }

        if (parent == null) throw new IllegalStateException();

        return (FileListCallbacks) parent;
    }

    private void observeHostTabs() {
        Fragment parent = getParentFragment();
        // Only the direct parent is checked here, unlike getFilesHost, which keeps walking up the
        // chain.
        if(parent instanceof FileListCallbacks){

            ((FileListCallbacks) parent)
                .setMenuClickListener(viewId -> {
                    // Any view id other than renriMexBtn selects tab 0.
                    if(viewId==R.id.renriMexBtn) binding.pager.setCurrentItem(1, true);
                    else binding.pager.setCurrentItem(0, true);
                });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(PositionViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.pagerAdapter = null;
        // Clearing the listener stops the host from switching a pager whose view is gone.
        if(getParentFragment() instanceof FileListCallbacks) ((FileListCallbacks) getParentFragment()).setMenuClickListener(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
        observeHostTabs();
        int savedPosition = viewModel.getPosition();
        // Position 0 is already the default, so only later tabs are restored; the jump is posted,
        // so it runs on a later pass of the UI thread after the current view setup finishes, and
        // without animation.
        if(savedPosition>0) {
            binding.pager.post( () -> {
                binding.pager.setCurrentItem(savedPosition, false);
                selectedTab.setValue(savedPosition);
            });
        }
    }

    @Override
    public LiveData getTitleData() {
        // The LiveData exists from construction, so callers may observe it before the view is
        // created; it only receives values once setupPager has run.
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_files_shared;
    }
}

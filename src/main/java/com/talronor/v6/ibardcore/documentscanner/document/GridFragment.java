/*
 * Overview screen for scanned pages. It shows a grid when more than one page exists and a
 * single-page view otherwise, and forwards user actions to the active GridListener. On every start
 * it takes the presenter from DocumentActivity, picks the view mode, reloads it and restores a
 * pending grid position. Export checks media or storage permissions and requests missing ones
 * under code 880. The second button and back presses open an exit dialog.
 */
package com.talronor.v6.ibardcore.documentscanner.document;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.binding.GridScreenBinding;
import app.resources.ColorIds;
import resources.LayoutIds;
import app.scanner.grid.GridListener;
import app.scanner.grid.GridPresenter;
import app.scanner.grid.ScannedDocumentView;

import document.edit.filter.FilterManager;
import document.edit.filter.Refreshable;

import logging.Logger;

import com.talronor.v6.ibardcore.documentscanner.utils.DialogFactory;

public class GridFragment extends Fragment implements Refreshable
{
    private GridScreenBinding binding;
    private DocumentPresenter host;

    /**
     * After onStart this refers to one of the two presenters below; each presenter is created on
     * first use and then reused.
     */
    private GridListener strategy;

    private GridPresenter gridStrategy;
    private ScannedDocumentView singleStrategy;

    /**
     * Swaps visibility so only the grid shows; the presenter is built once and reuses this
     * fragment's grid view.
     */
    private void useGridStrategy()
    {
        binding.gridView.setVisibility(View.VISIBLE);
        binding.includedBinding.itemRoot.setVisibility(View.GONE);

        if (gridStrategy == null)
        {
            Logger.tag("VtagGRID").log("Creating grid strategy");
            gridStrategy = new GridPresenter(this, getActivity(), binding.gridView);
        }

        strategy = gridStrategy;
    }

    private void useSingleStrategy()
    {
        binding.gridView.setVisibility(View.GONE);
        binding.includedBinding.itemRoot.setVisibility(View.VISIBLE);

        if (singleStrategy == null)
        {
            Logger.tag("VtagGRID").log("Creating single strategy");
            // Needs getView(), so it can only run once the view exists, as it does from onStart.
            singleStrategy = new ScannedDocumentView(requireContext(), getView(), getPresenter());
        }

        strategy = singleStrategy;
    }

    private void updateStrategy()
    {
        // Example: two pages select the grid, while one page or none selects the single view.
        if (host.getPageCount() > 1)
        {
            useGridStrategy();
        }
        else
        {
            useSingleStrategy();
        }
    }

    private void updateTitleColor()
    {
        // firstButton's text uses the accent color while FilterManager reports enabled and white
        // otherwise, which makes the toggle state visible.
        int color = FilterManager.isEnabled() ? getResources().getColor(ColorIds.accent) : Color.WHITE;
        binding.firstButton.setTextColor(color);
    }

    private void ensurePermissions()
    {
        if (hasMediaPermissions())
        {
            host.exportDocument();
        }
        else
        {
            requestMediaPermissions();
        }
    }

    private boolean hasMediaPermissions()
    {
        // On Android 13 and later all three media read permissions must be granted, while earlier
        // versions need external storage write access instead. Any missing permission returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) !=
                    PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_VIDEO) !=
                    PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }

        else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED)
        {
            return false;
        }

        return true;
    }

    /**
     * Runs from onCreateView, before onStart creates any presenter on a first run, so it only
     * rewires presenters kept from an earlier view to the newly inflated views.
     */
    private void bindStrategyViews(View includedView)
    {
        if (gridStrategy != null)
        {
            gridStrategy.setGridView(binding.gridView);
        }

        if (singleStrategy != null)
        {
            singleStrategy.onViewClicked(includedView);
        }
    }

    /**
     * onStart clears the pending index right after this, so it is applied once.
     */
    private void restoreSelection()
    {
        final Integer pageIndexNullable = host.getPendingIndex();

        if (pageIndexNullable != null)
            binding.gridView.setSelection(pageIndexNullable);
    }

    private void requestMediaPermissions()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // Code 880 must match the check in DocumentActivity, which exports on grant; the
            // activity is the requester, so the result is delivered there.
            ActivityCompat.requestPermissions(getActivity(), new String[] {
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO
                            },
                    880);

        }
        else
        {
            ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    880);
        }
    }

    public DocumentPresenter getPresenter() {
        return host;
    }

    public void onA4Clicked()
    {
        FilterManager.toggleEnabled();
        updateTitleColor();
        strategy.onDataChanged();
    }

    public void onAddPageClicked()
    {
        strategy.onPlaceholderRemoved();
        getPresenter().startNewScan();
    }

    /**
     * Position 0 adds a page, position 1 forces the single-page view regardless of page count and
     * reloads it, and other positions do nothing.
     */
    public void onModeSelected(int pos)
    {
        if (pos == 0)
        {
            onAddPageClicked();
        }
        else if (pos == 1)
        {
            strategy.onPlaceholderRemoved();
            useSingleStrategy();
            strategy.onReload();
        }
    }

    public void rotateLeft()
    {
        strategy.onProgress(-90);
    }

    public void rotateRight()
    {
        strategy.onProgress(90);
    }

    public void onExportClicked()
    {
        strategy.onPlaceholderRemoved();
        ensurePermissions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Requires DocumentActivity as host, and the presenter must be set here, before onStart
        // reads the page count.
        host = ((DocumentActivity) requireActivity()).getController();
        updateTitleColor();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.tag("Vtag").log("Grid fragment created");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = GridScreenBinding.inflate(inflater, container, false);
        // The single-page layout is part of the displayed root. It is wired only when a single
        // strategy already exists.
        View includedView = binding.getRoot();
        bindStrategyViews(includedView);
        return binding.getRoot();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        updateStrategy();
        // The mode is chosen before reload, so a change in page count since the last start
        // switches views.
        strategy.onReload();
        restoreSelection();
        host.clearPendingIndex();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        binding.secondButton.setOnClickListener(v -> refresh());
        binding.thirdButton.setOnClickListener(v->onExportClicked());
        binding.firstButton.setOnClickListener(v -> onA4Clicked());
        binding.firstImageButton.setOnClickListener(v -> onAddPageClicked());
        binding.secondImageButton.setOnClickListener(v -> rotateLeft());
        binding.thirdImageButton.setOnClickListener(v -> rotateRight());
    }

    /**
     * Back presses reach this through DocumentActivity, so leaving this screen always goes through
     * the exit dialog.
     */
    @Override
    public void refresh()
    {
        DialogFactory.exitDialog(requireActivity()).show();
    }
}

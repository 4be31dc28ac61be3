/*
 * Page editor that applies a threshold, gray or color filter to a scanned page and lets the user
 * save or discard the result. On start it loads the page selected in FilterManager, reads its
 * pixels into sourceMat, settles which FilterModel holds the level and range, and runs the
 * matching strategy. Each strategy writes into workingMat and displays it through showMat. The
 * seek bars and tool buttons change the model and mark the shared document dirty, and leaving asks
 * to save when the document is dirty.
 */
package com.talronor.v6.ibardcore.documentscanner.document;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;
import com.talronor.v6.ibardcore.documentscanner.utils.DialogFactory;
import com.talronor.v6.ibardcore.documentscanner.utils.PhotoDoubleTapListener;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanImageUtils;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import app.binding.PhotoViewerBinding;
import app.resources.ColorIds;
import resources.ViewIds;

import document.edit.filter.FilterItem;
import document.edit.filter.FilterManager;
import document.edit.filter.Refreshable;

import imagefilter.ConversionMode;

import java.io.IOException;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class EditFragment extends Fragment implements Refreshable
{
    /**
     * Package-visible so the strategy classes can reach the toolbar, footer and photo view.
     */
    PhotoViewerBinding binding;
    protected FilterModel filterModel;

    private int lastViewId = 0;
    /**
     * Set in onActivityCreated to half the brightness seek bar maximum; each newly chosen filter
     * starts from this level and range.
     */
    private int defaultThreshold;
    private int accentColor;
    private int neutralColor;

    private DocumentPresenter host;
    /**
     * editedImage is a working clone of savedFilter, and changes reach the stored page item only
     * when the save dialog copies them back.
     */
    private FilterItem editedImage;
    private FilterItem savedFilter;

    /**
     * The filters only read sourceMat and write their output into workingMat, so reapplying with
     * new values always starts from the original pixels.
     */
    Mat sourceMat;
    Mat workingMat;

    /**
     * Inner strategy base bound to this fragment, so the subclasses are created with
     * owner.super(). Their level and range reads and writes go to whichever filterModel is
     * assigned at call time.
     */
    abstract class FilterStrategy
    {
        protected View view;

        protected int getMinValue()
        {
            return filterModel.getLevel();
        }

        protected int getMaxValue()
        {
            return filterModel.getRange();
        }

        /**
         * Syncs both bars and their labels to the model, resets the three tool layouts to
         * transparent, and then highlights this strategy's bound view.
         */
        protected void updateViews()
        {
            binding.brightnessSeekBar.setProgress(getMaxValue());
            binding.zoomSeekBar.setProgress(getMinValue());
            binding.pageCountText.setText(String.valueOf(getMaxValue()));
            binding.titleText.setText(String.valueOf(getMinValue()));
            binding.flipLayout.setBackgroundColor(neutralColor);
            binding.shareLayout.setBackgroundColor(neutralColor);
            binding.rotateLayout.setBackgroundColor(neutralColor);

            if (view != null)
            {
                view.setBackgroundColor(accentColor);
            }
        }

        protected void applyFilter()
        {
            filterModel.setFilter(getType());
            updateViews();
            applyToImage();
        }

        protected abstract void applyToImage();

        protected void selectValue(int value)
        {
            host.getDocument().setDirty(true);
            setLevel(value);
            setRange(value);
            applyFilter();
        }

        public abstract ConversionMode getType();

        public void setView(View view)
        {
            this.view = view;
        }

        protected void setLevel(int value)
        {
            filterModel.setLevel(value);
        }

        protected void setRange(int value)
        {
            filterModel.setRange(value);
        }
    }

    private FilterStrategy thresholdStrategy = new ThresholdStrategy(this);
    private FilterStrategy grayStrategy = new GrayStrategy(this);
    private FilterStrategy colorStrategy = new ColorStrategy(this);

    private FilterStrategy strategy;

    private void bindSeekBars(View rootView)
    {
        grayStrategy.setView(rootView.findViewById(ViewIds.grayFilter));
        colorStrategy.setView(rootView.findViewById(ViewIds.colorFilter));
        thresholdStrategy.setView(rootView.findViewById(ViewIds.thresholdFilter));

        // One listener serves both seek bars and acts only when the user lets go, so the filter
        // runs once per adjustment and not on every step of a drag.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                int progress = seekBar.getProgress();

                if (host != null)
                    host.getDocument().setDirty(true);

                // The brightness bar drives the range and pageCountText; the other bar, the zoom
                // bar, drives the level and titleText.
                if (seekBar.getId() == binding.brightnessSeekBar.getId())
                {
                    binding.pageCountText.setText(String.valueOf(progress));

                    if (strategy != null)
                    {
                        strategy.setRange(progress);
                        strategy.applyToImage();
                    }
                }
                else
                {
                    binding.titleText.setText(String.valueOf(progress));

                    if (strategy != null)
                    {
                        strategy.setLevel(progress);
                        strategy.applyToImage();
                    }
                }
            }
        };

        binding.zoomSeekBar.setOnSeekBarChangeListener(listener);
        binding.brightnessSeekBar.setOnSeekBarChangeListener(listener);
    }

    private void closeEditor()
    {
        host.showPreview();
    }

    /**
     * Writes workingMat under the edited item's key and copies the edited item onto the stored
     * item before leaving the editor.
     */
    private DialogInterface.OnClickListener saveListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            ScanStorage.savePageMat(getContext(), workingMat, editedImage.getKey());
            savedFilter.copyFrom(editedImage);
            closeEditor();
        }
    };

    private DialogInterface.OnClickListener discardListener = (dialog, which) -> closeEditor();

    /**
     * savedFilter is looked up again on every start, but editedImage is cloned only once, so edits
     * made before a stop survive a restart.
     */
    private void loadFilter()
    {
        int selectedIndex = FilterManager.getSelectedIndex();
        savedFilter = host.getDocument().findByIndex(selectedIndex);

        if (editedImage == null && savedFilter != null)
            editedImage = savedFilter.clone();
    }

    /**
     * The document model gets a threshold default if it has none. A filterModel from an earlier
     * start is pushed back onto editedImage. On a first start, filterModel is taken from
     * editedImage.
     */
    private void initFilterModel()
    {
        if (host.getDocument().getModel() == null)
            host.getDocument().setModel(new FilterModel(ConversionMode.THRESHOLD, defaultThreshold, defaultThreshold));

        if (editedImage != null && editedImage.getModel() == null)
            editedImage.setModel(host.getDocument().getModel());

        if (editedImage != null && filterModel != null)
            editedImage.setModel(filterModel);

        if (filterModel == null)
        {
            if (editedImage == null || editedImage.getModel() == null)
                editedImage.setModel(host.getDocument().getModel());

            filterModel = editedImage.getModel();
        }
    }

    /**
     * The previous native matrix is released only after the new read succeeds; on IOException
     * sourceMat keeps whatever it held before.
     */
    private void loadEditedImage()
    {
        try
        {
            Mat loadedMat = ScanStorage.readScanMat(getContext(), editedImage.getKey());

            if (sourceMat != null)
                sourceMat.release();

            sourceMat = loadedMat;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Any mode other than COLOR or GRAY falls to threshold, and the full applyFilter keeps the
     * views and image in step with the model.
     */
    private void applyStrategy()
    {
        int filterLevel = filterModel.getLevel();
        FilterModel model = host.getDocument().getModel();

        if (filterModel == null && model != null)
        {
            filterModel = model;
            filterLevel = filterModel.getLevel();
        }

        filterLevel = filterModel.getLevel();

        if (filterModel.getFilter() == ConversionMode.COLOR)
            strategy = colorStrategy;
        else
            if (filterModel.getFilter() == ConversionMode.GRAY)
                strategy = grayStrategy;
            else
                strategy = thresholdStrategy;

        strategy.applyFilter();
    }

    private void rotateImage()
    {
        editedImage.getRotation();
        ScanImageUtils.rotateImage(binding.photoView, 90);
    }

    private void rotateImageBy(int angle)
    {
       int rotation = editedImage.getRotation();
            ScanImageUtils.rotateImage(binding.photoView, angle);
    }

    final void showMat(Mat mat)
    {
        Bitmap bmp = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bmp);
        binding.photoView.setImageBitmap(bmp);
        rotateImageBy(editedImage.getRotation());
    }

    public void onSaveClicked()
    {
        refresh();
    }

    public void onShareClicked()
    {
        host.rescanPage(editedImage.getKey());
    }

    /**
     * A tool button, its layout and the ViewIds filter view map to one strategy. Clicking
     * flipButton and then flipLayout reselects gray with reset values, because the two ids differ.
     */
    void onToolClicked(View rootView)
    {
        if (rootView.getId() != lastViewId)
        {
            lastViewId = rootView.getId();

            if ((lastViewId == binding.flipButton.getId()) || (lastViewId == ViewIds.grayFilter))
                strategy = grayStrategy;
            else
                if ((lastViewId == binding.shareButton.getId()) || (lastViewId == ViewIds.thresholdFilter))
                    strategy = thresholdStrategy;
                else
                    if ((lastViewId == binding.rotateButton.getId()) || (lastViewId == ViewIds.colorFilter))
                        strategy = colorStrategy;

            strategy.selectValue(defaultThreshold);
        }
    }

    /**
     * Adds 90 degrees to the page's stored rotation and marks the document dirty before turning
     * the view.
     */
    public void onRotateClicked()
    {
        host.getDocument().setDirty(true);
        editedImage.setRotation(editedImage.getRotation() + 90);
        rotateImage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        neutralColor = Color.TRANSPARENT;
        accentColor = requireContext().getResources().getColor(ColorIds.accent);
        // With a bar maximum of 100, level and range both default to 50, and the document model is
        // reset to threshold each time the fragment attaches.
        defaultThreshold = binding.brightnessSeekBar.getMax() / 2;
        host = ((DocumentActivity) requireActivity()).getController();
        host.getDocument().setDirty(false);
        host.getDocument().setModel(new FilterModel(ConversionMode.THRESHOLD, defaultThreshold, defaultThreshold));
        workingMat = new Mat();
        PhotoDoubleTapListener gestureListener = new PhotoDoubleTapListener(binding.photoView);
        binding.photoView.setOnDoubleTapListener(gestureListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = PhotoViewerBinding.inflate(inflater, container, false);
        bindSeekBars(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Mat memory is native, so both matrices are released explicitly here rather than left to
        // garbage collection.
        host.getDocument().clearModel();
        sourceMat.release();
        workingMat.release();
        sourceMat = null;
        workingMat = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        int filterLevel = filterModel.getLevel();
        // Pushes the current model onto the document, where initFilterModel and applyStrategy find
        // it on the next start.
        host.getDocument().setModel(filterModel);

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The item must be loaded before its pixels are read by key, and the model must be
        // resolved before applyStrategy reads it.
        loadFilter();
        loadEditedImage();
        initFilterModel();
        applyStrategy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        binding.previousButton.setOnClickListener(v -> onSaveClicked());
        binding.nextButton.setOnClickListener(v -> onShareClicked());
        binding.cropButton.setOnClickListener(v -> onRotateClicked());
        binding.flipButton.setOnClickListener(this::onToolClicked);
        binding.flipLayout.setOnClickListener(this::onToolClicked);
        binding.shareButton.setOnClickListener(this::onToolClicked);
        binding.shareLayout.setOnClickListener(this::onToolClicked);
        binding.rotateButton.setOnClickListener(this::onToolClicked);
        binding.rotateLayout.setOnClickListener(this::onToolClicked);
    }

    /**
     * A dirty document opens a dialog wired to saveListener and discardListener, while a clean one
     * closes the editor at once; back presses also arrive here.
     */
    @Override
    public void refresh()
    {
        if (host.getDocument().isDirty())
        {
            DialogFactory.permissionDialog(saveListener, discardListener, getContext()).show();
        }
        else
        {
            closeEditor();
        }
    }
}

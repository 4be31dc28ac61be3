package com.talronor.ibard;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.databinding.ToolbarEditScanFiltersBinding;
import app.databinding.EditScanFiltersBinding;

import app.ui2.EditScanFiltersBarListener;
import app.ui2.EditScanFiltersProgressListener;
import app.ui2.ScanFiltersFragmentArgs;

import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.documentscanner.DocumentScanModel;
import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;
import com.talronor.v6.ibardcore.documentscanner.utils.GlideImageLoader;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import imagefilter.ConversionMode;

import scanner.DocumentImageProcessor;
import scanner.ImageProcessor;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Edits a scan's filter: mode (gray, threshold or colour) plus brightness and contrast, with a
 * live preview and three mode thumbnails. A DocumentImageProcessor created in onCreate holds the
 * working settings. onCreateView loads the scan image into it, seeds it from the model's
 * FilterModel and wires the seek bars and mode tiles. Each change goes into the processor first;
 * applyFilter then copies the processor's values back into scanModel and usually re-renders. The
 * confirm icon posts scanModel, position and the apply-to-all flag as the scanEditResult fragment
 * result, while the other icon leaves without posting.
 */
public class EditScanFiltersFragment extends Fragment {

    private DocumentScanModel scanModel;
    private EditScanFiltersBinding binding;
    private ToolbarEditScanFiltersBinding toolbarBinding;
    private ImageProcessor filterProcessor;
    private File originalImageFile;

    /**
     * Static entry points that take the fragment explicitly; each pushes the seek bar's progress
     * into the processor and re-renders.
     */
    public static void onContrastChanged(EditScanFiltersFragment fragment, SeekBar seekBar) {
        fragment.filterProcessor.setContrast(seekBar.getProgress());
        fragment.applyFilter(true);
    }

    public static void onBrightnessChanged(EditScanFiltersFragment fragment, SeekBar seekBar) {
        fragment.filterProcessor.setBrightness(seekBar.getProgress());
        fragment.applyFilter(true);
    }

    /**
     * Set from filterCheckBox and only sent back in returnResult; it never changes the preview.
     */
    private boolean applyToAll = false;

    /**
     * Resets all three frames to the transparent shape. The highlight methods below mark just one
     * frame each, so callers clear first to keep a single frame marked.
     */
    private void clearFilterSelection() {
        binding.frameTwo.setBackgroundResource(R.drawable.edit_filters_selected_image_shape_transparent);
        binding.frameOne.setBackgroundResource(R.drawable.edit_filters_selected_image_shape_transparent);
        binding.frameThree.setBackgroundResource(R.drawable.edit_filters_selected_image_shape_transparent);
    }

    private void highlightThresholdFilter() {
        binding.frameOne.setBackgroundResource(R.drawable.edit_filters_selected_image_shape);
    }

    private void highlightGrayFilter() {
        binding.frameTwo.setBackgroundResource(R.drawable.edit_filters_selected_image_shape);
    }

    private void highlightColorFilter() {
        binding.frameThree.setBackgroundResource(R.drawable.edit_filters_selected_image_shape);
    }

    /**
     * Marks the tile for the model's saved mode: GRAY marks frameTwo, THRESHOLD frameOne, and any
     * other value, COLOR included, frameThree.
     */
    private void updateFilterSelection() {
        clearFilterSelection();
        ConversionMode mode = scanModel.getFilter().getFilter();
        if (mode == ConversionMode.GRAY) {
            highlightGrayFilter();
        } else if (mode == ConversionMode.THRESHOLD) {
            highlightThresholdFilter();
        } else  {
            highlightColorFilter();
        }
    }

    /**
     * Snapshots mode, brightness and contrast from the processor into a new FilterModel on
     * scanModel, so the returned model matches what was last applied. The checkbox passes refresh
     * false, which updates the model without re-rendering.
     */
    private void applyFilter(boolean refresh) {
        FilterModel fm = new FilterModel(
                filterProcessor.getMode(),
                filterProcessor.getBrightness(),
                filterProcessor.getContrast()
        );
        scanModel.setFilter(fm);
        if(refresh) updatePreview();
    }

    private void updatePreview() {
        Bitmap bitmap = filterProcessor.renderBitmap();
        binding.iconThree.setImageBitmap(bitmap);
    }

    /**
     * Runs before navigateUp in the confirm handler, so the result is already set when the
     * previous screen returns.
     */
    private void returnResult() {
        Bundle result = new Bundle();
        result.putParcelable("scanModel", scanModel);
        result.putBoolean("applyToAll", applyToAll);
        result.putInt("position", position);
        getParentFragmentManager().setFragmentResult("scanEditResult", result);
    }

    public View getToolbarView() {
        // Built once and reused; editIcon discards changes by only navigating up, while filterIcon
        // posts the result first.
        if (toolbarBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            NavController nav = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
            toolbarBinding = ToolbarEditScanFiltersBinding.inflate(inflater);
            toolbarBinding.setLifecycleOwner(this);
            toolbarBinding.editIcon.setOnClickListener(v -> {
                nav.navigateUp();
            });
            toolbarBinding.titleText.setText(R.string.customize_color);
            toolbarBinding.filterIcon.setOnClickListener(v -> {
                returnResult();
                nav.navigateUp();
            });
        }
        return toolbarBinding.getRoot();
    }

    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanModel = ScanFiltersFragmentArgs.fromBundle(requireArguments()).getScan();
        position = ScanFiltersFragmentArgs.fromBundle(requireArguments()).getPosition();
        // Belongs to the fragment rather than the view; onCreateView reloads its image and
        // settings each time the view is built.
        filterProcessor = new DocumentImageProcessor();
    }

    /**
     * Guards the one-time thumbnail render. getAndSet lets only the first layout callback build
     * bitmaps, even if another arrives before the listener is removed.
     */
    private AtomicBoolean layoutDone  = new AtomicBoolean(false);

    private int savedStatusBarColor = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditScanFiltersBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        savedStatusBarColor = requireActivity().getWindow().getStatusBarColor();

        // The processor works on the scanTag file; the pageTag file is only loaded by Glide into
        // iconThree below.
        originalImageFile = ScanStorage.draftFile(requireContext(), scanModel.getScan().getName(), ScanStorage.scanTag);
        File pageFile = ScanStorage.draftFile(requireContext(), scanModel.getScan().getName(), ScanStorage.pageTag);

        filterProcessor.loadImage(originalImageFile);
        // The model's range feeds contrast and its level feeds brightness; the seek bars below are
        // positioned from the same two values.
        filterProcessor.setContrast(scanModel.getFilter().getRange());
        filterProcessor.setBrightness(scanModel.getFilter().getLevel());
        filterProcessor.setMode(scanModel.getFilter().getFilter());

        GlideImageLoader.loadRotated(requireContext(), pageFile, scanModel.getRotation()).into(binding.iconThree);

        // render the filter thumbnails once the layout has its size
        ViewTreeObserver vto = binding.getRoot().getViewTreeObserver();
        if (vto.isAlive()) {
            // Measured sizes stay zero until the first layout pass, so the thumbnails wait for it.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boolean alreadyDone = layoutDone.getAndSet(true);
                    if(!alreadyDone) {
                        // The size of rootLayoutThree is used for all three thumbnails: iconFour
                        // gets the unfiltered resize, iconTwo the grayscale version, iconOne the
                        // threshold version.
                        int measuredHeight = binding.rootLayoutThree.getMeasuredHeight();
                        int measuredWidth = binding.rootLayoutThree.getMeasuredWidth();
                        Bitmap resized = filterProcessor.resizedBitmap(measuredWidth, measuredHeight);
                        binding.iconFour.setImageBitmap(resized);
                        Bitmap gray = filterProcessor.grayscaleBitmap(measuredWidth, measuredHeight);
                        binding.iconTwo.setImageBitmap(gray);
                        Bitmap threshold = filterProcessor.thresholdBitmap(measuredWidth, measuredHeight);
                        binding.iconOne.setImageBitmap(threshold);
                    }
                    // Calling methods on a dead ViewTreeObserver throws IllegalStateException, and
                    // the captured observer may have died since registration, so liveness is
                    // checked again.
                    if (vto.isAlive()) {
                        vto.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        // Listeners are attached before the setProgress calls below; if those calls change a
        // value, the listeners get onProgressChanged with fromUser false.
        binding.seekBarOne.setOnSeekBarChangeListener(new EditScanFiltersProgressListener(this));
        binding.seekBarTwo.setOnSeekBarChangeListener(new EditScanFiltersBarListener(this));
        // Tile-to-mode mapping: rootLayoutThree is gray (frameTwo), rootLayout is threshold
        // (frameOne), rootLayoutFour is colour (frameThree).
        binding.rootLayoutThree.setOnClickListener(x->{
            filterProcessor.setMode(ConversionMode.GRAY);
            applyFilter(true);
            clearFilterSelection();
            highlightGrayFilter();
        });
        binding.rootLayout.setOnClickListener(x->{
            filterProcessor.setMode(ConversionMode.THRESHOLD);
            applyFilter(true);
            clearFilterSelection();
            highlightThresholdFilter();
        });
        binding.rootLayoutFour.setOnClickListener(x->{
            filterProcessor.setMode(ConversionMode.COLOR);
            applyFilter(true);
            clearFilterSelection();
            highlightColorFilter();
        });
        binding.filterCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            applyToAll = isChecked;
            applyFilter(false);
        });
        // Cancels the Glide load into iconThree started above, so it cannot later replace the
        // bitmap that updatePreview sets next.
        Glide.with(this).clear(binding.iconThree);
        updatePreview();
        // The animated setProgress overload exists only from API 24; older devices jump straight
        // to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.seekBarTwo.setProgress(scanModel.getFilter().getRange(), true);
            binding.seekBarOne.setProgress(scanModel.getFilter().getLevel(), true);
        } else {
            binding.seekBarTwo.setProgress(scanModel.getFilter().getRange());
            binding.seekBarOne.setProgress(scanModel.getFilter().getLevel());
        }
        if (getActivity() instanceof AbstractMainActivity) {
            AbstractMainActivity activity = (AbstractMainActivity) getActivity();
            activity.setToolbarView(getToolbarView(), false);
        }
        // Runs last so the highlighted tile matches the model's saved mode.
        updateFilterSelection();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

/*
 * Runs camera capture and page preview for a multi-page scan. A camera view adds each captured
 * page to the activity-scoped ScannerViewModel, and a horizontal snapping list shows the pages
 * with a page counter. A toolbar swapped into the host activity acts on the current page (filters,
 * rotation, removal, order, size), and fragment results from other screens are applied to the view
 * model and re-rendered to page image files. onCreate must run first, because it registers the
 * permission launcher and the result listeners and obtains the view model that onCreateView reads.
 * onResume drives the camera: it asks for permissions once, starts scanning on the first resume
 * with permissions granted, and only resumes the camera after that.
 */
package com.talronor.ibard.fragments_v6.scanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ToolbarScansPreviewBinding;
import app.databinding.FragmentScanPreviewBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.documentscanner.ContourWrapper;
import com.talronor.v6.documentscanner.DocumentScanModel;

import app.binding.ToolbarNoneBinding;

import device.PermissionUtil;

import app.scanner.ScannerPageAdapter;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;

import app.ui.dialogs.ScannerExitDialog;

import app.valvono.PerspectiveWarper;

import app.valvono.ScanModelList;

import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import com.talronor.v6.ibardcore.documentscanner.utils.DialogFactory;

import scanner.DocumentImageProcessor;

import app.ui.ListViewHelper;

public class ScanPreviewFragment extends Fragment {

    /**
     * NONE means no permission request has returned yet; onResume launches a request only in that
     * state, so after a denial it does not ask again.
     */
    enum PermissionState { GRANTED, NOT_GRANTED, NONE }

    /**
     * Separates the first resume with permissions granted, which starts scanning through
     * refreshPreviewState, from later resumes, which only resume the paused camera.
     */
    private boolean isFirstResume = true;
    private ActivityResultLauncher permissionLauncher;
    private FragmentScanPreviewBinding binding;
    private ToolbarNoneBinding overlayBinding;
    private ToolbarScansPreviewBinding toolbarBinding;
    private ScannerViewModel scanViewModel;
    /**
     * The view model's page list, used directly by the contour, reorder and size result handlers.
     */
    private ScanModelList scanListModel;

    private PermissionState permissionState = PermissionState.NONE;

    /**
     * Moves at most one page per fling. From the page nearest the center it steps back for
     * negative velocity and forward otherwise, then clamps to the valid index range. For example,
     * center page 3 of 4 items with velocityX 500 gives 4, which is clamped to 3, while velocityX
     * -500 gives 2.
     */
    private LinearSnapHelper createSnapHelper() {
        return new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                View centerView = findSnapView(layoutManager);
                if (centerView == null) {
                    return RecyclerView.NO_POSITION;
                }

                int position = layoutManager.getPosition(centerView);
                int targetPosition = RecyclerView.NO_POSITION;

                if (layoutManager.canScrollHorizontally()) {
                    if (velocityX < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                // If the layout manager scrolls both ways, the vertical check runs last and its
                // result wins; if it scrolls neither way, the target stays NO_POSITION and clamps
                // to 0.
                if (layoutManager.canScrollVertically()) {
                    if (velocityY < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                return Math.min(layoutManager.getItemCount() - 1, Math.max(targetPosition, 0));
            }
        };
    }

    /**
     * Prefers the first fully visible page and falls back to the first partly visible one
     * mid-scroll. It can still return NO_POSITION (-1) when no item is visible, which is why
     * callers check position >= 0.
     */
    private static int getCurrentPosition(RecyclerView list) {
        int position = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();

        }
        return position;
    }

    public View getOverlayView() {
        // The overlay toolbar shown while the camera is active; it is built once and cached.
        if (overlayBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            overlayBinding = ToolbarNoneBinding.inflate(inflater);
            overlayBinding.setLifecycleOwner(this);
            overlayBinding.container.setBackgroundColor(requireContext().getResources().getColor(R.color.icon_dark_color));
        }
        return overlayBinding.getRoot();
    }

    public View getToolbarView() {
        // Built once; the click listeners read binding and scanViewModel at click time, so they
        // act on the current page list.
        if (toolbarBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            toolbarBinding = ToolbarScansPreviewBinding.inflate(inflater);
            toolbarBinding.setLifecycleOwner(this);
            toolbarBinding.setFragment(this);
            toolbarBinding.thirdImage.setOnClickListener(v -> {

                int position = getCurrentPosition(binding.pagesList);
                // A click does nothing when no page is visible (position -1).
                if (position >= 0) {
                    NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
                    navController.navigate(ScanFragmentDirections.toEditScanFilters(scanViewModel.getScan(position), position));
                }
            });

            toolbarBinding.fifthImage.setOnClickListener(v -> {

                showPopupMenu(toolbarBinding.fifthImage);

            });

            toolbarBinding.firstImage.setOnClickListener(v -> {
                ScannerExitDialog dialog = new ScannerExitDialog(requireContext());
                // The back press runs only from the dialog's confirm action.
                dialog.setConfirmAction(() -> {
                    requireActivity().onBackPressed();
                });
                dialog.show();
            });

            toolbarBinding.sixthImage.setOnClickListener(v -> {
                int position = getCurrentPosition(binding.pagesList);
                if (position >= 0) {
                    DocumentScanModel model = scanViewModel.getScan(getCurrentPosition(binding.pagesList));
                    // Subtracts 90 from the stored rotation on each tap with no wrap-around here,
                    // so 0 becomes -90 and then -180; the adapter then redraws that page.
                    model.setRotation(model.getRotation() - 90);
                    ScannerPageAdapter adapter = (ScannerPageAdapter) binding.pagesList.getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });

            toolbarBinding.fourthImage.setOnClickListener(v -> {
                int position = getCurrentPosition(binding.pagesList);
                if (position >= 0) {
                    scanViewModel.removeScan(position);
                    ScannerPageAdapter adapter = (ScannerPageAdapter) binding.pagesList.getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        }
        return toolbarBinding.getRoot();
    }


    private void restoreToolbar() {
        // Leaves camera mode by resetting the camera view, restoring the white navigation bar and
        // the page toolbar, and showing the page counter again; refreshPreviewState does the
        // reverse.
        binding.photoView.reset();
        requireActivity().getWindow().setNavigationBarColor(Color.WHITE);
        if(getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getToolbarView(), false);
        }
        binding.pageCount.setVisibility(View.VISIBLE);
    }


    private void showPopupMenu(View anchor) {
        NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.getMenuInflater().inflate(R.menu.toolbar_scanner_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            // Both handled items return true even when there are no scans, so the click is
            // consumed without navigating.
            switch (item.getItemId()) {
                case R.id.changeOrder:
                    if(scanViewModel.getScanCount() > 0) {
                        navController.navigate(ScanFragmentDirections.toOrderChange(scanViewModel.getFileNames()));
                    }
                    return true;
                case R.id.adjustSize:
                    if(scanViewModel.getScanCount() > 0) {
                        // Passes the current page index and that page's enhanced flag as the size
                        // screen's starting value.
                        int position = getCurrentPosition(binding.pagesList);
                        boolean enabled = scanViewModel.getScan(position).isEnhanced();
                        navController.navigate(ScanFragmentDirections.toAdjustScanSize(position, enabled));
                    }
                    return true;
                default:
                    return false;
            }
        });
        popup.show();
    }

    public void openCurrentScan() {
        if (scanViewModel.getScanCount() > 0) {
            NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
            navController.navigate(ScanFragmentDirections.toEditScanContours(scanViewModel.getScan(getCurrentPosition(binding.pagesList)), getCurrentPosition(binding.pagesList)));
        }
    }

    public void openSaveScreen() {
        NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
        navController.navigate(ScanFragmentDirections.toScannerHome());
    }

    public void refreshPreviewState() {
        // Does nothing without camera permissions. Otherwise startScanning gets the current page
        // count and the page-tag file of the last scan, which is the file renderPageImage writes,
        // or null when there are no scans.
        if (PermissionUtil.hasAllPermissionsGranted(PermissionUtil.IMAGE_CAMERA_PERMISSIONS)) {
            File file = null;
            int count = scanViewModel.getScanCount();
            if (count > 0) {
                DocumentScanModel scan = scanViewModel.getScan(count - 1);
                file = ScanStorage.draftFile(requireContext(), scan.getScan().getName(), ScanStorage.pageTag);
            }
            binding.photoView.startScanning(requireActivity(), this.binding.pagesList.getAdapter().getItemCount(), file);

            // Camera mode uses the dark navigation bar and the overlay toolbar and hides the page
            // counter until restoreToolbar undoes this.
            requireActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.icon_dark_color));
            if(getActivity() instanceof AbstractMainActivity) {
                ((AbstractMainActivity) getActivity()).setToolbarView(getOverlayView(), true);
            }
            binding.pageCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because activity result launchers must be registered before the
        // fragment is started. GRANTED needs every requested permission to be granted; any refusal
        // sets NOT_GRANTED and shows an error dialog.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
            if (!granted.containsValue(false)) {
                permissionState = PermissionState.GRANTED;

            } else {
                permissionState = PermissionState.NOT_GRANTED;
                DialogFactory.errorDialog(this.requireActivity(), (dialog, which) -> { }).show();
            }
        });

        ScanStorage.clearScans(requireContext());




        // Listeners registered with this fragment as owner deliver only while it is at least
        // started, which comes after onCreateView has set binding, so the handlers can use
        // binding.pagesList.
        getParentFragmentManager().setFragmentResultListener("scanEditResult", this, (requestKey, bundle) -> {
                    DocumentScanModel model = bundle.getParcelable("scanModel");
                    boolean applyAll = bundle.getBoolean("applyToAll");
                    int position = bundle.getInt("position");
                    ScannerPageAdapter adapter = (ScannerPageAdapter) binding.pagesList.getAdapter();
                    // With applyToAll, the filter goes to every page and each page image is
                    // re-rendered before one full refresh; otherwise only the given position is
                    // updated and redrawn.
                    if (applyAll) {
                        this.scanViewModel.applyFilter(model.getFilter());
                        for (int i = 0; i < scanViewModel.getScanCount(); i++) {
                            renderPageImage(scanViewModel.getScan(i), requireContext());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        this.scanViewModel.applyFilterAt(position, model.getFilter());
                        renderPageImage(model, requireContext());
                        adapter.notifyItemChanged(position);
                    }
                }
        );
        getParentFragmentManager().setFragmentResultListener("scanEditContourResult", this, (requestKey, bundle) -> {
                    DocumentScanModel model = bundle.getParcelable("scanModel");
                    int position = bundle.getInt("position");

                    ContourWrapper corners = bundle.getParcelable("freshContour");
                    // The draft image is warped with the new corners into the scan file first,
                    // because renderPageImage renders the page image from that scan file.
                    File draft = ScanStorage.draftFile(requireContext(), model.getScan().getName(), ScanStorage.draftTag);
                    File result = ScanStorage.draftFile(requireContext(), model.getScan().getName(), ScanStorage.scanTag);
                    PerspectiveWarper.correctFile(draft, corners.getPoints(), result);

                    // The list model stores the new filter and corners for that position before
                    // the page image is re-rendered.
                    this.scanListModel.setFilter(position, model.getFilter());
                    ScannerPageAdapter adapter = (ScannerPageAdapter) binding.pagesList.getAdapter();

                    this.scanListModel.setCorners(position, corners.getPoints());
                    renderPageImage(model, requireContext());
                    adapter.notifyItemChanged(position);
                }
        );

        getParentFragmentManager().setFragmentResultListener("scans_reordered", this, (requestKey, bundle) -> {

            ArrayList<Integer> order = bundle.getIntegerArrayList("order");
            ScannerPageAdapter adapter = (ScannerPageAdapter) binding.pagesList.getAdapter();
            // keepIndices applies the returned index list, and then the whole list is redrawn
            // because any page may have moved.
            this.scanListModel.keepIndices(order);

            adapter.notifyDataSetChanged();
         }
        );

        getParentFragmentManager().setFragmentResultListener("adjustScanSizeResult", this, (requestKey, bundle) -> {
            int position = bundle.getInt("position");
            boolean a4 = bundle.getBoolean("a4Enabled");
            boolean applyAll = bundle.getBoolean("applyToAll");


            // With applyToAll, the size flag is set on all pages through setAllSelected. Otherwise
            // it is set only on the given page and is ignored when the position is past the end
            // (position 5 with 5 pages). The list is not redrawn here.
            if (applyAll) {
                this.scanListModel.setAllSelected(a4);
            } else {
                if (position < this.scanListModel.count()) {
                    this.scanListModel.get(position).setEnhanced(a4);
                }
            }

        });


        // The cast throws unless the host is an AbstractMainActivity. The view model is
        // activity-scoped, so SaveScanFragment gets the same scans, and start receives the
        // activity's request queue before the page list is read.
        AbstractMainActivity activity = (AbstractMainActivity) requireActivity();
        this.scanViewModel = new ViewModelProvider(activity).get(ScannerViewModel.class);
        this.scanViewModel.start(activity.getRequestQueue());
        this.scanListModel = this.scanViewModel.getScanList();

    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScanPreviewBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());


        binding.setFragment(this);

        // Starts at page 1 of the current count, for example "1 <from> 3"; the scroll and scan
        // listeners update it later.
        String label = "1 " + getString(R.string.from) + " " + scanViewModel.getScanCount();
        binding.pageCount.setText(label);

        binding.photoView.setOnToolbarBackClickListener(() -> {
            restoreToolbar();
        });

        // A new capture is appended to the view model and inserted at the last index (count - 1).
        // Camera mode then ends and the counter is recomputed from the visible page.
        binding.photoView.setOnScanListener(model -> {
            this.scanViewModel.addScan(model);
            binding.pagesList.getAdapter().notifyItemInserted(scanViewModel.getScanCount() - 1);
            restoreToolbar();
            String label2 = (getCurrentPosition(binding.pagesList) + 1) + " " + getString(R.string.from) + " " + scanViewModel.getScanCount();
            binding.pageCount.setText(label2);
        });


        binding.pagesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ScannerPageAdapter adapter = new ScannerPageAdapter(scanViewModel, requireContext());
        binding.pagesList.setAdapter(adapter);

        binding.pagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Shows the 1-based index, so position 2 of 5 items reads "3 <from> 5"; while no
                // page is visible the position is -1 and the label starts with 0.
                int position = getCurrentPosition(recyclerView);
                int totalItems = adapter.getItemCount();

                String label = (position + 1) + " " + getString(R.string.from) + " " + totalItems;
                binding.pageCount.setText(label);
            }
        });

        LinearSnapHelper snapHelper = createSnapHelper();
        snapHelper.attachToRecyclerView(binding.pagesList);


        // Installs the page toolbar first; refreshPreviewState later swaps in the overlay while
        // the camera runs.
        if(getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getToolbarView(), true);
        }

        // Pads the root by the system bars' bottom inset and returns CONSUMED, so child views do
        // not apply the insets again.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            Insets systemBars = WindowInsetsCompat.toWindowInsetsCompat(insets,v).getInsets(WindowInsetsCompat.Type.systemBars());
            ListViewHelper.setBottomPadding(v, systemBars.bottom);
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });


        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resumed in onResume on every resume after the first, because the first resume with
        // permissions starts scanning instead.
        binding.photoView.pauseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without permissions, a request is launched only while permissionState is NONE; a later
        // resume with permissions granted and isFirstResume still true starts scanning then.
        if (PermissionUtil.hasAllPermissionsGranted(PermissionUtil.IMAGE_CAMERA_PERMISSIONS)) {
            if (isFirstResume) {
                isFirstResume = false;
                refreshPreviewState();
            } else {
                binding.photoView.resumeCamera();
            }
        } else {
            if (permissionState == PermissionState.NONE) {
                permissionLauncher.launch(PermissionUtil.IMAGE_CAMERA_PERMISSIONS);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Rebuilds one page image: it loads the scan-tag file, which the contour handler warps into,
     * and applies the filter's level as brightness, its range as contrast and its filter as mode.
     * It then saves the result to the page-tag file that the preview list and refreshPreviewState
     * use.
     */
    private static void renderPageImage(DocumentScanModel model, Context context) {
        DocumentImageProcessor processor = new DocumentImageProcessor();
        File file = ScanStorage.draftFile(context, model.getScan().getName(), ScanStorage.pageTag);
        processor.loadImage(ScanStorage.draftFile(context, model.getScan().getName(), ScanStorage.scanTag));
        processor.setBrightness(model.getFilter().getLevel());
        processor.setContrast(model.getFilter().getRange());
        processor.setMode(model.getFilter().getFilter());
        processor.saveImage(file);
    }

}

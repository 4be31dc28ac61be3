/*
 * Lets the user adjust a scan's border corners over a preview and hands the result back to the
 * previous screen. onCreate reads the scan model and its list position from navigation arguments.
 * onCreateView then loads the draft image, rotated as the model says, and gives the same model to
 * pinchFrame. The toolbar, installed in the host activity, offers cancel, which only navigates up,
 * and confirm, which posts the corners through returnResult first.
 */
package com.talronor.ibard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.databinding.ToolbarEditContoursBinding;
import app.databinding.EditScanContoursBinding;

import app.ui2.EditScanContoursFragmentArgs;

import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.documentscanner.ContourWrapper;
import com.talronor.v6.documentscanner.DocumentScanModel;
import com.talronor.v6.ibardcore.documentscanner.utils.GlideImageLoader;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import java.io.File;

public class EditScanContoursFragment extends Fragment {
    private EditScanContoursBinding binding;
    private DocumentScanModel scanModel;
    private ToolbarEditContoursBinding toolbarBinding;
    private int position;
    private int selectedIndex = -1;

    /**
     * Bundles the scan model, its position and the pinchFrame corners scaled to the original image
     * size. It posts them under scanEditContourResult on the parent fragment manager, where a
     * listener for that key receives them. The fragment result API holds a result until that
     * listener is started, so navigating up right after posting still delivers it.
     */
    private void returnResult() {
        Bundle result = new Bundle();
        result.putParcelable("scanModel", scanModel);
        result.putInt("position", position);
        ContourWrapper freshContour = new ContourWrapper(binding.pinchFrame.getCornersForOriginalImageSize());
        result.putParcelable("freshContour", freshContour);
        getParentFragmentManager().setFragmentResult("scanEditContourResult", result);
    }

    public View getToolbarView() {
        // Inflated once and reused. The NavController is looked up at that point and captured by
        // both click handlers.
        if(toolbarBinding == null) {
            NavController nav = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
            toolbarBinding = ToolbarEditContoursBinding.inflate(LayoutInflater.from(getContext()));
            toolbarBinding.setLifecycleOwner(this);
            toolbarBinding.titleView.setText(R.string.set_borders);
            toolbarBinding.leftIcon.setOnClickListener(v -> {
                nav.navigateUp();
            });
            // confirm: hand the edited contour back before leaving
            toolbarBinding.rightIcon.setOnClickListener(v -> {
                returnResult();
                nav.navigateUp();
            });
        }
        return toolbarBinding.getRoot();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditScanContoursFragmentArgs args = EditScanContoursFragmentArgs.fromBundle(requireArguments());
        position = args.getPosition();
        scanModel = args.getScan();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditScanContoursBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        File previewFile = ScanStorage.draftFile(requireContext(), scanModel.getScan().getName(), ScanStorage.draftTag);
        binding.pinchFrame.setScanModel(scanModel);
        GlideImageLoader.loadRotated(requireContext(), previewFile, scanModel.getRotation()).into(binding.previewImage);



        // Only an AbstractMainActivity host gets this custom toolbar; other hosts keep their own.
        if(getActivity() instanceof AbstractMainActivity) {
            AbstractMainActivity activity = (AbstractMainActivity) getActivity();
            activity.setToolbarView(getToolbarView(), false);
        }

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

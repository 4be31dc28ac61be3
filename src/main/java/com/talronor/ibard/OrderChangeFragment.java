/*
 * Lets the user reorder draft scans. onCreate turns the file names from the navigation arguments
 * into absolute draft-file paths, and onCreateView maps them to names and gives a thumbnail grid
 * adapter the indexes 0 to n-1 in order. The confirm icon publishes the adapter's current index
 * order to the parent fragment manager as the "scans_reordered" result and navigates up. The other
 * icon navigates up without a result.
 */
package com.talronor.ibard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.databinding.ChangeScansOrderToolbarBinding;
import app.databinding.FragmentOrderChangeBinding;

import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import app.valvono.ScanThumbAdapter;

import app.ui2.PathToNameMapper;
import app.ui2.OrderChangeFragmentArgs;

public class OrderChangeFragment extends Fragment {
    private FragmentOrderChangeBinding binding;

    private ChangeScansOrderToolbarBinding toolbarBinding;

    private ScanThumbAdapter adapter;

    private List scanPaths = new ArrayList();

    private void publishReorderResult() {
        // Copied into an ArrayList<Integer> because Bundle.putIntegerArrayList takes that type.
        // For three scans the adapter starts with [0,1,2]; if its items read [2,0,1], the result
        // says the scan first shown third now comes first.
        ArrayList<Integer> resultOrder = new ArrayList<>();
        for (Integer i : (List<Integer>) adapter.getItems()) {
            resultOrder.add(i);
        }

        Bundle result = new Bundle();
        result.putIntegerArrayList("order", resultOrder);
        this.getParentFragmentManager().setFragmentResult("scans_reordered", result);
    }

    public View getToolbarView() {
        if ( this.toolbarBinding == null) {
            LayoutInflater layoutInflater = LayoutInflater.from( this.getContext());
            // The NavController is captured when the toolbar is first built, and both icons use
            // it.
            NavController navController = Navigation.findNavController( this.requireActivity(), R.id.navHostFragmentApp);
            this.toolbarBinding = ChangeScansOrderToolbarBinding.inflate(layoutInflater);
            this.toolbarBinding.setLifecycleOwner( this);
            this.toolbarBinding.firstIcon.setOnClickListener( view -> navController.navigateUp());
            this.toolbarBinding.secondIcon.setOnClickListener( view -> {
                        this.publishReorderResult();
                        navController.navigateUp();
                    }
            );
        }

        return this.toolbarBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] scanFiles = OrderChangeFragmentArgs.fromBundle(this.requireArguments()).getFileNames();

        // Filled once per fragment instance, so recreating the view does not add duplicate paths.
        for(int i = 0; i < scanFiles.length; ++i) {
            this.scanPaths.add(ScanStorage.draftFile(this.requireContext(), scanFiles[i], ScanStorage.scanTag).getAbsolutePath());
        }
    }

    @Override
     public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentOrderChangeBinding.inflate(inflater, container, false);
        List paths = (List) this.scanPaths.stream().map(new PathToNameMapper()).collect(Collectors.toList());
        List indexes = new ArrayList();

        // Each index is a position in scanPaths, which is what the published order refers to.
        for(int i = 0; i < paths.size(); ++i) {
            indexes.add(i);
        }

        this.adapter = new ScanThumbAdapter(this.requireContext(), indexes, paths, 2, this.requireActivity());
        this.binding.gridView.setAdapter(this.adapter);
        if (this.getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity)this.getActivity()).setToolbarView(this.getToolbarView(), false);
        }

        return this.binding.getRoot();

    }
}

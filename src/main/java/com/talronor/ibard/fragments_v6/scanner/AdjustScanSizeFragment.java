/*
 * Lets the user change a scan's size option and reports the choice back. The initial a4Enabled
 * flag comes from the navigation arguments into a ToggleState, which is bound to the layout. A
 * toolbar icon writes position, a4Enabled and applyToAll into a fragment result under the key
 * adjustScanSizeResult, which ScanPreviewFragment listens for, and then navigates up. Within this
 * class the result is sent only from that icon's click.
 */
package com.talronor.ibard.fragments_v6.scanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.databinding.AdjustScanSizeBinding;
import app.databinding.ToolbarAdjustScanSizeBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;

import app.valvono.ToggleState;

import app.scanner.AdjustScanSizeFragmentArgs;

public class AdjustScanSizeFragment extends Fragment {

    private AdjustScanSizeBinding binding;
    private ToggleState scanSizeOptions;
    private int position;
    private ToolbarAdjustScanSizeBinding toolbarBinding;

    /**
     * The bundle keys must match the reader in ScanPreviewFragment's adjustScanSizeResult
     * listener; applyToAll is taken from the toggle's visibility flag.
     */
    private void sendResult() {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("a4Enabled", scanSizeOptions.isEnabled());
        bundle.putBoolean("applyToAll", scanSizeOptions.isVisible());
        getParentFragmentManager().setFragmentResult("adjustScanSizeResult", bundle);
    }

    public View getContentView() {
        // Built once; the NavController is looked up at build time and captured by the click
        // listener, so the activity must already host navHostFragmentApp.
        if (toolbarBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
            toolbarBinding = ToolbarAdjustScanSizeBinding.inflate(inflater);
            toolbarBinding.setLifecycleOwner(this);
            toolbarBinding.icon.setOnClickListener(v -> {
                // The result is set on the parent fragment manager before navigateUp, so it is
                // queued before this screen leaves.
                sendResult();
                navController.navigateUp();
            });
        }
        return toolbarBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdjustScanSizeFragmentArgs args = AdjustScanSizeFragmentArgs.fromBundle(requireArguments());
        boolean enabled = args.isA4Enabled();
        // Created in onCreate, before onCreateView binds it to the layout as the view model.
        this.scanSizeOptions = new ToggleState(enabled,false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AdjustScanSizeBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(scanSizeOptions);
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getContentView(), true);
        }

        return binding.getRoot();
    }
}

/*
 * Base screen for picking a destination folder for a copy or move. The view model publishes the
 * shown folder and its entries, and each emission refreshes the list, title, toolbar icons, back
 * handling and confirm button. Row clicks go to the view model's selectFile, and the start icon
 * and system back go up a level. Confirming lets a subclass build a request that runOperation
 * sends. onCreate must run before onViewCreated, which sets up the toolbar and back callback
 * before observing, since the observer uses both.
 */
package com.talronor.ibard.fragments_v6.disc.files_operations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.FilesOperationsBinding;
import app.databinding.ToolbarFilesMoveBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.snackbar.Snackbar;

import filesoperations.FilesOperationsViewModel;
import filesoperations.FilesResource;

import app.tags.LoadingViewModel;
import app.ui.dialogs.InputDialog;

import api.ApiCallback;
import api.ApiRequest;
import retrofit2.HttpException;

import java.net.HttpURLConnection;

public abstract class FilesOperationsFragment extends BaseFragment<FilesOperationsBinding>
{
    private FilesAdapter adapter;
    private FilesOperationsViewModel viewModel;
    private OnBackPressedCallback backCallback;
    private ToolbarFilesMoveBinding toolbarBinding;

    public abstract void onConfirmClick(View view);

    /**
     * The item being copied or moved; both subclasses read it from their navigation arguments.
     */
    public abstract FileLocalModel getTargetFolder();

    protected abstract String getConfirmText();

    protected abstract String getTitlePrefix();

    private void updateActionEnabled(FilesResource resource)
    {
        //prevent from moving file to the same location
        for (FileLocalModel f : resource.getFiles())
        {
            // Example: with item id 42 and listed ids 3 and 42 the button is disabled; with ids 3
            // and 8 it is enabled.
            if (f.getFileId() == getTargetFolder().getFileId())
            {
                binding.actionButton.setEnabled(false);
                return;
            }
        }
        binding.actionButton.setEnabled(true);
    }

    private void showNewFolderDialog()
    {
        new InputDialog(requireContext())
                .setMessage(getString(R.string.new_folder))
                .setHint(getString(R.string.name))
                .setButtonText(getString(R.string.create))
                .setCallback(((dialog, value) -> dialog.dismiss()))
                .show();
    }

    private View createToolbarView()
    {
        // Inflated once and kept, so a recreated view reuses the same toolbar and listeners.
        if (toolbarBinding == null)
        {
            toolbarBinding = ToolbarFilesMoveBinding.inflate(LayoutInflater.from(getContext()));
            toolbarBinding.setLifecycleOwner(this);

            toolbarBinding.iconStart.setOnClickListener(v -> viewModel.goBack());
            // At the root the back callback is disabled, so this press passes on and leaves the
            // picker instead of going up a folder.
            toolbarBinding.iconMiddle.setOnClickListener(v -> requireActivity().onBackPressed());
            toolbarBinding.iconEnd.setOnClickListener(v -> showNewFolderDialog());
        }
        return toolbarBinding.getRoot();
    }

    private void observeFiles()
    {
        viewModel.getResource().observe(getViewLifecycleOwner(), fileResource ->
        {
            // The item itself is passed as the reference folder, so its own row shows no arrow.
            adapter.submit(getTargetFolder(), fileResource.getFiles());
            if (fileResource.getFolder() != null)
                setTitle(fileResource.getFolder().getFileName());
            else
                setTitle(getString(R.string.my_data));

            updateButtons(viewModel.isRoot());
            // Below the root, system back goes up one folder; at the root the callback is disabled
            // and back falls through.
            backCallback.setEnabled(!viewModel.isRoot());
            updateActionEnabled(fileResource);

            // The bottom bar shows only when the listing is null or empty.
            binding.bottomBar.setVisibility(fileResource.getFiles() != null && !fileResource.getFiles().isEmpty() ? View.GONE : View.VISIBLE);
        });
    }

    private void selectFile(FileLocalModel fileLocal)
    {
        viewModel.selectFile(fileLocal);
    }

    private void registerBackCallback()
    {
        backCallback = new OnBackPressedCallback(!viewModel.isRoot())
        {
            @Override
            public void handleOnBackPressed()
            {
                viewModel.goBack();
            }
        };
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and a
        // new view doesn't add a second one.
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), backCallback);
    }

    private void updateButtons(boolean root)
    {
        toolbarBinding.iconMiddle.setVisibility(root ? View.VISIBLE : View.GONE);
        toolbarBinding.iconStart.setVisibility(root ? View.GONE : View.VISIBLE);
    }

    private void setTitle(String title)
    {
        if (viewModel.isRoot())
        {
            // At the root the title argument is ignored and the text is the subclass prefix, a
            // colon and the my_data string.
            toolbarBinding.titleView.setText(String.format("%s: %s", getTitlePrefix(), getString(R.string.my_data)));
        } else
        {
            toolbarBinding.titleView.setText(title);
        }
    }

    /** The id of the folder the picker shows, 0 at the root. */
    protected long getShownFolderId()
    {
        FilesResource shown = viewModel.getResource().getValue();
        // Also 0 before the view model has published anything.
        return shown == null || shown.getFolder() == null ? 0 : shown.getFolder().getFileId();
    }

    /**
     * Runs the copy or move, then leaves the picker and tells the result: done (the list shown
     * again reloads), the item or folder gone (404), a name the folder already holds (409), or
     * another error.
     */
    protected void runOperation(ApiRequest request, int doneText)
    {
        request.setCallback(new ApiCallback<Object>()
        {
            @Override
            public void onSuccess(Object result)
            {
                // The loading indicator is shown through the activity-scoped view model before
                // leaving.
                new ViewModelProvider(requireActivity()).get(LoadingViewModel.class).showLoading();
                leave(doneText);
            }

            @Override
            public void onError(Throwable error)
            {
                // Non-HTTP failures get code 0 and the generic message; for example, an HTTP 409
                // maps to error_item_name_taken and a network IOException to an_error_occured.
                int code = error instanceof HttpException ? ((HttpException) error).code() : 0;
                leave(code == HttpURLConnection.HTTP_NOT_FOUND ? R.string.could_not_found_selected_item
                        : code == HttpURLConnection.HTTP_CONFLICT ? R.string.error_item_name_taken : R.string.an_error_occured);
            }

            @Override
            public void onCancel()
            {
            }
        });
        ((AbstractMainActivity) requireActivity()).getRequestQueue().enqueue(request);
    }

    private void leave(int text)
    {
        // Navigation happens first, and the Snackbar is anchored to the activity's content view
        // rather than this fragment's, so it still shows after leaving.
        Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigateUp();
        Snackbar.make(requireActivity().findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }

    public void onBackClick(View view)
    {
        requireActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(FilesOperationsViewModel.class);
        // Without AbstractMainActivity the view model gets no request queue.
        if (getActivity() instanceof AbstractMainActivity)
            viewModel.setRequestQueue(((AbstractMainActivity) getActivity()).getRequestQueue());
        adapter = new FilesAdapter();
        adapter.setClickListener(this::selectFile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AbstractMainActivity)
        {
            ((AbstractMainActivity)getActivity()).setToolbarView(createToolbarView(), false);
        }

        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(adapter);

        // Registered before observing, since the observer calls setEnabled on it.
        registerBackCallback();
        observeFiles();

        binding.actionButton.setText(getConfirmText());
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_files_operations;
    }
}

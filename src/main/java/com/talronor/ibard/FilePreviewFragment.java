package com.talronor.ibard;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.FileDetailPreviewBottomMenu;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileType2;

import java.io.File;
import java.io.IOException;

import app.databinding.MediaViewerBinding;
import app.databinding.ToolbarFilePreviewBinding;
import app.files.ChangeFilenameTask;
import app.model4.FileAction;
import app.ui.dialogs.InputDialog;
import app.viewer.CsvPreview;
import app.viewer.PdfPreviewAdapter;
import app.viewer.SvgPreview;
import app.viewer.TextPreview;
import logging.Logger;

/**
 * Shows one file of the disc ("file" argument): images, PDFs and text in the app once
 * FileViewerViewModel has downloaded them; other types are handed to another app through the
 * FileProvider. The toolbar goes back and opens the file's menu.
 */
public class FilePreviewFragment extends BaseFragment<MediaViewerBinding> {
    FileViewerViewModel previewModel;
    private FileLocalModel file;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_preview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        file = requireArguments().getParcelable("file");
        AbstractMainActivity activity = (AbstractMainActivity) requireActivity();
        previewModel = new ViewModelProvider(this).get(FileViewerViewModel.class);
        previewModel.setExecutor(activity.getRequestQueue());
        previewModel.setPreviewLoader(activity.getPreviewDownloadManager());
        binding.setFragment(previewModel);

        ToolbarFilePreviewBinding toolbar = ToolbarFilePreviewBinding.inflate(getLayoutInflater());
        toolbar.setLifecycleOwner(getViewLifecycleOwner());
        toolbar.setViewModel(previewModel);
        toolbar.previewIcon.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
        toolbar.previewThumbnail.setOnClickListener(v -> showMenu());
        activity.setToolbarView(toolbar.getRoot(), false);
        binding.actionButton.setOnClickListener(v -> showMenu());
        previewModel.getDone().observe(getViewLifecycleOwner(), done -> binding.rootLayout.setVisibility(Boolean.TRUE.equals(done) ? View.GONE : View.VISIBLE));

        previewModel.getResult().observe(getViewLifecycleOwner(), result -> {
            if (result != null) show((File) result);
        });
        previewModel.getOpenExternally().observe(getViewLifecycleOwner(), open -> {
            if ((Boolean) open) openWith();
        });
        if (previewModel.getSelectedFile().getValue() == null) {
            previewModel.showFile(file);
        }
    }

    @Override
    public void onDestroyView() {
        binding.recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    private void show(File downloaded) {
        try {
            switch (previewModel.getPreviewType(file)) {
                case IMAGE:
                    if (file.toItem() == FileType2.SVG) {
                        binding.webView.setVisibility(View.VISIBLE);
                        binding.webView.loadDataWithBaseURL(null, new SvgPreview(downloaded).toHtml(), "text/html", "utf-8", null);
                    } else {
                        binding.touchImageView.setVisibility(View.VISIBLE);
                        binding.touchImageView.setImageBitmap(BitmapFactory.decodeFile(downloaded.getPath()));
                    }
                    break;
                case PDF:
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                    binding.recyclerView.setAdapter(new PdfPreviewAdapter(downloaded));
                    break;
                case TEXT:
                    binding.webView.setVisibility(View.VISIBLE);
                    String html = file.getExtension().equalsIgnoreCase("csv") ? new CsvPreview(downloaded).toHtml() : new TextPreview(downloaded).toHtml();
                    binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            Logger.error(e, "preview");
        }
    }

    /** Hands the downloaded copy to an app that can open it. */
    private void openWith() {
        File downloaded = (File) previewModel.getResult().getValue();
        if (downloaded == null) return;
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", downloaded);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getExtension().toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, file.getFileName()));
    }

    private void showMenu() {
        FileDetailPreviewBottomMenu menu = new FileDetailPreviewBottomMenu(file);
        menu.setActionListener((action, selected) -> onMenuAction(menu, action, selected));
        menu.showIn((AppCompatActivity) requireActivity());
    }

    private void onMenuAction(FileDetailPreviewBottomMenu menu, FileAction action, FileLocalModel selected) {
        NavController nav = NavHostFragment.findNavController(this);
        switch (action) {
            case FAVORITE_ADD: previewModel.addFavorite(selected); return;
            case FAVORITE_REMOVE: previewModel.removeFavorite(selected); return;
            case DETAILS: nav.navigate(FilePreviewFragmentDirections.toFileDetails(selected)); break;
            case SHARE_IN_SERVICE: nav.navigate(FilePreviewFragmentDirections.toShareInService(selected)); break;
            case SHARE_LINK: nav.navigate(FilePreviewFragmentDirections.toShareFileLinkSettings(selected)); break;
            case TAGS: nav.navigate(FilePreviewFragmentDirections.toEditTags(selected)); break;
            case OPEN_WITH: openWith(); break;
            case CHANGE_NAME: rename(selected); break;
            default: return;
        }
        menu.dismiss();
    }

    private void rename(FileLocalModel selected) {
        new InputDialog(requireContext())
                .setMessage(getString(R.string.change_name))
                .setHint(getString(R.string.name))
                .setInitialText(selected.getFileName())
                .setButtonText(getString(R.string.save))
                .setCallback((dialog, text) -> {
                    ChangeFilenameTask task = new ChangeFilenameTask(selected.getFileId(), text);
                    task.setCallback(new PreviewLoadCallback(this, dialog, text));
                    ((AbstractMainActivity) requireActivity()).getRequestQueue().enqueue(task);
                }).show();
    }
}

/*
 * Shows a file's details and its tags, and lets the user save the file to the device. The file
 * model travels in the fragment arguments under one fixed key: newInstance writes it, and
 * onCreateView reads it and binds it to the layout. onViewCreated then rebuilds the tag chips from
 * that model. Tags are deduplicated through a set, and the tag group and path text are hidden
 * together when the model has no tags. Downloads go through the activity's download manager, and
 * each state change of the task is forwarded to the application's transfer listener.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.FileInfoBinding;

import com.talronor.apiclient2.models.model.FileTag;
import com.talronor.ibard.R;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.chip.Chip;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;

import app.listener.TransferListener;
import device.PermissionUtil;
import download2.DownloadTask;

import java.util.HashSet;

public class FileInfoFragment extends BaseFragment<FileInfoBinding> {

    /**
     * Request code sent with the storage permission request, identifying this request in the
     * permission result.
     */
    private static final int DOWNLOAD_PERMISSION_REQUEST = 821;

    private FileLocalModel fileModel;
    /**
     * Holds the tags already shown as chips; it is cleared together with the chips on each
     * populateTags call.
     */
    private final HashSet tagSet = new HashSet<>();

    public static FileInfoFragment newInstance(final FileLocalModel fileModel){
        final Bundle bundle = new Bundle();
        // This key must match the one read in onCreateView, or the model is not found there.
        bundle.putParcelable("FILE_MODEL_CODE", fileModel);
        final FileInfoFragment fileInfoFragment = new FileInfoFragment();
        fileInfoFragment.setArguments(bundle);
        return fileInfoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            fileModel = getArguments().getParcelable("FILE_MODEL_CODE");
            binding.setFileModel(fileModel);
        }
        binding.setFragment(FileInfoFragment.this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //populate file tag list
        populateTags();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_info;
    }

    private void populateTags() {
        // Removing old chips and clearing the set first lets this run again without doubling
        // chips.
        binding.tagGroup.removeAllViews();
        tagSet.clear();
        int visibility = View.VISIBLE;
        if (fileModel.getTags() == null || fileModel.getTags().isEmpty()) {
            visibility = View.GONE;
        } else {
            fileModel.getTags().forEach(tag -> addTagIfNew((FileTag) tag));
        }
        binding.tagGroup.setVisibility(visibility);
        binding.pathText.setVisibility(visibility);
    }

    public void onShareClick(View view) {

    }

    public void onEditClick(View view) {

    }

    /**
     * Saves the file into the device's downloads, as the file menus' export does: without the
     * storage permission it only asks for it; the transfer list and notifications follow the task.
     */
    public void onDownloadClick(View view) {
        if (!PermissionUtil.hasAllPermissionsGranted(PermissionUtil.STORAGE_WRITE_PERMISSIONS)) {
            // The method returns after asking, so the download only starts on a later tap made
            // once the permission is held.
            PermissionUtil.requestActivityPermissions(getActivity(), PermissionUtil.STORAGE_WRITE_PERMISSIONS, DOWNLOAD_PERMISSION_REQUEST);
            return;
        }
        // The host must be an AbstractMainActivity and the application an IBCApplicationV6, or
        // these casts throw ClassCastException.
        AbstractMainActivity activity = (AbstractMainActivity) requireActivity();
        TransferListener transfers = ((IBCApplicationV6) activity.getApplicationContext()).getTransferListener();
        DownloadTask task = activity.getDownloadManager().download(fileModel);
        // With the fragment as lifecycle owner, updates reach the transfer listener only while it
        // is at least started, and the observer is removed when it is destroyed.
        task.getState().observe(this, state -> transfers.onUpdate(task, state));
    }

    private boolean addTagIfNew(FileTag tag) {
        // add returns false for a tag equal to one already in the set, so a duplicate tag makes no
        // chip.
        if (tagSet.add(tag)) {
            final Chip chip = createTagChip(getContext(), "# " + tag.getName());
            binding.tagGroup.addView(chip);
            return true;
        }
        return false;
    }

    private static Chip createTagChip(Context context, String tagName) {
        final Chip chip = new Chip(context, null, R.attr.FileTagChipStyle);
        // Texts over 15 characters become their first 12 plus three dots, so a chip shows at most
        // 15. A 16-letter tag name becomes 18 characters with the prefix, cut to 12 and shown as
        // 15.
        final String chipText = (tagName.length() > 15) ?
                tagName.substring(0, 12) + "..." : tagName;
        chip.setText(chipText);
        chip.setClickable(false);
        chip.setCloseIcon(null);
        return chip;
    }
}

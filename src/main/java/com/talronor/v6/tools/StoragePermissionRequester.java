/*
 * Launches a content picker for a MIME filter from a fragment, first checking storage or media
 * read permission according to the Android version. When permission is missing it records the
 * requested kind in pendingType and asks the activity for permissions; retrying needs a later call
 * to launchPendingRequest once permission is granted. The picker comes from setLauncher when one
 * was given, otherwise from the fragment, which must then implement FileListCallbacks.
 */
package com.talronor.v6.tools;

import android.Manifest;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.files.viewmodel.FileListCallbacks;
import device.PermissionUtil;
import app.model4.FileKind;
import logging.Logger;

public class StoragePermissionRequester
{
    private Fragment fragment;
    /**
     * Kind to pick once permission is granted; set only when a pick was blocked, and cleared by
     * launchPendingRequest.
     */
    private FileKind pendingType;
    /**
     * Optional override; while null, the fragment's own picker launcher is used.
     */
    private ActivityResultLauncher launcher = null;

    public StoragePermissionRequester(Fragment fragment)
    {
        this.fragment = fragment;
    }

    private boolean hasStoragePermission(final String type)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
        {
            return PermissionUtil.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else
        {
            Logger.i("hasReadStoragePermission(%s)", type);

            if (type.equals("image/*") && !PermissionUtil.hasPermission(Manifest.permission.READ_MEDIA_IMAGES))
            {
                return false;
            }
            if (type.equals("video/*") && !PermissionUtil.hasPermission(Manifest.permission.READ_MEDIA_VIDEO))
            {
                return false;
            }
            if (type.equals("audio/*") && !PermissionUtil.hasPermission(Manifest.permission.READ_MEDIA_AUDIO))
            {
                return false;
            }

            return true;
        }
    }

    private void requestStoragePermission(final String type)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
        {
            PermissionUtil.requestActivityPermissions(fragment.requireActivity(), PermissionUtil.READ_STORAGE_PERMISSIONS, 423);
        } else
        {
            Logger.i("requestStoragePermission(%s)", type);

            // The filter picks which PermissionUtil permission set to request; unmatched filters
            // fall back to the generic read-storage set, with the same request code in every
            // branch.
            switch (type)
            {
                case "image/*":
                    PermissionUtil.requestActivityPermissions(fragment.requireActivity(), PermissionUtil.IMAGE_CAMERA_PERMISSIONS_COPY, 423);
                    break;
                case "video/*":
                    PermissionUtil.requestActivityPermissions(fragment.requireActivity(), PermissionUtil.VIDEO_CAMERA_PERMISSIONS, 423);
                    break;
                case "audio/*":
                    PermissionUtil.requestActivityPermissions(fragment.requireActivity(), PermissionUtil.AUDIO_CAMERA_PERMISSIONS, 423);
                    break;
                default:
                    PermissionUtil.requestActivityPermissions(fragment.requireActivity(), PermissionUtil.READ_STORAGE_PERMISSIONS, 423);
                    break;
            }
        }
    }

    public void launchPendingRequest()
    {
        // Must follow a blocked launchPicker: switching on a null pendingType throws
        // NullPointerException, and kinds other than these three launch nothing.
        switch (pendingType)
        {
            case IMAGE:
                pickImage();
                break;
            case VIDEO:
                pickVideo();
                break;
            case FILE:
                pickFile();
                break;
        }

        // Cleared so the same pending pick is not repeated by a later call.
        pendingType = null;
    }

    public void pickFile()
    {
        launchPicker("*/*");
    }

    public void launchPicker(final String filter)
    {
        if (hasStoragePermission(filter))
        {
            // Without an override the fragment is cast to FileListCallbacks, which throws
            // ClassCastException if it does not implement that interface.
            if (launcher == null)
            {
                ((FileListCallbacks) fragment).getPickerLauncher().launch(new String[] {filter});
            } else
            {
                launcher.launch(new String[] {filter});
            }
        } else
        {
            // remember what to pick once the permission has been granted
            if ("image/*".equals(filter))
            {
                pendingType = FileKind.IMAGE;
            } else if ("video/*".equals(filter))
            {
                pendingType = FileKind.VIDEO;
            } else
            {
                pendingType = FileKind.FILE;
            }
            requestStoragePermission(filter);
        }
    }

    public void pickImage()
    {
        launchPicker("image/*");
    }

    public void pickVideo()
    {
        launchPicker("video/*");
    }

    public void setLauncher(final ActivityResultLauncher launcher)
    {
        this.launcher = launcher;
    }
}

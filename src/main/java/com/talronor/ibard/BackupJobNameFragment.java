package com.talronor.ibard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.BackupJobNameBinding;

/**
 * Backup job name screen: the name field of fragment_backup_job_name, with this fragment as the
 * binding's fragment variable.
 */
public class BackupJobNameFragment extends Fragment {

    private BackupJobNameBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BackupJobNameBinding.inflate(inflater, container, false);
        binding.setVariable(23, this);
        return binding.getRoot();
    }
}

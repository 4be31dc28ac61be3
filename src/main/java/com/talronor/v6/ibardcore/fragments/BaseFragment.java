/*
 * Base for fragments that treat their host as a BaseActivity and close a progress step through it.
 */
package com.talronor.v6.ibardcore.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talronor.v6.ibardcore.activities.BaseActivity;

import callbacks.FragmentCallbacks;

public abstract class BaseFragment extends Fragment implements FragmentCallbacks
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dismissProgress()
    {
        // Dismissing progress is handed to the host's back handling, so it ends up wherever the
        // host's back navigation leads.
        getBaseActivity().handleBackPress(true);
    }

    /**
     * @return the hosting activity cast to {@link com.talronor.v6.ibardcore.activities.BaseActivity}
     */
    public BaseActivity getBaseActivity()
    {
        // Returns null while the fragment is detached, as getActivity does, and throws
        // ClassCastException if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }
}

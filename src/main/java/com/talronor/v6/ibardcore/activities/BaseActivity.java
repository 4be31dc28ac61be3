/*
 * Base screen for the app. It shows a fixed layout and keeps the support fragment manager so it
 * can find the top fragment and decide what a back press does. It also registers itself with the
 * application as the current activity while it is in the foreground.
 */
package com.talronor.v6.ibardcore.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.fragments.BaseFragment;

import resources.ResourceIds;

public class BaseActivity extends AppCompatActivity {
    private FragmentManager fragmentManager;
    private boolean resumed = true;

    /**
     * Returns the last fragment in the manager's list, or null when the list is empty. The cast
     * needs that fragment to be a BaseFragment.
     */
    public BaseFragment getCurrentFragment() {
        return (fragmentManager.getFragments().size() > 0) ? (BaseFragment) fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1) : null;
    }

    public IBCApplication getIbcApplication() {
        return (IBCApplication) getApplication();
    }

    /**
     * Picks one of three outcomes. If a fragment exists and the caller says it is not visible,
     * only that fragment's progress is dismissed. If exactly one back-stack entry remains, the
     * activity finishes. Otherwise the default back handling pops the stack.
     */
    public void handleBackPress(boolean isFragmentVisible) {

        if (getCurrentFragment() != null && !isFragmentVisible) {
            getCurrentFragment().dismissProgress();
        } else if (fragmentManager.getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Passing false means any present fragment only has its progress dismissed, and the stack
        // is not popped.
        handleBackPress(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.baseActivityLayout);
        // Set here, so getCurrentFragment and handleBackPress need onCreate to have run first.
        fragmentManager = getSupportFragmentManager();
        getIntent().getExtras();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause and set again after super.onResume, so the application
        // holds this activity only while it is resumed.
        getIbcApplication().setCurrentActivity(null);
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        getIbcApplication().setCurrentActivity(this);
    }
}

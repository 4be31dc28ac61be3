/*
 * Hosts the main screen: a bottom navigation bar whose menu is one of three panels (admin,
 * partner, default) and a nested NavHostFragment that the bar drives. The chosen panel lives in a
 * static field, so it outlasts this fragment instance and is reapplied each time the view is
 * created. On view creation the fragment also notifies the application when the main screen is not
 * yet marked shown for an unrated app, and opens the files destination when a selectedFile
 * argument is present.
 */
package com.talronor.v6.main_view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.binding.MainNavigationBinding;
import navigation.MainPanel;
import com.talronor.ibard.R;

import app.ui.ListViewHelper;

import java.util.Objects;

import logging.Logger;

public class MainFragment extends BaseFragment<MainNavigationBinding> {

    /**
     * Static, so it is shared by all instances and survives view and fragment recreation within
     * the process; setCurrentPanel only changes this field and takes effect at the next
     * onViewCreated.
     */
    private static MainPanel currentPanel = MainPanel.DEFAULT_PANEL;

    private void applyCurrentPanel() {
        // Any value other than the admin and partner panels falls back to the default menu.
        switch (currentPanel) {
            case ADMIN_PANEL:
                showAdminPanel();
                break;
            case PARTNER_PANEL:
                showPartnerPanel();
                break;
            case DEFAULT_PANEL:
            default:
                showDefaultPanel();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    private void applyUiVisibility(View v) {
        // the light navigation bar flag exists from API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding();
        // Pads the bottom bar by the system bar bottom inset, so a 48px bar gives 48px of padding,
        // then returns consumed insets so the views inside this one receive none.
        binding.navigationView.setOnApplyWindowInsetsListener((v1, insets) -> {
            WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v1);
            int bottomInset = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            ListViewHelper.setBottomPadding(v1, bottomInset);
            WindowInsets consumed = WindowInsetsCompat.CONSUMED.toWindowInsets();
            Objects.requireNonNull(consumed);
            return consumed;
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        applyCurrentPanel();
        applyUiVisibility(view);

        IBCApplicationV6 application = (IBCApplicationV6) requireContext().getApplicationContext();
        // The application is told only while it reports the main screen as not yet shown and the
        // app as not rated.
        if (!application.isMainScreenShown() && !application.isAppRated()) {
            application.onMainScreenShown();
        }

        Logger.d("OVC: getArguments: %s", getArguments() != null);
        if (getArguments() != null) {
            FileLocalModel selectedFile = getArguments().getParcelable("selectedFile");
            Logger.d("OVC: selectedFile: %s", selectedFile != null);
            if (selectedFile != null) {
                // If the nested NavHostFragment is not found, the argument stays in place and no
                // navigation happens.
                NavHostFragment fragment = (NavHostFragment) getChildFragmentManager().findFragmentById(
                        R.id.navHostFragmentMain);
                if (fragment != null) {
                    NavController navController = fragment.getNavController();
                    // backup files open on the second tab
                    int initialPosition = selectedFile.getOrigin().equalsIgnoreCase("backup") ? 1 : 0;
                    Bundle args = new Bundle();
                    // The origin test ignores case, so "BACKUP" or "Backup" also gives 1, and any
                    // other origin gives 0.
                    args.putInt("initialPosition", initialPosition);
                    args.putParcelable("selectedFile", selectedFile);
                    navController.navigate(R.id.filesDestination, args);
                    // Removing the argument stops a later onViewCreated, for example after coming
                    // back to this fragment, from opening the files screen again.
                    getArguments().remove("selectedFile");
                }
            }
        }
    }

    public static MainPanel getCurrentPanel() {
        return currentPanel;
    }

    public static void setCurrentPanel(MainPanel newPanel) {
        currentPanel = newPanel;
    }

    public void showAdminPanel() {
        currentPanel = MainPanel.ADMIN_PANEL;

        NavHostFragment fragment = (NavHostFragment) getChildFragmentManager().findFragmentById(
                R.id.navHostFragmentMain);

        BottomNavigationView view = binding.navigationView;
        // The old menu is cleared before inflating, otherwise the new panel's items would be
        // appended to the previous ones.
        view.getMenu().clear();
        binding.navigationView.inflateMenu(R.menu.admin_panel_menu);

        // Without a NavHostFragment the menu still shows, but its items are not tied to
        // navigation.
        if (fragment == null) {
            return;
        }

        NavigationUI.setupWithNavController(view, fragment.getNavController());
    }


    public void showDefaultPanel() {
        currentPanel = MainPanel.DEFAULT_PANEL;

        NavHostFragment fragment = (NavHostFragment) getChildFragmentManager().findFragmentById(
                R.id.navHostFragmentMain);

        BottomNavigationView view = binding.navigationView;
        view.getMenu().clear();
        binding.navigationView.inflateMenu(R.menu.default_panel_menu);

        if (fragment == null) {
            return;
        }

        NavigationUI.setupWithNavController(view, fragment.getNavController());
    }

    public void showPartnerPanel() {
        currentPanel = MainPanel.PARTNER_PANEL;

        NavHostFragment fragment = (NavHostFragment) getChildFragmentManager().findFragmentById(
                R.id.navHostFragmentMain);

        BottomNavigationView view = binding.navigationView;
        view.getMenu().clear();
        binding.navigationView.inflateMenu(R.menu.evre_lio_menu);

        if (fragment == null) {
            return;
        }

        NavigationUI.setupWithNavController(view, fragment.getNavController());
    }

}

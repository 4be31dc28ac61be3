/*
 * Help and feedback screen. It shows a version label and a phone button that dials or, on long
 * press, copies the support number. An email button opens a mail draft or, on long press, copies
 * the address. The buttons are wired in onViewCreated, after onCreateView has created the binding
 * and installed the toolbar in an AbstractMainActivity host. onVersionTapped counts calls and
 * opens a build info dialog on every tenth, using the static install and update date helpers.
 */
package com.talronor.ibard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import app.databinding.FragmentHelpBinding;
import app.databinding.ToolbarHelpBinding;

import app.config.ServiceType;
import app.timeouts.Timeouts;
import app.ui.ListViewHelper;
import app.ui.dialogs.TitledDialog;
import app.ui2.ScanConstants;

import com.talronor.v6.activities.AbstractMainActivity;

import logging.Logger;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Objects;
import java.util.Optional;

public class HelpFragment extends Fragment {

    private FragmentHelpBinding binding;
    private ToolbarHelpBinding toolbarBinding;

    /**
     * Reads the package's first install time in epoch milliseconds. It returns null and logs if
     * the package lookup fails, and callers replace null with the current time.
     */
    public static Date getInstallDate(Context context) {
        try {
            long ts = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return new Date(ts);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(e);
            return null;
        }
    }

    /**
     * Same as getInstallDate, but for the last update time.
     */
    public static Date getLastUpdateDate(Context context) {
        try {
            long ts = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            return new Date(ts);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(e);
            return null;
        }
    }

    private void bindPhoneButton() {
        HelpFragment r = this;
        binding.backButton.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + r.getString(R.string.help_phone)));
            r.startActivity(intent);
        });
        // long press copies the phone number
        binding.backButton.setOnLongClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) r.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("tel", r.getString(R.string.help_phone));
            cm.setPrimaryClip(data);
            Toast.makeText(r.requireContext(), R.string.link_coppied, Toast.LENGTH_SHORT).show();
            // Returning true consumes the long press so the click listener does not also fire.
            return true;
        });
    }

    private void bindEmailButton() {
        HelpFragment r = this;

        binding.nextButton.setOnClickListener(v -> {
            // SENDTO with a mailto URI limits the choice to email apps and sets the recipient.
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", r.getString(R.string.help_email), null));
            // Stays empty if the lookup below fails, so the subject then holds only the app name
            // and Android inside the brackets.
            String version = "";
            try {
                Context ctx = r.requireContext();
                version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logError(e);
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, "[" + r.getString(R.string.app_name) + " " + version + " Android] " +
                    r.getString(R.string.email_help_title));
            r.startActivity(intent);
        });
        // long press copies the e-mail address
        binding.nextButton.setOnLongClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) r.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("email", r.getString(R.string.help_email));
            cm.setPrimaryClip(data);
            Toast.makeText(r.requireContext(), R.string.link_coppied, Toast.LENGTH_SHORT).show();
            return true;
        });
    }

    public View getToolbarView() {
        if(toolbarBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            toolbarBinding = ToolbarHelpBinding.inflate(inflater);
            toolbarBinding.setLifecycleOwner(this);
            toolbarBinding.title.setText(requireContext().getString(R.string.help_and_feedback));
            HelpFragment r = this;
            toolbarBinding.icon.setOnClickListener((view) -> {
                // The back arrow goes through the activity's back handling instead of navigating
                // directly.
                r.getActivity().onBackPressed();
            });
        }
        return toolbarBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Day.month.year hour:minute, using the device's default locale and time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    // shows a build info dialog after ten taps
    public void onVersionTapped() {
        // Every call counts. On the tenth the dialog opens and the counter returns to 0, so the
        // twentieth call opens it again.
        debounceCount++;
        if(debounceCount >= 10) {
            Context context = requireContext();
            // Build time as epoch milliseconds, parsed into a Date for display and for an age in
            // days.
            String buildDateSec = "1767959721240";
            Date buildDate = new Date(Long.parseLong(buildDateSec));
            // toDays truncates, so 36 hours counts as 1 day; a missing install or update date
            // falls back to now and shows 0 days.
            long buildDays = Duration.between(buildDate.toInstant(), new Date().toInstant()).toDays();
            Date installDate = Optional.ofNullable(getInstallDate(context)).orElse(new Date());
            long installDays = Duration.between(installDate.toInstant(), new Date().toInstant()).toDays();
            Date updateDate = Optional.ofNullable(getLastUpdateDate(context)).orElse(new Date());
            long updateDays = Duration.between(updateDate.toInstant(), new Date().toInstant()).toDays();

            // The ENV and PROD lines come from the ServiceType held in
            // ScanConstants.DEFAULT_FILTER.
            ServiceType verEnv = ScanConstants.DEFAULT_FILTER;
            boolean verProd = verEnv.isProd();
            String text =
                    "Version code: 254\n" +
                    "Version name: 6.2.6\n" +
                    "Build type: release\n" +
                    "ENV: " + verEnv.getServiceName() + "\n" +
                    "PROD: " + verProd + "\n" +
                    "Timeout: " + Timeouts.DEFAULT_TIMEOUT.getSeconds() + "s\n" +
                    "Request debug logging: true\n" +
                    "Built: " + dateFormat.format(buildDate) + " (" + buildDays + " days)\n" +
                    "Installed: " + dateFormat.format(installDate) + " (" + installDays + " days)\n" +
                    "Updated: " + dateFormat.format(updateDate) + " (" + updateDays + " days)\n";
            TitledDialog dialog = TitledDialog.create(
                    context, "Info", text);
            dialog.setCancelable(false);
            dialog.show();
            debounceCount = 0;
        }
    }

    /**
     * Taps since the last dialog. It lives on the fragment, so it is kept across view recreation.
     */
    private int debounceCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHelpBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        String versionText = requireContext().getString(R.string.version_number) + " 6.2.6";
        binding.titleText.setText(versionText);
        // The bottom system-bar inset becomes bottom padding so content clears the navigation bar;
        // returning CONSUMED stops children from applying the same inset again.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            Insets paddingInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(WindowInsetsCompat.Type.systemBars());
            ListViewHelper.setBottomPadding(v, paddingInsets.bottom);
            // toWindowInsets is declared nullable, while the listener must return a non-null
            // WindowInsets.
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });
        if(getActivity() instanceof AbstractMainActivity) {
            AbstractMainActivity activity = (AbstractMainActivity) getActivity();
            activity.setToolbarView(getToolbarView(), false);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // toolbarBinding is kept across view recreation, so its title is set again on every
        // resume.
        if(this.toolbarBinding != null) {
            toolbarBinding.title.setText(requireContext().getString(R.string.help_and_feedback));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so binding is already set when the listeners are attached.
        bindEmailButton();
        bindPhoneButton();
    }


}

package app.sharing2;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkExpiryDateFragment;
import com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkSettingsFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding.LabeledInputBinding;
import app.binding.ShareLinkMenuBinding;
import app.databinding.ShareFileLinkExpiryDateBinding;
import app.databinding.ShareFileLinkSettingsBindingBase;
import app.databinding.SharePasswordBinding;
import app.files.FileScreen;
import app.files.FileScreenCase;
import app.ui.dialogs.InputDialog;
import stub.FilesHandlers;
import start.SignIn;

/** A file's share-link settings, from its menu's share-link sheet: on, copy, password, expiry, off. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkTest extends FileScreenCase {
    /** Turns the file's link on in its share sheet, which copies it, and taps the entry that opens its settings. */
    private ClipboardManager turnLinkOnAndOpenItsSettings(FilesHandlers.Node file) throws Exception {
        screen.openDisc();
        screen.pick(file.name, R.id.actionShareLink);
        FileScreen.await(() -> FileScreen.binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShareLinkMenuBinding.class) != null);
        ShareLinkMenuBinding sheet = FileScreen.binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShareLinkMenuBinding.class);
        SignIn.tap(sheet.sharingSwitch); // the sheet turns the link on and copies it; its settings entry shows then
        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        FileScreen.await(() -> file.link != null && clipboard.hasPrimaryClip() && file.link.equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString()));
        SignIn.tap(FileScreen.reveal(sheet.emailText));
        return clipboard;
    }

    private ShareFileLinkSettingsBindingBase settings() throws InterruptedException {
        screen.awaitScreen(ShareFileLinkSettingsFragment.class);
        return screen.screenBinding(ShareFileLinkSettingsBindingBase.class);
    }

    @Test
    public void aLinkIsTurnedOnCopiedProtectedGivenAnExpiryAndTurnedOff() throws Exception {
        FilesHandlers.Node file = screen.files.add(FilesHandlers.ROOT, "slides.pdf", false, "pdf".getBytes());
        ClipboardManager clipboard = turnLinkOnAndOpenItsSettings(file);

        ShareFileLinkSettingsBindingBase link = settings();
        FileScreen.await(() -> file.link.equals(link.linkTV.getText().toString()));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "")); // the sheet copied it when it turned the link on
        SignIn.tap(FileScreen.reveal(link.linkLayout)); // the link's row copies it
        assertEquals(file.link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        SignIn.tap(FileScreen.reveal(link.accessPasswordLayout)); // the access password's row opens the password screen
        SignIn.tap(screen.screenBinding(SharePasswordBinding.class).passwordSwitch);
        FileScreen.await(() -> ShadowDialog.getLatestDialog() instanceof InputDialog && ShadowDialog.getLatestDialog().isShowing());
        LabeledInputBinding secret = FileScreen.binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LabeledInputBinding.class);
        secret.inputField.setText("s3cret");
        SignIn.tap(secret.caption);
        FileScreen.await(() -> "s3cret".equals(file.linkPassword));
        screen.activity.getOnBackPressedDispatcher().onBackPressed();

        SignIn.tap(FileScreen.reveal(settings().expiryDateLayout)); // the expiry date's row opens the expiry date
        ShareFileLinkExpiryDateFragment expiryScreen = screen.awaitScreen(ShareFileLinkExpiryDateFragment.class);
        SignIn.tap(screen.screenBinding(ShareFileLinkExpiryDateBinding.class).expirySwitch);
        FileScreen.await(() -> expiryScreen.getChildFragmentManager().findFragmentByTag("date_picker_tag") instanceof MaterialDatePicker
                && ((MaterialDatePicker<?>) expiryScreen.getChildFragmentManager().findFragmentByTag("date_picker_tag")).getDialog() != null);
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) expiryScreen.getChildFragmentManager().findFragmentByTag("date_picker_tag");
        pickDay(picker, System.currentTimeMillis() + 86_400_000L); // tomorrow, as a tap on its day would
        SignIn.tap(picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button));
        FileScreen.await(() -> file.linkExpiry != null);
        screen.activity.getOnBackPressedDispatcher().onBackPressed();

        ShareFileLinkSettingsBindingBase shown = settings();
        FileScreen.await(() -> shown.shareLinkSwitch.isChecked()); // the link's state, loaded again on the way back
        SignIn.tap(FileScreen.reveal(shown.shareLinkSwitch));
        FileScreen.await(() -> file.link == null);
    }

    @Test
    public void turningTheExpiryOffHidesTheExpiryRow() throws Exception {
        FilesHandlers.Node file = screen.files.add(FilesHandlers.ROOT, "slides.pdf", false, "pdf".getBytes());
        turnLinkOnAndOpenItsSettings(file);
        SignIn.tap(FileScreen.reveal(settings().expiryDateLayout));
        ShareFileLinkExpiryDateFragment expiryScreen = screen.awaitScreen(ShareFileLinkExpiryDateFragment.class);
        ShareFileLinkExpiryDateBinding expiry = screen.screenBinding(ShareFileLinkExpiryDateBinding.class);
        SignIn.tap(expiry.expirySwitch);
        FileScreen.await(() -> expiryScreen.getChildFragmentManager().findFragmentByTag("date_picker_tag") instanceof MaterialDatePicker
                && ((MaterialDatePicker<?>) expiryScreen.getChildFragmentManager().findFragmentByTag("date_picker_tag")).getDialog() != null);
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) expiryScreen.getChildFragmentManager().findFragmentByTag("date_picker_tag");
        pickDay(picker, System.currentTimeMillis() + 86_400_000L);
        SignIn.tap(picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button));
        FileScreen.await(() -> expiry.expiryValueText.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d") && expiry.rootLayout.isShown()); // the saved date, as the server took it

        SignIn.tap(expiry.expirySwitch); // a set expiry: the switch removes it
        FileScreen.await(() -> !expiry.expirySwitch.isChecked() && expiry.rootLayout.getVisibility() == android.view.View.GONE);
    }

    private static void pickDay(MaterialDatePicker<?> picker, long day) throws Exception {
        Field selector = MaterialDatePicker.class.getDeclaredField("dateSelector");
        selector.setAccessible(true);
        ((DateSelector<?>) selector.get(picker)).select(day);
    }
}

/*
 * Dialog for editing a user's storage quota in whole gigabytes, capped at quotaBytes, together
 * with a sharing checkbox. The constructor fills the fields from the given user. A text watcher
 * then re-checks the typed value on every change and enables the save text only for non-empty
 * input whose byte value lies between 0 and quotaBytes inclusive. Saving passes the parsed byte
 * count and the checkbox state to the listener and leaves the dialog open. When no listener is
 * set, saving only dismisses.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Window;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.v6.tools.FileSizeUtils;
import com.google.android.material.textfield.TextInputEditText;

import app.avatar.AvatarDisplayer;
import app.binding.ProfileEditBinding;
import app.resources.ColorIds;

public class StorageQuotaDialog extends Dialog {

    private final ProfileEditBinding binding;
    private final AccountUser accountUser;
    /**
     * Upper bound in bytes for the typed quota; it is also shown, rounded to whole gigabytes, as
     * the total beside the field.
     */
    private final long quotaBytes;
    /**
     * Stays null until setListener is called; while null, the save text acts as a plain dismiss.
     */
    private SubmitListener listener = null;
    private final AvatarDisplayer avatarDisplayer;

    public StorageQuotaDialog(Context context, AccountUser accountUser,
                              long quotaBytes, AvatarDisplayer avatarDisplayer) {
        super(context);
        this.accountUser = accountUser;
        this.quotaBytes = quotaBytes;
        this.avatarDisplayer = avatarDisplayer;

        binding = ProfileEditBinding.inflate(LayoutInflater.from(getContext()));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        //noinspection ConstantConditions
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        // With a null user every field stays as inflated and no avatar is requested.
        if (accountUser != null) {
            String userName;
            // The display name falls back from name plus surname, to name alone, to login, and
            // finally to an empty string; for example, name Ann with a null surname shows Ann.
            if (accountUser.getSurname() != null && accountUser.getName() != null)
                userName = String.format("%s %s", accountUser.getName(), accountUser.getSurname());
            else if (accountUser.getName() != null)
                userName = accountUser.getName();
            else if (accountUser.getLogin() != null)
                userName = accountUser.getLogin();
            else userName = "";
            binding.txtName.setText(userName);
            binding.labelName.setText(accountUser.getEmail());
            // The current quota is shown rounded to whole gigabytes, matching parseFieldBytes,
            // which accepts only whole numbers.
            binding.editNickname.setText(String.valueOf(Math.round(FileSizeUtils.bytesToGigabytes(accountUser.getQuota()))));
            // The limit is rounded half up, so a limit that converts to 99.6 gigabytes reads as "
            // GB / 100 GB".
            binding.nicknameText.setText(String.format("  GB / %d GB", Math.round(FileSizeUtils.bytesToGigabytes(quotaBytes))));
            binding.checkboxNotification.setChecked(accountUser.getIsSharingOutside());
            avatarDisplayer.display(accountUser.getUserHash(), binding.imgPhoto);
        }

        binding.editNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-numeric text such as "abc" parses to -1 and fails the range check below,
                // which disables saving.
                long sizeBytes = parseFieldBytes(binding.editNickname);
                // Empty text parses to 0, which would pass the range check, so emptiness has to be
                // tested on its own.
                boolean empty = binding.editNickname.getText().toString().isEmpty();
                boolean validValue = sizeBytes >= 0L && sizeBytes <= quotaBytes;
                binding.txtSave.setEnabled(!empty && validValue);
                // The text colour is set to match the enabled state just computed, using the two
                // button colour resources.
                if (binding.txtSave.isEnabled())
                    binding.txtSave.setTextColor(context.getResources().getColor(ColorIds.buttonEnabled));
                else
                    binding.txtSave.setTextColor(context.getResources().getColor(ColorIds.buttonDisabled));
            }
        });

        // The byte value is parsed again at tap time rather than cached, so it always matches the
        // text the watcher last validated.
        binding.txtSave.setOnClickListener(v -> {
            if (listener != null)
                listener.onSubmit(parseFieldBytes(binding.editNickname), binding.checkboxNotification.isChecked());
            else dismiss();
        });
        binding.cropCombinedOverlayCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Converts the typed whole-gigabyte text to bytes. A null field or empty text gives 0.
     * Text that is not a whole number gives -1.
     */
    private long parseFieldBytes(TextInputEditText editText) {
        if (editText == null || editText.getText() == null)
            return 0;
        long sizeBytes;
        if (editText.getText().toString().isEmpty()) {
            sizeBytes = 0;
        } else {
            try {
                // Only whole numbers parse; "1.5" throws NumberFormatException and maps to -1, so
                // the watcher turns saving off.
                sizeBytes = FileSizeUtils.gigabytesToBytes(Long.parseLong(editText.getText().toString()));
            } catch (NumberFormatException e) {
                sizeBytes = -1L;
            }
        }
        return sizeBytes;
    }

    public void setListener(SubmitListener l) {
        listener = l;
    }

    /**
     * Receives the new quota in bytes and the sharing checkbox state when save is tapped while a
     * listener is set.
     */
    public interface SubmitListener {
        void onSubmit(long newQuotaBytes, boolean sharingEnabled);
    }
}

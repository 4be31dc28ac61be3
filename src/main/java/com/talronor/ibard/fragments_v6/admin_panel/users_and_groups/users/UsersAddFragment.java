/*
 * A form that invites a new account: a text value, an email, an admin checkbox and a quota in
 * whole gigabytes, capped by the full quota passed in the arguments. Every text change runs
 * updateSubmitButton, which enables Save only when all three fields are filled, the email matches
 * the platform email pattern and the quota is within range. Save builds an AddUserRequestBody,
 * shows progress and queues an AddUserTask on the main activity's request queue. The task's
 * callback hides progress and then either leaves the screen or shows an error dialog.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users;

import app.account.tasks.AddUserTask;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.FormEditBinding;

import com.talronor.apiclient2.models.body.AddUserRequestBody;
import com.talronor.apiclient2.models.body.UserRequestBodyParams;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.tools.FileSizeUtils;
import com.google.android.material.textfield.TextInputEditText;

import api.ApiCallback;
import app.api.request.ErrorMessages;
import logging.Logger;

import users.UsersAddFragmentArgs;
import okhttp3.ResponseBody;

public class UsersAddFragment extends BaseFragment<FormEditBinding> {
    /**
     * Upper quota limit in bytes, set in onCreate before onCreateView uses it for the label and
     * for validation.
     */
    private long maxQuota;

    /**
     * Success and error both hide the progress indicator; success leaves the screen and an error
     * shows the generic dialog. Cancel only hides the indicator and stays on the form.
     */
    private AddUserTask submitRequest(@NonNull final AddUserRequestBody requestBody) {
        final AddUserTask request = new AddUserTask(requestBody);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onCancel() {
                setProgressVisible(false);
            }

            @Override
            public void onError(Throwable e) {
                setProgressVisible(false);
                ErrorMessages.showMessageDialog(requireContext(), 1000);
            }

            @Override
            public void onSuccess(ResponseBody response) {
                setProgressVisible(false);
                // Success closes the form through the back action.
                requireActivity().onBackPressed();
            }
        });
        return request;
    }

    private void updateSubmitButton(final Context context) {
        // Example: with maxQuota equal to 100 GB in bytes, "150" converts above the limit and
        // disables Save. "abc" reads as -1 and is out of range. An empty field reads as 0, but
        // quotaEmpty still disables Save.
        final long quota    = readQuota(binding.nameInput);
        final boolean valueEmpty = binding.valueInput.getText().toString().isEmpty();
        final boolean emailEmpty = binding.descriptionInput.getText().toString().isEmpty();
        final boolean emailValid = isValidEmail(binding.descriptionInput.getText().toString());
        final boolean quotaEmpty = binding.nameInput.getText().toString().isEmpty();
        final boolean quotaInRange = quota >= 0 && quota <= maxQuota;
        binding.saveButton.setEnabled(!valueEmpty && !emailEmpty && !quotaEmpty && quotaInRange && emailValid);

        // The tint follows the enabled state just set, so a disabled button looks disabled.
        if (binding.saveButton.isEnabled()) {
            binding.saveButton.setBackgroundTintList(
                    ColorStateList.valueOf(context.getResources().getColor(R.color.primary_blue)));
        } else {
            binding.saveButton.setBackgroundTintList(
                    ColorStateList.valueOf(context.getResources().getColor(R.color.disabled_color)));
        }
    }

    private static boolean isValidEmail(String email) {
        // TextUtils.isEmpty also covers null, so the pattern is matched only on non-empty text.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void setProgressVisible(final boolean visible) {
        // Callbacks can arrive after the view is destroyed, when binding may be null.
        if (binding != null) {
            binding.progressIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty or null text gives 0. Otherwise the text is parsed as whole gigabytes and converted to
     * bytes. Text that is not a valid long gives -1, which keeps Save disabled.
     */
    private long readQuota(@Nullable final TextInputEditText editText) {
        final long quota;
        if (editText != null && editText.getText() != null) {
            if(editText.getText().toString().isEmpty()){
                return 0;
            } else {
                try {
                    // The field holds whole gigabytes, so "5" becomes the byte count of 5 GB.
                    quota = FileSizeUtils.gigabytesToBytes(Long.parseLong(editText.getText().toString()));
                } catch (NumberFormatException e) {
                    return -1;
                }
                return quota;
            }

        }
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxQuota = UsersAddFragmentArgs.fromBundle(requireArguments()).getFullQuota();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Shows the limit rounded to whole gigabytes after the input, for example "  GB / 50 GB".
        binding.labelText.setText(String.format("  GB / %d GB", Math.round(FileSizeUtils.bytesToGigabytes(maxQuota))));

        // Sets the starting state before any watcher exists; with empty fields Save starts
        // disabled.
        updateSubmitButton(requireContext());

        binding.valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton(requireContext());
            }
        });

        binding.descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton(requireContext());

                // Shows the mail error under nameLayout only for non-empty invalid text; clearing
                // the field also clears the error.
                if (!binding.descriptionInput.getText().toString().isEmpty()
                        && !isValidEmail(binding.descriptionInput.getText().toString())) {
                    binding.nameLayout.setError(getResources().getString(R.string.register_mail_error));

                } else {
                    binding.nameLayout.setError(null);
                }
            }
        });

        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton(requireContext());
            }
        });

        binding.saveButton.setOnClickListener(v -> {
            String email = binding.descriptionInput.getText().toString();
            String value = binding.valueInput.getText().toString();
            // The email is checked again at click time, so an invalid address never reaches the
            // request.
            if(isValidEmail(email)) {
                boolean isAdmin = binding.checkBox.isChecked();
                // Reads the quota again in bytes rather than reusing the value from the last
                // validation.
                final long quota    = readQuota(binding.nameInput);
                AddUserRequestBody addUserRequestBody = new AddUserRequestBody(email, new UserRequestBodyParams(value,1L,isAdmin, quota));
                Logger.i("Add account params - %s",addUserRequestBody);
                AddUserTask request = submitRequest(addUserRequestBody);
                // Progress is shown before the request is queued, and each callback outcome hides
                // it again.
                setProgressVisible(true);
                ((AbstractMainActivity) requireActivity()).getMainRequestQueue().execute(request);
            } else {
                Context context = binding.getRoot().getContext();
                Toast.makeText(context, R.string.register_mail_error, Toast.LENGTH_LONG).show();
                // Save stays disabled until the next text change runs updateSubmitButton again.
                binding.saveButton.setEnabled(false);
            }
        });
        // The hint text acts as a cancel that leaves the form without sending anything.
        binding.hintText.setOnClickListener(v -> requireActivity().onBackPressed());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set only when the host is an AbstractMainActivity.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(getResources().getString(R.string.invite_new_user));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_account;
    }
}

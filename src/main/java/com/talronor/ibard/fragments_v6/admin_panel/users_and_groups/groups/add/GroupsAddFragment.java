/*
 * Builds a screen where an admin names a new group and types members, who become removable chips,
 * then creates the group and adds those members. Pressing submit queues a group-creation task on
 * the host activity's main request queue. If no chips exist, a successful result navigates back;
 * otherwise a second task sends every chip's full text with the returned group id. Errors from
 * that second task become inline messages or dialogs. The field totalChipTextLength and the chip
 * count decide where the member input sits. The focus, touch and layout listeners hide the
 * keyboard, and hide the view bound as root while the keyboard is open.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import app.account.tasks.AddGroupTask;
import app.account.tasks.AddUserToGroupTask;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.WindowInsetsCompat;

import app.databinding.FormScreenBinding;

import com.talronor.apiclient2.models.body.AddGroupRequestBody;
import com.talronor.apiclient2.models.body.AddUserToGroupRequestBody;
import com.talronor.apiclient2.models.response.AddGroupResponse;
import com.talronor.apiclient2.models.response.ErrorBody;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupChip;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.tools.FileSizeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.api.request.ErrorMessages;
import api.ApiCallback;
import app.ui.ListViewHelper;
import logging.Logger;

import java.util.Objects;
import java.util.Optional;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import okhttp3.ResponseBody;

/**
 * Nearly every method reads binding, supplied by BaseFragment; the callbacks that can run after a
 * request completes check it for null first.
 */
public class GroupsAddFragment extends BaseFragment<FormScreenBinding> {

    //MARK: variables------------------------------//
    private int totalChipTextLength = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_group;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // The title is only set when the host is an AbstractMainActivity; other hosts keep their
        // own toolbar text.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) this.getActivity()).showTitleToolbar(getResources().getString(R.string.create_a_new_group));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // If the base class left binding null, no view is returned and none of the listeners below
        // are attached.
        if (binding == null) {
            return null;
        }

        View root = binding.getRoot();
        // Pads the root by the system bars' bottom inset so the form's last items are not drawn
        // under the navigation bar, then returns consumed insets instead of the incoming ones.
        root.setOnApplyWindowInsetsListener((v, windows) -> {
            WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windows, v);

            ListViewHelper.setBottomPadding(v, insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);

            WindowInsets consumedInsets = WindowInsetsCompat.CONSUMED.toWindowInsets();
            // toWindowInsets may return null; requireNonNull throws there rather than letting the
            // listener return null.
            Objects.requireNonNull(consumedInsets);
            return consumedInsets;
        });

        // Sets the initial state, so the button starts disabled while the group name is empty.
        updateSubmitButtonState(requireContext());

        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks after every edit, so clearing the name disables submit again.
                updateSubmitButtonState(requireContext());
            }
        });

        binding.toolbar.membersInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A typed or pasted comma turns the whole field into chips at once, so "a@x, b@x"
                // becomes two chips. On success addChipsFromInput clears the field, which
                // re-enters this watcher with text that holds no comma. On a duplicate the text
                // stays, and each later edit retries.
                if (s.toString().contains(",")) {
                    addChipsFromInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label stays visible while there is either typed text or at least one chip.
                if (binding.toolbar.membersInput.getText().toString().isEmpty() && binding.toolbar.flexBox.getChildCount() == 0) {
                    binding.toolbar.labelText.setVisibility(View.GONE);
                } else {
                    binding.toolbar.labelText.setVisibility(View.VISIBLE);
                }
                updateSubmitButtonState(requireContext());
            }
        });

        binding.toolbar.membersInput.setOnEditorActionListener((s, keyCode, event) -> {
            // Done or Next turns non-blank text into chips, and focus stays in the field for the
            // next entry. Blank text instead closes the keyboard and drops focus. Returning true
            // consumes the action, so the keyboard's default focus move does not also run.
            if (keyCode == EditorInfo.IME_ACTION_DONE || keyCode == EditorInfo.IME_ACTION_NEXT) {
                if (!s.getText().toString().trim().isEmpty()) {
                    addChipsFromInput();
                } else {
                    hideKeyboard();
                    s.clearFocus();
                }
                return true;
            }
            return false;
        });

        // The hint text works as a cancel link, leaving through the activity's back handling.
        binding.hintText.setOnClickListener((v) -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // The name is sent as typed, without trimming. Progress is shown before queuing, and each
        // of the task's callback paths hides it again.
        binding.submitButton.setOnClickListener((v) -> {
            final String groupName = binding.inputField.getText().toString();
            final AddGroupRequestBody body = new AddGroupRequestBody(groupName);

            final AddGroupTask task = createGroupRequest(body);

            setProgressVisible(true);
            ((AbstractMainActivity) requireActivity()).getMainRequestQueue().execute(task);
        });

        binding.inputField.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Posted so the check runs after focus has moved. If focus went to the member
                // input, the keyboard stays open for it.
                v.post(() -> {
                    if (binding.toolbar.membersInput.isFocused()) {
                        return;
                    }
                    hideKeyboard();
                });
            }
        });

        // Tapping anywhere in the chip container moves focus to the member input.
        binding.toolbar.mainLayout.setOnClickListener(v -> binding.toolbar.membersInput.requestFocus());

        // Matches the label to the current content when the view is created, mirroring the rule in
        // afterTextChanged.
        if (binding.toolbar.membersInput.getText().toString().isEmpty() && binding.toolbar.flexBox.getChildCount() == 0) {
            binding.toolbar.labelText.setVisibility(View.GONE);
        }

        // While focused, the label takes the place of the hint. On blur the hint returns only when
        // there are no chips and no typed text.
        binding.toolbar.membersInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.toolbar.labelText.setVisibility(View.VISIBLE);
                binding.toolbar.membersInput.setHint("");
            } else {
                hideKeyboard();
                if (binding.toolbar.flexBox.getChildCount() == 0 && binding.toolbar.membersInput.getText().toString().isEmpty()) {
                    binding.toolbar.labelText.setVisibility(View.GONE);
                    binding.toolbar.membersInput.setHint(getResources().getString(R.string.name_or_email));
                }
            }
        });
        // Estimates the keyboard height as the root view's height minus the bottom of the visible
        // frame. With a 2000 px root and a visible bottom of 1100, the keyboard is 900 px, above
        // the 300 px threshold, so the bound root view is hidden. The null check covers layout
        // passes after the binding is released.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            if (binding == null) {
                return;
            }

            Rect rect = new Rect();
            binding.getRoot().getWindowVisibleDisplayFrame(rect);
            int scrHeight = binding.getRoot().getRootView().getHeight();
            int keypadHeight = scrHeight - rect.bottom;

            // the keyboard is treated as open when it covers more than 15% of the screen
            if (keypadHeight > scrHeight * 0.15) {
                binding.root.setVisibility(View.GONE);

            } else {
                binding.root.setVisibility(View.VISIBLE);
            }
        });

        // On a press, any focused input whose global visible rectangle does not contain the raw
        // touch point loses focus, and the keyboard is hidden once. Returning false lets the
        // scroll view still scroll.
        binding.scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                boolean shouldHide = false;

                if (binding.toolbar.membersInput.isFocused()) {
                    Rect outRect = new Rect();
                    binding.toolbar.membersInput.getGlobalVisibleRect(outRect);

                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        binding.toolbar.membersInput.clearFocus();
                        shouldHide = true;
                    }
                }
                if (binding.inputField.isFocused()) {
                    Rect outRect = new Rect();
                    binding.inputField.getGlobalVisibleRect(outRect);

                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        binding.inputField.clearFocus();
                        shouldHide = true;
                    }
                }

                if (shouldHide) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            return false;
        });


        ((ViewGroup)binding.scrollView.getChildAt(0)).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.toolbar.membersInput.isFocused()) {
                    binding.toolbar.membersInput.clearFocus();
                    hideKeyboard();
                }
                if (binding.inputField.isFocused()) {
                    binding.inputField.clearFocus();
                    hideKeyboard();
                }
            }
            return false;
        });

        return binding.getRoot();
    }

    /**
     * The whole input is one batch. If any comma-separated part matches an existing chip, no chip
     * is added and the text is kept for editing.
     */
    private void addChipsFromInput() {
        String inputText = binding.toolbar.membersInput.getText().toString();

        if (!inputText.isEmpty()) {
            List<String> existingUsers = new ArrayList<>();
            // Compares against full texts, since displayed texts may be cut short.
            for (int i = 0; i <= binding.toolbar.flexBox.getChildCount() - 1; i++) {
                existingUsers.add(((GroupChip) binding.toolbar.flexBox.getChildAt(i)).getFullText());
            }

            // Each comma-separated part of the input is compared against each chip's full text.
            String duplicateUser = null;
            // The loop keeps overwriting, so when several parts are duplicates the last one is
            // reported.
            for (String part : inputText.split(",")) {
                if (existingUsers.contains(part.trim())) {
                    duplicateUser = part.trim();
                }
            }
            if (duplicateUser == null) {
                // Blank parts are skipped, so "a, ,b," yields exactly two chips.
                String[] users = inputText.split(",");
                for (String user : users) {
                    if (!user.trim().isEmpty()) {
                        String userText = user.trim();
                        GroupChip chip = new GroupChip(requireContext(), null, R.attr.TagChipStyle);

                        chip.setFullText(userText);
                        // Entries longer than 15 characters show their first 12 plus "...", so a
                        // displayed text never exceeds 15. A 16-character entry shows as 15
                        // characters, while the full text is kept for the request.
                        chip.setText(userText.length() > 15
                                ? userText.substring(0, 12) + "..."
                                : userText);

                        // Adds the displayed length; the close listener subtracts the same value.
                        totalChipTextLength += chip.getText().length();

                        chip.setCheckable(false);
                        chip.setCloseIconVisible(true);
                        chip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#e3e3fa")));


                        // Removing a chip subtracts its displayed length and clamps the total at
                        // 0. When the last chip goes and the input is unfocused, the hint is
                        // restored.
                        chip.setOnCloseIconClickListener(v -> {
                            totalChipTextLength -= chip.getText().length();
                            if (totalChipTextLength < 0) {
                                totalChipTextLength = 0;
                            }
                            binding.toolbar.flexBox.removeView(chip);
                            if (binding.toolbar.flexBox.getChildCount() == 0 && !binding.toolbar.membersInput.isFocused()) {
                                binding.toolbar.membersInput.setHint(getResources().getString(R.string.name_or_email));
                            }
                            // Re-layout after every removal, so the input moves back beside the
                            // chips once they fit. With 0 chips it moves under the chip group.
                            updateChipLayoutConstraints();
                        });

                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        // setMargins takes pixels, so these spacings are not scaled by screen
                        // density.
                        params.setMargins(8, 0, 8, 16);

                        chip.setLayoutParams(params);

                        binding.toolbar.flexBox.addView(chip);
                        // Re-layout after each chip, so the input's position follows the new count
                        // and total length.
                        updateChipLayoutConstraints();
                    }
                }

                // On success any earlier error is cleared, the field is emptied and focus stays
                // for the next entry.
                hideErrorMessage();
                binding.toolbar.membersInput.setText("");
                binding.toolbar.membersInput.requestFocus();

            } else {
                // Nothing is added in this case; the message is built from a format resource with
                // the duplicate entry.
                showErrorMessage(String.format(getResources().getString(R.string.user_already_exists_ng), duplicateUser));
            }

        }

        // Runs even for empty input, so the hint is cleared whenever chips exist.
        if (binding.toolbar.flexBox.getChildCount() > 0) {
            binding.toolbar.membersInput.setHint("");
            binding.toolbar.labelText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the chips' full texts in display order as a second request. It is only reached after
     * the group exists, and no request is made when there are no chips.
     */
    private void addUsersToGroup(final long groupId) {
        List<String> usersToAdd = new ArrayList<>();

        for (int i = 0; i <= binding.toolbar.flexBox.getChildCount() - 1; i++) {
            usersToAdd.add(((GroupChip) binding.toolbar.flexBox.getChildAt(i)).getFullText());
        }

        if (!usersToAdd.isEmpty()) {
            final AddUserToGroupRequestBody body = new AddUserToGroupRequestBody(usersToAdd);
            final AddUserToGroupTask task = buildAddUsersRequest(groupId, body);

            setProgressVisible(true);
            ((AbstractMainActivity) requireActivity()).getMainRequestQueue().execute(task);
        }
    }

    /**
     * Progress is hidden first on success, error and cancel alike. The null check covers a
     * response that arrives after the view is gone. A group without chips is done; otherwise the
     * id from the response's params is used to add members.
     */
    private AddGroupTask createGroupRequest(AddGroupRequestBody body) {
        final AddGroupTask task = new AddGroupTask(body);

        task.setCallback(new ApiCallback<AddGroupResponse>() {
            @Override
            public void onSuccess(AddGroupResponse result) {
                setProgressVisible(false);
                if (binding == null) {
                    return;
                }

                if (binding.toolbar.flexBox.getChildCount() == 0) {
                    requireActivity().onBackPressed();
                } else {
                    addUsersToGroup(result.getParams().getGroupId());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                setProgressVisible(false);
                if (binding != null) {
                    // Any failure to create the group shows the same default message dialog used
                    // by the member request.
                    ErrorMessages.showMessageDialog(requireContext(), 1000);
                }
            }

            @Override
            public void onCancel() {
                setProgressVisible(false);
            }
        });

        return task;
    }

    /**
     * On success the screen closes. On error the group already exists, and the screen stays open
     * showing why the members could not be added.
     */
    private AddUserToGroupTask buildAddUsersRequest(final long groupId, final AddUserToGroupRequestBody body) {
        final AddUserToGroupTask task = new AddUserToGroupTask(groupId, body);

        task.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                setProgressVisible(false);
                requireActivity().onBackPressed();
            }

            @Override
            public void onError(Throwable throwable) {
                setProgressVisible(false);
                // Passed to every fallback dialog below.
                Integer defaultErrorMessage = 1000;
                try {
                    if (throwable instanceof HttpException) {
                        // the "error" field of the response body holds the error JSON
                        Optional<String> errorJson = Optional.ofNullable(((HttpException) throwable).response())
                                .map(response -> response.errorBody())
                                .map(responseBody -> {
                                    try {
                                        // The error body is read once as a string. An unreadable
                                        // or malformed body is logged and leaves the Optional
                                        // empty, which leads to the default dialog.
                                        return new JSONObject(responseBody.string()).optString("error");
                                    } catch (IOException | JSONException e) {
                                        Logger.error(e);
                                        return null;
                                    }
                                });

                        if (errorJson.isPresent()) {
                            // Any exception in this block, including from parsing or a missing
                            // field, reaches the outer catch and shows the default dialog.
                            ErrorBody errorBody = new Gson().fromJson(errorJson.get(), (new TypeToken<ErrorBody>() {
                            }).getType());
                            Logger.info("errorBody: %s", errorBody);
                            if (errorBody != null) {
                                // An item-not-found type shows a text dialog and returns before
                                // the per-exception handling.
                                if (errorBody.getType().equals("itemNotFound")) {
                                    ErrorMessages.showTextDialog(
                                            requireContext(),
                                            getResources().getString(R.string.error_invalid_item_name)
                                    );
                                    return;
                                }
                                // Only the first listed exception is examined. Its specific type
                                // picks an inline message, which for the user-related cases ends
                                // with that exception's user list. Unknown types fall back to the
                                // dialog.
                                if (errorBody.getParams() != null && errorBody.getParams().getExceptions() != null && !errorBody.getParams().getExceptions().isEmpty()) {
                                    String specificErrorType = errorBody.getParams().getExceptions().get(0).getSpecificType();
                                    switch (specificErrorType) {
                                        case "userNotFoundForGroup":
                                            showErrorMessage(String.format("%s %s", getResources().getString(R.string.user_not_found_fg), errorBody.getParams().getExceptions().get(0).getParams().getUsers().toString()));
                                            break;
                                        case "userAlreadyExistsInGroup":
                                            showErrorMessage(String.format("%s %s", getResources().getString(R.string.user_already_in_a_group), errorBody.getParams().getExceptions().get(0).getParams().getUsers().toString()));
                                            break;
                                        case "ownerAlreadyInGroup":
                                            showErrorMessage(getResources().getString(R.string.owner_already_in_group));
                                            break;
                                        default:
                                            ErrorMessages.showMessageDialog(requireContext(), defaultErrorMessage);
                                            break;
                                    }
                                } else {
                                    ErrorMessages.showMessageDialog(requireContext(), defaultErrorMessage);
                                }
                            } else {
                                ErrorMessages.showMessageDialog(requireContext(), defaultErrorMessage);
                            }
                        } else {
                            ErrorMessages.showMessageDialog(requireContext(), defaultErrorMessage);
                        }
                    } else {
                        // A failure that is not an HTTP error shows the generic dialog.
                        ErrorMessages.showMessageDialog(requireContext(), defaultErrorMessage);
                    }
                } catch (Exception e) {
                    // Catch-all so a failure while reporting an error still produces the default
                    // dialog.
                    Logger.error(e);
                    ErrorMessages.showMessageDialog(requireContext(), defaultErrorMessage);
                }
            }

            @Override
            public void onCancel() {
                setProgressVisible(false);
            }
        });

        return task;
    }

    /**
     * Clones the container's current constraints and moves only the member input. With no chips, a
     * displayed total above 15, or more than 4 chips, it goes at the parent's start below the
     * chips. Otherwise it sits beside them with a -16 dp start margin and a 16 dp top offset.
     * Chips "ann" and "bo" total 5, so it stays beside them; adding a 12-character chip makes 17
     * and moves it below.
     */
    private void updateChipLayoutConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout chipsContainer = binding.toolbar.mainLayout;

        constraintSet.clone(chipsContainer);

        if (binding.toolbar.flexBox.getChildCount() == 0 || totalChipTextLength > 15 || binding.toolbar.flexBox.getChildCount() > 4) {
            constraintSet.connect(binding.toolbar.membersInput.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            constraintSet.connect(binding.toolbar.membersInput.getId(), ConstraintSet.TOP, binding.toolbar.flexBox.getId(), ConstraintSet.BOTTOM, 0);
        } else {
            constraintSet.connect(binding.toolbar.membersInput.getId(), ConstraintSet.START, binding.toolbar.flexBox.getId(), ConstraintSet.END, -(int) FileSizeUtils.dpToPx(requireContext(), 16));
            constraintSet.connect(binding.toolbar.membersInput.getId(), ConstraintSet.TOP, binding.toolbar.flexBox.getId(), ConstraintSet.TOP, (int) FileSizeUtils.dpToPx(requireContext(), 16));
        }

        constraintSet.applyTo(chipsContainer);
    }

    /**
     * Enabled exactly when the group name is non-empty; spaces count, since the text is not
     * trimmed. The tint follows the enabled state so the two always match.
     */
    private void updateSubmitButtonState(Context context) {
        boolean isEnabled = !binding.inputField.getText().toString().isEmpty();
        binding.submitButton.setEnabled(isEnabled);

        if (binding.submitButton.isEnabled()) {
            binding.submitButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.primary_blue)));
        } else {
            binding.submitButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.disabled_color)));
        }
    }

    /**
     * Hides the keyboard through both the focused view's token and the root's token, covering the
     * case where focus has already been cleared. HIDE_NOT_ALWAYS leaves a keyboard shown with the
     * forced flag open.
     */
    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                if (binding != null && binding.getRoot() != null) {
                    imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * One shared error line serves both duplicate chips and member-request failures; each call
     * replaces the previous text. Only a successful chip addition hides it.
     */
    final void showErrorMessage(String message) {
        binding.toolbar.errorText.setVisibility(View.VISIBLE);
        binding.toolbar.errorText.setText(message);
    }

    private void hideErrorMessage() {
        binding.toolbar.errorText.setVisibility(View.GONE);
    }

    final void setProgressVisible(boolean visible) {
        // Called from request callbacks that can run after the view is gone, hence the null check.
        if (binding != null) {
            binding.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

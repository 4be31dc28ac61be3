/*
 * Lets an admin add members to one group by typing names or emails that become removable chips,
 * then sending all chip texts in a single request. The group id comes from the navigation
 * arguments in onCreate. onCreateView wires the input, touch and focus listeners, which call
 * addChipsFromInput when a comma is typed or the keyboard's next or done action fires. The chip
 * box's child count decides whether the submit button is enabled and whether the label shows, and
 * chipTextLength, kept in step with the chips, drives updateInputConstraints. inviteUsers queues
 * an AddUserToGroupTask whose callback either goes back or turns the server's error JSON into an
 * inline message or a dialog.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import android.app.Activity;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.WindowInsetsCompat;

import api.ApiCallback;

import com.talronor.apiclient2.models.body.AddUserToGroupRequestBody;
import com.talronor.apiclient2.models.response.ErrorBody;
import com.talronor.apiclient2.models.response.ErrorBodyParamsExceptions;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupChip;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.tools.FileSizeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.databinding.LoadingScrollBinding;

import app.api.request.ErrorMessages;

import java.util.Objects;
import java.util.Optional;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import app.account.tasks.AddUserToGroupTask;

import app.ui.ListViewHelper;

import okhttp3.ResponseBody;

public class GroupsAddUserFragment extends BaseFragment<LoadingScrollBinding> {

    private long groupId;
    /**
     * Running total of the chips' displayed labels, which are shortened to at most 15 characters
     * each. Adding a chip raises it, closing one lowers it with a floor of 0, and only
     * updateInputConstraints reads it.
     */
    private int chipTextLength = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromBundle throws IllegalArgumentException when the groupId argument is absent, so the
        // fragment can't start without a group.
        groupId = GroupsAddUserFragmentArgs.fromBundle(requireArguments()).getGroupId();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Pads the root's bottom by the system-bar inset and returns consumed insets, so child
        // views don't apply the same inset again.
        binding.getRoot().setOnApplyWindowInsetsListener((view, insets) -> {
            ListViewHelper.setBottomPadding(view,
                    WindowInsetsCompat.toWindowInsetsCompat(insets, view)
                            .getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });

        // The button's enabled state follows the chip count from the start, so with no chips it is
        // disabled and carries the disabled tint.
        updateSubmitButtonTint(requireContext());

        binding.toolbar.membersInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing or pasting a comma turns the whole current text into chips.
                // addChipsFromInput then empties the input, and that new text has no comma, so
                // this doesn't fire again.
                if (s.toString().contains(",")) {
                    addChipsFromInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label stays visible while there is typed text or at least one chip.
                if (binding.toolbar.membersInput.getText().toString().isEmpty() && binding.toolbar.flexBox.getChildCount() == 0) {
                    binding.toolbar.labelText.setVisibility(View.GONE);
                } else {
                    binding.toolbar.labelText.setVisibility(View.VISIBLE);
                }
                // Checked again on every edit, because chips can be added during this same text
                // change.
                updateSubmitButtonTint(requireContext());
            }
        });

        binding.toolbar.membersInput.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true for next and done consumes the action, so the keyboard's default
            // focus move doesn't run. A blank input just hides the keyboard and drops focus.
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                if (!v.getText().toString().trim().isEmpty()) {
                    addChipsFromInput();
                } else {
                    hideKeyboard();
                    v.clearFocus();
                }
                return true;
            }

            return false;
        });

        binding.titleText.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        binding.actionButton.setOnClickListener(v -> {
            inviteUsers(groupId);
        });

        // Tapping anywhere in the chip area focuses the input, so the whole area acts as one large
        // target.
        binding.toolbar.mainLayout.setOnClickListener(v -> {
            binding.toolbar.membersInput.requestFocus();
        });

        // Sets the starting label state for an empty field; the focus listener shows or hides it
        // later.
        if (binding.toolbar.membersInput.getText().toString().isEmpty() && binding.toolbar.flexBox.getChildCount() == 0) {
            binding.toolbar.labelText.setVisibility(View.GONE);
        }

        binding.toolbar.membersInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.toolbar.labelText.setVisibility(View.VISIBLE);
                binding.toolbar.membersInput.setHint("");
            } else if (binding.toolbar.flexBox.getChildCount() == 0 && binding.toolbar.membersInput.getText().toString().isEmpty()) {
                binding.toolbar.labelText.setVisibility(View.GONE);
                binding.toolbar.membersInput.setHint(this.getResources().getString(R.string.name_or_email));
            }
        });

        binding.scrollView.setOnTouchListener((view, motionEvent) -> {
            // A press outside the input's visible rectangle clears focus and hides the keyboard.
            // Returning false lets the scroll view still handle the touch and scroll.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && binding.toolbar.membersInput.isFocused()) {
                Rect outRect = new Rect();
                binding.toolbar.membersInput.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    binding.toolbar.membersInput.clearFocus();

                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
            return false;
        });

        ((ViewGroup) binding.scrollView.getChildAt(0)).setOnTouchListener((view, motionEvent) -> {
            // Presses on the scroll content clear focus and hide the keyboard without checking the
            // rectangle. Returning false leaves the press to the scroll view.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && binding.toolbar.membersInput.isFocused()) {
                binding.toolbar.membersInput.clearFocus();
                hideKeyboard();
            }

            return false;
        });

        // When focus is lost the keyboard is hidden, and the hint and label come back only when
        // there are no chips and no text.
        binding.toolbar.membersInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.toolbar.labelText.setVisibility(View.VISIBLE);
                binding.toolbar.membersInput.setHint("");
            } else {
                hideKeyboard();

                if (binding.toolbar.flexBox.getChildCount() == 0 && binding.toolbar.membersInput.getText().toString().isEmpty()) {
                    binding.toolbar.labelText.setVisibility(View.GONE);
                    binding.toolbar.membersInput.setHint(this.getResources().getString(R.string.name_or_email));
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title toolbar is set only when the host is an AbstractMainActivity; other hosts get
        // no title.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(getResources().getString(R.string.add_members));
        }
    }

    /**
     * Turns the input into chips. Example: with chips "alpha" and "beta", pasting "gamma,
     * alpha,,delta" adds chips for gamma and delta, skips the duplicate and empty parts, then
     * clears the input. The "already exists" error shows, and the text is kept, only when the
     * whole raw text exactly matches a chip.
     */
    private void addChipsFromInput() {
        String input = binding.toolbar.membersInput.getText().toString();
        if (!input.isEmpty()) {
            List<String> chips = new ArrayList<>();
            // Full texts, not shortened labels, are compared, so long entries are still caught as
            // duplicates.
            for (int i = 0; i <= binding.toolbar.flexBox.getChildCount() - 1; i++) {
                GroupChip chip = (GroupChip) binding.toolbar.flexBox.getChildAt(i);
                chips.add(chip.getFullText());
            }

            // This check uses the raw text: "alpha," doesn't match the chip "alpha", so that entry
            // is dropped quietly by the per-part check instead of raising the error.
            if (!chips.contains(input)) {
                // String.split drops trailing empty parts, and the trim check skips inner empty
                // parts such as the gap in ",,".
                String[] inputs = input.split(",");
                for (String inputPart : inputs) {
                    if (inputPart.trim().isEmpty() || chips.contains(inputPart.trim())) {
                        continue;
                    }
                    GroupChip chip = new GroupChip(requireContext(), null, R.attr.TagChipStyle);

                    String userText = inputPart.trim();
                    // The full text is stored before shortening, because inviteUsers sends
                    // getFullText, not the label.
                    chip.setFullText(userText);
                    // Labels over 15 characters become the first 12 characters plus "...", so a
                    // 20-character entry shows as 15 characters.
                    if (userText.length() > 15) {
                        userText = userText.substring(0, 12) + "...";
                    }
                    chip.setText(userText);

                    // Adds the label length, so a long entry adds at most 15 to chipTextLength.
                    chipTextLength = chipTextLength + chip.getText().length();
                    chip.setCheckable(false);
                    chip.setCloseIconVisible(true);
                    chip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#e3e3fa")));
                    // Closing a chip removes its share of chipTextLength and takes it out of the
                    // box. The hint comes back only when no chips remain and the input isn't
                    // focused, then the input is laid out again and the button rechecked.
                    chip.setOnCloseIconClickListener(v -> {
                        chipTextLength = chipTextLength - chip.getText().length();
                        if (chipTextLength < 0) {
                            chipTextLength = 0;
                        }
                        binding.toolbar.flexBox.removeView(chip);
                        if (binding.toolbar.flexBox.getChildCount() == 0) {
                            if (!binding.toolbar.membersInput.isFocused()) {
                                binding.toolbar.membersInput.setHint(this.getResources().getString(R.string.name_or_email));
                            }
                        }

                        updateInputConstraints();
                        updateSubmitButtonTint(requireContext());
                    });

                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Margins are in pixels, as setMargins takes them, not scaled by screen
                    // density.
                    params.setMargins(8, 0, 8, 16);
                    chip.setLayoutParams(params);

                    binding.toolbar.flexBox.addView(chip);
                    // The layout is recomputed after each chip, so the input moves below the box
                    // as soon as a threshold is crossed.
                    updateInputConstraints();

                }

                hideError();
                // Clearing the text and keeping focus lets the user type the next entry right
                // away.
                binding.toolbar.membersInput.setText("");
                binding.toolbar.membersInput.requestFocus();
            } else {
                showError(String.format(getResources().getString(R.string.user_already_exists_ng), input));
            }
        }

        // Runs after either branch, so whenever chips exist the hint is cleared and the label
        // shown.
        if (binding.toolbar.flexBox.getChildCount() > 0) {
            binding.toolbar.membersInput.setHint("");
            binding.toolbar.labelText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the full text of every chip in one request; with no chips nothing is sent, which
     * matches the disabled button.
     */
    private void inviteUsers(long groupId) {
        List<String> chips = new ArrayList<>();
        for (int i = 0; i <= binding.toolbar.flexBox.getChildCount() - 1; i++) {
            GroupChip chip = (GroupChip) binding.toolbar.flexBox.getChildAt(i);
            chips.add(chip.getFullText());
        }

        if (!chips.isEmpty()) {
            AddUserToGroupRequestBody usersToAdd = new AddUserToGroupRequestBody(chips);
            AddUserToGroupTask addUsersToGroup = createAddUserRequest(groupId, usersToAdd);
            // Progress is shown before queueing, and every callback path hides it again. The host
            // must be an AbstractMainActivity, or the cast below throws ClassCastException.
            showProgress(true);
            ((AbstractMainActivity) requireActivity()).getMainRequestQueue().execute(addUsersToGroup);
        }
    }

    private AddUserToGroupTask createAddUserRequest(long groupId, AddUserToGroupRequestBody body) {
        AddUserToGroupTask groupTask = new AddUserToGroupTask(groupId, body);
        groupTask.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                // On success the progress is hidden and the screen closes through the activity's
                // back handling.
                showProgress(false);
                requireActivity().onBackPressed();
            }

            @Override
            public void onCancel() {
                showProgress(false);
            }

            @Override
            public void onError(Throwable error) {
                // Id passed to every generic error dialog below.
                Integer errorMessageId = 1000;
                try {
                    showProgress(false);
                    if(error instanceof HttpException) {
                        // A missing response or body leaves the Optional empty. So does a null
                        // from parseErrorMessage, because Optional.map turns a null result into an
                        // empty Optional.
                        Optional<String> parsedErrorOpt = Optional.ofNullable(((HttpException) error).response())
                                .map(response -> response.errorBody())
                                .map(GroupsAddUserFragment::parseErrorMessage);

                        if(parsedErrorOpt.isPresent()) {
                            Gson gson = new Gson();

                            // The extracted "error" value is a JSON string of its own and is
                            // parsed again here into ErrorBody.
                            ErrorBody errorBody = gson.fromJson(parsedErrorOpt.get(), new TypeToken<ErrorBody>() {
                            }.getType());

                            if (errorBody != null) {
                                // itemNotFound gets its own text dialog; every other type looks
                                // only at the first entry of params.exceptions.
                                if(errorBody.getType().equals("itemNotFound")) {
                                    ErrorMessages.showTextDialog(requireContext(), getResources().getString(R.string.error_invalid_item_name));
                                    return;
                                }else {
                                    if(errorBody.getParams() != null && errorBody.getParams().getExceptions() != null && !errorBody.getParams().getExceptions().isEmpty()) {
                                        ErrorBodyParamsExceptions exception = errorBody.getParams().getExceptions().get(0);
                                        String key = exception.getSpecificType();
                                        // Only these three specific types give inline errors, and
                                        // the first two add the server's user list. Any other type
                                        // falls through to the generic dialog.
                                        switch (key) {
                                            case "userNotFoundForGroup":
                                                String errorMessageUserNotFound = getResources().getString(R.string.user_not_found_fg);
                                                String exceptionValues = exception.getParams().getUsers().toString();

                                                showError(String.format("%s %s", errorMessageUserNotFound, exceptionValues));
                                                return;
                                            case "userAlreadyExistsInGroup":
                                                String errorMessageUserAlreadyInGroup = getResources().getString(R.string.user_already_in_a_group);
                                                String existExceptionValues = exception.getParams().getUsers().toString();

                                                showError(String.format("%s %s", errorMessageUserAlreadyInGroup, existExceptionValues));
                                                return;
                                            case "ownerAlreadyInGroup":
                                                String errorMessageOwnerAlreadyInGroup = getResources().getString(R.string.owner_already_in_group);
                                                showError(errorMessageOwnerAlreadyInGroup);
                                                return;
                                        }
                                    }
                                }

                                // Reached when the body parsed but none of the listed cases
                                // matched.
                                ErrorMessages.showMessageDialog(requireContext(), errorMessageId);
                            } else {
                                ErrorMessages.showMessageDialog(requireContext(), errorMessageId);
                            }
                        } else {
                            ErrorMessages.showMessageDialog(requireContext(), errorMessageId);
                        }
                    }else{
                        // A failure that is not an HTTP error shows the generic dialog.
                        ErrorMessages.showMessageDialog(requireContext(), errorMessageId);
                    }
                } catch (Exception e) {
                    // Any exception during this handling, such as a field missing from the parsed
                    // body, is logged and falls back to the generic dialog.
                    Logger.logError(e);
                    ErrorMessages.showMessageDialog(requireContext(), errorMessageId);
                }
            }
        });
        return groupTask;
    }

    private static String parseErrorMessage(@NonNull ResponseBody responseBody) {
        try {
            // OkHttp's ResponseBody.string() reads and closes the body, so it can be read only
            // once.
            JSONObject jObjError = new JSONObject(responseBody.string());

            // optString returns an empty string when the key is missing; read or parse failures
            // return null instead.
            return jObjError.optString("error");
        } catch (IOException | JSONException e) {
            Logger.logError(e);
            return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_users_to_a_group;
    }

    private void updateSubmitButtonTint(Context context) {
        // Enabled exactly when at least one chip exists; the tint follows that state.
        binding.actionButton.setEnabled(binding.toolbar.flexBox.getChildCount() > 0);
        if (binding.actionButton.isEnabled()) {
            binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(context
                    .getResources()
                    .getColor(R.color.primary_blue)));
        } else {
            binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(context
                    .getResources()
                    .getColor(R.color.disabled_color)));
        }
    }


    /**
     * Places the input below the chip box when there are no chips, more than 4 chips, or more than
     * 15 label characters in total; otherwise the input sits to the right of the box. Example:
     * "alpha" and "beta" total 9 and "gamma" brings it to 14, so the input stays inline; adding
     * "delta" makes 19, which is over 15, so the input moves below.
     */
    private void updateInputConstraints() {
        ConstraintLayout constraintLayout = binding.toolbar.mainLayout;
        ConstraintSet constraintSet = new ConstraintSet();

        // Cloning first keeps the layout's other constraints; only the input's start and top are
        // changed before applyTo.
        constraintSet.clone(constraintLayout);
        int chipCount = binding.toolbar.flexBox.getChildCount();
        int inputCount = chipTextLength;

        if (chipCount == 0 || inputCount > 15 || chipCount > 4) {
            constraintSet.connect(binding.toolbar.membersInput.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            constraintSet.connect(binding.toolbar.membersInput.getId(), ConstraintSet.TOP, binding.toolbar.flexBox.getId(), ConstraintSet.BOTTOM, 0);
        } else {
            // Inline placement overlaps the end of the box by 16dp and puts the input 16dp below
            // the top of the box.
            constraintSet.connect(binding.toolbar.membersInput.getId(), ConstraintSet.START, binding.toolbar.flexBox.getId(), ConstraintSet.END, -(int) FileSizeUtils.dpToPx(requireContext(), 16));
            constraintSet.connect(binding.toolbar.membersInput.getId(), ConstraintSet.TOP, binding.toolbar.flexBox.getId(), ConstraintSet.TOP, (int) FileSizeUtils.dpToPx(requireContext(), 16));
        }

        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Does nothing once detached. It hides the keyboard with both the focused view's token and the
     * root's token, so the keyboard still closes after focus has already been cleared.
     */
    private void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View currentFocusedView = getActivity().getCurrentFocus();
            if (currentFocusedView != null) {
                imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

            if (binding != null) {
                imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    final void showProgress(boolean visible) {
        // Skips the update when binding is null.
        if (binding != null) {
            binding.progressIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unlike showProgress, this doesn't check binding. hideError removes the message again once
     * chips are added.
     */
    final void showError(String error) {
        binding.toolbar.errorText.setVisibility(View.VISIBLE);
        binding.toolbar.errorText.setText(error);
    }

    private void hideError() {
        binding.toolbar.errorText.setVisibility(View.GONE);
    }
}

/*
 * Collects a message and an email on an opinion screen and keeps canSubmit true only while both
 * fields are non-empty. One text watcher per field re-checks both fields after each edit, and the
 * message watcher also refreshes the character counter in titleText. An input filter caps the
 * message at 250 characters, so the counter stays between 0 and 250. openNextStep goes to the main
 * fragment through the navigation graph.
 */
package com.talronor.ibard.fragments_v6;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import app.databinding.AppReviewBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;

public class AppReviewFragment extends com.talronor.v6.fragment.BaseFragment<AppReviewBinding> {

    /**
     * Starts false because both fields are empty when the view appears.
     */
    private final MutableLiveData<Boolean> canSubmit = new MutableLiveData<Boolean>(false);

    /**
     * Runs on the message field: after each edit it enables submitting only if this text and the
     * email are both non-empty, then passes this text's length to the counter.
     */
    private TextWatcher createLengthWatcher() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                if (length > 0 && binding.emailInput.length() > 0)
                    canSubmit.setValue(true);
                else
                    canSubmit.setValue(false);

                updateCounter(length);
            }
        };
        return watcher;
    }

    private TextWatcher createRequiredWatcher() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on the email field but reads both fields, since the message may already
                // hold text; for example, a 5-character message plus the first email character
                // gives true.
                if (binding.emailInput.length() > 0
                        && binding.messageInput.length() > 0)
                    canSubmit.setValue(true);
                else
                    canSubmit.setValue(false);
            }
        };
        return watcher;
    }

    private void updateCounter(int length) {
        // Shows the length against the 250-character cap, so 12 typed characters give "12 / 250".
        binding.titleText.setText(length + " / 250");
    }

    /**
     * Exposes the submit state to observers; the fragment itself is handed to the binding in
     * onCreateView.
     */
    public MutableLiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    public void openNextStep() {

        System.out.println();
        NavDirections show = AppReviewFragmentDirections.toMainFragment();
        navigate2(show);
    }

    public void navigate2(@NonNull NavDirections directions) {
        // Looks up the controller from the activity's view with this id and throws if no such nav
        // host exists.
        NavController controller = Navigation.findNavController(this.requireActivity(), R.id.navHostFragmentApp);
        controller.navigate(directions);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_review;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // binding is used right after the base call, so that call must already have set it.
        binding.setFragment(this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(getString(R.string.share_opinion));
        }

        // Seeds the counter with 0 because the watchers only run after an edit.
        updateCounter(0);
        binding.messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
        binding.messageInput.addTextChangedListener(createLengthWatcher());
        binding.emailInput.addTextChangedListener(createRequiredWatcher());

        binding.messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }
}

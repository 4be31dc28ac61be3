package com.talronor.ibard.fragments_v6;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.EditTagsBinding;
import app.databinding.ToolbarEditTagsBinding;

import app.tags.EditTagsFragmentArgs;
import app.tags.TagsViewModel;

import app.ui.ListViewHelper;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag editing screen.
 */
public class EditTagsFragment extends Fragment {

    private EditTagsBinding binding;      // main layout bindings
    /**
     * Inflated once in createHeader and reused. onResume refreshes its title.
     */
    private ToolbarEditTagsBinding headerBinding; // toolbar layout bindings
    private TagsViewModel viewModel;

    // containers for tag views
    // assignedGroup -> visible chips
    // suggestedGroup -> remaining tags
    private ChipGroup assignedGroup;
    private ChipGroup suggestedGroup;

    // Fragment argument and fragment model
    // Argument i model:
    private FileLocalModel model;

    // lists to store generated chips
    // listy przechowujące chipy
    private final List<Chip> suggestedChips = new ArrayList<>();
    private final List<Chip> assignedChips = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Argumenty z fragmentu
        if (getArguments() != null) {
            // Arguments are read only when present. viewModel already exists because onCreate runs
            // before onCreateView.
            EditTagsFragmentArgs args =
                    EditTagsFragmentArgs.fromBundle(getArguments());

            model = args.getTagsEditSelectedFile();

            // przekazuj do VM
            viewModel.setFileId(model.getFileId());

            // wczytaj istniejące sugestie
            viewModel.loadSuggestions();
        }


        // header logic
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(createHeader(model), false);
        }

        // Inflate XML layout
        // Zainicjuj XML layout
        binding = EditTagsBinding.inflate(inflater, container, false);

        // insets (klawiatura itp.)
        setupInsets();

        // pobierz kontenery z layoutu
        assignedGroup = binding.selectedChipGroup;
        suggestedGroup = binding.suggestedChipGroup;

        // obserwuj zmiany danych

        viewModel.getSelectedTags().observe(getViewLifecycleOwner(), this::showAssignedTags);
        // Each LiveData emission rebuilds the matching chip group from scratch.
        viewModel.getSuggestedTags().observe(getViewLifecycleOwner(), this::showSuggestedTags);

        // konfiguracja UI
        setupInput();
        setupButtons();


        return binding.getRoot();
    }

    /**
     * UI logic of tag input.
     * Handles keyboard behaviour and focus.
     * Logika pola wpisywania tagów (focus, klawiatura).
     */
    private void setupInput() {

        // The listeners below need the activity for InputMethodManager.
        if (getActivity() == null) return;

        // input accepts max. 40 chars
        // maksymalnie 40 znaków
        binding.newTagInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(40)
        });


        // react to text change
        // dynamicznie weryfikuj poprawność znaków
        binding.newTagInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int i, int c, int a) {}
            @Override public void afterTextChanged(Editable s) {}

            @Override
            public void onTextChanged(CharSequence s, int i, int c, int b) {

                String tag = s.toString();

                // This only shows or clears the error while typing and never blocks input. Length
                // is capped separately at 40 characters.
                if (hasInvalidChars(tag)) {
                    binding.titleInputLayout.setError(
                            getString(R.string.tag_name_invalid_characters)
                    );
                } else {
                    binding.titleInputLayout.setError(null);
                }

            }
        });

        // automatic tag add after DONE / NEXT
        // dodaj tag po kliknięciu „Done” / ENTER
        binding.newTagInput.setOnEditorActionListener((v, actionId, event) -> {

            // Any other IME action returns false, so the default editor handling still applies.
            if (actionId != EditorInfo.IME_ACTION_DONE &&
                    actionId != EditorInfo.IME_ACTION_NEXT)
                return false;

            // Trimmed, e.g. "  work " becomes "work". Whitespace-only input therefore counts as
            // empty.
            String newTag = v.getText().toString().trim();

            // Empty input adds nothing. It hides the keyboard, drops focus and consumes the
            // action.
            if (newTag.isEmpty()) {
                // brak tekstu → ukryj klawiaturę
                hideKeyboard();
                v.clearFocus();
                return true;
            }

            // walidacja znaków
            if (hasInvalidChars(newTag)) {
                binding.titleInputLayout.setError(
                        getString(R.string.tag_name_invalid_characters)
                );
                // The invalid text stays in the field with the error shown. Returning true
                // consumes the action.
                return true;
            }

            // addTag from viewModel returns the added tag or null
            String addedTag = viewModel.addTag(newTag);

            // jeśli coś zostało dodane
            if (addedTag != null) {
                // poprawna nazwa → wyczyść i usuń błąd
                binding.newTagInput.setText("");
                binding.titleInputLayout.setError(null);

                // usuń tag z sugestii
                viewModel.removeSuggestion(addedTag);

            } else {
                //tag nie został dodany
                binding.newTagInput.setText("");
                // A tag that was not added is cleared the same way. Only the suggestion removal
                // differs between the two branches.
                binding.titleInputLayout.setError(null);
            }

            return true;
        });

        // manage keyboard closes when tapped outside the input
        // kliknięcie poza input -> zdejmij focus i schowaj klawiaturę)
        binding.getRoot().setOnTouchListener((v, event) -> {

            // Only the initial press is checked, so moves and releases are ignored.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if (binding.newTagInput.isFocused()) {
                    Rect outRect = new Rect();// prostokąt
                    binding.newTagInput.getGlobalVisibleRect(outRect);//pobierz pozycję pola (współrzędne ekranowe)

                    // Only a press outside the field's visible rectangle clears focus and hides
                    // the keyboard. Presses inside leave typing undisturbed.
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {

                        binding.newTagInput.clearFocus();

                        // chowanie klawiatury (Android API)
                        InputMethodManager imm =
                                (InputMethodManager) getActivity()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (imm != null) {
                            imm.hideSoftInputFromWindow(
                                    v.getWindowToken(),
                                    0
                            );
                        }
                    }
                }
            }
            // Returning false leaves the touch to child views and other handlers.
            return false; // pozwól, żeby inne komponenty też obsłużyły touch
        });

        // ukrywaj klawiaturę podczas scrollowania/taponięcia w scroll
        binding.tagScrollView.setOnTouchListener((v, event) -> {
            // Any press in the scroll view hides the keyboard, but unlike the root listener it
            // keeps the input's focus.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return false;
        });

    }

    /**
     * Creates the toolbar header „Add tag to …”.
     */
    public View createHeader(FileLocalModel model) {

        // Built only on the first call. Later calls return the same view and ignore the model
        // passed in.
        if (headerBinding == null) {
            headerBinding = ToolbarEditTagsBinding
                    .inflate(LayoutInflater.from(getContext()));

            // The owner is the fragment, not the view, because this header lives in the activity's
            // toolbar.
            headerBinding.setLifecycleOwner(this);

            // ustaw Title:
            headerBinding.titleText.setText(
                    String.format("%s „%s”",
                            requireContext().getString(R.string.add_tags_to),
                            model.getFileName())
            );
            headerBinding.icon.setOnClickListener(
                    (view) -> requireActivity().onBackPressed());
        }

        return headerBinding.getRoot();

    }

    /**
     * Checks if string includes forbidden chars.
     * Sprawdza czy nazwa zawiera niedozwolone znaki.
     */

    private boolean hasInvalidChars(String tag) {
        // Any of these characters makes the name invalid, e.g. "a/b" or "x:y".
        char[] invalidChars = {'/', '?', '*', '\\', ':', '|', '"', '<', '>'};

        for (char c : invalidChars) {
            if (tag.indexOf(c) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the view model and registers the fragment result listeners.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModel binding to fragment scope
        viewModel = new ViewModelProvider(this).get(TagsViewModel.class);

        // assign TaskExecutor ----Sprawdzanie instancji obiektu
        if (getActivity() instanceof AbstractMainActivity) {
            // The task executor is set only when hosted by AbstractMainActivity.
            viewModel.setTaskExecutor(((AbstractMainActivity) getActivity()).getRequestQueue());
        }


        // Remove selected Tags

        getParentFragmentManager().setFragmentResultListener("removeTagFragmentResult", this, (requestKey, result) -> {

            // The list is passed to the view model as is, even when the key is missing and it is
            // null.
            ArrayList<String> selectedToRemove = result.getStringArrayList("tagsToRemove");

            viewModel.removeSelectedTags(selectedToRemove);
        });

        // Add from AddNewTagsFragment

        getParentFragmentManager().setFragmentResultListener("addNewTagsFragmentResult", this, (requestKey, result) -> {

            // The keys must match those used by AddNewTagsFragment. A null or empty list leaves
            // the tags unchanged.
            ArrayList<String> selectedToAdd = result.getStringArrayList("tagsToAdd");

            // jeśli coś dodano -> aktualizuj UI
            if (selectedToAdd != null && !selectedToAdd.isEmpty()) {
                viewModel.addTags(selectedToAdd);
            }
        });
    }

    /**
     * Renders the tags assigned to the file in the assigned chip group.
     * Renderuje tagi przypisane do pliku w assignedGroup.
     */
    private void showAssignedTags(List<String> tags) {

        // With no tags, the empty text replaces the group, and the old chips stay in the hidden
        // group.
        if (tags == null || tags.isEmpty()) {
            assignedGroup.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
            return;
        }

        assignedGroup.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.GONE);

        // The group and assignedChips are cleared together so the list mirrors the views.
        assignedGroup.removeAllViews();
        assignedChips.clear();

        for (String tag : tags) {

            Chip chip = createChip(getContext(), tag, true, true);


            chip.setOnCloseIconClickListener(v -> {
                // The UI is not touched here. The selected-tags observer redraws the group after
                // the view model changes.
                viewModel.removeSelectedTag(tag);   // remove selected

                // jesli tag jest w bazie stworz sugestie
                if (viewModel.isTagKnown(tag)) {
                    // A removed tag returns to the suggestions only if the view model already
                    // knows it.
                    viewModel.addSuggestedTag(tag);
                }
            });

            assignedChips.add(chip);
            assignedGroup.addView(chip);
        }
    }

    /**
     * Generates suggested chips ChipGroup.
     * Each suggested tag when clicked tag is added to the selected viewModel
     * and removed from a list of sugeested.
     * <p>
     * Każdy chip sugestii:
     * klik -> dodaje tag do selected w ViewModel
     */
    private void showSuggestedTags(List<String> suggestedTags) {

        // Without suggestions, the hint is hidden along with the group.
        if (suggestedTags == null || suggestedTags.isEmpty()) {
            binding.hintText.setVisibility(View.GONE);
            suggestedGroup.setVisibility(View.GONE);
            return;
        }

        binding.hintText.setVisibility(View.VISIBLE);
        suggestedGroup.setVisibility(View.VISIBLE);
        suggestedGroup.removeAllViews();
        suggestedChips.clear();

        for (String tag : suggestedTags) {

            Chip chip = createChip(getContext(), tag, false, false);

            // Both changes go through the view model, and the observers redraw both groups.
            chip.setOnClickListener(v -> {
                viewModel.addTag(tag);          // add tag to selected
                viewModel.removeSuggestion(tag); // remove from suggested
            });

            suggestedChips.add(chip);
            suggestedGroup.addView(chip);
        }
    }

    private void hideKeyboard() {

        if (getActivity() == null) return;

        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // FORCE HIDE — nawet jeśli focus jest null
            if (binding != null) {
                // Covers the case where no view in the activity holds focus, by using the root's
                // window token instead.
                imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Creates the Chip View
     *
     * @param selectable whether tag is selectable (assigned or suggestion)
     * @param closable   whether tag is removable (X)
     */

    private static Chip createChip(Context context, String tag, boolean selectable, boolean closable) {

        Chip chip = new Chip(context, null, R.attr.EditTagChipStyle);
        chip.setText(tag);
        chip.setCheckable(true);
        chip.setChecked(selectable);
        // Assigned chips are checked and not clickable. Suggestion chips are unchecked and
        // clickable.
        chip.setClickable(!selectable);          // sugestie klikamy, przypisane nie wymagają kliknięcia
        // Only chips created with closable set to true show the close icon.
        chip.setCloseIconVisible(closable);      // X widoczny tylko dla przypisanych

        return chip;
    }

    /**
     * Obsługuje przyciski anuluj i zapisz – zapis uruchamia VM.saveTags()
     */
    private void setupButtons() {

        // Cancel button closes screen (onBackPressed handles exit)
        // Cancel zamyka ekran
        binding.countLabel.setOnClickListener(v ->
                requireActivity().onBackPressed()
        );

        // Save button sends data to ViewModel
        // Save przejmuje VM i obsługuje całość
        binding.saveButton.setOnClickListener(v ->
                viewModel.saveTags(new SaveCallback(this))
        );
    }

    private void setupInsets() {
        binding.getRoot().setOnApplyWindowInsetsListener((view, windowInsets) -> {
            // Bottom padding equals the system-bar inset, e.g. a 48 px navigation bar gives 48 px
            // of padding.
            ListViewHelper.setBottomPadding(view, WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view).getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            // Returning CONSUMED means child views receive no further insets.
            WindowInsets consumedInsets = WindowInsetsCompat.CONSUMED.toWindowInsets();
            Objects.requireNonNull(consumedInsets);
            return consumedInsets;
        });
    }

    @Override
    public void onResume() {
        // Rebuilds the title in the same format as createHeader, but only once the header exists.
        super.onResume();

        // Fragment jest aktywny — dostęp do kontekstu jest bezpieczny
        if (getContext() != null) {

            // Upewnij się, że header został już utworzony
            if (headerBinding != null) {

                // Przywróć aktualny tytuł (np. po powrocie z AddNewTagsFragment)
                headerBinding.titleText.setText(
                        String.format(
                                "%s „%s”",
                                getContext().getString(R.string.add_tags_to),
                                model.getFileName()
                        )
                );

            }
        }
    }
}

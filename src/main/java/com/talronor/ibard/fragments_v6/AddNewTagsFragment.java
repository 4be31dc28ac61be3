package com.talronor.ibard.fragments_v6;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.databinding.AddNewTagsBinding;

import app.rx.TextViewObservables;

import app.tags.AddNewTagsFragmentArgs;

import com.talronor.ibard.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

/**
 * Fragment class managing adding new tags.
 * Nowy fragment do dodawania tagów — używa ChipGroup.
 */
public class AddNewTagsFragment extends Fragment {

    /**
     * Kept as a field because the remove listener and addTag use it after onCreateView returns.
     */
    private AddNewTagsBinding binding;


    // ChipGroup to UI container that shows the tags as chips
    // Kontener UI pokazujący tagi jako chipy (żetony)
    private ChipGroup chipGroup;

    // EditText where user types tags
    // Pole do wpisywania tagów
    private TextInputEditText tagInput;

    // List storing the tags entered by the user
    // Lista trzymająca tagi dodane przez użytkownika
    private final ArrayList<String> tags = new ArrayList<>();

    /**
     * Adds new tag string to chip group.
     * Adds new Tag to tag group. Ignores duplicate tags.
     * Dodaj nowy chip do grupy i do listy.
     *
     * @param tag newly typed tag text
     */

    private boolean addTag(String tag) {
        // The contains check runs first, so a duplicate returns false without touching the list.
        // ArrayList.add always returns true, so isNewTag means "not already present". The match is
        // exact and case-sensitive.
        boolean isNewTag = !tags.contains(tag) && tags.add(tag);

        // The chip and the list entry are added together, so the chips always mirror the tags
        // list.
        if (isNewTag) {
            // Create a chip containing this tag
            // Zrób chip z tekstem tagu

            Chip chip = createChip(getContext(), tag);

            // When chip close button is tapped -> remove chip
            // Gdy użytkownik kliknie X -> usuń chip
            chip.setOnCloseIconClickListener(removeListener);

            // Add new chip to the group
            // Dodaj chip do grupy
            chipGroup.addView(chip);

            // Make chip layout visible
            // Pokaż kontener z tagami
            binding.rootLayout.setVisibility(View.VISIBLE);
            // The return value tells the caller whether to clear the input field.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Create Chip instance for specified tag.
     *
     * @param context context
     * @param tag     tag
     * @return created instance.
     */
    private static Chip createChip(Context context, String tag) {
        // R.attr.TagChipStyle is passed as the default style attribute for the chip.
        Chip chip = new Chip(context, null, R.attr.TagChipStyle);
        chip.setText(tag);
        return chip;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Read the fragment arguments
        AddNewTagsFragmentArgs.fromBundle(getArguments()).getTagsEditSelectedFile();

        // Inflate XML layout
        // Zainicjuj XML layout
        binding = AddNewTagsBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setFragment(this);

        // Reference to chip container
        // Accesss to tag collection
        chipGroup = binding.tagChipGroup;

        // Reference to tag input EditText
        // Reference do pola wpisywania tagów
        tagInput = binding.tagInput;

        // Filtr: usuń emoji i niedozwolone znaki
        tagInput.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) ->
                        source.toString().replaceAll("[^\\p{L}\\p{N}\\p{P}\\p{Z}\\n]", "")
        });
        // Obserwuj wpisywanie
        // Execute a lambda expression for each tag inserted into the input tag
        // Wykonaj lambda dla każdego dodawanego tagu inputem
        TextViewObservables.observeText(tagInput)
                .map(text -> text.toString())
                .filter(s -> s.length() > 0 && s.endsWith("\n")) // niepusty i kończy się enterem
                .map(s -> s.replace("\n", ""))
                .filter(s -> s.length() > 0)
                .subscribe(
                        newTag -> {
                            // The field is cleared only for a new tag. A duplicate leaves the
                            // typed text in the field.
                            if (addTag(newTag)) tagInput.setText("");
                        },
                        Throwable::printStackTrace
                );

        // Po wejściu w fragment automatycznie przerzuć focus na pole tekstowe (pojawi się klawiatura)
        binding.tagInputLayout.requestFocus();

        // click listener for save button
        // kliknięcie przycisku zapisz wybrane tagi do plików
        binding.saveButton.setOnClickListener(view -> {
            Bundle result = new Bundle();
            // This is the live list, possibly empty. EditTagsFragment reads it under the key
            // "tagsToAdd" and ignores null or empty lists.
            result.putStringArrayList("tagsToAdd", tags);
            // This request key must match the listener registered in EditTagsFragment.onCreate.
            getParentFragmentManager().setFragmentResult("addNewTagsFragmentResult", result);
            // The result is set before going back, so the listener can deliver it once the
            // previous fragment is started again.
            getActivity().onBackPressed();

        });

        return binding.getRoot();
    }

    /**
     * Chip close icon - removes chip from list.
     * Ikona zamknięcia chipu - usuń chip z listy i z UI.
     */

    private final View.OnClickListener removeListener = (View v) -> {

        //View clicked cast to Chip string, remove from tags collection
        String tagToRemove = ((Chip) v).getText().toString();

        // Usuń z listy tagów
        tags.remove(tagToRemove);

        // Usuń chip z UI
        chipGroup.removeView(v);

        // The container is hidden only when the last tag goes. This is the counterpart of addTag
        // making it visible.
        if (tags.size() == 0) {
            binding.rootLayout.setVisibility(View.GONE);
        }


    };


}

/*
 * Shows a file's tags as closable chips and collects the tags the user closes. onCreate copies the
 * tags from the navigation arguments, and onCreateView turns each remaining tag into a chip. A
 * shared close listener moves a tag from tags to removedTags and removes its chip. The remove
 * button returns removedTags through the parent fragment manager under "removeTagFragmentResult"
 * and then goes back; cancel goes back without a result.
 */
package com.talronor.ibard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.RemoveTagBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui2.RemoveTagFragmentArgs;

public class RemoveTagFragment extends Fragment {

    private RemoveTagBinding binding;
    private ChipGroup tagGroup;
    /**
     * Tags still shown. Closed tags leave this list, so a recreated view shows only the tags that
     * remain.
     */
    private ArrayList tags = new ArrayList<>();
    /**
     * Closed tags in the order they were closed, sent back under "tagsToRemove". The list belongs
     * to the fragment instance, so it survives view recreation.
     */
    private ArrayList removedTags = new ArrayList<>();

    private final View.OnClickListener chipCloseListener = v -> {
        String text = ((Chip) v).getText().toString();
        // remove drops only the first equal string, so with duplicate tags each closed chip
        // removes one copy.
        tags.remove(text);
        removedTags.add(text);
        tagGroup.removeView(v);
        // rootLayout becomes visible after the first close and nothing here hides it again.
        binding.rootLayout.setVisibility(View.VISIBLE);
    };

    public static void addTagChip(RemoveTagFragment fragment, String tag) {
        fragment.addChip(tag);
    }

    private void addChip(String tag) {
        Chip chip = createChip(getContext(), tag);
        chip.setOnCloseIconClickListener(chipCloseListener);
        chip.setCheckable(false);
        tagGroup.addView(chip);
    }

    private static Chip createChip(Context context, String text) {
        Chip chip = new Chip(context, null, R.attr.TagChipStyle);
        chip.setText(text);
        return chip;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RemoveTagBinding.inflate(inflater, container, false);
        tagGroup = binding.tagGroup;

        binding.cancelButton.setOnClickListener(v -> getActivity().onBackPressed());
        binding.removeButton.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putStringArrayList("tagsToRemove", removedTags);
            getParentFragmentManager().setFragmentResult("removeTagFragmentResult", result);
            getActivity().onBackPressed();
        });

        // tags is already filled here because onCreate runs before onCreateView in the fragment
        // lifecycle.
        tags.forEach(tag -> RemoveTagFragment.addTagChip(this, (String) tag));
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RemoveTagFragmentArgs args = RemoveTagFragmentArgs.fromBundle(requireArguments());
        String[] userTags = args.getTags();
        // requireArguments throws IllegalStateException when the fragment was started without
        // arguments.
        tags.addAll(Arrays.asList(userTags));
    }
}

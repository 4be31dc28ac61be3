/*
 * Binds one shared-with-me item to a list card. The file name goes in the timestamp view and the
 * sharer's username in the title. It also sets the sharer's avatar, a card color that depends on
 * selection, the type icon, a menu button, and up to two tag chips plus a counter chip. When the
 * item is selected, the type icon and avatar hide while the select box and the selected background
 * appear.
 */
package app.sharedfiles2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.avatar.AvatarDisplayer;
import app.binding.CardHeaderBinding;
import app.files.ui.ListFileHolder;
import app.files.ui.SelectionListener;
import app.files.ui.SharedForMeViewHolder;
import queue.RequestQueue;
import app.resources.ColorIds;

import com.talronor.apiclient2.models.model.FileTag;
import com.talronor.v6.fragment.disc.files.model.SharedForMeFileModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;
import com.google.android.material.chip.Chip;

public class SharedForMeListHolder extends SharedForMeViewHolder {
    private final CardHeaderBinding binding;
    private final AvatarDisplayer imageLoader;
    private RequestQueue requestQueue;

    public SharedForMeListHolder(CardHeaderBinding itemView, AvatarDisplayer imageLoader,
                                 RequestQueue requestQueue) {
        super(itemView);
        binding = itemView;
        this.imageLoader = imageLoader;
        this.requestQueue = requestQueue;
    }

    @Override
    public void bind(SharedForMeFileModel model, boolean isSelected, boolean selectMode,
                     SelectionListener selectionListener) {
        binding.timestamp.setText(model.getName());

        // The icon and the select box follow isSelected, while the more button follows selectMode.
        binding.icon.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        binding.moreButton.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        binding.selectBox.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // An empty string clears a username left over from a previous bind.
        if (model.getSharedWithMe() != null && model.getSharedWithMe().getUsername() != null) {
            binding.title.setText(model.getSharedWithMe().getUsername());
        } else {
            binding.title.setText("");
        }
        // A selected row always hides the avatar, even when a user hash exists.
        if (isSelected) {
            binding.avatar.setVisibility(View.GONE);
        } else if (model.getSharedWithMe() != null && model.getSharedWithMe().getUserHash() != null) {
            String avatarUrl = model.getSharedWithMe().getUserHash();
            binding.avatar.setVisibility(View.VISIBLE);
            imageLoader.display(avatarUrl, binding.avatar);
        } else {
            binding.avatar.setVisibility(View.GONE);
        }

        // Selected cards use the selectedCardBackground color and other cards plain white. The
        // root view must be a CardView, or the cast throws.
        int blueColor = itemView.getContext().getResources().getColor(ColorIds.selectedCardBackground);
        ((CardView) binding.getRoot()).setCardBackgroundColor(isSelected ? blueColor : Color.WHITE);

        FileType2 fileType;
        // Folders keep the folder type. Other items are typed by the extension of their name.
        if (model.isFolder()) {
            fileType = FileType2.FOLDER;
        } else {
            fileType = FileTypeUtils.getFileTypeByExtension(model.getName());
        }
        Drawable fileIcon = FileTypeUtils.getFileIcon(itemView.getContext(), fileType);
        binding.icon.setImageDrawable(fileIcon);
        try {
            FileType2 folderType = FileType2.FOLDER;
        } catch (Exception e) {
        }

        // The more button passes the model to onItemLongClick when a listener exists.
        binding.moreButton.setOnClickListener(v -> {
            if (selectionListener != null) {
                selectionListener.onItemLongClick(model);
            }
        });

        // TAGI
        if (model.getTags() == null || model.getTags().isEmpty()) {
            // With no tags, the tag group is hidden.
            binding.tagGroup.setVisibility(View.GONE);
        } else {
            // Removes the chips from a previous bind so tags from another item never remain.
            binding.tagGroup.removeAllViews();
            binding.tagGroup.setVisibility(View.VISIBLE);
            if (model.getTags() != null && !model.getTags().isEmpty()) {
                for (FileTag tag : (java.util.List<FileTag>) model.getTags()) {
                    // Only the first two tags get chips. The third adds a counter and ends the
                    // loop. Example: three tags give two name chips and "+1" (3 minus 2 children).
                    if (binding.tagGroup.getChildCount() < 2) {
                        binding.tagGroup.addView(
                                ListFileHolder.createChip(binding.getRoot().getContext(),
                                        "# " + tag.getName()));
                    } else {
                        Chip counterChip =
                                ListFileHolder.createChip(binding.getRoot().getContext(), "+" +
                                        (model.getTags().size() - binding.tagGroup.getChildCount()));
                        // The counter chip gets the tagCounterBackground color to set it apart
                        // from the tag chips.
                        counterChip.setChipBackgroundColor(ColorStateList
                                .valueOf(binding.getRoot().getContext().getResources()
                                        .getColor(ColorIds.tagCounterBackground)));
                        binding.tagGroup.addView(counterChip);
                        break;
                    }
                }
            }
        }
    }
}

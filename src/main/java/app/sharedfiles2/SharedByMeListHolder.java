/*
 * Binds one shared-by-me item to a list row. It sets the name, the selection visibility, a
 * category color dot, indicators for internal and link sharing, and avatars built only from
 * details that carry a user hash. It also sets the type icon, a menu button, and up to two tag
 * chips plus a counter chip. Its static tests back CategoryIdPredicate and HasDetailsPredicate, so
 * the color lookup runs over the application's category list through those predicates and
 * CategoryColorMapper.
 */
package app.sharedfiles2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.avatar.AvatarDisplayer;
import app.binding.ContactListItemBinding;
import app.files.list2.CategoryColorMapper;
import app.files.ui.ListFileHolder;
import app.files.ui.SelectionListener;
import app.files.ui.ShareAvatarBinder;
import app.files.ui.SharedByMeViewHolder;
import logging.Logger;
import queue.RequestQueue;
import app.resources.ColorIds;
import app.resources.ViewIds;

import com.talronor.apiclient2.models.model.Category;
import com.talronor.apiclient2.models.model.FileTag;
import com.talronor.apiclient2.models.model.shared.RenriMexDetails;
import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;
import com.google.android.material.chip.Chip;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class SharedByMeListHolder extends SharedByMeViewHolder {
    private final ContactListItemBinding binding;
    private final AvatarDisplayer imageLoader;
    private RequestQueue requestQueue;

    public SharedByMeListHolder(ContactListItemBinding itemView, AvatarDisplayer imageLoader,
                                RequestQueue requestQueue) {
        super(itemView);
        binding = itemView;
        this.imageLoader = imageLoader;
        this.requestQueue = requestQueue;
    }

    /**
     * Compares ids exactly. A null category fails on getId.
     */
    public static boolean matchesCategory(long categoryId, Category category) {
        return category.getId() == categoryId;
    }

    /**
     * Through HasDetailsPredicate, this test drops details without a user hash from the avatar
     * list.
     */
    public static boolean hasUserHash(RenriMexDetails sharedByMeDetails) {
        return sharedByMeDetails.getUserHash() != null;
    }

    /**
     * Returns the mapped color string of the first category with a matching id. It returns null
     * when no category matches or when the mapper yields null.
     */
    private String findCategoryColor(long categoryId) {
        return (String) IBCApplication.getInstance().getCategories().stream()
                .filter(new CategoryIdPredicate(categoryId))
                .findFirst()
                .map(new CategoryColorMapper())
                .orElse(null);
    }

    private void setupCategory(SharedByMeListHolder holder, long categoryId) {
        Logger.d("setupCategory - %s, %d", holder != null, categoryId);
        // Returns before touching the view when the application or its category list is missing,
        // so the dot keeps whatever visibility it had before.
        if (IBCApplication.getInstance() == null || IBCApplication.getInstance().getCategories() == null) {
            return;
        }
        View colorImage = holder.itemView.findViewById(ViewIds.categoryColor);
        // A layout without the color view skips the whole step.
        if (colorImage != null) {
            // An id of zero or below means no category, and the dot is hidden.
            if (categoryId <= 0) {
                colorImage.setVisibility(View.GONE);
                return;
            }
            colorImage.setVisibility(View.VISIBLE);
            String colorHex = findCategoryColor(categoryId);
            // Hides the dot when no loaded category has this id.
            if (colorHex == null) {
                colorImage.setVisibility(View.GONE);
                return;
            }
            // Color.parseColor throws IllegalArgumentException for a string it does not recognize
            // as a color, and that exception is not caught here.
            ViewCompat.setBackgroundTintList(colorImage,
                    ColorStateList.valueOf(Color.parseColor(colorHex)));
        }
    }

    @Override
    public void bind(RenriMexFileModel model, boolean isSelected, boolean selectMode,
                     SelectionListener selectionListener) {
        binding.firstText.setText(model.getName());
        // When selected, the row shows the checkbox instead of the type icon. The menu button
        // hides in select mode.
        binding.statusIcon.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        binding.menuButton.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        binding.checkBox.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        setupCategory(this, model.getCategoryId());
        // getSharingDetails must be non-null, and the filter casts each element to
        // RenriMexDetails.
        List<RenriMexDetails> sharedByMeDetailsList = (List<RenriMexDetails>) model.getSharingDetails().stream()
                .filter(new HasDetailsPredicate())
                .collect(Collectors.toList());

        // getActiveSharings must be non-null. avatar6 marks internal sharing and secondText marks
        // link sharing.
        if (model.getActiveSharings().getInternalSharing()) {
            binding.avatar6.setVisibility(View.VISIBLE);
        } else {
            binding.avatar6.setVisibility(View.GONE);
        }
        if (model.getActiveSharings().getLinkSharing()) {
            binding.secondText.setVisibility(View.VISIBLE);
        } else {
            binding.secondText.setVisibility(View.GONE);
        }
        // The five avatar views and thirdText receive only the filtered details.
        ShareAvatarBinder.bindSharedByMeAvatars(imageLoader, Arrays.asList(binding.avatar1, binding.avatar2,
                        binding.avatar3, binding.avatar4, binding.avatar5),
                binding.thirdText, sharedByMeDetailsList);

        FileType2 fileType;
        // Uses the same typing rule as the grid holders: folders first, otherwise by extension.
        if (model.isFolder()) {
            fileType = FileType2.FOLDER;
        } else {
            fileType = FileTypeUtils.getFileTypeByExtension(model.getName());
        }
        Drawable fileIcon = FileTypeUtils.getFileIcon(itemView.getContext(), fileType);
        binding.statusIcon.setImageDrawable(fileIcon);

        try {
            FileType2 folderType = FileType2.FOLDER;
        } catch (Exception e) {
        }

        // The menu button passes the model to onItemLongClick. Without a listener nothing happens.
        binding.menuButton.setOnClickListener(v -> {
            if (selectionListener != null) {
                selectionListener.onItemLongClick(model);
            }
        });

        // TAGI
        if (model.getTags() == null || model.getTags().isEmpty()) {
            // With no tags, the chip group is hidden.
            binding.chipGroup.setVisibility(View.GONE);
        } else {
            // Clears the chips from a previous bind before adding new ones.
            binding.chipGroup.removeAllViews();
            binding.chipGroup.setVisibility(View.VISIBLE);
            if (model.getTags() != null && !model.getTags().isEmpty()) {
                for (FileTag tag : (java.util.List<FileTag>) model.getTags()) {
                    // The first two tags get their own chips. At the third tag the loop adds one
                    // counter chip and stops. Example: five tags give "# a", "# b" and "+3" (5
                    // minus 2 children).
                    if (binding.chipGroup.getChildCount() < 2) {
                        binding.chipGroup.addView(
                                ListFileHolder.createChip(binding.getRoot().getContext(), "# " + tag.getName()));
                    } else {
                        Chip counterChip =
                                ListFileHolder.createChip(binding.getRoot().getContext(), "+" +
                                        (model.getTags().size() - binding.chipGroup.getChildCount()));
                        // The counter chip uses its own background color, so it stands apart from
                        // the tag chips.
                        counterChip.setChipBackgroundColor(ColorStateList
                                .valueOf(binding.getRoot().getContext().getResources()
                                        .getColor(ColorIds.tagCounterBackground)));
                        binding.chipGroup.addView(counterChip);
                        break;
                    }
                }
            }
        }
    }
}

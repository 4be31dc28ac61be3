/*
 * Binds a FileLocalModel into a list row: the name, an HTML subtitle with the date and a damaged
 * or backup label, favorite and sharing icons, up to two tag chips plus a count chip, a file-type
 * icon and an action button. The multiselect flag switches the checkbox, type icon, action button
 * and card colour together. The progress bar depends on both the selectable flag set through
 * setSelectable and the loading argument of bind.
 */
package app.files.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.talronor.apiclient2.models.model.FileTag;
import com.talronor.apiclient2.models.model.FileType;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;
import com.google.android.material.chip.Chip;

import app.binding.ShareUserItemBinding;
import app.resources.AppResourceIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ResourceIdsG;
import app.resources.StringRes2;

import queue.RequestQueue;

public class ListFileHolder extends BaseFileHolder {

    private final ShareUserItemBinding binding;
    private final boolean hideAction;
    private boolean selectable = false;
    private RequestQueue requestQueue;

    /**
     * The shorter constructors pass a null request queue and hideAction false wherever these are
     * not given.
     */
    public ListFileHolder(ShareUserItemBinding binding) {
        this(binding, null, false);
    }

    public ListFileHolder(ShareUserItemBinding binding, RequestQueue requestQueue) {
        this(binding, requestQueue, false);
    }

    public ListFileHolder(ShareUserItemBinding binding, boolean hideAction) {
        this(binding, null, hideAction);
    }

    public ListFileHolder(ShareUserItemBinding binding, RequestQueue requestQueue, boolean hideAction) {
        super(binding);

        this.binding = binding;
        this.hideAction = hideAction;
        this.requestQueue = requestQueue;
    }

    public static Chip createChip(Context context, String text) {
        Chip chip = new Chip(context, null, AppResourceIds.AppChipStyleWithPadding);
        // Text longer than 15 characters is cut to 12 plus an ellipsis, so a 20-character tag
        // shows as 15 characters, while exactly 15 stays whole. The "# " prefix added by bind
        // counts toward the length.
        chip.setText(text.length() > 15 ? text.substring(0, 12) + "..." : text);
        chip.setClickable(false);
        chip.setCloseIcon(null);
        return chip;
    }

    private void addIcons(FileLocalModel item) {
        Context context = binding.getRoot().getContext();
        // Clears icons left from an earlier bind, because the holder is reused for other items.
        binding.container.removeAllViews();

        if (item.isFavorite()) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), DrawableIds.ic_favorite_blue, context.getTheme()));
            binding.container.addView(imageView);
        }

        // One share icon stands for any of ftp, internal or link sharing. Null sharings means no icon.
        if (item.getActiveSharings() != null && (item.getActiveSharings().getFtpSharing() || item.getActiveSharings().getInternalSharing() || item.getActiveSharings().getLinkSharing())) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), DrawableIds.ic_baseline_share_24, context.getTheme()));
            // The share icon is drawn at 70% scale and gets an 8-pixel top margin, since
            // setMargins takes raw pixels rather than dp.
            imageView.setScaleX(0.7f);
            imageView.setScaleY(0.7f);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 8, 0, 0);
            imageView.setLayoutParams(layoutParams);
            binding.container.addView(imageView);
        }
    }

    @Override
    public void bind(FileLocalModel item, boolean multiselect, FileActionListener listener, boolean loading) {
        binding.imageView.setImageDrawable(null);
        binding.imageView.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(item.getName());
        // A missing date shows as a dash. The damaged label takes precedence over the backup label
        // and is wrapped in a coloured span for Html.fromHtml.
        String sbtnL = formatDate(item.getModDate(), "-");
        if (item.isDamaged()) {
            sbtnL += " | " + String.format("<span style=%s>%s</span>", "color:#DA2442", binding.getRoot().getContext().getResources().getString(StringRes2.damagedLabel));
        } else if (item.isBelongsToBackup()) {
            sbtnL += " | " + binding.getRoot().getContext().getResources().getString(StringRes2.backupLabel);
        }
        binding.nameText.setText(Html.fromHtml(sbtnL));

        binding.checkBox.setVisibility(multiselect ? View.VISIBLE : View.GONE);
        binding.imageView.setVisibility(multiselect ? View.GONE : View.VISIBLE);
        // Icons must be added before the check below, which appends a separator when the container
        // holds any icon. A favorite file therefore ends with "date | ".
        addIcons(item);
        if (binding.container.getChildCount() > 0) {
            sbtnL += " | ";
        }
        binding.nameText.setText(Html.fromHtml(sbtnL));
        // Visible only if setSelectable(true) was called on this holder and loading is true.
        binding.progressBar.setVisibility(selectable && loading ? View.VISIBLE : View.GONE);

        // Tags fill at most three chips. With five tags the loop adds two named chips; on the
        // third tag it sees two children, adds a "+3" chip (5 − 2) with the chip background colour
        // and stops. Two tags give no count chip.
        if (item.getTags() != null && !item.getTags().isEmpty()) {
            // Old chips are removed only when the new item has tags. Otherwise the group is just
            // hidden.
            binding.chipGroup.removeAllViews();

            binding.chipGroup.setVisibility(View.VISIBLE);
            if (item.getTags() != null && !item.getTags().isEmpty()) {
                for (FileTag tag : (java.util.List<FileTag>) item.getTags()) {
                    if (binding.chipGroup.getChildCount() < 2) {
                        binding.chipGroup.addView(createChip(binding.getRoot().getContext(), "# " + tag.getName()));
                    } else {
                        Chip chip = createChip(binding.getRoot().getContext(), "+" + (item.getTags().size() - binding.chipGroup.getChildCount()));
                        chip.setChipBackgroundColor(ColorStateList.valueOf(binding.getRoot().getContext().getResources().getColor(ColorIds.chipBackground)));
                        binding.chipGroup.addView(chip);
                        break;
                    }
                }
            }
        } else {
            binding.chipGroup.setVisibility(View.GONE);
        }

        long fileId = item.getFileId();
        binding.imageView.setTag(ResourceIdsG.fileIdTag, fileId);
        try {
            Drawable icon = FileTypeUtils.getFileIcon(itemView.getContext(), item.toItem());
            binding.imageView.setImageDrawable(icon);
            // Types M and S swap the generic icon for the mount or share icon and blank a lone
            // dash. Such entries with no date, label or icons therefore show an empty subtitle.
            if (item.getFileType() != null) {
                if (item.getFileType() == FileType.M) {
                    binding.imageView.setImageDrawable(ResourcesCompat.getDrawable(itemView.getContext().getResources(),
                            DrawableIds.ic_mount_list, itemView.getContext().getTheme()));
                    if (binding.nameText.getText().toString().equals("-")) {
                        binding.nameText.setText("");
                    }
                } else if (item.getFileType() == FileType.S) {
                    binding.imageView.setImageDrawable(ResourcesCompat.getDrawable(itemView.getContext().getResources(),
                            DrawableIds.ic_share_list, itemView.getContext().getTheme()));
                    if (binding.nameText.getText().toString().equals("-")) {
                        binding.nameText.setText("");
                    }
                }
            }
            if (!(item.toItem() == FileType2.FOLDER)) {
            }

        } catch (Exception e) {

        }

        if (hideAction) {
            binding.button.setVisibility(View.GONE);
        } else {
            binding.button.setVisibility(multiselect ? View.GONE : View.VISIBLE);
        }

        // In multiselect mode every card is painted in the selected colour, otherwise white.
        int multiselectColor = itemView.getContext().getResources().getColor(ColorIds.selectedBackground);
        binding.card.setCardBackgroundColor(multiselect ? multiselectColor : Color.WHITE);

        // Each bind replaces the previous click handler. A null listener leaves the click with no
        // effect.
        binding.button.setOnClickListener(view -> {
            if (listener != null) listener.onActionClick(item);
        });
    }

    /**
     * bind never resets this value, so it stays with the holder for every later item it shows.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}

/*
 * Fills one card row with a PartnerService's storage usage. The admin name becomes the subtitle
 * and the product option name the title. A tinted progress bar and caption appear only when both
 * used space and account size are known. bind sets every visibility it touches in both branches,
 * so a recycled card keeps nothing from the item it showed before. formatBytes turns the two byte
 * counts into caption text.
 */
package app.clients;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.partner.PartnerService;
import com.talronor.ibard.R;

import app.binding.CardItemBinding;

public class StorageUsageViewHolder extends RecyclerView.ViewHolder {
    private final CardItemBinding binding;

    public StorageUsageViewHolder(@NonNull CardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    // Formats a byte count with a binary unit prefix, e.g. "1.5 MB"
    private String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }

        // exp is the whole power of 1024 at or below the value. For 1,500,000 the ratio is about
        // 2.05, truncated to 2, so the prefix is 'M' and 1,500,000 / 1,048,576 prints as "1.4 MB".
        // Values under 1024 return early as, for example, "512 B", which keeps exp at least 1 for
        // the charAt index.
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        String pre = "KMGTPE".charAt(exp-1) + "";
        return String.format("%.1f %sB", bytes / Math.pow(1024, exp), pre);
    }

    public void bind(PartnerService service) {
        Context context = binding.getRoot().getContext();

        // Falls back to the dash string when there is no admin or the admin has no name.
        if (service.getAdmin() != null && service.getAdmin().getName() != null) {
            binding.subtitleText.setText(service.getAdmin().getName());
        } else {
            binding.subtitleText.setText(context.getResources().getString(R.string.dash));
        }

        String opName = service.getProductOptionName();
        binding.titleText.setText(opName);

        Long usedSpace = service.getAccountUsedSpace();
        Long accountSize = service.getAccountSize();

        // accountSize > 0 keeps the percentage finite, since the float division would otherwise
        // give infinity or NaN. For example, 850 used of 1000 gives 85.0.
        if (usedSpace != null && accountSize != null && accountSize > 0) {
            float progressValue = usedSpace * 100.0f / accountSize;

            // The cast truncates, so 85.7 shows as 85.
            binding.progressBar.setProgress((int) progressValue);

            int progressColor;
            // Only values above 90 get delete_red. Exactly 90.0 still falls to cds_secondary_1,
            // which covers 80 through 90 inclusive, and everything below 80 is primary_blue.
            if (progressValue > 90.0f) {
                progressColor = ContextCompat.getColor(context, R.color.delete_red);
            } else if (progressValue >= 80.0f) {
                progressColor = ContextCompat.getColor(context, R.color.cds_secondary_1);
            } else {
                progressColor = ContextCompat.getColor(context, R.color.primary_blue);
            }

            binding.progressBar.setProgressTintList(ColorStateList.valueOf(progressColor));

            String usedSpaceText = formatBytes(usedSpace);
            String accountSizeText = formatBytes(accountSize);
            // The format string receives the unrounded float percentage first, then the used and
            // total size texts, in that order.
            String captionText = String.format(
                    context.getResources().getString(R.string.used_space_format),
                    progressValue,
                    usedSpaceText,
                    accountSizeText
            );

            binding.footerText.setText(captionText);

            binding.progressBar.setVisibility(View.VISIBLE);
            binding.footerText.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
        }

        // Set on every bind, whatever the data, because a recycled view keeps whatever visibility
        // its last item left.
        binding.checkBox.setVisibility(View.GONE);
        binding.iconRight.setVisibility(View.VISIBLE);
        binding.iconLeft.setVisibility(View.VISIBLE);
    }

    public CardItemBinding getBinding() {
        return binding;
    }
}

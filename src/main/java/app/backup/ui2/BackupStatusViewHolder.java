/*
 * Binds one BackupStatusItem into a card: the value becomes the title text and the label becomes
 * the detail text. A click on the card reports the holder's adapter position to the listener given
 * at construction.
 */
package app.backup.ui2;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.backup.BackupStatusItem;

import app.binding.CardTextBinding;

public class BackupStatusViewHolder extends RecyclerView.ViewHolder {

    private final BackupStatusAdapter.OnItemClickListener listener;
    private final CardTextBinding binding;

    public BackupStatusViewHolder(CardTextBinding binding, BackupStatusAdapter.OnItemClickListener listener) {
        super(binding.getRoot());

        this.binding = binding;
        this.listener = listener;
    }

    public void bind(BackupStatusItem item) {
        binding.titleText.setText(String.valueOf(item.getValue()));
        binding.detailText.setText(item.getLabel());
        // A colour of -1 falls back to the "#283593" title colour. Because both branches set a
        // colour, no colour is carried over from a recycled item.
        if(item.getColor()!=-1) {
            binding.titleText.setTextColor(item.getColor());
        }else{
            binding.titleText.setTextColor(Color.parseColor("#283593"));
        }
        // The listener is replaced on every bind, so a recycled view never keeps the click handler
        // from an earlier item.
        this.binding.getRoot().setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        });
    }
}

/*
 * Binds one stat card: the count goes into the title, the subtitle is set, the icon is tinted dark
 * grey, and a tap on the whole card passes the holder's current adapter position to the listener
 * given at construction.
 */
package app.evrelio;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardItemBinding2;

public class StatViewHolder extends RecyclerView.ViewHolder {
    private final CardItemBinding2 binding;
    private final StatsAdapter.OnItemClickListener listener;

    public StatViewHolder(CardItemBinding2 binding, StatsAdapter.OnItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    public void bind(Drawable drawable, String subtitle, long value) {
        binding.titleView.setText(String.valueOf(value));
        binding.subtitleView.setText(subtitle);
        // setTint changes the drawable object passed in, before it is shown.
        drawable.setTint(Color.parseColor("#4A4A4A"));
        binding.iconView.setImageDrawable(drawable);
        binding.getRoot().setOnClickListener((v) -> {
            if (this.listener != null) {
                // The position is read at tap time, not at bind time. A -1 (no position) would be
                // passed to the listener unchanged.
                this.listener.onItemClick(this.getAdapterPosition());
            }
        });
    }
}

/*
 * Adapter with exactly two cells, both drawn from one PartnerDiskUsageResponse. onCreateViewHolder
 * inflates a card and hands it the current listener, and onBindViewHolder delegates to bindItem,
 * which picks icon, subtitle and count by position. Each holder keeps the listener it was created
 * with, so the listener must be set before holders are built; setupList in the chart controller
 * sets it before attaching the adapter.
 */
package app.evrelio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.response.partner.PartnerDiskUsageResponse;
import com.talronor.ibard.R;

import app.binding.CardItemBinding2;

import java.util.Objects;

public class StatsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final PartnerDiskUsageResponse response;
    /**
     * Copied into each holder at creation. Setting it later does not reach holders that already
     * exist.
     */
    private OnItemClickListener listener;

    public StatsAdapter(Context context, PartnerDiskUsageResponse response) {
        this.context = context;
        this.response = response;
    }

    // Position 0 shows the user count, position 1 the client count.
    public void bindItem(StatViewHolder holder, int position) {
        switch (position) {
            case 0: {
                Drawable drawable = ResourcesCompat.getDrawable(this.context.getResources(),
                        R.drawable.ic_users_circlular, this.context.getTheme());
                // A missing drawable fails here with a NullPointerException rather than binding an
                // empty icon.
                Objects.requireNonNull(drawable);
                String userNumberSubtitle = this.context.getResources().getString(R.string.users);
                holder.bind(drawable, userNumberSubtitle, response.getUserNumber());
                break;
            }
            case 1: {
                Drawable drawable = ResourcesCompat.getDrawable(this.context.getResources(),
                        R.drawable.ic_business, this.context.getTheme());
                Objects.requireNonNull(drawable);
                String clientNumberSubtitle = this.context.getResources().getString(R.string.clients);
                holder.bind(drawable, clientNumberSubtitle, response.getClientNumber());
                break;
            }
        }
    }

    @Override
    public StatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding2 binding = CardItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StatViewHolder(binding, listener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Matches the two cases in bindItem. Any other position would bind nothing.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StatViewHolder holder = (StatViewHolder) viewHolder;
        this.bindItem(holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

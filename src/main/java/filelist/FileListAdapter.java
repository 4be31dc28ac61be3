/*
 * Lists FileItem objects in a RecyclerView as a timeline grouped by age. setItems sorts the items
 * newest first and wraps each in a SectionedItem, which carries a header label only for the first
 * item of its age group; it then redraws the list. Each FileViewHolder is its own LifecycleOwner
 * and its binding observes through it. Attaching a row moves the holder to STARTED and detaching
 * moves it back to CREATED, so LiveData updates reach only rows on screen. bindItem also picks one
 * of three divider layouts from the row's place in the list.
 */
package filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NotificationTimelineItemBinding;

import com.talronor.ibard.R;
import com.talronor.v6.tools.DateChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems runs, and getItemCount answers 0 in that state; once set, it holds
     * SectionedItem entries, not the FileItem objects passed in.
     */
    List items;

    /**
     * Position 0 is tested first, so a one-item list gets the first-row layout; with three items,
     * positions 0, 1 and 2 map to layouts 0, 1 and 2.
     */
    public void bindItem(FileViewHolder holder, int position) {
        holder.bind((SectionedItem) items.get(position));
        if(position == 0) {
            holder.setPosition(0);
        } else if(position == items.size()-1) {
            holder.setPosition(2);
        } else {
            holder.setPosition(1);
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NotificationTimelineItemBinding binding = NotificationTimelineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        FileViewHolder holder = new FileViewHolder(binding);
        // The holder, not the fragment, drives the binding's lifecycle, so the binding's LiveData
        // expressions pause and resume with the row.
        binding.setLifecycleOwner(holder);
        return holder;
    }

    public void onHolderAttached(FileViewHolder holder) {
        holder.start();
        super.onViewAttachedToWindow(holder);
    }

    public void onHolderDetached(FileViewHolder holder) {
        holder.stop();
        super.onViewDetachedFromWindow(holder);
    }

    public void setItems(Context context, List items) {
        // A fresh list replaces the old one. The sort below reorders the caller's list in place,
        // and an item with a null date makes its comparator throw NullPointerException.
        this.items = new ArrayList();
        // newest first
        Collections.sort(items, (o1, o2) -> ((FileItem) o2).getDate().compareTo(((FileItem)o1).getDate()));
        // There is one flag per age group, so only the first item that lands in a group gets that
        // group's label. The rest get a null header, which setHeader shows as a hidden icon and an
        // empty label.
        boolean isNowAdded = false, isTodayAdded = false, isLastWeekAdded = false,
                isLastMonthAdded = false, isOlderAdded = false, isLastYearAdded = false;

        DateChecks dateChecks = new DateChecks();
        for(int i=0;i<items.size();i++) {
            FileItem item = (FileItem) items.get(i);
            // The tests run in this order and the first that passes wins, so an item that matches
            // several DateChecks tests goes to the earliest group listed.
            if(dateChecks.isBeforeNextDay(item.getDate())) {
                if(!isNowAdded) {
                    this.items.add(new SectionedItem(context.getString(R.string.now), item));
                    isNowAdded = true;
                } else {
                    this.items.add(new SectionedItem(null, item));
                }
            } else if(dateChecks.isToday(item.getDate())) {
                if(!isTodayAdded) {
                    this.items.add(new SectionedItem(context.getString(R.string.today), item));
                    isTodayAdded = true;
                } else {
                    this.items.add(new SectionedItem(null, item));
                }
            } else if(dateChecks.isBeforeNextWeek(item.getDate())) {
                if(!isLastWeekAdded) {
                    this.items.add(new SectionedItem(context.getString(R.string.last_week), item));
                    isLastWeekAdded = true;
                } else {
                    this.items.add(new SectionedItem(null, item));
                }
            } else if(dateChecks.isBeforeNextMonth(item.getDate())) {
                if(!isLastMonthAdded) {
                    this.items.add(new SectionedItem(context.getString(R.string.last_month), item));
                    isLastMonthAdded = true;
                } else {
                    this.items.add(new SectionedItem(null, item));
                }
            } else if(dateChecks.isBeforeNextYear(item.getDate())) {
                if(!isLastYearAdded) {
                    this.items.add(new SectionedItem(context.getString(R.string.last_year), item));
                    isLastYearAdded = true;
                } else {
                    this.items.add(new SectionedItem(null, item));
                }
            } else {
                if(!isOlderAdded) {
                    this.items.add(new SectionedItem(context.getString(R.string.older), item));
                    isOlderAdded = true;
                } else {
                    this.items.add(new SectionedItem(null, item));
                }
            }
        }
        // Redraws every row, since the whole list is rebuilt rather than patched.
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((FileViewHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderAttached((FileViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderDetached((FileViewHolder)holder);
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {

        private NotificationTimelineItemBinding binding;

        /**
         * The registry starts at INITIALIZED, so observers registered in bind stay inactive until
         * onViewAttachedToWindow moves the holder to STARTED.
         */
        private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

        /**
         * The item bound last, so a rebind can remove the observers its progress has from this row.
         */
        private FileItem boundItem;

        public FileViewHolder(@NonNull NotificationTimelineItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        }

        public void bind(SectionedItem item) {
            if (boundItem != null) boundItem.getProgress().removeObservers(this);
            boundItem = item.getItem();
            this.binding.setPresenter(item.getItem());
            // The holder is the owner here, so the progress bar updates only while the row is
            // attached, and it receives the latest value as soon as the holder reaches STARTED.
            item.getItem().getProgress().observe(this, aInt -> {
                binding.progressBar.setProgress(aInt);
            });
            setHeader(item.getHeader());
        }

        public void start() {
            lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
            // Applies pending binding changes now, so the row shows its item's values at attach
            // time instead of on a later frame.
            binding.executePendingBindings();
        }

        public void stop() {
            // CREATED makes this row's observers inactive, so a detached row stops taking progress
            // updates until it is started again.
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }

        public void setHeader(String header) {
            // A null header hides the status icon and clears the date label, so a recycled row
            // keeps no header from its earlier item.
            if(header != null) {
                binding.dateLabel.setText(header);
                binding.statusIcon.setVisibility(View.VISIBLE);
            } else {
                binding.dateLabel.setText(null);
                binding.statusIcon.setVisibility(View.GONE);
            }
        }

        // 0 = first item, 1 = middle item, 2 = last item
        public void setPosition(int position) {
            // Layout 0 shows only the fourth divider, 1 only the third and 2 only the second; any
            // other value leaves the dividers as they were.
            switch (position) {
                case 0: {
                    binding.thirdDivider.setVisibility(View.GONE);
                    binding.fourthDivider.setVisibility(View.VISIBLE);
                    binding.secondDivider.setVisibility(View.GONE);
                } break;
                case 1: {
                    binding.thirdDivider.setVisibility(View.VISIBLE);
                    binding.fourthDivider.setVisibility(View.GONE);
                    binding.secondDivider.setVisibility(View.GONE);
                } break;
                case 2: {
                    binding.thirdDivider.setVisibility(View.GONE);
                    binding.fourthDivider.setVisibility(View.GONE);
                    binding.secondDivider.setVisibility(View.VISIBLE);
                } break;
            }
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycleRegistry;
        }
    }
}

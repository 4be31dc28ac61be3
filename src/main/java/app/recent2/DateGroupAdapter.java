/*
 * Turns a list of recent entries into a flat list of rows for a RecyclerView, with one header row
 * before each date bucket. groupByDate sorts the entries newest first and assigns each to the
 * first DateChecks bucket it matches. It adds a header row (view type 0) the first time a bucket
 * is seen, then the entry row (view type 1). It then refreshes the whole list. onCreateViewHolder
 * turns the view type into a header or entry holder, and onBindViewHolder fills it from the row at
 * that position. Until groupByDate has run, rows is null and the list is empty.
 */
package app.recent2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemFileTimeHeaderBinding;
import app.databinding.ItemFileActivityBinding;
import app.filedetails.AdapterItem;

import com.talronor.ibard.R;
import com.talronor.v6.tools.DateChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DateGroupAdapter extends RecyclerView.Adapter {




    /**
     * Holds AdapterItem rows, each with view type 0 and a label string, or view type 1 and a
     * RecentEntry.
     */
    private List rows ;

    public void groupByDate( Context context, List<RecentEntry> entries )
    {
        // A new list replaces the old rows on every call, so calling again regroups from scratch
        // rather than appending.
        rows = new ArrayList<>() ;
        // Sorts the caller's list in place, newest modification time first.
        Collections.sort( entries, ( o1, o2) -> o2.getModified().compareTo( o1.getModified()) );
        DateChecks dateChecks = new DateChecks() ;


        // Each flag makes sure a bucket's header is added once, before that bucket's first entry;
        // e.g. entries from today, today and an older time give five rows: today header, two
        // entries, older header, one entry.
        boolean isTodaySet = false ;
        boolean isLastWeekSet = false ;
        boolean isLastMonthSet = false ;
        boolean isOlderSet = false ;
        boolean isLastYearSet = false ;
        for ( int i = 0 ; i < entries.size() ; i++ )
        {
            RecentEntry entry = entries.get( i ) ;

            // The checks run in order and the first match wins, so an entry that passes both
            // isToday and isBeforeNextWeek goes under the today header.
            if ( dateChecks.isToday( entry.getModified()) )
            {
                if ( isTodaySet == false ) {
                    rows.add( new AdapterItem( 0, context.getString( R.string.today )) ) ;
                    isTodaySet = true ;
                }
                rows.add( new AdapterItem( 1, entry)) ;
            } else if ( dateChecks.isBeforeNextWeek( entry.getModified())) {
                if ( isLastWeekSet == false ) {
                    rows.add( new AdapterItem( 0, context.getString( R.string.last_week )) ) ;
                    isLastWeekSet = true ;
                }
                rows.add( new AdapterItem( 1, entry)) ;
            } else if ( dateChecks.isBeforeNextMonth( entry.getModified()) ) {

                if ( isLastMonthSet == false ) {
                    rows.add( new AdapterItem( 0, context.getString( R.string.last_month )) );
                    isLastMonthSet = true ;
                }
                rows.add( new AdapterItem( 1, entry)) ;
            } else if ( dateChecks.isBeforeNextYear( entry.getModified()) ) {

                if ( isLastYearSet == false ) {
                    rows.add( new AdapterItem( 0, context.getString( R.string.last_year )) );
                    isLastYearSet = true ;
                }
                rows.add( new AdapterItem( 1, entry)) ;
            } else {

                if ( isOlderSet == false )
                {
                    rows.add( new AdapterItem( 0, context.getString( R.string.older ))) ;
                    isOlderSet = true ;
                }
                rows.add( new AdapterItem( 1, entry)) ;

            }

        }

        // Every row may have changed, so the whole list is redrawn rather than specific positions.
        this.notifyDataSetChanged();


    }


    @Override
    public int getItemCount() {
        // rows is null before the first groupByDate call; reporting zero keeps the other methods
        // from reading it.
        if ( rows != null ) {
            return rows.size() ;
        } else {
            return 0 ;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means a header row and 1 means an entry row, the same values that onCreateViewHolder
        // checks.
        return ((AdapterItem) rows.get( position )).getViewType() ;
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type; a null entry or label skips
        // binding, so the view keeps whatever it showed last.
        if ( holder instanceof RecentItemHolder ) {
            RecentEntry entry = (RecentEntry) ((AdapterItem) rows.get( position )).getData() ;
            if ( entry != null ) {
                ((RecentItemHolder) holder).bindEntry( entry );
            }
        } else if ( holder instanceof DateHeaderHolder ) {
            String label = ((AdapterItem) rows.get( position )).getLabel() ;
            if ( label != null ) {
                ((DateHeaderHolder) holder).bindTitle( label );
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext()) ;

        // Only type 0 gets a header layout; any other value gets the entry layout.
        if ( viewType == 0 ) {
            ItemFileTimeHeaderBinding binding = ItemFileTimeHeaderBinding.inflate(inflater, parent, false) ;
            return new DateHeaderHolder( binding );
        } else {
            ItemFileActivityBinding binding = ItemFileActivityBinding.inflate( inflater, parent, false ) ;
            return new RecentItemHolder( binding );
        }
    }

    static class DateHeaderHolder extends RecyclerView.ViewHolder
    {
        private ItemFileTimeHeaderBinding binding ;

        DateHeaderHolder( @NonNull ItemFileTimeHeaderBinding binding )
        {
            super( binding.getRoot() );
            this.binding = binding;
        }

        void bindTitle( String title )
        {
            this.binding.label.setText( title );
        }
    }

    static class RecentItemHolder extends RecyclerView.ViewHolder
    {
        private ItemFileActivityBinding binding ;

        RecentItemHolder( @NonNull ItemFileActivityBinding binding )
        {
            super( binding.getRoot() );
            this.binding = binding;
        }

        void bindEntry( RecentEntry entry )
        {
            // The entry layout reads its fields from the RecentEntry through the binding's view
            // model variable.
            this.binding.setViewModel( entry );
        }
    }

}

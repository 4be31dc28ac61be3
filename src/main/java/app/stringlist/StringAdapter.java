/*
 * Shows a list of strings, one text row each. The adapter keeps the list it was given rather than
 * a copy, so changes the caller makes to it show up once the adapter is notified.
 */
package app.stringlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BackupDataItemBinding;

import java.util.List;

public class StringAdapter extends RecyclerView.Adapter {

    private final List items ;

    public StringAdapter( List list )
    {
        this.items = list ;
    }

    public void bindItem( ItemHolder holder, int position )
    {
        // Each element is cast to String; any other type throws ClassCastException here.
        String item = (String) items.get( position ) ;
        holder.binding.text.setText( item );
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BackupDataItemBinding binding = BackupDataItemBinding.inflate( LayoutInflater.from( parent.getContext() ), parent, false ) ;
        return new ItemHolder( binding ) ;
    }

    @Override
    public int getItemCount() {
        return items.size() ;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem( (ItemHolder) holder, position ) ;
    }


    public static class ItemHolder extends RecyclerView.ViewHolder
    {
        /**
         * Left package-visible so bindItem can set the row's text directly.
         */
        BackupDataItemBinding binding ;

        public ItemHolder( BackupDataItemBinding binding) {
            super( binding.getRoot());
            this.binding = binding ;
        }
    }
}

/*
 * Base row holder that wraps a view binding's root; subclasses bind a RenriMexFileModel with its
 * shared and selected flags and a listener typed to that model.
 */
package app.files.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;

public abstract class SharedByMeViewHolder extends RecyclerView.ViewHolder {

    public SharedByMeViewHolder(ViewBinding binding) {
        super(binding.getRoot());
    }

    public abstract void bind(RenriMexFileModel model, boolean isShared, boolean isSelected, SelectionListener<RenriMexFileModel> listener);
}

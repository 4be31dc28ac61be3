/*
 * Base row holder that wraps a view binding's root; subclasses bind a SharedForMeFileModel with
 * its shared and selected flags and a listener typed to that model.
 */
package app.files.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talronor.v6.fragment.disc.files.model.SharedForMeFileModel;

public abstract class SharedForMeViewHolder extends RecyclerView.ViewHolder {
    public SharedForMeViewHolder(ViewBinding viewBinding) {
        super(viewBinding.getRoot());
    }

    public abstract void bind(SharedForMeFileModel sharedForMeFileModel, boolean isShared, boolean isSelected, SelectionListener<SharedForMeFileModel> selectionListener);
}

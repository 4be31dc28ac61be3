/*
 * Abstract binding that exposes the icon, name and size views of a local file row and declares
 * setItem so the concrete subclass can bind a FileLocalModel. Both inflate overloads inflate with
 * no parent and attach false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

abstract public class FileLocalBinding extends ViewDataBinding {

  public final ImageView iconImage;
  public final TextView nameText;
  public final TextView sizeText;

  /**
   * Nothing in this class assigns it, so it stays null until the subclass's setItem stores a
   * model.
   */
  protected FileLocalModel item;

  protected FileLocalBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView nameText, TextView sizeText) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.sizeText = sizeText;
  }

  public static FileLocalBinding inflate(LayoutInflater inflater) {
      return FileLocalBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FileLocalBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (FileLocalBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fileLocal, null, false, bindingComponent);
  }

  public abstract void setItem(FileLocalModel item);
}

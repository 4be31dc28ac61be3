/*
 * Declares the views of a shared-file user info row: avatar, status icon, name and detail text.
 * Subclasses implement setFileUserInfo and keep the SharedFileUserInfo in mFileUserInfo. Inflation
 * goes through the data-binding runtime, and the caller decides whether the root is attached to
 * the given parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FileUserInfoBinding extends ViewDataBinding {
  public final CircleImageView avatarView;

  public final ImageView statusIcon;

  public final TextView nameView;

  public final TextView detailView;

  public abstract void setFileUserInfo(SharedFileUserInfo fileUserInfo);
  protected SharedFileUserInfo mFileUserInfo;

  protected FileUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView, ImageView statusIcon, TextView nameView, TextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.statusIcon = statusIcon;
    this.nameView = nameView;
    this.detailView = detailView;
  }

  /**
   * This overload uses the app's default binding component and otherwise behaves like the
   * four-argument form.
   */
  public static FileUserInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static FileUserInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Unlike the menu bindings, this inflation accepts a parent, so layout parameters can come
    // from root even when attachToRoot is false.
    return (FileUserInfoBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fileUserInfo, root, attachToRoot, component);
  }
}

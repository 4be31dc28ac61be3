/*
 * Declares the views and variables of a text-input dialog: title, hint, input field with its
 * layout, and action and cancel labels. Subclasses implement setTitle and setMessage, storing them
 * in mTitle and mMessage for binding. inflate builds the layout detached, with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputDialogBinding extends ViewDataBinding {
  public final TextView actionView;

  public final TextView cancelView;

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public final TextView hintView;

  public final TextView titleView;

  /**
   * Both setters are left to subclasses, which decide how the title and message reach the views.
   */
  public abstract void setTitle(String title);
  public abstract void setMessage(String message);
  protected String mTitle;
  protected String mMessage;

  /**
   * The parameter order differs from the field order: after the action view come the input layout,
   * cancel view, input field, hint and title. Subclasses must pass views in this order.
   */
  protected InputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionView, TextInputLayout inputLayout, TextView cancelView,
      TextInputEditText inputField, TextView hintView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.cancelView = cancelView;
    this.hintView = hintView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.titleView = titleView;
  }

  public static InputDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static InputDialogBinding inflate(LayoutInflater inflater, Object component) {
    // Inflation uses no parent and does not attach, so the caller places the root, for example as
    // dialog content.
    return (InputDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.inputDialog, null, false, component);
  }
}

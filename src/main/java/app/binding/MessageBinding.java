package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talronor.ibard.R;

/**
 * Binding of the message dialog layout (MessageDialog): icon, title, message and the two buttons.
 */
public final class MessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final Button positiveButton;
  @NonNull
  public final Button negativeButton;

  private MessageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.iconView = rootView.findViewById(R.id.iconView);
    this.titleText = rootView.findViewById(R.id.titleText);
    this.messageText = rootView.findViewById(R.id.messageText);
    this.positiveButton = rootView.findViewById(R.id.positiveButton);
    this.negativeButton = rootView.findViewById(R.id.negativeButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The layout's title variable. */
  public void setTitle(String title) {
    titleText.setText(title);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.message_dialog, null, false);
    return new MessageBinding((LinearLayout) root);
  }
}

/*
 * Abstract data-binding holder for the backup job info tab. It exposes final, non-null references
 * to the header, log list, status and detail texts, and the error, schedule, email and footer
 * sections. It also declares the bindable variables a concrete subclass pushes into those views.
 * Callers hand the subclass a fragment, notification settings and a backup task through the
 * abstract setters, and the subclass decides which views each value drives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.ibard.fragments_v6.backup.tasks.info.BackupJobDetailsInfoTabFragment;

/**
 * View holder for the backup job info tab. It has four bindable variables: mFragment, mAccountUser,
 * mNotificationSettings and mBackupTask. Setters are declared for all of them except mAccountUser.
 */
public abstract class BackupJobDetailsInfoTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final TextView retentionText;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * These fields are protected, so only subclasses and classes in app.databinding can assign them
   * directly.
   */
  @Bindable
  protected BackupJobDetailsInfoTabFragment mFragment;

  @Bindable
  protected AccountUser mAccountUser;

  @Bindable
  protected NotificationSettings mNotificationSettings;

  @Bindable
  protected AdminBackupTask mBackupTask;

  /**
   * Thirteen parameters are TextView and six are LinearLayout, so a subclass that passes two of
   * them in swapped order still compiles but binds the wrong view; callers must keep this exact
   * order.
   */
  protected BackupJobDetailsInfoTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, RecyclerView logList, TextView statusText, TextView nameText,
      TextView dateText, TextView typeText, LinearLayout detailsLayout, TextView durationText,
      TextView sizeText, LinearLayout errorLayout, TextView resultText, TextView messageText,
      ImageView iconImage, TextView sourceText, TextView targetText, TextView scheduleText,
      LinearLayout scheduleLayout, TextView retentionText, LinearLayout emailLayout,
      TextView emailText, LinearLayout footerLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass will register,
    // so it can size its observer slots before any registration happens.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.logList = logList;
    this.statusText = statusText;
    this.nameText = nameText;
    this.dateText = dateText;
    this.typeText = typeText;
    this.detailsLayout = detailsLayout;
    this.durationText = durationText;
    this.sizeText = sizeText;
    this.errorLayout = errorLayout;
    this.resultText = resultText;
    this.messageText = messageText;
    this.iconImage = iconImage;
    this.sourceText = sourceText;
    this.targetText = targetText;
    this.scheduleText = scheduleText;
    this.scheduleLayout = scheduleLayout;
    this.retentionText = retentionText;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.footerLayout = footerLayout;
  }

  public abstract void setFragment(@Nullable BackupJobDetailsInfoTabFragment mFragment);

  public abstract void setNotificationSettings(@Nullable NotificationSettings mNotificationSettings);

  public abstract void setBackupTask(@Nullable AdminBackupTask mBackupTask);
}

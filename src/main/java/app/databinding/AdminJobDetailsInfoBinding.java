/*
 * Holds the views of a backup job details info screen and four bindable variables: the info tab
 * fragment, the backup task, its notification settings and an account user. The class is abstract.
 * A concrete subclass passes in views it has already located through the protected constructor and
 * implements the four setters for the protected @Bindable fields. Callers reach views through the
 * public final fields and supply data only through those setters.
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
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.info.AdminPanelJobDetailsInfoTabFragment;

/**
 * Each public view field is final and assigned once in the constructor, so an instance keeps
 * pointing at the same views for its whole life.
 */
public abstract class AdminJobDetailsInfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final RecyclerView historyRecyclerView;

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final LinearLayout errorContainer;
    @NonNull
    public final TextView startedText;
    @NonNull
    public final TextView finishedText;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView percentText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView retryText;

    @NonNull
    public final TextView logText;
    @NonNull
    public final LinearLayout logContainer;

    @NonNull
    public final TextView ownerText;

    @NonNull
    public final LinearLayout scheduleContainer;

    @NonNull
    public final TextView scheduleText;

    @NonNull
    public final LinearLayout targetContainer;
    @NonNull
    public final TextView targetText;


    @Bindable
    protected AdminPanelJobDetailsInfoTabFragment mJobDetailsFragment;

    @Bindable
    protected AdminBackupTask mBackupTask;

    @Bindable
    protected NotificationSettings mNotificationSettings;

    @Bindable
    protected AccountUser mAccountUser;

    /**
     * Arguments map in order onto the view fields. The first LinearLayout becomes detailsContainer
     * and the RecyclerView becomes historyRecyclerView. Several arguments share a type, such as
     * the many TextViews and five LinearLayouts, so swapping two of them still compiles but wires
     * the wrong view. The first three arguments go unchanged to ViewDataBinding.
     */
    protected AdminJobDetailsInfoBinding(Object o, View view, int i, LinearLayout linearLayout, RecyclerView recyclerView, TextView nameText, TextView typeText, TextView statusText, TextView sizeText, LinearLayout errorContainer, TextView startedText, TextView finishedText, LinearLayout progressContainer, TextView progressText, TextView percentText, ImageView statusIcon, TextView durationText, TextView retryText, TextView logText, LinearLayout logContainer, TextView ownerText, LinearLayout scheduleContainer, TextView scheduleText, LinearLayout targetContainer, TextView targetText) {
        super(o, view, i);
        this.detailsContainer = linearLayout;
        this.historyRecyclerView = recyclerView;
        this.nameText = nameText;
        this.typeText = typeText;
        this.statusText = statusText;
        this.sizeText = sizeText;
        this.errorContainer = errorContainer;
        this.startedText = startedText;
        this.finishedText = finishedText;
        this.progressContainer = progressContainer;
        this.progressText = progressText;
        this.percentText = percentText;
        this.statusIcon = statusIcon;
        this.durationText = durationText;
        this.retryText = retryText;
        this.logText = logText;
        this.logContainer = logContainer;
        this.ownerText = ownerText;
        this.scheduleContainer = scheduleContainer;
        this.scheduleText = scheduleText;
        this.targetContainer = targetContainer;
        this.targetText = targetText;
    }

    public abstract void setBackupTask(@Nullable AdminBackupTask adminBackupTask);

    public abstract void setNotificationSettings(@Nullable NotificationSettings mNotificationSettings);

    public abstract void setAccountUser(@Nullable AccountUser mAccountUser);

    public abstract void setJobDetailsFragment(@Nullable AdminPanelJobDetailsInfoTabFragment adminPanelJobDetailsInfoTabFragment);


}

/*
 * Binds one row of a recent-activity list to a RecentEntry. The row shows an avatar, title, name,
 * email, status and date, with a divider below. The static inflate methods build the row from the
 * item_file_activity layout. The subclass implements setViewModel, which fills the row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.recent2.RecentEntry;

import com.talronor.ibard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemFileActivityBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    /**
     * The entry shown by this row; it is set through setViewModel.
     */
    @Bindable
    protected RecentEntry viewModel;

    protected ItemFileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, CircleImageView avatar, TextView nameText, TextView emailText,
            TextView statusText, TextView dateText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.dateText = dateText;
        this.divider = divider;
        this.emailText = emailText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable RecentEntry viewModel);

    /**
     * Uses the default component set through DataBindingUtil, so it suits callers that do not
     * supply their own component.
     */
    @NonNull
    public static ItemFileActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root parameter supplies layout parameters; when attachToRoot is true the row is also
     * added to that parent. A list adapter would pass false and leave attaching to the
     * RecyclerView.
     */
    @NonNull
    public static ItemFileActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_file_activity, root, attachToRoot, component);
    }
}

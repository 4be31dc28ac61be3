/*
 * Abstract binding for the backup time settings layout. It holds the layout's ten views as public
 * final fields and a protected fragment reference that a subclass fills through setFragment. The
 * two inflate overloads create an instance from the layout resource, and the shorter one uses the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.LegacySettingsBackupTimeFragment;
import com.talronor.ibard.R;

public abstract class LegacySettingsBackupTimeBinding extends ViewDataBinding {

    /**
     * Assigned only through the abstract setFragment; this class itself never reads it.
     */
    protected LegacySettingsBackupTimeFragment mFragment;

    public final TextView titleText;
    public final LinearLayout settingsBackupOnAppRunLL;
    public final TextView timeText;
    public final Switch enabledSwitch;
    public final LinearLayout settingsBackupTimeDailyLL;
    public final RadioButton dailyRadio;
    public final LinearLayout weeklyRow;
    public final TextView weeklyText;
    public final LinearLayout settingsBackupTimeMonthlyLL;
    public final RadioButton monthlyRadio;

    /**
     * The constructor only stores each view it is given, so callers must pass them in parameter
     * order; several parameters share a type, and a swap between them would still type-check.
     */
    protected LegacySettingsBackupTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout settingsBackupOnAppRunLL, TextView timeText, Switch enabledSwitch, LinearLayout settingsBackupTimeDailyLL, RadioButton dailyRadio, LinearLayout weeklyRow, TextView weeklyText, LinearLayout settingsBackupTimeMonthlyLL, RadioButton monthlyRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.settingsBackupOnAppRunLL = settingsBackupOnAppRunLL;
        this.timeText = timeText;
        this.enabledSwitch = enabledSwitch;
        this.settingsBackupTimeDailyLL = settingsBackupTimeDailyLL;
        this.dailyRadio = dailyRadio;
        this.weeklyRow = weeklyRow;
        this.weeklyText = weeklyText;
        this.settingsBackupTimeMonthlyLL = settingsBackupTimeMonthlyLL;
        this.monthlyRadio = monthlyRadio;
    }

    /**
     * Takes a nullable fragment; how it is stored and whether a rebind follows are left to the
     * subclass.
     */
    public abstract void setFragment(@Nullable LegacySettingsBackupTimeFragment fragment);

    @NonNull
    public static LegacySettingsBackupTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so a default set there applies to
        // this inflation too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LegacySettingsBackupTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater.inflate, root receives the inflated view only when attachToRoot
        // is true; otherwise it only supplies layout parameters.
        return ViewDataBinding.<LegacySettingsBackupTimeBinding>inflateInternal(inflater, R.layout.legacy_settings_backup_time, root, attachToRoot, component);
    }
}

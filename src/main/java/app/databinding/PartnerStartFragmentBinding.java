/*
 * Gives typed access to a partner-panel start screen: three included layouts exposed as nested
 * bindings (headerLayout, cardLayout, buttonBar) plus title, subtitle and footer text views. The
 * protected constructor stores them in final fields. Subclasses implement setFragment for the
 * EvreLioStartFragment variable, which can be kept in mFragment.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.partner_panel.start.EvreLioStartFragment;

public abstract class PartnerStartFragmentBinding extends ViewDataBinding {
    /**
     * headerLayout, cardLayout and buttonBar are bindings, not views; reach the included layouts'
     * views through those bindings' own fields.
     */
    public final BackupFragmentBinding headerLayout;
    public final android.widget.TextView titleText;
    public final StorageChartBinding cardLayout;
    public final android.widget.TextView subtitleText;
    public final IncludeManageSectionBinding buttonBar;
    public final android.widget.TextView footerText;
    protected EvreLioStartFragment mFragment;

    protected PartnerStartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , app.databinding.BackupFragmentBinding headerLayout
            , android.widget.TextView titleText
            , app.databinding.StorageChartBinding cardLayout
            , android.widget.TextView subtitleText
            , app.databinding.IncludeManageSectionBinding buttonBar
            , android.widget.TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.cardLayout = cardLayout;
        this.subtitleText = subtitleText;
        this.buttonBar = buttonBar;
        this.footerText = footerText;
    }

    public abstract void setFragment(EvreLioStartFragment Fragment);
}

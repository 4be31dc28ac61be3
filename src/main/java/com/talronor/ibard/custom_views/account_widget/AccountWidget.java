/*
 * Account panel view inflated through data binding, which passes itself into the binding as a
 * variable. Its icons follow MainFragment.getCurrentPanel(): the admin panel shows avatar and
 * badge, the partner panel shows logo and status, and any other value shows only the arrow. Each
 * select method refreshes those icons first, then reports a MenuAction to the optional
 * PanelSelectionListener. The account entries are shown through a MenuAdapter on the recycler
 * view, and other setters toggle sections or fill user details.
 */
package com.talronor.ibard.custom_views.account_widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talronor.v6.main_view.MainFragment;

import app.binding.AccountWidgetBinding;

import app.menu.MenuAction;
import app.menu.MenuAdapter;
import app.menu.MenuEntry;

import java.util.Collection;

public class AccountWidget extends LinearLayout {
    private MenuAdapter adapter;
    private PanelSelectionListener listener = null;
    private AccountWidgetBinding binding;

    public AccountWidget(Context context) {
        super(context);
        init();
    }

    public AccountWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccountWidget(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * All three constructors run this. Inflating with attachToParent true adds the layout as this
     * widget's child, so the binding's views live inside it.
     */
    private void init() {
        binding = AccountWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.setAccountWidget(this);
        this.adapter = new MenuAdapter();
        binding.recyclerView.setAdapter(this.adapter);
        updatePanelVisibility();
    }

    /**
     * The panel is read from MainFragment at call time, not passed in, so the icons show whatever
     * panel it reports at that moment.
     */
    private void updatePanelVisibility(){
        switch (MainFragment.getCurrentPanel()) {
            case ADMIN_PANEL:
                binding.arrowImage.setVisibility(GONE);
                binding.avatarImage.setVisibility(VISIBLE);
                binding.logoImage.setVisibility(GONE);
                binding.badgeImage.setVisibility(VISIBLE);
                binding.statusImage.setVisibility(GONE);
                break;
            case PARTNER_PANEL:
                binding.arrowImage.setVisibility(GONE);
                binding.avatarImage.setVisibility(GONE);
                binding.logoImage.setVisibility(VISIBLE);
                binding.badgeImage.setVisibility(GONE);
                binding.statusImage.setVisibility(VISIBLE);
                break;
            default:
                binding.arrowImage.setVisibility(VISIBLE);
                binding.avatarImage.setVisibility(GONE);
                binding.logoImage.setVisibility(GONE);
                binding.badgeImage.setVisibility(GONE);
                binding.statusImage.setVisibility(GONE);
                break;
        }
    }

    /**
     * Nothing in this class makes section4 visible again.
     */
    public void hideNotice() {
        binding.section4Layout.setVisibility(GONE);
    }

    /**
     * Icons are updated from getCurrentPanel() before the listener is told of the admin choice, so
     * they reflect the state before the listener runs. The same order holds in selectMyIbard and
     * selectPartnerPanel.
     */
    public void selectAdminPanel() {
        updatePanelVisibility();
        notifyListener(MenuAction.ADMIN_PANEL);
    }

    public void logout() {
        notifyListener(MenuAction.LOGOUT);
    }

    public void selectMyIbard() {
        updatePanelVisibility();
        notifyListener(MenuAction.MY_IBARD);
    }

    public void selectPartnerPanel() {
        updatePanelVisibility();
        notifyListener(MenuAction.PARTNER_PANEL);
    }

    /**
     * Through these two methods, row2 and section3 are swapped so that one is shown and the other
     * is gone.
     */
    public void showPlaceholder() {
        binding.section3Layout.setVisibility(GONE);
        binding.row2Layout.setVisibility(VISIBLE);
    }

    public void hidePlaceholder() {
        binding.row2Layout.setVisibility(GONE);
        binding.section3Layout.setVisibility(VISIBLE);
    }

    public void setUserInfo(String name, String email, String login) {
        binding.nameText.setText(name);
        binding.emailText.setText(email);
        binding.loginText.setText(login);
    }

    /**
     * Section 1 maps to the container view and section 2 to row4Layout.
     */
    public void setSectionVisibility(boolean showSection1, boolean showSection2) {
        binding.container.setVisibility(showSection1 ? VISIBLE : GONE);
        binding.row4Layout.setVisibility(showSection2 ? VISIBLE : GONE);
    }

    public void setAccounts(Collection<MenuEntry> accounts) {
        adapter.setItems(accounts);
    }

    public void setAvatar(Bitmap bitmap) {
        binding.profileImage.setImageBitmap(bitmap);
    }

    public void setListener(PanelSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, the action is dropped.
     */
    private void notifyListener(MenuAction panel) {
        if (this.listener != null) this.listener.onPanelSelected(panel);
    }

    public interface PanelSelectionListener {
        void onPanelSelected(MenuAction panel);
    }
}

package com.talronor.ibard.fragments_v6.admin_panel;

import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitText;
import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitScreen;
import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.talronor.ibard.R;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.UsersAndGroupsFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add.GroupsAddFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersAddFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.databinding.FormEditBinding;
import app.databinding.FormScreenBinding;
import app.databinding.UsersAndGroupsBinding;
import server.admin.UsersGroupsHandler;
import start.SignIn;

/** The admin panel from the launcher: signed in as an admin, switched to the panel through the account widget. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AdminScreensTest {
    private static PanelScreens panel;

    @BeforeClass
    public static void startServer() {
        panel = new PanelScreens();
        panel.server.accounts.addUser("anna", "secret");
    }

    @AfterClass
    public static void stopServer() {
        panel.stop();
    }

    @Test
    public void usersAreListedAnInviteCreatesOneAndAGroupWithAnUnknownMemberShowsTheServersReason() throws Exception {
        panel.accounts.addUser("bob@example.com", "Bob", 1L << 30);
        MainActivity activity = panel.openPanel("anna", false);
        NavController app = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        View users = awaitScreen(activity, UsersAndGroupsFragment.class).getView();
        awaitText(users, "Bob");
        UsersAndGroupsBinding tabs = DataBindingUtil.getBinding(users);

        open(app, tabs, R.id.adminUsersAddFragment);
        FormEditBinding invite = DataBindingUtil.getBinding(awaitTop(activity, UsersAddFragment.class).getView());
        invite.valueInput.setText("Carol");
        invite.descriptionInput.setText("carol@example.com");
        invite.nameInput.setText("1");
        invite.saveButton.performClick();
        SignIn.await(() -> panel.accounts.findUser("carol@example.com") != null && app.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(1L << 30, panel.accounts.findUser("carol@example.com").quota);

        UsersAndGroupsBinding groupTabs = DataBindingUtil.getBinding(awaitScreen(activity, UsersAndGroupsFragment.class).getView());
        groupTabs.titleText.performClick();
        open(app, groupTabs, R.id.adminGroupsAddFragment);
        FormScreenBinding group = DataBindingUtil.getBinding(awaitTop(activity, GroupsAddFragment.class).getView());
        group.inputField.setText("Team");
        group.toolbar.membersInput.setText("bob@example.com,");
        group.submitButton.performClick();
        SignIn.await(() -> app.getCurrentDestination().getId() == R.id.mainFragment);
        UsersGroupsHandler.Group team = panel.accounts.groups.values().iterator().next();
        assertEquals("Team", team.name);
        assertEquals(java.util.List.of(panel.accounts.findUser("bob@example.com").id), team.users);

        open(app, DataBindingUtil.getBinding(awaitScreen(activity, UsersAndGroupsFragment.class).getView()), R.id.adminGroupsAddFragment);
        FormScreenBinding refused = DataBindingUtil.getBinding(awaitTop(activity, GroupsAddFragment.class).getView());
        refused.inputField.setText("Ghosts");
        refused.toolbar.membersInput.setText("ghost@example.com,");
        refused.submitButton.performClick();
        SignIn.await(() -> refused.toolbar.errorText.getText().toString().contains("ghost@example.com"));
        assertTrue(refused.toolbar.errorText.getText().toString()
                .startsWith(activity.getString(R.string.user_not_found_fg)));
    }

    /** Taps "+" (which waits for the account's quota) until the form shows. */
    private static void open(NavController app, UsersAndGroupsBinding tabs, int form) {
        SignIn.await(() -> {
            if (app.getCurrentDestination().getId() != form) {
                tabs.addButton.performClick();
            }
            return app.getCurrentDestination().getId() == form;
        });
    }
}

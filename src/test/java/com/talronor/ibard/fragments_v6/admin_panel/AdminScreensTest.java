package com.talronor.ibard.fragments_v6.admin_panel;

import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitText;
import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitScreen;
import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonParser;
import com.talronor.ibard.R;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.UsersAndGroupsFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add.GroupsAddFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add.GroupsAddSelectedUsersFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add.GroupsAddUserFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.details.GroupDetailsFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UserAccountDetailsFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersAddFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.filters.UsersFiltersFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.AdminPanelJobListFragment;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.AdminPanelJobDetailsTabsFragment;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.filters.AdminPanelJobListFiltersFragment;
import com.talronor.ibard.fragments_v6.backup.tasks.BackupJobDetailsTabsFragment;
import com.talronor.ibard.fragments_v6.devices.DevicesDetailsFragment;
import com.talronor.ibard.search.SearchFragment;

import com.talronor.ibard.fragments_v6.admin_panel.devices.AdminPanelDevicesFragment;
import com.talronor.ibard.fragments_v6.admin_panel.devices.details.AdminPanelDevicesDetailsFragment;
import com.talronor.ibard.fragments_v6.admin_panel.devices.details.AdminPanelDevicesDetailsLoginHistoryFragment;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

import app.api.request.ErrorMessages;
import app.binding.ImageCheckItemBinding;
import app.databinding.AdminDeviceDetailsBinding;
import app.databinding.DevicesListBinding;
import app.databinding.AdminPanelJobListBinding;
import app.databinding.AdminPanelJobListFiltersFragmentBinding;
import app.databinding.FormEditBinding;
import app.databinding.ItemAdminDeviceBinding;
import app.databinding.ItemBackupJobBinding;
import app.binding.ItemGroupUsersAndGroupsBinding;
import app.binding.CheckableCardBinding;
import app.binding.InfoRowBinding;
import app.binding.ProfileItemBaseBinding;
import app.databinding.ToolbarSimpleWhiteEndiconBinding;
import app.databinding.GroupDetailsBinding;
import app.databinding.LoadingScrollBinding;
import app.databinding.TabPagerBinding;
import app.databinding.ToolbarSearchBinding;
import app.databinding.FormScreenBinding;
import app.databinding.UsersAndGroupsBinding;
import app.databinding.UsersFiltersBinding;
import app.databinding.UsersFragmentBinding;
import server.admin.PanelHandler;
import server.admin.UsersGroupsHandler;
import start.SignIn;
import stub.StubServer;

/** The admin panel from the launcher: signed in as an admin, switched to the panel through the account widget. */
@RunWith(RobolectricTestRunner.class)
@Config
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
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        NavController app = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        View users = awaitScreen(activity, UsersAndGroupsFragment.class).getView();
        awaitText(users, "Bob");
        UsersAndGroupsBinding tabs = DataBindingUtil.getBinding(users);

        open(app, tabs, R.id.adminUsersAddFragment);
        FormEditBinding invite = DataBindingUtil.getBinding(awaitTop(activity, UsersAddFragment.class).getView());
        invite.valueInput.setText("Carol");
        invite.descriptionInput.setText("carol@example.com");
        invite.nameInput.setText("1");
        PanelScreens.tap(invite.saveButton);
        SignIn.await(() -> panel.accounts.findUser("carol@example.com") != null && app.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(1L << 30, panel.accounts.findUser("carol@example.com").quota);

        UsersAndGroupsBinding groupTabs = DataBindingUtil.getBinding(awaitScreen(activity, UsersAndGroupsFragment.class).getView());
        PanelScreens.tap(groupTabs.titleText);
        open(app, groupTabs, R.id.adminGroupsAddFragment);
        FormScreenBinding group = DataBindingUtil.getBinding(awaitTop(activity, GroupsAddFragment.class).getView());
        group.inputField.setText("Team");
        group.toolbar.membersInput.setText("bob@example.com,");
        PanelScreens.tap(group.submitButton);
        SignIn.await(() -> app.getCurrentDestination().getId() == R.id.mainFragment);
        UsersGroupsHandler.Group team = panel.accounts.groups.values().stream().filter(g -> g.name.equals("Team")).findFirst().get();
        assertEquals(java.util.List.of(panel.accounts.findUser("bob@example.com").id), team.users);

        open(app, DataBindingUtil.getBinding(awaitScreen(activity, UsersAndGroupsFragment.class).getView()), R.id.adminGroupsAddFragment);
        FormScreenBinding refused = DataBindingUtil.getBinding(awaitTop(activity, GroupsAddFragment.class).getView());
        refused.inputField.setText("Ghosts");
        refused.toolbar.membersInput.setText("ghost@example.com,");
        PanelScreens.tap(refused.submitButton);
        SignIn.await(() -> refused.toolbar.errorText.getText().toString().contains("ghost@example.com"));
        assertTrue(refused.toolbar.errorText.getText().toString()
                .startsWith(activity.getString(R.string.user_not_found_fg)));
    }

    @Test
    public void aBackupTaskOpensWithItsScheduleNotificationsAndHistoryAndRunsAndIsDeletedFromItsMenu() throws Exception {
        UsersGroupsHandler.User dave = panel.accounts.addUser("dave@example.com", "Dave", 1L << 30);
        PanelHandler.Task task = panel.admin.addTask("Documents", "file", dave.userHash, dave.id, "Laptop");
        task.scheduleName = "Nightly";
        task.statusType = "completed";
        task.outcome = "error";
        task.notificationSettings = JsonParser.parseString("{\"backupCompletedWithSuccess\":{\"mail\":{\"value\":false}},\"backupDelayed\":{\"mail\":{\"value\":false}},"
                + "\"backupCompletedWithErrors\":{\"mail\":{\"value\":true}},\"backupCompletedWithWarnings\":{\"mail\":{\"value\":false}}}").getAsJsonObject();
        task.history.add(JsonParser.parseString("{\"backupId\":\"b0\",\"date\":\"2024-01-28T10:00:00Z\",\"outcome\":\"success\"}").getAsJsonObject());
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        PanelScreens.tap(activity.findViewById(R.id.navigationJobs));
        View jobs = awaitScreen(activity, AdminPanelJobListFragment.class).getView();
        ItemBackupJobBinding row = DataBindingUtil.findBinding(awaitText(jobs, "Documents"));
        PanelScreens.tap(row.card);
        View details = awaitTop(activity, AdminPanelJobDetailsTabsFragment.class).getView();
        awaitText(details, "Nightly");
        assertEquals(R.id.lastBackupStatus, awaitText(details, activity.getString(R.string.dashboard_backup_cat_errors)).getId());
        awaitText(details, activity.getString(R.string.mail_notifications_ends_with_error));
        ((TabPagerBinding) DataBindingUtil.getBinding(details)).viewPager.setCurrentItem(1, false);
        awaitText(details, "2024.01.28");

        activity.getOnBackPressedDispatcher().onBackPressed();
        jobs = awaitScreen(activity, AdminPanelJobListFragment.class).getView();
        menuAction(activity, ((ItemBackupJobBinding) DataBindingUtil.findBinding(awaitText(jobs, "Documents"))).menuButton, R.id.actionBackupNow);
        SignIn.await(() -> panel.admin.runCommands.size() == 1 && task.history.size() == 2);
        assertEquals(dave.userHash, panel.admin.runCommands.get(0).get("userHash").getAsString());

        menuAction(activity, ((ItemBackupJobBinding) DataBindingUtil.findBinding(awaitText(jobs, "Documents"))).menuButton, R.id.actionDelete);
        View list = jobs;
        SignIn.await(() -> !panel.admin.tasks.containsKey(task.id) && PanelScreens.absent(list, "Documents"));
    }

    @Test
    public void aDevicesDetailsShowItsOwnerAndStateAndLeadToItsLoginHistory() throws Exception {
        UsersGroupsHandler.User erin = panel.accounts.addUser("erin@example.com", "Erin", 1L << 30);
        PanelHandler.Device phone = panel.admin.addDevice("Phone", erin.id, erin.userHash, true);
        panel.admin.login(phone, "10.0.0.7", new Date(1_700_000_000_000L));
        panel.admin.login(phone, "10.0.0.8", new Date(1_700_100_000_000L));
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        PanelScreens.tap(activity.findViewById(R.id.navigationDevices));
        View devices = awaitScreen(activity, AdminPanelDevicesFragment.class).getView();
        awaitText(devices, "Erin"); // the row names its owner once the users are in
        PanelScreens.tap(((ItemAdminDeviceBinding) DataBindingUtil.findBinding(awaitText(devices, "Phone"))).rootCard);
        View details = awaitTop(activity, AdminPanelDevicesDetailsFragment.class).getView();
        awaitText(details, "Erin");
        awaitText(details, "Online");
        PanelScreens.tap(((AdminDeviceDetailsBinding) DataBindingUtil.getBinding(details)).versionText);
        View history = awaitTop(activity, AdminPanelDevicesDetailsLoginHistoryFragment.class).getView();
        awaitText(history, "10.0.0.8");
        awaitText(history, "10.0.0.7");
    }

    @Test
    public void searchsBackupTaskAndDeviceHitsOpenTheirDetails() throws Exception {
        UsersGroupsHandler.User fred = panel.accounts.addUser("fred@example.com", "Fred", 1L << 30);
        panel.admin.addTask("Invoices", "file", fred.userHash, fred.id, "Desktop");
        panel.admin.addDevice("Inventory tablet", fred.id, fred.userHash, true);
        panel.admin.addDevice("Laptop", fred.id, fred.userHash, true);
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.MINE);
        NavController app = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        View toolbar = activity.findViewById(R.id.customToolbarLayout);
        SignIn.await(() -> activity.findViewById(R.id.toolbarImage).hasOnClickListeners());
        PanelScreens.tap(activity.findViewById(R.id.toolbarImage));
        SearchFragment search = awaitTop(activity, SearchFragment.class);
        ToolbarSearchBinding field = DataBindingUtil.getBinding(((ViewGroup) toolbar).getChildAt(0));
        field.searchEditText.setText("Inv");

        PanelScreens.tap(PanelScreens.row(awaitText(search.getView(), "Invoices")));
        awaitTop(activity, BackupJobDetailsTabsFragment.class);
        app.popBackStack();
        View hits = awaitTop(activity, SearchFragment.class).getView();
        PanelScreens.tap(hits.findViewById(R.id.chipThird)); // the devices scope
        SignIn.await(() -> PanelScreens.absent(hits, "Invoices"));
        awaitText(hits, "Inventory tablet");
        assertTrue(PanelScreens.absent(hits, "Laptop"));
        PanelScreens.tap(PanelScreens.row(awaitText(hits, "Inventory tablet")));
        awaitText(awaitTop(activity, DevicesDetailsFragment.class).getView(), "Online");
    }

    @Test
    public void aGroupsDetailsInEditModeAddAMember() throws Exception {
        UsersGroupsHandler.User gina = panel.accounts.addUser("gina@example.com", "Gina", 1L << 30);
        UsersGroupsHandler.Group crew = panel.accounts.addGroup("Crew", panel.server.accounts.users.get("anna").id);
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        LoadingScrollBinding add = DataBindingUtil.getBinding(openAddMembers(activity, "Crew").getView());
        add.toolbar.membersInput.setText("gina@example.com,");
        PanelScreens.tap(add.actionButton);
        SignIn.await(() -> crew.users.contains(gina.id));
        awaitTop(activity, GroupDetailsFragment.class);
    }

    @Test
    public void membersTheNetworkFailsToAddLeaveTheAddScreenOpenWithTheErrorMessage() throws Exception {
        panel.accounts.addUser("olga@example.com", "Olga", 0);
        UsersGroupsHandler.Group choir = panel.accounts.addGroup("Choir", panel.server.accounts.users.get("anna").id);
        // the connection drops before any answer, as a failing network does
        panel.server.handle("/rest/user/groups/" + choir.groupId + "/users/add", call -> { });
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        GroupsAddUserFragment screen = openAddMembers(activity, "Choir");
        LoadingScrollBinding add = DataBindingUtil.getBinding(screen.getView());
        add.toolbar.membersInput.setText("olga@example.com,");
        PanelScreens.tap(add.actionButton);
        awaitErrorMessage(activity);
        assertSame(screen, PanelScreens.top(activity));
        assertEquals(1, add.toolbar.flexBox.getChildCount());
        assertTrue(choir.users.isEmpty());
    }

    @Test
    public void anInviteTheServerRefusesLeavesTheFormOpenWithTheErrorMessage() throws Exception {
        panel.accounts.addUser("rita@example.com", "Rita", 0);
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        NavController app = Navigation.findNavController(activity, R.id.navHostFragmentApp);
        UsersAndGroupsBinding tabs = DataBindingUtil.getBinding(awaitScreen(activity, UsersAndGroupsFragment.class).getView());
        open(app, tabs, R.id.adminUsersAddFragment);
        UsersAddFragment form = awaitTop(activity, UsersAddFragment.class);
        FormEditBinding invite = DataBindingUtil.getBinding(form.getView());
        invite.valueInput.setText("Rita");
        invite.descriptionInput.setText("rita@example.com"); // she has an account already
        invite.nameInput.setText("1");
        PanelScreens.tap(invite.saveButton);
        awaitErrorMessage(activity);
        assertSame(form, PanelScreens.top(activity));
        assertEquals(1, panel.accounts.users.values().stream().filter(u -> u.email.equals("rita@example.com")).count());
    }

    @Test
    public void usersTheNetworkFailsToAddToAGroupLeaveTheGroupChoiceOpenWithTheErrorMessage() throws Exception {
        panel.accounts.addUser("sam@example.com", "Sam", 0);
        UsersGroupsHandler.Group band = panel.accounts.addGroup("Brass", panel.server.accounts.users.get("anna").id);
        // the connection drops before any answer, as a failing network does
        panel.server.handle("/rest/user/groups/" + band.groupId + "/users/add", call -> { });
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        View users = awaitScreen(activity, UsersAndGroupsFragment.class).getView();
        menuAction(activity, ((CheckableCardBinding) DataBindingUtil.findBinding(awaitText(users, "Sam"))).icon, R.id.actionAddToGroup);
        GroupsAddSelectedUsersFragment screen = awaitTop(activity, GroupsAddSelectedUsersFragment.class);
        DevicesListBinding choice = DataBindingUtil.getBinding(screen.getView());
        PanelScreens.tap(PanelScreens.row(awaitText(choice.itemsList, "Brass")));
        PanelScreens.tap(choice.retryButton);
        awaitErrorMessage(activity);
        assertSame(screen, PanelScreens.top(activity));
        assertTrue(band.users.isEmpty());
    }

    @Test
    public void aGroupIsDeletedFromItsMenuAndAMemberRemovedInItsDetails() throws Exception {
        UsersGroupsHandler.User hank = panel.accounts.addUser("hank@example.com", "Hank", 1L << 30);
        UsersGroupsHandler.Group old = panel.accounts.addGroup("Old", panel.server.accounts.users.get("anna").id);
        UsersGroupsHandler.Group band = panel.accounts.addGroup("Band", panel.server.accounts.users.get("anna").id);
        band.users.add(hank.id);
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        View tabs = awaitScreen(activity, UsersAndGroupsFragment.class).getView();
        PanelScreens.tap(((UsersAndGroupsBinding) DataBindingUtil.getBinding(tabs)).titleText);
        menuAction(activity, ((ItemGroupUsersAndGroupsBinding) DataBindingUtil.findBinding(awaitText(tabs, "Old"))).badgeView, R.id.deleteOption);
        confirm();
        SignIn.await(() -> !panel.accounts.groups.containsKey(old.groupId) && PanelScreens.absent(tabs, "Old"));

        PanelScreens.tap(((ItemGroupUsersAndGroupsBinding) DataBindingUtil.findBinding(awaitText(tabs, "Band"))).cardView);
        View details = awaitTop(activity, GroupDetailsFragment.class).getView();
        View header = ((ViewGroup) activity.findViewById(R.id.customToolbarLayout)).getChildAt(0);
        PanelScreens.tap(((ToolbarSimpleWhiteEndiconBinding) DataBindingUtil.getBinding(header)).endIcon);
        View[] remove = new View[1]; // the rows shown in edit mode hold the remove icon
        SignIn.await(() -> (remove[0] = ((ProfileItemBaseBinding) DataBindingUtil.findBinding(awaitText(details, "hank@example.com"))).statusIcon).isShown());
        PanelScreens.tap(remove[0]);
        confirm();
        SignIn.await(() -> band.users.isEmpty() && PanelScreens.absent(details, "hank@example.com"));
    }

    @Test
    public void aUsersRowOpensItsAccountDetails() throws Exception {
        UsersGroupsHandler.User ivy = panel.accounts.addUser("ivy@example.com", "Ivy", 1L << 30);
        ivy.isSharingOutside = true;
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        PanelScreens.tap(PanelScreens.row(awaitText(awaitScreen(activity, UsersAndGroupsFragment.class).getView(), "Ivy")));
        View details = awaitTop(activity, UserAccountDetailsFragment.class).getView();
        awaitText(details, "ivy@example.com");
        awaitText(details, activity.getString(R.string.allowed));
    }

    @Test
    public void switchingAUsersStatusFromItsMenuKeepsItsFirstName() throws Exception {
        UsersGroupsHandler.User lena = panel.accounts.addUser("lena@example.com", "Lena", 0);
        lena.surname = "Berg";
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        View users = awaitScreen(activity, UsersAndGroupsFragment.class).getView();
        menuAction(activity, ((CheckableCardBinding) DataBindingUtil.findBinding(awaitText(users, "Lena Berg"))).icon, R.id.actionSuspend);
        SignIn.await(() -> lena.status == 0);
        assertEquals("Lena", lena.name);
    }

    @Test
    public void aDevicesMenuLeadsToItsLoginHistory() throws Exception {
        UsersGroupsHandler.User jack = panel.accounts.addUser("jack@example.com", "Jack", 1L << 30);
        PanelHandler.Device watch = panel.admin.addDevice("Watch", jack.id, jack.userHash, false);
        panel.admin.login(watch, "10.0.0.9", new Date(1_700_000_000_000L));
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        PanelScreens.tap(activity.findViewById(R.id.navigationDevices));
        View devices = awaitScreen(activity, AdminPanelDevicesFragment.class).getView();
        menuAction(activity, ((ItemAdminDeviceBinding) DataBindingUtil.findBinding(awaitText(devices, "Watch"))).moreButton, R.id.actionHistory);
        awaitText(awaitTop(activity, AdminPanelDevicesDetailsLoginHistoryFragment.class).getView(), "10.0.0.9");
    }

    @Test
    public void theBackupTasksTypeFilterKeepsTheDatabaseTasks() throws Exception {
        UsersGroupsHandler.User kate = panel.accounts.addUser("kate@example.com", "Kate", 1L << 30);
        panel.admin.addTask("Ledger", "database", kate.userHash, kate.id, "Server");
        panel.admin.addTask("Photos", "file", kate.userHash, kate.id, "Server");
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        PanelScreens.tap(activity.findViewById(R.id.navigationJobs));
        AdminPanelJobListBinding list = DataBindingUtil.getBinding(awaitScreen(activity, AdminPanelJobListFragment.class).getView());
        awaitText(list.getRoot(), "Photos");
        PanelScreens.tap(list.backIcon);
        AdminPanelJobListFiltersFragmentBinding filters = DataBindingUtil.getBinding(awaitTop(activity, AdminPanelJobListFiltersFragment.class).getView());
        PanelScreens.tap(filters.typeFilter.getRoot());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        PanelScreens.tap(filters.applyButton);
        View jobs = awaitScreen(activity, AdminPanelJobListFragment.class).getView();
        awaitText(jobs, "Ledger");
        assertTrue(PanelScreens.absent(jobs, "Photos"));
    }

    @Test
    public void theUsersLinkSharingFilterKeepsTheSharingUsers() throws Exception {
        panel.accounts.addUser("abby@example.com", "Abby", 1L << 30).isSharingOutside = true;
        panel.accounts.addUser("aaron@example.com", "Aaron", 1L << 30);
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        UsersAndGroupsFragment tabs = awaitScreen(activity, UsersAndGroupsFragment.class);
        Fragment[] users = new Fragment[1];
        SignIn.await(() -> (users[0] = tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UsersFragment && f.getView() != null).findFirst().orElse(null)) != null);
        UsersFragmentBinding usersList = DataBindingUtil.getBinding(users[0].getView());
        awaitText(usersList.listView, "Aaron");
        PanelScreens.tap(usersList.filterButton);
        UsersFiltersBinding filters = DataBindingUtil.getBinding(awaitTop(activity, UsersFiltersFragment.class).getView());
        PanelScreens.tap(filters.rightSwitch.getRoot());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        PanelScreens.tap(filters.applyButton);
        View list = awaitScreen(activity, UsersAndGroupsFragment.class).getView();
        awaitText(list, "Abby");
        SignIn.await(() -> PanelScreens.absent(list, "Aaron"));
    }

    @Test
    public void theDevicesToolbarShowsTheAvatarThatArrivesAfterTheUserCameBackFromADevicesDetails() throws Exception {
        StubServer.User omar = panel.server.accounts.addUser("omar", "secret");
        CountDownLatch avatar = panel.heldAvatar(omar);
        UsersGroupsHandler.User pia = panel.accounts.addUser("pia@example.com", "Pia", 0);
        panel.admin.addDevice("Kiosk", pia.id, pia.userHash, true);
        try {
            MainActivity activity = panel.openPanel("omar", PanelScreens.Panel.ADMIN);
            PanelScreens.tap(activity.findViewById(R.id.navigationDevices));
            View devices = awaitScreen(activity, AdminPanelDevicesFragment.class).getView();
            awaitText(devices, "Pia"); // the row names its owner once the users are in
            PanelScreens.tap(((ItemAdminDeviceBinding) DataBindingUtil.findBinding(awaitText(devices, "Kiosk"))).rootCard);
            awaitTop(activity, AdminPanelDevicesDetailsFragment.class);
            activity.getOnBackPressedDispatcher().onBackPressed();
            awaitText(awaitScreen(activity, AdminPanelDevicesFragment.class).getView(), "Kiosk");
            SignIn.await(() -> panel.asked("/avatar/" + omar.userHash + "/") > 0);
            avatar.countDown();
            SignIn.await(() -> PanelScreens.toolbarAvatarWidth(activity) == 7);
        } finally {
            avatar.countDown();
        }
    }

    @Test
    public void aGroupCheckedToAddAUserToLeavesTheOtherGroupsUncheckedWhenTheListScrolls() throws Exception {
        panel.accounts.addUser("nina@example.com", "Nina", 0);
        for (int i = 0; i < 30; i++) {
            panel.accounts.addGroup(String.format("Club %02d", i), panel.server.accounts.users.get("anna").id);
        }
        MainActivity activity = panel.openPanel("anna", PanelScreens.Panel.ADMIN);
        View users = awaitScreen(activity, UsersAndGroupsFragment.class).getView();
        menuAction(activity, ((CheckableCardBinding) DataBindingUtil.findBinding(awaitText(users, "Nina"))).icon, R.id.actionAddToGroup);
        RecyclerView groups = ((DevicesListBinding) DataBindingUtil.getBinding(awaitTop(activity, GroupsAddSelectedUsersFragment.class).getView())).itemsList;
        View club = awaitText(groups, "Club 00");
        PanelScreens.tap(PanelScreens.row(club));
        SignIn.await(((ImageCheckItemBinding) DataBindingUtil.findBinding(club)).selectCheckBox::isChecked);
        SignIn.await(() -> { // down to the list's end, each row showing whether it is checked
            for (int i = 0; i < groups.getChildCount(); i++) {
                ImageCheckItemBinding row = DataBindingUtil.getBinding(groups.getChildAt(i));
                String name = row.titleText.getText().toString();
                assertEquals(name, name.equals("Club 00"), row.selectCheckBox.isChecked());
            }
            groups.scrollBy(0, groups.getHeight() / 2);
            return !groups.canScrollVertically(1);
        });
    }

    /** Opens a bottom menu with its button and picks an action. */
    private static void menuAction(MainActivity activity, View button, int action) {
        PanelScreens.tap(button);
        DialogFragment[] menu = new DialogFragment[1];
        SignIn.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().findViewById(action) != null) {
                    menu[0] = (DialogFragment) f;
                }
            }
            return menu[0] != null;
        });
        // a user drags the sheet up to its full height
        BottomSheetBehavior.from(menu[0].getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet))
                .setState(BottomSheetBehavior.STATE_EXPANDED);
        PanelScreens.tap(menu[0].getDialog().findViewById(action));
    }

    /** Opens the group's details from the groups tab, then its add-members screen. */
    private static GroupsAddUserFragment openAddMembers(MainActivity activity, String group) {
        View tabs = awaitScreen(activity, UsersAndGroupsFragment.class).getView();
        PanelScreens.tap(((UsersAndGroupsBinding) DataBindingUtil.getBinding(tabs)).titleText);
        PanelScreens.tap(((ItemGroupUsersAndGroupsBinding) DataBindingUtil.findBinding(awaitText(tabs, group))).cardView);
        View details = awaitTop(activity, GroupDetailsFragment.class).getView();
        View header = ((ViewGroup) activity.findViewById(R.id.customToolbarLayout)).getChildAt(0);
        PanelScreens.tap(((ToolbarSimpleWhiteEndiconBinding) DataBindingUtil.getBinding(header)).endIcon);
        PanelScreens.tap(((GroupDetailsBinding) DataBindingUtil.getBinding(details)).nameText);
        return awaitTop(activity, GroupsAddUserFragment.class);
    }

    /** Waits until the dialog shown last shows the generic error message. */
    private static void awaitErrorMessage(MainActivity activity) {
        String message = ErrorMessages.getMessage(activity, 1000);
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && PanelScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null);
    }

    /** Confirms the confirmation dialog shown last. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        SignIn.await(dialog::isShowing);
        PanelScreens.tap(((InfoRowBinding) DataBindingUtil.getBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0))).valueText);
    }

    /** Taps "+" (which waits for the account's quota) until the form shows. */
    private static void open(NavController app, UsersAndGroupsBinding tabs, int form) {
        SignIn.await(() -> {
            if (app.getCurrentDestination().getId() != form) {
                PanelScreens.tap(tabs.addButton);
            }
            return app.getCurrentDestination().getId() == form;
        });
    }
}

package com.talronor.ibard.fragments_v6.partner_panel;

import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitScreen;
import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitText;
import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitTop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.talronor.ibard.R;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.ibard.fragments_v6.admin_panel.PanelScreens;
import com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.EvreLioJobListFragment;
import com.talronor.ibard.fragments_v6.partner_panel.clients.clients.PartnerClientsDetailsFragment;
import com.talronor.ibard.fragments_v6.partner_panel.clients.PartnerClientsMainFragment;
import com.talronor.ibard.fragments_v6.partner_panel.clients.clients.PartnerClientsFragment;
import com.talronor.ibard.fragments_v6.partner_panel.clients.users.PartnerUsersFragment;
import com.talronor.ibard.fragments_v6.partner_panel.clients.filters.PartnerClientsFiltersFragment;
import com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment;
import com.talronor.ibard.fragments_v6.partner_panel.devices.details.EvreLioDevicesDetailsFragment;
import com.talronor.ibard.fragments_v6.partner_panel.devices.details.EvreLioDevicesDetailsLoginHistoryFragment;
import com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.details.EvreLioJobDetailsTabsFragment;
import com.talronor.ibard.fragments_v6.partner_panel.start.EvreLioStartFragment;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.binding.CardTextBinding;
import app.databinding.BackupFragmentBinding;
import app.databinding.ItemAdminDeviceBinding;
import app.databinding.PartnerClientsBinding;
import app.databinding.PartnerFiltersBinding;
import app.databinding.PartnerJobListBinding;
import app.databinding.PartnerStartFragmentBinding;
import app.databinding.ItemBackupJobBinding;
import app.databinding.PartnerDeviceDetailsBinding;
import app.databinding.TabPagerBinding;
import server.admin.PanelHandler;
import server.admin.UsersGroupsHandler;
import start.SignIn;
import stub.StubServer;

/** The partner panel from the launcher: signed in as a partner, switched to the panel through the account widget. */
@RunWith(RobolectricTestRunner.class)
@Config
public class PartnerScreensTest {
    private static PanelScreens panel;

    @BeforeClass
    public static void startServer() {
        panel = new PanelScreens();
        panel.server.accounts.addUser("piotr", "secret").isPartner = true;
    }

    @AfterClass
    public static void stopServer() {
        panel.stop();
    }

    /** A client user of the partner, with hash "uh" + id and its lower-cased name as login at client.example. */
    private static UsersGroupsHandler.User clientUser(int id, String name) {
        UsersGroupsHandler.User user = new UsersGroupsHandler.User();
        user.id = id;
        user.name = name;
        user.email = user.login = name.toLowerCase() + "@client.example";
        user.userHash = "uh" + id;
        panel.partner.clientUsers.add(user);
        return user;
    }

    @Test
    public void theStartScreensSuccessCountOpensTheSucceededJobsAndOneOpensWithItsHistory() throws Exception {
        UsersGroupsHandler.User worker = clientUser(500, "Worker");
        PanelHandler.Task sales = panel.partner.addTask("Sales DB", "database", worker.userHash, worker.id, "Server");
        sales.statusType = "completed";
        sales.outcome = "success";
        sales.scheduleName = "Weekly";
        sales.history.add(JsonParser.parseString("{\"backupId\":\"b0\",\"date\":\"2024-01-28T10:00:00Z\",\"outcome\":\"success\"}").getAsJsonObject());
        panel.partner.addTask("Archive", "file", worker.userHash, worker.id, "Server");

        MainActivity activity = panel.openPanel("piotr", PanelScreens.Panel.PARTNER);
        View start = awaitScreen(activity, EvreLioStartFragment.class).getView();
        View success = awaitText(start, activity.getString(R.string.dashboard_backup_cat_success));
        PanelScreens.tap(PanelScreens.row(success));

        View jobs = awaitScreen(activity, EvreLioJobListFragment.class).getView();
        View row = awaitText(jobs, "Sales DB");
        SignIn.await(() -> PanelScreens.absent(jobs, "Archive"));
        PanelScreens.tap(((ItemBackupJobBinding) DataBindingUtil.findBinding(row)).card);
        View details = awaitTop(activity, EvreLioJobDetailsTabsFragment.class).getView();
        awaitText(details, "Weekly");
        assertEquals(R.id.lastBackupStatus, awaitText(details, activity.getString(R.string.dashboard_backup_cat_success)).getId());
        ((TabPagerBinding) DataBindingUtil.getBinding(details)).viewPager.setCurrentItem(1, false);
        awaitText(details, "2024.01.28");
    }
    @Test
    public void theStartScreensRefreshShowsTheNewCounts() throws Exception {
        MainActivity activity = panel.openPanel("piotr", PanelScreens.Panel.PARTNER);
        View start = awaitScreen(activity, EvreLioStartFragment.class).getView();
        BackupFragmentBinding header = ((PartnerStartFragmentBinding) DataBindingUtil.getBinding(start)).headerLayout;
        SignIn.await(() -> allCount(header).equals(String.valueOf(panel.partner.tasks.size())));
        panel.partner.addTask("Mail", "file", "uh503", 503, "Server");
        PanelScreens.tap(header.refreshButton);
        SignIn.await(() -> allCount(header).equals(String.valueOf(panel.partner.tasks.size())));
    }

    /** The count the status grid's first card (all tasks) shows, or "" before it shows. */
    private static String allCount(BackupFragmentBinding header) {
        View card = header.recyclerView.getChildAt(0);
        return card == null ? "" : CardTextBinding.bind(card).titleText.getText().toString();
    }

    @Test
    public void aJobsHistoryLoadsItsNextPageWhenDraggedToItsEnd() throws Exception {
        UsersGroupsHandler.User worker = clientUser(502, "Keeper");
        PanelHandler.Task logs = panel.partner.addTask("Logs", "file", worker.userHash, worker.id, "Server");
        logs.statusType = "completed";
        logs.outcome = "success";
        for (int day = 11; day >= 1; day--) { // one more than the stand-in's page of ten
            logs.history.add(JsonParser.parseString("{\"backupId\":\"l" + day + "\",\"date\":\"2024-02-" + String.format("%02d", day) + "T10:00:00Z\",\"outcome\":\"success\"}").getAsJsonObject());
        }

        MainActivity activity = panel.openPanel("piotr", PanelScreens.Panel.PARTNER);
        View start = awaitScreen(activity, EvreLioStartFragment.class).getView();
        PanelScreens.tap(PanelScreens.row(awaitText(start, activity.getString(R.string.dashboard_backup_cat_success))));
        View jobs = awaitScreen(activity, EvreLioJobListFragment.class).getView();
        PanelScreens.tap(((ItemBackupJobBinding) DataBindingUtil.findBinding(awaitText(jobs, "Logs"))).card);
        View details = awaitTop(activity, EvreLioJobDetailsTabsFragment.class).getView();
        ((TabPagerBinding) DataBindingUtil.getBinding(details)).viewPager.setCurrentItem(1, false);
        RecyclerView history = (RecyclerView) PanelScreens.row(awaitText(details, "2024.02.11")).getParent();
        SignIn.await(() -> {
            if (PanelScreens.text(history, "2024.02.01") != null) {
                return true;
            }
            drag(history);
            return false;
        });
    }

    /** A finger's drag up the list, from its lower quarter to near its top. */
    private static void drag(View list) {
        float x = list.getWidth() / 2f, from = list.getHeight() * 3 / 4f, to = list.getHeight() / 8f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void aClientOpensItsDetailsAndADeviceLeadsToItsLoginHistory() throws Exception {
        panel.partner.productOptions.put("PRO", Map.of("pl", "Profesjonalny", "en", "Professional", "de", "Profi", "fr", "Pro", "es", "Pro"));
        panel.partner.addService("PRO", "admin@client.example", 100L << 30, 5L << 30,
                new Date(System.currentTimeMillis() + 86_400_000L)).companyName = "Client Ltd";
        UsersGroupsHandler.User owner = clientUser(501, "Owner");
        PanelHandler.Device laptop = panel.partner.addDevice("Laptop", owner.id, owner.userHash, false);
        panel.partner.login(laptop, "192.0.2.5", new Date(1_700_000_000_000L));

        MainActivity activity = panel.openPanel("piotr", PanelScreens.Panel.PARTNER);
        PanelScreens.tap(activity.findViewById(R.id.navigationEvreLioClients));
        View clients = page(activity, PartnerClientsFragment.class).getView();
        PanelScreens.tap(PanelScreens.row(awaitText(clients, "Professional")));
        awaitTop(activity, PartnerClientsDetailsFragment.class);
        activity.getOnBackPressedDispatcher().onBackPressed();

        page(activity, PartnerClientsFragment.class);
        PanelScreens.tap(activity.findViewById(R.id.navigationEvreLioDevices));
        View devices = awaitScreen(activity, EvreLioDevicesFragment.class).getView();
        awaitText(devices, "Owner"); // the row names its owner once the users are in
        PanelScreens.tap(((ItemAdminDeviceBinding) DataBindingUtil.findBinding(awaitText(devices, "Laptop"))).rootCard);
        View details = awaitTop(activity, EvreLioDevicesDetailsFragment.class).getView();
        awaitText(details, "Owner");
        PanelScreens.tap(((PartnerDeviceDetailsBinding) DataBindingUtil.getBinding(details)).typeText);
        awaitText(awaitTop(activity, EvreLioDevicesDetailsLoginHistoryFragment.class).getView(), "192.0.2.5");
    }

    @Test
    public void theClientsPackageFilterKeepsThatPackagesServices() throws Exception {
        panel.partner.productOptions.put("TEAM", Map.of("pl", "Team", "en", "Team", "de", "Team", "fr", "Team", "es", "Team"));
        panel.partner.productOptions.put("SOLO", Map.of("pl", "Solo", "en", "Solo", "de", "Solo", "fr", "Solo", "es", "Solo"));
        Date expires = new Date(System.currentTimeMillis() + 86_400_000L);
        panel.partner.addService("TEAM", "admin@team.example", 100L << 30, 5L << 30, expires);
        panel.partner.addService("SOLO", "admin@solo.example", 100L << 30, 5L << 30, expires);
        MainActivity activity = panel.openPanel("piotr", PanelScreens.Panel.PARTNER);
        PanelScreens.tap(activity.findViewById(R.id.navigationEvreLioClients));
        View clients = page(activity, PartnerClientsFragment.class).getView();
        awaitText(clients, "Solo");
        PanelScreens.tap(((PartnerClientsBinding) DataBindingUtil.getBinding(clients)).filterImage);
        PartnerFiltersBinding filters = DataBindingUtil.getBinding(awaitTop(activity, PartnerClientsFiltersFragment.class).getView());
        PanelScreens.tap(filters.secondFilter.getRoot());
        ShadowAlertDialog packages = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        packages.clickOnItem(Arrays.asList(packages.getItems()).indexOf("Team"));
        PanelScreens.tap(filters.applyButton);
        View filtered = page(activity, PartnerClientsFragment.class).getView();
        awaitText(filtered, "Team");
        assertTrue(PanelScreens.absent(filtered, "Solo"));
        assertTrue(((PartnerClientsBinding) DataBindingUtil.getBinding(filtered)).avatarImage.isShown());
    }

    @Test
    public void tappingTheClientsHeaderReversesTheirOrder() throws Exception {
        panel.partner.productOptions.put("BASIC", Map.of("pl", "Basic", "en", "Basic", "de", "Basic", "fr", "Basic", "es", "Basic"));
        Date expires = new Date(System.currentTimeMillis() + 86_400_000L);
        for (String company : new String[] {"Alpha", "Omega"}) {
            PanelHandler.Service service = panel.partner.addService("BASIC", "admin@" + company + ".example", 100L << 30, 5L << 30, expires);
            service.companyName = company + " Ltd";
            service.adminName = company + " Admin";
        }
        MainActivity activity = panel.openPanel("piotr", PanelScreens.Panel.PARTNER);
        PanelScreens.tap(activity.findViewById(R.id.navigationEvreLioClients));
        View clients = page(activity, PartnerClientsFragment.class).getView();
        awaitText(clients, "Omega Admin");
        View header = ((PartnerClientsBinding) DataBindingUtil.getBinding(clients)).headerLayout;
        PanelScreens.tap(header);
        SignIn.await(() -> position(clients, "Omega Admin") < position(clients, "Alpha Admin"));
        PanelScreens.tap(header);
        SignIn.await(() -> position(clients, "Alpha Admin") < position(clients, "Omega Admin"));
    }

    /** Where the list shows the row with the text. */
    private static int position(View list, String text) {
        View row = PanelScreens.row(awaitText(list, text));
        return ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    @Test
    public void theStartScreensUserCountOpensTheClientsUsersTab() throws Exception {
        clientUser(502, "Zoe");
        MainActivity activity = panel.openPanel("piotr", PanelScreens.Panel.PARTNER);
        View start = awaitScreen(activity, EvreLioStartFragment.class).getView();
        PanelScreens.tap(PanelScreens.row(awaitText(start, activity.getString(R.string.users))));
        awaitText(page(activity, PartnerUsersFragment.class).getView(), "Zoe");
    }

    @Test
    public void theDevicesToolbarShowsTheAvatarThatArrivesAfterTheUserCameBackFromADevicesDetails() throws Exception {
        StubServer.User pavel = panel.server.accounts.addUser("pavel", "secret");
        pavel.isPartner = true;
        CountDownLatch avatar = panel.heldAvatar(pavel);
        UsersGroupsHandler.User holder = clientUser(504, "Holder");
        panel.partner.addDevice("Router", holder.id, holder.userHash, true);
        try {
            MainActivity activity = panel.openPanel("pavel", PanelScreens.Panel.PARTNER);
            PanelScreens.tap(activity.findViewById(R.id.navigationEvreLioDevices));
            View devices = awaitScreen(activity, EvreLioDevicesFragment.class).getView();
            awaitText(devices, "Holder"); // the row names its owner once the users are in
            PanelScreens.tap(((ItemAdminDeviceBinding) DataBindingUtil.findBinding(awaitText(devices, "Router"))).rootCard);
            awaitTop(activity, EvreLioDevicesDetailsFragment.class);
            activity.getOnBackPressedDispatcher().onBackPressed();
            awaitText(awaitScreen(activity, EvreLioDevicesFragment.class).getView(), "Router");
            SignIn.await(() -> panel.asked("/avatar/" + pavel.userHash + "/") > 0);
            avatar.countDown();
            SignIn.await(() -> PanelScreens.toolbarAvatarWidth(activity) == 7);
        } finally {
            avatar.countDown();
        }
    }

    @Test
    public void tappingAJobWhoseOwnerIsNoClientUserEndsItsSpinner() throws Exception {
        panel.partner.addTask("Orphan", "file", "uh599", 599, "Server");
        MainActivity activity = panel.openPanel("piotr", PanelScreens.Panel.PARTNER);
        PanelScreens.tap(activity.findViewById(R.id.navigationEvreLioBackupJobs));
        View jobs = awaitScreen(activity, EvreLioJobListFragment.class).getView();
        View spinner = ((PartnerJobListBinding) DataBindingUtil.getBinding(jobs)).progressIndicator;
        long asked = panel.asked("get-notification-settings");
        PanelScreens.tap(((ItemBackupJobBinding) DataBindingUtil.findBinding(awaitText(jobs, "Orphan"))).card);
        SignIn.await(() -> panel.asked("get-notification-settings") > asked && !spinner.isShown());
    }

    /** The page of the clients and users tabs that shows, once it has its view. */
    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        PartnerClientsMainFragment tabs = awaitScreen(activity, PartnerClientsMainFragment.class);
        Fragment[] page = new Fragment[1];
        SignIn.await(() -> (page[0] = tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null && f.getView().isShown()).findFirst().orElse(null)) != null);
        return type.cast(page[0]);
    }
}

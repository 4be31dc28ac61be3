package com.talronor.ibard.fragments_v6.partner_panel;

import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitScreen;
import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitText;
import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitTop;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonParser;
import com.talronor.ibard.R;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.ibard.fragments_v6.admin_panel.PanelScreens;
import com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.EvreLioJobListFragment;
import com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.details.EvreLioJobDetailsTabsFragment;
import com.talronor.ibard.fragments_v6.partner_panel.start.EvreLioStartFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.databinding.ItemBackupJobBinding;
import app.databinding.TabPagerBinding;
import server.admin.PanelHandler;
import server.admin.UsersGroupsHandler;
import start.SignIn;

/** The partner panel from the launcher: signed in as a partner, switched to the panel through the account widget. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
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

    @Test
    public void theStartScreensSuccessCountOpensTheSucceededJobsAndOneOpensWithItsHistory() throws Exception {
        UsersGroupsHandler.User worker = new UsersGroupsHandler.User();
        worker.id = 500;
        worker.name = "Worker";
        worker.email = worker.login = "worker@client.example";
        worker.userHash = "uh500";
        panel.partner.clientUsers.add(worker);
        PanelHandler.Task sales = panel.partner.addTask("Sales DB", "database", worker.userHash, worker.id, "Server");
        sales.statusType = "completed";
        sales.outcome = "success";
        sales.scheduleName = "Weekly";
        sales.history.add(JsonParser.parseString("{\"backupId\":\"b0\",\"date\":\"2024-01-28T10:00:00Z\",\"outcome\":\"success\"}").getAsJsonObject());
        panel.partner.addTask("Archive", "file", worker.userHash, worker.id, "Server");

        MainActivity activity = panel.openPanel("piotr", PanelScreens.Panel.PARTNER);
        View start = awaitScreen(activity, EvreLioStartFragment.class).getView();
        View success = awaitText(start, activity.getString(R.string.dashboard_backup_cat_success));
        PanelScreens.row(success).performClick();

        View jobs = awaitScreen(activity, EvreLioJobListFragment.class).getView();
        View row = awaitText(jobs, "Sales DB");
        SignIn.await(() -> PanelScreens.text(jobs, "Archive") == null);
        ((ItemBackupJobBinding) DataBindingUtil.findBinding(row)).card.performClick();
        View details = awaitTop(activity, EvreLioJobDetailsTabsFragment.class).getView();
        awaitText(details, "Weekly");
        ((TabPagerBinding) DataBindingUtil.getBinding(details)).viewPager.setCurrentItem(1, false);
        awaitText(details, "Jan 28, 2024");
    }
}

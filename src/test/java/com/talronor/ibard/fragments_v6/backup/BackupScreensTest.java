package com.talronor.ibard.fragments_v6.backup;

import static org.junit.Assert.assertNull;
import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitText;
import static com.talronor.ibard.fragments_v6.admin_panel.PanelScreens.awaitTop;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonParser;
import com.talronor.ibard.R;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.ibard.fragments_v6.admin_panel.PanelScreens;
import com.talronor.ibard.fragments_v6.backup.tasks.BackupJobDetailsTabsFragment;
import com.talronor.ibard.search.SearchFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.TabPagerBinding;
import app.databinding.ToolbarSearchBinding;
import server.admin.PanelHandler;
import start.SignIn;
import stub.StubServer;

/** The backup screens from the launcher, signed in as a user (not an admin), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackupScreensTest {
    private static PanelScreens panel;

    @BeforeClass
    public static void startServer() {
        panel = new PanelScreens();
    }

    @AfterClass
    public static void stopServer() {
        panel.stop();
    }

    @Test
    public void aUsersTaskFoundByNameShowsItsScheduleAndRetentionThenItsFailedRun() throws Exception {
        StubServer.User gus = panel.server.accounts.addUser("gus", "secret");
        gus.admin = false;
        PanelHandler.Task task = panel.admin.addTask("Holiday photos", "file", gus.userHash, gus.id, "Phone");
        task.scheduleName = "Every evening";
        task.numberOfBackups = 7;
        task.history.add(JsonParser.parseString("{\"backupId\":\"b2\",\"date\":\"2024-03-02T12:00:00Z\",\"outcome\":\"error\"}").getAsJsonObject());
        panel.admin.addTask("Tax papers", "file", gus.userHash, gus.id, "Phone");
        panel.admin.addTask("Holiday videos", "file", "someone-else", 99, "Laptop");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SignIn.signIn(activity, panel.server, "gus", "secret");
        SignIn.await(() -> activity.findViewById(R.id.toolbarImage).hasOnClickListeners());
        SignIn.tap(activity.findViewById(R.id.toolbarImage));
        SearchFragment search = awaitTop(activity, SearchFragment.class);
        View toolbar = activity.findViewById(R.id.customToolbarLayout);
        ((ToolbarSearchBinding) DataBindingUtil.getBinding(((ViewGroup) toolbar).getChildAt(0))).searchEditText.setText("Holiday");
        View hit = PanelScreens.row(awaitText(search.getView(), "Holiday photos"));
        assertNull(PanelScreens.text(search.getView(), "Tax papers"));
        assertNull(PanelScreens.text(search.getView(), "Holiday videos"));
        SignIn.tap(hit);

        View details = awaitTop(activity, BackupJobDetailsTabsFragment.class).getView();
        awaitText(details, "Every evening");
        awaitText(details, String.format(activity.getString(R.string.keep_last_n_versions), 7));
        SignIn.tap(((TabPagerBinding) DataBindingUtil.getBinding(details)).tabLayout.getTabAt(1).view);
        awaitText(details, activity.getString(R.string.backup_not_created));
        awaitText(details, "2024.03.02");
    }
}

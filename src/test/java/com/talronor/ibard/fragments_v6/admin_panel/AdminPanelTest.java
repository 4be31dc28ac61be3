package com.talronor.ibard.fragments_v6.admin_panel;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonParser;
import com.talronor.apiclient2.models.model.backup.BackupHistory;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.activity.JobActivityViewModel;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import queue.RequestQueue;
import server.admin.PanelHandler;
import server.admin.UsersGroupsHandler;

/**
 * The admin panel's view models against the stand-in server: a user who is no admin gets the
 * list's error state; a task's history pages on in the server's order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdminPanelTest {
    private PanelStandIn standIn;
    private UsersGroupsHandler accounts;
    private PanelHandler panel;
    private RequestQueue queue;

    @Before
    public void setUp() {
        standIn = new PanelStandIn("anna");
        accounts = standIn.accounts;
        panel = standIn.admin;
        queue = standIn.queue;
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        PanelStandIn.await(done);
    }

    @Test
    public void aUserWhoIsNoAdminGetsTheListsErrorState() throws Exception {
        standIn.user.admin = false;
        accounts.addUser("bob@example.com", "Bob", 1L << 30);

        UsersViewModel users = new UsersViewModel();
        users.setRequestQueue(queue);
        users.loadUsers();
        await(() -> users.getLoadState().getValue() == UsersViewModel.LoadState.ERROR);
        assertTrue(users.getUsers().getValue().isEmpty());
    }

    @Test
    public void aTasksHistoryPagesOnInTheServersOrder() throws Exception {
        PanelHandler.Task task = panel.addTask("Documents", "file", "uh1", 1, "Laptop");
        for (int i = 0; i < 12; i++) {
            task.history.add(JsonParser.parseString("{\"backupId\":\"b" + i + "\",\"date\":\"2024-01-"
                    + (28 - i) + "T10:00:00Z\",\"outcome\":\"success\"}").getAsJsonObject());
        }
        JobActivityViewModel history = new JobActivityViewModel();
        history.setRequestExecutor(queue);
        history.loadFirstPage(task.id);
        await(() -> history.getItems().getValue().size() == 10);
        history.loadNextPage();
        await(() -> history.getItems().getValue().size() == 12);
        List<Date> dates = new ArrayList<>();
        for (Object entry : history.getItems().getValue()) {
            dates.add(((BackupHistory) entry).getDate());
        }
        for (int i = 1; i < dates.size(); i++) {
            assertTrue("newest first, as the server sends them", dates.get(i - 1).after(dates.get(i)));
        }

        // the history emptied on the server: a reload shows it empty
        task.history.clear();
        history.loadFirstPage(task.id);
        await(() -> history.getItems().getValue().isEmpty());
    }
}

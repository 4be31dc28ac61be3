package com.talronor.ibard.fragments_v6.admin_panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronor.apiclient2.models.body.AddUserRequestBody;
import com.talronor.apiclient2.models.body.UserRequestBodyParams;
import com.talronor.apiclient2.models.model.LastLogin;
import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.backup.BackupHistory;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.BackupJobsViewModel;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.activity.JobActivityViewModel;
import com.talronor.ibard.fragments_v6.admin_panel.devices.DevicesViewModel;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupsViewModel;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import admin.devices.DeviceLoginHistoryViewModel;
import api.ApiCallback;
import app.account.tasks.AddUserTask;
import queue.RequestQueue;
import retrofit2.HttpException;
import server.admin.PanelHandler;
import server.admin.UsersGroupsHandler;

/**
 * The admin panel's view models and requests against the stand-in server, signed in as an admin:
 * users and groups, inviting a user (and the server refusing one), backup tasks with their
 * history, devices with their login history.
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
    public void usersAndGroupsListWhatTheAccountHolds() throws Exception {
        accounts.addUser("bob@example.com", "Bob", 1L << 30);
        accounts.addGroup("Team", 1).users.add(100L);

        UsersViewModel users = new UsersViewModel();
        users.setRequestQueue(queue);
        users.loadUsers();
        await(() -> users.getLoadState().getValue() == UsersViewModel.LoadState.SUCCESS);
        assertEquals(1, users.getUsers().getValue().size());
        assertEquals("bob@example.com", users.getUsers().getValue().get(0).getEmail());

        GroupsViewModel groups = new GroupsViewModel();
        groups.setRepository(queue);
        groups.loadGroups();
        await(() -> !groups.getGroups().getValue().isEmpty());
        assertEquals("Team", groups.getGroups().getValue().get(0).getName());
        assertEquals(List.of(100L), groups.getGroups().getValue().get(0).getUsers());
        assertEquals("Bob", groups.getUsers().getValue().values().iterator().next().getName());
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
    public void invitingAUserCreatesTheAccountAndATakenAddressIsRefusedWithTheServersReason() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        AddUserTask add = new AddUserTask(new AddUserRequestBody("carol@example.com", new UserRequestBodyParams("Carol", 1L, false, 1L << 30)));
        add.setCallback(callback(outcome));
        queue.execute(add);
        await(() -> outcome.get() != null);
        assertEquals("ok", outcome.get());
        assertNotNull(accounts.findUser("carol@example.com"));
        assertEquals(1L << 30, accounts.findUser("carol@example.com").quota);

        outcome.set(null);
        AddUserTask again = new AddUserTask(new AddUserRequestBody("carol@example.com", new UserRequestBodyParams("Carol 2", 1L, false, 1L)));
        again.setCallback(callback(outcome));
        queue.execute(again);
        await(() -> outcome.get() != null);
        assertTrue(outcome.get() instanceof HttpException);
        JsonObject error = JsonParser.parseString(((HttpException) outcome.get()).response().errorBody().string())
                .getAsJsonObject().getAsJsonObject("error");
        assertEquals("userAlreadyExists", error.getAsJsonObject("params").getAsJsonArray("exceptions")
                .get(0).getAsJsonObject().get("specificType").getAsString());
        assertEquals("Carol", accounts.findUser("carol@example.com").name);
    }

    @Test
    public void backupTasksListRunDeleteAndTheirHistoryInTheServersOrder() throws Exception {
        PanelHandler.Task task = panel.addTask("Documents", "file", "uh1", 1, "Laptop");
        for (int i = 0; i < 12; i++) {
            task.history.add(JsonParser.parseString("{\"backupId\":\"b" + i + "\",\"date\":\"2024-01-"
                    + (28 - i) + "T10:00:00Z\",\"outcome\":\"success\"}").getAsJsonObject());
        }

        BackupJobsViewModel jobs = new BackupJobsViewModel();
        jobs.setRequestExecutor(queue);
        jobs.loadBackupTasks();
        await(() -> jobs.getTasks().getValue() != null && !jobs.getTasks().getValue().isEmpty());
        assertEquals("Documents", jobs.getTasks().getValue().get(0).getName());
        assertEquals("Laptop", jobs.getTasks().getValue().get(0).getDevice().getName());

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

        AtomicReference<Object> run = new AtomicReference<>();
        jobs.runFullBackup(jobs.getTasks().getValue().get(0), actionCallback(run));
        await(() -> run.get() != null);
        assertEquals("ok", run.get());
        assertEquals("full", panel.runCommands.get(0).get("backupType").getAsString());
        assertEquals("success", task.outcome);

        // the history emptied on the server: a reload shows it empty
        task.history.clear();
        history.loadFirstPage(task.id);
        await(() -> history.getItems().getValue().isEmpty());

        AtomicReference<Object> deleted = new AtomicReference<>();
        jobs.deleteBackupTask(jobs.getTasks().getValue().get(0), actionCallback(deleted));
        await(() -> deleted.get() != null);
        assertEquals("ok", deleted.get());
        assertTrue(panel.tasks.isEmpty());
    }

    @Test
    public void devicesListAndADevicesLoginHistory() throws Exception {
        PanelHandler.Device phone = panel.addDevice("Phone", 1, "uh1", true);
        panel.login(phone, "10.0.0.7", new Date(1_700_000_000_000L));
        panel.login(phone, "10.0.0.8", new Date(1_700_100_000_000L));

        DevicesViewModel devices = new DevicesViewModel();
        devices.setRequestManager(queue);
        devices.loadDevices();
        await(() -> !devices.getDevices().getValue().isEmpty());
        assertEquals("Phone", devices.getDevices().getValue().get(0).getName());
        assertEquals(phone.sid, devices.getDevices().getValue().get(0).getSid());

        DeviceLoginHistoryViewModel logins = new DeviceLoginHistoryViewModel();
        logins.setRequestManager(queue);
        logins.loadLoginHistory(1, phone.sid);
        await(() -> logins.getItems().getValue() != null && !logins.getItems().getValue().isEmpty());
        List<LastLogin> items = logins.getItems().getValue();
        assertEquals(2, items.size());
        assertEquals("10.0.0.8", items.get(0).getIp());
    }

    private static BackupJobsViewModel.TaskActionCallback actionCallback(AtomicReference<Object> outcome) {
        return new BackupJobsViewModel.TaskActionCallback() {
            @Override
            public void onSuccess() {
                outcome.set("ok");
            }

            @Override
            public void onError(Throwable t) {
                outcome.set(t);
            }
        };
    }

    private static ApiCallback<Object> callback(AtomicReference<Object> outcome) {
        return new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                outcome.set("ok");
            }

            @Override
            public void onError(Throwable error) {
                outcome.set(error);
            }

            @Override
            public void onCancel() {
                outcome.set("cancel");
            }
        };
    }
}

package com.talronor.ibard.fragments_v6.partner_panel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talronor.ibard.fragments_v6.admin_panel.PanelStandIn;
import com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.PartnerBackupJobsViewModel;
import com.talronor.ibard.fragments_v6.partner_panel.clients.clients.PartnerClientsViewModel;
import com.talronor.ibard.fragments_v6.partner_panel.clients.users.PartnerUsersViewModel;
import com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesViewModel;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.evrelio.devices.LoginHistoryViewModel;
import queue.RequestQueue;
import server.admin.PanelHandler;
import server.admin.UsersGroupsHandler;

/**
 * The partner panel's view models against the stand-in server, signed in as a partner: clients
 * with their package named in the device's language, the clients' users, backup tasks, devices
 * and a device's login history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartnerPanelTest {
    private PanelStandIn standIn;
    private PanelHandler partner;
    private RequestQueue queue;
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        standIn = new PanelStandIn("piotr");
        standIn.user.isPartner = true;
        partner = standIn.partner;
        queue = standIn.queue;
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        standIn.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        PanelStandIn.await(done);
    }

    @Test
    public void clientsAreNamedInTheDevicesLanguageAndTheirUsersList() throws Exception {
        partner.productOptions.put("PRO", Map.of("pl", "Profesjonalny", "en", "Professional", "de", "Profi", "fr", "Pro", "es", "Pro"));
        PanelHandler.Service service = partner.addService("pro", "admin@client.example", 100L << 30, 5L << 30, new Date(System.currentTimeMillis() + 86_400_000L));
        service.companyName = "Client Ltd";
        UsersGroupsHandler.User clientUser = new UsersGroupsHandler.User();
        clientUser.id = 500;
        clientUser.email = "worker@client.example";
        clientUser.login = clientUser.email;
        partner.clientUsers.add(clientUser);

        Locale.setDefault(new Locale("pl"));
        PartnerClientsViewModel clients = new PartnerClientsViewModel();
        clients.setRequestExecutor(queue);
        clients.loadServices();
        await(() -> !clients.getServices().getValue().isEmpty());
        assertEquals("Profesjonalny", clients.getServices().getValue().get(0).getProductOptionName());
        assertEquals("Client Ltd", clients.getServices().getValue().get(0).getAdminCompanyName());

        PartnerUsersViewModel users = new PartnerUsersViewModel();
        users.setApiClient(queue);
        users.loadUsers();
        await(() -> !users.getUsers().getValue().isEmpty());
        assertEquals("worker@client.example", users.getUsers().getValue().get(0).getEmail());
    }

    @Test
    public void backupTasksDevicesAndADevicesLoginHistory() throws Exception {
        partner.addTask("Sales DB", "database", "uh9", 9, "Server");
        PartnerBackupJobsViewModel jobs = new PartnerBackupJobsViewModel();
        jobs.setExecutor(queue);
        jobs.loadTasks();
        await(() -> jobs.getTasks().getValue() != null && !jobs.getTasks().getValue().isEmpty());
        assertEquals("Sales DB", jobs.getTasks().getValue().get(0).getName());
        java.util.concurrent.atomic.AtomicReference<Object> run = new java.util.concurrent.atomic.AtomicReference<>();
        jobs.runBackupTask(jobs.getTasks().getValue().get(0), new PartnerBackupJobsViewModel.Callback() {
            @Override
            public void onSuccess() {
                run.set("ok");
            }

            @Override
            public void onError(Throwable t) {
                run.set(t);
            }
        });
        await(() -> run.get() != null);
        assertEquals("ok", run.get());
        assertEquals(partner.tasks.values().iterator().next().accountId, partner.runCommands.get(0).get("accountId").getAsLong());

        PanelHandler.Device laptop = partner.addDevice("Laptop", 9, "uh9", false);
        partner.login(laptop, "192.0.2.5", new Date(1_700_000_000_000L));
        EvreLioDevicesViewModel devices = new EvreLioDevicesViewModel();
        devices.setTaskRunner(queue);
        devices.loadDevices();
        await(() -> !devices.getDevices().getValue().isEmpty());
        assertEquals("Laptop", devices.getDevices().getValue().get(0).getName());

        LoginHistoryViewModel logins = new LoginHistoryViewModel();
        logins.setRequestManager(queue);
        logins.loadLoginHistory(9, laptop.accountId, laptop.sid);
        await(() -> !logins.getLoginHistory().getValue().isEmpty());
        assertEquals("192.0.2.5", logins.getLoginHistory().getValue().get(0).getIp());
    }
}

package com.talronor.ibard.fragments_v6.partner_panel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talronor.ibard.fragments_v6.admin_panel.PanelStandIn;
import com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.PartnerBackupJobsViewModel;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import queue.RequestQueue;
import server.admin.PanelHandler;

/**
 * The partner panel's view models against the stand-in server, signed in as a partner: a task
 * run in its client's account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartnerPanelTest {
    private PanelStandIn standIn;
    private PanelHandler partner;
    private RequestQueue queue;

    @Before
    public void setUp() {
        standIn = new PanelStandIn("piotr");
        standIn.user.isPartner = true;
        partner = standIn.partner;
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
    public void aTaskRunsInItsClientsAccount() throws Exception {
        partner.addTask("Sales DB", "database", "uh9", 9, "Server").accountId = 77;
        PartnerBackupJobsViewModel jobs = new PartnerBackupJobsViewModel();
        jobs.setExecutor(queue);
        jobs.loadTasks();
        await(() -> jobs.getTasks().getValue() != null && !jobs.getTasks().getValue().isEmpty());
        AtomicReference<Object> run = new AtomicReference<>();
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
        assertEquals(77, partner.runCommands.get(0).get("accountId").getAsLong());
    }
}

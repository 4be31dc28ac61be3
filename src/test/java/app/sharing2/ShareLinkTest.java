package app.sharing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.files.FilesStandIn;
import app.states.LinkStatus;
import queue.RequestQueue;
import stub.FilesHandlers;

/** A file's share link: on, password, expiry, off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareLinkTest {
    private FilesStandIn standIn;
    private RequestQueue queue;
    private FilesHandlers.Node file;
    private FileLocalModel model;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
        queue = standIn.queue();
        file = standIn.files.add(FilesHandlers.ROOT, "slides.pdf", false, "pdf".getBytes());
        model = new FileLocalModel(file.fileId, FilesHandlers.ROOT, "slides.pdf", false, new Date(), new Date(), 1);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aLinkIsMadeProtectedGivenAnExpiryAndTurnedOff() throws Exception {
        LinkSharingViewModel link = new LinkSharingViewModel();
        link.setApiClient(queue);
        List<Object> statuses = new ArrayList<>();
        link.getLinkStatus().observeForever(statuses::add);
        link.startLinkCreation(model);
        // The status turns "requested" when the request goes out, and once more when its 404 comes back.
        FilesStandIn.await(() -> statuses.equals(List.of(LinkStatus.INITIAL_LINK_CREATION,
                LinkStatus.INITIAL_LINK_STATUS_REQUESTED, LinkStatus.INITIAL_LINK_STATUS_REQUESTED)));
        assertEquals(Boolean.FALSE, link.getLinkActive().getValue());

        link.loadExistingLink();
        FilesStandIn.await(() -> Boolean.TRUE.equals(link.getLinkActive().getValue()));
        assertEquals(file.link, link.getLinkUrl().getValue());

        link.updatePassword("s3cret");
        FilesStandIn.await(() -> Boolean.TRUE.equals(link.getPasswordProtected().getValue()));
        assertEquals("s3cret", file.linkPassword);

        link.updateExpiry(new Date(0));
        FilesStandIn.await(() -> link.getExpiryDate().getValue() != null);
        assertEquals(LinkSharingViewModel.dateFormat.format(new Date(0)), file.linkExpiry);

        link.deleteLink();
        FilesStandIn.await(() -> Boolean.FALSE.equals(link.getLinkActive().getValue()));
        assertNull(file.link);
    }
}

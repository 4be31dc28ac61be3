package app.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.files.FilesStandIn;
import stub.FilesHandlers;

/** A file's tags: suggestions from the user's other tags, a new tag added, one removed, the set saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagsTest {
    private FilesStandIn standIn;
    private TagsViewModel tags;
    private FilesHandlers.Node file;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
        FilesHandlers.Node other = standIn.files.add(FilesHandlers.ROOT, "old.txt", false, null);
        other.tags.add("work");
        file = standIn.files.add(FilesHandlers.ROOT, "plan.txt", false, null);
        file.tags.add("draft");
        tags = new TagsViewModel();
        tags.setTaskExecutor(standIn.queue());
        tags.setFileId(file.fileId);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void suggestsAddsRemovesAndSaves() throws Exception {
        tags.loadSuggestions();
        FilesStandIn.await(() -> tags.getSuggestedTags().getValue() != null && !tags.getSuggestedTags().getValue().isEmpty()
                && tags.getSelectedTags().getValue() != null && !tags.getSelectedTags().getValue().isEmpty());
        assertEquals(List.of("work"), tags.getSuggestedTags().getValue());
        assertEquals(List.of("draft"), tags.getSelectedTags().getValue());

        tags.addTags(List.of("urgent"));
        FilesStandIn.await(() -> tags.getSelectedTags().getValue().contains("urgent"));
        assertTrue(file.tags.contains("urgent"));

        tags.removeSelectedTags(List.of("draft"));
        FilesStandIn.call(tags::saveTags);
        assertEquals(List.of("urgent"), file.tags);
    }
}

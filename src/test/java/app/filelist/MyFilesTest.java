package app.filelist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.files.browser.FileNode;
import app.files.model.SortOrder;
import stub.FilesHandlers;
import app.files.FilesStandIn;

/** My files: the list view model the disc's first tab runs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFilesTest {
    private FilesStandIn standIn;
    private FilesHandlers files;
    private FileListViewModel viewModel;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
        files = standIn.files;
        viewModel = new FileListViewModel(RuntimeEnvironment.getApplication());
        viewModel.init(RuntimeEnvironment.getApplication(), standIn.queue(), new MutableLiveData<>(SortOrder.NAME_ASC));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private FileNode listing() {
        return (FileNode) viewModel.getMutableState().getValue();
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (Object item : listing().getItems()) out.add(((FileLocalModel) item).getFileName());
        return out;
    }

    private void awaitListing(long parentId, int size) throws InterruptedException {
        FilesStandIn.await(() -> listing() != null && listing().getParentId() == parentId && listing().isComplete()
                && listing().getItems() != null && listing().getItems().size() == size);
    }

    @Test
    public void movesASelectionToTheTrash() throws Exception {
        files.add(FilesHandlers.ROOT, "a.txt", false, null);
        files.add(FilesHandlers.ROOT, "b.txt", false, null);
        files.add(FilesHandlers.ROOT, "c.txt", false, null);
        awaitListing(0, 3);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class);
        screen.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        screen.setup();

        List<Object> selection = new ArrayList<>(listing().getItems().subList(0, 2));
        viewModel.deleteItems(selection, screen.get(), screen.get().findViewById(android.R.id.content));
        awaitListing(0, 1);
        assertEquals(List.of("c.txt"), names());
        assertEquals(2, files.children(FilesHandlers.ROOT, true).size());
    }

    @Test
    public void aLongFolderListsToItsEndAgainWhenOpenedAgain() throws Exception {
        for (int i = 0; i < 60; i++) files.add(FilesHandlers.ROOT, String.format("f%02d", i), false, null);
        for (int pass = 0; pass < 2; pass++) {
            viewModel.goToRoot();
            FilesStandIn.await(() -> listing() != null && !listing().isComplete() && listing().getItems().size() == 50);
            viewModel.start(); // the list scrolled to its end
            awaitListing(0, 60);
        }
    }
}

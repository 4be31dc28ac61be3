package com.talronor.ibard.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.files.FilesStandIn;
import stub.FilesHandlers;

/** Searching files by name, with the category and recycle-bin filters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileSearchTest {
    private FilesStandIn standIn;
    private SearchViewModel search;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
        FilesHandlers.Node docs = standIn.files.add(FilesHandlers.ROOT, "Docs", true, null);
        standIn.files.add(docs.fileId, "report-2024.pdf", false, null).categoryId = 2;
        standIn.files.add(FilesHandlers.ROOT, "Report draft.txt", false, null);
        standIn.files.add(FilesHandlers.ROOT, "old report.txt", false, null).inBin = true;
        standIn.files.add(FilesHandlers.ROOT, "holiday.jpg", false, null);
        search = new SearchViewModel();
        search.setRequestQueue(standIn.queue());
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private List<String> found() {
        List<String> names = new ArrayList<>();
        for (Object item : (List) search.getFileResults().getValue()) names.add(((FileLocalModel) item).getFileName());
        return names;
    }

    @Test
    public void findsByNameInEveryFolderAndNarrowsByFilters() throws Exception {
        search.searchFilesWithCache("report", null, null, null, null, true);
        FilesStandIn.await(() -> search.getFileResults().getValue() != null);
        assertEquals(List.of("report-2024.pdf", "Report draft.txt"), found());

        search.searchFilesWithCache("report", null, 2L, null, null, true);
        FilesStandIn.await(() -> found().size() == 1);
        assertEquals(List.of("report-2024.pdf"), found());

        search.searchFilesWithCache("report", null, null, null, true, true);
        FilesStandIn.await(() -> found().equals(List.of("old report.txt")));
    }
}

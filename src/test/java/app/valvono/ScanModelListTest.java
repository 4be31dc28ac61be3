package app.valvono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talronor.v6.documentscanner.DocumentScanModel;
import com.talronor.v6.documentscanner.RawDocumentScan;
import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;

import java.util.Arrays;

import org.junit.Test;
import org.opencv.core.Point;
import org.opencv.core.Size;

import imagefilter.ConversionMode;

/** The scan session's page list: reorder, A4 for all, new corners and filters; an empty list ignores them. */
public class ScanModelListTest {

    private static DocumentScanModel page(String name) {
        Point[] corners = {new Point(0, 0), new Point(10, 0), new Point(10, 10), new Point(0, 10)};
        return new DocumentScanModel(new RawDocumentScan(name, new Size(10, 10), corners), 0, new FilterModel(ConversionMode.COLOR, 5, 5));
    }

    @Test
    public void editsApplyToTheRightPagesAndAnEmptyListIgnoresThem() {
        ScanModelList pages = new ScanModelList();
        pages.add(page("a"));
        pages.add(page("b"));
        pages.add(page("c"));

        pages.keepIndices(Arrays.asList(2, 0, 1));
        assertArrayEquals(new String[]{"c", "a", "b"}, pages.getNames());

        FilterModel gray = new FilterModel(ConversionMode.GRAY, 3, 7);
        pages.setFilter(1, gray);
        assertSame(gray, pages.get(1).getFilter());
        assertEquals(ConversionMode.COLOR, pages.get(0).getFilter().getFilter());

        Point[] moved = {new Point(1, 1), new Point(9, 1), new Point(9, 9), new Point(1, 9)};
        pages.setCorners(1, moved);
        assertEquals("a", pages.get(1).getScan().getName());
        assertSame(gray, pages.get(1).getFilter());
        assertEquals(new Point(9, 9), pages.get(1).getScan().scaleCornersTo(new Size(10, 10))[2]);

        pages.setAllSelected(true);
        for (int i = 0; i < pages.count(); i++) {
            assertTrue(pages.get(i).isEnhanced());
        }

        ScanModelList empty = new ScanModelList();
        empty.keepIndices(Arrays.asList(0));
        empty.setCorners(0, moved);
        empty.setFilter(0, gray);
        assertEquals(0, empty.count());
        assertEquals(0, empty.getNames().length);
    }
}

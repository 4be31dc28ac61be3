package com.talronor.v6.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import imagefilter.ConversionMode;

/** A page handed between the scanner's screens (nav arguments, fragment results) keeps its edits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocumentScanModelTest {

    @Test
    public void pageKeepsFilterModeCornersAndSizeThroughABundle() {
        Point[] corners = {new Point(1, 2), new Point(30, 2), new Point(30, 40), new Point(1, 40)};
        DocumentScanModel page = new DocumentScanModel(new RawDocumentScan("17", new Size(32, 48), corners), 90, true,
                new FilterModel(ConversionMode.THRESHOLD, 7, 3));
        Bundle bundle = new Bundle();
        bundle.putParcelable("scanModel", page);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle back = parcel.readBundle(DocumentScanModel.class.getClassLoader());
        DocumentScanModel copy = back.getParcelable("scanModel");

        assertEquals(ConversionMode.THRESHOLD, copy.getFilter().getFilter());
        assertEquals(7, copy.getFilter().getLevel());
        assertEquals(3, copy.getFilter().getRange());
        assertEquals(90, copy.getRotation());
        assertTrue(copy.isEnhanced());
        assertEquals("17", copy.getScan().getName());
        assertEquals(new Size(32, 48), copy.getScan().getSize());
        assertEquals(new Point(30, 40), copy.getScan().scaleCornersTo(new Size(32, 48))[2]);
    }
}

/*
 * Supplies the notifications list: loadFiles builds a fixed nine-entry FileItem list and sets it
 * on the files LiveData, which NotificationsFragment observes. The dates are taken relative to the
 * current time.
 */
package com.talronor.ibard.fragments_v6.more.notifications;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDateTime;

import filelist.FileItem;

public class NotificationsViewModel extends ViewModel {

    /**
     * Package-private, so NotificationsFragment observes it directly; it holds no value until
     * loadFiles runs.
     */
    MutableLiveData<List<FileItem>> files = new MutableLiveData<>();

    private List buildFileList() {
        // A single now is read and every date is derived from it, so "now" and "a day ago" are
        // exactly one day apart. toDate converts each LocalDateTime using the default time zone.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime aDayAgo = now.minusDays(1);
        LocalDateTime twoDaysAgo = now.minusDays(2);
        LocalDateTime aYearAgo = now.minusYears(1);
        // Arrays.asList returns a fixed-size list, so observers cannot add or remove entries.
        List fileList = Arrays.asList(
                new FileItem("pliczek.exe", "Sample Cloud", "2,5 MB", twoDaysAgo.toDate()),
                new FileItem("obrazek.jpg", "Sample Cloud", "2,5 MB", aDayAgo.toDate()),
                new FileItem("dokumencik.docx", "Sample Cloud", "2,5 MB", now.toDate()),
                new FileItem("arkuszek.xls", "Sample Cloud", "2,5 MB", now.toDate()),
                new FileItem("layoutcik.xml", "Sample Cloud", "2,5 MB", aDayAgo.toDate()),
                new FileItem("vektorek.svg", "Sample Cloud", "2,5 MB", aYearAgo.toDate()),
                new FileItem("vektorek.svg", "Sample Cloud", "2,5 MB", aYearAgo.toDate()),
                new FileItem("vektorek.svg", "Sample Cloud", "2,5 MB", aYearAgo.toDate()),
                new FileItem("vektorek.svg", "Sample Cloud", "2,5 MB", aYearAgo.toDate())
        );
        return fileList;
    }

    void loadFiles() {
        // setValue must run on the main thread; the fragment calls this method from onCreate.
        files.setValue(buildFileList());
    }

}

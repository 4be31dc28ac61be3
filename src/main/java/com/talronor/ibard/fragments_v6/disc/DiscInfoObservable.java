/*
 * Holds account details for data binding. Each plain string field is stored and announced under
 * its own property id. Changing either byte counter recomputes a formatted transfer text and a
 * rounded percentage. The application context is taken from IBCApplication at construction so the
 * localized joining word can be read later.
 */
package com.talronor.ibard.fragments_v6.disc;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.talronor.ibard.R;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.tools.FileSizeUtils;

public class DiscInfoObservable extends BaseObservable {
    private String licenseName;
    private long totalBytes;
    private long downloadedBytes;
    private String transferText;
    private int progressPercent;

    private String appVersion;
    private String buildDate;
    private String copyrightNotice;

    private Context appContext;

    /**
     * Builds the downloaded amount, the from string, then the total, each formatted by
     * FileSizeUtils.formatBytesBinary; a change is raised only when the text differs, and the
     * first call always sets it because the field starts null.
     */
    private void updateTransferText() {
        String newText = FileSizeUtils.formatBytesBinary(downloadedBytes) + " " + appContext.getString(R.string.from) + " " +
                FileSizeUtils.formatBytesBinary(totalBytes);
        if (transferText == null || !transferText.equals(newText)) {
            transferText = newText;
            // and notify on the change
            notifyPropertyChanged(17);
        }
    }

    private void updateProgressPercent() {
        // A zero total keeps the percentage at 0 instead of dividing by zero.
        if (totalBytes == 0) {
            progressPercent = 0;
        } else {
            // Adding 0.5 before truncation rounds half up: 1 of 3 bytes gives 33.33 + 0.5, which
            // becomes 33, and 2 of 3 gives 66.67 + 0.5, which becomes 67.
            progressPercent = (int) ((100.0 * downloadedBytes) / totalBytes + 0.5); // will round the percentages
        }
        notifyPropertyChanged(18);
    }

    public DiscInfoObservable() {
        super();
        appContext = IBCApplication.getInstance().getApplicationContext();
    }

    /* Getters */
    public String getLicenseName() {
        return licenseName;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public String getTransferText() {
        return transferText;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getCopyrightNotice() {
        return copyrightNotice;
    }

    /* Setters */
    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
        notifyPropertyChanged(3);
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        // Each byte setter recomputes from the other counter's current value, so setting
        // downloaded before total briefly yields figures based on the old total.
        updateProgressPercent();
        updateTransferText();
        notifyPropertyChanged(18);
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
        updateProgressPercent();
        updateTransferText();
        notifyPropertyChanged(18);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        notifyPropertyChanged(20);
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
        notifyPropertyChanged(27);
    }

    public void setCopyrightNotice(String copyrightNotice) {
        this.copyrightNotice = copyrightNotice;
        notifyPropertyChanged(33);
    }
}

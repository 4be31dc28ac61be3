/*
 * Holds daily disk usage entries plus current usage and available space as longs; only the daily
 * list has a getter.
 */
package com.talronor.apiclient2.models.response;

import com.talronor.apiclient2.models.model.DailyDiskUsage;

import java.util.List;

public class DiskUsageResponse {

    private List<DailyDiskUsage> dailyDiskUsage;
    private long currentDiskUsage;
    private long availableDiskSpace;

    public List getDailyDiskUsage() {
        return dailyDiskUsage;
    }

    @Override
    public String toString() {
        // The only place in this class where the two totals are read.
        return "DiskUsageResponse{" +
                "dailyDiskUsage=" + dailyDiskUsage +
                ", currentDiskUsage=" + currentDiskUsage +
                ", availableDiskSpace=" + availableDiskSpace +
                '}';
    }
}

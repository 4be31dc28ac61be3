/*
 * Holds per-day disk usage entries and client and user counts, read through getters and toString;
 * with no constructor or setters here, unset fields stay null and zero.
 */
package com.talronor.apiclient2.models.response.partner;

import com.talronor.apiclient2.models.model.DailyDiskUsage;

import java.util.List;

public class PartnerDiskUsageResponse {
    private List<DailyDiskUsage> dailyDiskUsage;
    private long clientNumber;
    private long userNumber;

    public long getClientNumber() {
        return clientNumber;
    }

    /**
     * Returns the raw List type, so callers get each element as Object and must cast it to
     * DailyDiskUsage.
     */
    public List getDailyDiskUsage() {
        return dailyDiskUsage;
    }

    public long getUserNumber() {
        return userNumber;
    }

    @Override
    public String toString() {
        return "PartnerDiskUsageResponse{" +
                "dailyDiskUsage=" + dailyDiskUsage +
                ", clientNumber=" + clientNumber +
                ", userNumber=" + userNumber +
                '}';
    }
}

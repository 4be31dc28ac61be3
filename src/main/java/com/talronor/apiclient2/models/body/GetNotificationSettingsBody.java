/*
 * Payload listing task id strings; the caller's list is stored as given.
 */
package com.talronor.apiclient2.models.body;

import java.util.List;

public class GetNotificationSettingsBody {

    private List<String> taskIds;

    public GetNotificationSettingsBody(List<String> taskIds) {
        this.taskIds = taskIds;
    }
}

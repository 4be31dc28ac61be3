/*
 * Pairs a NotificationSettings object with a list of task id strings, and only the settings are
 * exposed through a getter.
 */
package com.talronor.apiclient2.models.response.admin;

import com.talronor.apiclient2.models.model.admin.NotificationSettings;

import java.util.List;

public class NotificationSettingsBox {
    private NotificationSettings notificationSettings;
    private List<String> taskIds;

    public NotificationSettings getNotificationSettings() {
        return notificationSettings;
    }

}

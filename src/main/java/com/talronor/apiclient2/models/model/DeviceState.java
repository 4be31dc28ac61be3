/*
 * Two-value enum that sets BACKUP apart from every other device state.
 */
package com.talronor.apiclient2.models.model;

public enum DeviceState {
    BACKUP, OTHER
}

/*
 * Pairs a value with a label and an optional color, and nothing changes them after construction.
 */
package com.talronor.apiclient2.models.model.backup;

public class BackupStatusItem {

    /**
     * -1 means no color was given; the two-argument constructor leaves this default in place.
     */
    private int color = -1;

    private String label;

    private int value;

    public BackupStatusItem(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public BackupStatusItem(int value, String label, int color) {
        this.value = value;
        this.label = label;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Payload holding one file name, set once at construction.
 */
package com.talronor.apiclient2.models.body;

public class ChangeFilenameBody {
    private String fileName;

    public ChangeFilenameBody(String fileName) {
        this.fileName = fileName;
    }
}

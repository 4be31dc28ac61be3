/*
 * Payload naming a new entry whose folder flag is always true, marking it a directory.
 */
package com.talronor.apiclient2.models.body;

public class CreateDirRequestBody {
    private final String fileName;
    private final boolean folder;

    public CreateDirRequestBody(String fileName) {
        this.fileName = fileName;
        this.folder = true;
    }

    public String getFileName() {
        return fileName;
    }
}

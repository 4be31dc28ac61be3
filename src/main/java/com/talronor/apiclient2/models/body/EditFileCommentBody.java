/*
 * Payload with one content string, fixed when the object is built.
 */
package com.talronor.apiclient2.models.body;

public class EditFileCommentBody {
    private String content;

    public EditFileCommentBody(String content) {
        this.content = content;
    }
}

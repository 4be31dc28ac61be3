/*
 * Payload wrapping tag strings; the caller's list is stored, not copied.
 */
package com.talronor.apiclient2.models.body;

import java.util.List;

public class AddTagBody {
    private List<String> tags;

    public AddTagBody(List<String> tags) {
        this.tags = tags;
    }
}

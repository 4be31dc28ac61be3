/*
 * Holds two string lists, suggestions and tags. Both are returned as raw List, so callers receive
 * Object elements and must cast them to String.
 */
package com.talronor.apiclient2.models.model;

import java.util.List;

public class TagsSuggestions {
    private List<String> suggestions;
    private List<String> tags;

    public List getSuggestions() {
        return suggestions;
    }

    public List getTags() {
        return tags;
    }
}

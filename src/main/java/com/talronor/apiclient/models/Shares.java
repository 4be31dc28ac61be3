/*
 * Generic holder pairing a list of shared entries with a map of users keyed by a long id. Both are
 * fixed at construction.
 */
package com.talronor.apiclient.models;

import java.util.List;
import java.util.Map;

public class Shares<T> {
    private final List<T> files;
    private final Map<Long, User> users;

    public Shares(List<T> files, Map<Long, User> users) {
        this.files = files;
        this.users = users;
    }
}

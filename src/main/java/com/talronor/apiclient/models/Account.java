/*
 * Represents one entry of the accounts listing. Only the names map and the owner are exposed
 * through getters; the other fields are filled reflectively.
 */
package com.talronor.apiclient.models;

import java.util.Map;

public class Account {
    private boolean admin;
    private long id;
    private Map<String, String> names;
    private String owner;
    private String status;

    public Map<String, String> getNames() {
        return names;
    }

    public String getOwner() {
        return owner;
    }
}

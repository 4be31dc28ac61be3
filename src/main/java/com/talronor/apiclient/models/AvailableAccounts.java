/*
 * Payload of the accounts endpoint: the accounts available to the user plus the id of the selected
 * one.
 */
package com.talronor.apiclient.models;

import java.util.List;
import java.util.Map;

public class AvailableAccounts {
    private List<Account> accounts;
    private Map<String, String> about;
    private long selectedAccount;

    public List<Account> getAccounts() {
        return accounts;
    }
}

/*
 * Payload carrying usernames for a group; the caller's list is stored directly.
 */
package com.talronor.apiclient2.models.body;

import java.util.List;

public class AddUserToGroupRequestBody {

    private List<String> usernames;

    public AddUserToGroupRequestBody(List<String> usernames) {
        this.usernames = usernames;
    }
}

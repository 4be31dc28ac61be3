/*
 * User settings nested in AddUserRequestBody: name, status, outside-sharing flag and quota, all
 * fixed by the constructor.
 */
package com.talronor.apiclient2.models.body;

public class UserRequestBodyParams {
    private String name;
    private long status;
    private boolean isSharingOutside;
    private long quota;

    public UserRequestBodyParams(String name, long status, boolean isSharingOutside, long quota) {
        this.name = name;
        this.status = status;
        this.isSharingOutside = isSharingOutside;
        this.quota = quota;
    }

    /**
     * For example, new UserRequestBodyParams("a", 1, true, 0) prints
     * UserRequestBodyParams{name='a', status=1, isSharingOutside=true, quota=0}.
     */
    @Override
    public String toString() {
        return "UserRequestBodyParams{" +
                "name='" + name + '\'' +
                ", status=" + status +
                ", isSharingOutside=" + isSharingOutside +
                ", quota=" + quota +
                '}';
    }
}

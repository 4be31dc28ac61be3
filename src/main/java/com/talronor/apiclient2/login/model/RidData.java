/*
 * Mutable holder for the rid and login URL read from the auth/init reply; both stay null until
 * their setters run.
 */
package com.talronor.apiclient2.login.model;

public class RidData {
    private String rid;
    private String loginUrl;

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getRid() {
        return rid;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}

/*
 * Carries the result of ApiContact.diff: a contact holding only changed values, the names of
 * fields that became null, and a contact id.
 */
package com.talronor.apiclient2.models.model.mws;

import java.util.ArrayList;

public class ApiContactWrapper{

    private ApiContact params;
    private ArrayList<String> deleted_params;
    private int contact_id;

    /**
     * Starts with an empty deleted list so diff can add names without a null check; contact_id
     * stays 0 until setContactId is called.
     */
    public ApiContactWrapper(){
        this.setDeletedParams(new ArrayList<String>());
    }
    public ArrayList getDeletedParams(){
        return deleted_params;
    }

    public void setContactId(int id){
        this.contact_id=id;
    }

    public void setDeletedParams(ArrayList deletedParams) {
        deleted_params = deletedParams;
    }

    public void setParams(ApiContact contact) {
        params = contact;
    }

    @Override
    public String toString() {
        return "ApiContactWrapper{" +
                "params=" + params +
                ", deleted_params=" + deleted_params +
                ", contact_id=" + contact_id +
                '}';
    }
}

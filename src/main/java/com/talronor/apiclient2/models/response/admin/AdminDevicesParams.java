/*
 * Holds a list of AdminDevice entries, returned through a raw List getter.
 */
package com.talronor.apiclient2.models.response.admin;

import com.talronor.apiclient2.models.model.admin.AdminDevice;

import java.util.List;

public class AdminDevicesParams {

    private List<AdminDevice> devices;

    public List getDevices() {
        return devices;
    }

}

/*
 * Extends BaseApiRequests and keeps the ConnectivityClient and ServiceType passed to its
 * constructor in final fields, along with a finished flag that starts false.
 */
package network;

import app.api.request.BaseApiRequests;
import app.config.ServiceType;
import app.utils.ConnectivityClient;

public class ConfiguredRequest extends BaseApiRequests {
    private final ConnectivityClient connectivityClient;
    private final ServiceType serviceType;
    private boolean finished = false;


    public ConfiguredRequest(ConnectivityClient connectivityClient, ServiceType serviceType) {
        this.connectivityClient = connectivityClient;
        this.serviceType = serviceType;
    }
}

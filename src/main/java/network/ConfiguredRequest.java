package network;

import app.api.request.BaseApiRequests;
import app.config.ServiceType;
import app.utils.ConnectivityClient;

/**
 * Request bound to a connectivity client and a service type, both fixed at construction.
 */
public class ConfiguredRequest extends BaseApiRequests {
    private final ConnectivityClient primarySource;
    private final ServiceType secondarySource;
    private boolean finished = false;


    public ConfiguredRequest(ConnectivityClient primarySource, ServiceType secondarySource) {
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
    }
}

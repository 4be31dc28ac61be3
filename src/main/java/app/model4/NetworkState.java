/*
 * Connection kinds: any network, Wi-Fi only, or none.
 */
package app.model4;

public enum NetworkState {
    NETWORK,
    NETWORK_WIFI,
    NO_NETWORK
}

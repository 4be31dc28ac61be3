/*
 * Supplies the production and beta base URLs that service names are appended to.
 */
package app.utils;

public interface ServerConfig {

    String getProdBaseUrl();

    String getBetaBaseUrl();
}

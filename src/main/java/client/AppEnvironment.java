package client;

/**
 * The server environment a RequestQueue is built for. The app only ever passes PROD.
 */
public enum AppEnvironment {
    PROD,
    TST
}

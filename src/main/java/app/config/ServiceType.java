/*
 * Lists the known services, each with the key used for it in JSON, whether it is a production
 * service and the name of its session cookie.
 */
package app.config;

public enum ServiceType {
    IBARD("ibard", true, "ib24session"),
    IBARD_TST("ibard-tst", false, "ib24session"),
    IBARD_BETA("ibard-beta", true, "ib24session"),
    IBARD_BETA_TST("ibard-beta-tst", false, "ibsession"),
    BAAS("baas", true, "ib24session"),
    SCT("sct", true, "ib24session"),
    RCP("rcp", true, "ib24session"),
    ORANGE_TST("orange-tst", false, "ibsession"),
    ORANGE_PROD("orange", true, "ibsession")
    ;


    private String serviceName;
    private boolean isProd;
    private String sessionCookieName;

    ServiceType(String serviceName, boolean isProd, String sessionCookieName) {
        this.serviceName = serviceName;
        this.isProd = isProd;
        this.sessionCookieName = sessionCookieName;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Searches linearly for an exact, case-sensitive name match; null or an unmatched name gives
     * null. Because it is an instance method, it can be called on any constant with the same
     * result.
     */
    public ServiceType getServiceNameEnumByValue(String serviceName) {
        if (serviceName == null) {
            return null;
        }
        for (ServiceType sp : ServiceType.values()) {
            if (sp.getServiceName().equals(serviceName)) {
                return sp;
            }
        }
        return null;
    }

    public String getSessionCookieName() {
        return sessionCookieName;
    }

    public boolean isProd() {
        return isProd;
    }
}

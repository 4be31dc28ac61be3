package services;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The endpoint map sent with a login response: each role a list of {proto, host, port, uri}.
 */
public class ServiceAddresses implements Serializable {
    private List<Map<String, String>> public_api;
    private List<Map<String, String>> sso;
    private List<Map<String, String>> downloader;
    private List<Map<String, String>> uploader;
    private List<Map<String, String>> rsc;
    private List<Map<String, String>> mws_v2;
    private List<Map<String, String>> profile;
}

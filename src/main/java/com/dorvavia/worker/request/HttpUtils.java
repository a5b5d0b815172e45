package com.dorvavia.worker.request;

/**
 * Server addresses. BASEURL is the server root, ending in "/": IHttpApi's paths and the pages the
 * app links to are relative to it. It comes from the system property "worker.baseurl", and is this
 * machine's port 8080 when that is not set.
 */
public class HttpUtils {
    public static String BASEURL = System.getProperty("worker.baseurl", "http://127.0.0.1:8080/");
}

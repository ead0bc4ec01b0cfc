/*
 * Exposes one fixed base URL for API calls through a static getter.
 */
package com.fendato.xishuashua.httpNet;

public class UrlKit {

    private static final String API_BASE_URL = "https://api.example/api_v2/provider-app/";

    public static String getUrl() {
        return API_BASE_URL;
    }

}

// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: only its HTTP method names are used.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}

// Stand-in for the push SDK core's cn.jiguang.net.HttpRequest (not served by any registry): a URL and its
// request headers.
package cn.jiguang.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    final String url;
    final Map<String, String> properties = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setRequestProperty(String key, String value) {
        properties.put(key, value);
    }
}

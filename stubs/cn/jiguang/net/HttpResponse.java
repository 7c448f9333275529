// Stand-in for the push SDK core's cn.jiguang.net.HttpResponse (not served by any registry): an HTTP status.
package cn.jiguang.net;

public class HttpResponse {
    private final int responseCode;

    HttpResponse(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}

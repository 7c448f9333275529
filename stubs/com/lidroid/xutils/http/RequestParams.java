// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: the headers sent with an HttpUtils request.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> headers = new ArrayList<>();

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    /** Each entry is {name, value}, in the order added. */
    public List<String[]> getHeaders() {
        return headers;
    }
}

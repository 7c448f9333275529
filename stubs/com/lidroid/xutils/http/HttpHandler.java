// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: the handle HttpUtils.download returns; the
// callers only keep it.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}

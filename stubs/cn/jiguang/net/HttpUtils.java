// Stand-in for the push SDK core's cn.jiguang.net.HttpUtils (not served by any registry): a GET over
// HttpURLConnection and reading a stream to its end.
package cn.jiguang.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpUtils {
    private HttpUtils() {
    }

    public static HttpResponse httpGet(Context context, HttpRequest request) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            for (Map.Entry<String, String> p : request.properties.entrySet()) {
                con.setRequestProperty(p.getKey(), p.getValue());
            }
            return new HttpResponse(con.getResponseCode());
        } finally {
            con.disconnect();
        }
    }

    public static byte[] readInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

package com.vk.maps.corendk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import okhttp3.Response;
import org.junit.Test;

/** The map core's requests, as the native side hands them to the network service. */
public class NetworkServiceTest {

    /** Two requests made before either runs: each keeps its own read timeout. */
    @Test
    public void eachRequestKeepsItsOwnReadTimeout() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/tile";
            NetworkService service = new NetworkService(new NetworkParams(10_000, null));
            NetworkCall patient = service.makeNetworkRequest(new NetworkRequest(url, 0, null, null, null, 5_000), 1);
            NetworkCall hasty = service.makeNetworkRequest(new NetworkRequest(url, 0, null, null, null, 100), 2);
            try (Response response = patient.getCall().execute()) {
                assertEquals(200, response.code());
            }
            assertThrows(SocketTimeoutException.class, () -> hasty.getCall().execute());
        } finally {
            server.stop(0);
        }
    }
}

package com.brasavel.capsule.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.CandyBindBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.Oauth2LoginBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.utils.ElariUtils;
import com.evvirio.api.ApexApi;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.HolderBeanResponse;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.evvirio.model.addnewdevice.CheckDeviceRequest;
import com.evvirio.model.addnewdevice.CheckDeviceResponse;
import com.google.gson.Gson;
import com.login.model.LoginRequest;
import com.login.model.response.Gz;
import com.login.model.response.LoginResponse;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import standin.BackendStandIn;

/** The app's backend calls, through its own API classes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        ApiHost.set(server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        ApiHost.set(null);
        server.stop();
    }

    /** Runs the main looper until a result arrives. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result.get();
    }

    private static BaseApi.Callback into(AtomicReference<Object> result) {
        return new BaseApi.Callback() {
            @Override
            public void onSuccess(Object answer, ApiEnum apiInt, Object tag) {
                result.set(answer);
            }

            @Override
            public void onFailure(Exception exception, ApiEnum apiInt, Object tag) {
                result.set(exception);
            }
        };
    }

    /** An account: e-mail code, register, log in; its token then goes out with every call. */
    private static Oauth2LoginBean account(String email, String pass) throws Exception {
        // the app id header; App is to do this at start
        BaseApi.init(RuntimeEnvironment.getApplication());
        AtomicReference<Object> sent = new AtomicReference<>();
        SWHttpApi.getGoogleCheckCode(into(sent), email, 1);
        await(sent);
        AtomicReference<Object> registered = new AtomicReference<>();
        SWHttpApi.register(into(registered), email, "Ann", "79001234567", pass, server.code(email));
        assertTrue(BaseApi.isSuccessResult(await(registered)));
        AtomicReference<Object> login = new AtomicReference<>();
        SWHttpApi.oauth2TokenLogin(into(login), "id", "secret", email, pass, "1", "en", "MSK", 0);
        Oauth2LoginBean bean = (Oauth2LoginBean) ((ReturnBean<?>) await(login)).getObject();
        App.Authorization = bean.getAccess_token();
        return bean;
    }

    @Test
    public void swCallSendsBaseApiHeadersAndQueryAndParsesTheBean() throws Exception {
        long memberId = account("sw@example.com", "secret1").getMemberId();
        server.watch("860000000000011", "sw", "18");
        AtomicReference<Object> bound = new AtomicReference<>();
        SWHttpApi.bindBabyW2(into(bound), memberId, "860000000000011");
        assertTrue(((CandyBindBean) ((ReturnBean<?>) await(bound)).getObject()).isAdmin());

        AtomicReference<Object> listed = new AtomicReference<>();
        SWHttpApi.getHolderList(into(listed), memberId, "2024-01-02 10:00");
        List<?> holders = (List<?>) ((ReturnBean<?>) await(listed)).getObject();
        assertEquals("860000000000011", ((HolderBean) holders.get(0)).getImei());

        List<Map<String, String>> sent = server.requests();
        Map<String, String> request = sent.get(sent.size() - 1);
        assertEquals("GET", request.get("method"));
        assertTrue(request.get("query").contains("currentDate=2024-01-02+10%3A00"));
        assertEquals(App.appContext.getPackageName(), request.get("app_id"));
        assertEquals("Bearer " + App.getAuthorization(), request.get("authorization"));
        assertEquals(App.getVersion(), request.get("version"));
    }

    @Test
    public void apexCallsBindAndListTheWatch() throws Exception {
        account("apex@example.com", "secret2");
        // the Apex account comes with the vendor login, as ElariApi.elariLogin sends it
        LoginRequest request = new LoginRequest();
        request.setLogin("apex@example.com");
        request.setPass("secret2");
        Gz apex = new Gson().fromJson(ElariUtils.sendRestHttps("https://apps-api.example/eap/login",
                new Gson().toJson(request), "POST", ""), LoginResponse.class).getData().getGz();
        String token = apex.getAccessToken();
        int userId = apex.getItem().getUserId();
        server.watch("860000000000022", "apex", "44");

        CheckDeviceRequest check = new CheckDeviceRequest();
        check.setSerialNumber("860000000000022");
        check.setUserId(userId);
        CheckDeviceResponse found = ApexApi.getInstance().getApexInterface().checkNewDevice(token, check).blockingGet();
        assertEquals(44L, (long) found.getModel());
        AddNewDeviceRequest add = new AddNewDeviceRequest();
        add.setDeviceId(found.getDeviceId());
        add.setUserId(userId);
        assertEquals(0, (long) ApexApi.getInstance().getApexInterface().addDevice(token, add).blockingGet().getState());

        HolderBeanRequest list = new HolderBeanRequest();
        list.setUserId(userId);
        HolderBeanResponse listed = ApexApi.getInstance().getApexInterface().getHolderBeansList(token, list).blockingGet();
        assertEquals("860000000000022", listed.getHolderBeans().get(0).getSerialNumber());
    }

    @Test
    public void fileApiUploadsToTheFileHostOfTheLogin() throws Exception {
        App.REAL_FILE_HOST = account("file@example.com", "secret3").getFileUrl();
        File voice = File.createTempFile("voice", ".amr");
        Files.write(voice.toPath(), new byte[]{1, 2, 3, 4});
        AtomicReference<Object> uploaded = new AtomicReference<>();
        FileApi.uploadFileAsync(into(uploaded), voice.getPath(), null);
        String url = new JSONObject((String) await(uploaded)).getString("file");
        byte[] stored = GetOkhttpClient.getInstance().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals(4, stored.length);
    }

    @Test
    public void anEmptyParameterMapIsSentAndAnswered() throws Exception {
        account("empty@example.com", "secret4");
        int before = server.requests().size();
        AtomicReference<Object> answer = new AtomicReference<>();
        SWHttpApi.getQiNiuToken(into(answer));
        assertTrue(BaseApi.isSuccessResult(await(answer)));
        assertEquals(before + 1, server.requests().size());
    }

    @Test
    public void aFailedCallReachesASampleCallbacksResultAsAFailure() throws Exception {
        BaseApi.init(RuntimeEnvironment.getApplication());
        AtomicReference<Boolean> success = new AtomicReference<>();
        // no server behind this address
        ApiHost.set("http://127.0.0.1:1/");
        try {
            SWHttpApi.getHolderList(new BaseApi.SampleCallback() {
                @Override
                public void onApiResult(boolean isSuccess, String msgValue, ApiEnum apiInt, ReturnBean<?> retBean, Object tag) {
                    success.set(isSuccess);
                }
            }, 1, "2024-01-02 10:00");
            assertEquals(Boolean.FALSE, await(success));
        } finally {
            ApiHost.set(server.baseUrl());
        }
    }

    @Test
    public void aDownloadTheServerDoesNotHaveFailsAndSavesNothing() throws Exception {
        File target = new File(File.createTempFile("voice", ".amr").getParentFile(), "missing-voice.amr");
        target.delete();
        AtomicReference<Object> answer = new AtomicReference<>();
        FileApi.downloadFile(into(answer), server.baseUrl() + "files/missing.amr", target.getPath(), null);
        assertTrue(await(answer) instanceof Exception);
        assertFalse(target.exists());
    }
}

package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.Oauth2LoginBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.ApiHost;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/**
 * The watch-settings tests' ground: the stand-in server, an account signed in as the app signs in,
 * and a classic watch bound to it, the current holder in the app's database.
 */
final class WatchRig {
    static BackendStandIn server;
    User user;
    HolderBean holder;
    String imei;

    private static int accounts;

    /** A new account with a new watch of the given type bound to it, the account its admin. */
    static WatchRig bound(String deviceType) {
        if (server == null) {
            server = BackendStandIn.start();
        }
        ApiHost.set(server.baseUrl());
        BaseApi.init(RuntimeEnvironment.getApplication());
        WatchRig rig = new WatchRig();
        String email = "parent" + (++accounts) + "@example.com";
        call(cb -> SWHttpApi.getGoogleCheckCode(cb, email, 1));
        call(cb -> SWHttpApi.register(cb, email, "Ann", "79001234567", "secret", server.code(email)));
        Oauth2LoginBean login = (Oauth2LoginBean) call(cb -> SWHttpApi.oauth2TokenLogin(cb, "id", "secret", email,
                "secret", "1", "en", "MSK", 0)).getObject();
        App.Authorization = login.getAccess_token();
        rig.user = new User();
        rig.user.setId((int) login.getMemberId());
        rig.user.setMobile(email);
        rig.user.setNickName("Ann");
        App.setUser(RuntimeEnvironment.getApplication(), rig.user);
        rig.imei = "86" + (1000000000000L + accounts);
        server.watch(rig.imei, "sw", deviceType);
        call(cb -> SWHttpApi.bindBabyW2(cb, login.getMemberId(), rig.imei));
        rig.holder = rig.reloadHolder();
        return rig;
    }

    /** The watch as the server lists it now, stored as the current holder. */
    HolderBean reloadHolder() {
        List<HolderBean> holders = (List<HolderBean>) call(cb -> SWHttpApi.getHolderList(cb, user.getId(), "")).getObject();
        DBAdapter.saveHolders(RuntimeEnvironment.getApplication(), holders);
        DBAdapter.setCurrentHolder(RuntimeEnvironment.getApplication(), holders.get(0));
        holder = holders.get(0);
        return holder;
    }

    /** Starts a settings screen with the extras SettingFrag gives it, and lets its first calls come back. */
    <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("current_holder", holder);
        intent.putExtra("current_user", user);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** Runs the main looper until the requests in flight have come back. */
    static void settle() {
        int seen = -1;
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            int now = server.requests().size();
            if (now == seen && i > 5) {
                break;
            }
            seen = now;
            sleep();
        }
        ShadowLooper.idleMainLooper();
    }

    static void until(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parameters of the last request the app sent to a watch-platform call. */
    static Map<String, String> last(String call) {
        List<Map<String, String>> sent = server.requests();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).get("path").equals(call)) {
                return sent.get(i);
            }
        }
        return null;
    }

    private static ReturnBean<?> call(java.util.function.Consumer<BaseApi.Callback> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new BaseApi.Callback() {
            @Override
            public void onSuccess(Object answer, ApiEnum apiInt, Object tag) {
                result.set(answer);
            }

            @Override
            public void onFailure(Exception exception, ApiEnum apiInt, Object tag) {
                result.set(exception);
            }
        });
        until(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), BaseApi.isSuccessResult(result.get()));
        return (ReturnBean<?>) result.get();
    }
}

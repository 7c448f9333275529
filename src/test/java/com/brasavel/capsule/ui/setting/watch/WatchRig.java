package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.brasavel.capsule.R;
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
import com.vk.maps.MapView;
import com.vk.maps.data.MapEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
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

    /** Tasks handed to Rx's io scheduler and not yet finished: a request in flight before it reaches OkHttp. */
    private static final java.util.concurrent.atomic.AtomicInteger rxBusy = new java.util.concurrent.atomic.AtomicInteger();

    static {
        java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "rx-io");
            t.setDaemon(true);
            return t;
        });
        io.reactivex.Scheduler rxIo = io.reactivex.schedulers.Schedulers.from(task -> {
            rxBusy.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    rxBusy.decrementAndGet();
                }
            });
        });
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> rxIo);
    }

    /** A new account with a new watch of the given type bound to it, the account its admin. */
    static WatchRig bound(String deviceType) {
        if (server == null) {
            server = BackendStandIn.start();
        }
        ApiHost.set(server.baseUrl());
        BaseApi.init(RuntimeEnvironment.getApplication());
        WatchRig rig = new WatchRig();
        String email = "parent" + (++accounts) + "@example.com";
        account(email);
        rig.signIn(email);
        rig.imei = "86" + (1000000000000L + accounts);
        server.watch(rig.imei, "sw", deviceType);
        call(cb -> SWHttpApi.bindBabyW2(cb, rig.user.getId(), rig.imei));
        rig.reloadHolder();
        return rig;
    }

    /** Signs the app in to that account as the login screen does, the watch its current holder. */
    void signIn(String email) {
        Oauth2LoginBean login = (Oauth2LoginBean) call(cb -> SWHttpApi.oauth2TokenLogin(cb, "id", "secret", email,
                "secret", "1", "en", "MSK", 0)).getObject();
        App.Authorization = login.getAccess_token();
        user = new User();
        user.setId((int) login.getMemberId());
        user.setMobile(email);
        user.setNickName("Ann");
        App.setUser(RuntimeEnvironment.getApplication(), user);
        reloadHolder();
    }

    /** Registers an account as the register screen does and logs it in. */
    static Oauth2LoginBean account(String email) {
        call(cb -> SWHttpApi.getGoogleCheckCode(cb, email, 1));
        call(cb -> SWHttpApi.register(cb, email, "Ann", "79001234567", "secret", server.code(email)));
        return (Oauth2LoginBean) call(cb -> SWHttpApi.oauth2TokenLogin(cb, "id", "secret", email,
                "secret", "1", "en", "MSK", 0)).getObject();
    }

    /** Another account, which follows this watch too. */
    long follower(String email) {
        long id = account(email).getMemberId();
        call(cb -> SWHttpApi.bindBabyW2(cb, id, imei));
        return id;
    }

    /** The watch as the server lists it now (null when it is no longer bound), stored as the current holder. */
    HolderBean reloadHolder() {
        List<HolderBean> holders = (List<HolderBean>) call(cb -> SWHttpApi.getHolderList(cb, user.getId(), "")).getObject();
        DBAdapter.saveHolders(RuntimeEnvironment.getApplication(), holders);
        holder = holders.isEmpty() ? null : holders.get(0);
        if (holder != null) {
            DBAdapter.setCurrentHolder(RuntimeEnvironment.getApplication(), holder);
        }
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

    /**
     * The Settings tab as MainTabActivity shows it: SettingFrag made for the current holder, given
     * the holder and the user as the tab's button gives them, and made visible.
     */
    androidx.fragment.app.FragmentActivity tab() {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.brasavel.capsule.ui.setting.SettingFrag tab = com.brasavel.capsule.ui.setting.SettingFrag.newInstance(holder);
        tab.getArguments().putSerializable("current_user", user);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setViewVisibleHint(true);
        settle();
        return host;
    }

    /** Taps the Settings tab's item of that label and opens the screen it starts. */
    static <T extends Activity> T item(Activity tab, int label, Class<T> screen) {
        tap(tab, label);
        return started(tab, screen);
    }

    /** Taps the Settings tab's item of that label. */
    static void tap(Activity tab, int label) {
        androidx.recyclerview.widget.RecyclerView grid = tab.findViewById(R.id.gvMenus);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.view.View cell = grid.getChildAt(i);
            if (tab.getString(label).contentEquals(((android.widget.TextView) cell.findViewById(R.id.grid_item)).getText())) {
                cell.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + tab.getString(label));
    }

    /** Opens the screen that parent started for a result, as the system would. */
    static <T extends Activity> T child(Activity parent, Class<T> screen) {
        Intent intent = org.robolectric.Shadows.shadowOf(parent).peekNextStartedActivityForResult().intent;
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Hands child's result back to parent, which started it, and lets parent's calls come back. */
    static void back(Activity parent, Activity child) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(parent);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, org.robolectric.Shadows.shadowOf(child).getResultCode(),
                org.robolectric.Shadows.shadowOf(child).getResultIntent());
        settle();
    }

    /** Swipes a list row open, taps its delete button and confirms in the dialog that follows. */
    static void swipeDelete(android.widget.ListView list, int position) {
        android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(position, null, list);
        ((android.view.ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        confirm();
    }

    /** Taps the right (OK) button of the dialog on screen. */
    static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_right).performClick();
        settle();
    }

    /** Taps the button with this text in the dialog on screen. */
    static void tap(String text) {
        android.view.View found = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue(text, found != null);
        found.performClick();
        settle();
    }

    /** Every view of that class under root, in order. */
    static List<android.view.View> all(android.view.View root, Class<?> type) {
        List<android.view.View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((android.view.ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The first view of that class under root. */
    static android.view.View find(android.view.View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view the list shows at position. */
    static android.view.View row(android.widget.ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Lets the delayed closing of a progress message run. */
    static void later() {
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        settle();
    }

    /** Opens the screen that parent started without asking for a result. */
    static <T extends Activity> T started(Activity parent, Class<T> screen) {
        Intent intent = org.robolectric.Shadows.shadowOf(parent).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent.getComponent().getClassName().equals(screen.getName()));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs the main looper until the requests in flight have come back: no Rx io task and no call
     * running, and no new request, for a while.
     */
    static void settle() {
        okhttp3.Dispatcher calls = com.brasavel.capsule.http.GetOkhttpClient.getInstance().dispatcher();
        int quiet = 0;
        int seen = -1;
        for (int i = 0; i < 1000 && quiet < 5; i++) {
            ShadowLooper.idleMainLooper();
            int now = server.requests().size();
            quiet = rxBusy.get() + calls.runningCallsCount() + calls.queuedCallsCount() == 0 && now == seen ? quiet + 1 : 0;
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

    static ReturnBean<?> call(java.util.function.Consumer<BaseApi.Callback> request) {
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

    /** Checks, then unchecks a history screen's line box; each must set the vk map's style again. */
    static void linesRedrawTheVkMap(Activity screen) {
        MapView vk = screen.findViewById(R.id.vkMapView);
        List<MapEvent> events = new ArrayList<>();
        vk.setEventsListener(event -> {
            events.add(event);
            return Unit.INSTANCE;
        });
        CheckBox line = screen.findViewById(R.id.cb_line);
        line.setChecked(true);
        assertTrue(events.contains(MapEvent.StyleUpdated.INSTANCE));
        events.clear();
        line.setChecked(false);
        assertTrue(String.valueOf(events), events.contains(MapEvent.StyleUpdated.INSTANCE));
    }
}

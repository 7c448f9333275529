package com.brasavel.capsule.ui.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.utils.SharedPreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.BackendStandIn;

/**
 * The chat and message tests' ground: the stand-in server, an account signed in as the app signs
 * in (with the file host its login hands out), a watch of the given type bound to it as the
 * current holder, and an activity to show the lists in.
 */
public final class ChatRig {
    public static BackendStandIn server;
    public User user;
    public HolderBean holder;
    public String imei;
    /** The account's token, to sign it in again after another account. */
    public String token;
    public Activity activity;
    private static int accounts;

    public static ChatRig bound(String family, String deviceType) {
        if (server == null) {
            server = BackendStandIn.start();
        }
        ApiHost.set(server.baseUrl());
        BaseApi.init(RuntimeEnvironment.getApplication());
        // the chat managers are the process's; each test is a new process
        for (Class<?> c : new Class<?>[]{AmrManager.class, com.brasavel.capsule.ui.chat.apex.AmrManager.class}) {
            set(c, "sManager", null);
        }
        ChatRig rig = new ChatRig();
        String email = "chat" + (++accounts) + "@example.com";
        rig.user = signIn(email);
        rig.token = App.Authorization;
        rig.imei = "87" + (1000000000000L + accounts);
        server.watch(rig.imei, family, deviceType);
        call(cb -> SWHttpApi.bindBabyW2(cb, rig.user.getId(), rig.imei));
        List<HolderBean> holders = (List<HolderBean>) call(cb -> SWHttpApi.getHolderList(cb, rig.user.getId(), "")).getObject();
        DBAdapter.saveHolders(RuntimeEnvironment.getApplication(), holders);
        DBAdapter.setCurrentHolder(RuntimeEnvironment.getApplication(), holders.get(0));
        rig.holder = holders.get(0);
        rig.activity = Robolectric.buildActivity(Activity.class).setup().get();
        return rig;
    }

    /** Registers and signs in an account as the login form does; it becomes the app's user. */
    public static User signIn(String email) {
        call(cb -> SWHttpApi.getGoogleCheckCode(cb, email, 1));
        call(cb -> SWHttpApi.register(cb, email, "Ann", "79001234567", "secret", server.code(email)));
        Oauth2LoginBean login = (Oauth2LoginBean) call(cb -> SWHttpApi.oauth2TokenLogin(cb, "id", "secret", email,
                "secret", "1", "en", "MSK", 0)).getObject();
        App.Authorization = login.getAccess_token();
        App.REAL_FILE_HOST = login.getFileUrl();
        User user = new User();
        user.setId((int) login.getMemberId());
        user.setMobile(email);
        App.setUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Signs the rig's account in again, the app's user. */
    public void signInAgain() {
        App.Authorization = token;
        App.setUser(RuntimeEnvironment.getApplication(), user);
    }

    /** The chat store's rows between the user and the watch, oldest first. */
    public Cursor rows() {
        return ChatDbFactory.createDbWrapper(activity, String.valueOf(user.getId()), String.valueOf(holder.getHolderId()))
                .query(null, null, null, "_id", null);
    }

    /** The main screen as the login opens it, its first calls come back. */
    public static MainTabActivity main() {
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).setCustomValue("UserAgreementV1", true);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle();
        return main;
    }

    /** The main screen's tab of that button, chosen; its fragment. */
    public static <T extends Fragment> T tab(MainTabActivity main, int button, String tag) {
        // the program's own way of changing tab (MainTabActivity's mChangeRGRunable)
        ((RadioGroup) main.findViewById(R.id.act_maintab_radiogroup)).check(button);
        settle();
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static <T extends Fragment> T tab(int button, String tag) {
        return tab(main(), button, tag);
    }

    /** The first view under root that shows this text, or null. */
    public static View shown(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger pulls the list by dy pixels (down > 0, up < 0) and lets go. */
    public static void pull(View list, int dy) {
        layout(list);
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 100 : 1800;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    /** Shows an adapter in a list of the rig's activity and lays it out. */
    public RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(1080, 1920));
        layout(list);
        return list;
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }


    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper until the requests in flight have come back. */
    public static void settle() {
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

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A private field of a screen, where no view shows it (e.g. the recorder's file). */
    public static Object get(Object o, String field) {
        try {
            Field f = o.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Class<?> c, String field, Object value) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes one backend call and waits for its successful answer. */
    public static ReturnBean<?> call(Consumer<BaseApi.Callback> request) {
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

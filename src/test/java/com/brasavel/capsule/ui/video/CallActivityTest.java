package com.brasavel.capsule.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.capsule.http.ApiHost;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.utils.PushMsgUtils;
import com.brasavel.capsule.bean.Oauth2LoginBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.google.gson.JsonObject;
import com.zenrimex.cloud.jrtc.Peer;

import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/** Calls with the watch, from the call screen as the map screen and the call push open it. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private static final String S17 = "54";
    private BackendStandIn server;
    /** The call screens opened; closed at the end, which releases the call engine. */
    private final List<ActivityController<CallActivity>> screens = new java.util.ArrayList<>();
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start();
        ApiHost.set(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        signIn("parent@example.com", "79001234567");
    }

    /** The signed-in parent: an account on the server, its token on every call, the user the app keeps. */
    private void signIn(String email, String mobile) throws Exception {
        BaseApi.init(app);
        AtomicReference<Object> answer = new AtomicReference<>();
        BaseApi.Callback into = new BaseApi.Callback() {
            @Override
            public void onSuccess(Object result, ApiEnum apiInt, Object tag) {
                answer.set(result);
            }
        };
        SWHttpApi.getGoogleCheckCode(into, email, 1);
        waitFor(() -> answer.get() != null);
        answer.set(null);
        SWHttpApi.register(into, email, "Ann", mobile, "secret", server.code(email));
        waitFor(() -> answer.get() != null);
        answer.set(null);
        SWHttpApi.oauth2TokenLogin(into, "id", "secret", email, "secret", "1", "en", "UTC", 0);
        waitFor(() -> answer.get() != null);
        Oauth2LoginBean login = (Oauth2LoginBean) ((ReturnBean<?>) answer.get()).getObject();
        App.setHttpData("3", login.getAccess_token(), "en", "UTC", "client");
        User user = new User();
        user.setId((int) login.getMemberId());
        user.setMobile(mobile);
        App.setUser(app, user);
    }

    @After
    public void tearDown() {
        for (ActivityController<CallActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        ApiHost.set(null);
        server.stop();
    }

    private HolderBean holder(String imei, String type) {
        HolderBean holder = new HolderBean();
        holder.setHolderId(server.watch(imei, "sw", type));
        holder.setImei(imei);
        holder.setDevicetype(type);
        holder.setHolderName("Kid");
        return holder;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }


    /** The call screen as the map screen opens it for a call to the watch. */
    private ActivityController<CallActivity> call(int media, HolderBean holder) {
        Intent intent = new Intent(app, CallActivity.class).putExtra("call_type", CallActivity.CALL_OUT)
                .putExtra("media_type", media).putExtra("holder", holder);
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** A listener of the signalling that hands each event's name and arguments to the test. */
    private static <T> T listener(Class<T> type, java.util.function.BiConsumer<String, Object[]> events) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            events.accept(m.getName(), a);
            return null;
        }));
    }

    private static CallViewModel vm(CallActivity activity) {
        return new ViewModelProvider(activity).get(CallViewModel.class);
    }

    /** The commands the server passed on to the watch, of one kind. */
    private List<JsonObject> commands(HolderBean holder, String kind) {
        List<JsonObject> all = server.items("command", holder.getHolderId());
        all.removeIf(c -> !kind.equals(c.get("command").getAsString()));
        return all;
    }

    private void dialing(CallActivity activity) throws InterruptedException {
        waitFor(() -> vm(activity).getState().getValue() == CallState.RING
                && app.getString(R.string.callDialing).equals(vm(activity).getStateText().getValue()));
    }

    @Test
    public void mapScreenCallButtonDialsTheS17WatchsSimOrCallsItThroughTheServer() throws Exception {
        HolderBean holder = holder("860000000000101", S17);
        holder.setSim("79005550101");
        Intent open = new Intent(app, com.brasavel.capsule.ui.LocationActivity.class)
                .putExtra("current_holder", holder).putExtra("current_user", App.getUser(app));
        // the map screen up to its start (its map is not resumed)
        android.app.Activity map = Robolectric.buildActivity(com.brasavel.capsule.ui.LocationActivity.class, open).create().start().get();
        map.findViewById(R.id.ivCall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watchoutCallSim).performClick();
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:79005550101", dial.getDataString());

        map.findViewById(R.id.ivCall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watchoutCallCloud).performClick();
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, shadowOf(map).getNextStartedActivity()).setup();
        screens.add(screen);
        CallActivity activity = screen.get();
        dialing(activity);
        String channel = vm(activity).getChannelId();
        assertTrue(channel.startsWith("860000000000101_"));
        assertTrue(Peer.inConference(channel));
        JsonObject invite = commands(holder, "SEND_VOICE_REQUEST_FOR_FOLL").get(0);
        assertEquals(channel, invite.get("channelId").getAsString());
        assertEquals(String.valueOf(App.getUser(app).getId()), invite.get("memberId").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_hangup).getVisibility());
    }

    /** A call push from the server, as the push service hands it on while the app is in front. */
    private ActivityController<CallActivity> push(HolderBean holder, int cmd, String channel) {
        DBAdapter.updateAllHolders(app, java.util.Collections.singletonList(holder));
        App.appRunBackGround = false;
        java.util.Map<String, String> data = new java.util.HashMap<>();
        data.put("cmd", String.valueOf(cmd));
        data.put("holderId", String.valueOf(holder.getHolderId()));
        data.put("channel", channel);
        data.put("sentTime", String.valueOf(System.currentTimeMillis()));
        PushMsgUtils.handleChatMsg(app, data);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, started).setup();
        screens.add(screen);
        return screen;
    }

    @Test
    public void incomingCallPushOpensTheCallScreenAndIsAnswered() throws Exception {
        HolderBean holder = holder("860000000000103", S17);
        CallActivity activity = push(holder, 55, "watch_ch_1").get();
        assertEquals(CallActivity.CALL_IN, (int) vm(activity).getCallType());
        waitFor(() -> activity.findViewById(R.id.btn_answer).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.btn_answer).performClick();
        waitFor(() -> Peer.inConference("watch_ch_1"));
        Peer.join("watch_ch_1", holder.getImei(), false);
        waitFor(() -> vm(activity).getState().getValue() == CallState.CHAT);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_answer).getVisibility());
    }

    @Test
    public void declineAndHangUpTellTheWatchAndCloseTheScreen() throws Exception {
        HolderBean holder = holder("860000000000104", S17);
        CallActivity incoming = push(holder, 50, "watch_ch_2").get();
        waitFor(() -> vm(incoming).getState().getValue() == CallState.RING);
        incoming.findViewById(R.id.btn_hangup).performClick();
        waitFor(() -> incoming.isFinishing() && !commands(holder, "SEND_CANCEL_JOIN_CHANNEL").isEmpty());
        JsonObject decline = commands(holder, "SEND_CANCEL_JOIN_CHANNEL").get(0);
        assertEquals("watch_ch_2", decline.get("channelId").getAsString());
        assertEquals(String.valueOf(Extras.CANCEL_VIDEO_CALL), decline.get("type").getAsString());
        assertEquals("3", decline.get("status").getAsString());
        assertFalse(Peer.inConference("watch_ch_2"));

        screens.remove(0).pause().stop().destroy();

        CallActivity outgoing = call(Extras.VOICE_CALL, holder).get();
        dialing(outgoing);
        String channel = vm(outgoing).getChannelId();
        Peer.join(channel, holder.getImei(), false);
        waitFor(() -> vm(outgoing).getState().getValue() == CallState.CHAT);
        outgoing.findViewById(R.id.btn_hangup).performClick();
        waitFor(() -> outgoing.isFinishing() && commands(holder, "SEND_CANCEL_JOIN_CHANNEL").size() == 2);
        assertFalse(Peer.inConference(channel));
        assertEquals(String.valueOf(Extras.CANCEL_VOICE_CALL), commands(holder, "SEND_CANCEL_JOIN_CHANNEL").get(1).get("type").getAsString());

        // the watch gives up before the call is answered: its cancel push closes the screen
        screens.remove(0).pause().stop().destroy();
        CallActivity rung = push(holder, 50, "watch_ch_3").get();
        waitFor(() -> vm(rung).getState().getValue() == CallState.RING);
        push(holder, 51, "watch_ch_3");
        waitFor(() -> vm(rung).getState().getValue() == CallState.FINISH && rung.isFinishing());
    }

    @Test
    public void aConferenceErrorEndsTheCallAndLeavesTheConference() throws Exception {
        HolderBean holder = holder("860000000000108", S17);
        CallActivity activity = call(Extras.VOICE_CALL, holder).get();
        dialing(activity);
        String channel = vm(activity).getChannelId();
        Peer.join(channel, holder.getImei(), false);
        waitFor(() -> vm(activity).getState().getValue() == CallState.CHAT);
        Peer.fail(channel);
        waitFor(() -> vm(activity).getState().getValue() == CallState.FINISH);
        assertFalse(Peer.inConference(channel));
    }

    @Test
    public void inCallSwitchesTurnTheMicSpeakerAndCamera() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        HolderBean holder = holder("860000000000105", S17);
        CallActivity activity = call(Extras.VIDEO_CALL, holder).get();
        dialing(activity);
        String channel = vm(activity).getChannelId();
        assertEquals(channel, commands(holder, "SEND_VIDEO_REQUEST_FOR_FOLL").get(0).get("channelId").getAsString());
        Peer.join(channel, holder.getImei(), true);
        waitFor(() -> vm(activity).getState().getValue() == CallState.CHAT);
        waitFor(() -> ((android.view.ViewGroup) activity.findViewById(R.id.video_main)).getChildCount() == 1);
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.video_sub)).getChildCount());
        assertEquals("1", Peer.camera(channel));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());

        activity.findViewById(R.id.btn_mic).performClick();
        activity.findViewById(R.id.btn_speaker).performClick();
        activity.findViewById(R.id.btn_switch).performClick();
        waitFor(() -> Peer.micMuted(channel) && "0".equals(Peer.camera(channel)));
        assertFalse(audio.isSpeakerphoneOn());
        assertFalse(activity.findViewById(R.id.btn_mic).isSelected());
    }

    @Test
    public void callWithAnRtmWatchReportsItsDurationWhenTheWatchLeaves() throws Exception {
        HolderBean holder = holder("860000000000106", "18");
        AtomicReference<RemoteInvitation> invited = new AtomicReference<>();
        RtmClient watch = RtmClient.createInstance(app, "app", listener(RtmClientListener.class, (m, a) -> { }));
        watch.login(null, holder.getImei(), null);
        watch.getRtmCallManager().setEventListener(listener(RtmCallEventListener.class, (m, a) -> {
            if (m.equals("onRemoteInvitationReceived")) invited.set((RemoteInvitation) a[0]);
        }));
        CallActivity activity = call(Extras.VIDEO_CALL, holder).get();
        waitFor(() -> invited.get() != null);
        String channel = vm(activity).getChannelId();
        assertEquals(channel, invited.get().getChannelId());
        assertEquals(1, commands(holder, "SEND_VIDEO_REQUEST").size());

        watch.getRtmCallManager().acceptRemoteInvitation(invited.get(), null);
        Peer.join(channel, holder.getImei(), true);
        waitFor(() -> vm(activity).getState().getValue() == CallState.CHAT);
        Peer.leave(channel, holder.getImei());
        waitFor(() -> !commands(holder, "SEND_VIDEO_RECORD").isEmpty());
        JsonObject record = commands(holder, "SEND_VIDEO_RECORD").get(0);
        assertTrue(record.get("startTime").getAsLong() <= record.get("endTime").getAsLong());
        assertEquals("2", record.get("type").getAsString());
        watch.release();
    }

    @Test
    public void anInviteToAnRtmWatchNotLoggedInFailsIsSentAgainAndTheScreenCloses() throws Exception {
        HolderBean holder = holder("860000000000107", "18");
        CallActivity activity = call(Extras.VIDEO_CALL, holder).get();
        dialing(activity);
        assertEquals(1, commands(holder, "SEND_VIDEO_REQUEST").size());
        List<CallState> states = new java.util.ArrayList<>();
        vm(activity).getState().observeForever(states::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // the failed invite is sent again and the call keeps ringing, with no FINISH in between
        waitFor(() -> commands(holder, "SEND_VIDEO_REQUEST").size() == 2 && states.size() == 2);
        assertEquals(java.util.Arrays.asList(CallState.RING, CallState.RING), states);
        assertEquals(2, vm(activity).getInviteTryTime());
        // the screen closes once the third invite has failed too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> commands(holder, "SEND_VIDEO_REQUEST").size() == 3 && states.size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(activity::isFinishing);
        assertEquals(0, vm(activity).getInviteTryTime());
    }
}

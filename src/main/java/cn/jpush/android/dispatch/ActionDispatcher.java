/*
 * Receives callbacks from the core connection layer and routes them into the push SDK.
 * dispatchMessage parses raw command buffers into a message or acknowledgement response and hands
 * messages to ResponseHandler, while dispatchTimeOutMessage sends acknowledgement timeouts to
 * SendCallback. handleMessage sends Bundles to ServiceBinder and routes Intents by action:
 * incoming messages are rebuilt through MessageStore, opened notifications are decoded and
 * reported, connectivity changes are logged, and other actions are dispatched or rebroadcast to
 * the host app. Most entry points check PushState.isReady first and return early when it fails.
 * Every log tag, extra key and matched action name comes from the STRINGS table filled once by the
 * static initializer.
 */
package cn.jpush.android.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JResponse;
import cn.jpush.protocol.AckResponse;
import cn.jpush.protocol.MessageResponse2;
import cn.jpush.android.api.PushApi;
import cn.jpush.android.util.Logger;
import cn.jpush.android.PushState;
import cn.jpush.android.data.DataCodec;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.service.IntentDispatcher;
import cn.jpush.android.service.ServiceBinder;
import cn.jpush.android.service.ServiceInterface;

import java.nio.ByteBuffer;

public class ActionDispatcher implements JAction {

    /**
     * Filled once at class load and then only read; each index used below names a fixed decoded
     * entry, and intern() makes equal entries share one instance.
     */
    private static final String[] STRINGS;

    static {
        // Encoded string table; every entry is XOR-decoded with a rotating five-value key
        String[] encoded = {
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""
        };
        // Sized to match the seven rows of seven encoded entries, so the index of each decoded
        // entry equals that of its encoded source.
        String[] decoded = new String[49];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            // The first character is always processed before the length is checked
            do {
                int keyIndex = position % 5;
                chars[position] = (char) (chars[position] ^ (keyIndex == 0 ? 29 : keyIndex == 1 ? 81 : keyIndex == 2 ? 99 : keyIndex == 3 ? 11 : 75));
                position++;
            } while (position < chars.length);
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    @Override
    public long dispatchMessage(Context context, long rid, int command, Object header, ByteBuffer buffer) {
        Logger.verbose(STRINGS[4], STRINGS[46]);
        // Returning -1 here and in the stopped check below is the only failure signal this method
        // gives the caller.
        if(!PushState.isReady(context))
        {
            Logger.warn(STRINGS[4], STRINGS[43]);
            return -1L;
        }
        JResponse response = null;
        // Only the two commands accepted by isSupportedCMD are parsed; any other command leaves
        // response null.
        switch (command) {
            case 3:
                response = new MessageResponse2(header, buffer);
                break;
            case 10:
                response = new AckResponse(header, buffer);
                break;
            default:
                Logger.warn(STRINGS[39], STRINGS[45]);
                break;
        }
        if(ServiceInterface.isPushStopped(context))
        {
            Logger.verbose(STRINGS[4], STRINGS[42]);
            // While push is stopped, only MessageResponse2 instances whose message type is not 20
            // are dropped; type 20 messages and acknowledgements still go through.
            if(response != null && (response instanceof MessageResponse2) && ((MessageResponse2)response).getMessageType() != 20)
                return -1L;
        }
        if(response != null) {
            Logger.debug(STRINGS[4], (new StringBuilder()).append(STRINGS[44]).append(response.toString()).toString());
            switch (response.getCommand())
            {
                case 3:
                    // Message responses are handled with the stored application context rather
                    // than the passed one, and the rid returned by ResponseHandler replaces the
                    // incoming rid.
                    rid = ResponseHandler.handle(PushState.appContext, rid, response);
                    return rid;
                case 10:
                    // Acknowledgements are only logged and then fall through to return the
                    // response's own rid.
                    Logger.warn(STRINGS[4], STRINGS[41]);
                    break;

                default:
                    Logger.warn(STRINGS[4], (new StringBuilder()).append(STRINGS[40]).append(response.getCommand()).toString());
                    break;
            }
        }
        return response.getRid();
    }

    @Override
    public void dispatchTimeOutMessage(Context context, long id, long rid, int command) {
        // Only command 10 has timeout handling; a timeout for any other command is ignored.
        switch (command)
        {
            case 10:
                SendCallback.getInstance(context).onTimeout(rid);
                break;
        }
    }

    @Override
    public IBinder getBinderByType(String type) {
        // Built lazily on the first call and kept in a static field, so every later call returns
        // the same instance whatever type is passed.
        if(ServiceBinder.binder == null)
            ServiceBinder.binder = new LocalBinder();
        return ServiceBinder.binder;
    }

    @Override
    public String getSdkVersion() {
        return STRINGS[47];
    }

    @Override
    public void handleMessage(Context context, long id, Object message) {
        if(message != null)
            if(message instanceof Bundle) {
                // The instance is obtained before the static handleBundle call.
                ServiceBinder.getInstance(context);
                ServiceBinder.handleBundle((Bundle)message);
            } else
            if(message instanceof Intent) {
                IntentDispatcher.init();
                Intent intent = (Intent)message;
                if(intent == null) {
                    Logger.error(STRINGS[32], STRINGS[37]);
                    return;
                }
                String action;
                try {
                    action = intent.getAction();
                    Logger.debug(STRINGS[32], (new StringBuilder()).append(STRINGS[15]).append(action).toString());
                }
                catch(NullPointerException exception)
                {
                    Logger.error(STRINGS[32], STRINGS[1]);
                    return;
                }
                // Readiness is checked against the application context rather than the passed
                // context.
                if(!PushState.isReady(context.getApplicationContext()) || action == null)
                    return;
                // Branches are tried in order and only the first match runs, so an action that
                // would match several prefixes is handled by the earliest one.
                if(action.startsWith(STRINGS[8])) {
                    // The blocked check comes before any extra is read, so blocked messages are
                    // dropped without being parsed or stored.
                    if(ServiceInterface.isMessageBlocked(context)) {
                        Logger.warn(STRINGS[32], STRINGS[11]);
                    } else {
                        // A missing extra yields 0; the value is only logged.
                        int intExtra = intent.getIntExtra(STRINGS[14], 0);
                        Logger.verbose(STRINGS[32], (new StringBuilder()).append(STRINGS[31]).append(intExtra).toString());
                        String payload = intent.getStringExtra(STRINGS[19]);
                        if(TextUtils.isEmpty(payload)) {
                            Logger.error(STRINGS[32], STRINGS[18]);
                        } else {
                            String attachment = intent.getStringExtra(STRINGS[36]);
                            String source = intent.getStringExtra(STRINGS[13]);
                            String extra = intent.getStringExtra(STRINGS[23]);
                            // Attachment, source and extra may be null here; only the payload is
                            // required to be non-empty.
                            PushMessage pushMessage = MessageStore.create(context, payload, source, attachment, extra);
                            if(pushMessage != null) {
                                // Set before process is called, so processing sees the message as
                                // coming from a broadcast.
                                pushMessage.fromBroadcast = true;
                                MessageStore.process(context, pushMessage);
                            } else {
                                Logger.warn(STRINGS[32], STRINGS[20]);
                            }
                        }
                    }
                } else
                if(action.equals(STRINGS[33])) {
                    String dataString = intent.getDataString();
                    if(dataString != null)
                        if(dataString.trim().length() > 8 && dataString.startsWith(STRINGS[7])) {
                            String decoded = DataCodec.decode(context, dataString.substring(8));
                            try
                            {
                                if(!TextUtils.isEmpty(decoded)) {
                                    String[] parts = decoded.split("");
                                    if(parts.length <= 0)
                                        return;
                                    // The first part is reported with code 1002; the third part,
                                    // when present and non-empty, is passed to handleOpen in place
                                    // of the first.
                                    String url = parts[0];
                                    ReportHelper.report(url, 1002, context);
                                    String openId = "";
                                    if(parts.length >= 3)
                                        openId = parts[2];
                                    Logger.print(STRINGS[32], openId);
                                    PushApi.handleOpen(context, !TextUtils.isEmpty(openId) ? openId : url);
                                }
                            }
                            catch(Exception exception)
                            {
                                Logger.print(STRINGS[32], exception.getMessage());
                            }
                        } else {
                            Logger.error(STRINGS[32], (new StringBuilder()).append(STRINGS[17]).append(dataString).toString());
                        }
                    else {
                        Logger.error(STRINGS[32], (new StringBuilder()).append(action).append(STRINGS[26]).toString());
                    }
                } else
                if(action.equalsIgnoreCase(STRINGS[10])) {
                    NetworkInfo networkInfo = (NetworkInfo)((Intent)message).getParcelableExtra(STRINGS[16]);
                    if(networkInfo != null) {
                        Logger.verbose(STRINGS[32], (new StringBuilder()).append(STRINGS[5]).append(networkInfo.toString()).toString());
                        // Connections of the MMS and SUPL mobile types are skipped before any
                        // state is examined.
                        if(ConnectivityManager.TYPE_MOBILE_MMS == networkInfo.getType() || ConnectivityManager.TYPE_MOBILE_SUPL == networkInfo.getType()) {
                            Logger.verbose(STRINGS[32], STRINGS[35]);
                            return;
                        }
                        // The boolean extra is checked first, so when it is true the connected and
                        // disconnected states are never logged.
                        if(((Intent)message).getBooleanExtra(STRINGS[3], false))
                            Logger.verbose(STRINGS[32], STRINGS[22]);
                        else
                        if(android.net.NetworkInfo.State.CONNECTED == networkInfo.getState())
                            Logger.verbose(STRINGS[32], STRINGS[28]);
                        else
                        if(android.net.NetworkInfo.State.DISCONNECTED == networkInfo.getState())
                            Logger.verbose(STRINGS[32], STRINGS[24]);
                        else
                            Logger.verbose(STRINGS[32], (new StringBuilder()).append(STRINGS[12]).append(networkInfo.getState()).append(STRINGS[34]).toString());
                    } else {
                        Logger.warn(STRINGS[32], STRINGS[30]);
                    }
                } else
                if(action.startsWith(STRINGS[0]))
                    IntentDispatcher.dispatch(context, intent);
                else
                if(action.startsWith(STRINGS[29])) {
                    Logger.info(STRINGS[32], (new StringBuilder()).append(STRINGS[2]).append(intent.getExtras().getString(STRINGS[27])).toString());
                    try
                    {
                        // Forward the extras to the application's own receiver, guarded by its permission
                        Intent forwardIntent = new Intent(STRINGS[6]);
                        // The forwarded intent carries all extras of the received one, and the
                        // category set to the app's package name scopes it to that app.
                        forwardIntent.putExtras(intent.getExtras());
                        forwardIntent.addCategory(context.getPackageName());
                        // The permission argument is the package name plus a fixed suffix, so only
                        // receivers holding that permission get the broadcast.
                        context.sendBroadcast(forwardIntent, (new StringBuilder()).append(context.getPackageName()).append(STRINGS[9]).toString());
                    }
                    catch(Throwable throwable)
                    {
                        Logger.error(STRINGS[32], (new StringBuilder()).append(STRINGS[21]).append(throwable.getMessage()).toString());
                    }
                }
            } else {
                Logger.debug(STRINGS[4], STRINGS[25]);
            }
    }

    @Override
    public boolean isSupportedCMD(int command) {
        // Kept in step with the commands parsed in dispatchMessage.
        switch (command) {
            case 3:
            case 10:
                return true;
        }
        return false;
    }

    @Override
    public void onActionRun(Context context, long id, Bundle bundle, Object handler) {
        Logger.debug(STRINGS[4], STRINGS[48]);
        // The handler argument must be an android.os.Handler; any other non-null object makes the
        // cast throw ClassCastException.
        ServiceBinder.getInstance(context).runAction(bundle, (Handler)handler);
    }

    @Override
    public void onEvent(Context context, long id, int event) {
        if(!PushState.isReady(context))
        {
            Logger.warn(STRINGS[4], STRINGS[38]);
            return;
        }
        // Only event 19 is acted on; other events are ignored once readiness passes.
        if(event == 19)
            ServiceBinder.getInstance(context).handleEvent();
    }

}

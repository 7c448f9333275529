package com.zenrimex.cloud.jrtc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps the conference's event names and JSON payloads to typed objects. {@link MtcMediaChannelEngine}
 * writes them with the names and keys below.
 */
class JRTCChannelNotify {

    static final String JOIN_OK = "MtcConfJoinOkNotification";
    static final String JOIN_FAIL = "MtcConfJoinDidFailNotification";
    static final String LEAVE = "MtcConfDidLeaveNotification";
    static final String PARTICIPANT_JOINED = "MtcConfParticipantJoinedNotification";
    static final String PARTICIPANT_LEFT = "MtcConfParticipantLeftNotification";
    static final String PARTICIPANT_CHANGED = "MtcConfParticipantChangedNotification";
    static final String VOLUME_CHANGED = "MtcConfVolumeChangedNotification";
    static final String ERROR = "MtcConfErrorNotification";
    static final String PROPERTY_CHANGED = "MtcConfPropertyChangedNotification";
    static final String MESSAGE_RECEIVED = "MtcConfMessageReceivedNotification";
    static final String NETWORK_STATUS = "MtcConfNetworkStatusNotification";

    static final String KEY_CONF_ID = "ConfId";
    static final String KEY_NUMBER = "Number";
    static final String KEY_REASON = "Reason";
    static final String KEY_SCREEN_USER_ID = "ScreenUserId";
    static final String KEY_SCREEN_RENDER_ID = "ScreenRenderId";
    static final String KEY_TITLE = "Title";
    static final String KEY_SESSION_ID = "SessionId";
    static final String KEY_QUALITY_GRADE = "QualityGrade";
    static final String KEY_CUSTOM_PROPERTY = "CustomProperty";
    static final String KEY_PARTICIPANTS = "Participants";
    static final String KEY_PARTICIPANT = "Participant";
    static final String KEY_URI = "Uri";
    static final String KEY_USER_ID = "UserId";
    static final String KEY_ROLE = "Role";
    static final String KEY_STATE = "State";
    static final String KEY_VOLUMES = "Volumes";
    static final String KEY_TYPE = "Type";
    static final String KEY_CONTENT = "Content";
    static final String KEY_FROM_USER_ID = "FromUserId";
    static final String KEY_NET_STATUS = "NetStatus";
    static final String KEY_STATUS = "Status";

    class Conf {

        int type;

        JoinOk joinOk;
        JoinFail joinFail;
        Leave leave;
        Participant addParticipant;
        Participant removeParticipant;
        ParticipantChanged participantChanged;
        VolumeChanged volumeChanged;
        ErrorEvent errorEvent;
        PropChange propChange;
        MessageReceived messageReceived;
        NetStatus netStatus;

        /**
         * An unknown name, or a payload that is not JSON, leaves type 0.
         */
        Conf(String event, String payload) {
            JSONObject jo;
            try {
                jo = new JSONObject(payload == null ? "" : payload);
            } catch (JSONException e) {
                return;
            }
            long confId = jo.optLong(KEY_CONF_ID);
            int number = jo.optInt(KEY_NUMBER);
            if (JOIN_OK.equals(event)) {
                type = 1;
                joinOk = new JoinOk();
                joinOk.confId = confId;
                joinOk.number = number;
                joinOk.screenUserId = optString(jo, KEY_SCREEN_USER_ID);
                joinOk.screenRenderId = optString(jo, KEY_SCREEN_RENDER_ID);
                joinOk.title = jo.optString(KEY_TITLE);
                joinOk.sessionId = jo.optString(KEY_SESSION_ID);
                joinOk.qualityGrade = jo.optInt(KEY_QUALITY_GRADE);
                joinOk.customProperty = jo.optString(KEY_CUSTOM_PROPERTY);
                JSONArray array = jo.optJSONArray(KEY_PARTICIPANTS);
                for (int i = 0; array != null && i < array.length(); i++) {
                    joinOk.partps.add(partp(array.optJSONObject(i)));
                }
            } else if (JOIN_FAIL.equals(event)) {
                type = 2;
                joinFail = new JoinFail();
                joinFail.confId = confId;
                joinFail.reason = jo.optInt(KEY_REASON);
            } else if (LEAVE.equals(event)) {
                type = 3;
                leave = new Leave();
                leave.confId = confId;
                leave.number = number;
                leave.reason = jo.optInt(KEY_REASON);
            } else if (PARTICIPANT_JOINED.equals(event)) {
                type = 6;
                addParticipant = new Participant();
                addParticipant.confId = confId;
                addParticipant.number = number;
                addParticipant.partp = partp(jo.optJSONObject(KEY_PARTICIPANT));
            } else if (PARTICIPANT_LEFT.equals(event)) {
                type = 7;
                removeParticipant = new Participant();
                removeParticipant.confId = confId;
                removeParticipant.number = number;
                removeParticipant.partp = partp(jo.optJSONObject(KEY_PARTICIPANT));
            } else if (PARTICIPANT_CHANGED.equals(event)) {
                type = 8;
                participantChanged = new ParticipantChanged();
                participantChanged.confId = confId;
                participantChanged.number = number;
                participantChanged.userId = jo.optString(KEY_USER_ID);
                participantChanged.role = jo.optInt(KEY_ROLE);
                participantChanged.state = jo.optInt(KEY_STATE);
            } else if (VOLUME_CHANGED.equals(event)) {
                type = 9;
                volumeChanged = new VolumeChanged();
                volumeChanged.confId = confId;
                volumeChanged.number = number;
                JSONObject volumes = jo.optJSONObject(KEY_VOLUMES);
                if (volumes != null) {
                    for (Iterator<String> it = volumes.keys(); it.hasNext(); ) {
                        String userId = it.next();
                        volumeChanged.mapVolume.put(userId, volumes.optInt(userId));
                    }
                }
            } else if (ERROR.equals(event)) {
                type = 10;
                errorEvent = new ErrorEvent();
                errorEvent.confId = confId;
            } else if (PROPERTY_CHANGED.equals(event)) {
                type = 11;
                propChange = new PropChange();
                propChange.confId = confId;
                propChange.screenUserId = optString(jo, KEY_SCREEN_USER_ID);
                propChange.screenRenderId = optString(jo, KEY_SCREEN_RENDER_ID);
            } else if (MESSAGE_RECEIVED.equals(event)) {
                type = 12;
                messageReceived = new MessageReceived();
                messageReceived.confId = confId;
                messageReceived.number = number;
                messageReceived.type = jo.optString(KEY_TYPE);
                messageReceived.content = jo.optString(KEY_CONTENT);
                messageReceived.fromUserId = jo.optString(KEY_FROM_USER_ID);
            } else if (NETWORK_STATUS.equals(event)) {
                type = 17;
                netStatus = new NetStatus();
                netStatus.confId = confId;
                netStatus.number = number;
                JSONArray array = jo.optJSONArray(KEY_NET_STATUS);
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    PartpNetStatus status = new PartpNetStatus();
                    status.userId = item.optString(KEY_USER_ID);
                    status.status = item.optInt(KEY_STATUS);
                    netStatus.partpNetStatusList.add(status);
                }
            }
        }

        private Partp partp(JSONObject jo) {
            Partp partp = new Partp();
            if (jo != null) {
                partp.uri = jo.optString(KEY_URI);
                partp.userId = jo.optString(KEY_USER_ID);
                partp.role = jo.optInt(KEY_ROLE);
                partp.state = jo.optInt(KEY_STATE);
            }
            return partp;
        }

        /** A missing key reads as null, not as "". */
        private String optString(JSONObject jo, String key) {
            return jo.isNull(key) ? null : jo.optString(key);
        }

        class Partp {
            String uri;
            String userId;
            // Bits: 1024, 512 and 256 give the participant type (256 is the delivery)
            int role;
            // Bits: 8 audio, 4 video
            int state;
        }

        class PartpNetStatus {
            String userId;
            int status;
        }

        class JoinOk {
            long confId;
            int number;
            String screenUserId;
            String screenRenderId;
            String title;
            String sessionId;
            int qualityGrade;
            String customProperty;
            List<Partp> partps = new ArrayList<>();
        }

        class JoinFail {
            long confId;
            int reason;
        }

        class Leave {
            long confId;
            int number;
            int reason;
        }

        class Participant {
            long confId;
            int number;
            Partp partp;
        }

        class ParticipantChanged {
            long confId;
            int number;
            String userId;
            int role;
            int state;
        }

        class VolumeChanged {
            long confId;
            int number;
            Map<String, Integer> mapVolume = new HashMap<>();
        }

        class ErrorEvent {
            long confId;
        }

        class PropChange {
            long confId;
            String screenUserId;
            String screenRenderId;
        }

        class MessageReceived {
            long confId;
            int number;
            String type;
            String content;
            String fromUserId;
        }

        class NetStatus {
            long confId;
            int number;
            List<PartpNetStatus> partpNetStatusList = new ArrayList<>();
        }
    }
}

package com.zenrimex.cloud.jrtc;

import android.content.Context;
import android.view.SurfaceView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Parameters class
 */
class JRTCParam {

    // JRTCEngine init
    public static class Init {
        /**
         * Only context, sdkInfoDir, sdkLogDir and appKey are marked as required. The remaining
         * fields fall back to Java defaults (null, 0, false) when left unset.
         */
        public Context context; // require
        // Sdk info dir(such as sqlite db info)
        public String sdkInfoDir; // require
        // Sdk log dir
        public String sdkLogDir; // require
        // Sdk log level
        public int sdkLogLevel;
        // Server Address
        public String serverAddress;
        // Appkey
        public String appKey; // require
        // Whether load libRealMediaCloud.so
        public boolean needLoadLibrary;
    }

    // JRTCEngine login
    public static class Login {
        // UE type
        // Sdk will set client type by this
        public String terminalType;
        // User identifier
        public String username; // require
        // Password
        public String password; // require
        // Proxy server address
        public String proxy;
        // Server address to login
        public String server;
        // Timeout
        // Default: 60s
        public int timeout = 60;
        // Device id
        // Use SDK manage deviceId by MQ server when it's empty
        public String deviceId;
        // Used to mark caller information for metric calculation
        // User defines
        public String appkey;
        // Automatically create account on MQ server when does not exist
        // Default: false
        public boolean autoCreate = false;
        // Stsenable: used to mark whether synchronise the UE information between client and server
        // Default:true
        // User defines
        public boolean stsEnable = true;
        public boolean relogin;
    }

    // JRTCEngine logout
    public static class Logout {
        // Timeout
        // Default: 2s
        public int timeout = 2;
    }

    // RCS UE property
    public static class UeProperty {
        // RCS UE property name
        public String name;
    }

    // RCS online message
    public static class OnlineMessage {
        // Message receiver
        public String userId;
        // Message content
        public String content;
    }

    // SDK log
    public static class Log {
        /**
         * SOURCE retention keeps this annotation out of the class files, so it cannot be seen
         * through reflection at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface LogType {
        }

        /**
         * These values are not ordered by severity (INFO 0, ERROR 1, DEBUG 2). Never compare log
         * types with < or >.
         */
        public static final int ERROR = 1;
        public static final int INFO = 0;
        public static final int DEBUG = 2;
        // Log type, \ref LogType
        // Default: INFO
        public int type = INFO;
        public String log;
    }

    // JRTC Camera deal
    public static class CameraDeal {
        @Retention(RetentionPolicy.SOURCE)
        public @interface CameraDealType {
        }

        // Operate type  \ref CameraDealType
        public static final int START = 0;
        /**
         * Besides START, the type field accepts STOP and SWITCH. Code that switches on type must
         * handle all three.
         */
        public static final int STOP = 1;
        public static final int SWITCH = 2;
        public int type;
        // Call id for video call
        public int callId;
        // Camera id only used to deal camera
        public String camera;
        /**
         * Set this only for SWITCH; camera still names the current device.
         */
        public String switchedCamera;

        /**
         * Capture settings for START. 0 is their unset value, since none of them has an
         * initializer.
         */
        public int height;
        public int width;
        public int framerate;
        public int angle;
        // Surface view used to preview
        public SurfaceView view;
    }

    // JRTC Audio deal
    public static class AudioDeal {
        // Start or stop audio device
        public boolean start;
        // Input device
        public String inputDevice;
        // Output device
        public String outputDevice;
        // Input sampling rate
        public int inputSamplingRate;
        // Input channel number
        public int inputChannelNumber;
        // Output sampling Rate
        public int outputSamplingRate;
        // Output channel number
        public int outputChannelNumber;
        // AEC:Close output and input echo cancellation
        // AEC type
        public int aecType;
        // AGC
        // AGC type
        public int agcType;
        // Default: false
        public boolean autoStartAudioInputDevice;

        /**
         * No initializer, so this defaults to false, like autoStartAudioInputDevice.
         */
        public boolean autoStartAudioOutputDevice;
    }

    // JRTC video snapshot
    public static class Snapshot {
        // Snapshot video source
        String videoSource;
        // Snapshot width
        int width;
        // Snapshot height
        int height;

        // File save path
        String filePath;
    }

    // JRTC render_deal
    public static class RenderDeal {
        /**
         * SOURCE retention only, so it is not enforced at runtime. Any int can still reach type.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface RenderDealType {
        }

        // Render type
        public static final int START = 0;
        /**
         * oldVideoSource is read only for REPLACE, and angle only for ROTATE.
         */
        public static final int STOP = 1;
        public static final int REPLACE = 2;
        public static final int ROTATE = 3;
        // Operate type \ref RenderDealType
        public int type;
        // Video source used by camera and capture
        public String videoSource;
        // Render type \ref RenderViewType
        public int renderType;
        // Surface view
        public SurfaceView view;
        // Old video source used by replace
        public String oldVideoSource;
        // Jrtc rotate angle
        public int angle;
        // rotate the view with the device
        public boolean autoRotate;
    }

    // JRTC render_freeze
    public static class RenderFreeze {
        // Video source used by camera and capture
        public String videoSource;
        // Surface view
        public SurfaceView view;
        // Freeze
        public boolean enable;
    }

    // JRTC Focus
    public static class Focus {
        // Used by camera
        public String videoSource;
        // XPercent
        float xPercent;
        // YPercent
        float yPercent;
        // Surface view
        public SurfaceView view;
    }

    // JRTC Network config
    public static class Net {
        /**
         * CHANGE is the only operation defined here, so type is 0 in every valid Net.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface NetType {
        }

        // Operate type \ref NetType
        public static final int CHANGE = 0;
        public int type;
        // Old network type
        // \ref JRTCEnum.JRTCNetType
        public int oldNetType;
        // New net type
        // \ref JRTCEnum.JRTCNetType
        public int newNetType;
    }

    // JRTC Render_effect
    public static class RenderEffect {
        // Video source used by Camera and Capture
        public String videoSource;
        // Effect type
        public int enEffectType;
        // Convert paramters to json string
        public String strJson;
        // Surface view
        public SurfaceView view;
        /**
         * Untyped extra arguments for the effect. The array length and element types are not
         * checked here.
         */
        public Object[] extraObjs;
    }

    /**
     * Holds one serialized push entry. JRTCPushImpl reuses one instance and overwrites data for
     * each entry.
     */
    public static class Push {
        public String data;
    }
}

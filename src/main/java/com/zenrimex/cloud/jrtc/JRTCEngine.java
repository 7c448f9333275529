package com.zenrimex.cloud.jrtc;

import android.content.Context;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * SDK 引擎
 * <p>
 * 本类是 SDK 的总控制类，可用来获取 SDK 信息，关闭引擎，调用引擎接口等。<br/>
 * 引擎是全局的，所以始终通过 {@link #createEngine(Context, String, JRTCEventHandler, JRTCEngineConfig)}
 * 创建实例，创建后通过 {@link #destroy()} 来销毁实例。
 * <p>
 * Engine is designed as singleton, to create engine instance, call {@link #createEngine(Context, String, JRTCEventHandler, JRTCEngineConfig)}
 * API, and to destroy its instance, call {@link #destroy()} method.
 */
public abstract class JRTCEngine {

    /**
     * Log tag for engine-level messages. It is package-private so other classes in this package
     * can reuse it.
     */
    static final String TAG = "JRTCEngine";

    /**
     * The one engine instance. createEngine fills it on the first call and returns it unchanged on
     * every later call while it stays non-null.
     */
    static JRTCEngine sJRTCEngine;
    Context mContext;

    /**
     * INFO等级的SDK日志。
     * <p>
     * INFO level log of SDK.
     */
    public static final int LOG_LEVEL_INFO = 2;

    /**
     * ERROR等级的SDK日志。
     * <p>
     * ERROR level log of SDK.
     */
    public static final int LOG_LEVEL_ERROR = 1;

    /**
     * 禁用SDK日志。
     * <p>
     * Disable the log of SDK.
     */
    public static final int LOG_LEVEL_DISABLE = 0;

    /**
     * DEBUG等级的SDK日志。
     * <p>
     * DEBUG level log of SDK.
     */
    public static final int LOG_LEVEL_DEBUG = 3;

    /**
     * 日志等级。
     * <p>
     * Levels of log.
     */
    @IntDef({LOG_LEVEL_DISABLE, LOG_LEVEL_ERROR, LOG_LEVEL_INFO, LOG_LEVEL_DEBUG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
    }

    /**
     * 音频路由类型。
     * <p>
     * Audio route type.
     */
    public static final int AUDIO_ROUTE_RECEIVER = 0;
    /**
     * Route codes are single values from 0 to 3, not bit flags. getAudioRoute and
     * onAudioOutputTypeChange report exactly one of them.
     */
    public static final int AUDIO_ROUTE_SPEAKER = 1;
    public static final int AUDIO_ROUTE_HEADSET = 2;
    public static final int AUDIO_ROUTE_BLUETOOTH = 3;

    @IntDef({AUDIO_ROUTE_RECEIVER, AUDIO_ROUTE_SPEAKER, AUDIO_ROUTE_HEADSET, AUDIO_ROUTE_BLUETOOTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioRouteType {
    }

    /**
     * 渲染模式。
     * <p>
     * Render模式(canvas){@link JRTCVideoCanvas}在SurfaceView中如何被显示支持三种模式。
     * <p>
     * Includes 3 mode. Render mode {@link JRTCVideoCanvas} of surface view.
     */
    public static final int RENDER_FULL_SCREEN = 0;
    public static final int RENDER_FULL_CONTENT = 1;
    public static final int RENDER_FULL_AUTO = 2;

    @IntDef({RENDER_FULL_SCREEN, RENDER_FULL_CONTENT, RENDER_FULL_AUTO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderType {
    }

    /**
     * 图像分辨率。
     * <p>
     * Picture size.
     */
    public static final int PICTURESIZE_NONE = 0;
    public static final int PICTURESIZE_MIN = 1;
    public static final int PICTURESIZE_SMALL = 2;
    public static final int PICTURESIZE_LARGE = 3;
    public static final int PICTURESIZE_MAX = 4;

    @IntDef({PICTURESIZE_NONE, PICTURESIZE_MIN, PICTURESIZE_SMALL, PICTURESIZE_LARGE, PICTURESIZE_MAX})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PictureSize {
    }

    /**
     * 镜像模式。
     * <p>
     * Mirror mode.
     */
    public static final int MIRROR_NONE = 0x00000000;
    /**
     * NONE is 0, and HORIZONTAL, VERTICAL, FLIP_FROM_LEFT and FLIP_FROM_TOP are the single bits 1,
     * 2, 4 and 8. AUTO is 3, the same bits as HORIZONTAL|VERTICAL (1|2 = 3), so that combination
     * cannot be told apart from AUTO.
     */
    public static final int MIRROR_HORIZONTAL = 0x00000001;
    public static final int MIRROR_VERTICAL = 0x00000002;
    public static final int MIRROR_AUTO = 0x00000003;
    public static final int MIRROR_FLIP_FROM_LEFT = 0x00000004;
    public static final int MIRROR_FLIP_FROM_TOP = 0x00000008;

    @IntDef({MIRROR_NONE, MIRROR_HORIZONTAL, MIRROR_VERTICAL, MIRROR_AUTO, MIRROR_FLIP_FROM_LEFT, MIRROR_FLIP_FROM_TOP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MirrorType {
    }

    /**
     * 视频源类型。
     * <p>
     * Video source type.
     */
    public static final int VIDEO_SOURCE_PEER = 0;
    public static final int VIDEO_SOURCE_CAPTURE = 1;
    public static final int VIDEO_SOURCE_FILE = 2;

    @IntDef({VIDEO_SOURCE_PEER, VIDEO_SOURCE_CAPTURE, VIDEO_SOURCE_FILE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoSourceType {
    }

    /**
     * 最大分辨率。
     * <p>
     * Max resolution.
     */
    public static final int MAX_RESOLUTION_360p = 0;  //  640*360
    /**
     * These codes are indexes, not pixel counts. For example, 1 selects 1280*720, as the trailing
     * comments note.
     */
    public static final int MAX_RESOLUTION_720p = 1;  // 1280*720
    public static final int MAX_RESOLUTION_1080p = 2; // 1920*1080

    @IntDef({MAX_RESOLUTION_360p, MAX_RESOLUTION_720p, MAX_RESOLUTION_1080p})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MaxResolution {
    }

    /**
     * 网络状态。
     * <p>
     * Network Status.
     */
    public static final int NET_STATUS_DISCONNECTED = 0;
    /**
     * Status codes rise with link quality, from 0 (disconnected) to 5 (very good). A raw
     * comparison such as status >= NET_STATUS_NORMAL therefore means normal or better.
     */
    public static final int NET_STATUS_VERY_BAD = 1;
    public static final int NET_STATUS_BAD = 2;
    public static final int NET_STATUS_NORMAL = 3;
    public static final int NET_STATUS_GOOD = 4;
    public static final int NET_STATUS_VERY_GOOD = 5;

    @IntDef({NET_STATUS_DISCONNECTED, NET_STATUS_VERY_BAD, NET_STATUS_BAD, NET_STATUS_NORMAL, NET_STATUS_GOOD, NET_STATUS_VERY_GOOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetStatus {
    }

    /**
     * 网络类型。
     * <p>
     * Network type.
     */
    public static final int UNAVAILABLE = 0;    // 无网络
    /**
     * These names carry no prefix, so callers see them as JRTCEngine.WIFI and so on. The unknown
     * type is 4, not 0; 0 means no network.
     */
    public static final int WIFI = 1;
    public static final int MOBILE = 2;
    public static final int ETHERNET = 3;
    public static final int UNKNOWN = 4;

    @IntDef({UNAVAILABLE, WIFI, MOBILE, ETHERNET, UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetType {
    }

    /**
     * Volume codes rise from 0 (silent) to 4 (too high).
     */
    public static final int VOLUME_STATUS_ZERO = 0;
    public static final int VOLUME_STATUS_LOW = 1;
    public static final int VOLUME_STATUS_MID = 2;
    public static final int VOLUME_STATUS_HIGH = 3;
    public static final int VOLUME_STATUS_TOO_HIGH = 4;

    /**
     * 音量状态。
     * <p>
     * Volume status.
     */
    @IntDef({VOLUME_STATUS_ZERO, VOLUME_STATUS_LOW, VOLUME_STATUS_MID, VOLUME_STATUS_HIGH, VOLUME_STATUS_TOO_HIGH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VolumeStatus {
    }

    public static final int PARTICIPANT_TYPE_NORMAL = 0;
    public static final int PARTICIPANT_TYPE_PSTN = 1;
    public static final int PARTICIPANT_TYPE_WEBRTC = 2;
    public static final int PARTICIPANT_TYPE_IRC = 3;

    /**
     * 与会者类型。
     * <p>
     * Participant type.
     */
    @IntDef({PARTICIPANT_TYPE_NORMAL, PARTICIPANT_TYPE_PSTN, PARTICIPANT_TYPE_WEBRTC, PARTICIPANT_TYPE_IRC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParticipantType {
    }

    /**
     * 状态：未初始化
     */
    public static final int STATE_IDLE = 0;

    /**
     * 状态：正在加入
     */
    public static final int STATE_JOINING = 1;

    /**
     * 状态：已经加入
     */
    public static final int STATE_JOINED = 2;

    /**
     * 状态：正在离开
     */
    public static final int STATE_LEAVING = 3;

    /**
     * 媒体通道状态。
     * <p>
     * Media channel state.
     */
    @IntDef({STATE_IDLE, STATE_JOINING, STATE_JOINED, STATE_LEAVING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaChannelState {
    }

    /**
     * These are the same values as the camera constants in JRTCMediaDevice; keep the two sets in
     * step. UNKNOWN is 3, the same bits as FRONT|BACK, so treat the values as plain codes and
     * never OR them together.
     */
    public static final int CAMERA_NONE = 0x00000000;
    public static final int CAMERA_FRONT = 0x00000001;
    public static final int CAMERA_BACK = 0x00000002;
    public static final int CAMERA_UNKNOWN = 0x00000003;
    public static final int CAMERA_EXTERAL = 0x00000004;

    /**
     * 渲染窗口对应的摄像头类型。
     * <p>
     * Camera type corresponds to render view.
     */
    @IntDef({CAMERA_NONE, CAMERA_FRONT, CAMERA_BACK, CAMERA_UNKNOWN, CAMERA_EXTERAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraType {
    }

    /**
     * 创建引擎并指定回调对象。
     * <p>
     * Create engine instance with a callback.
     * <p>
     * 注意: 需要开发者在 SDK 的回调接口{@link JRTCEventHandler}中处理 SDK 运行过程中的回调。
     * <p>
     * NOTE: You need to handle the callback({@link JRTCEventHandler}) of SDK.
     *
     * @param context      应用程序上下文
     * @param appKey       应用程序Key
     *                     <p>
     *                     Application App Key.
     * @param eventHandler 事件回调
     *                     <p>
     *                     Event callback
     * @param config       引擎配置 {@link JRTCEngineConfig}
     *                     <p>
     *                     Engine configuration {@link JRTCEngineConfig}
     * @return SDK引擎（同一时间只允许存在一个实例）
     * @see {@link #destroy()} Destroy engine instance.
     */
    public static JRTCEngine createEngine(Context context, String appKey, JRTCEventHandler eventHandler, JRTCEngineConfig config) {
        // Later calls ignore the context, appKey, handler and config they pass. The handler and
        // settings from the first call stay in effect.
        if (sJRTCEngine != null) {
            return sJRTCEngine;
        }
        // This is the only place that builds the implementation. It runs only when sJRTCEngine is
        // null.
        sJRTCEngine = new JRTCEngineImpl(context, appKey, eventHandler, config);
        return sJRTCEngine;
    }

    /**
     * 引擎的配置参数。
     * <p>
     * Configuration parameter of the engine.
     */
    public static class JRTCEngineConfig {

        /**
         * 是否需要加载本地库。
         * <p>
         * Whether to load the native library.
         */
        public boolean needLoadLibrary = true;

        /**
         * SDK日志目录，默认为SDK信息目录下的log目录。
         * <p>
         * SDK log directory, by default the log directory under the SDK info directory.
         */
        public String sdkLogDir;

        /**
         * SDK信息目录。
         * <p>
         * Default write sdk info to the files.
         */
        public String sdkInfoDir;

        /**
         * SDK Server连接地址。
         * <p>
         * SDK Server address to connect.
         */
        public String serverAddress;

        /**
         * SDK日志等级。
         * <p>
         * SDK log level.
         * <p>
         * 默认INFO等级的日志。
         * <ul>
         * <li>{@link #LOG_LEVEL_INFO} 输出INFO, ERROR等级的日志。</li>
         * <li>{@link #LOG_LEVEL_ERROR} 仅输出ERROR等级的日志。</li>
         * <li>{@link #LOG_LEVEL_DISABLE} 关闭日志输出。</li>
         * </ul>
         * <p>
         * By default, the output of LOG_LEVEL_INFO is the INFO and ERROR level of logs.
         */
        public int sdkLogLevel = LOG_LEVEL_INFO;

        /**
         * The log directory is derived from the info directory once, here. Assigning sdkInfoDir
         * later does not move sdkLogDir. For example, an info dir "D" gives log dir "D/log", and a
         * null info dir gives the literal "null/log".
         */
        public JRTCEngineConfig(Context context) {
            this.sdkInfoDir = JRTCUtils.getSdkInfoDir(context);
            this.sdkLogDir = sdkInfoDir + "/log";
            this.serverAddress = "http:cn.router.example:8080";
        }

    }

    /**
     * 对日志信息进行上传。
     * <p>
     * Upload log info.
     *
     * @param url 服务器上传日志的接口
     *            <p>
     *            Server address for uploading log
     */
    public abstract int uploadLog(String url);

    /**
     * These logging hooks take a String.format pattern; args must match its specifiers. The TAG
     * parameter shadows the class's static TAG.
     */
    public abstract void info(String TAG, String format, Object... args);

    public abstract void error(String TAG, String format, Object... args);

    public abstract void debug(String TAG, String format, Object... args);

    /**
     * 获取 SDK 版本。
     * <p>
     * Get SDK version.
     *
     * @return SDK 版本号。
     * <p>
     * SDK version.
     */
    public abstract String getSdkVersion();

    /**
     * 获取网络类型。
     * <p>
     * Get network type.
     *
     * @return 网络类型 {@link com.zenrimex.cloud.jrtc.JRTCEngine.NetType}
     * <p>
     * Network type {@link com.zenrimex.cloud.jrtc.JRTCEngine.NetType}
     */
    public abstract @NetType
    int getNetType();

    /**
     * 判断网络是否正常。
     * <p>
     * Judge the network is normal or not.
     *
     * @return 网络正常返回true，否则返回false。
     * <p>
     * If the network is normal, return true, otherwise, return false.
     */
    public abstract boolean hasNet();

    /**
     * 加入一个媒体频道。
     * <p>
     * Join a media channel.
     *
     * @param userId    userId 用户id。开发者自行控制。
     *                  <p>
     *                  User id, which is created by yourself.
     * @param channelId channelId 频道id。开发者自行控制。
     *                  <p>
     *                  Channel id, which is created by yourself.
     * @param token     token
     *                  <p>
     *                  Token
     * @param config    config 频道配置 {@link JRTCChannelConfig}
     *                  <p>
     *                  Channel configuration {@link JRTCChannelConfig}
     * @return 0 - 成功
     * <br/>
     * 其他值 - 失败。
     * <p>
     * <ul>
     * <li>0 - Success</li>
     * <li>Other values - Failure.</li>
     * </ul>
     */
    public abstract int joinChannel(String userId, String channelId, String token, JRTCChannelConfig config);

    /**
     * 用户离开频道。
     * <p>
     * Leave channel.
     *
     * @param channelId 频道ID
     *                  <p>
     *                  Channel id.
     * @return 0 - 成功，其他值 - 失败
     * <p>
     * 0 - Success. Other values - Failure.
     */
    public abstract int leaveChannel(String channelId);

    /**
     * Package-private lookup by channel id, not exposed to applications.
     */
    abstract JRTCChannel getChannel(String channelId);

    /**
     * 获取当前音频设备。
     * <p>
     * Get audio route of current device.
     *
     * @return 音频设备类型{@link com.zenrimex.cloud.jrtc.JRTCEngine.AudioRouteType} 。
     * <p>
     * Audio device type {@link com.zenrimex.cloud.jrtc.JRTCEngine.AudioRouteType} .
     */
    public abstract
    @AudioRouteType
    int getAudioRoute();

    /**
     * 启动屏幕共享。
     * <p>
     * Start screen sharing.
     *
     * @param channelId 频道id
     *                  <p>
     *                  Channel id.
     * @param width     宽
     *                  <p>
     *                  Width.
     * @param height    高
     *                  <p>
     *                  Height.
     * @param zoom      是否缩小到预设尺寸
     *                  <p>
     *                  Whether to shrink to the preset size.
     * @return 屏幕共享的视频画布
     * <p>
     * Canvas of the screen sharing video.
     */
    public abstract JRTCVideoCanvas startScreenShareVideo(String channelId, int width, int height, boolean zoom);

    /**
     * 启用或停止屏幕共享。
     * <p>
     * Start or stop screen sharing.
     *
     * @param channelId 频道id
     *                  <p>
     *                  Channel id.
     * @param enable    true - 启动，false - 停止
     *                  <p>
     *                  true - start，false - stop.
     * @param param     投屏参数{@link ScreenShareParam}
     *                  <p>
     *                  Parameters of screen sharing {@link ScreenShareParam}.
     * @return 0 - 成功
     * 其他值 - 失败
     * <p>
     * 0 - Success
     * Other values - Failure.
     */
    public abstract int enableScreenShare(String channelId, boolean enable, ScreenShareParam param);

    /**
     * 屏幕共享视频参数
     * <p>
     * Video parameter of screen sharing.
     */
    public static class ScreenShareParam {
        /**
         * 分辨率
         * <p>
         * Resolution.
         */
        public int resolution;

        /**
         * 固定帧率。
         * <p>
         * Fixed frame rate.
         */
        public int frameRate;

        /**
         * 最大码率。
         * <p>
         * Maximum code rate.
         */
        public int bitrate;
    }

    /**
     * 销毁引擎对象。
     * <p>
     * Delete Engine instance.
     */
    public abstract void destroy();

    /**
     * 开启指定摄像头的本地视频。
     * JRTCMediaDeviceCamera是在Android设备上配置的，若要切换前后摄像头，
     * 为了保证后续的相关操作成功，需要在开启视频前显示指定前或后摄像头类型。
     * <p>
     * Start the local video of the specified camera.
     * JRTCMediaDeviceCamera is configured on the Android device. To switch the camera,
     * in order to ensure successful follow-up operations, you need to open the camera
     * type before the video.
     *
     * @param camera            指定摄相头，不可为null
     *                          <p>
     *                          Designate camera, cannot be null.
     * @param displayResolution 显示分辨率
     *                          <p>
     *                          Display resolution.
     * @param needMirror        是否镜像
     *                          <p>
     *                          Whether to mirror.
     * @return JRTCVideoCanvas-流信息
     * <p>
     * JRTCVideoCanvas - media stream information.
     */
    public abstract JRTCVideoCanvas startLocalVideoDevice(JRTCMediaDeviceCamera camera, int displayResolution, boolean needMirror);

    /**
     * 设置媒体属性。
     * <p>
     * Set media parameter.
     *
     * @param config 媒体配置 {@link JRTCMediaConfig}
     *               <p>
     *               Media configuration.
     * @return 0 - 成功，其他值 - 失败
     * <p>
     * 0 - Success, other values - Failure.
     */
    public abstract int setMediaConfig(JRTCMediaConfig config);

    /**
     * 开启或关闭音频输出。
     * <p>
     * Enable or disable audio output.
     *
     * @param channelId 频道id
     *                  <p>
     *                  Channel id.
     * @param enable    true - 开启，false - 关闭
     *                  <p>
     *                  true - enable, false - disable.
     */
    public abstract int enableAudioOutput(String channelId, boolean enable);

    /**
     * 设置自定义视频帧。
     * 请参考 {@link JRTCVideoFrameCallback} 中的说明来配置视频帧。
     * <p>
     * Set custom video frame.
     * Please configure the video frame by referring to the description in
     * {@link JRTCVideoFrameCallback}.
     *
     * @param callback 传输自定义视频帧的数据。数据格式详见 {@link JRTCVideoFrameCallback}
     *                 <p>
     *                 Transmit custom video media stream. For data format,
     *                 see {@link JRTCVideoFrameCallback}
     */
    public abstract void setVideoFrameCallback(JRTCVideoFrameCallback callback);

    /**
     * 设置自定义音频帧。
     * 请参考 {@link JRTCAudioFrameCallback} 中的说明来配置音频帧。
     * <p>
     * Set custom audio frame.
     * Please configure audio frame according to the instruction of
     * {@link JRTCAudioFrameCallback}.
     *
     * @param callback 传输自定义音频帧的数据。数据格式详见 {@link JRTCAudioFrameCallback}
     *                 <p>
     *                 Transmit custom audio media stream. For data format,
     *                 see {@link JRTCAudioFrameCallback}
     */
    public abstract void setAudioFrameCallback(JRTCAudioFrameCallback callback);

    /**
     * 打开或关闭扬声器。
     * <p>
     * Open or close speaker.
     * {@link #getAudioRoute()}
     *
     * @param enable true 打开扬声器 false关闭扬声器
     *               <p>
     *               True - Open speaker, False - Close speaker.
     */
    public abstract int enableSpeaker(boolean enable);

    /**
     * 查询当前摄像头是否支持闪光灯。
     * <p>
     * Query whether the current camera supports the flash.
     *
     * @return true - 支持，false - 不支持
     * <p>
     * true - supported, false - not supported.
     */
    public abstract boolean isCameraTorchSupported();

    /**
     * 打开或关闭当前摄像头的闪光灯。
     * <p>
     * Turn on/off the flash of current camera.
     *
     * @param on <p>true：打开；false：关闭<p>
     *           <p>true - on, false - off<p>
     * @return 0-设置成功，其它值-失败
     * <p>
     * 0 - Success, the other value - Failure.
     */
    public abstract int setCameraTorchOn(boolean on);

    /**
     * @param level 图像亮度等级
     *              <p>
     *              Brightness level of image
     * @return 0-设置成功，其它值-失败
     * <p>
     * 0 - Success, other values - Failure.
     */
    public abstract int setCameraExposureLevel(int level);

    /**
     * 设置当前摄像头的焦点。
     * <p>
     * Set the focus of the current camera.
     *
     * @param x 浮点型，区域中心点的x坐标, 0.0-1.0
     *          <p>
     *          x coordinates of central point of the float type regions： 0.0-1.0
     * @param y 浮点型，区域中心点的y坐标, 0.0-1.0
     *          <p>
     *          y coordinates of central point of the float type regions： 0.0-1.0
     * @return 0-设置成功，其它值-失败
     * <p>
     * 0 - Success, other values are failure.
     */
    public abstract int setCameraFocus(float x, float y);

    /**
     * 切换前后摄像头
     * <p>
     * Switch front and back Camera
     *
     * @param camera 指定摄相头
     *               <p>
     *               Specify the Camera
     * @return ret
     * 0:成功
     * <p>
     * 0: Success.
     */
    public abstract int switchCamera(JRTCMediaDeviceCamera camera);

    /**
     * The camera zoom methods have the same signatures as the ones in JRTCMediaDevice.
     */
    public abstract int setCameraZoom(int zoom);

    public abstract int getCameraMaxZoom();

    /**
     * 禁止或恢复发送本地视频。
     * <p>
     * Disable or restore sending local video.
     *
     * @param channelId 频道id
     *                  <p>
     *                  Channel id.
     * @param isMute    true - 禁用
     *                  <p>
     *                  true - disable
     */

    public abstract int muteLocalVideoStream(String channelId, boolean isMute);

    /**
     * 禁止或恢复发送本地音频。
     * <p>
     * Disable or restore sending local audio
     *
     * @param channelId 频道id
     *                  <p>
     *                  Channel id.
     * @param isMute    true - 禁用
     *                  <p>
     *                  true - disable
     */
    public abstract int muteLocalAudioStream(String channelId, boolean isMute);

    /**
     * 发布或停止发布本地音频。
     * <p>
     * Publish or stop publishing local audio.
     *
     * @param channelId 频道id
     *                  <p>
     *                  Channel id.
     * @param publish   true - 发布，false - 停止发布
     *                  <p>
     *                  true - publish, false - stop publishing
     */
    public abstract int publishLocalAudioStream(String channelId, boolean publish);

    /**
     * 禁止或开启对指定用户的音频播放。
     * <p>
     * Disable or turn on audio playback for the specified user.
     *
     * @param channelId 频道Id
     *                  <p>
     *                  Channel id.
     * @param userId    用户Id
     *                  <p>
     *                  User id.
     * @param play      true - 播放
     *                  <p>
     *                  true - play
     */
    public abstract int playRemoteAudioStream(String channelId, String userId, boolean play);

    /**
     * 发布或停止发布本地视频流。
     * <p>
     * Publish or stop publishing local video.
     *
     * @param channelId 频道id
     *                  <p>
     *                  Channel id.
     * @param publish   true - 发布，false - 停止发布
     *                  <p>
     *                  true - publish, false - stop publishing
     */
    public abstract int publishLocalVideoStream(String channelId, boolean publish);

    /**
     * 播放远程视频流。
     * <p>
     * Play remote video stream.
     *
     * @param channelId          频道id
     *                           <p>
     *                           Channel id.
     * @param userId             用户id
     *                           <p>
     *                           User id.
     * @param render_full_screen 用户是否要全屏播放
     *                           <p>
     *                           Whether to play in full screen.
     * @param width              宽
     *                           <p>
     *                           Width.
     * @param height             高
     *                           <p>
     *                           Height.
     * @return 视频画布，失败返回 null
     * <p>
     * Video canvas, null on failure.
     */
    public abstract JRTCVideoCanvas playRemoteVideoStream(String channelId, String userId, boolean render_full_screen, int width, int height);

    /**
     * 发送消息。
     * <p>
     * Send message.
     *
     * @param toUserId  接收者用户id
     *                  <p>
     *                  Receiver user id.
     * @param channelId 频道id
     *                  <p>
     *                  Channel id.
     * @param text      消息内容
     *                  <p>
     *                  Message content.
     */
    public abstract int sendMessage(String toUserId, String channelId, String text);

    public abstract String getStatistics(String channelId);

    public abstract List<JRTCMediaDeviceCamera> getAllCameras();

    public abstract JRTCMediaDeviceCamera getCamera();

    public abstract JRTCAdvanced getAdvanced();

    /**
     * The push-related entry points are package-private and cannot be called by applications.
     */
    abstract int addPushInfo(JRTCPushTemplate pushTemplate);

    abstract int addPushTemplate(String template);
}

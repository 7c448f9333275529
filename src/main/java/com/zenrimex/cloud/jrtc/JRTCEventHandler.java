package com.zenrimex.cloud.jrtc;

import androidx.annotation.Nullable;

/**
 * 频道或非频道事件回调接口
 * <p>
 * Channel or no channel event callback interface.
 */
@SuppressWarnings("unused")
public interface JRTCEventHandler {

    /**
     * 引擎错误回调
     * <p>
     * Callback for engine error.
     *
     * @param error 错误码.
     *              详见{@link com.zenrimex.cloud.jrtc.JRTCErrorCode}
     *              <p>
     *              Error code.
     *              For details, see {@link com.zenrimex.cloud.jrtc.JRTCErrorCode}
     */
    void onError(int error);

    /**
     * 本地用户加入频道回调
     * <p>
     * Callback for the local user to join the channel.
     *
     * @param channelId      频道Id
     *                       <p>
     *                       Channel ID.
     * @param errorCode      错误码
     *                       <p>
     *                       error code.
     * @param currentChannel 当前用户信息
     *                       <p>
     *                       Current user information.
     */
    void onSelfJoined(String channelId, boolean last, int errorCode, UserInfo currentChannel);

    /**
     * 本地用户被动离开频道回调
     * <p>
     * Callback for the local user to leave the channel passively.
     *
     * @param channelId 频道Id
     *                  <p>
     *                  Channel ID.
     * @param errorCode 错误码
     *                  <p>
     *                  error code.
     */
    void onSelfLeft(String channelId, int errorCode);

    /**
     * 本地用户加入频道状态变化回调
     * <p>
     * Callback for the state change of the local user in the channel.
     *
     * @param channelId        频道Id
     *                         <p>
     *                         Channel ID.
     * @param channelSelfState 当前频道自己的状态 {@link JRTCEngine.MediaChannelState}.
     * @param errorCode        错误码 {@link com.zenrimex.cloud.jrtc.JRTCErrorCode}.
     *                         <p>
     *                         error code {@link com.zenrimex.cloud.jrtc.JRTCErrorCode}.
     */
    void onSelfJoinStateChange(String channelId, int channelSelfState, int errorCode);

    /**
     * 对端用户加入频道回调
     * <p>
     * Opposite-end user joins the channel.
     *
     * @param channelId 频道Id
     *                  <p>
     *                  Channel ID.
     * @param user      用户信息
     *                  <p>
     *                  User info.
     */
    void onOtherJoined(String channelId, UserInfo user);

    /**
     * 对端用户离开频道回调
     * <p>
     * Callback for opposite-end user to leave the channel.
     *
     * @param channelId 频道Id
     *                  <p>
     *                  Channel ID.
     * @param user      用户信息
     *                  <p>
     *                  User info.
     */
    void onOtherLeft(String channelId, UserInfo user);


    /**
     * 用户信息变化回调。
     * <p>
     * Callback for the change of user info.
     *
     * @param peer     对端用户Id
     *                 <p>
     *                 Opposite-end user ID.
     * @param userInfo 用户信息
     *                 <p>
     *                 User info.
     */
    void onUserUpdate(String peer, UserInfo userInfo);

    /**
     * 频道信息更新回调
     * <p>
     * Callback for the change of channel info.
     *
     * @param channelId   频道id
     *                    <p>
     *                    Channel ID.
     * @param channelInfo 频道消息
     *                    <p>
     *                    Channel Info.
     */
    void onChannelUpdate(String channelId, ChannelInfo channelInfo);

    /**
     * 媒体创建后回调。
     * <p>
     * Callback after the creation of the media.
     *
     * @param canvas 视频画布
     *               <p>
     *               Video canvas.
     */
    void onRenderReceived(JRTCVideoCanvas canvas);

    /**
     * 媒体开始后回调。
     * <p>
     * Callback after the start of the media.
     *
     * @param canvas 视频画布
     *               <p>
     *               Video canvas.
     */
    void onRenderStart(JRTCVideoCanvas canvas);

    /**
     * 渲染错误回调。
     * <p>
     * Callback for the render error.
     *
     * @param canvas 出错的视频画布
     *               <p>
     *               Video canvas with the error.
     */
    void onVideoError(JRTCVideoCanvas canvas);

    /**
     * 音量大小变化回调。
     * <p>
     * Callback for the change of volume size.
     *
     * @param channelId 频道Id
     *                  <p>
     *                  Channel ID.
     * @param userId    谁的音量变化
     *                  <p>
     *                  Whose volume changes.
     * @param volume    音量
     *                  <p>
     *                  Volume.
     */
    void onVolumeChange(String channelId, String userId, int volume);

    /**
     * 接收消息回调。
     * <p>
     * Callback for received message.
     *
     * @param channelId  频道id
     *                   <p>
     *                   Channel ID.
     * @param fromUserId 谁发出的信息消息
     *                   <p>
     *                   Whose message.
     * @param toUserId   消息接收者
     *                   <p>
     *                   Receiver of the message.
     * @param content    接收消息内容
     *                   <p>
     *                   Received content.
     */
    void onMessageReceived(String channelId, @Nullable String fromUserId, @Nullable String toUserId, String content);

    /**
     * 本地视频关键帧请求回调。
     * <p>
     * Callback for local video keyframe request.
     */
    void onNeedKeyFrame();

    /**
     * 机型适配的支持切换发声设备的回调。
     * <p>
     * Callback for switching sound sending devices in compatible phones.
     *
     * @param audioRouteType 音频路由，扬声器，听筒还是耳机、蓝牙
     *                       {@link JRTCEngine.AudioRouteType}
     */
    void onAudioOutputTypeChange(@JRTCEngine.AudioRouteType int audioRouteType);

    /**
     * 机型适配的 camera 列表或前后摄像头切换
     * <p>
     * Compatible phones list the camera list or switch between front and back cameras.
     */
    void onCameraUpdate();
}

package com.zenrimex.cloud.jrtc;

/**
 * 引擎错误码
 * <p>
 * 请求返回非0则表示错误(或失败)。请将错误码转换为文字，并展示给用户。
 * <p>
 * Engine error code
 * <p>
 * If the request return value is other than 0,
 * it means wrong(or failure). Please convert
 * wrong code to text and display it for user.
 */
@SuppressWarnings("unused")
public class JRTCErrorCode {

    /**
     * 0 表示正确(成功)
     */
    public static final int ERR_NONE = 0;
    /**
     * 100 其它错误
     */
    public static final int ERR_OTHER = 100;
    /**
     * 1 未初始化 SDK
     */
    public static final int ERR_NOT_INIT_SDK = 1;
    /**
     * 2 未加入频道
     */
    public static final int ERR_NOT_JOIN_CHANNEL = 2;
    /**
     * 3 无效参数
     */
    public static final int ERR_INVALID_PARAMETE = 3;
    /**
     * 4 内部错误
     */
    public static final int ERR_INTERNAL_ERROR = 4;
    /**
     * 5 API调用顺序错误
     */
    public static final int ERR_FUNCTION_CALL = 5;

    /**
     * 加入频道错误码
     */

    /**
     * 1001 加入频道超时
     */
    public static final int ERR_CHANNEL_TIMEOUT = 1001;
    /**
     * 1002 加入频道网络不可达
     */
    public static final int ERR_CHANNEL_NETWORK = 1002;
    /**
     * 1003 当前账号在当前频道已经存在
     */
    public static final int ERR_CHANNEL_ALREADY_JOINED = 1003;
    /**
     * 1004 频道数已达上限
     */
    public static final int ERR_CHANNEL_OVER = 1004;
    /**
     * 1005 频道人数已满
     */
    public static final int ERR_CHANNEL_FULL = 1005;
    /**
     * 1006 加入频道验证失败
     */
    public static final int ERR_CHANNEL_AUTH_FAIL = 1006;
    /**
     * 1007 频道内没有用户
     */
    public static final int ERR_CHANNEL_NO_USER = 1007;
    /**
     * 1008 服务器错误
     */
    public static final int ERR_CHANNEL_SERVER_ERROR = 1008;
    /**
     * 1009 离开频道
     */
    public static final int ERR_CHANNEL_LEAVE = 1009;

    /**
     * 设备错误码
     */

    /**
     * 3001 音频启动失败
     */
    public static final int ERR_DEVICE_START_AUDIO = 3001;
    /**
     * 3002 摄像头视频启动失败
     */
    public static final int ERR_DEVICE_START_CAMERA = 3002;
    /**
     * 3003 AppKey 或 AppSecret 无效
     */
    public static final int ERR_INVALID_APPKEY = 3003;
    /**
     * 3004 License 不存在
     */
    public static final int ERR_LICENSE_NOT_EXIST = 3004;
    /**
     * 3005 License 到期
     */
    public static final int ERR_LICENSE_EXPIRED = 3005;
    /**
     * 3006 没有激活
     */
    public static final int ERR_LICENSE_NOT_ACTIVATE = 3006;
    /**
     * 3007 设备已经拥有 License
     */
    public static final int ERR_DEVICE_ALREADY_HAVE_LICENSE = 3007;
    /**
     * 3008 授权码正确，但是已经绑定了其它设备
     */
    public static final int ERR_LICENSE_ALREADY_BIND_DEVICE = 3008;
    /**
     * 3009 Token 验证失败
     */
    public static final int ERR_TOKEN_VERIFY_FAIL = 3009;
    /**
     * 3010 没有使用能力
     */
    public static final int ERR_NO_ABILITY = 3010;
}

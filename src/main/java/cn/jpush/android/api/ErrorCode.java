package cn.jpush.android.api;

/**
 * The result codes of an alias and tags request; 0 is success.
 */
public final class ErrorCode {
    public static final int NULL_ALIAS_AND_TAGS = 6001;
    public static final int TIMEOUT = 6002;
    public static final int INVALID_ALIAS = 6003;
    public static final int INVALID_TAGS = 6005;
    public static final int TAGS_TOO_LONG = 6008;
    public static final int TOO_FREQUENT = 6011;
    public static final int NOT_READY = 6013;
    public static final int PUSH_STOPPED = 6014;

    private ErrorCode() {
    }
}

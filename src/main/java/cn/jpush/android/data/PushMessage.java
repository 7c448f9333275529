package cn.jpush.android.data;

/**
 * A push message: its text, where it came from, its attachment and extras, and whether a broadcast brought it.
 */
public final class PushMessage {
    public final String message;
    public final String source;
    public final String attachment;
    public final String extra;
    public boolean fromBroadcast;

    public PushMessage(String message, String source, String attachment, String extra) {
        this.message = message;
        this.source = source;
        this.attachment = attachment;
        this.extra = extra;
    }
}

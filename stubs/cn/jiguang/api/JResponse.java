// Stand-in for the push SDK core's cn.jiguang.api.JResponse (not served by any registry): a response from the
// push server. Here its body starts with the 8-byte id of the request it answers.
package cn.jiguang.api;

import java.nio.ByteBuffer;

public abstract class JResponse {
    protected final Object head;
    protected final ByteBuffer body;
    private final long rid;

    protected JResponse(Object head, ByteBuffer body) {
        this.head = head;
        this.body = body;
        this.rid = body != null && body.remaining() >= 8 ? body.getLong() : 0L;
    }

    public abstract int getCommand();

    public long getRid() {
        return rid;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[command=" + getCommand() + ", rid=" + rid + "]";
    }
}

package cn.jpush.protocol;

import cn.jiguang.api.JResponse;

import java.nio.ByteBuffer;

/**
 * The server's acknowledgement of a request (command 10).
 */
public final class AckResponse extends JResponse {
    public AckResponse(Object head, ByteBuffer body) {
        super(head, body);
    }

    @Override
    public int getCommand() {
        return 10;
    }
}

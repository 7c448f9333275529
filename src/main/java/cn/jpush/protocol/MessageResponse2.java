package cn.jpush.protocol;

import cn.jiguang.api.JResponse;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A message from the push server (command 3): after the request id, a 1-byte message type, then the content in
 * UTF-8.
 */
public final class MessageResponse2 extends JResponse {
    private final int messageType;
    private final String content;

    public MessageResponse2(Object head, ByteBuffer body) {
        super(head, body);
        if (body != null && body.remaining() >= 1) {
            messageType = body.get() & 0xFF;
            byte[] bytes = new byte[body.remaining()];
            body.get(bytes);
            content = new String(bytes, StandardCharsets.UTF_8);
        } else {
            messageType = -1;
            content = null;
        }
    }

    @Override
    public int getCommand() {
        return 3;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getContent() {
        return content;
    }
}

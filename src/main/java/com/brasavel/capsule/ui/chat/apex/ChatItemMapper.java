/*
 * Wraps raw chat records or message records in ChatItem so both kinds can feed one adapter list.
 * Each method returns a new list holding one wrapper per input element, in the same order.
 */
package com.brasavel.capsule.ui.chat.apex;

import com.evvirio.model.chat.MessageItem;

import java.util.ArrayList;
import java.util.List;

public class ChatItemMapper {
    public static List<ChatItem> convertFromChat(List<com.evvirio.model.chat.ChatItem> items) {
        List<ChatItem> result = new ArrayList<>();
        for (com.evvirio.model.chat.ChatItem item : items) {
            result.add(new ChatItem(item));
        }
        return result;
    }

    public static List<ChatItem> convertFromMessage(List<MessageItem> items) {
        List<ChatItem> result = new ArrayList<>();
        for (MessageItem item : items) {
            result.add(new ChatItem(item));
        }
        return result;
    }
}

package com.brasavel.capsule.ui.chat.apex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evvirio.model.chat.MessageItem;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Apex chat list is built from the server's chat items and device messages, each wrapped once. */
public class ChatItemMapperTest {

    @Test
    public void wrapsChatItemsAndMessagesOneToOneInOrder() {
        com.evvirio.model.chat.ChatItem voice = new com.evvirio.model.chat.ChatItem();
        voice.setFileId(5L);
        com.evvirio.model.chat.ChatItem text = new com.evvirio.model.chat.ChatItem();
        text.setFileId(6L);
        List<ChatItem> chats = ChatItemMapper.convertFromChat(Arrays.asList(voice, text));
        assertEquals(2, chats.size());
        assertTrue(chats.get(0).isChat);
        assertSame(voice, chats.get(0).chatItem);
        assertEquals(Long.valueOf(6L), chats.get(1).getId());

        MessageItem sos = new Gson().fromJson("{\"ExceptionID\":9,\"CreateDate\":\"2024-03-01 10:00\"}", MessageItem.class);
        List<ChatItem> messages = ChatItemMapper.convertFromMessage(Collections.singletonList(sos));
        assertEquals(1, messages.size());
        assertFalse(messages.get(0).isChat);
        assertEquals(Long.valueOf(9L), messages.get(0).getId());

        assertTrue(ChatItemMapper.convertFromChat(Collections.emptyList()).isEmpty());
    }
}

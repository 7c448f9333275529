// Part of the Freshchat SDK stand-in (com.freshchat.consumer.sdk, not served by any registry): the plain screen that
// Freshchat.showConversations opens in place of the chat service's conversations. It names the user the app handed
// the chat; no chat service is reached.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SupportChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Freshchat chat = Freshchat.getInstance(this);
        FreshchatUser user = chat.getUser();
        TextView text = new TextView(this);
        text.setText("Support chat" + (chat.getConfig() == null ? "" : ": " + chat.getConfig().domain)
                + "\n" + (user.firstName == null ? "" : user.firstName)
                + "\n" + (user.email == null ? "" : user.email));
        setContentView(text);
    }
}

// Stand-in for the Agora RTM SDK's io.agora.rtm.RemoteInvitation (not served by any registry): a call
// invitation this user received.
package io.agora.rtm;

public class RemoteInvitation {
    final LocalInvitation local;
    final RtmCallManager receiver;

    RemoteInvitation(LocalInvitation local, RtmCallManager receiver) {
        this.local = local;
        this.receiver = receiver;
    }

    public String getChannelId() {
        return local.getChannelId();
    }
}

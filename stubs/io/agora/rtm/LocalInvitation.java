// Stand-in for the Agora RTM SDK's io.agora.rtm.LocalInvitation (not served by any registry): a call
// invitation this user sends.
package io.agora.rtm;

public class LocalInvitation {
    final String calleeId;
    final RtmCallManager sender;
    private String channelId;
    RemoteInvitation remote;
    /** 0 new, 1 sent, 2 accepted, 3 refused, 4 canceled, 5 failed */
    int state;

    LocalInvitation(String calleeId, RtmCallManager sender) {
        this.calleeId = calleeId;
        this.sender = sender;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}

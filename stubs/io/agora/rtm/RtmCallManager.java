// Stand-in for the Agora RTM SDK's io.agora.rtm.RtmCallManager (not served by any registry): call
// invitations between the users logged in to the signalling stand-in (see RtmClient). An invitation to
// a user who is not logged in is sent again each second until that user logs in; after 30 s it fails
// with 1 (peer offline).
package io.agora.rtm;

import android.text.TextUtils;

public class RtmCallManager {

    private static final int PEER_OFFLINE = 1;
    private static final int OFFLINE_TRIES = 30;
    private static final int STATE_NEW = 0;
    private static final int STATE_SENT = 1;
    private static final int STATE_ACCEPTED = 2;
    private static final int STATE_REFUSED = 3;
    private static final int STATE_CANCELED = 4;
    private static final int STATE_FAILED = 5;

    private final RtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId, this);
    }

    /** Runs the event on the main thread with the listener set at that time. */
    private void event(final Event event) {
        RtmClient.sHandler.post(() -> {
            if (listener != null) {
                event.on(listener);
            }
        });
    }

    private interface Event {
        void on(RtmCallEventListener listener);
    }

    public void sendLocalInvitation(final LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmCallManager callee;
        synchronized (RtmClient.sOnline) {
            if (client.userId == null) {
                RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (invitation.sender != this || invitation.state != STATE_NEW || TextUtils.isEmpty(invitation.calleeId)) {
                RtmClient.fail(callback, RtmClient.ERR_INVALID_ARGUMENT, "invitation cannot be sent");
                return;
            }
            RtmClient peer = RtmClient.sOnline.get(invitation.calleeId);
            callee = peer == null ? null : peer.getRtmCallManager();
            invitation.state = STATE_SENT;
        }
        RtmClient.succeed(callback);
        if (callee == null) {
            resend(invitation, OFFLINE_TRIES);
            return;
        }
        deliver(invitation, callee);
    }

    /** Sends a pending invitation again a second later, while its sender is logged in and it is not canceled. */
    private void resend(final LocalInvitation invitation, final int tries) {
        RtmClient.sHandler.postDelayed(() -> {
            RtmCallManager callee;
            synchronized (RtmClient.sOnline) {
                if (client.userId == null || invitation.state != STATE_SENT) {
                    return;
                }
                RtmClient peer = RtmClient.sOnline.get(invitation.calleeId);
                callee = peer == null ? null : peer.getRtmCallManager();
                if (callee == null && tries == 1) {
                    invitation.state = STATE_FAILED;
                }
            }
            if (callee != null) {
                deliver(invitation, callee);
            } else if (tries > 1) {
                resend(invitation, tries - 1);
            } else {
                event(l -> l.onLocalInvitationFailure(invitation, PEER_OFFLINE));
            }
        }, 1000);
    }

    private void deliver(final LocalInvitation invitation, RtmCallManager callee) {
        final RemoteInvitation remote = new RemoteInvitation(invitation, callee);
        invitation.remote = remote;
        callee.event(l -> l.onRemoteInvitationReceived(remote));
        event(l -> l.onLocalInvitationReceivedByPeer(invitation));
    }

    public void cancelLocalInvitation(final LocalInvitation invitation, ResultCallback<Void> callback) {
        if (!answer(invitation, invitation.sender == this, STATE_CANCELED, callback)) {
            return;
        }
        event(l -> l.onLocalInvitationCanceled(invitation));
        if (invitation.remote != null) {
            invitation.remote.receiver.event(l -> l.onRemoteInvitationCanceled(invitation.remote));
        }
    }

    public void acceptRemoteInvitation(final RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (!answer(invitation.local, invitation.receiver == this, STATE_ACCEPTED, callback)) {
            return;
        }
        event(l -> l.onRemoteInvitationAccepted(invitation));
        invitation.local.sender.event(l -> l.onLocalInvitationAccepted(invitation.local, ""));
    }

    public void refuseRemoteInvitation(final RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (!answer(invitation.local, invitation.receiver == this, STATE_REFUSED, callback)) {
            return;
        }
        event(l -> l.onRemoteInvitationRefused(invitation));
        invitation.local.sender.event(l -> l.onLocalInvitationRefused(invitation.local, ""));
    }

    /** Moves a sent invitation on to its answer; only its own side may answer it, and only once. */
    private boolean answer(LocalInvitation invitation, boolean own, int state, ResultCallback<Void> callback) {
        synchronized (RtmClient.sOnline) {
            if (client.userId == null) {
                RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
                return false;
            }
            if (!own || invitation.state != STATE_SENT) {
                RtmClient.fail(callback, RtmClient.ERR_FAILURE, "invitation is not pending");
                return false;
            }
            invitation.state = state;
        }
        RtmClient.succeed(callback);
        return true;
    }
}

// Stand-in for the Agora RTM SDK's io.agora.rtm.RtmMessage (not served by any registry): the app only names
// the type in its listener; this stand-in carries no messages.
package io.agora.rtm;

public class RtmMessage {
}

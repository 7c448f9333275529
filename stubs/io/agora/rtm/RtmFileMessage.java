// Stand-in for the Agora RTM SDK's io.agora.rtm.RtmFileMessage (not served by any registry): the app only names
// the type in its listener; this stand-in carries no messages.
package io.agora.rtm;

public class RtmFileMessage {
}

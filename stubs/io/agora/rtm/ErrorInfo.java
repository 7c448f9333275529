// Stand-in for the Agora RTM SDK's io.agora.rtm.ErrorInfo (not served by any registry): why a request
// of the signalling stand-in failed.
package io.agora.rtm;

public class ErrorInfo {
    private final int code;
    private final String description;

    ErrorInfo(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" + code + ", " + description + "}";
    }
}

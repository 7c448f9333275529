// Stand-in for the Agora RTM SDK's io.agora.rtm.ResultCallback (not served by any registry).
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}

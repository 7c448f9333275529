// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubePlayerFragment (Google's jar,
// not served by any registry). The player is the YouTube app's service, which this host does not have: initialize()
// answers, on the main thread, that the service is missing, as the real fragment does on a device without YouTube, so
// the caller falls back to its own player. The fragment shows an empty frame where the video would be.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING));
    }
}

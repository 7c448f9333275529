// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubePlayer (Google's jar, not
// served by any registry): the player a YouTubePlayerFragment hands over once it is initialized.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    void release();

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}

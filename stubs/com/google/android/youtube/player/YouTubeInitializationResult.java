// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubeInitializationResult (Google's
// jar, not served by any registry): why a player could not be initialized.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}

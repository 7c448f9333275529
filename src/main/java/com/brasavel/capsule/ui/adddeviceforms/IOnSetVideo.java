/*
 * Callbacks that control the host activity's shared video area: YouTube, fallback video, or still
 * image.
 */
package com.brasavel.capsule.ui.adddeviceforms;

public interface IOnSetVideo {
    void setVideo(String key, String videoID, String videoUrl);
    void releaseYouTubePlayer();
    void hideYoutubeFragment();
    void showOnlyImage(int res);
}

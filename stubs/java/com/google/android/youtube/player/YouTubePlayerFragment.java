// Stand-in for the YouTube Android Player API's fragment: no video is played; the box shows the
// id of the cued video.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider, YouTubePlayer {
    private TextView screen;
    private String cued = "";

    /** Answers on the main thread once the caller's onCreate is over, as the player service does. */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored here.
        final YouTubePlayerFragment player = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInitializationSuccess(player, player, false);
            }
        });
    }

    @Override
    public void cueVideo(String videoId) {
        cued = videoId;
        if (screen != null) screen.setText(videoId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(getActivity());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setMinHeight(300);
        screen.setText(cued);
        return screen;
    }
}

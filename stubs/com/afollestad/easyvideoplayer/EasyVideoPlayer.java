// Stands in for com.afollestad.easyvideoplayer.EasyVideoPlayer (never published to a registry
// that serves it here): a plain player around the platform's VideoView, with no controls of its
// own; it reports its events to the EasyVideoCallback.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class EasyVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private EasyVideoCallback callback;
    private boolean autoPlay;

    public EasyVideoPlayer(Context context) {
        this(context, null);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            if (callback != null) callback.onPrepared(this);
            if (autoPlay) start();
        });
        videoView.setOnCompletionListener(mp -> {
            if (callback != null) callback.onCompletion(this);
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (callback != null) callback.onError(this, new Exception("Playback error " + what + ", " + extra));
            return true;
        });
        setOnClickListener(v -> {
            if (callback != null) callback.onClickVideoFrame(this);
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Starts preparing the source; onPrepared follows. */
    public void setSource(Uri source) {
        videoView.setVideoURI(source);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void start() {
        videoView.start();
        if (callback != null) callback.onStarted(this);
    }

    public void pause() {
        if (!videoView.isPlaying()) return;
        videoView.pause();
        if (callback != null) callback.onPaused(this);
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public void release() {
        videoView.stopPlayback();
        callback = null;
    }

    // This stand-in shows no controls of its own: the control calls change nothing.

    public void showControls() {
    }

    public void hideControls() {
    }

    public void enableControls(boolean andShow) {
    }

    public void disableControls() {
    }
}

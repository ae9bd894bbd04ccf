// Stand-in for the universal-video-view library's UniversalMediaController (no registry serves that
// library): a small control bar for a UniversalVideoView, with the member the app calls.
package com.universalvideoview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * A title above a row of play/pause, a seek bar, the elapsed time and a fullscreen toggle.
 */
public class UniversalMediaController extends FrameLayout {

    private static final long UPDATE_INTERVAL_MS = 500;

    private final TextView title;
    private final ImageButton playPause;
    private final SeekBar seekBar;
    private final TextView time;
    private final ImageButton fullscreen;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UniversalVideoView videoView;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            update();
            if (videoView != null && videoView.isPlaying()) {
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    /**
     * This stub builds a fixed bar in code that stays visible. The library's controller inflates
     * its own layout, has loading and error states, and hides itself after a short timeout.
     */
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(0x99000000);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        column.addView(title);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        column.addView(row);

        playPause = new ImageButton(context);
        playPause.setBackground(null);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        playPause.setOnClickListener(v -> {
            if (videoView == null) {
                return;
            }
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        });
        row.addView(playPause);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && videoView != null) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        row.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        time = new TextView(context);
        time.setTextColor(0xFFFFFFFF);
        row.addView(time);

        fullscreen = new ImageButton(context);
        fullscreen.setBackground(null);
        fullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreen.setOnClickListener(v -> {
            if (videoView != null) {
                videoView.setFullscreen(!videoView.isFullscreen());
            }
        });
        row.addView(fullscreen);
        update();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        update();
    }

    /** Shows the video's state, and keeps showing it while the video plays. */
    void update() {
        boolean playing = videoView != null && videoView.isPlaying();
        playPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        int position = videoView == null ? 0 : videoView.getCurrentPosition();
        int duration = videoView == null ? 0 : Math.max(videoView.getDuration(), 0);
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        time.setText(String.format(Locale.US, "%d:%02d / %d:%02d",
                position / 60000, position / 1000 % 60, duration / 60000, duration / 1000 % 60));
        fullscreen.setSelected(videoView != null && videoView.isFullscreen());
        handler.removeCallbacks(ticker);
        if (playing) {
            handler.postDelayed(ticker, UPDATE_INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}

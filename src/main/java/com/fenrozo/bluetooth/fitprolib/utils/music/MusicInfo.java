/*
 * Holds what one active media session reported at the last MusicControl refresh: app label,
 * package name, title and whether it was playing.
 */
package com.fenrozo.bluetooth.fitprolib.utils.music;

public class MusicInfo {
    public String appName;
    public String pkgName;
    public String title;
    /**
     * True only when the session's playback state was STATE_PLAYING; buffering or paused count as
     * false.
     */
    public boolean musicState;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMusicState() {
        return musicState;
    }

    public void setMusicState(boolean musicState) {
        this.musicState = musicState;
    }
}

/*
 * Controls playback in other apps and tracks what they play, using the active media sessions that
 * notification-listener access exposes. When access is granted, construction registers broadcast
 * receivers, a session-change listener and a callback on each active session. All of these end in
 * refreshMusicInfo, at once or 500 ms later. That method rebuilds musicList, and its first entry
 * decides where the previous, next and play/pause commands go: global AudioManager key events when
 * the list is empty or names the package in isQqMusicActive, otherwise that session's controller,
 * with transport controls as the fallback.
 */
package com.fenrozo.bluetooth.fitprolib.utils.music;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.provider.Settings;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MusicControl {

    /**
     * Null when notification access was missing at construction; getInstance takes that as a
     * reason to build the object again.
     */
    public MediaSessionManager mediaSessionManager;
    public MusicActionReceiver musicActionReceiver;
    /**
     * Notification listener component whose granted access lets getActiveSessions return other
     * apps' sessions.
     */
    public ComponentName componentName;
    /**
     * One entry per active session, in the order getActiveSessions returned them at the last
     * refresh; entry 0 is the target of every command. Stays null until a refresh finds at least
     * one session.
     */
    public ArrayList<MusicInfo> musicList;
    public NotifyReceiver notifyReceiver;
    public static MusicControl instance;

    /**
     * Without notification access no field is set and nothing is registered; getInstance still
     * stores the object and rebuilds it on its next call. mediaCallback is already set when
     * registerListener runs here, because field initializers run before the constructor body.
     */
    public MusicControl() {
        boolean isEnabled = isNotificationListenerEnabled();
        if (isEnabled) {
            mediaSessionManager = (MediaSessionManager) Utils.getApp().getSystemService(Context.MEDIA_SESSION_SERVICE);
            componentName = new ComponentName(Utils.getApp(), SDKTools.notificationListenerServiceClass);
            notifyReceiver = new NotifyReceiver();
            musicActionReceiver = new MusicActionReceiver();
            registerListener();
            refreshMusicInfo();
        } else {
            instance = null;
            FitProSDK.LogDebug("MusicControl", "notifi no open");
        }
    }

    /**
     * Reads the secure setting that lists enabled notification listeners as flattened component
     * names joined by colons, and matches on package only. Example:
     * "com.example/.Listener:com.other/com.other.L" splits into two names; the first unflattens to
     * package com.example, so an app with that package gets true. A null listener class, an empty
     * setting or no match gives false.
     */
    public static boolean isNotificationListenerEnabled() {
        if (SDKTools.notificationListenerServiceClass == null)
            return false;
        String packageName = Utils.getApp().getPackageName();
        // check to see if the enabledNotificationListeners String contains our package name
        String flat = Settings.Secure.getString(Utils.getApp().getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null && TextUtils.equals(packageName, cn.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Not synchronized. Call it from one thread. An instance made before notification access was
     * granted has no session manager and is made again.
     */
    public static MusicControl getInstance() {
        if (instance == null || instance.mediaSessionManager == null) {
            instance = new MusicControl();
        }
        return instance;
    }

    /**
     * True when musicList is null or empty, or when its first entry is the package named in the
     * switch; a true result sends commands as global AudioManager key events instead of through a
     * session controller.
     */
    public final boolean isQqMusicActive() {
        if (CollectionUtils.isEmpty(musicList)) {
            return true;
        }

        switch (musicList.get(0).getPkgName()) {
            case "com.tencent.qqmusic":
                return true;
        }
        return false;
    }

    /**
     * Refreshes after 500 ms on SDKTools.mHandler; without a handler nothing is refreshed.
     * Broadcasts and session readiness use this delay, while playback and metadata callbacks
     * refresh at once.
     */
    public final void scheduleRefresh() {
        if (SDKTools.mHandler == null) {
            return;
        }
        SDKTools.mHandler.postDelayed(() -> refreshMusicInfo(), 500);
    }

    /**
     * Skips to the previous track, either as a global key press or as a press on the controller of
     * musicList entry 0; if that package has no active session, nothing is sent.
     */
    public void lastMusic() {
        if (isQqMusicActive()) {
            AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
            return;
        }
        MediaControllerCompat mediaController = findMediaControl();
        if (mediaController != null) {
            FitProSDK.LogDebug("MusicControl", "lastMusic->pkgName:" + mediaController.getPackageName());
            // the transport controls below act as fallback
            boolean down = mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
            boolean up = mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
            // Only when both events were reported as sent is the transport call skipped.
            if (down && up) {
                return;
            }

            MediaControllerCompat.TransportControls transportControls = mediaController.getTransportControls();
            if (transportControls != null) {
                transportControls.skipToPrevious();
            }
        }
    }

    /**
     * Same path as lastMusic, with the next-track key and skipToNext as the fallback.
     */
    public void nexMusic() {
        if (isQqMusicActive()) {
            FitProSDK.LogDebug("MusicControl", "使用audioManger key方式");
            AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
            return;
        }

        MediaControllerCompat mediaController = findMediaControl();
        if (mediaController != null) {
            FitProSDK.LogDebug("MusicControl", "nextMusic->pkgName:" + mediaController.getPackageName());
            boolean down = mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
            boolean up = mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
            if (down && up) {
                return;
            }
            MediaControllerCompat.TransportControls transportControls = mediaController.getTransportControls();
            if (transportControls != null) {
                transportControls.skipToNext();
            }
        }
    }

    /**
     * Same routing as lastMusic, using the play/pause key.
     */
    public void playOrPause() {
        if (isQqMusicActive()) {
            AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
            return;
        }

        MediaControllerCompat mediaController = findMediaControl();
        // Indexing is safe because isQqMusicActive returned false, so the list holds at least one
        // entry. The flag comes from the last refresh and is not read live.
        boolean musicState = musicList.get(0).isMusicState();

        if (mediaController != null) {
            FitProSDK.LogDebug("MusicControl", "playOrPause->pkgName:" + mediaController.getPackageName());
            boolean down = mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
            boolean up = mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
            if (down && up) {
                return;
            }
            MediaControllerCompat.TransportControls transportControls = mediaController.getTransportControls();
            if (transportControls != null) {
                // The fallback sends the opposite of the last seen state. Example: a session
                // refreshed as STATE_PAUSED has musicState false, so play() is sent.
                if (musicState) {
                    transportControls.pause();
                } else {
                    transportControls.play();
                }
            }
        }
    }

    /**
     * Refreshes come from three sources: local notification broadcasts, media session changes and
     * player broadcasts sent across the system. The session part has its own try, so a failure
     * there, such as a SecurityException, is printed and the player receiver is still registered.
     */
    public void registerListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConstData.BroadCastMsg.NOTIFY_POSTED);
        filter.addAction(ConstData.BroadCastMsg.NOTIFY_REMOVED);
        LocalBroadcastManager.getInstance(Utils.getApp()).registerReceiver(notifyReceiver, filter);
        try {
            mediaSessionManager.addOnActiveSessionsChangedListener(new ActiveSessionsListener(), componentName);
            List<MediaController> controllerList = mediaSessionManager.getActiveSessions(componentName);
            Iterator<MediaController> iterator = controllerList.iterator();
            // mediaCallback is attached only to sessions active at this moment; sessions that
            // appear later trigger a refresh through the listener but get no callback.
            while (iterator.hasNext()) {
                MediaController controller = iterator.next();
                MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(Utils.getApp(), MediaSessionCompat.Token.fromToken(controller.getSessionToken()));
                mediaControllerCompat.registerCallback(mediaCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing from these intents is read; receiving any of these actions only schedules a
        // refresh.
        IntentFilter musicActionFilter = new IntentFilter();
        musicActionFilter.addAction("com.android.music.metachanged");
        musicActionFilter.addAction("com.android.music.playstatechanged");
        musicActionFilter.addAction("com.android.mediacenter.metachanged");
        musicActionFilter.addAction("com.android.mediacenter.playstatechanged");
        musicActionFilter.addAction("com.oppo.music.service.meta_changed");
        musicActionFilter.addAction("com.oppo.music.service.playstate_changed");
        musicActionFilter.addAction("com.miui.player.metachanged");
        musicActionFilter.addAction("com.miui.player.queuechanged");
        Utils.getApp().registerReceiver(musicActionReceiver, musicActionFilter);

    }

    /**
     * Returns the first active session whose package equals that of musicList entry 0, wrapped for
     * the compat API, or null. With no sessions the loop never runs. With sessions but a null or
     * empty list, indexing throws inside the try and null is returned.
     */
    public MediaControllerCompat findMediaControl() {

        try {
            List<MediaController> controllerList = mediaSessionManager.getActiveSessions(componentName);
            Iterator<MediaController> iterator = controllerList.iterator();
            while (iterator.hasNext()) {
                MediaController controller = iterator.next();
                MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(Utils.getApp(), MediaSessionCompat.Token.fromToken(controller.getSessionToken()));
                String pkgName = musicList.get(0).getPkgName();
                if (pkgName.equals(mediaControllerCompat.getPackageName())) {
                    return mediaControllerCompat;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Rebuilds musicList in place, so anyone holding the list sees the new contents. For each
     * session it records the app label from PackageManager, the package, a playing flag, and the
     * metadata title or an empty string. An exception, for example a package that PackageManager
     * cannot find, stops the loop and leaves only the entries added before it.
     */
    public final void refreshMusicInfo() {
        try {
            List<MediaController> controllerList = mediaSessionManager.getActiveSessions(componentName);
            // With no active sessions, the list is emptied, so commands fall back to the global
            // media keys.
            if (controllerList.size() > 0) {
                if (musicList == null) {
                    musicList = new ArrayList<>();
                } else {
                    musicList.clear();
                }
                Iterator<MediaController> iterator = controllerList.iterator();
                while (iterator.hasNext()) {
                    MediaController controller = iterator.next();
                    MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(Utils.getApp(), MediaSessionCompat.Token.fromToken(controller.getSessionToken()));
                    MusicInfo musicInfo = new MusicInfo();
                    String packageName = mediaControllerCompat.getPackageName();
                    PackageManager packageManager = Utils.getApp().getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    CharSequence label = applicationInfo.loadLabel(Utils.getApp().getPackageManager());
                    String appName = label.toString();
                    musicInfo.setAppName(appName);

                    musicInfo.setPkgName(packageName);
                    PlaybackStateCompat playbackState = mediaControllerCompat.getPlaybackState();

                    boolean isPlaying = false;
                    if (playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        isPlaying = true;
                    }
                    musicInfo.setMusicState(isPlaying);

                    musicInfo.setTitle("");
                    MediaMetadataCompat metadata = mediaControllerCompat.getMetadata();
                    if (metadata != null) {
                        MediaDescriptionCompat description = metadata.getDescription();
                        if (description != null) {
                            CharSequence title = description.getTitle();
                            if (!TextUtils.isEmpty(title)) {
                                musicInfo.setTitle(title.toString());
                            }
                        }
                    }
                    musicList.add(musicInfo);
                }
            } else if (musicList != null) {
                musicList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs a refresh whenever the set of active sessions changes; the list passed in is ignored
     * and read again.
     */
    public final class ActiveSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {
        @Override
        public void onActiveSessionsChanged(List<MediaController> list) {
            refreshMusicInfo();
        }

    }

    /**
     * Attached to each session in registerListener; every event refreshes the whole list, not only
     * the session that fired.
     */
    public MediaControllerCompat.Callback mediaCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onSessionReady() {
            FitProSDK.LogDebug("MusicControl", "onSessionReady");
            scheduleRefresh();
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            refreshMusicInfo();
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Null metadata is ignored, so a session that clears its metadata does not trigger a
            // refresh here.
            if (metadata != null) {
                refreshMusicInfo();
            }
        }
    };


    /**
     * Registered on the application context for the player actions listed in registerListener; it
     * reads only the action, for the log.
     */
    public final class MusicActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            FitProSDK.LogDebug("MusicControl", "MusicActionReceiver->收到广播:" + intent.getAction());
            scheduleRefresh();
        }
    }


    /**
     * Registered on LocalBroadcastManager for the two ConstData actions, so only broadcasts sent
     * within this app reach it.
     */
    public final class NotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            FitProSDK.LogDebug("MusicControl", "NotifyReceiver->收到广播:" + intent.getAction());
            scheduleRefresh();

        }
    }
}

/*
 * Action names for the local broadcasts that make MusicControl refresh.
 */
package com.fenrozo.bluetooth.fitprolib.utils.music;

public class ConstData {
   public interface BroadCastMsg{
       String NOTIFY_REMOVED =  "notify_removed";
       String NOTIFY_POSTED =  "notify_posted";
    }
}

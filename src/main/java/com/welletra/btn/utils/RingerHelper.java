package com.welletra.btn.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

public class RingerHelper {

  private static RingerHelper instance = new RingerHelper();
  private MediaPlayer mediaPlayer;
  private Vibrator vibrator;

  private RingerHelper() {

  }

  public static RingerHelper getInstance() {
    return instance;
  }

  /**
   * Follows the device ringer mode: sound in normal mode, vibration in vibrate mode, nothing in
   * silent mode. Any failure is printed and swallowed. An alert still playing is stopped first.
   */
  public void playRingtoneOrVibrate(Context context) {
    stopAlert();
    try {
      AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
      int ringerMode = audioManager.getRingerMode();
      if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(context, alert);
        // Playback is skipped when the notification stream volume is 0, because the ringtone plays
        // on that stream.
        if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
          mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
          mediaPlayer.setLooping(true);
          mediaPlayer.prepare();
          mediaPlayer.start();
        }
      } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Off 1000 ms, on 800, off 1000, on 800; repeat index 0 loops the whole pattern until
        // stopAlert.
        long[] pattern = {1000, 800, 1000, 800};
        vibrator.vibrate(pattern, 0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void stopAlert() {
    // The player is stopped while it is playing, and released in any case.
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.stop();
      }
      mediaPlayer.release();
      mediaPlayer = null;
    }
    if (vibrator != null) {
      vibrator.cancel();
      vibrator = null;
    }
  }
}

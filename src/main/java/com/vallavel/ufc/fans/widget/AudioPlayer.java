/*
 * Android service that plays one audio URL through a MediaPlayer and is controlled by messages
 * sent over a bound Messenger. onStartCommand discards any earlier player, reads the "url" extra
 * and prepares asynchronously. onPrepared then starts playback. Bound clients send messages whose
 * arg1 chooses stop, pause, play or ending the service. Each state change is written to the shared
 * AudioUtil default instance as a player state and a bound flag. Natural completion, pausing a
 * live stream and STOP_SERVICE each end by stopping the service.
 */
package com.vallavel.ufc.fans.widget;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.vallavel.ufc.fans.util.AudioUtil;
import com.vallavel.ufc.fans.util.LogUtils;

public class AudioPlayer extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener  {

    /**
     * Null until the first start request, and set back to null when onDestroy releases it.
     */
    MediaPlayer player = null;

    private static final String TAG = LogUtils.makeLogTag(AudioPlayer.class.getSimpleName());

    /**
     * These codes travel in Message.arg1, not in what, and IncomingHandler dispatches them.
     */
    public static final int MSG_STOP_AUDIO = 1;
    public static final int MSG_PAUSE_AUDIO = 2;
    public static final int MSG_PLAY_AUDIO = 3;
    public static final int STOP_SERVICE = 4;

    /**
     * These values are written to AudioUtil's player state as playback changes.
     */
    public static final int AUDIO_STATE_NULL = 0;
    public static final int AUDIO_STATE_STOPPED = 1;
    public static final int AUDIO_STATE_PAUSED = 2;
    public static final int AUDIO_STATE_FINISHED = 3;
    public static final int AUDIO_STATE_PLAYING = 4;

    final Messenger mMessenger = new Messenger(new IncomingHandler());
    /**
     * Set for each URL in onStartCommand. When true, pauseAudio stops playback and finishes
     * instead of pausing.
     */
    boolean isStreaming = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.LOGI(TAG, "onStartCommand");
        // An earlier player is stopped and released before a new one is built for this request.
        if (player != null) {
            player.stop();
            player.release();
        }

        // A null intent, which the system passes when it recreates a sticky service, clears the
        // shared flags and ends the service.
        if (intent == null) {
            LogUtils.LOGW(TAG, "Intent is null, exiting audio player");
            AudioUtil.get_default_instance().setIsServiceBound(false);
            AudioUtil.get_default_instance().setAudioPlayerState(AUDIO_STATE_NULL);
            endService();
        }

        String url;
        try {
            // Missing extras or a value that is not a String throw here. The exception is logged
            // and 0 is returned without playing anything.
            url = (String) intent.getExtras().get("url");
        }
        catch (Exception e) {
            LogUtils.LOGE(TAG, e.toString());
            return 0;
        }

        if (url == null) {
            LogUtils.LOGE(TAG, "Trying to play a audio url that is null");
            return 0;
        }

        // Live streams are stopped rather than paused
        isStreaming = url.contains("rtsp") || url.contains("m3u8");

        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(url);
            // prepareAsync returns at once, and playback begins later in onPrepared. The shared
            // state already reads playing while the player prepares.
            player.prepareAsync();
            LogUtils.LOGI(TAG, "Preparing audio player for stream from: " + url );
            AudioUtil.get_default_instance().setAudioPlayerState(AUDIO_STATE_PLAYING);
        }
        catch(Exception e) {
            // A failed data source is only logged. The listeners are still attached, and the
            // service stays sticky.
            LogUtils.LOGE(TAG, e.toString());
        }


        // When a track ends on its own, mediaFinished marks it finished and shuts the service
        // down.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {
                mediaFinished();
            }
        });

        // START_STICKY lets the system restart the service after killing it, and that restart
        // arrives with the null intent handled above.
        return START_STICKY;

    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding sets the shared bound flag. Clients then send control messages through the
        // returned binder.
        AudioUtil.get_default_instance().setIsServiceBound(true);
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            // Nulling the field turns later stop, play and pause calls into no-ops.
            player = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null) {
            AudioUtil.get_default_instance().setAudioPlayerState(AUDIO_STATE_PLAYING);
            mp.start();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false lets MediaPlayer go on to call its completion listener.
        mp.release();
        AudioUtil.get_default_instance().setAudioPlayerState(AUDIO_STATE_NULL);
        AudioUtil.get_default_instance().setIsServiceBound(false);
        return false;
    }

    public void stopAudio() {
        if (player != null) {
            AudioUtil.get_default_instance().setAudioPlayerState(AUDIO_STATE_STOPPED);
            player.stop();
        }
    }

    public void playAudio() {
        if (player != null) {
            AudioUtil.get_default_instance().setAudioPlayerState(AUDIO_STATE_PLAYING);
            player.start();
        }
    }

    public void pauseAudio() {
        if (player != null) {
            // A live stream that is playing is stopped and the service ended. If the stop throws,
            // the player is reset first. Anything else, including a stream that is not playing, is
            // paused.
            if (isStreaming && player.isPlaying()) {
                try {
                    player.stop();
                    AudioUtil.get_default_instance().setAudioPlayerState(AUDIO_STATE_STOPPED);
                }
                catch(IllegalStateException e) {
                    player.reset();
                    AudioUtil.get_default_instance().setAudioPlayerState(AUDIO_STATE_STOPPED);
                }
            mediaFinished();
            }
            else {
                player.pause();
                AudioUtil.get_default_instance().setAudioPlayerState(AUDIO_STATE_PAUSED);
            }
        }
    }

    /**
     * Releases the player by calling onDestroy directly, and stops the service.
     */
    public void endService() {
        onDestroy();
        stopSelf();
    }

    class  IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Codes not listed go to Handler's default handling.
            switch (msg.arg1) {
                case MSG_STOP_AUDIO:
                    stopAudio();
                    break;
                case MSG_PAUSE_AUDIO:
                    pauseAudio();
                    break;
                case MSG_PLAY_AUDIO:
                    playAudio();
                    break;
                case STOP_SERVICE:
                    endService();
                default:
                    super.handleMessage(msg);
            }
        }
    }

    public void mediaFinished() {
        // this is called in several places
        AudioUtil.get_default_instance().setIsServiceBound(false);
        // Clears the bound flag and records finished before the service stops.
        AudioUtil.get_default_instance().setAudioPlayerState(AUDIO_STATE_FINISHED);
        endService();
    }

}

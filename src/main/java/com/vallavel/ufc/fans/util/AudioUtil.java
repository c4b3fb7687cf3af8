/*
 * Controls one shared AudioPlayer service. playAudio stops any earlier service, then starts and
 * binds a new one with the url as an extra, and audioEvent decides between restarting and toggling
 * play or pause for the same source. Commands reach the service through the Messenger that the
 * ServiceConnection stores once binding completes, so sendAudioMessage depends on that callback
 * having run. Player state comes in through setAudioPlayerState, which notifies the registered
 * listeners. Almost all state is static and shared by every caller, and get_default_instance must
 * run before the listener methods because it creates the listener list.
 */
package com.vallavel.ufc.fans.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.widget.AudioMessageListener;
import com.vallavel.ufc.fans.widget.AudioPlayer;

import java.util.Vector;

public class AudioUtil {

    private static final String TAG = LogUtils.makeLogTag(AudioUtil.class.getSimpleName());

    private static AudioUtil default_instance;

    public static final int AUDIO_TYPE_DEFAULT = 0;

    public static final int AUDIO_TYPE_BLUE = 1;

    public static final int AUDIO_TYPE_RED = 2;

    /**
     * Starts at AUDIO_TYPE_DEFAULT and is replaced on every playAudio call; listeners receive it
     * with each state change.
     */
    private static int selectedAudioType = 0;

    private static Context context;

    private static int audioPlayerState = 0;

    private static Vector<AudioMessageListener> listeners;

    /**
     * Starts empty rather than null so the case-insensitive comparison in audioEvent can run
     * before any playback.
     */
    private String currentAudioUrl;

    private static boolean isServiceBound = false;

    /**
     * Non-null while a started service may still be running; playAudio and stopAudioIfPlaying use
     * it to unbind and stop that service first.
     */
    private static Intent serviceIntent;

    private static IBinder serviceBinding;

    private static Messenger mService;

    private AudioUtil(Context c) {
        context = c;
        currentAudioUrl = "";
    }

    /**
     * Only the context passed on the first call is kept; later arguments are ignored once the
     * instance exists.
     */
    public static AudioUtil get_default_instance(Context c) {
        if (default_instance == null) {
            default_instance = new AudioUtil(c);
            listeners = new Vector<AudioMessageListener>();
        }
        return default_instance;
    }

    public static AudioUtil get_default_instance() {
        Context c = _Application.getGlobalContext();
        return get_default_instance(c);
    }

    public void playAudio(String url) {
        playAudio(url, AUDIO_TYPE_DEFAULT);
    }

    /**
     * Indicator for AudioUtil consumers
     *
     * @return the currently selected audio type
     */
    public int getCurrentSelectedAudioType() {
        return selectedAudioType;
    }

    public void registerAudioMessageListener(AudioMessageListener l) {
        // add only if it hasn't been added before
        if(!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void unregisterAudioMessageListener(AudioMessageListener l) {
        listeners.remove(l);
    }

    /**
     * Maps a player state to a callback and always passes the current audio type: PAUSED goes to
     * onAudioPaused, FINISHED or STOPPED to onAudioStopped, PLAYING to onAudioStarted, and any
     * other value notifies no one.
     */
    public void sendAudioStateToListeners(int message) {
        if (message == AudioPlayer.AUDIO_STATE_PAUSED) {
            for (AudioMessageListener listener : listeners) {
                listener.onAudioPaused(selectedAudioType);
            }
        } else if (message == AudioPlayer.AUDIO_STATE_FINISHED || message == AudioPlayer.AUDIO_STATE_STOPPED) {
            for (AudioMessageListener listener : listeners) {
                listener.onAudioStopped(selectedAudioType);
            }
        } else if (message == AudioPlayer.AUDIO_STATE_PLAYING) {
            for (AudioMessageListener listener : listeners) {
                listener.onAudioStarted(selectedAudioType);
            }
        }
    }

    /**
     * Stores the state first, so a listener that calls getPlayerStatus during its callback sees
     * the new value.
     */
    public void setAudioPlayerState(int state) {
        audioPlayerState = state;
        sendAudioStateToListeners(state);
    }

    public void setIsServiceBound(boolean bound) {
        isServiceBound = bound;
    }

    public boolean isServiceBound() {
        return isServiceBound;
    }

    public void setServiceBinding(IBinder b) {
        serviceBinding = b;
    }

    public IBinder getServiceBinding() {
        return serviceBinding;
    }

    public void setServiceMessenger(Messenger m) {
        mService = m;
    }

    public Messenger getServiceMessenger() {
        return mService;
    }

    /**
     * A different type, or a url that differs ignoring case, always starts fresh playback; the
     * same source toggles instead. For example, with the same url while PLAYING, a call sends
     * MSG_PAUSE_AUDIO, and the next call, once the state reads PAUSED, sends MSG_PLAY_AUDIO.
     */
    public void audioEvent(String url, int aType) {

        // check to see if we should change types here...
        if (aType != selectedAudioType) {
            // play new audio from a new source
            playAudio(url, aType);
        } else {
            // we have the same type of audio media
            // check the url
            if (!currentAudioUrl.equalsIgnoreCase(url)) {
                // play new audio from a new source
                playAudio(url, aType);
            } else {
                if (audioPlayerState == AudioPlayer.AUDIO_STATE_PAUSED) {
                    // paused: send play message
                    sendAudioMessage(AudioPlayer.MSG_PLAY_AUDIO);
                } else if (audioPlayerState == AudioPlayer.AUDIO_STATE_FINISHED) {
                    // A finished track is started again through a new service rather than resumed.
                    playAudio(url, aType);
                } else if (audioPlayerState == AudioPlayer.AUDIO_STATE_PLAYING) {
                    // playing: send pause
                    sendAudioMessage(AudioPlayer.MSG_PAUSE_AUDIO);
                } else if (audioPlayerState == AudioPlayer.AUDIO_STATE_STOPPED) {
                    // Stopped and never-started states also need a new service because there is
                    // nothing to resume; a state not matched here does nothing.
                    playAudio(url, aType);
                } else if (audioPlayerState == AudioPlayer.AUDIO_STATE_NULL) {
                    playAudio(url, aType);
                }
            }

        }
    }

    /**
     * Records url and type before the service work, so getAudioUrl, getAudioType and later
     * audioEvent comparisons reflect this request even if starting fails.
     */
    public void playAudio(String url, int aType) {
        currentAudioUrl = url;
        selectedAudioType = aType;
        try {

            // Unbinds and stops the service started by the previous request before a new one is
            // started.
            if (serviceIntent != null) {
                LogUtils.LOGI(TAG, "playAudio - unbinding");
                context.unbindService(mConnection);
                context.stopService(serviceIntent);
                setIsServiceBound(false);
            }

            serviceIntent = new Intent(context, AudioPlayer.class);
            serviceIntent.putExtra("url", url);
            LogUtils.LOGI(TAG, "Calling start service");
            context.startService(serviceIntent);
            // Flags of 0 do not auto-create; startService above has already created the service,
            // and the Messenger arrives later in onServiceConnected.
            boolean didBindToService = context.bindService(serviceIntent, mConnection, 0);
            setIsServiceBound(didBindToService);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "playAudio exception", e);
        }
    }

    /**
     * The command travels in arg1; if no Messenger is connected yet or the send fails, the
     * exception is caught and the command is dropped.
     */
    public void sendAudioMessage(int message) {
        // send command to service in a message
        Message m = new Message();
        m.arg1 = message;
        try {
            mService.send(m);
        } catch (Exception e) {

        }
    }

    /**
     * Unlike setAudioPlayerState, resetting the state here notifies no listeners; clearing
     * serviceIntent makes the next playAudio skip its teardown.
     */
    public void stopAudioIfPlaying() {
        try {

            if (serviceIntent != null) {
                LogUtils.LOGI(TAG, "playAudio - unbinding");
                context.unbindService(mConnection);
                context.stopService(serviceIntent);
                setIsServiceBound(false);
            }
            if (audioPlayerState != AudioPlayer.AUDIO_STATE_NULL) {
                audioPlayerState = AudioPlayer.AUDIO_STATE_NULL;
            }
            serviceIntent = null;
        } catch (Exception e) {

        }
    }

    public int getPlayerStatus() {
        return audioPlayerState;
    }

    public int getAudioType() {
        return selectedAudioType;
    }

    public String getAudioUrl() {
        return currentAudioUrl;
    }

    /**
     * Static so that the same connection object is passed to bindService and later to
     * unbindService, which needs the object that was bound.
     */
    private static ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // This is called when the connection with the service has been
            // established, giving us the object we can use to
            // interact with the service.  We are communicating with the
            // service using a Messenger, so here we get a client-side
            // representation of that from the raw IBinder object.
            mService = new Messenger(service);
        }

        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            mService = null;
        }
    };
}

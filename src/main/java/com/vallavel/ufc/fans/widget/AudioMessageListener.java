/*
 * Receives notice when audio at a list position starts, pauses or stops.
 */
package com.vallavel.ufc.fans.widget;

public interface AudioMessageListener {
    public void onAudioPaused(int position);
    public void onAudioStopped(int position);
    public void onAudioStarted(int position);
}

/*
 * Base class with empty start and end hooks for a MediaPlayer, so subclasses override only the
 * hooks they need.
 */
package com.syvotix.foreignteacher.listener;

import android.media.MediaPlayer;

public abstract class PlayerListener
{
    public void onStart(MediaPlayer mediaPlayer)
    {
    }

    public void onEnd(MediaPlayer mediaPlayer)
    {
    }
}

/*
 * MediaPlayer subclass that adds a mute flag and a string tag and makes both parcelable. Muting
 * sets both channel gains to zero, and unmuting sets them to a gain derived from the current
 * system-stream volume. reset and release clear the tag after the base player's own cleanup. Only
 * the flag and the tag travel through the Parcel, so the recreated object is a new MediaPlayer
 * with no data source.
 */
package com.syvotix.foreignteacher.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.os.Parcelable;

import com.syvotix.foreignteacher.app.App;

public class MediaPlayerACS extends MediaPlayer implements Parcelable
{
    /**
     * Holds the value last passed to setMute; volume changes made through setVolume directly do
     * not update it.
     */
    private boolean mute;

    /**
     * Caller-defined label, null until setTag is called and cleared by reset and release.
     */
    private String mTag;

    public boolean isMute()
    {
        return mute;
    }

    public void setMute(boolean mute)
    {
        if (mute)
            setVolume(0f, 0f);
        else
        {
            // Needs App.sContext to be set before the player is unmuted.
            AudioManager audioManager = (AudioManager) App.sContext.getSystemService(Context.AUDIO_SERVICE);
            // The stream's volume is a step from 0 to its maximum; the player takes a 0-1 gain.
            float level = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)
                    / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            // With the system stream at step 5 of a maximum of 7, both channels get a gain of 5/7,
            // about 0.714.
            setVolume(level, level);
        }
        this.mute = mute;
    }

    @Override
    public void reset()
    {
        super.reset();
        // Cleared after the base reset, so a reused player carries no label from its previous
        // source.
        mTag = "";
    }

    @Override
    public void release()
    {
        super.release();
        mTag = "";
    }

    public String getTag()
    {
        return mTag;
    }

    public void setTag(String tag)
    {
        this.mTag = tag;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order, mute byte then tag, must match the read order in the Parcel
        // constructor.
        dest.writeByte(this.mute ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTag);
    }

    public MediaPlayerACS() {
    }

    protected MediaPlayerACS(Parcel in) {
        // Any nonzero byte reads back as muted, but only the flag is restored; setVolume is not
        // called here.
        this.mute = in.readByte() != 0;
        this.mTag = in.readString();
    }

    /**
     * Required by the Parcelable contract to recreate single instances and arrays.
     */
    public static final Parcelable.Creator<MediaPlayerACS> CREATOR = new Parcelable.Creator<MediaPlayerACS>() {
        @Override
        public MediaPlayerACS createFromParcel(Parcel source) {
            return new MediaPlayerACS(source);
        }

        @Override
        public MediaPlayerACS[] newArray(int size) {
            return new MediaPlayerACS[size];
        }
    };
}

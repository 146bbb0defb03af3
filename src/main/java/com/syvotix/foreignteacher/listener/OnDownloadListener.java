/*
 * Callbacks for download status: paused, pending, running with a float progress, succeeded with a
 * local Uri, or failed.
 */
package com.syvotix.foreignteacher.listener;

import android.net.Uri;

public interface OnDownloadListener
{
    void onStatusPaused();
    void onStatusPending();
    void onStatusRunning(float progress);
    void onStatusSuccessful(Uri localUri);
    void onStatusFailed();
}

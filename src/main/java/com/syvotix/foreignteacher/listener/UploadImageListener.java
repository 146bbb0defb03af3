/*
 * Two-choice callback for picking an image source: camera or photo.
 */
package com.syvotix.foreignteacher.listener;

public interface UploadImageListener
{
    void camera();

    void photo();
}

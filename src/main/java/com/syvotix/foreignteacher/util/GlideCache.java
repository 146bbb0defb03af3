/*
 * Glide module, registered through manifest meta-data, that sets global options: bitmaps decode as
 * ARGB_8888 and the disk cache lives in a "glide" folder under Constants.IMAGE_DIR.
 */
package com.syvotix.foreignteacher.util;

import android.content.Context;

import com.syvotix.foreignteacher.app.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * Function:自定义缓存路径
 * <p>
 * 配置到清单文件
 * <meta-data
 * android:name="com.syvotix.foreignteacher.util.GlideCache"
 * android:value="GlideModule" />
 */
public class GlideCache implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        String diskCachePath = Constants.IMAGE_DIR + "glide";
        // 1<<29 bytes caps the disk cache at 512 MiB.
        builder.setDiskCache(new DiskLruCacheFactory(diskCachePath, 1<<29));
    }

    /**
     * No custom components are registered.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}

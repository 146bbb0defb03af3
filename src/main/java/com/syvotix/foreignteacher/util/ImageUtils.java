/*
 * Static wrappers around Glide 3 requests that load images into ImageViews, each with its own
 * error drawable, caching and shape options. Most methods decode as a bitmap, so animated GIFs
 * show a still frame, and several apply GlideCircleTransform, GlideRoundTransform or a blur
 * transformation. setSelectorFromUrls fetches two images synchronously on an IO thread and
 * combines them into a selected/unselected StateListDrawable background. loadImageBackground sets
 * the loaded bitmap as the view's background rather than its content. The class has only a private
 * constructor and keeps no state.
 */
package com.syvotix.foreignteacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.syvotix.foreignteacher.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Function:图片相关
 */

public class ImageUtils {
    /**
     * Cannot be instantiated; every member is static.
     */
    private ImageUtils() {
    }

    public static void loadImage(Context context, Object url, ImageView iv) {
        // url is an Object, so any source Glide accepts works, including the drawable resource id
        // passed in from loadHeadImg. asBitmap shows GIFs as a still frame.
        Glide.with(context).load(url).asBitmap().error(R.drawable.img_fail).into(iv);
    }

    public static void loadGif(Context context, String url, ImageView iv) {
        // asGif makes a non-GIF source fail, and img_fail is shown instead.
        Glide.with(context).load(url).asGif().error(R.drawable.img_fail).into(iv);
    }

    public static void loadWithOnlyMemoryCache(Context context, String url, ImageView iv) {
        // Skips the disk cache but can still reuse a copy held in memory.
        Glide.with(context).load(url).asBitmap().error(R.drawable.img_fail).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
    }

    public static void loadWithNoCache(Context context, String url, ImageView iv) {
        // Skips both caches, so every call fetches the source again.
        Glide.with(context).load(url).asBitmap().error(R.drawable.img_fail).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv);
    }

    //圆形头像
    public static void loadCircleImage(Context context, Object url, ImageView iv) {
        // Circle-cropped image; a failed load shows img_fail.
        Glide
                .with(context)
                .load(url)
                .asBitmap()
                .error(R.drawable.img_fail)
                .transform(new GlideCircleTransform(context))
                .into(iv);
    }

    //圆形头像
    public static void loadHeadImg(Context context, Object url, ImageView iv, int errorImgId, boolean isFromBase64) {
        // The default avatar is shown right away. The request below targets the same view, so its
        // result replaces it.
        ImageUtils.loadImage(context, R.drawable.default_head_animal, iv);
        // The placeholder and the error drawable are both the default avatar, so a failed load
        // leaves the default in place.
        Glide
                .with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.default_head_animal)//图片加载出来前，显示的图片
                .error(R.drawable.default_head_animal)
                .transform(new GlideCircleTransform(context))
                .into(iv);
    }

    //圆形头像
    public static void loadCircleImage(Context context, Object url, ImageView iv, int errorIv) {
        // Same as the three-argument version, but the error drawable is chosen by the caller.
        Glide
                .with(context)
                .load(url)
                .asBitmap()
                .error(errorIv)
                .transform(new GlideCircleTransform(context))
                .into(iv);
    }

    //圆形头像
    public static void loadCircleImageWithNoCache(Context context, Object url, ImageView iv) {
        // Circle crop with neither disk nor memory caching, so an image replaced at the same URL
        // is fetched anew.
        Glide
                .with(context)
                .load(url)
                .asBitmap()
                .error(R.drawable.img_fail)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(context))
                .into(iv);
    }

    //圆角
    public static void loadRoundImage(Context context, Object url, ImageView iv, int radius) {
        // radius is passed unchanged to GlideRoundTransform.
        Glide
                .with(context)
                .load(url)
                .asBitmap()
                .error(R.drawable.img_fail)
                .transform(new GlideRoundTransform(context, radius))
                .into(iv);
    }

    //圆角
    public static void loadRoundImageWithNoCache(Context context, Object url, ImageView iv, int radius) {
        // Rounded corners like loadRoundImage, but bypassing both caches.
        Glide
                .with(context)
                .load(url)
                .asBitmap()
                .error(R.drawable.img_fail)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new GlideRoundTransform(context, radius))
                .into(iv);
    }

    public static void loadBlurImage(Context context, Object url, int radius, int sampling, ImageView iv) {
        // There is no asBitmap here. radius and sampling go straight to BlurTransformation.
        Glide
                .with(context)
                .load(url)
                .error(R.drawable.img_fail)
                .bitmapTransform(new BlurTransformation(context, radius, sampling))
                .into(iv);
    }

    public static void setSelectorFromUrls(Context context, String unselectedUrl, String selectedUrl, ImageView iv) {
        final List<String> strings = new ArrayList<>();
        strings.add(unselectedUrl);
        strings.add(selectedUrl);
        // Posted so iv has been measured by then. getWidth and getHeight then give the target size
        // for both downloads.
        iv.post(() -> Observable.just(strings)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, StateListDrawable>() {
                    // The preceding observeOn moves this map onto an IO thread. Each get() blocks
                    // until its image is ready and must not run on the main thread.
                    @Override
                    public StateListDrawable apply(List<String> urls) throws Exception {
                        Bitmap unselectedBm = null, selectedBm = null;
                        try {
                            unselectedBm = Glide
                                    .with(context)
                                    .load(urls.get(0))
                                    .asBitmap()
                                    .centerCrop()
                                    .into(iv.getWidth(), iv.getHeight())
                                    .get();
                            selectedBm = Glide
                                    .with(context)
                                    .load(urls.get(1))
                                    .asBitmap()
                                    .centerCrop()
                                    .into(iv.getWidth(), iv.getHeight())
                                    .get();
                        } catch (Exception e) {
                            // A failure in either download is logged and rethrown. The stream then
                            // ends in onError, no partial selector is built, and the existing
                            // background stays.
                            Logger.t("ImageUtils").d(e.getMessage());
                            throw e;
                        }
                        StateListDrawable bg = new StateListDrawable();
                        // The selected state is added first because StateListDrawable uses the
                        // first state set that matches. The empty set, added last, matches every
                        // state.
                        bg.addState(new int[]{android.R.attr.state_selected}, new BitmapDrawable(context.getResources(), selectedBm));
                        bg.addState(new int[]{}, new BitmapDrawable(context.getResources(), unselectedBm));
                        return bg;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> iv.setBackground(drawable), e -> {
                    //有图片加载失败时保留原背景
                }));
    }

    /**
     * SimpleTarget is given no size here, so the image loads at its own size and becomes the
     * background. Only a successful load changes the background, since onResourceReady is the only
     * callback overridden.
     */
    public static void loadImageBackground(Context context, Object url, ImageView imageView) {
        Glide
                .with(context)
                .load(url)
                .asBitmap()
                .error(R.drawable.img_fail)
                .into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);//把bitmap转成BitmapDrawable
                                imageView.setBackground(bitmapDrawable);
                            }
                        }
                );
    }
}

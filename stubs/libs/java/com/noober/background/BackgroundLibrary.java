/*
 * Stand-in for BackgroundLibrary (com.noober.background; not served by any registry). Own code
 * written from the app's caller (BaseActivity.onCreate, before super.onCreate): inject() puts a
 * view factory on the activity's LayoutInflater that lets AppCompat create the views as it
 * would itself, and gives every view that carries bl_* attributes a background drawn from them
 * (bl_solid_color, bl_corners_radius, bl_stroke_width, bl_stroke_color; declared in
 * stubs/libs/res/values/attrs_background_library.xml).
 */
package com.noober.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

public class BackgroundLibrary {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    public static void inject(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater.getFactory() != null) return; // a factory can be set only once
        LayoutInflater.Factory2 appCompat = null;
        if (context instanceof AppCompatActivity) {
            Object delegate = ((AppCompatActivity) context).getDelegate();
            if (delegate instanceof LayoutInflater.Factory2) appCompat = (LayoutInflater.Factory2) delegate;
        }
        inflater.setFactory2(new Factory(appCompat));
    }

    private static final class Factory implements LayoutInflater.Factory2 {
        private final LayoutInflater.Factory2 mAppCompat;

        Factory(LayoutInflater.Factory2 appCompat) {
            mAppCompat = appCompat;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = mAppCompat != null ? mAppCompat.onCreateView(parent, name, context, attrs) : null;
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.background);
            try {
                if (a.getIndexCount() == 0) return view;
                if (view == null) view = create(name, context, attrs);
                if (view != null) view.setBackground(background(a));
            } finally {
                a.recycle();
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }

        private static View create(String name, Context context, AttributeSet attrs) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (name.indexOf('.') >= 0) {
                try {
                    return inflater.createView(context, name, null, attrs);
                } catch (ClassNotFoundException e) {
                    throw new InflateException(name, e);
                }
            }
            for (String prefix : PREFIXES) {
                try {
                    return inflater.createView(context, name, prefix, attrs);
                } catch (ClassNotFoundException ignore) {
                }
            }
            return null;
        }

        /**
         * Only the solid colour, corner radius and stroke are read. The real BackgroundLibrary
         * also builds gradients, per-corner radii and pressed or state-dependent backgrounds from
         * its bl_* attributes.
         */
        private static GradientDrawable background(TypedArray a) {
            GradientDrawable d = new GradientDrawable();
            d.setColor(a.getColor(R.styleable.background_bl_solid_color, Color.TRANSPARENT));
            d.setCornerRadius(a.getDimension(R.styleable.background_bl_corners_radius, 0));
            int stroke = a.getDimensionPixelSize(R.styleable.background_bl_stroke_width, 0);
            if (stroke > 0) d.setStroke(stroke, a.getColor(R.styleable.background_bl_stroke_color, Color.BLACK));
            return d;
        }
    }
}

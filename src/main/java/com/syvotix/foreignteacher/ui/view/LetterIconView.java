/*
 * Shows one letter picture chosen by a numeric code and lets the caller move it freely. The
 * constructor maps the code to a drawable and sets it once; setLoc then places the view by
 * translation.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.syvotix.foreignteacher.R;

public class LetterIconView extends AppCompatImageView {

    /**
     * Can be created only from code; there is no constructor that takes an AttributeSet for XML
     * inflation.
     */
    public LetterIconView(Context context, int letter_code) {
        super(context);

        initView(letter_code);
    }

    /**
     * Translation is added to the position given by layout, so x and y are offsets from there, not
     * absolute coordinates.
     */
    public void setLoc(float x, float y) {
        this.setTranslationX(x);
        this.setTranslationY(y);
    }

    /**
     * Codes 0 to 25 map in order to icon_a through icon_z. For example, 2 gives icon_c and 25
     * gives icon_z.
     */
    private void initView(int letter_code) {
        int res = 0;
        switch (letter_code) {
            case 0:
                res = R.drawable.icon_a;
                break;
            case 1:
                res = R.drawable.icon_b;
                break;
            case 2:
                res = R.drawable.icon_c;
                break;
            case 3:
                res = R.drawable.icon_d;
                break;
            case 4:
                res = R.drawable.icon_e;
                break;
            case 5:
                res = R.drawable.icon_f;
                break;
            case 6:
                res = R.drawable.icon_g;
                break;
            case 7:
                res = R.drawable.icon_h;
                break;
            case 8:
                res = R.drawable.icon_i;
                break;
            case 9:
                res = R.drawable.icon_j;
                break;
            case 10:
                res = R.drawable.icon_k;
                break;
            case 11:
                res = R.drawable.icon_l;
                break;
            case 12:
                res = R.drawable.icon_m;
                break;
            case 13:
                res = R.drawable.icon_n;
                break;
            case 14:
                res = R.drawable.icon_o;
                break;
            case 15:
                res = R.drawable.icon_p;
                break;
            case 16:
                res = R.drawable.icon_q;
                break;
            case 17:
                res = R.drawable.icon_r;
                break;
            case 18:
                res = R.drawable.icon_s;
                break;
            case 19:
                res = R.drawable.icon_t;
                break;
            case 20:
                res = R.drawable.icon_u;
                break;
            case 21:
                res = R.drawable.icon_v;
                break;
            case 22:
                res = R.drawable.icon_w;
                break;
            case 23:
                res = R.drawable.icon_x;
                break;
            case 24:
                res = R.drawable.icon_y;
                break;
            case 25:
                res = R.drawable.icon_z;
                break;

            // Any code outside 0 to 25, including negatives, falls here.
            default:
                res = 0;
                break;
        }
        // Resource id 0 is not a drawable, so an out-of-range code leaves the view with no image.
        setImageResource(res);
    }
}

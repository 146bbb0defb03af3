/*
 * Stores the Context given at construction in a private field and has no other members.
 */
package com.syvotix.foreignteacher.listener;

import android.content.Context;

public class U_ShareListener
{

    private Context mContext;

    public U_ShareListener(Context context)
    {
        mContext = context;
    }


}

/*
 * Loads the gift entrance and exit animations from XML resources. The casts require gift_in to
 * inflate to a single translate animation and gift_out to an animation set, or they throw
 * ClassCastException.
 */
package com.peldazo.diaoyu.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.peldazo.diaoyu.R;

public class AnimUtils {

    public static Animation getInAnimation(Context context) {
        return (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }

    public static AnimationSet getOutAnimation(Context context) {
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }

}

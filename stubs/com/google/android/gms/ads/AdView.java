/*
 * loadAd ignores the request and fetches nothing. The real SDK view loads and renders a banner ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner view, which is not served here and whose service is not
 * rebuilt: loadAd fetches nothing and shows a plain grey placeholder band.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        setText("Ad");
        setVisibility(VISIBLE);
    }
}

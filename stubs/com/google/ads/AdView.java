// Stand-in for the old AdMob SDK's AdView, which no package registry serves and which is not rebuilt
// here: a plain empty view that layouts can hold. loadAd shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}

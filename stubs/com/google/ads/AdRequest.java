// Stand-in for the old AdMob SDK's AdRequest (not served, not rebuilt): a request that carries
// nothing, for AdView.loadAd.
package com.google.ads;

public class AdRequest {
}

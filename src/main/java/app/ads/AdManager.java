/*
 * Loads and shows Google Mobile Ads banner, interstitial and native ads. One AdRequest built in
 * the constructor is reused by every banner and interstitial load, while each native load builds
 * its own loader and request. The banner and interstitial objects are created on their first load
 * and kept, so later calls only reload them. showInterstitial expects loadInterstitial to have run
 * first, because interstitialAd stays null until then.
 */
package app.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.util.Logger;

public class AdManager {

    /**
     * Built once by the constructor and shared by loadBanner and loadInterstitial.
     */
    protected AdRequest request = null;
    /**
     * Created by the first loadInterstitial call.
     */
    protected InterstitialAd interstitialAd = null;
    private AdView bannerAd = null;

    public AdManager(Context context) {
        request = new AdRequest.Builder().build();
    }

    public void loadBanner(Context context, ViewGroup viewgroup, String unitId, AdListener listener) {
        // The banner view is created once; later calls reuse it and keep the first unit id and
        // listener, moving it out of the container it sat in before.
        if (bannerAd == null) {
            bannerAd = new AdView(context);
            bannerAd.setAdUnitId(unitId);
            bannerAd.setAdSize(AdSize.SMART_BANNER);
            bannerAd.setAdListener(listener);
        }

        bannerAd.loadAd(request);
        // Full width, natural height, pinned to the bottom centre; the gravity takes effect when
        // the container is a FrameLayout.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);   /*gravity = Bottom of the activity*/
        bannerAd.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A view can have only one parent, and addView throws if it already has one, so the reused
        // banner is detached first.
        if (bannerAd.getParent() != null) ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
        viewgroup.addView(bannerAd, layoutParams);
    }

    /**
     * As with the banner, only the first call sets the unit id and listener; every call starts a
     * new load with the shared request.
     */
    public void loadInterstitial(Context context, String unitId, AdListener listener) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(unitId);
            interstitialAd.setAdListener(listener);
        }
        interstitialAd.loadAd(request);
    }

    /**
     * Returns true only if the ad had finished loading and show was called; otherwise it logs and
     * returns false.
     */
    public boolean showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        } else {
            Logger.log("--- is not loaded");
            return false;
        }
    }

    /**
     * Each call builds a new loader; viewgroup is not used here and is only handed to the callback
     * with each loaded ad.
     */
    public void loadNativeAd(final Context context, final ViewGroup viewgroup, final String unitId, final NativeAdCallback callback, final AdListener listener) {
        AdLoader.Builder builder = new AdLoader.Builder(context, unitId);

        builder.forUnifiedNativeAd(nativeAd -> {
            callback.onNativeAdLoaded(viewgroup, nativeAd);
            // Show the ad.
        });

        AdLoader adLoader = builder.withAdListener(listener)
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        // Load the Native ad.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public interface NativeAdCallback {
        void onNativeAdLoaded(ViewGroup viewgroup, UnifiedNativeAd nativeAd);
    }
}

package com;

import android.content.Context;

import com.google.android.gms.internal.zzala;

/**
 * Makes the ad web view for a context; the other arguments describe the ad and are not read here.
 */
final class AdWebViewBuilder
{
    static AdWebView create(Context context, AdWebViewConfig config, String url, boolean isOverlay,
            boolean isInterstitial, AdViewInfo versionInfo, zzala appInfo, AdEventListener adEventHandler,
            AdSettingsHolder contextParams, AdSettings adSettings, WebViewOptions webViewOptions)
    {
        return new AdWebView(context);
    }
}

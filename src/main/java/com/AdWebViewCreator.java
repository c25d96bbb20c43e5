/*
 * Builds an AdWebView as a Callable, so the work can be handed to an executor. The constructor
 * stores every argument, and call() passes them all, unchanged, to AdWebViewBuilder.create. It
 * then attaches a web view client and a chrome client from the global factory before returning the
 * view.
 */
package com;

import android.content.Context;

import com.google.android.gms.internal.zzala;

import java.util.concurrent.Callable;

final class AdWebViewCreator
  implements Callable
{
  private final Context context;
  private final AdWebViewConfig config;
  private final String url;
  private final boolean isOverlay;
  private final boolean isInterstitial;
  private final AdViewInfo versionInfo;
  private final zzala appInfo;
  private final AdEventListener adEventHandler;
  private final AdSettingsHolder contextParams;
  private final AdSettings adSettings;
  private final WebViewOptions webViewOptions;
  
  AdWebViewCreator(Context context, AdWebViewConfig config, String url, boolean isOverlay, boolean isInterstitial, AdViewInfo versionInfo, zzala appInfo, AdEventListener adEventHandler, AdSettingsHolder contextParams, AdSettings adSettings, WebViewOptions webViewOptions)
  {
    this.context = context;
    this.config = config;
    this.url = url;
    this.isOverlay = isOverlay;
    this.isInterstitial = isInterstitial;
    this.versionInfo = versionInfo;
    this.appInfo = appInfo;
    this.adEventHandler = adEventHandler;
    this.contextParams = contextParams;
    this.adSettings = adSettings;
    this.webViewOptions = webViewOptions;
  }
  
  @Override
  public final Object call()
  {
    AdWebView webview = AdWebViewBuilder.create(context, config, 
      url, isOverlay, isInterstitial, versionInfo, 
      appInfo, adEventHandler, contextParams, adSettings, 
      webViewOptions);
    // The same isInterstitial flag used to build the view also goes to the web view client.
    webview.setWebViewClient(
      AdGlobals.getWebClientFactory().createWebViewClient(webview, isInterstitial));
    webview.setWebChromeClient(
      AdGlobals.getWebClientFactory().createWebChromeClient(webview));
    // The raw Callable makes this an Object, so callers must cast it back to AdWebView.
    return webview;
  }
}

/*
 * Creates an AdWebView by wrapping its arguments in an AdWebViewCreator and running it through
 * TaskExecutor.runCallable. Any failure becomes a WebViewInitException.
 */
package com;

import android.content.Context;

import com.google.android.gms.internal.zzala;

import java.util.concurrent.Callable;

@AdsComponent
public final class AdWebViewFactory
{
	public static AdWebView newAdWebView(Context context, AdWebViewConfig config, String url, boolean 
		    isOverlay, boolean isInterstitial, AdViewInfo versionInfo, zzala appInfo, AdEventListener 
		    adEventHandler, AdSettingsHolder contextParams, AdSettings adSettings, WebViewOptions 
		    webViewOptions)
		    throws WebViewInitException
		  {
		    try
		    {
		      Callable task = new AdWebViewCreator(context, config, url, isOverlay, isInterstitial, 
		        versionInfo, appInfo, adEventHandler, contextParams, adSettings, webViewOptions);
		      
		      // The cast holds because AdWebViewCreator.call always returns the built AdWebView.
		      return (AdWebView)TaskExecutor.runCallable(null, task);
		    }
		    catch (Throwable e)
		    {
		      // Because Throwable is caught, errors are reported under this tag too, then rethrown
		      // wrapped with the original as cause.
		      AdGlobals.getExceptionReporter().reportException(e, "AdWebViewFactory.newAdWebView2");
		      throw new WebViewInitException("Webview initialization failed.", e);
		    }
		  }
}

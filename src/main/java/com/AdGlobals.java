package com;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

/**
 * The ad component's shared helpers: the factory of web view clients and the exception reporter.
 */
final class AdGlobals
{
    private static final WebClientFactory webClientFactory = new WebClientFactory();
    private static final ExceptionReporter exceptionReporter = new ExceptionReporter();

    static WebClientFactory getWebClientFactory()
    {
        return webClientFactory;
    }

    static ExceptionReporter getExceptionReporter()
    {
        return exceptionReporter;
    }

    /**
     * Makes the clients of one ad web view.
     */
    static class WebClientFactory
    {
        WebViewClient createWebViewClient(AdWebView webView, boolean isInterstitial)
        {
            return new AdWebViewClient(webView, isInterstitial);
        }

        WebChromeClient createWebChromeClient(AdWebView webView)
        {
            return new AdWebChromeClient(webView);
        }
    }

    /**
     * The view client of one ad web view.
     */
    static class AdWebViewClient extends WebViewClient
    {
        final AdWebView webView;
        final boolean isInterstitial;

        AdWebViewClient(AdWebView webView, boolean isInterstitial)
        {
            this.webView = webView;
            this.isInterstitial = isInterstitial;
        }
    }

    /**
     * The chrome client of one ad web view.
     */
    static class AdWebChromeClient extends WebChromeClient
    {
        final AdWebView webView;

        AdWebChromeClient(AdWebView webView)
        {
            this.webView = webView;
        }
    }

    /**
     * Logs reported throwables as errors under the tag given.
     */
    static class ExceptionReporter
    {
        void reportException(Throwable throwable, String tag)
        {
            Log.e(tag, "Exception reported", throwable);
        }
    }
}

package com;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view an ad is shown in.
 */
public class AdWebView extends WebView
{
    public AdWebView(Context context)
    {
        super(context);
    }
}

package com;

/**
 * The one checked failure of AdWebViewFactory.newAdWebView; the cause is what went wrong.
 */
public class WebViewInitException extends Exception
{
    public WebViewInitException(String message, Throwable cause)
    {
        super(message, cause);
    }
}

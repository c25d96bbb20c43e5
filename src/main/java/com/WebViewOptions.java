package com;

/**
 * Options of the web view to build, handed to AdWebViewFactory.newAdWebView and passed on unread.
 */
public class WebViewOptions
{
}

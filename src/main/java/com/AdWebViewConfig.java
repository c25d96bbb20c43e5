package com;

/**
 * Settings of the ad web view to build, handed to AdWebViewFactory.newAdWebView and passed on unread.
 */
public class AdWebViewConfig
{
}

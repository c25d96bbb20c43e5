package com;

/**
 * Version information of the ad view, handed to AdWebViewFactory.newAdWebView and passed on unread.
 */
public class AdViewInfo
{
}

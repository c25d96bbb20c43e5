package com;

/**
 * Settings of the ad, handed to AdWebViewFactory.newAdWebView and passed on unread.
 */
public class AdSettings
{
}

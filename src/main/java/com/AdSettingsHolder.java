package com;

/**
 * Context parameters of the ad, handed to AdWebViewFactory.newAdWebView and passed on unread.
 */
public class AdSettingsHolder
{
}

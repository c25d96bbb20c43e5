package com;

/**
 * Listener for the ad's events, handed to AdWebViewFactory.newAdWebView and passed on unread.
 */
public interface AdEventListener
{
}

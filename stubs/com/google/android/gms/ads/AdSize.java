package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's banner size (the SDK is not part of this build); SMART_BANNER
 * is the one the editor asks for.
 */
public final class AdSize
{
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize()
    {
    }
}

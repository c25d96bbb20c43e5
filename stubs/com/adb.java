package com;

/**
 * Stand-in for the ad SDK's banner size (the SDK is not part of this build); g is the banner.
 */
public final class adb
{
    public static final adb g = new adb();

    private adb()
    {
    }
}

package com;

/**
 * Stand-in for the ad SDK's ad request (the SDK is not part of this build). It carries nothing;
 * its builder, ada.a, makes one with a().
 */
public final class ada
{
    private ada()
    {
    }

    public static final class a
    {
        public ada a()
        {
            return new ada();
        }
    }
}

package com.google.android.gms.internal;

/**
 * Stand-in for the ad SDK's application-info type (the SDK is not part of this build). It is only
 * passed along as an argument.
 */
public final class zzala
{
}

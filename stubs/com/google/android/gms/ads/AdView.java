package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.ada;
import com.adb;

/**
 * Stand-in for the ad SDK's banner view (the SDK is not part of this build): an empty layout that
 * shows and fetches nothing. It keeps what it is given; a(ada) records the request as loaded, c()
 * pauses and b() resumes it.
 */
public class AdView extends FrameLayout
{
    public adb adSize;
    public String adUnitId;
    public ada loadedRequest;
    public boolean paused;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(adb size)
    {
        adSize = size;
    }

    public void setAdUnitId(String unitId)
    {
        adUnitId = unitId;
    }

    public void a(ada request)
    {
        loadedRequest = request;
    }

    public void b()
    {
        paused = false;
    }

    public void c()
    {
        paused = true;
    }
}

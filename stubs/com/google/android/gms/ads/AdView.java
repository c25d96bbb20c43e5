package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view (the SDK is not part of this build): an empty layout that
 * shows and fetches nothing. It keeps what it is given; loadAd records the request as loaded, pause
 * and resume set its pause state.
 */
public class AdView extends FrameLayout
{
    public AdSize adSize;
    public String adUnitId;
    public AdRequest loadedRequest;
    public boolean paused;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize size)
    {
        adSize = size;
    }

    public void setAdUnitId(String unitId)
    {
        adUnitId = unitId;
    }

    public void loadAd(AdRequest request)
    {
        loadedRequest = request;
    }

    public void resume()
    {
        paused = false;
    }

    public void pause()
    {
        paused = true;
    }
}

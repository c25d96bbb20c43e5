/*
 * Runs AdWebViewFactory.newAdWebView under Robolectric with throwaway arguments and checks three
 * things. The web view gets view and chrome clients that point back at it. A null context ends in
 * a WebViewInitException whose cause is also logged under the factory's tag. Calls from a thread
 * other than the main one give the same results.
 */
package com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewFactoryTest
{
    private static AdWebView build(android.content.Context context) throws WebViewInitException
    {
        return AdWebViewFactory.newAdWebView(context, new AdWebViewConfig(), "https://ads.example/", false, true,
                new AdViewInfo(), new com.google.android.gms.internal.zzala(), new AdEventListener() {},
                new AdSettingsHolder(), new AdSettings(), new WebViewOptions());
    }

    @Test
    public void buildsTheWebViewWithClientsMadeForIt() throws WebViewInitException
    {
        AdWebView webView = build(RuntimeEnvironment.getApplication());
        AdGlobals.AdWebViewClient client = (AdGlobals.AdWebViewClient) shadowOf(webView).getWebViewClient();
        assertSame(webView, client.webView);
        // The build passes true as isInterstitial, so the view client must carry that flag
        // through.
        assertTrue(client.isInterstitial);
        assertSame(webView, ((AdGlobals.AdWebChromeClient) shadowOf(webView).getWebChromeClient()).webView);
    }

    @Test
    public void aFailedBuildIsReportedAndWrapped()
    {
        try
        {
            // A null context makes the build fail; the test expects that failure wrapped in
            // WebViewInitException rather than thrown as is.
            build(null);
            fail("no WebViewInitException");
        }
        catch (WebViewInitException e)
        {
            assertEquals("Webview initialization failed.", e.getMessage());
            assertNotNull(e.getCause());
            // The first log entry under this tag must hold the very throwable set as the cause, so
            // the report and the wrapper share one object.
            ShadowLog.LogItem reported = ShadowLog.getLogsForTag("AdWebViewFactory.newAdWebView2").get(0);
            assertSame(e.getCause(), reported.throwable);
        }
    }

    /**
     * Runs the call on a thread of its own while the main looper serves it.
     */
    private static <T> T fromAnotherThread(Callable<T> call) throws Exception
    {
        FutureTask<T> task = new FutureTask<T>(call);
        new Thread(task).start();
        // Idles the main looper every 5 ms, up to 1000 times, so work the other thread posts there
        // gets run; the final get then waits at most one more second before throwing
        // TimeoutException.
        for (int i = 0; i < 1000 && !task.isDone(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return task.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void fromAnotherThreadTheBuildAndItsOwnFailureComeBack() throws Exception
    {
        AdWebView webView = fromAnotherThread(() -> build(RuntimeEnvironment.getApplication()));
        assertSame(webView, ((AdGlobals.AdWebViewClient) shadowOf(webView).getWebViewClient()).webView);

        Throwable cause = fromAnotherThread(() -> {
            try
            {
                build(null);
                return null;
            }
            catch (WebViewInitException e)
            {
                return e.getCause();
            }
        });
        // The cause must be the original failure, not an ExecutionException left over from the
        // hand-off between threads.
        assertFalse(cause instanceof ExecutionException);
        assertSame(cause, ShadowLog.getLogsForTag("AdWebViewFactory.newAdWebView2").get(0).throwable);
    }
}

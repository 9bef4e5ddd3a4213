package ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.gu;
import com.google.android.gms.internal.ads.sg0;

import ads.AdRequestBase;

/**
 * runnable that loads an app open advertisement
 */
public final class AppOpenAdLoader implements Runnable
{
    /**
     * These are set once by the constructor and never changed. run() reads them each time it
     * executes.
     */
    public final Context context;
    public final String adUnitId;
    public final AdRequestBase adRequest;
    public final int orientation;
    public final AppOpenAdBase.LoadCallback loadCallback;

    /**
     * public constructor for an app open ad loader
     *
     * @param context the context that the ad is loaded for
     * @param adUnitId a unique identifier for the ad being loaded
     * @param adRequest the request for the ad
     * @param orientation the orientation of the ad
     * @param loadCallback the callback that is called with success and failure notices
     */
    public AppOpenAdLoader
            (
                    Context context,
                    String adUnitId,
                    AdRequestBase adRequest,
                    int orientation,
                    AppOpenAdBase.LoadCallback loadCallback
            )
    {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.orientation = orientation;
        this.loadCallback = loadCallback;
    }

    /**
     * task that loads the ad
     */
    @Override
    public final void run()
    {
        // Only IllegalStateException is caught, and it is passed on with the label
        // "AppOpenAd.load". Any other exception, including a NullPointerException from a null
        // adRequest, escapes run().
        try
        {
            // A new gu is built on every run, and getMobileAds() is called again each time.
            new gu(
                            context,
                            adUnitId,
                            adRequest.getMobileAds(),
                            orientation,
                            loadCallback)
                    .a();
        }
        catch (IllegalStateException e)
        {
            sg0.c(context)
                    .a(e, "AppOpenAd.load");
        }
    }
}

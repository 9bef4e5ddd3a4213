/*
 * Hosts the child at index 0, centred in its own bounds, and forwards get and set calls for ad
 * unit id, ad size and listener to an AdDelegate. onMeasure sizes the container from that child
 * when it is not GONE, and otherwise from the delegate's AdSize for the current Context. onLayout
 * then places the child using the sizes measured there. Children after index 0 are neither
 * measured nor laid out.
 */
package app.ads.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.AdListenerBase;
import ads.AdSize;

import app.listener.AdDelegate;

import com.google.android.gms.internal.ads.tn0;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class AdContainer extends ViewGroup {
    @NotOnlyInitialized
    private AdDelegate delegate;

    public AdListenerBase getAdListener() {
        return delegate.getAdListener();
    }

    public AdSize getAdSize() {
        return delegate.getAdSize();
    }

    public String getAdUnitId() {
        return delegate.getAdUnitId();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = getChildAt(0);

        if (view != null && view.getVisibility() != View.GONE) {
            // Centering uses integer division. Bounds 320 wide and a 300-wide child give childLeft
            // 10 and childRight 310. An odd leftover of 21 puts 10 pixels on the left and 11 on
            // the right.
            final int childLeft = (((right - left) - view.getMeasuredWidth()) / 2);
            final int childTop = (((bottom - top) - view.getMeasuredHeight()) / 2);
            final int childRight = (childLeft + view.getMeasuredWidth());
            final int childBottom = (childTop + view.getMeasuredHeight());

            view.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        int width;
        int height;

        if (child != null && child.getVisibility() != View.GONE) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else {
            AdSize adSize = null;

            // A NullPointerException from getAdSize is passed to tn0.e with a message and leaves
            // adSize null, so the size falls back to zero by zero.
            try {
                adSize = getAdSize();
            } catch (NullPointerException exception) {
                tn0.e("Unable to retrieve ad size.", exception);
            }

            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidth(context);
                height = adSize.getHeight(context);
            } else {
                width = 0;
                height = 0;
            }
        }

        // The size is first raised to the suggested minimum. resolveSize then fits it to each
        // spec: an exact spec wins, an at-most spec caps it, and an unspecified spec keeps it.
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public void setAdListener(AdListenerBase listener) {
        delegate.setAdListener(listener);
    }

    public void setAdSize(AdSize adSize) {
        delegate.setAdSize(adSize);
    }

    public void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }

    protected AdContainer() {
        super(null);
    }

}

/*
 * Hands out a ReviewInfo from requestReviewFlow and stores it. launchReviewFlow then returns an
 * already-completed Task: it succeeds with a null result when given that same instance, and fails
 * otherwise. requestReviewFlow must therefore run before launchReviewFlow. Before the first
 * request the stored value is null, so passing null succeeds.
 */
package review;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.model.ReviewErrorCode;

public class ReviewHelper {

    private final Context context;
    private ReviewInfo reviewInfo;


    public ReviewHelper(Context context) {
        this.context = context;
    }


    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        // Compares references, not contents, so only the instance from the most recent
        // requestReviewFlow call passes, and older ones fail with INVALID_REQUEST.
        if (reviewInfo != this.reviewInfo)
            return Tasks.forException(new ReviewException(ReviewErrorCode.INVALID_REQUEST));
        return Tasks.forResult(null);
    }

    public Task<ReviewInfo> requestReviewFlow() {
        // Each call replaces the stored instance, wrapping an immutable broadcast PendingIntent
        // built from an empty Intent with request code 0.
        reviewInfo = ReviewInfo.zzc(PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE), false);
        return Tasks.forResult(reviewInfo);
    }
}

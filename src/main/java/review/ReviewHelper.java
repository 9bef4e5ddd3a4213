package review;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.review.ReviewInfo;

import errors.ReviewException;
import tasks.Task;
import tasks.Tasks;

public class ReviewHelper {

    private final Context context;
    private ReviewInfo reviewInfo;


    public ReviewHelper(Context context) {
        this.context = context;
    }


    /**
     * Identity check: only the object from the latest requestReviewFlow passes, and before any
     * request, a null argument passes.
     */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (reviewInfo != this.reviewInfo)
            return Tasks.forException(new ReviewException(-2));
        return Tasks.forResult(null);
    }

    /**
     * Each call replaces the stored info.
     */
    public Task<ReviewInfo> requestReviewFlow() {
        // 67108864 is PendingIntent.FLAG_IMMUTABLE
        reviewInfo = ReviewInfo.d(PendingIntent.getBroadcast(context, 0, new Intent(), 67108864), false);
        return Tasks.forResult(reviewInfo);
    }
}

/*
 * Has no layout; each path through the two nested listeners ends in finish, so the screen closes
 * whatever the tasks return.
 */
package org.ixnotro.calendar;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import review.ReviewHelper;

/**
 * Asks for the review flow, launches it, then closes.
 */
public class RateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ReviewHelper helper = new ReviewHelper(this);
        helper.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> request) {
                if (request.isSuccessful()) {
                    // The launch needs the ReviewInfo of the finished request, which is why it
                    // starts inside this callback.
                    helper.launchReviewFlow(RateActivity.this, request.getResult())
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> launch) {
                                    // Closes whether the launch succeeded or failed.
                                    finish();
                                }
                            });
                } else {
                    // The request failed, so the screen closes without showing anything.
                    finish();
                }
            }
        });
    }
}

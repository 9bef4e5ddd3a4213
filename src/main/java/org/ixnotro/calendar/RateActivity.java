package org.ixnotro.calendar;

import android.app.Activity;
import android.os.Bundle;

import review.ReviewHelper;

/**
 * Asks for the review flow, launches it, then closes.
 */
public class RateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReviewHelper helper = new ReviewHelper(this);
        helper.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                helper.launchReviewFlow(this, request.getResult()).addOnCompleteListener(launch -> finish());
            } else {
                finish();
            }
        });
    }
}

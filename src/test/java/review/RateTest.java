/*
 * Robolectric tests of the in-app review path: RateActivity must finish once its posted work runs,
 * and a ReviewHelper launches only the ReviewInfo that it requested itself.
 */
package review;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ixnotro.calendar.RateActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Test
    public void rateScreenRunsTheReviewFlowThenCloses() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        // Idling lets the review flow's posted callbacks run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheRequestedReviewInfoLaunches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReviewHelper helper = new ReviewHelper(activity);
        // getResult is called at once, so requestReviewFlow must hand back a task that is already
        // complete; a task still running would throw IllegalStateException.
        ReviewInfo requested = helper.requestReviewFlow().getResult();
        ReviewInfo other = new ReviewHelper(activity).requestReviewFlow().getResult();

        assertTrue(helper.launchReviewFlow(activity, requested).isSuccessful());
        Task<Void> refused = helper.launchReviewFlow(activity, other);
        assertFalse(refused.isSuccessful());
        assertTrue(refused.getException() instanceof ReviewException);
    }
}

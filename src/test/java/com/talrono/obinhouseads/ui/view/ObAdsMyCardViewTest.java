/*
 * Checks under Robolectric how the example card layout measures itself. With unbounded specs it
 * falls back to the 300 x 200 size given to setAspectRatio and runs the restart hook; with exact
 * bounds it sizes to the ratio and does not run the hook again.
 */
package com.talrono.obinhouseads.ui.view;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.digitalvideobrochuremaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObAdsMyCardViewTest {
    @Test
    public void exampleCardFallsBackWhenUnboundedAndRestartsOnce() {
        ObAdsMyCardView card = (ObAdsMyCardView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.ob_ads_my_card_example, null);
        // A one-element array because the lambda may only capture an effectively final variable;
        // the hook's calls are counted in its single slot.
        int[] restarts = {0};
        card.setAspectRatio(1.5f, 300f, 200f);
        card.setRestartActivity(() -> restarts[0]++);

        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        card.measure(unbounded, unbounded);
        assertEquals(300, card.getMeasuredWidth());
        assertEquals(200, card.getMeasuredHeight());
        // forceLayout clears the cached measurement, so the next measure runs onMeasure again
        // instead of reusing the previous result for the same specs.
        card.forceLayout();
        card.measure(unbounded, unbounded);
        // After two unbounded passes the hook has run exactly once, not once per pass.
        assertEquals(1, restarts[0]);

        // Bounded: the content keeps the 1.5 ratio inside 600 x 200, and no restart.
        card.forceLayout();
        card.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // Height is the binding bound here: 200 * 1.5 = 300, which is under the 600 allowed, so
        // the width comes out at 300 rather than 600.
        assertEquals(300, card.getMeasuredWidth());
        assertEquals(200, card.getMeasuredHeight());
        assertEquals(1, restarts[0]);
    }
}

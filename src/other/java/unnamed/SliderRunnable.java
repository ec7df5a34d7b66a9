/*
 * A task for a PickerDialog whose mode selects what it does. Mode 1 advances the dialog's
 * ViewPager and reschedules itself on the dialog's sliderHandler. Every other mode clears the
 * dialog's confetti view and starts a new confetti stream. The slider state (sliderPosition,
 * sliderItemCount, sliderHandler) is kept on the dialog, so each run reads it and updates it
 * there.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.TimeUnit;

public final class SliderRunnable implements Runnable {
    /**
     * Value 1 runs the slider step; any other value runs the confetti branch, and the code for 0
     * and for the default case is identical.
     */
    public final int mode;
    public final PickerDialog slider;

    public SliderRunnable(PickerDialog pickerDialog, int mode) {
        this.mode = mode;
        this.slider = pickerDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PickerDialog pickerDialog = this.slider;
        switch (this.mode) {
            case 0:
                // Existing parties are cleared first, so the new stream replaces earlier confetti
                // instead of adding to it.
                pickerDialog.confettiView.parties.clear();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                ReflectionUtils.checkNotNullParameter(timeUnit, "timeUnit");
                EmitterConfig builder = new EmitterConfig();
                // 600000 seconds converted to milliseconds gives an emitting time of 600,000,000
                // ms.
                builder.emittingTime = TimeUnit.MILLISECONDS.convert(600000L, timeUnit);
                // An amount of 1/150 per millisecond works out to one particle every 150 ms.
                builder.amountPerMs = 1.0f / 150;
                ListenerHost host = new ListenerHost(builder);
                host.setColors(pickerDialog.confettiColors);
                host.useDefaultSpread();
                host.setShapes(ConfettiShapes.DEFAULT);
                host.useDefaultSpeed();
                host.useDefaultMaxSpeed();
                host.useDefaultDamping();
                host.setTimeToLive(700L);
                host.setSizes(ConfettiSizes.DEFAULT);
                // The emission line runs 50 px above the view, from 50 px left of it to 50 px past
                // its right edge, so confetti starts outside the visible area.
                AbsolutePosition startPoint = new AbsolutePosition(-50.0f, -50.0f);
                AbsolutePosition endPoint = new AbsolutePosition(pickerDialog.confettiView.getWidth() + 50.0f, -50.0f);
                host.setPosition(new PositionRange(startPoint, endPoint));
                // The host held by the ListenerHost is cast to the PartyConfig type that start
                // takes.
                PartyConfig partyConfig = (PartyConfig) host.host;
                pickerDialog.confettiView.start(partyConfig);
                return;
            case 1:
                // Advance the slider; once past the last page, jump back to the first one.
                if (pickerDialog.sliderHandler != null) {
                    ViewPagerAdapter viewPagerAdapter = pickerDialog.viewPager.getAdapter();
                    int position = pickerDialog.sliderPosition;
                    int itemCount = pickerDialog.sliderItemCount;
                    Handler handler = pickerDialog.sliderHandler;
                    // Once the stored position reaches sliderItemCount, the reset runnable is
                    // posted and the pager jumps to page 0 without animation, and this run does
                    // not reschedule itself.
                    if (position >= itemCount) {
                        handler.post(pickerDialog.sliderResetRunnable);
                        ViewPager viewPager = pickerDialog.viewPager;
                        viewPager.D = false;
                        viewPager.v(0, 0, false, false);
                        return;
                    }
                    if (viewPagerAdapter != null) {
                        // The next position comes from the page currently shown plus one, so the
                        // stored value follows the pager even if its page changed since the last
                        // run; a pager showing page 2 makes it 3.
                        pickerDialog.sliderPosition = pickerDialog.viewPager.getCurrentItem() + 1;
                        Log.i("tK", "run: sliderPosition " + pickerDialog.sliderPosition);
                    }
                    ViewPager viewPager2 = pickerDialog.viewPager;
                    int nextPosition = pickerDialog.sliderPosition;
                    viewPager2.D = false;
                    viewPager2.v(nextPosition, 0, true, false);
                    // The last page schedules the next run immediately, while every other page
                    // waits 1500 ms before the next advance.
                    if (pickerDialog.sliderPosition == pickerDialog.viewPager.getAdapter().getCount() - 1) {
                        handler.post(this);
                        return;
                    } else {
                        handler.postDelayed(this, 1500L);
                        return;
                    }
                }
                return;
            default:
                // Same confetti setup as mode 0: the colors come from the dialog, with a 700 ms
                // time to live and an emission line across the top of the view.
                pickerDialog.confettiView.parties.clear();
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                ReflectionUtils.checkNotNullParameter(timeUnit2, "timeUnit");
                EmitterConfig builder2 = new EmitterConfig();
                builder2.emittingTime = TimeUnit.MILLISECONDS.convert(600000L, timeUnit2);
                builder2.amountPerMs = 1.0f / 150;
                ListenerHost host2 = new ListenerHost(builder2);
                host2.setColors(pickerDialog.confettiColors);
                host2.useDefaultSpread();
                host2.setShapes(ConfettiShapes.DEFAULT);
                host2.useDefaultSpeed();
                host2.useDefaultMaxSpeed();
                host2.useDefaultDamping();
                host2.setTimeToLive(700L);
                host2.setSizes(ConfettiSizes.DEFAULT);
                AbsolutePosition startPoint2 = new AbsolutePosition(-50.0f, -50.0f);
                AbsolutePosition endPoint2 = new AbsolutePosition(pickerDialog.confettiView.getWidth() + 50.0f, -50.0f);
                host2.setPosition(new PositionRange(startPoint2, endPoint2));
                PartyConfig partyConfig2 = (PartyConfig) host2.host;
                pickerDialog.confettiView.start(partyConfig2);
                return;
        }
    }
}

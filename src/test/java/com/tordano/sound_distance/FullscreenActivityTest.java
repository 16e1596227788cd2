/*
 * Robolectric tests drive the full-screen timer activity by tapping its reading view, then check
 * the instruction text, the cloud drawable, the time and distance reading, and that an ad request
 * was made. Each test gets a freshly created activity from start(). tap() records the tap moment
 * on the simulated clock, and runUntil() counts its offset from the latest tap, then runs
 * main-looper tasks so the reading can update.
 */
package com.tordano.sound_distance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {
	private static final String SEE = "TAP THE SCREEN WHEN YOU SEE THE LIGHT";
	private static final String HEAR = "TAP THE SCREEN WHEN YOU HEAR THE SOUND";

	private ActivityController<FullscreenActivity> screen;
	private TextView info;
	private TextView reading;
	private long tapped;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so the views and the ad
		// view exist before any test runs.
		screen = Robolectric.buildActivity(FullscreenActivity.class).setup();
		info = screen.get().findViewById(R.id.info);
		reading = screen.get().findViewById(R.id.time_content);
	}

	private int cloudPicture() {
		// Robolectric's drawable shadow gives the resource id the cloud background was created
		// from, so the test compares ids rather than images.
		return shadowOf(screen.get().findViewById(R.id.cloud).getBackground()).getCreatedFromResId();
	}

	private void tap() {
		tapped = SystemClock.uptimeMillis();
		reading.performClick();
	}

	/** Moves the clock to the given time since the last tap, then runs tasks due until the reading changes. */
	private void runUntil(long sinceTap) {
		// Only the gap still left is added: for a tap at 100 ms with the clock now at 1,100 ms,
		// runUntil(6_000) moves the clock on by 5,000 ms.
		ShadowSystemClock.advanceBy(Duration.ofMillis(tapped + sinceTap - SystemClock.uptimeMillis()));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		String before = reading.getText().toString();
		// Stopping at the first text change lets the caller check the first update after the jump.
		// Stopping once the looper is idle means a stopped timer cannot make this loop spin
		// forever.
		while (reading.getText().toString().equals(before) && !looper.isIdle()) {
			looper.runOneTask();
		}
	}

	@Test
	public void startShowsInstructionZeroReadingCloudAndRequestsAnAd() {
		assertEquals(SEE, info.getText().toString());
		assertEquals("00:00:00:00\n0.0 m\n0.0 ft", reading.getText().toString());
		assertEquals(R.drawable.cloud, cloudPicture());
		assertNotNull(((AdView) screen.get().findViewById(R.id.adV)).getAdRequest());
	}

	@Test
	public void firstTapMeasuresTimeAndDistance() {
		tap();
		assertEquals(HEAR, info.getText().toString());
		assertEquals(R.drawable.cloud2, cloudPicture());

		runUntil(3_723_456); // 1 h 2 min 3.456 s
		// 3,723.456 s is shown as 01:02:03:45, with hundredths cut rather than rounded. The
		// expected feet are the metres × 3.2808.
		assertEquals("01:02:03:45\n1259943.0 m\n4133621.1 ft", reading.getText().toString());
	}

	@Test
	public void secondTapOrClosingStopsAndThirdTapStartsFromZero() {
		tap();
		runUntil(1_000);
		tap();
		assertEquals(SEE, info.getText().toString());
		assertEquals(R.drawable.cloud, cloudPicture());
		String held = reading.getText().toString();
		// After the second tap, moving the clock on by 6 s must leave the reading frozen.
		runUntil(6_000);
		assertEquals(held, reading.getText().toString());

		tap();
		runUntil(500);
		assertEquals("00:00:00:50\n169.2 m\n555.1 ft", reading.getText().toString());

		// Once the activity is destroyed, no queued update may change the reading from its 0.50 s
		// value.
		screen.pause().stop().destroy();
		runUntil(1_000);
		assertEquals("00:00:00:50\n169.2 m\n555.1 ft", reading.getText().toString());
	}
}

/*
 * Measures how long passes between seeing a light and hearing its sound, and shows that time with
 * the distance sound covers in it. The first tap on the time display starts timing and swaps the
 * cloud image. The next tap stops timing and restores it. While timing, TimeUpdater redraws the
 * elapsed time and distance, then reposts itself on the main-thread handler. waitingForLight
 * records which tap comes next.
 */
package com.tordano.sound_distance;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class FullscreenActivity extends Activity {
	private Handler myHandler;
	private TextView timeContent;
	/**
	 * True means the next tap starts timing; false means it stops timing.
	 */
	private boolean waitingForLight = true;
	/**
	 * Uptime at the starting tap; TimeUpdater measures elapsed time from it.
	 */
	private long time = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fullscreen);

		timeContent = findViewById(R.id.time_content);
		final TextView info = findViewById(R.id.info);
		final View cloud = findViewById(R.id.cloud);
		
		myHandler = new Handler();
		myHandler.removeCallbacks(TimeUpdater);
		timeContent.setOnClickListener( new View.OnClickListener(){
		
			@Override
			public void onClick(View v) {
				if(waitingForLight){
					info.setText("TAP THE SCREEN WHEN YOU HEAR THE SOUND");
					waitingForLight = false;
					time = SystemClock.uptimeMillis();
					// Removing before posting keeps at most one updater chain running.
					myHandler.removeCallbacks(TimeUpdater);
					myHandler.post(TimeUpdater);
					cloud.setBackgroundResource(R.drawable.cloud2);
				}
				else{
					info.setText("TAP THE SCREEN WHEN YOU SEE THE LIGHT");
					waitingForLight = true;
					cloud.setBackgroundResource(R.drawable.cloud);
					// Stopping leaves the last drawn time and distance on screen.
					myHandler.removeCallbacks(TimeUpdater);
				}
			}
		});
		
		// Look up the AdView as a resource and load a request.
	    AdView adView = this.findViewById(R.id.adV);
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
	}

	@Override
	protected void onDestroy() {
		// Without this, the self-reposting runnable would keep running after the activity is
		// destroyed.
		myHandler.removeCallbacks(TimeUpdater);
		super.onDestroy();
	}

	private Runnable TimeUpdater = new Runnable() {

		@Override
		public void run() {
			long timeInMilliseconds = SystemClock.uptimeMillis() - time;
			// Hundredths of a second, so the field stays two digits: 1234 ms gives 23.
			int hundredths = (int) (timeInMilliseconds / 10 % 100);
			int seconds = (int) (timeInMilliseconds / 1000 % 60);
			int minutes = (int) (timeInMilliseconds / (1000 * 60) % 60);
			int hours = (int) (timeInMilliseconds / (1000 * 60 * 60) % 24);

			// Distance sound travels: metres per millisecond, then metres to feet.
			double distanceInMeters = 0.33838*timeInMilliseconds;
			double distanceInFt = 3.2808*distanceInMeters;
			timeContent.setText(String.format( "%02d:%02d:%02d:%02d\n%.1f m\n%.1f ft",
								hours,minutes,seconds,hundredths,distanceInMeters,distanceInFt));
			// Reposting with no delay redraws as often as the main thread allows, until
			// removeCallbacks breaks the chain.
			myHandler.post(this);
	      }
	};
}

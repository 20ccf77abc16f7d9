/*
 * Picks the first screen after the splash. On the first launch, judged by the firstrun flag in the
 * myDiet preferences, it opens OnBoardingActivity in a fresh task and clears the flag. On later
 * launches it colors the system bars and requests the messaging token. After two seconds it hands
 * over to SplashLoginRunnable, or to SplashNavigator when the launch intent carries
 * notificationData.
 */
package app.meltefen.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import app.meltefen.activity.OnBoardingActivity;
import app.meltefen.activity.SplashActivity;

import com.google.firebase.messaging.FirebaseMessaging;

public final class SplashRunnable implements Runnable {
	public final SplashActivity activity;
	
	public SplashRunnable(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}
	
	@Override
	public final void run() {
		final SplashActivity splashActivity = this.activity;
		int i = SplashActivity.DEFAULT_VALUE;
		splashActivity.preferences = splashActivity.getSharedPreferences("myDiet", Context.MODE_PRIVATE);
		
		Log.e("firstrun", "" + splashActivity.preferences.getBoolean("firstrun", true));
		if (splashActivity.preferences.getBoolean("firstrun", true)) {
			final Context context = splashActivity;
			Intent intent = new Intent(context, OnBoardingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			splashActivity.startActivity(intent);
			// commit writes synchronously, and the flag is cleared only after onboarding has
			// started, so later runs take the other branch.
			splashActivity.preferences.edit().putBoolean("firstrun", false).commit();
		} else {
			System.out.println("double : 3.14159265359");
			// %.2f rounds to two decimals, so 3.14159265359 prints as 3.14, using the default
			// locale's decimal separator.
			String format = String.format("%.2f", 3.14159265359);
			System.out.println("double : " + format);
			System.out.format("double : %.2f", 3.14159265359);
			
			Activity activity2 = splashActivity;
			Window window = activity2.getWindow();
			window.addFlags(Integer.MIN_VALUE);
			window.setStatusBarColor(Color.parseColor("#333842"));
			window.setNavigationBarColor(Color.parseColor("#333842"));
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener2(splashActivity));
			if (splashActivity.getIntent().getExtras() == null || splashActivity.getIntent().getExtras().getString("notificationData") == null)
				new Handler(Looper.getMainLooper()).postDelayed(new SplashLoginRunnable(splashActivity), 2000L);
			else {
				// The extra is stored on the activity before the delayed post, so it is already
				// set when SplashNavigator runs two seconds later.
				splashActivity.notificationData = splashActivity.getIntent().getExtras().getString("notificationData");
				new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(splashActivity), 2000L);
			}
		}
	}
	
	
}

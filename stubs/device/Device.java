/*
 * Stand-in for the device's launch of the app: starts the manifest's MAIN / LAUNCHER activity,
 * shows its surface, presses the keys named in -Dkeys, each held for -Dframes display frames,
 * and writes the last frame of the screen to target/screen.png. Run it with
 * mvn -q test -Dtest=Device -Dkeys="DPAD_RIGHT DPAD_DOWN"; it is not a test.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Device {

	/**
	 * Starts the app's launch intent as a device does and shows its surface.
	 */
	public static Activity launch() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
		SurfaceView sv = (SurfaceView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		ShadowScreen.Holder h = (ShadowScreen.Holder) sv.getHolder();
		for (SurfaceHolder.Callback cb : h.getCallbacks()) {
			cb.surfaceCreated(h);
			cb.surfaceChanged(h, PixelFormat.RGBA_8888, sv.getWidth(), sv.getHeight());
		}
		return a;
	}

	/**
	 * Holds the key down for the given number of display frames.
	 */
	public static void press(Activity a, int kc, int frames) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, kc));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (frames * 1000 / a.getWindowManager().getDefaultDisplay().getRefreshRate())));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, kc));
	}

	@Test
	public void run() throws Exception {
		Activity a = launch();
		int frames = Integer.parseInt(System.getProperty("frames", "30"));
		for (String name : System.getProperty("keys", "").trim().split("\\s+")) {
			int kc = KeyEvent.keyCodeFromString("KEYCODE_" + name);
			if (kc != KeyEvent.KEYCODE_UNKNOWN)
				press(a, kc, frames);
			else if (!name.isEmpty())
				System.out.println("unknown key: " + name);
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			ShadowScreen.s_bmpFrame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("target/screen.png");
	}
}

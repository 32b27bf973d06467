/*
 * Launches the home screen against whatever SERVER holds, since it does not start TestServer. The
 * device is 360x1000 dp at xhdpi, a 720 px wide screen, so sWidth is 720. It waits for the five
 * section rows and three more seconds for images, then writes the drawn window as a PNG.
 */
package tsou.activity.jcxuzhou.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tsou.TestServer;

/**
 * The README's start: launches MainActivity against the server at TsouConfig.SERVER, waits for
 * its loads and saves what the screen shows as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ViewGroup rows = activity.findViewById(R.id.llItem);
		TestServer.await(() -> rows.getChildCount() == 5);
		long end = System.currentTimeMillis() + 3000;
		// The extra wait lets the image loads land before the capture.
		TestServer.await(() -> System.currentTimeMillis() > end);
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new android.graphics.Canvas(bitmap));
		// The target directory must exist; each run overwrites the file.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

/*
 * Test helper that launches stubs/server.py with python3 on a free port, once per JVM, and points
 * TsouConfig.SERVER at it for every test. Its await loop drives Robolectric's main looper until a
 * condition holds.
 */
package tsou;

import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import tsou.lib.config.TsouConfig;

/** Runs stubs/server.py for the tests and waits for the app's loads. */
public class TestServer {

	private static String sUrl;

	/** Starts the stand-in once, on a free port, and points TsouConfig.SERVER at it. */
	public static void start() throws Exception {
		if (sUrl == null) {
			int port;
			// Port 0 lets the OS pick a free port; the socket is closed so the server can bind it.
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			Process server = new ProcessBuilder("python3", "stubs/server.py", "" + port)
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			// The process outlives single tests, so it is destroyed only when the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			sUrl = "http://127.0.0.1:" + port + "/";
			// Retrying the connection until the port accepts ensures the server listens before any
			// load runs.
			await(() -> {
				try (Socket socket = new Socket("127.0.0.1", port)) {
					return true;
				} catch (IOException e) {
					return false;
				}
			});
		}
		// Set on every call, since a test may have pointed SERVER elsewhere.
		TsouConfig.SERVER = sUrl;
	}

	/** Runs the main thread's tasks until done holds; fails after ten seconds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Load replies are posted to the main looper, so it must be idled for listeners to
			// run.
			ShadowLooper.idleMainLooper();
		}
	}
}

/*
 * Base class for Robolectric tests. Before the first test class runs, it starts StubServer on
 * files under "stubs" unless the tsou.server property is already set, so every request built by
 * NetworkConstant goes there. Helpers pump the main looper until a condition holds, parse JSON
 * into bean lists the same way the app does, collect UserDefined tiles, and check which activity a
 * screen asked to start.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tsou.lib.activity.ListShow;
import tsou.lib.bean.ChannelBean;
import tsou.stub.StubServer;

/** Starts the stand-in server once and points NetworkConstant at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@BeforeClass
	public static void startServer() throws Exception {
		if (System.getProperty("tsou.server") == null) {
			// The property stays set for the whole JVM, so later test classes find it and reuse
			// the first server.
			System.setProperty("tsou.server", StubServer.start(Paths.get("stubs"), 0).url());
		}
	}

	/** Runs the main looper until condition holds, for at most 10 s. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// Each pass runs whatever the main looper has queued, such as onPostExecute callbacks,
			// then sleeps 10 ms before checking again.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	static <T> List<T> beans(Class<T> c, String json) {
		return new Gson().fromJson(json, TypeToken.getParameterized(List.class, c).getType());
	}

	static List<UserDefined> tiles(View v) {
		List<UserDefined> tiles = new ArrayList<UserDefined>();
		// Same walk as MetroView.findTiles, except that the root itself can be a tile.
		if (v instanceof UserDefined) {
			tiles.add((UserDefined) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				tiles.addAll(tiles(((ViewGroup) v).getChildAt(i)));
			}
		}
		return tiles;
	}

	/** The next Activity that a was asked to start: its class must be c. */
	static Intent started(Activity a, Class<?> c) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		// Each call consumes one recorded start, so consecutive calls check consecutive launches.
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The title of the channel whose list screen a was asked to open next. */
	static String openedChannel(Activity a) {
		return ((ChannelBean) started(a, ListShow.class).getSerializableExtra(ListShow.EXTRA_CHANNEL)).getTitle();
	}

	static void assertShows(Activity a, int drawable, Drawable d) {
		// Comparing constant states checks that both drawables come from the same resource, not
		// that they are the same object.
		assertEquals(a.getDrawable(drawable).getConstantState(), d.getConstantState());
	}
}

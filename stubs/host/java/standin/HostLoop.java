package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import com.cyronor.app.scriptim.services.ControlService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the part of Android that Robolectric leaves to its caller. It delivers each started
 * service intent (all of ControlService's to one instance), starts each started activity on top of
 * the others (or hands it to the one showing, for FLAG_ACTIVITY_SINGLE_TOP), takes finished
 * activities down, and moves the main looper's clock on with real time while the app's other
 * threads work.
 */
public class HostLoop {

	private static final long STEP_MILLIS = 20;

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);
	private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<ActivityController<? extends Activity>>();
	private ServiceController<ControlService> controlService;
	private int startId;

	/** Starts the activity as the launcher does and returns it once it shows. */
	public <T extends Activity> T launch(Class<T> screen) {
		app.startActivity(new Intent(app, screen).setAction(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		step();
		return screen.cast(showing());
	}

	/** The activity on top, or null. */
	public Activity showing() {
		return activities.isEmpty() ? null : activities.peek().get();
	}

	/** Runs the app until the condition holds; false if it still doesn't after the timeout. */
	public boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			step();
		}
		return true;
	}

	public void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		runUntil(() -> System.currentTimeMillis() > end, millis + 1000);
	}

	private void step() {
		deliverServices();
		deliverActivities();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
		try {
			Thread.sleep(STEP_MILLIS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@SuppressWarnings("unchecked")
	private void deliverServices() {
		for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; ) {
			Class<?> service = load(intent);
			if (service == ControlService.class) {
				if (controlService == null)
					controlService = Robolectric.buildService(ControlService.class).create();
				controlService.withIntent(intent).startCommand(0, ++startId);
			} else {
				// Robolectric runs onHandleIntent here on the calling thread, between create and
				// destroy, whereas Android queues the intent and runs it on the service's worker
				// thread.
				Robolectric.buildIntentService((Class<? extends IntentService>) service, intent).create().handleIntent().destroy();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void deliverActivities() {
		for (Intent intent; (intent = shadowApp.getNextStartedActivity()) != null; ) {
			if (intent.getComponent() == null) {
				// An intent without a component is only printed and skipped, whereas Android
				// resolves it by intent filter and throws ActivityNotFoundException when nothing
				// matches.
				System.out.println("host: no app here handles " + intent);
				continue;
			}
			Class<? extends Activity> screen = (Class<? extends Activity>) load(intent);
			ActivityController<? extends Activity> top = activities.peek();
			if (top != null && !top.get().isFinishing() && top.get().getClass() == screen
					&& (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
				top.newIntent(intent);
				continue;
			}
			if (top != null)
				top.pause().stop();
			// Every other start pushes a new instance here; unlike Android, launch modes and flags
			// such as FLAG_ACTIVITY_CLEAR_TOP are not applied.
			activities.push(Robolectric.buildActivity(screen, intent).setup());
		}
		ActivityController<? extends Activity> top = activities.peek();
		boolean topFinished = top != null && top.get().isFinishing();
		for (Iterator<ActivityController<? extends Activity>> it = activities.iterator(); it.hasNext(); ) {
			ActivityController<? extends Activity> controller = it.next();
			if (controller.get().isFinishing()) {
				if (controller == top)
					controller.pause().stop();
				controller.destroy();
				it.remove();
			}
		}
		if (topFinished && !activities.isEmpty())
			activities.peek().restart().resume(); // restart() runs onStart too
	}

	private Class<?> load(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("no such component: " + intent.getComponent(), e);
		}
	}
}

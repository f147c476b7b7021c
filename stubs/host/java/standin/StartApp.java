package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyronor.app.scriptim.Home;
import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.SplashScreen;
import com.cyronor.app.scriptim.beans.CarouselHomeBean;
import com.cyronor.app.scriptim.json.model.getcontent.res.Element;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): starts the app from SplashScreen under Robolectric with a SIM
 * of the enabled operator and the backend stand-in, runs it until Home shows its data, prints
 * what Home shows and saves target/splash.png and target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Backend backend = new Backend();
		try {
			shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(Const.ENABLED_OPERATOR);
			Utils.saveStringInSP(app, Const.KEY_URL_BE_SELECTED, backend.url());
			HostLoop host = new HostLoop();
			save(host.launch(SplashScreen.class), "target/splash.png");
			if (!host.runUntil(() -> host.showing() instanceof Home && count(host.showing(), R.id.Gallery01) > 0
					&& count(host.showing(), R.id.coverflowReflect) > 0, 20000))
				throw new AssertionError("Home did not show the backend's data");
			host.run(1500);
			Activity home = host.showing();
			Adapter cover = ((AdapterView<?>) home.findViewById(R.id.coverflowReflect)).getAdapter();
			for (int i = 0; i < cover.getCount(); i++)
				System.out.println("cover flow: " + ((Element) cover.getItem(i)).text);
			Adapter carousel = ((AdapterView<?>) home.findViewById(R.id.Gallery01)).getAdapter();
			for (int i = 0; i < carousel.getCount(); i++)
				System.out.println("carousel: " + ((CarouselHomeBean) carousel.getItem(i)).title);
			System.out.println("snake: " + ((TextView) home.findViewById(R.id.slidingText)).getText());
			save(home, "target/home.png");
		} finally {
			backend.stop();
		}
	}

	private static int count(Activity activity, int id) {
		View view = activity.findViewById(id);
		return view == null || ((AdapterView<?>) view).getAdapter() == null ? 0 : ((AdapterView<?>) view).getAdapter().getCount();
	}

	private static void save(Activity activity, String file) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}
}

/*
 * Opens each content screen the way a user does and checks what it shows, using AppTest's host,
 * backend and openHome. tap clicks an item of one of Home's galleries and waits until the expected
 * screen is on top and the backend has had getContents. text and shows then read the screen's
 * views. The error tests skip Home and start a screen directly with a crafted extra, expecting the
 * dialog whose message is error_str. The last test checks that the back key leads to SplashScreen.
 */
package com.cyronor.app.scriptim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyronor.app.scriptim.AppTest;
import com.cyronor.app.scriptim.Home;
import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.SplashScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * From a tap on Home through getStatusInfo and getContents to the screen showing the content.
 */
public class ContentScreensTest extends AppTest {

	/**
	 * The screen is opened through a tap rather than a direct start, so the status and content
	 * requests really go out.
	 */
	private <T extends Activity> T tap(int galleryId, int position, Class<T> screen) {
		Home home = openHome();
		AdapterView<?> gallery = (AdapterView<?>) home.findViewById(galleryId);
		// The item is clicked with no view and with its position also used as the id; for example,
		// position 2 of coverflowReflect opens Astrifox.
		gallery.performItemClick(null, position, position);
		// The last condition waits for the showing screen's getIntent() to be null, so tap returns
		// only after the screen has dropped the intent it was started with.
		await(screen.getSimpleName() + " shows its content", () -> screen.isInstance(host.showing()) && backend.calls("getContents").size() > 0
				&& host.showing().getIntent() == null);
		// A further 300 ms of running lets the screen settle before it is returned.
		host.run(300);
		return screen.cast(host.showing());
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static boolean shows(Activity screen, int id) {
		ImageView image = (ImageView) screen.findViewById(id);
		// An image counts as shown only with a drawable and a laid-out, non-zero size, so a
		// drawable set on a view not yet measured does not count.
		return image.getDrawable() != null && image.getWidth() > 0 && image.getHeight() > 0;
	}

	@Test
	public void textScreensShowTextBannerAndImage() {
		Astrifox astrifox = tap(R.id.coverflowReflect, 2, Astrifox.class);
		// The first getStatusInfo names the service, and the first getContents asks for content
		// 201.
		assertEquals("astrifox", backend.calls("getStatusInfo").get(0).get("service").getAsString());
		assertEquals("201", backend.calls("getContents").get(0).get("content_id").getAsString());
		assertEquals("Ariete", text(astrifox, R.id.tvTitle));
		assertEquals("21 marzo - 20 aprile", text(astrifox, R.id.tvSubtitle));
		assertEquals("Giornata favorevole per nuovi progetti.", text(astrifox, R.id.astriplus_horoscopeText));
		// The banner and the sign image arrive after the text, so they are awaited rather than
		// asserted at once.
		await("banner and image", () -> shows(astrifox, R.id.astriplus_banner) && shows(astrifox, R.id.astriplus_imageSign));
	}

	@Test
	public void genericTemplateShowsTextBannerAndImage() {
		GenericSimpleTpl screen = tap(R.id.Gallery01, 1, GenericSimpleTpl.class);
		assertEquals("Meteo: sole su tutta la penisola.", text(screen, R.id.gentemp_content_id));
		await("banner and image", () -> shows(screen, R.id.gen_temp_banner_id) && shows(screen, R.id.gentemp_img_id));
	}

	@Test
	public void tgCalcioShowsHeaderAndList() {
		TgCalcio screen = tap(R.id.Gallery01, 0, TgCalcio.class);
		assertEquals("TG Calcio", text(screen, R.id.titleTV));
		assertEquals("Le notizie di oggi", text(screen, R.id.subtitleTV));
		ListView list = (ListView) screen.findViewById(R.id.tgCalcioList);
		assertEquals(3, list.getAdapter().getCount());
		// Row 1 is built straight from the adapter with no view to reuse, independent of what the
		// list has laid out.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Mercato", ((TextView) row.findViewById(R.id.tg_item_title)).getText().toString());
		assertEquals("Nuovo acquisto per il Milan.", ((TextView) row.findViewById(R.id.tg_item_text)).getText().toString());
	}

	@Test
	public void highlightsShowsHeaderAndVisibleCoverFlow() {
		Highlights screen = tap(R.id.coverflowReflect, 0, Highlights.class);
		assertEquals("Highlights della giornata", text(screen, R.id.tvHighTitle));
		assertEquals("I gol più belli", text(screen, R.id.tvHighSubtitle));
		AdapterView<?> coverFlow = (AdapterView<?>) screen.findViewById(R.id.coverflowReflectHighlights);
		assertEquals(3, coverFlow.getAdapter().getCount());
		// The cover flow creates its child views only on layout, so the test waits for a first
		// child with a width and a drawable.
		await("cover flow images", () -> coverFlow.getChildCount() > 0 && coverFlow.getChildAt(0).getWidth() > 0
				&& ((ImageView) coverFlow.getChildAt(0)).getDrawable() != null);
	}

	@Test
	public void answerWithoutResultGetsTheCloseDialog() {
		// Ansa is started directly with an extra_data that has no result, as if a landing had
		// named an unknown service.
		app.startActivity(new Intent(app, Ansa.class).putExtra("extra_data", "{\"service\":\"unknown\"}")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		await("close dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.error_str), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The screen showing after the click is the one expected to finish.
		Activity ansa = host.showing();
		await("Chiudi closes the screen", () -> ansa.isFinishing());
	}

	@Test
	public void answerWithoutElementsGetsTheCloseDialog() {
		for (Class<?> screen : new Class<?>[] { TgCalcio.class, Ansa.class, Astrifox.class, GenericSimpleTpl.class, Highlights.class }) {
			// Earlier dialogs remain the latest one, so each screen's dialog is told apart by
			// being a different object than the one before its start.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			// Each screen gets an answer whose result.elem list is empty, under an extra keyed by
			// the screen's full class name.
			app.startActivity(new Intent(app, screen).putExtra(screen.getName(), "{\"result\":{\"elem\":[]}}").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			await(screen.getSimpleName() + "'s close dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
			assertEquals(app.getString(R.string.error_str), ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message)).getText().toString());
		}
	}

	@Test
	public void backOpensSplashScreen() {
		TgCalcio screen = tap(R.id.Gallery01, 0, TgCalcio.class);
		// The back key is sent straight to onKeyDown; it must start SplashScreen and finish
		// TgCalcio rather than just reveal Home beneath.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		await("SplashScreen", () -> host.showing() instanceof SplashScreen);
		assertTrue(screen.isFinishing());
		assertNotNull(screen);
	}
}

// The README's start command (not a test): mvn -B -q test -Dtest=StartApp [-Dstart.action=ACTION]
// starts the server stand-in, then the app under Robolectric as Android starts it, and once
// MainActivity is up prints what it shows and saves a screenshot to target/start-screen.png.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String action = System.getProperty("start.action", "");
		WeatherServer server = AppHost.serve();
		System.out.println("Server stand-in: http://" + server.host() + "/api/");
		Activity main = AppHost.start(action.length() == 0 ? null : action);
		AppHost.runFor(3000);
		int ids = main.getResources().getIdentifier("toolbar", "id", main.getPackageName());
		Toolbar toolbar = (Toolbar) main.findViewById(ids);
		System.out.println("Screen:   " + main.getClass().getName());
		System.out.println("Title:    " + toolbar.getTitle());
		System.out.println("Subtitle: " + (toolbar.getSubtitle() == null ? "(none)" : toolbar.getSubtitle()));
		View city = main.findViewById(main.getResources().getIdentifier("main_city_name", "id", main.getPackageName()));
		System.out.println("City:     " + (city instanceof TextView && city.isShown() ? ((TextView) city).getText() : "(not shown)"));
		Fragment page = main.getFragmentManager().findFragmentById(
				main.getResources().getIdentifier("content_frame", "id", main.getPackageName()));
		System.out.println("Page:     " + (page == null ? "(none)" : page.getClass().getSimpleName()));
		StringBuilder texts = new StringBuilder();
		if (page != null && page.getView() != null)
			collectTexts(page.getView(), texts);
		System.out.println("Shows:   " + texts);
		android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (popup != null && popup.isShowing()) {
			StringBuilder popupTexts = new StringBuilder();
			collectTexts(popup.getWindow().getDecorView(), popupTexts);
			System.out.println("Popup:   " + popupTexts);
		}
		NavigationView drawer = (NavigationView) main.findViewById(
				main.getResources().getIdentifier("nav_view", "id", main.getPackageName()));
		System.out.print("Drawer:  ");
		for (int i = 0; i < drawer.getMenu().size(); i++)
			System.out.print(" [" + drawer.getMenu().getItem(i).getTitle() + "]");
		System.out.println();

		View screen = main.getWindow().getDecorView();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	/** The texts of the shown text views below view, in order. */
	private static void collectTexts(View view, StringBuilder texts) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(" [").append(((TextView) view).getText()).append("]");
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
	}
}

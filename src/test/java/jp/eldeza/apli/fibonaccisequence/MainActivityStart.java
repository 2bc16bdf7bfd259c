package jp.eldeza.apli.fibonaccisequence;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches MainActivity under Robolectric as the launcher would (create, start, resume, then the window
 * made visible) and prints what the screen shows. Not a test; run it with: mvn -q test -Dtest=MainActivityStart
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStart {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		System.out.println(activity.getTitle());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The list is the second child of the layout's root view, so reordering the layout breaks
		// this cast.
		ListView lv = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
		for (int i = 0; i < lv.getCount(); i++) {
			System.out.println(lv.getItemAtPosition(i));
		}
		// The options menu is read only after visible(), matching how the launcher shows the
		// activity.
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			System.out.println(menu.getItem(i).getTitle());
		}
	}
}

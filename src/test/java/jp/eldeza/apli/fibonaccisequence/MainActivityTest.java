/*
 * Checks MainActivity under Robolectric, with each test starting from a freshly launched activity
 * (create, start, resume, visible). The tests read its window flags, the list inside the content
 * view and the options menu. Menu tests fire items by the id found at a position, so they depend
 * on the menu's item order.
 */
package jp.eldeza.apli.fibonaccisequence;

import android.view.Menu;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so a test can drive later lifecycle steps such as pause.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
		activity = controller.get();
	}

	/**
	 * Assumes the layout root is a ViewGroup whose second child is the list; reordering the layout
	 * breaks this cast.
	 */
	private ListView list() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
	}

	private boolean hasFlag(int flag) {
		// A nonzero bitwise AND means the flag's bit is set in the window's layout params.
		return (activity.getWindow().getAttributes().flags & flag) != 0;
	}

	private Menu menu() {
		return shadowOf(activity).getOptionsMenu();
	}

	@Test
	public void listShowsEachTermWithItsRatioFullScreen() {
		ListView lv = list();
		// Forty-five rows, so the last index is 44, holding 1134903170.
		assertEquals(45, lv.getCount());
		assertEquals("1                     　　　今の項と前の項との比（黄金比）", lv.getItemAtPosition(0));
		TextView row = (TextView) lv.getAdapter().getView(6, null, lv);
		// Row 6 is the seventh term, 13, followed by 31 spaces and 13/8 = 1.625.
		assertEquals("13" + " ".repeat(15 + 16) + "1.625", row.getText().toString());
		assertEquals("1134903170               1.618034", lv.getItemAtPosition(44));
		assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
	}

	@Test
	public void algorithmEndsWithTheFirstTermOverMax() {
		// With a max of 10, the loop stops at 13, the first term above 10, and that term is still
		// included.
		assertEquals(Arrays.asList(1, 1, 2, 3, 5, 8, 13), activity.Algorithm(10));
	}

	@Test
	public void screenIsKeptOnOnlyWhileResumed() {
		assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		// Pausing must clear the keep-screen-on flag that resume set.
		controller.pause();
		assertFalse(hasFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
	}

	@Test
	public void optionsMenuOffersThreeItems() {
		Menu menu = menu();
		assertEquals(3, menu.size());
		assertEquals("プライバシーポリシー", menu.getItem(0).getTitle());
		assertEquals("SampleWorks Home Page", menu.getItem(1).getTitle());
		assertEquals("終了", menu.getItem(2).getTitle());
	}

	@Test
	public void finishItemFinishesTheActivity() {
		// The call returns true only when the activity handles the item.
		assertTrue(menu().performIdentifierAction(menu().getItem(2).getItemId(), 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void privacyPolicyItemLoadsThePolicyInTheWebView() {
		assertTrue(menu().performIdentifierAction(menu().getItem(0).getItemId(), 0));
		WebView webview = activity.findViewById(R.id.webview);
		assertEquals("https://www.sampleworks.example/android_appli/ex/privacy_policy.html",
				shadowOf(webview).getLastLoadedUrl());
	}

	@Test
	public void homePageItemLoadsTheHomePageWithJavaScript() {
		assertTrue(menu().performIdentifierAction(menu().getItem(1).getItemId(), 0));
		WebView webview = activity.findViewById(R.id.webview);
		assertEquals("https://www.sampleworks.example/home/", shadowOf(webview).getLastLoadedUrl());
		assertTrue(webview.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void itemOfAnotherIdIsHandledAndKeepsTheList() {
		Menu menu = menu();
		// An id outside the three items; the test expects it to be handled and the list left
		// unchanged.
		menu.add(0, Menu.FIRST + 3, 0, "other");
		assertTrue(menu.performIdentifierAction(Menu.FIRST + 3, 0));
		assertEquals(45, list().getCount());
	}
}

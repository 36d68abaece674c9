/*
 * Runs the app under Robolectric: each test launches the main activity as the launcher would, then
 * builds a tab's content activity from that tab's intent and taps it. lastRow checks the dial
 * intent that a tap started and returns the newest history row from the static adapter the main
 * activity opened. The tests rely on that shared adapter staying open until the main activity is
 * destroyed.
 */
package com.zennotia.ussd.beeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private ActivityController<BEELINE_USSDActivity> main;

	// Запуск, как у лаунчера: по MAIN/LAUNCHER из манифеста
	@Before
	public void start() {
		// Resolving through the package manager proves the manifest marks BEELINE_USSDActivity as
		// the launcher entry.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zennotia.ussd.beeline");
		assertEquals(BEELINE_USSDActivity.class.getName(), launch.getComponent().getClassName());
		main = Robolectric.buildActivity(BEELINE_USSDActivity.class, launch).setup();
	}

	private <T extends ListActivity> T tap(String tag, Class<T> cls, int position) {
		// Builds a separate activity from the tab spec's intent instead of reusing the one the tab
		// host shows.
		Intent intent = shadowOf(shadowOf(main.get().getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		// A negative position builds the activity without tapping; the id passed is just the
		// position.
		if (position >= 0)
			activity.getListView().performItemClick(null, position, position);
		return activity;
	}

	private Cursor lastRow(String uri) {
		// Pops the next started intent, so each call consumes one; a null uri asserts that nothing
		// was started.
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (uri == null)
			assertNull(call);
		else {
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals(uri, call.getDataString());
		}
		Cursor c = BEELINE_USSDActivity.mDBadapter.getAllHistoryItemsCursor();
		// Columns the tests read: 1 name, 2 code, 3 phone, 4 sum, 5 date.
		c.moveToLast();
		return c;
	}

	@Test
	public void startShowsTabsAndAdAndOpensDatabase() {
		TabHost tabHost = main.get().getTabHost();
		String[] labels = {"Инфо", "Услуги", "Экстренные службы", "История"};
		Class<?>[] classes = {bussines.class, services.class, emergency.class, history.class};
		for (int i = 0; i < 4; i++) {
			tabHost.setCurrentTab(i);
			TabHost.TabSpec spec = shadowOf(tabHost).getCurrentTabSpec();
			assertEquals(labels[i], shadowOf(spec).getIndicatorLabel());
			assertEquals(classes[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
		ViewGroup ad = main.get().findViewById(R.id.adView);
		assertTrue(ad.getChildAt(0) instanceof com.google.ads.AdView);
		assertTrue(BEELINE_USSDActivity.mDBadapter.insertHistory("Баланс", "*102#", "", "") > 0);
	}

	@Test
	public void bussinesTapRecordsAndDials() {
		tap("Balance", bussines.class, 0);
		Cursor c = lastRow("tel:*102%23");
		assertEquals("Баланс", c.getString(1));
		assertEquals("*102#", c.getString(2));
		assertTrue(c.getString(5).matches("\\d\\d\\.\\d\\d\\.\\d{4} в \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void emergencyTapRecordsAndCalls() {
		tap("Emergency", emergency.class, 0);
		assertEquals("112", lastRow("tel:112").getString(2));
	}

	@Test
	public void servicesBuildCodeFromFieldsAndRefuseEmptyOne() {
		services activity = tap("Services", services.class, -1);
		EditText phone = activity.findViewById(R.id.phone);
		phone.setText("9031234567");
		((EditText) activity.findViewById(R.id.sum)).setText("100");
		activity.getListView().performItemClick(null, 0, 0);
		Cursor c = lastRow("tel:*145*9031234567*100%23");
		assertEquals("9031234567", c.getString(3));
		assertEquals("100", c.getString(4));

		phone.setText("");
		activity.getListView().performItemClick(null, 1, 1);
		// The toast text carries the phone field's hint.
		assertEquals("Заполните поле «Номер телефона»", ShadowToast.getTextOfLatestToast());
		// Still one row: the refused tap on the second item, which needs only the phone, added
		// nothing.
		assertEquals(1, lastRow(null).getCount());
	}

	@Test
	public void historyListsAndRemovesOnLongTap() {
		tap("Balance", bussines.class, 0);
		tap("Balance", bussines.class, 1);
		ListView list = tap("History", history.class, -1).getListView();
		assertEquals(2, list.getCount());
		TextView command = list.getAdapter().getView(0, null, list).findViewById(R.id.command);
		assertEquals("*102#", command.getText().toString());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, list.getItemIdAtPosition(0));
		assertEquals(1, list.getCount());
	}

	@Test
	public void menuClearErasesHistoryAndOpenHistoryShowsIt() {
		tap("Balance", bussines.class, 0);
		history activity = tap("History", history.class, -1);
		// The main window handles item 1, which the zero count below shows empties the table;
		// history's own click then only refreshes its list.
		main.get().getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 1, 0);
		shadowOf(activity).clickMenuItem(1);
		assertEquals(0, activity.getListView().getCount());
	}

	@Test
	public void adapterRulesAndDestroyClosesDatabase() {
		HistoryDBadapter db = BEELINE_USSDActivity.mDBadapter;
		assertFalse(db.removeHistory(42));
		main.pause().stop().destroy();
		// Destroying the main activity leaves insert returning 0 rather than a row id.
		assertEquals(0, db.insertHistory("Баланс", "*102#", "", ""));
		HistoryDBadapter reopened = new HistoryDBadapter(RuntimeEnvironment.getApplication());
		reopened.open();
		// The new adapter sees no rows, so the insert after destroy wrote nothing.
		assertEquals(0, reopened.getAllHistoryItemsCursor().getCount());
	}
}

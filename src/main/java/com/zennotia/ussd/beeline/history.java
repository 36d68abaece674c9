/*
 * Shows the history table through a SimpleCursorAdapter that starts without a cursor. refresh
 * swaps in a fresh cursor from the shared adapter on every resume, after a long-tap delete and
 * after any menu item.
 */
package com.zennotia.ussd.beeline;

import static com.zennotia.ussd.beeline.HistoryDBadapter.*;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;

public class history extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Column names map in order onto the row views; the null cursor is filled by the refresh
		// in onResume.
		setListAdapter(new SimpleCursorAdapter(this, R.layout.history_row, null,
				new String[] {KEY_HISTORY, KEY_COMMAND, KEY_PHONE, KEY_SUM, KEY_CREATION_DATE},
				new int[] {R.id.history, R.id.command, R.id.phone, R.id.sum, R.id.creation_date}));
		// Долгое нажатие удаляет запись
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// id is the row's _id, which SimpleCursorAdapter passes for each item.
				BEELINE_USSDActivity.mDBadapter.removeHistory(id);
				refresh();
				// True consumes the long tap so no ordinary click follows.
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	// Сюда доходит пункт меню "Очистить историю" после его обработчика
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		refresh();
		return super.onOptionsItemSelected(item);
	}

	// Перечитываем историю из БД; прежний курсор закрывается
	private void refresh() {
		((SimpleCursorAdapter) getListAdapter()).changeCursor(BEELINE_USSDActivity.mDBadapter.getAllHistoryItemsCursor());
	}
}

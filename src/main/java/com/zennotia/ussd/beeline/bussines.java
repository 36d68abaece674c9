/*
 * Lists USSD requests by label; a tap records the request through the shared
 * BEELINE_USSDActivity.mDBadapter, then dials it. Subclasses replace items in an instance
 * initializer, which runs before this onCreate builds the list.
 */
package com.zennotia.ussd.beeline;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class bussines extends ListActivity {

	// Название и USSD-код каждого запроса
	protected String[][] items = {
		{"Баланс", "*102#"},
		{"Мой номер", "*110*10#"},
		{"Подключенные услуги", "*110*09#"},
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] names = new String[items.length];
		for (int i = 0; i < items.length; i++)
			names[i] = items[i][0];
		// Labels keep the order of items, so list position i is always items[i].
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Plain codes take no phone or sum, so both are stored as empty strings.
		call(items[position][0], items[position][1], "", "");
	}

	// Записываем запрос в историю и набираем его; общий для всех вкладок
	protected void call(String name, String command, String phone, String sum) {
		BEELINE_USSDActivity.mDBadapter.insertHistory(name, command, phone, sum);
		// Uri.encode turns '#' into %23, so *102# dials as tel:*102%23; a raw '#' would begin a
		// URI fragment.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(command))));
	}
}

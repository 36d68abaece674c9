/*
 * Fills each template with the phone and sum fields before dialing, reading only the fields the
 * template uses. An empty needed field shows a toast and ends the tap, so nothing is recorded or
 * dialed.
 */
package com.zennotia.ussd.beeline;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

// Список услуг, как у bussines; код собирается из шаблона, номера (%1$s) и суммы (%2$s)
public class services extends bussines {
	{
		items = new String[][] {
			{"Мобильный перевод", "*145*%1$s*%2$s#"},
			{"Перезвони мне", "*144*%1$s#"},
			{"Помогите оплатить", "*141*%1$s#"},
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout replaces ListActivity's default one and must hold the phone and sum fields
		// that field looks up.
		setContentView(R.layout.services);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String template = items[position][1];
		String phone = field(template, "%1$s", R.id.phone);
		// Sum is read only if phone passed, so one tap shows at most one toast.
		String sum = phone == null ? null : field(template, "%2$s", R.id.sum);
		if (sum != null)
			call(items[position][0], String.format(template, phone, sum), phone, sum);
	}

	// Значение поля, если шаблон его использует, иначе ""; null, если нужное поле пусто
	private String field(String template, String place, int id) {
		if (!template.contains(place))
			return "";
		EditText edit = findViewById(id);
		String value = edit.getText().toString();
		if (value.length() == 0) {
			Toast.makeText(this, getString(R.string.EmptyField, edit.getHint()), Toast.LENGTH_SHORT).show();
			return null;
		}
		return value;
	}
}

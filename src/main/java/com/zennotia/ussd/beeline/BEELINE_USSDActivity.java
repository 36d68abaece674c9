package com.zennotia.ussd.beeline;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class BEELINE_USSDActivity extends TabActivity {

	private TabHost tabHost;
	/**
	 * Static so the tab activities can reach the single adapter opened here. It is opened in
	 * onCreate and closed in onDestroy, so it is only usable while this activity is alive.
	 */
	public static HistoryDBadapter mDBadapter;
	private AdView adView;
	
	private static final int MENU_ITEM = 1;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Инициализация рекламы
		
		// Create the adView
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        // Lookup the RelativeLayout with the id R.id.adView
        RelativeLayout layout = findViewById(R.id.adView);
        // Add the adView to it
        layout.addView(adView);
        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());
        
        // Инициализация БД
    	mDBadapter = new HistoryDBadapter(this);
		// The first addTab starts that tab's activity at once, so the database must be open before
		// any tab is added.
		mDBadapter.open();
	      
		// Инициализируем Tab
		Resources res = getResources(); // Ресурсы для иконок 
		tabHost = getTabHost(); // The activity TabHost
		tabHost.getTabWidget().setDividerDrawable(R.drawable.divider); // Добавляем разделитель между табами
        TabHost.TabSpec spec; // Resusable TabSpec для каждой вкладки
        Intent intent; // В каждом спеце/вкладке будет свое намерение интента
        
        // Создаем интент для активити bussines
        intent = new Intent().setClass(this, bussines.class);
        spec = tabHost.newTabSpec("Balance").setIndicator("Инфо", res.getDrawable(R.drawable.ic_tab_balance))
                      .setContent(intent);
        // Tabs appear in the order they are added, and the first one added is shown on start.
        tabHost.addTab(spec);
        
        // Создаем интент для активити services
        intent = new Intent().setClass(this, services.class);
        spec = tabHost.newTabSpec("Services").setIndicator("Услуги", res.getDrawable(R.drawable.ic_tab_services))
                      .setContent(intent);
        tabHost.addTab(spec);
        
        // Создаем интент для активити emergency
        intent = new Intent().setClass(this, emergency.class);
        spec = tabHost.newTabSpec("Emergency").setIndicator("Экстренные службы", res.getDrawable(R.drawable.ic_tab_emergency))
                      .setContent(intent);
        tabHost.addTab(spec);

        // Создаем интент для активити history
        intent = new Intent().setClass(this, history.class);
        spec = tabHost.newTabSpec("History").setIndicator("История", res.getDrawable(R.drawable.ic_tab_history))
                      .setContent(intent);
        tabHost.addTab(spec);
        
        
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    
		// The item id must match MENU_ITEM, because the listener below switches on it.
		MenuItem mi = menu.add( 0, MENU_ITEM, 0, R.string.MenuHistoryClear );
		mi.setIcon(R.drawable.ic_menu_menu_history_del);
	    mi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
	        public boolean onMenuItemClick(MenuItem item) {

	        	// Обрабатываем пункты меню
	        	switch (item.getItemId()) {
	        		case MENU_ITEM:
	        	        // Drops and recreates the history table, so every stored row is erased.
	        	        mDBadapter.clear();
	        			break;
	        	}
	        	// Returning false does not consume the click, so normal menu handling still runs
	        	// afterwards.
	        	return false;
	        }
	    });
	    
	    // Returning true is what makes the menu appear.
	    return true;
	}
	
	@Override
	public void onDestroy() {
		// The ad view and database are released before the superclass finishes destroying the
		// activity.
		adView.destroy();
	    mDBadapter.close();
	    super.onDestroy();
	}   
}

/*
 * Behaves as bussines but lists emergency numbers, set before onCreate reads items.
 */
package com.zennotia.ussd.beeline;

// Те же список и вызов, что у bussines, с номерами экстренных служб
public class emergency extends bussines {
	{
		items = new String[][] {
			{"Единая служба спасения", "112"},
			{"Пожарная охрана", "101"},
			{"Полиция", "102"},
			{"Скорая помощь", "103"},
			{"Газовая служба", "104"},
		};
	}
}

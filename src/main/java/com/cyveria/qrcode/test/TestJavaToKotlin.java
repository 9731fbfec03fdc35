/*
 * An Activity that only calls the superclass onCreate and sets no content view.
 */
package com.cyveria.qrcode.test;

import android.app.Activity;
import android.os.Bundle;

public class TestJavaToKotlin extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}

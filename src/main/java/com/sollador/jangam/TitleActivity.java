package com.sollador.jangam;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that shows only its label from the manifest: the game screens and NetActivity.
 */
public class TitleActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must hold a TextView with id label, or the next line throws.
		setContentView(R.layout.title);
		((TextView) findViewById(R.id.label)).setText(getTitle());
	}
}

/* Stand-in for Firebase (not served): initializeApp hands back an app object and does nothing else. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	public static FirebaseApp initializeApp(Context context) {
		return new FirebaseApp();
	}
}

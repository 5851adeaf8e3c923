/* Stand-in for the Animatoo library (not served): animateZoom applies a zoom transition. */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {
	public static void animateZoom(Context context) {
		((Activity) context).overridePendingTransition(R.anim.animate_zoom_enter, R.anim.animate_zoom_exit);
	}
}

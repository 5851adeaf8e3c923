/*
 * Draws a stroked quarter arc whose start angle follows the wall clock, and asks for a redraw on
 * every animation frame, so the arc keeps turning while the view is drawn.
 */
package com.sollador.jangam;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A spinning arc: a quarter circle that turns a full round every second.
 */
public class RadialProgressView extends View {
	
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	
	public RadialProgressView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
		paint.setColor(Color.parseColor("#651FFF"));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Insetting by the stroke width keeps the round caps inside the view's bounds.
		float inset = paint.getStrokeWidth();
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// At 1250 ms the remainder is 250, so the arc starts at 90 degrees; the sweep is always
		// 90.
		canvas.drawArc(oval, (System.currentTimeMillis() % 1000) * 360f / 1000, 90, false, paint);
		postInvalidateOnAnimation();
	}
}

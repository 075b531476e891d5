/*
 * The constructor looks the asset name up in a static LruCache and creates and stores the Typeface
 * only on a miss. It loads through the application context, so the cache holds no activity. Both
 * paint hooks then apply that font and add the subpixel-text flag.
 */
package com.seltevex;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span drawing text in an asset font. Fonts are shared through a static cache keyed by asset name,
 * so each file loads once per process.
 */
public class AssetTypefaceSpan extends MetricAffectingSpan {
	private Typeface typeface;
	/**
	 * Holds at most 12 fonts. With more distinct assets, the least recently used one is evicted
	 * and loaded again on its next use.
	 */
	private static android.support.v4.util.LruCache<String, Typeface> typefaceCache = new android.support.v4.util.LruCache<String, Typeface>(12);

	public AssetTypefaceSpan(Context context, String assetName) {
		typeface = typefaceCache .get(assetName);
		if (typeface == null) {
			// A missing asset makes createFromAsset throw.
			typeface = Typeface.createFromAsset(context.getApplicationContext() .getAssets(), assetName);
			typefaceCache .put(assetName, typeface);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setTypeface(typeface);
		// Draw and measure states get the same font and flag, so measured widths match the drawn
		// text.
		ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(typeface);
		p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
}

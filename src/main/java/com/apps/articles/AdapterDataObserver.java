/*
 * Forwards the wrapped adapter's change and invalidate events to the AdWrapperAdapter, so the
 * merged list of items and ads stays in step.
 */
package com.apps.articles;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

	final AdWrapperAdapter adapter;

	AdapterDataObserver(final AdWrapperAdapter adWrapperAdapter) {
		this.adapter = adWrapperAdapter;
	}

	@Override
	public void onChanged() {
		this.adapter.notifyDataSetChanged();
		
	}


	@Override
	public void onInvalidated() {
		this.adapter.notifyDataSetInvalidated();
	}
}

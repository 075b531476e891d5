/*
 * List adapter that places ad rows among the rows of a wrapped adapter. AdPositionMapper decides
 * which merged positions are ads and maps the others back to wrapped positions, while AdLoader
 * supplies the ads and loads each new AdView row. Changes in the wrapped data arrive through
 * AdapterDataObserver and ad changes arrive through onDataChanged, and both refresh the list.
 * setWrappedAdapter must be called before items are requested.
 */
package com.apps.articles;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;

public class AdWrapperAdapter extends BaseAdapter implements AdRequestProvider.AdsChangeListener, ItemCountProvider{

	private final String TAG = AdWrapperAdapter.class.getCanonicalName();

	private BaseAdapter wrappedAdapter;

	private AdPositionMapper positionMapper;

	private String adUnitId;

	private AdSize adSize;

	Context context;

	private  static final AdSize DEFAULT_AD_SIZE = new AdSize(280, 250);

	AdLoader adLoader;

	/**
	 * The mapper is configured before the loader exists. The adapter then registers with the
	 * loader so that its change notices reach onDataChanged.
	 */
	public AdWrapperAdapter(Context context) {
		this.positionMapper = new AdPositionMapper(this);

		this.setFirstAdPosition(10);
		this.setAdInterval(3);
		this.setAdUnitId("wrap_content");
		this.setAdSize(DEFAULT_AD_SIZE);
		this.context = context;
		this.adLoader = new AdLoader(context);
		this.adLoader.addListener(this);
	}

	public void setWrappedAdapter(BaseAdapter adapter) {
		this.wrappedAdapter = adapter;
		this.wrappedAdapter.registerDataSetObserver(new AdapterDataObserver(this));
	}

	public void setAdOffset(int adOffset) {
		this.positionMapper.setAdOffset(adOffset);
	}

	public void setAdInterval(int adInterval) {
		this.positionMapper.setAdInterval(adInterval);
	}

	public BaseAdapter getWrappedAdapter() {
		return wrappedAdapter;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/**
	 * Returns 0 when no wrapped adapter is set or it is empty, so ads never show on their own.
	 * Otherwise it returns the wrapped count plus the ad count; for example, 20 items and 3 ads
	 * give 23.
	 */
	@Override
	public int getCount() {
		if (this.wrappedAdapter != null) {
			int adCount = positionMapper.getAdCount();
			if (this.wrappedAdapter.getCount() > 0) {
				return this.wrappedAdapter.getCount() + adCount;
			}
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		if(positionMapper.isAdPosition(position)) {
			int offset = positionMapper.getAdIndex(position);
			return this.adLoader.getAdForIndex(offset);
		} else {
			int offset = positionMapper.getOriginalPosition(position);
			return this.wrappedAdapter.getItem(offset);
		}
	}


	@Override
	public int getItemViewType(int position) {
		if (positionMapper.isAdPosition(position)) {
			return 1;
		} else {
			int offset = positionMapper.getOriginalPosition(position);
			return wrappedAdapter.getItemViewType(offset);
		}
	}

	/**
	 * A new AdView is built, set up and fetched only when the list offers no recycled view. A
	 * recycled ad row is reused as it is.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(getItemViewType(position) != 1) {
			int offset = positionMapper.getOriginalPosition(position);
			return wrappedAdapter.getView(offset, convertView, parent);
		} else {
			AdView adView;
			if(convertView == null) {
				adView = createAdView(parent);
				this.adLoader.setupAd(adView);
				this.adLoader.fetchAd(adView);
			} else {
				adView = (AdView) convertView;
			}
			return adView;
		}
	}

	@Override
	public int getViewTypeCount() {
		return getWrappedAdapter().getViewTypeCount() + 1;
	}


	/**
	 * Ids are merged positions, so an item's id shifts when rows are inserted before it.
	 */
	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public int getOriginalCount() {
		return wrappedAdapter.getCount();
	}

	@Override
	public void onDataChanged() {
		notifyDataSetChanged();
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setFirstAdPosition(int firstPosition) {
		this.positionMapper.setFirstAdPosition(firstPosition);
	}


	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * Each ad row spans the list width and wraps its height, using the configured ad size and unit
	 * id.
	 */
	private AdView createAdView(final ViewGroup parent) {
		AdView adView = new AdView(context);
		adView.setAdSize(getAdSize());
		adView.setAdUnitId(getAdUnitId());
		adView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		return adView;
	}

	public int toWrappedPosition(int position) {
		return positionMapper.getOriginalPosition(position);
	}

}

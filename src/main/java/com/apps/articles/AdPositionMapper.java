/*
 * Pure arithmetic over the wrapped list's item count, done in row space, where each ad takes one
 * row and ad rows are adInterval + 1 apart.
 */
package com.apps.articles;

/**
 * Where the ad rows of a list go: the first ad at row firstAdPosition, then one after every
 * adInterval items, and never fewer than adOffset items after an ad.
 */
public class AdPositionMapper {
	private final ItemCountProvider provider;
	private int firstAdPosition = 10;
	private int adInterval = 3;
	private int adOffset = 0;

	public AdPositionMapper(ItemCountProvider provider) {
		this.provider = provider;
	}

	public void setFirstAdPosition(int firstAdPosition) {
		this.firstAdPosition = firstAdPosition;
	}

	public void setAdInterval(int adInterval) {
		// Kept at 1 or more, so the divisions below never divide by zero.
		this.adInterval = Math.max(1, adInterval);
	}

	public void setAdOffset(int adOffset) {
		this.adOffset = adOffset;
	}

	public int getAdCount() {
		int room = provider.getOriginalCount() - adOffset - firstAdPosition;
		// With the defaults (first at 10, interval 3, offset 0) and 20 items: room = 10, so 10 / 3
		// + 1 = 4 ads; with fewer than 10 items there are none.
		return room < 0 ? 0 : room / adInterval + 1;
	}

	public boolean isAdPosition(int position) {
		int step = adInterval + 1;
		// With the same numbers the step is 4, so rows 10, 14, 18 and 22 are ads, and row 26 is
		// not, since its index 4 is not below 4.
		return position >= firstAdPosition && (position - firstAdPosition) % step == 0
				&& (position - firstAdPosition) / step < getAdCount();
	}

	public int getAdIndex(int position) {
		// Meant for ad rows only; row 14 gives (14 - 10) / 4 = 1.
		return (position - firstAdPosition) / (adInterval + 1);
	}

	/** The item's position in the wrapped list: the row less the ad rows before it. */
	public int getOriginalPosition(int position) {
		// Row 15 has min(4, (15 - 10 - 1) / 4 + 1) = 2 ads before it, at rows 10 and 14, so it
		// shows item 13; row 11 shows item 10.
		int adsBefore = position <= firstAdPosition ? 0
				: Math.min(getAdCount(), (position - firstAdPosition - 1) / (adInterval + 1) + 1);
		return position - adsBefore;
	}
}

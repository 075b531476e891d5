/*
 * Holds one article parsed from the server JSON, with a getter and setter per field. Observers
 * added with addObserver are refreshed whenever the like or comment count is set. Image, subtitle
 * and country start as empty strings rather than null. Likes and comments start out allowed, and
 * both counts start at 5.
 */
package com.apps.articles;

import java.util.ArrayList;

public class ArticleModel {

	private ArticleCategory category ;
	private String headline ;
	/**
	 * Null until set; the response parser fills it from a semicolon-separated string.
	 */
	private String[] secondaryImages ;
	private String image = "";
	private String subtitle = "";
	private String sourceUrl;
	private String smallImage;
	private String title;
	private MediaType mediaType;
	private String shortText;
	private boolean likesAllowed = true;
	private String source;
	private int articleId;
	private String date;

	private String country = "";

	public void setSecondaryImages(String[] secondaryImages) {
		this.secondaryImages = secondaryImages;
	}

	private boolean commentsAllowed = true;

	/**
	 * Observers stay for the model's lifetime, since the class has no way to remove one; adding
	 * the same observer twice makes it refresh twice.
	 */
	private ArrayList<Refreshable> observers = new ArrayList<Refreshable>();

	/**
	 * Both counts default to 5 until their setters replace them. Each setter call notifies every
	 * observer, even when the value is unchanged.
	 */
	private int likeCount1 = 5;

	private int commentCount1 = 5;
	public ArticleCategory getCategory() {
		return category;
	}

	public void setCategory(final ArticleCategory category) {
		this.category = category;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(final String headline) {
		this.headline = headline;
	}


	/**
	 * @param likesAllowed the likesAllowed to set
	 */
	public void setLikesAllowed(boolean likesAllowed) {
		this.likesAllowed = likesAllowed;
	}

	/**
	 * @return the likesAllowed
	 */
	public boolean isLikesAllowed() {
		return likesAllowed;
	}

	public void setCommentsAllowed(boolean commentsAllowed) {
		this.commentsAllowed = commentsAllowed;
	}


	public int getLikeCount() {
		return likeCount1;
	}


	/**
	 * Observers are notified synchronously on the calling thread after the field is updated, so
	 * refresh sees the new count.
	 */
	public void setLikeCount(final int likeCount) {
		this.likeCount1 = likeCount;

		this.notifyObservers();
	}


	public String getImage() {
		return image;
	}

	public void setImage(final String image) {
		this.image = image;
	}


	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(final String subtitle) {
		this.subtitle = subtitle;
	}


	public void addObserver(final Refreshable observable) {
		this.observers.add(observable);
	}

	/**
	 * Calls refresh on each observer in the order it was added.
	 */
	public void notifyObservers() {
		for (Refreshable observable : observers) {
			observable.refresh();
		}
	}

	/**
	 * @param smallImage the smallImage to set
	 */
	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the sourceUrl
	 */
	public String getSourceUrl() {
		return sourceUrl;
	}

	/**
	 * @return the smallImage
	 */
	public String getSmallImage() {
		return smallImage;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}


	/**
	 * @return the mediaType
	 */
	public MediaType getMediaType() {
		return mediaType;
	}


	/**
	 * @param mediaType the mediaType to set
	 */
	public void setMediaType(MediaType mediaType) {
		this.mediaType = mediaType;
	}



	public void setShortText(String shortText) {
		this.shortText = shortText;

	}

	public void setSource(String source) {
		this.source =source;
	}

	public String getSource() {
		return source;
	}

	public int getArticleId() {
		return articleId;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public int getCommentCount() {
		return commentCount1;
	}

	/**
	 * Like setLikeCount, this notifies observers after storing the new count.
	 */
	public void setCommentCount(int commentCount) {
		this.commentCount1 = commentCount;

		this.notifyObservers();
	}

	public String[] getSecondaryImages() {
		return secondaryImages;
	}

	public void setDate(final String date) {
		this.date = date;
	}

	public String getDate() {
		return this.date;
	}

}

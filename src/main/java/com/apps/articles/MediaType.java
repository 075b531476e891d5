/*
 * Enumerates two media kinds, image and video, with no data attached.
 */
package com.apps.articles;

public enum MediaType {
	IMAGE, VIDEO
}

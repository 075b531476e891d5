/*
 * Declares one method, getOriginalCount, through which an implementer reports an item count.
 */
package com.apps.articles;

public interface ItemCountProvider {
	int getOriginalCount();
}

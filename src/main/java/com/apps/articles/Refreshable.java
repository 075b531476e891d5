/*
 * Contract for screens that can reload their content on request; ArticleActivity implements it by
 * re-queuing its article request.
 */
package com.apps.articles;

public interface Refreshable {

    void refresh();
}

/*
 * A Volley GET request whose answer is parsed as a JSON array. It also holds the alert fragment
 * that made it in a package-visible field, and passes both listeners straight to JsonArrayRequest.
 */
package app.alert.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/** The request of the alert page (alertdetail.php), answered with a JSON array. */
class AlertRequest extends JsonArrayRequest {

	final AlertFragment fragment;

	AlertRequest(AlertFragment alertFragment, String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
		this.fragment = alertFragment;
	}
}

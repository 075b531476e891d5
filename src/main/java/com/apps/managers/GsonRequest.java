/*
 * A Volley GET request that turns a response body into an instance of the given class with Gson,
 * then passes it to the listener. When decrypt is set, parseNetworkResponse first runs the body
 * through WeatherManager.decryptResponse. It then cuts the text to the message-length header
 * before parsing. Every parsing failure becomes a ParseError for the error listener instead of an
 * exception.
 */
package com.apps.managers;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.weather.WeatherManager;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

	/**
	 * Fixed at construction and picks the branch that parseNetworkResponse takes for every
	 * response.
	 */
	private boolean decrypt = false;
	private final Gson gson = new Gson();
	private final Class<T> clazz;
	private final Map<String, String> headers;
	private final Response.Listener<T> listener;

	public GsonRequest(String url, Class<T> clazz, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener, boolean decrypt) {
		super(Method.GET, url, errorListener);
		this.clazz = clazz;
		this.headers = headers;
		this.listener = listener;
		this.decrypt = decrypt;
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	/**
	 * A null map passed to the constructor falls back to Volley's default headers.
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		if (headers != null)
			return headers;
		else {
			return super.getHeaders();
		}
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json;
			if (decrypt) {
				// The charset comes from the Content-Type header, and Volley's parser supplies a
				// default when none is given.
				String decrypted = new String(WeatherManager.decryptResponse(response.data), HttpHeaderParser.parseCharset(response.headers));
				// Trim the decrypted body to the length sent in the message-length header.
				int index;
				try {
					// A missing header gives null, and parseInt(null) throws
					// NumberFormatException, so the absence also ends in a ParseError. The length
					// counts decoded chars, not bytes: "5" keeps the first 5 characters.
					index = Integer.parseInt(response.headers.get("message-length"));
				} catch (NumberFormatException e) {
					return Response.error(new ParseError(e));
				}
				// Without this check, substring would throw StringIndexOutOfBoundsException for a
				// negative length or one longer than the text.
				if (index < 0 || index > decrypted.length()) {
					return Response.error(new ParseError(response));
				}
				json = decrypted.substring(0, index);
			} else {
				json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			}

			return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}
}

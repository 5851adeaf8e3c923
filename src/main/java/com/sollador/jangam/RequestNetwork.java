/*
 * Sends one request on a shared OkHttp client and hands the result to the listener on the
 * activity's UI thread, tagged with the caller's tag. For every method but GET, the stored params
 * become a form body. Call setParams before startRequestNetwork for its params to go out; the map
 * is kept for later requests until it is replaced.
 */
package com.sollador.jangam;

import android.app.Activity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP requests through OkHttp. Each answer comes back to its listener on the activity's UI
 * thread; a failed request passes the exception's message.
 */
public class RequestNetwork {
	
	/**
	 * One client serves every instance, so all requests share its connection pool and dispatcher.
	 */
	private static final OkHttpClient client = new OkHttpClient();
	
	private HashMap<String, Object> params = new HashMap<>();
	private final Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	/** Request type 0: the params go out as form fields of the next POST. */
	public void setParams(HashMap<String, Object> params, int requestType) {
		this.params = params;
	}
	
	public void startRequestNetwork(String method, String url, final String tag, final RequestListener requestListener) {
		Request.Builder builder = new Request.Builder().url(url);
		// A GET carries no body, so stored params are left out; any other method gets a form body,
		// which is empty when no params are set.
		if (!method.equals("GET")) {
			FormBody.Builder form = new FormBody.Builder();
			for (Map.Entry<String, Object> param : params.entrySet()) {
				form.add(param.getKey(), String.valueOf(param.getValue()));
			}
			builder.method(method, form.build());
		}
		// enqueue returns at once; the callbacks run on an OkHttp thread, not the UI thread.
		client.newCall(builder.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						requestListener.onErrorResponse(tag, e.getMessage());
					}
				});
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read here, off the UI thread, because reading it blocks.
				final String body = response.body().string();
				final HashMap<String, Object> headers = new HashMap<>();
				// For a header that repeats, response.header keeps only its last value.
				for (String name : response.headers().names()) {
					headers.put(name, response.header(name));
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						requestListener.onResponse(tag, body, headers);
					}
				});
			}
		});
	}
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		
		void onErrorResponse(String tag, String message);
	}
}

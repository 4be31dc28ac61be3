/*
 * Keeps an Android Context and an AppEnvironment together in final fields that are set once by the
 * constructor.
 */
package app.network;

import android.content.Context;

import client.AppEnvironment;

public class ContextHolder {
	
	private final Context context;
	private final AppEnvironment environment;

	public ContextHolder(Context context, AppEnvironment environment) {
		this.context = context;
		this.environment = environment;
	}


}

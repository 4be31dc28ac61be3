/*
 * An IntentService whose worker thread is named RespondService; onHandleIntent is empty, so
 * started intents produce no work.
 */
package com.talronor.v6.ibardcore.services;

import android.app.IntentService;
import android.content.Intent;

public class IBCRespondService extends IntentService
{
	public IBCRespondService()
	{
		super("RespondService");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
	}
}

/*
 * Base for send-queue jobs that do their work on a private single-thread executor and report back
 * on the main thread. start runs runInBackground on the worker, then posts onComplete unless the
 * worker was interrupted. If runInBackground throws, start posts onError and clears the service's
 * running flag instead. cancelTask interrupts the worker, posts onError and clears the running
 * flag, and progress updates reach the listener through the main looper.
 */
package com.talronor.v6.ibardcore.services.sendservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.talronor.v6.ibardcore.IBCApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;

public abstract class SendTask
{
	private int progress = 0;
	/**
	 * Denominator for reportProgress until publishProgress or setTotal replaces it.
	 */
	private int total = 100;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ProgressListener progressListener;

	protected final Context context;
	/**
	 * Each task owns its executor and shuts it down after one run, so start works once per
	 * instance; the executor rejects a second call.
	 */
	protected final ExecutorService executor = Executors.newSingleThreadExecutor();

	public SendTask(Context context)
	{
		this.context = context.getApplicationContext();
	}

	protected abstract void runInBackground();
	protected abstract void onError();
	protected abstract void onComplete();

	public void cancelTask()
	{
		runOnUiThread(() -> IBCApplication.getInstance().showFilesSizeNotification("SendFilesTask/onProgressUpdate"));
		// When called from runInBackground, shutdownNow interrupts the current worker thread,
		// which is what makes start skip onComplete.
		executor.shutdownNow();
		runOnUiThread(this::onError);
		IBCSendService.setRunning(false);
	}

	public void start() {
		executor.execute(() -> {
			try {
				runInBackground();

				// Interruption, as set by cancelTask, is the only thing that keeps onComplete from
				// being posted.
				if (!Thread.currentThread().isInterrupted()) {
					runOnUiThread(this::onComplete);
				}
			} catch (Exception e) {
				Logger.error(e);
				runOnUiThread(this::onError);
				IBCSendService.setRunning(false);
			} finally {
				executor.shutdown();
			}
		});
	}

	public IBCApplication getApp()
	{
		return (IBCApplication) this.context; // działa, bo ApplicationContext == IBCApplication instance
	}

	/**
	 * The arguments take total first, while the listener still receives (progress, total).
	 */
	protected void publishProgress(int total, int progress)
	{
		this.total = total;

		mainHandler.post(() -> {
			if (progressListener != null) {
				progressListener.onProgress(progress, total);
			}
		});
	}

	protected void runOnUiThread(Runnable runnable) {
		ContextCompat.getMainExecutor(context).execute(runnable);
	}

	protected void setTotal(int total)
	{
		this.total = total;
	}

	public void setProgressListener(ProgressListener progressListener)
	{
		this.progressListener = progressListener;
	}

	protected void reportProgress(int progress)
	{
		mainHandler.post(() -> {
			if (progressListener != null) {
				progressListener.onProgress(progress, total);
			}
		});
	}

	public interface ProgressListener
	{
		void onProgress(int progress, int total);
	}
}

package app.util.concurrent;

import android.os.Handler;
import android.os.Looper;


import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.concurrent.Executor;

/**
 * {@link Executor} implementation that posts runnables to a {@link Handler} on the given {@link Looper}.
 */

@KeepForSdk
public class HandlerExecutor implements Executor
{
	public final Handler handler;

	/**
	 * Creates a new HandlerExecutor linked to a {@link Looper}.
	 */

	@KeepForSdk
	public HandlerExecutor(@NonNull Looper looper)
	{
		this.handler = new Handler(looper);
	}

	@Override
	public final void execute(@NonNull Runnable runnable)
	{
		// Runs later on the looper's thread, in post order, and execute returns at once. If the
		// looper has quit, post returns false and the runnable never runs.
		this.handler.post(runnable);
	}
}

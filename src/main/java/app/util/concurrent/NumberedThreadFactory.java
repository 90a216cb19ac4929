package app.util.concurrent;

import com.google.android.gms.common.internal.Preconditions;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that returns threads that are numbered according to the number of threads returned by this factory, with a name specified at
 * construction. Example: NumberedThreadFactory("PoolThread") will return threads with names "PoolThread[0]" and "PoolThread[1]" etc.
 */

@KeepForSdk
public class NumberedThreadFactory implements ThreadFactory
{
	public final ThreadFactory defaultFactory;
	public final AtomicInteger threadCount;
	public final String name;

	@KeepForSdk
	public NumberedThreadFactory(@NonNull String name)
	{
		this.defaultFactory = Executors.defaultThreadFactory();
		this.threadCount = new AtomicInteger();
		Preconditions.checkNotNull(name, "Name must not be null");

		this.name = name;
	}

	@NonNull
	@Override
	public final Thread newThread(@NonNull Runnable runnable)
	{
		Thread thread = defaultFactory.newThread(new BackgroundRunnable(runnable, 0));
		String namePrefix = name;

		// Starts at 0 and wraps to negative after Integer.MAX_VALUE.
		int threadId = threadCount.getAndIncrement();

		// The 13 extra characters cover both brackets plus up to 11 for the number with its sign.
		// For example, "PoolThread" gives "PoolThread[0]", then "PoolThread[1]".
		thread.setName(new StringBuilder(namePrefix.length() + 13).append(namePrefix).append("[").append(threadId).append("]").toString());

		return thread;
	}
}

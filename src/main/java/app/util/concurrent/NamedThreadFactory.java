/*
 * Makes threads from the platform's default factory. Each runnable is wrapped in
 * BackgroundRunnable, which sets the thread priority to 0 before running it. Every thread gets the
 * same fixed name.
 */
package app.util.concurrent;

import com.google.android.gms.common.internal.Preconditions;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that returns threads that are named according to the name parameter used in construction.
 */

@KeepForSdk
public class NamedThreadFactory implements ThreadFactory
{
	public final ThreadFactory defaultFactory;
	public final String name;

	@KeepForSdk
	public NamedThreadFactory(@NonNull String name)
	{
		defaultFactory = Executors.defaultThreadFactory();
		// A null name throws here, so every thread created afterwards has a non-null name.
		Preconditions.checkNotNull(name, "Name must not be null");

		this.name = name;
	}

	@NonNull
	@Override
	public final Thread newThread(@NonNull Runnable runnable)
	{
		// The wrapper resets the priority at start, so threads run at default priority whatever
		// the creating thread used.
		Thread thread = defaultFactory.newThread(new BackgroundRunnable(runnable, 0));
		// No counter is appended, so all threads from one factory share this exact name.
		thread.setName(name);

		return thread;
	}
}

package app.util.concurrent;

/**
 * Wraps another runnable and runs it at the default thread priority.
 */

public final class BackgroundRunnable implements Runnable
{
	public final Runnable delegate;

	public BackgroundRunnable(Runnable delegate, int priorityOverride)
	{
		this.delegate = delegate;
	}

	@Override
	public final void run()
	{
		// Resets the running thread to default priority on every run, before the delegate starts.
		android.os.Process.setThreadPriority(0);
		this.delegate.run();
	}
}

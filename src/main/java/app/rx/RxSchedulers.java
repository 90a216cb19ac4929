package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers of the view models' loaders (LifecycleViewModel.createValue, FragmentViewModel.newRxLoader).
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    /** The scheduler that loading work subscribes on: the io pool. */
    public static Scheduler getDefault() {
        return Schedulers.io();
    }
}

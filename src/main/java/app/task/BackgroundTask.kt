package app.task

import kotlinx.coroutines.Job

/** Work running in the background for a component, stopped when the component goes. */
class BackgroundTask(private val job: Job) {
    fun stop() {
        job.cancel()
    }
}

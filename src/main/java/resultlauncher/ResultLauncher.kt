package resultlauncher

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zendelio.module.common.tools.CcActivityStarterActivity
import monitor.ResultMonitor

/**
 * Starts an intent for a result from any context and calls back with (resultCode, data). The
 * intent travels in parts to CcActivityStarterActivity, which starts it for the result and passes
 * the answer to ResultMonitor; a relay closed without an answer reports RESULT_CANCELED.
 */
object ResultLauncher {

    fun interface Callback {
        fun onResult(resultCode: Int, data: Intent?)
    }

    @JvmStatic
    fun startForResult(context: Context, intent: Intent, callback: Callback) {
        val requestCode = ResultMonitor.register { resultCode, data -> callback.onResult(resultCode, data) }
        val relay = Intent(context, CcActivityStarterActivity::class.java)
            .putExtra("request_code", requestCode)
            .putExtra("action", intent.action)
            .putExtra("data", intent.data)
            .putExtra("type", intent.type)
            .putExtra("categories", intent.categories?.toTypedArray())
            .putExtra("extras", intent.extras)
            .putExtra("component", intent.component)
            .putExtra("flags", intent.flags)
        if (context !is Activity) {
            relay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(relay)
    }
}

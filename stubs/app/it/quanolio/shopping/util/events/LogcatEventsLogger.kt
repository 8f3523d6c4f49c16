// Stand-in for the analytics service, which can't be had here: it writes each event to Logcat.
package it.quanolio.shopping.util.events

import android.util.Log

class LogcatEventsLogger : IEventsLogger {
    override fun logScreenStarted(screen: AnalyticsEvent.ScreenEnum) {
        Log.i(TAG, "screen_started $screen")
    }

    override fun logScreenStopped(screen: AnalyticsEvent.ScreenEnum, itemId: Int, itemName: String) {
        Log.i(TAG, "screen_stopped $screen $itemId $itemName")
    }

    override fun logEvent(name: String, params: Map<String, Any>) {
        Log.i(TAG, "$name $params")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}

package app.datasource

/** The values the app keeps on the device. */
interface PreferenceSource {
    val deviceId: String
    var permissionConfirmed: Boolean
    var fcmToken: String
    var adDismissTime: String
}

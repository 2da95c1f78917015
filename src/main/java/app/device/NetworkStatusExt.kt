package app.device

/** The property form of NetworkStatus.isWifi() that the screens read (`networkStatus.isWifi`). */
val NetworkStatus.isWifi: Boolean
    get() = isWifi()

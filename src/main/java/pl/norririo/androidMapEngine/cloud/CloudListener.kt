package pl.norririo.androidMapEngine.cloud

/** Told when a cloud is shown or hidden; override what is needed. */
abstract class CloudListener {
    open fun onCloudShowed(cloudGroup: CloudGroup) {}
    open fun onCloudHidden(cloudGroup: CloudGroup) {}
}

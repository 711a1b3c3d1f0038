package helpers

/**
 * The log tag of the home screen's tabs.
 */
object AppLog {
    /**
     * runSafely logs its errors under this tag.
     */
    const val TAG = "InternalSpeakerTester"
}

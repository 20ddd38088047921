package pl.norririo.galmelia.coreAndroid.network

/** One error the server gave a form field, as the error string it sent. */
class FieldErrors(val error: String) {
    companion object {
        fun fromString(error: String): FieldErrors = FieldErrors(error)
    }
}

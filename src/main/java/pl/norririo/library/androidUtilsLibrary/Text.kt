/*
 * Represents UI text as either a literal string or an Android string resource id, resolved into a
 * displayable string only when a Context is available. Both variants are Parcelable and
 * kotlinx-serializable, so a Text can travel through Bundles or be serialized before any Context
 * exists. Equality is by value within one variant, so a String and a Resource never compare equal
 * even when they would resolve to the same text.
 */
package pl.norririo.library.androidUtilsLibrary

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
sealed class Text : Parcelable {

    /**
     * Only Resource uses the Context; String returns its stored value unchanged.
     */
    abstract fun getText(context: Context): kotlin.String

    @Serializable
    class String(private val string: kotlin.String) : Text() {

        override fun getText(context: Context): kotlin.String = string

        override fun toString(): kotlin.String {
            return string
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as String

            if (string != other.string) return false

            return true
        }

        override fun hashCode(): Int {
            return string.hashCode()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(string)
        }

        companion object CREATOR : Parcelable.Creator<String> {
            /**
             * The non-null assertion relies on the parcel having been written by writeToParcel
             * above.
             */
            override fun createFromParcel(parcel: Parcel) = String(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<String?>(size)
        }
    }

    @Serializable
    class Resource(private val resource: Int) : Text() {

        /**
         * Throws Resources.NotFoundException if the id does not name a string resource.
         */
        override fun getText(context: Context): kotlin.String = context.getString(resource)

        override fun toString(): kotlin.String {
            // Gives the numeric id, not the resolved text; call getText for display.
            return resource.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Resource

            if (resource != other.resource) return false

            return true
        }

        override fun hashCode(): Int {
            return resource
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resource)
        }

        companion object CREATOR : Parcelable.Creator<Resource> {
            override fun createFromParcel(parcel: Parcel) = Resource(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Resource>(size)
        }
    }
}

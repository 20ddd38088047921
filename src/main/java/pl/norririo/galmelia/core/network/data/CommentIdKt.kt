/*
 * Writes and reads a CommentId in a Bundle as its raw Int under one key.
 */
@file:JvmName("CommentIdKt")

package pl.norririo.galmelia.core.network.data

import android.os.Bundle

fun Bundle.putCommentId(id: CommentId): Bundle {
    return this.apply { putInt("arg_commentId", id.rawValue) }
}

fun Bundle.getCommentId(): CommentId {
    // getInt returns 0 when the key was never put.
    val id = getInt("arg_commentId")
    return CommentId(id)
}

/*
 * Function forms of the base64UrlEncoded and base64UrlDecoded string properties.
 */
package pl.norririo.library.kotlinUtils.encoding.base64

fun String.getBase64UrlEncoded(): String = base64UrlEncoded

fun String.getBase64UrlDecoded(): String = base64UrlDecoded

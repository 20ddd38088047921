/*
 * Holds one string key constant, exposed to Java under the MyMapPreferencesKt class name.
 */
@file:JvmName("MyMapPreferencesKt")

package pl.norririo.galmelia.userMap.userFeature.map.myMap

const val MY_MAP_INTENT_KEY = "MY_MAP_INTENT_KEY"

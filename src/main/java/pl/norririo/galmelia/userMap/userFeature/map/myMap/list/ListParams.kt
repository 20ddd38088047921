/*
 * Shared constants for the planned list: the swipe progress threshold, animation tuning and alpha
 * levels for rows.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

const val tutorialScreenSize = 4

const val minThreshold = 0.5f
const val deleteAnimationDuration = 300
const val dampingRatio = 0.6f

const val visibleViewAlpha = 1f
const val invisibleViewAlpha = 0.5f

const val visibleSeparatorAlpha = 0.8f
const val invisibleSeparatorAlpha = 0.4f

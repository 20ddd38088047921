package pl.norririo.galmelia.myMap.state

import java.util.Comparator

import kotlin.Pair

// Orders pairs by their second value, highest first.
val DescendingBySecondComparator: Comparator<Pair<*, Int>>
  get() = compareBy<Pair<*, Int>> { it.second }.reversed()

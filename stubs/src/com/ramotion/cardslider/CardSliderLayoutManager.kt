// Stand-in for the ramotion card-slider library (not served here), called members only: the cards
// stand in a plain horizontal list, and [CardSnapHelper] stops a fling on a whole card.
package com.ramotion.cardslider

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper

@Suppress("UNUSED_PARAMETER")
class CardSliderLayoutManager(activeCardLeft: Int, cardWidth: Int, cardsGap: Float) :
    LinearLayoutManager(null, HORIZONTAL, false)

class CardSnapHelper : LinearSnapHelper()

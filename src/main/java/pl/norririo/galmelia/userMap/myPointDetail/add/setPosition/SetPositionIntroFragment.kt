/*
 * Shows the set-position intro layout and adds no behaviour of its own.
 */
package pl.norririo.galmelia.userMap.myPointDetail.add.setPosition

import androidx.fragment.app.Fragment

import pl.norririo.galmelia.userMap.R

class SetPositionIntroFragment() :
    Fragment(R.layout.fragment_set_position_intro)

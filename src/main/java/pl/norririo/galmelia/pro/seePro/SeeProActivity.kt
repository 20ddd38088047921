package pl.norririo.galmelia.pro.seePro

import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.pro.databinding.ActivitySeePremiumBinding

/** What the user's PRO gives, shown once a purchase is confirmed or the PRO status is reloaded. */
class SeeProActivity : DrawerActivity() {

    override fun inflateViewBinding() = ActivitySeePremiumBinding.inflate(layoutInflater)
}

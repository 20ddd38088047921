package pl.norririo.galmelia.tripsCommon.route

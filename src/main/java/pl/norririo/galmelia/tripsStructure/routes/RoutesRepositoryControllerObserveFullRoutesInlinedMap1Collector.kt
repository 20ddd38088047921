package pl.norririo.galmelia.tripsStructure.routes

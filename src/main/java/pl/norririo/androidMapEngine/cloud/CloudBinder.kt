package pl.norririo.androidMapEngine.cloud

/** Fills a cloud group's view with one [Entity]. */
interface CloudBinder<Entity> {
    fun bind(entity: Entity, cloudGroup: CloudGroup)
}

package pl.norririo.galmelia.userMap.myPointDetail.tags

// Default content type: every item shares the null content type.
object TagsScreenDefaultContentType : (Any?) -> Any? {
    /**
     * One shared type lets any item slot be reused for another.
     */
    override fun invoke(item: Any?): Any? = null
}

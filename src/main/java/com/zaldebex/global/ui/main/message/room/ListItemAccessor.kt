package com.zaldebex.global.ui.main.message.room

class ListItemAccessor(
    val items: List<*>
) : (Int) -> Any? {
    /**
     * Always returns null, so every recommendation shares one content type.
     */
    override fun invoke(index: Int): Any? {
        // Reads the item at the index; every item has the same content type.
        items[index]
        return null
    }
}

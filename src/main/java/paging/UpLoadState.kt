/*
 * Four bare states with no data or behaviour of their own.
 */
package paging

/**
 * Where the paged list of ups received stands, as PaginationState does for the likes.
 */
enum class UpLoadState {
    IDLE,
    LOADING,
    PAGINATING,
    PAGINATION_EXHAUST
}

/*
 * A plain enum of four values that holds no data or transitions of its own.
 */
package like.component

/**
 * Where the paged likes list stands: a first page loading, idle between pages, a next page
 * loading, or no page left.
 */
enum class PaginationState {
    IDLE,
    LOADING,
    PAGINATING,
    PAGINATION_EXHAUST
}

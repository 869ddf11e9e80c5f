/*
 * Eight fixed pages, each taking its ordinal from its place in the list.
 */
package analytics.stay

/**
 * The page whose stay time StayTimeTracker counts.
 */
enum class PageType {
    Main, Map, Like, MList, MBox, MyPage, Subs, Amber
}

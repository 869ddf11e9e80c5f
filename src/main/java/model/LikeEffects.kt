package model

/** The home's like replies (LikeCollector posts them): the like was taken. */
object LikeDone

/** A like or an up answered with a match; [matchSlct] is the server's match selection. */
data class MatchSelection(val matchSlct: String)

/** A like the server took without a result to show (result 0). */
object LikeTaken

/** A like refused because the member has no representative photo (result -4). */
object RepresentativeMedia

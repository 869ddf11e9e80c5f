/*
 * Only stores a LikeVisitApi privately and declares no members that use it.
 */
package app.like

import app.api.LikeVisitApi

class LikeRepositoryHolder(
    private val repository: LikeVisitApi
)

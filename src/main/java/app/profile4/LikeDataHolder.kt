/*
 * Injectable holder that keeps a LikeVisitApi reference but declares no members.
 */
package app.profile4

import app.api.LikeVisitApi
import javax.inject.Inject

class LikeDataHolder @Inject constructor(
    private val repository: LikeVisitApi
){}

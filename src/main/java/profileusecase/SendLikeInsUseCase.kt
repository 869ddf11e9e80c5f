package profileusecase

import app.api.LikeVisitApi

/**
 * The like-sending use case that the profile view model is handed (AppComponents builds it on
 * LikeVisitApi). Its callers call no member of it yet; likes go through LikeInsUseCase.
 */
class SendLikeInsUseCase(private val repository: LikeVisitApi)

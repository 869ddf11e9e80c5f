package ptrusecase

import app.remote.api.AppApiService

/** The room's partner-info use case; the message room's view model holds it (AppComponents builds it on the common repository). */
class GetPtrInfoMessageUseCase(private val commonRepository: AppApiService)

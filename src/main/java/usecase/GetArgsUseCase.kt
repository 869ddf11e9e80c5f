package usecase

import app.remote.api.AppApiService

/** The server's start-up arguments use case of the splash screen, over the common repository. */
class GetArgsUseCase(private val commonRepository: AppApiService)

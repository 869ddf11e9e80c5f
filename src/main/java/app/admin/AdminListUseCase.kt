package app.admin

import app.home.repository.HomeRepository

/**
 * The admin list's use case, as AdminViewModel takes it and AppComponents builds it over the home
 * repository that serves the member lists.
 */
class AdminListUseCase(private val homeRepository: HomeRepository)

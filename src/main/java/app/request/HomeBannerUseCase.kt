/*
 * Holds a HomeRepository given at construction and declares no other members.
 */
package app.request

import app.home.repository.HomeRepository

class HomeBannerUseCase(private val homeRepository: HomeRepository)

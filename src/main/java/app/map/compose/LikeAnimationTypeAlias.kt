package app.map.compose

/** The map's screens name the like animation kinds here; they are the home's [com.zaldebex.global.home.component.LikeAnimationType]. */
typealias LikeAnimationType = com.zaldebex.global.home.component.LikeAnimationType

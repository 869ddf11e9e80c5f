package com.zaldebex.global.home

/**
 * Where the member may use the service, from the profile check: not checked yet (None), checked
 * without a usable flag (Unset), usable here (Domestic) or not (Overseas).
 */
enum class ResidenceLocation { None, Unset, Domestic, Overseas }

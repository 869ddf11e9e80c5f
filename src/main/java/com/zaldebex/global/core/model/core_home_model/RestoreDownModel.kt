package com.zaldebex.global.core.model.core_home_model

import com.zaldebex.global.core.model.core_map_model.MapRestoreDownModel

/** The home's name for the restore-down answer, which the map's model holds. */
typealias RestoreDownModel = MapRestoreDownModel

/*
 * Reply models implement it, so one success check on code serves every call.
 */
package com.zaldebex.global.common_model

/**
 * The envelope every REST reply of the app's server shares; RestApiResultCollector reads code "1"
 * as success.
 */
interface RestApiCommonData {
    val code: String
    val description: String
}

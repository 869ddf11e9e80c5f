/*
 * Holds a numeric response code, a result and a description; isSuccess tests for code 1 and
 * isExistUser tests for code -7.
 */
package com.zaldebex.global.core.entities.find_account

data class EmailCertifyProveEntity (
    val code : Int,
    val result : EmailCertifyProveResult,
    val description : String
){
    //성공
    fun isSuccess() = code == 1
    /**
     * 사용자 존재 하지 않음
     */
    fun isExistUser() = code == -7
}

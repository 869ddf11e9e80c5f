// Stand-in for the AWS SDK's async callback (com.amazonaws.handlers).
package com.amazonaws.handlers

interface AsyncHandler<REQUEST, RESULT> {
    fun onError(exception: Exception)
    fun onSuccess(request: REQUEST, result: RESULT)
}

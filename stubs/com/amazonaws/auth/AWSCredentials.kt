// Stand-in for the AWS SDK's credentials type (com.amazonaws.auth).
package com.amazonaws.auth

interface AWSCredentials {
    fun getAWSAccessKeyId(): String
    fun getAWSSecretKey(): String
}

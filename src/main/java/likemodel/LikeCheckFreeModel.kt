/*
 * Only aliases: both names resolve to the likecheck types, so values pass between packages without
 * conversion.
 */
package likemodel

/**
 * The mapper in core_like_model names the free-like check models in this package; they are the
 * likecheck ones.
 */
typealias LikeCheckFreeModel = likecheck.LikeCheckFreeModel
typealias LikeCheckFreeResultModel = likecheck.LikeCheckFreeResultModel

// Stand-in for Glide's load types (com.bumptech.glide.load).
package com.bumptech.glide.load

enum class DataSource { LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE }

/**
 * Glide's is generic and has a transform method; this one is empty.
 */
interface Transformation

interface Key

// Stand-in for Glide's transition (com.bumptech.glide.request.transition).
package com.bumptech.glide.request.transition

interface Transition<R>

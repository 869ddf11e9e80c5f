// Stand-in for com.yuyakaido.android.cardstackview.Direction (CardStackView): the way a card leaves the stack.
package com.yuyakaido.android.cardstackview

enum class Direction { Left, Right, Top, Bottom }

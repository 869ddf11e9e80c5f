// Stand-in for com.yuyakaido.android.cardstackview.CardStackListener (CardStackView): what the stack reports while a card
// is dragged, swiped away, put back, or comes to the top.
package com.yuyakaido.android.cardstackview

import android.view.View

interface CardStackListener {
    fun onCardDragging(direction: Direction?, percent: Float)
    fun onCardSwiped(direction: Direction?)
    fun onCardRewound()
    fun onCardCanceled()
    fun onCardAppeared(view: View?, position: Int)
    fun onCardDisappeared(view: View?, position: Int)
}

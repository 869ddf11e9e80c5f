package com.zaldebex.global.home.component

/** Which way the home card was last scrolled, as UpDownState holds it and its animation screen draws it. */
enum class ScrollDirection { UP, DOWN }

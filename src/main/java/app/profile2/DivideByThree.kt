package app.profile2

/** Divides the given value by 3. */
private object DivideByThree : (Int) -> Int {
    /**
     * Integer division truncates toward zero, so 100 gives 33 and -7 gives -2.
     */
    override fun invoke(width: Int): Int = width / 3
}

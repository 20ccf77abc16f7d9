package app.meltefen.activity

/**
 * Back-press handling of the paid home (HomePaidActivity.onBackPressed): the press is consumed, so
 * the home screen is not closed by the back key.
 */
object BackPressHelper {
    @JvmStatic
    fun handle() {
    }
}

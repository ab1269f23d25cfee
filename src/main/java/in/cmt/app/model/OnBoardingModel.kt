package `in`.cmt.app.model

/**
 * description is HTML and never null, since it goes straight to HtmlCompat.fromHtml.
 */
data class OnBoardingModel(
    var title: String? = null,
    var description: String = "",
    var image: String? = null
)

/*
 * One help entry: an image together with a question and its answer.
 */
package `in`.cmt.app.model

data class HowItWorksModel(
    var image: String? = null,
    var question: String? = null,
    var answer: String? = null
)

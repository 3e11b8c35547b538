package ru.bradavik.asko.views

/**
 * Besides display methods, it has getFeedbackText and isFeedbackValid for reading input back.
 */
interface FeedbackView : BaseView {

    fun showFeedbackForm(listTitle: String, messageTitle: String)

    fun getFeedbackText(): String

    fun showContent()

    fun hideFeedbackForm()

    fun isFeedbackValid(): Boolean

    fun hideContent()
}

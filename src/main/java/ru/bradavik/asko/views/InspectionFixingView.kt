package ru.bradavik.asko.views

/**
 * The capture screen (InspectionFixingActivity) as its presenter, InspectionPresenter2, drives it.
 * The names are the screen's own; each comment says what the screen does.
 */
interface InspectionFixingView : BaseView {
    /** The content and mask are shown, progress and errors hidden, step caption cleared. */
    fun showRefresh()
    /** Dismisses the progress dialog (as do showPlaceholder and clearErrors). */
    fun hideRefresh()
    /** A progress dialog with the message. */
    fun showCaption(message: String)
    fun showPlaceholder()
    /** Dismisses the progress dialog and hides the multi-step complete buttons. */
    fun clearErrors()
    /** The loading-error state with the message and the retry button. */
    fun showTitleHint(hint: String)
    /** Hides the content and the mask. */
    fun showDivider()

    /** The step caption and its angle image (null hides it). */
    fun showNamedPair(first: String, second: String?)
    /** The step progress text, e.g. "2 / 5". */
    fun showIcon(icon: String)
    /** The step's mask image; null hides it. */
    fun showNote(note: String?)
    /** The time left of the step. */
    fun showToast2(string: String)
    /** The step's time limit. */
    fun showTag(toast: String)
    /** The elapsed-time text. */
    fun showWarning(warning: String)
    /** Hides the timer rows. */
    fun showToolbar()

    /** Portrait layout (camera margins, buttons at the bottom). */
    fun openSettings()
    /** Landscape layout. */
    fun hideIcon()

    /** The hint cards: portrait and landscape; showEmptyMessage hides both. */
    fun showFilterResult(hintImages: List<String>, title: String, text: String, hintClosed: Boolean, needShowHint: Boolean)
    fun showSelection(hintImages: List<String>, title: String, text: String, hintClosed: Boolean, needShowHint: Boolean)
    fun showEmptyMessage()
    /** The hint button shown (showOffline, hideSpinner) or hidden (resetForm). */
    fun showOffline()
    fun hideSpinner()
    fun resetForm()

    /** Flash: the list of choices, then the current mode's icon: auto, on, off, torch. */
    fun hidePlaceholder()
    fun disableButton()
    fun enableButton()
    fun hideNavigation()
    fun hideKeyboardButton()
    /** The switch-camera button shown (flash controls hidden) or hidden. */
    fun showBadge()
    fun showKeyboard()

    /** The photo buttons: idle (hideToolbar, hideEmptyMessage) or recording looks. */
    fun hideToolbar()
    fun hideEmptyMessage()
    fun hideBadge()
    fun hideDialogButton()
    /** The gallery buttons shown or hidden. */
    fun showDialogButton()
    fun showEmptyList()
    /** The multi-step complete buttons: enabled, disabled, hidden. */
    fun hideOffline()
    fun refreshList()
    fun hideDivider()
    /** The complete confirmation dialog, and its dismissal. */
    fun openDrawer()
    fun closeDrawer()
    /** Asks the media scanner to index a saved file. */
    fun showLink(photoFilePath: String)
}

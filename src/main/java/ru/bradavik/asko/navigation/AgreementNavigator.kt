/*
 * Starts the screens reached from the agreement flow: the agreement itself, the user rules and
 * sign-up verification. Each one opens as a new activity on top of the current one, and no result
 * is expected back.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.ui.activities.AgreementActivity
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.SignUpVerifyActivity
import ru.bradavik.asko.ui.activities.UserRuleActivity

open class AgreementNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    fun openAgreement(sessionDataModel: SessionDataModel, phoneNumber: String) {
        activity.startActivity(AgreementActivity.newIntent(activity, sessionDataModel, phoneNumber))
    }

    open fun openUserRule() {
        // Built with Anko's intent helper and an empty extras array, so the rules screen receives
        // no arguments.
        activity.startActivity(org.jetbrains.anko.internals.AnkoInternals.createIntent(activity, UserRuleActivity::class.java, arrayOf()))
    }

    open fun openSignUpVerify(sessionDataModel: SessionDataModel, phoneNumber: String) {
        activity.startActivity(SignUpVerifyActivity.createIntent(activity, sessionDataModel, phoneNumber))
    }

}

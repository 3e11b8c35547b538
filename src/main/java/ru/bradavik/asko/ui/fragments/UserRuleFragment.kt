/*
 * Shows the user_rule_fragment layout and reacts to no state change.
 */
package ru.bradavik.asko.ui.fragments

import ru.calcul.osmotr.sber.R

class UserRuleFragment : BaseFragment() {
    override fun getState(): Int
        = R.layout.user_rule_fragment
    override fun onStateChanged() = Unit
}

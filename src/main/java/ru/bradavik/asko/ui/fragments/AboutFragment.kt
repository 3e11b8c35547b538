/*
 * Shows an about screen: after the layout is bound it injects dependencies, writes a localized
 * version label with a fixed version number, and opens the resource site URL in an external viewer
 * when either of two texts is tapped.
 */
package ru.bradavik.asko.ui.fragments

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import javax.inject.Inject
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.App
import ru.bradavik.asko.inspection.LocalizedStrings

class AboutFragment : BaseFragment() {

    @BindView(R.id.versionText) lateinit var versionText: TextView

    @Inject
    lateinit var resourceProvider: LocalizedStrings
    override fun getState(): Int
        = R.layout.about_fragment

    override fun onStateChanged() {
        (activity?.application as App).component.inject(this)
        versionText.text = "${resourceProvider.versionText}: 2.7.1.0"
    }

    @OnClick(R.id.siteText, R.id.errorText) fun onSiteTextClick() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.site_url))
        startActivity(intent)
    }
}

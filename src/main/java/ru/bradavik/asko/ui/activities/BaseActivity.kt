/*
 * Base for the app's screens. It runs a fixed onCreate sequence: apply the app locale, inflate the
 * layout returned by getState, bind views with ButterKnife, keep the saved bundle, and finally
 * call onStateChanged so subclasses start with their views ready. It also provides shared helpers
 * for the toolbar, keyboard and toasts, and sends the toolbar home arrow to an overridable hook.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import butterknife.ButterKnife
import ru.bradavik.asko.App
import ru.bradavik.asko.ui.StateListener

abstract class BaseActivity : AppCompatActivity(), StateListener {

    /**
     * The bundle given to onCreate, or null on a fresh launch. It is assigned just before
     * onStateChanged, so subclasses can already read it there.
     */
    protected var savedState: Bundle? = null
        private set

    /**
     * Calls AppCompatActivity.finish directly, so any subclass override of finish is skipped.
     */
    fun finishActivity() {
        super.finish()
    }

    /**
     * Default reaction to the toolbar home arrow. It goes through finish(), so a subclass that
     * overrides finish changes this too.
     */
    open fun onHomeButtonClick() {
        finish()
    }

    fun setupToolbar(toolBar: Toolbar) {
        setSupportActionBar(toolBar)
    }

    fun showHomeAsUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. It does nothing when no
     * view has focus.
     */
    fun hideKeyboard(){
        currentFocus?.let { rootView->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(rootView!!.windowToken, 0)
        }

    }

    open fun showToast(message : String){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show()

    }

    open fun showErrorText(text: String) {
        showToast(text)
    }

    open fun setTitle(title: String) {
        super.setTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App)!!.resourceProvider.applyLocale(this)
        try{
            // Dark status bar icons on Android M and above for the matching brand
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "sber" == "renins"){
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        // The layout must be inflated before ButterKnife.bind can find views, and onStateChanged
        // runs last so subclasses see bound views and savedState.
        setContentView(getState())
        ButterKnife.bind(this)
        this.savedState = savedInstanceState
        onStateChanged()
    }

    /**
     * The home item triggers onHomeButtonClick, but the return value still comes from super, so
     * the framework's own handling is not suppressed.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home)
            onHomeButtonClick()
        return super.onOptionsItemSelected(item)
    }

}

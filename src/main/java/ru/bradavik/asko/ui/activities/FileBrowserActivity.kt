/*
 * Shows a three-column grid of files from device storage and opens a chosen file in another app. A
 * library NavigationHelper tracks the current directory, and this activity is registered with it
 * as the listener whose onFileChanged rebuilds the adapter, the path text and the empty-state
 * views. A tapped directory changes the helper's directory, and any other file launches a viewing
 * intent. The toolbar Up button moves to the parent until the starting directory is reached, then
 * finishes.
 */
package ru.bradavik.asko.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

import java.io.File
import java.util.Arrays

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.views.BaseView
import ru.bradavik.asko.ui.adapters.FileBrowserAdapter

class FileBrowserActivity : BaseActivity(), com.aditya.filebrowser.listeners.OnFileChangedListener, BaseView {

  @BindView(com.aditya.filebrowser.R.id.file_browser_toolbar)
  lateinit var mToolbar: Toolbar

  @BindView(com.aditya.filebrowser.R.id.file_browser_recyclerview)
  lateinit var recyclerView: FastScrollRecyclerView

  @BindView(com.aditya.filebrowser.R.id.fragment_filepicker_root_recyclerview)
  lateinit var emptyView: TextView

  @BindView(com.aditya.filebrowser.R.id.empty_image)
  lateinit var emptyImage: ImageView

  @BindView(com.aditya.filebrowser.R.id.filepath_textview)
  lateinit var filepathTextView: TextView

  lateinit var layoutManager: RecyclerView.LayoutManager
  lateinit var adapter: FileBrowserAdapter
  lateinit var navigationHelper: com.aditya.filebrowser.NavigationHelper
  /**
   * Holds the items of the directory on screen; each onFileChanged replaces it and hands it to a
   * fresh adapter.
   */
  private var files: List<com.aditya.filebrowser.models.FileItem> = ArrayList()

  /**
   * This starts empty and is set from the intent near the end of initFileBrowser; the Up handler
   * reads it at click time.
   */
  private var initialDirectory: String = ""

  override fun onStateChanged() {
    navigationHelper = com.aditya.filebrowser.NavigationHelper(this)
    navigationHelper.setmChangeDirectoryListener(this)

    // Set allowed file extensions
    val allowedFileExtensions = intent.getStringExtra("ALLOWED_FILE_EXTENSIONS")
    if (allowedFileExtensions != null && allowedFileExtensions.isNotEmpty()) {
      val pattern = Regex(";")
      // Kotlin's split keeps trailing empty parts, so dropLastWhile removes them: "jpg;png;"
      // splits into [jpg, png, ""] and ends as [jpg, png].
      val parts = pattern.split(allowedFileExtensions, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
      navigationHelper.setAllowedFileExtensionFilter(HashSet(Arrays.asList(*parts)))
    }

    files = navigationHelper.getFilesItemsInCurrentDirectory()

    initFileBrowser()
  }

  private fun initFileBrowser() {
    adapter = FileBrowserAdapter(this, files, ImageLoader(this))

    recyclerView.setAdapter(adapter)
    layoutManager = GridLayoutManager(this, 3)
    recyclerView.setLayoutManager(layoutManager)

    // Inside the object expression below, this refers to the listener, so the activity is captured
    // here for FileProvider.
    val fileBrowser = this

    val listener = object : com.aditya.filebrowser.adapters.CustomAdapterItemClickListener.OnItemClickListener {
      override fun onItemClick(view: View, position: Int) {
        // The adapter field is read at click time, so the lookup uses the adapter most recently
        // built by onFileChanged.
        val file = adapter.getItem(position).file

        if (file.isDirectory) {
          navigationHelper.changeDirectory(file)
        } else {
          openFile(file)
        }
      }

      override fun onItemLongClick(view: View, position: Int) {
      }

      private fun openFile(file: File) {
        val myMime = MimeTypeMap.getSingleton()
        val newIntent = Intent(Intent.ACTION_VIEW)
        val ext = org.apache.commons.io.FilenameUtils.getExtension(file.name)
        // This is null when the extension is unknown or missing, which leaves the intent without a
        // MIME type.
        val mimeType = myMime.getMimeTypeFromExtension(ext)
        val fileUri: Uri =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                    fileBrowser, fileBrowser.packageName + ".provider", file)
          } else {
            Uri.fromFile(file)
          }
        newIntent.setDataAndType(fileUri, mimeType)
        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Lets the receiving app read the content URI without holding storage permission itself.
        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
          startActivity(newIntent)
        } catch (e: ActivityNotFoundException) {
          showToast(getString(R.string.no_app_to_handle))
        }
      }

    }

    val touchListener = com.aditya.filebrowser.adapters.CustomAdapterItemClickListener(this@FileBrowserActivity, recyclerView, listener)
    recyclerView.addOnItemTouchListener(touchListener)
    // Keeps the touch listener's fast-scroll flag in step with the scroller starting and stopping.
    recyclerView.setOnFastScrollStateChangeListener(FileBrowserScrollListener(touchListener))

    setupToolbar(mToolbar)
    showHomeAsUp()
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_up_black_24dp)
    mToolbar.setNavigationOnClickListener(object : View.OnClickListener {
      override fun onClick(v: android.view.View) {
        val currentDir = navigationHelper.currentFile
        val path = currentDir.path
        // Slashes are stripped so a trailing slash makes no difference: with initial directory
        // "/sdcard/" and current path "/sdcard", both become "sdcard" and the activity finishes
        // instead of going up.
        if (path.replace("/", "") == initialDirectory.replace("/", "")) {
          finish()
        } else {
          navigationHelper.navigateUp()
        }
      }

    })
    supportActionBar?.setDisplayShowTitleEnabled(false)
    // Fills in the path text and the empty state for the helper's start directory before any
    // navigation happens.
    this.onFileChanged(navigationHelper.currentFile)

    initialDirectory = intent.getStringExtra("INITIAL_DIRECTORY")

    if (initialDirectory != null && initialDirectory.isNotEmpty()) {
      val file = File(initialDirectory)
      if (file.exists()) {
        navigationHelper.changeDirectory(file)
      }
    }
  }

  override fun showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
  }

  override fun onFileChanged(newDir: File?) {
    // Null, vanished or non-directory targets are ignored, and the previous listing stays on
    // screen.
    if (newDir == null || !newDir.exists() || !newDir.isDirectory) return

    files = navigationHelper.getFilesItemsInCurrentDirectory()

    filepathTextView.text = newDir.absolutePath
    adapter = FileBrowserAdapter(this, files, ImageLoader(this))
    recyclerView.setAdapter(adapter)

    // INVISIBLE keeps each hidden view's layout space, so switching between empty and filled
    // listings does not shift the layout.
    if (files.isEmpty()) {
      emptyView.visibility = View.VISIBLE
      emptyImage.visibility = View.VISIBLE
      recyclerView.visibility = View.INVISIBLE
    } else {
      emptyView.visibility = View.INVISIBLE
      emptyImage.visibility = View.INVISIBLE
      recyclerView.visibility = View.VISIBLE
    }

  }

  private class FileBrowserScrollListener(
          private val touchListener: com.aditya.filebrowser.adapters.CustomAdapterItemClickListener
  ) : com.simplecityapps.recyclerview_fastscroll.interfaces.OnFastScrollStateChangeListener {
    override fun onFastScrollStart() {
      touchListener.setmFastScrolling(true)
    }

    override fun onFastScrollStop() {
      touchListener.setmFastScrolling(false)
    }

  }

  override fun getState(): Int = R.layout.filebrowser_activity

}

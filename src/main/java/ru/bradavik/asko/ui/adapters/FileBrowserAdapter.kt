/*
 * Shows a list of file browser items, each as a name, a type icon and a preview image. A folder
 * hides the icon, previews its first entry through the injected ImageLoader and shows its entry
 * count after the name. A plain file shows the icon and loads the file itself as the preview
 * through Glide. getItem lets callers map a clicked position back to its item.
 */
package ru.bradavik.asko.ui.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader

class FileBrowserAdapter(private val context: Context, private val items: List<com.aditya.filebrowser.models.FileItem>,
                         private val imageLoader: ImageLoader) : BaseRecyclerAdapter<FileBrowserAdapter.ViewHolder>() {

    /**
     * Holds the same list passed as items; every count, lookup and bind reads from this field.
     */
    private var currentItems: List<com.aditya.filebrowser.models.FileItem>

    init {
        currentItems = items
    }

    override fun getItemCount(): Int {
        return currentItems.size
    }

    fun getItem(position: Int): com.aditya.filebrowser.models.FileItem {
        return currentItems[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads the row through holder.adapterPosition rather than the position parameter.
        val file = currentItems[holder.adapterPosition].file
        holder.fileIcon.setImageResource(com.aditya.filebrowser.fileoperations.FileResolution.getFileIcon(file))

        // Stays empty for plain files, so only folders get a count suffix.
        var text = ""
        if (file.isDirectory) {
            var size = 0
            // listFiles() returns null for a directory that can't be read. The count then stays 0
            // and the placeholder is shown as for an empty folder.
            if (file.listFiles() != null) {
                // listFiles() is called again for each use below, so the folder is read from disk
                // up to four times per bind.
                size = file.listFiles().size

                holder.fileIcon.visibility = View.GONE

                // Folder preview shows its first entry, or the placeholder when empty
                if (file.listFiles().isNotEmpty()) {
                    imageLoader.loadFile(file.listFiles()[0], holder.fileImage, R.drawable.ic_folder_open_black_24dp)
                } else {
                    imageLoader.loadFile(null, holder.fileImage, R.drawable.ic_folder_open_black_24dp)
                }
            } else {
                holder.fileIcon.visibility = View.GONE
                imageLoader.loadFile(null, holder.fileImage, R.drawable.ic_folder_open_black_24dp)
            }
            // For a folder with 3 entries named Photos, the row reads "Photos (3)"; an unreadable
            // or empty folder reads "Photos (0)".
            text = "" + " ($size)"

        } else {
            // Made visible again here because a recycled holder may last have shown a folder,
            // which hid the icon.
            holder.fileIcon.visibility = View.VISIBLE
            Glide.with(context)
                    .load(file)
                    .placeholder(R.drawable.ic_photo_h)
                    .into(holder.fileImage)
        }
        holder.fileName.text = file.name + text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.filebrowser_item, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.filename)
        lateinit var fileName: TextView

        @BindView(R.id.file_icon)
        lateinit var fileIcon: ImageView

        @BindView(R.id.background_image)
        lateinit var fileImage: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}

/*
 * Lists photos, one row per PhotoItem, and loads each image into its row's image view through the
 * supplied ImageLoader. Rows are inflated with the stored context and receive the click callback
 * when created. A click therefore reports the row's current adapter position, not the position the
 * row was first bound at.
 */
package ru.bradavik.asko.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.calcul.osmotr.sber.R;
import ru.bradavik.asko.data.models.PhotoItem;
import ru.bradavik.asko.data.network.ImageLoader;

public final class PhotosRecyclerAdapter extends RecyclerView.Adapter<PhotosRecyclerAdapter.PhotoViewHolder> {
    public PhotosRecyclerAdapter(List<PhotoItem> photos, Function1<Integer, Unit> onItemClick, Context context, ImageLoader imageLoader) {
        this.photos = photos;
        this.onItemClick = onItemClick;
        this.context = context;
        this.imageLoader = imageLoader;
    }

    private ImageLoader imageLoader;

    private Function1<Integer, Unit> onItemClick;
    private List<PhotoItem> photos;
    private Context context;

    @Override
    public PhotosRecyclerAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.photo_recycler_item, parent, false);
        return new PhotoViewHolder(itemView, onItemClick);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // position indexes straight into the stored list, which is kept as passed in, so changes
        // to it must be followed by an adapter notify to match getItemCount.
        PhotoItem photo = photos.get(position);
        imageLoader.loadImageFromFetchObject(photo.getImage(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imageView)
        public ImageView imageView;

        public PhotoViewHolder(android.view.View itemView, Function1<? super Integer, Unit> onClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // getAdapterPosition can return NO_POSITION (-1) while the adapter is updating, and
            // the callback receives that value unchanged.
            itemView.setOnClickListener(v -> onClick.invoke(getAdapterPosition()));
        }

        public final ImageView getImageView() {
            return imageView;
        }
    }
}

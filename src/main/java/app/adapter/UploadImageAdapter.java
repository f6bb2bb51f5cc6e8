/*
 * Shows uploaded images in a grid followed by one extra add tile. The count is the number of URLs
 * plus one, and the position equal to that number, or the single cell of an empty list, uses the
 * item_grid_upload2 layout. Image cells load their URL with Glide and carry a delete icon.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.solrolia.R;

public class UploadImageAdapter extends BaseAdapter {
    public Context context;
    public List<String> imageUrls;
    /**
     * The constructor does not set this list, so delete does nothing until a caller assigns it. It
     * is removed at the same index as imageUrls, so the two lists must stay parallel.
     */
    public List<String> imagePaths;

    public UploadImageAdapter(Context context, List imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so convertView is not reused and no holder is
        // needed.
        View view;
        if (imageUrls.size() == 0 || position == imageUrls.size()) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_upload2, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_upload, parent, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_view);
            ImageView deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageUrls != null && imagePaths != null) {
                        imageUrls.remove(position);
                        imagePaths.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });

            Glide.with(context).load(imageUrls.get(position)).into(imageView);
        }

        return view;
    }
}

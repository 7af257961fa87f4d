/*
 * Feeds a RecyclerView grid from a list of MainModel items, showing each item's image from the
 * app's assets folder and a label cut from its name. Taps and long presses on a row go to one
 * ItemClickListener held in a static field, with action 0 for a tap and 1 for a long press.
 * setItemClickListener must run before any row is touched, since the holders call the listener
 * directly.
 */
package com.norveria.hornandsirensounds.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norveria.hornandsirensounds.Interface.ItemClickListener;
import com.norveria.hornandsirensounds.R;
import com.norveria.hornandsirensounds.model.MainModel;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    private static LayoutInflater inflater;
    Context context;
    private ArrayList<MainModel> arrayList = new ArrayList<>();
    /**
     * Static, so one listener is shared by every adapter instance and the last
     * setItemClickListener call wins; the static ViewHolder reads it directly.
     */
    public static ItemClickListener clickListener;

    public MainAdapter(Context context, ArrayList<MainModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_main_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Glide loads the file from the "pics" folder of the APK assets, using the model's image
        // name as the file name.
        Glide.with(context).load(Uri.parse("file:///android_asset/pics/" + this.arrayList.get(position).getImageName())).into(holder.imageViewMain);

        // Drops the first four characters and the extension, so a name like "abcdHorn.mp3" shows
        // as "Horn". The name needs a '.' at index 4 or beyond.
        holder.tvCategoryName.setText(this.arrayList.get(position).getName().substring(4, this.arrayList.get(position).getName().lastIndexOf('.')));

    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView imageViewMain;
        TextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);

            imageViewMain = itemView.findViewById(R.id.grid_main_imgview);
            tvCategoryName = itemView.findViewById(R.id.grid_main_tv_cat_name);


            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) while the layout is changing; the value
            // is passed on as-is.
            clickListener.onClick(getAdapterPosition(), 0);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so no plain click follows it.
            clickListener.onClick(getAdapterPosition(), 1);
            return true;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {

        // Writes the static field through this, replacing the listener for all adapters.
        this.clickListener = itemClickListener;

    }
}

/*
 * Fills a list of creation choices from two parallel resource arrays: each row shows the string at
 * labels[pos] and loads the drawable at icons[pos] through Glide. Every bind attaches a new
 * CreateTypeClickListener holding the row position, and that listener reads icons back from this
 * adapter to pick which screen to open.
 */
package app.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class CreateTypeAdapter extends RecyclerView.Adapter {

    /**
     * The row count comes from labels, so icons must be at least as long. Icons also decide where
     * a tap leads.
     */
    public int[] labels;
    public int[] icons;
    /**
     * Used for inflating rows, for Glide loads and for starting activities from taps.
     */
    public Context context;

    public CreateTypeAdapter(Context ctx, int[] l, int[] res) {
        this.context = ctx;
        this.labels = l;
        this.icons = res;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        CreateItemHolder holder = (CreateItemHolder) viewHolder;
        holder.label.setText(labels[pos]);
        Glide.with(context).load(icons[pos]).into(holder.icon);
        holder.itemView.setOnClickListener(new CreateTypeClickListener(this, pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_create_qr_adapter, parent, false);
        return new CreateItemHolder(v);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public final class CreateItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public CreateItemHolder(View v) {
            super(v);
            this.label = v.findViewById(R.id.tv_create_adapter);
            this.icon = v.findViewById(R.id.img_create_adapter);
        }
    }
}

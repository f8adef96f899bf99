/*
 * Binds each map in a caller-owned list to a row inflated from main_item and sends every row tap
 * to a single OnClick listener. The list is kept by reference, so a caller that changes it must
 * notify the adapter. Rows are identified only by adapter position, which the listener maps to its
 * own action.
 */
package com.dorraria.gtgtool.View.Mainadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorraria.gtgtool.R;

import java.util.List;
import java.util.Map;

/**
 * The home grid's items: each map gives its "title" text and its "image" drawable id.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    private Context mContext;
    private List<Map<String, Object>> lst;
    /**
     * Must be set through setonClickListener before any row is tapped, since the click handler
     * calls it unchecked.
     */
    private OnClick onClick;

    public MainAdapter(Context mContext, List<Map<String, Object>> lst) {
        this.mContext = mContext;
        this.lst = lst;
    }

    public void setonClickListener(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Map<String, Object> map = lst.get(position);
        holder.title.setText((String) map.get("title"));
        // The "image" value must be an Integer drawable id; any other type fails this cast.
        holder.image.setImageResource((Integer) map.get("image"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured from the bind, so the reported
                // index still follows the row if it moves later.
                onClick.OnClicks(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lst.size();
    }

    /**
     * Looks up the icon and title views once per inflated row, so rebinding reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.main_item_image);
            title = itemView.findViewById(R.id.main_item_title);
        }
    }
}

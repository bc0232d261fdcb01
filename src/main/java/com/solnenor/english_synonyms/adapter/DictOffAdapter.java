/*
 * Binds a list of Dictionary entries to RecyclerView rows and shows each entry's word and synonyms
 * in the given row layout. A listener can be set to learn which entry was tapped; without one,
 * taps do nothing.
 */
package com.solnenor.english_synonyms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenor.english_synonyms.R;
import com.solnenor.english_synonyms.model.Dictionary;

import java.util.List;

public class DictOffAdapter extends RecyclerView.Adapter<DictOffAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Dictionary obj, int pos);
    }

    private final Context context;
    private final int layout;
    /**
     * Holds the caller's list by reference, so getItemCount and every bind read its current
     * contents.
     */
    private final List<Dictionary> items;
    private OnItemClickListener onItemClickListener;

    public DictOffAdapter(Context context, int layout, List<Dictionary> items) {
        this.context = context;
        this.layout = layout;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView word;
        final TextView synonyms;

        ViewHolder(View v) {
            super(v);
            word = v.findViewById(R.id.word);
            synonyms = v.findViewById(R.id.synonyms);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Dictionary obj = items.get(position);
        holder.word.setText(obj.word);
        holder.synonyms.setText(obj.synonyms);
        // A fresh click listener is set on every bind, so a recycled row always reports its
        // current entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reads the position at click time rather than capturing position, since rows
                    // can move after they are bound.
                    int pos = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, items.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

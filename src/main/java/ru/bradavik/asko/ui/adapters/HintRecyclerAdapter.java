/*
 * Shows a single piece of text in a list that always has exactly one row. Each created row
 * inflates the hint item layout and binds its text view through ButterKnife. Binding writes the
 * same stored text whatever the position.
 */
package ru.bradavik.asko.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.calcul.osmotr.sber.R;

public final class HintRecyclerAdapter extends RecyclerView.Adapter<HintRecyclerAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private String text;

    public HintRecyclerAdapter(String text, Context context) {
        this.text = text;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ru.bradavik.asko.ui.adapters.HintRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.hint_recycler_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HintRecyclerAdapter.ViewHolder holder, int position) {
        holder.textView.setText(text);
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so onBindViewHolder is only ever asked for position 0.
        return 1;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills textView, which onBindViewHolder writes to, so this binding must happen before
            // any bind call.
            ButterKnife.bind(this, itemView);
        }

        public final TextView getTextView() {
            return textView;
        }
    }
}

/*
 * Builds a vertical choice list. It has one row per process type, then an optional finishing row
 * when hasDraft is set, then a draft button row last. getItemViewType decides each row's kind from
 * its position. onCreateViewHolder and onBindViewHolder switch on that kind to pick the layout,
 * the click callback and the enabled state. Process rows and the finishing row share one layout
 * but get different click callbacks. The draft row only forwards clicks to draftClickAction.
 */
package ru.bradavik.asko.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.calcul.osmotr.sber.R;
import ru.bradavik.asko.data.models.ProcessType;

public final class SelectProcessTypeRecyclerAdepter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SelectProcessTypeRecyclerAdepter(Context context,
                                            List<ProcessType> processTypes,
                                            Function2<? super View, ? super Integer, Unit> clickAction,
                                            Function2<? super View, ? super Integer, Unit> secondClickAction,
                                            Function0<Unit> draftClickAction,
                                            boolean hasDraft,
                                            boolean isCompleted) {
        layoutInflater = LayoutInflater.from(context);
        this.processTypes = processTypes;
        this.clickAction = clickAction;
        this.hasDraft = hasDraft;
        this.isCompleted = isCompleted;
        this.draftClickAction = draftClickAction;
        this.secondClickAction = secondClickAction;
    }

    private LayoutInflater layoutInflater;
    private List<ProcessType> processTypes;
    private Function2<? super View, ? super Integer, Unit> clickAction;
    private Function2<? super View, ? super Integer, Unit> secondClickAction;
    private boolean hasDraft;
    private Function0<Unit> draftClickAction;
    private boolean isCompleted;


    /**
     * These view type ids only need to differ from each other, because every comparison in the
     * adapter is against these three fields.
     */
    private int draftViewType = 2324512;
    private int processViewType = 2324511;
    private int secondProcessViewType = 55456;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two process kinds inflate the same layout, and only the callback handed to the
        // holder differs.
        if (viewType == processViewType) {
            View itemView = layoutInflater.inflate(R.layout.process_button_recycler_item, parent, false);
            return new ProcessViewHolder(clickAction, itemView);
        } else if (viewType == draftViewType){
            View itemView = layoutInflater.inflate(R.layout.draft_process_button_recycler_item, parent, false);
            return new DraftViewHolder(itemView);
        } else if (viewType == secondProcessViewType) {
            View itemView = layoutInflater.inflate(R.layout.process_button_recycler_item, parent, false);
            return new ProcessViewHolder(secondClickAction, itemView);
        } else {
            View itemView = layoutInflater.inflate(R.layout.draft_process_button_recycler_item, parent, false);
            return new DraftViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == processViewType) {
            // Safe to index because processViewType is only returned for position <
            // processTypes.size().
            ProcessType processType = processTypes.get(position);
            // If a holder of another class is recycled here, binding is skipped rather than
            // failing on the cast.
            if(!(holder instanceof SelectProcessTypeRecyclerAdepter.ProcessViewHolder))
                return;
            ((SelectProcessTypeRecyclerAdepter.ProcessViewHolder) holder).nameText.setText(processType.getName());

            // A row is disabled and dimmed only when it is both unavailable and locked. An
            // available row, or an unlocked one, stays clickable at full opacity.
            if (processType.isAvailable() || !processType.isLocked()) {
                ((SelectProcessTypeRecyclerAdepter.ProcessViewHolder) holder).processLayout.setAlpha(1f);
                ((SelectProcessTypeRecyclerAdepter.ProcessViewHolder) holder).processLayout.setEnabled(true);
            } else {
                ((SelectProcessTypeRecyclerAdepter.ProcessViewHolder) holder).processLayout.setAlpha(0.5f);
                ((SelectProcessTypeRecyclerAdepter.ProcessViewHolder) holder).processLayout.setEnabled(false);
            }
        } else if (type == draftViewType) {
            // the draft button needs no binding
        } else if (type == secondProcessViewType) {
            if(!(holder instanceof SelectProcessTypeRecyclerAdepter.ProcessViewHolder))
                return;
            SelectProcessTypeRecyclerAdepter.ProcessViewHolder vh = ((SelectProcessTypeRecyclerAdepter.ProcessViewHolder) holder);
            // The finishing row has a fixed label and no backing ProcessType, so it never reads
            // processTypes.
            vh.nameText.setText("Завершить выполнение осмотра");
            if (isCompleted) {
                vh.processLayout.setAlpha(0.5f);
                vh.processLayout.setEnabled(false);
            } else {
                vh.processLayout.setAlpha(1f);
                vh.processLayout.setEnabled(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 process types and hasDraft true, positions 0 to 2 are process rows, 3 is
        // the finishing row and 4 is the draft row. With hasDraft false, position 3 is the draft
        // row.
        if (processTypes.size() > position)
            return processViewType;
        else if (hasDraft && position == processTypes.size())
            return secondProcessViewType;
        else return draftViewType;
    }


    @Override
    public int getItemCount() {
        // Always at least one row, the draft row, even when processTypes is empty. The count must
        // agree with getItemViewType's position checks.
        return processTypes.size() + (hasDraft ? 2 : 1);
    }

    public Function0<Unit> getDraftClickAction() {
        return draftClickAction;
    }

    public final class ProcessViewHolder extends RecyclerView.ViewHolder {
        private final Function2<? super View, ? super Integer, Unit> clickAction;
        @BindView(R.id.processLayout)
        public FrameLayout processLayout;
        @BindView(R.id.nameText)
        public TextView nameText;

        public ProcessViewHolder(Function2<? super View, ? super Integer, Unit> l, View itemView) {
            super(itemView);
            clickAction = l;
            ButterKnife.bind(this, itemView);

            // When the listener fires, the callback receives the whole row view and the current
            // adapter position. For the finishing row that position equals processTypes.size().
            processLayout.setOnClickListener(v -> clickAction.invoke(itemView, getAdapterPosition()));
        }

        public final FrameLayout getProcessLayout() {
            return processLayout;
        }

        public final TextView getNameText() {
            return nameText;
        }
    }

    public final class DraftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.draftButton)
        public Button draftButton;

        public DraftViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // As an inner class, the holder reads the adapter's draftClickAction at click time.
            draftButton.setOnClickListener(v -> draftClickAction.invoke());
        }
    }
}

package com.drasalix.leadtracking.adapters;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.drasalix.leadtracking.LeadTrackingPlugin;
import com.drasalix.leadtracking.R;
import com.drasalix.leadtracking.model.LeadType;
import com.drasalix.leadtracking.model.SpreadsheetItem;
import com.drasalix.leadtracking.viewholders.MainViewHolder;

import java.util.List;

/**
 * The recycler view adapter.
 */
public class MainAdapter extends RecyclerView.Adapter<MainViewHolder> {

    private LeadTrackingPlugin context;
    private List<SpreadsheetItem> items;
    /**
     * Starts at -1 so position 0 passes the position > lastAnimatedPosition test on the first
     * bind.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Set to true in onAnimationEnd and never reset here, so once any enter animation finishes, no
     * later bind animates.
     */
    private boolean animationsLocked = false;

    /**
     * The context is kept so a tapped row can call launchDetailsActivity on it.
     */
    public MainAdapter(LeadTrackingPlugin context, List<SpreadsheetItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leadtracking_main_item, parent, false);
        return new MainViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Runs before any data is set. Only a position higher than every earlier animated one is
        // animated, so scrolling back up does not replay it.
        runEnterAnimation(holder.itemView, position);

        final SpreadsheetItem currentItem = items.get(position);

        // A null or empty name clears letterText.
        if (currentItem.getName() != null && currentItem.getName().length() > 0) {
            holder.letterText.setText(currentItem.getName().substring(0, 1).toUpperCase());
        } else {
            holder.letterText.setText("");
        }

        holder.nameText.setText(currentItem.getName());
        // A null type clears the text. A non-null type is written here and then replaced by the
        // localized string below.
        if (currentItem.getType() != null) {
            holder.typeText.setText(currentItem.getType().toString());
        } else {
            holder.typeText.setText("");
        }

        if (currentItem.getOpportunity() != null) {
            holder.opportunityText.setText(currentItem.getOpportunity().toString());
        }

        // change background color; 0 gives the circle's grey
        ((GradientDrawable) holder.letterBackground.getBackground())
                .setColor(currentItem.getColorInt() != 0 ? currentItem.getColorInt() : 0xFF757575);

        if (currentItem.getType() != null) {
            // Any type other than STRATEGIC shows as tactical.
            if (currentItem.getType().equals(LeadType.STRATEGIC)) {
                holder.typeText.setText(R.string.leadtracking_strategic);
            } else {
                holder.typeText.setText(R.string.leadtracking_tactical);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentItem is final and captured, so the click opens the row id of the item
                // bound here.
                context.launchDetailsActivity(currentItem.getRowId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * adds the item to the list view data at the position and call the notifyItemInserted method of the adapter.
     *
     * @param position parameter for adding the item
     * @param item an item for adding
     */
    public void addItem(int position, SpreadsheetItem item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * move the position to toPosition at the list view and call the notifyItemMoved method of the adapter.
     *
     * @param fromPosition current position for the item
     * @param toPosition position which indicate the location to which this item must be moved
     */
    public void moveItem(int fromPosition, int toPosition) {
        // toPosition indexes the list after the removal. Moving 0 to 2 in [A,B,C] gives [B,C,A].
        final SpreadsheetItem model = items.remove(fromPosition);
        items.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * remove the item from list view at the position and call the notifyItemRemoved of the adapter.
     *
     * @param position the position of the item to remove
     * @return the SpreadSheetItem that was remove
     */
    public SpreadsheetItem removeItem(int position) {
        final SpreadsheetItem model = items.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    /**
     *
     * @param items the item collection
     */
    public void setItems(List<SpreadsheetItem> items) {
        // Swaps the backing list without any notify call.
        this.items = items;
    }

    /**
     * applying the added items and animate additions.
     *
     * @param newModels list of the new models which may differ from the old ones
     */
    private void applyAndAnimateAdditions(List<SpreadsheetItem> newModels) {
        // Runs after removals, so items holds only models still in newModels. Inserting at i in
        // ascending order puts each new model at its newModels index.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final SpreadsheetItem model = newModels.get(i);
            if (!items.contains(model)) {
                addItem(i, model);
            }
        }
    }

    /**
     * applying the moved items and animate moves.
     *
     * @param newModels list of the new models which may differ from the old ones
     */
    private void applyAndAnimateMovedItems(List<SpreadsheetItem> newModels) {
        // Walks from the end and looks up each model's current index with indexOf, so earlier
        // moves are accounted for.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final SpreadsheetItem model = newModels.get(toPosition);
            final int fromPosition = items.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * applying the removed items and animate removals.
     *
     * @param newModels list of the new models which may differ from the old ones
     */
    private void applyAndAnimateRemovals(List<SpreadsheetItem> newModels) {
        // Goes backwards so removing index i never shifts an index not yet visited. contains
        // relies on SpreadsheetItem equality.
        for (int i = items.size() - 1; i >= 0; i--) {
            final SpreadsheetItem model = items.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    /**
     * run enter animation for the item.
     *
     * @param view item view
     * @param position the item position
     */
    private void runEnterAnimation(View view, int position) {
        if (animationsLocked) return;

        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            ViewCompat.setTranslationY(view, 100f);
            ViewCompat.setAlpha(view, 0f);

            // The 50L * position argument grows with the row, so position 4 passes 200.
            ViewCompat.animate(view)
                    .translationY(0f)
                    .alpha(1f)
                    .setStartDelay(50L * position)
                    .setInterpolator(new DecelerateInterpolator(2.f))
                    .setDuration(300L)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            super.onAnimationEnd(view);
                            animationsLocked = true;
                        }
                    }).start();
        }
    }

    /**
     * applying list likewise if it gets modified during runtime
     * @param newModels list of the new models which may differ from the old ones
     */
    public void animateTo(List<SpreadsheetItem> newModels) {
        // Order matters: removals first, so additions and moves work against a list containing
        // only surviving models.
        applyAndAnimateRemovals(newModels);
        applyAndAnimateAdditions(newModels);
        applyAndAnimateMovedItems(newModels);
    }
}

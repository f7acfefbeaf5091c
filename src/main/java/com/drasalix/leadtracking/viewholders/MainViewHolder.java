/*
 * Looks up a lead row's views once for each row view, so binding can set the texts and the
 * letter's colour without further lookups.
 */
package com.drasalix.leadtracking.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drasalix.leadtracking.R;

/**
 * A row of the lead list, R.layout.leadtracking_main_item.
 */
public class MainViewHolder extends RecyclerView.ViewHolder {

    public final TextView letterText, nameText, typeText, opportunityText;
    /** The letter's own view: its background is the round GradientDrawable. */
    public final View letterBackground;

    public MainViewHolder(View itemView) {
        super(itemView);
        letterText = itemView.findViewById(R.id.leadtracking_letter);
        nameText = itemView.findViewById(R.id.leadtracking_name);
        typeText = itemView.findViewById(R.id.leadtracking_type);
        opportunityText = itemView.findViewById(R.id.leadtracking_opportunity);
        // This is the same view as letterText, so leadtracking_letter must have a background, or
        // the next line throws.
        letterBackground = letterText;
        // Drawables of one resource share their state: each row gets its own, so that a colour set on one stays there.
        letterBackground.getBackground().mutate();
    }
}

/*
 * Holds one location row: it shows the item's name and keeps the key passed to bind both in a
 * field and as the row view's tag, so click code can read it back from getItemKey or from the
 * view. Before the first bind, both hold the empty string.
 */
package de.caldetix.android.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.dbHelpers.ClubLocationItem;
import de.caldetix.android.freightweight.R;

public class ClubLocationItemHolder extends RecyclerView.ViewHolder {

    private final TextView textViewLocationName;

    private String itemKey;
    public ClubLocationItemHolder(@NonNull View itemView) {
        super(itemView);
        textViewLocationName = itemView.findViewById(R.id.textViewLocationName);
        itemKey = "";
        this.itemView.setTag(itemKey);
    }

    public void bind(ClubLocationItem clubLocationItem, String clubLocationKey) {
        textViewLocationName.setText(clubLocationItem.getName());
        itemKey = clubLocationKey;
        this.itemView.setTag(itemKey);
    }

    public String getItemKey() {
        return itemKey;
    }


}

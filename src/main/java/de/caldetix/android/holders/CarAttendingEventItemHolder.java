/*
 * Row holder for one car attending an event, with its weight figures: thumbnail via Glide, owner
 * alias, empty weight, description, total weight, load weight and load count. Unlike the
 * add-weight holder, it takes the row key from the item's car db key. It keeps itemView's tag
 * equal to itemKey.
 */
package de.caldetix.android.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.caldetix.android.dbHelpers.CarAttendingEventItem;
import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.FloatHelper;

public class CarAttendingEventItemHolder extends RecyclerView.ViewHolder {

    private final ImageView imageCarIcon;
    private final TextView textViewOwnerAlias;
    private final TextView textViewEmptyWeight;
    private final TextView textViewCarDescription;
    private final TextView textViewTotalWeight;
    private final TextView textViewLoadWeight;
    private final TextView textViewLoadCount;
    private String itemKey;

    public CarAttendingEventItemHolder(View itemView) {
        super(itemView);
        imageCarIcon = (ImageView) itemView.findViewById(R.id.imageCarIcon);
        textViewOwnerAlias = (TextView) itemView.findViewById(R.id.textViewOwnerAlias);
        textViewEmptyWeight = (TextView) itemView.findViewById(R.id.textViewEmptyWeight);
        textViewCarDescription = (TextView) itemView.findViewById(R.id.textViewCarDescription);
        textViewTotalWeight = (TextView) itemView.findViewById(R.id.textViewTotalWeight);
        textViewLoadWeight = (TextView) itemView.findViewById(R.id.textViewLoadWeight);
        textViewLoadCount = (TextView) itemView.findViewById(R.id.textViewLoadCount);
        // Starts as an empty string, so getItemKey returns non-null before the first bind.
        itemKey = "";
        itemView.setTag(itemKey);
    }

    public void bind(CarAttendingEventItem carAttendingEventItem) {
        Glide.with(itemView.getContext())
                .load(carAttendingEventItem.getCarThumbImage())
                .into(imageCarIcon);
        textViewOwnerAlias.setText(carAttendingEventItem.getCarOwnerAlias());
        textViewEmptyWeight.setText(FloatHelper.getAsString(carAttendingEventItem.getCarEmptyWeight()));
        textViewCarDescription.setText(carAttendingEventItem.getCarDescription());
        // Total and load weights are turned into text with FloatHelper, the same way as the empty
        // weight.
        textViewTotalWeight.setText(FloatHelper.getAsString(carAttendingEventItem.getCarLoadTotal()));
        textViewLoadWeight.setText(FloatHelper.getAsString(carAttendingEventItem.getCarLoadSummary()));
        // Concatenating with an empty string turns the count into text; a bare int passed to
        // TextView.setText would be taken as a string resource id.
        textViewLoadCount.setText(""+ carAttendingEventItem.getCarLoadCnt());
        // The key is read from the item, so the item must already carry its db key when it is
        // bound.
        itemKey = carAttendingEventItem.getCarDbItemKey();
        itemView.setTag(itemKey);
    }

    public String getItemKey() {
        return itemKey;
    }
}

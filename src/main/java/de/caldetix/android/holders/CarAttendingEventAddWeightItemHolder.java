/*
 * Row holder that shows one car attending an event: its thumbnail loaded by Glide, owner alias,
 * empty weight and description. It also remembers the row's database key. The key comes from the
 * caller of bind and is copied into the row view's tag, so itemKey and the tag hold the same
 * value.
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

public class CarAttendingEventAddWeightItemHolder extends RecyclerView.ViewHolder {

    private final ImageView imageCarIcon;
    private final TextView textViewOwnerAlias;
    private final TextView textViewEmptyWeight;
    private final TextView textViewCarDescription;
    private String itemKey;

    public CarAttendingEventAddWeightItemHolder(View itemView) {
        super(itemView);

        imageCarIcon = (ImageView) itemView.findViewById(R.id.imageCar);
        textViewOwnerAlias = (TextView) itemView.findViewById(R.id.textViewAliasName);
        // The layout's view ids are reused: the empty weight goes into textViewIsClubMember and
        // the description into textViewAccessRights.
        textViewEmptyWeight = (TextView) itemView.findViewById(R.id.textViewIsClubMember);
        textViewCarDescription = (TextView) itemView.findViewById(R.id.textViewAccessRights);
        // An unbound row carries an empty key, not null.
        itemKey = "";
        itemView.setTag(itemKey);
    }

    public void bind(CarAttendingEventItem carAttendingEventItem, String key) {

        Glide.with(itemView.getContext())
                .load(carAttendingEventItem.getCarThumbImage())
                .into(imageCarIcon);
        textViewOwnerAlias.setText(carAttendingEventItem.getCarOwnerAlias());
        textViewEmptyWeight.setText(FloatHelper.getAsString(carAttendingEventItem.getCarEmptyWeight()));
        textViewCarDescription.setText(carAttendingEventItem.getCarDescription());
        itemKey = key;
        itemView.setTag(itemKey);
    }

    public String getItemKey() {
        return itemKey;
    }

}

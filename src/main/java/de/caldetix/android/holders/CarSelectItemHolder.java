/*
 * Row holder that shows one car from a cars database item: thumbnail loaded by Glide from the
 * item's picture thumb URI, owner alias, empty weight and description. It keeps the row's key both
 * in itemKey and as the row view's tag.
 */
package de.caldetix.android.holders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.caldetix.android.dbHelpers.CarsDbItem;
import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.FloatHelper;

public class CarSelectItemHolder extends RecyclerView.ViewHolder {

    private final String LOG_TAG = "CarSelectItemHolder";
    private final ImageView imageCarIcon;
    private final TextView textViewOwnerAlias;
    private final TextView textViewEmptyWeight;
    private final TextView textViewCarDescription;
    private String itemKey;

    public CarSelectItemHolder(View itemView) {
        super(itemView);
        // Uses the same view ids as the add-weight holder: the empty weight goes into
        // textViewIsClubMember and the description into textViewAccessRights.
        imageCarIcon = (ImageView) itemView.findViewById(R.id.imageCar);
        textViewOwnerAlias = (TextView) itemView.findViewById(R.id.textViewAliasName);
        textViewEmptyWeight = (TextView) itemView.findViewById(R.id.textViewIsClubMember);
        textViewCarDescription = (TextView) itemView.findViewById(R.id.textViewAccessRights);
        itemKey = "";
        itemView.setTag(itemKey);
    }

    public void bind(CarsDbItem carsDbItem, String key) {
        // Logs the description and thumbnail URI on every bind, so each bound row writes a debug
        // line.
        Log.d(LOG_TAG, "bind(): " + carsDbItem.getDescription() + ", image " + carsDbItem.getPictureThumbUri());
        Glide.with(itemView.getContext())
                .load(carsDbItem.getPictureThumbUri())
                .into(imageCarIcon);
        textViewOwnerAlias.setText(carsDbItem.getUserAlias());
        textViewEmptyWeight.setText(FloatHelper.getAsString(carsDbItem.getEmptyWeight()));
        textViewCarDescription.setText(carsDbItem.getDescription());
        // The key comes from the caller, not from carsDbItem.
        itemKey = key;
        itemView.setTag(itemKey);
    }

    public String getItemKey() {
        return itemKey;
    }


}

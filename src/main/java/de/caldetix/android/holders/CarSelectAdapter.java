/*
 * Feeds a RecyclerView with CarsSelectView rows through ListAdapter. ListAdapter diffs each
 * submitted list on a background thread using the callback here and updates only the rows that
 * changed. Each row shows owner alias, empty weight, description and a Glide-loaded thumbnail.
 * Taps and long presses go to one optional listener, together with the row's current item.
 */
package de.caldetix.android.holders;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.FloatHelper;
import de.caldetix.android.roomPart.CarsSelectView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class CarSelectAdapter extends ListAdapter<CarsSelectView, CarSelectAdapter.CarsSelectViewHolder> {

    private RequestManager glide;
    private static final String LOG_TAG = "CarsSelectAdapter";
    /**
     * areItemsTheSame matches rows by carKey alone, using Objects.equals so null keys compare
     * without throwing. areContentsTheSame then decides whether a matched row needs rebinding.
     */
    private static final DiffUtil.ItemCallback<CarsSelectView> DIFF_CALLBACK = new DiffUtil.ItemCallback<CarsSelectView>() {

        @Override
        public boolean areItemsTheSame(@NonNull CarsSelectView oldCar, @NonNull CarsSelectView newCar) {
            return Objects.equals(oldCar.carKey, newCar.carKey);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CarsSelectView oldCar, @NonNull CarsSelectView newCar) {
            // Calls equals on the old item's fields, so carDescription, carKey, carOwnerUserKey
            // and pictureThumbUrl must be non-null there.
            return oldCar.carDescription.equals(newCar.carDescription)
                    && oldCar.carKey.equals(newCar.carKey)
                    && oldCar.carOwnerUserKey.equals(newCar.carOwnerUserKey)
                    && oldCar.emptyWeight == newCar.emptyWeight
                    && oldCar.pictureThumbUrl.equals(newCar.pictureThumbUrl);
        }
    };
    private IOnItemClickListener listener;

    public interface IOnItemClickListener {
        void onItemClick(CarsSelectView carsSelectView);
        void onItemLongClick(CarsSelectView carsSelectView);
    }

    /**
     * Leaves glide null. bindTo calls glide for every row that has an image view, so rows can only
     * be bound after construction with a RequestManager.
     */
    public CarSelectAdapter() {
        super(DIFF_CALLBACK);
    }

    public CarSelectAdapter(RequestManager glide) {
        super(DIFF_CALLBACK);
        this.glide = glide;
    }

    @NonNull
    @Override
    public CarsSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the layout params come from it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_select, parent, false);
        CarsSelectViewHolder cvh = new CarsSelectViewHolder(v);
        return cvh;
    }

    @Override
    public void onBindViewHolder(@NonNull CarsSelectViewHolder holder, int position) {
        CarsSelectView cv = getItem(position);
        CarsSelectViewHolder cvh = holder;
        cvh.bindTo(cv, position);
    }

    /**
     * Public access to ListAdapter's protected getItem, used by the row click handlers.
     */
    public CarsSelectView getItemAtPosition(int position) {
        return getItem(position);
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static inner class, so its click handlers can reach the adapter's listener and items.
     */
    public class CarsSelectViewHolder extends RecyclerView.ViewHolder {

        private final String LOG_TAG = "CarsSelectViewHolder";
        private final ImageView imageCarIcon;
        private final TextView textViewOwnerAlias;
        private final TextView textViewEmptyWeight;
        private final TextView textViewCarDescription;

        public CarsSelectViewHolder(View itemView) {
            super(itemView);

            imageCarIcon = (ImageView) itemView.findViewById(R.id.imageCar);
            textViewOwnerAlias = (TextView) itemView.findViewById(R.id.textViewAliasName);
            textViewEmptyWeight = (TextView) itemView.findViewById(R.id.textViewIsClubMember);
            textViewCarDescription = (TextView) itemView.findViewById(R.id.textViewAccessRights);
            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or the
                    // data is waiting for a layout pass. The guard skips those taps, and also
                    // skips taps when no listener is set.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getItemAtPosition(position));
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(getItemAtPosition(position));
                    }
                    // Returning true consumes the long press, so the ordinary click does not also
                    // fire.
                    return true;
                }
            });
        }

        /**
         * Blanks the three texts and drops the image drawable.
         */
        public void clear() {
            final String empty = "";
            textViewOwnerAlias.setText(empty);
            textViewEmptyWeight.setText(empty);
            textViewCarDescription.setText(empty);
            imageCarIcon.setImageDrawable(null);
        }

        public void bindTo(CarsSelectView carsSelectView, int position) {
            final String LOG_TAG = "CarsSelectViewHolder";

            textViewOwnerAlias.setText(carsSelectView.userAlias);
            textViewEmptyWeight.setText(FloatHelper.getAsString(carsSelectView.emptyWeight));
            textViewCarDescription.setText(carsSelectView.carDescription);
            Log.d(LOG_TAG, "populate CarsSelectView List car carKey " + carsSelectView.carKey
                + ", carDescription " + carsSelectView.carDescription);

            itemView.getContext();

            if (imageCarIcon != null) {
                    try {
                    // pictureThumbUrl must parse as a URL. When it does not, the catch cancels any
                    // load Glide still has for this view and empties it, so a recycled row shows
                    // no old image.
                    URL pictThumbUrl = new URL(carsSelectView.pictureThumbUrl);
                    glide.load(pictThumbUrl)
                            .into(imageCarIcon);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    glide.clear(imageCarIcon);
                    imageCarIcon.setImageDrawable(null);
                }
            }
        }
    }
}

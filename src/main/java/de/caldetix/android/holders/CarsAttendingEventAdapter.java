/*
 * Lists the cars attending an event, each row showing owner alias, car description, empty, total
 * and load weights and a thumbnail loaded with Glide. ListAdapter diffs submitted lists through
 * DIFF_CALLBACK, and onBindViewHolder hands each item to the holder's bindTo, which fills
 * whichever views the inflated layout contains. Row taps and long presses look up the current item
 * through getItemAtPosition and pass it to the IOnItemClickListener set on the adapter. A Glide
 * RequestManager may be given at construction; otherwise bindTo gets one from the image view's
 * context on every bind.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.FloatHelper;
import de.caldetix.android.roomPart.CarsAttendingEventView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class CarsAttendingEventAdapter extends ListAdapter<CarsAttendingEventView, CarsAttendingEventAdapter.CarsAttendingEventViewHolder> {
    private static final String LOG_TAG = "CarsAttendingEventAdapter";

    /**
     * This is an optional RequestManager from the caller, which ties image loads to that caller's
     * lifecycle. When it is null, bindTo falls back to Glide.with on the row's context.
     */
    private RequestManager glide;

    // implementation of the DiffUtil
    private final static DiffUtil.ItemCallback<CarsAttendingEventView> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<CarsAttendingEventView>() {
                @Override
                public boolean areItemsTheSame(CarsAttendingEventView oldItem, CarsAttendingEventView newItem) {
                    // Rows are matched by carKey alone, so the same car at a new index is animated
                    // as a move rather than as a removal plus an insertion.
                    return Objects.equals(oldItem.carKey, newItem.carKey);
                }
                @Override
                public boolean areContentsTheSame(CarsAttendingEventView oldItem, CarsAttendingEventView newItem) {
                    // Owner alias and picture URL are compared too, so a change in them rebinds the row.
                    return oldItem.carKey.equals(newItem.carKey) &&
                            Objects.equals(oldItem.userAlias, newItem.userAlias) &&
                            Objects.equals(oldItem.pictureThumbUrl, newItem.pictureThumbUrl) &&
                            oldItem.carEmptyWeight == newItem.carEmptyWeight &&
                            oldItem.carDescription.equals(newItem.carDescription) &&
                            oldItem.carOwnerUserKey.equals(newItem.carOwnerUserKey) &&
                            oldItem.carLoadSummary == newItem.carLoadSummary;
                }
            };

    /**
     * It stays null until setOnItemClickListener is called, and both row handlers check it before
     * forwarding.
     */
    private IOnItemClickListener listener;
    public interface IOnItemClickListener {
        void onItemClick(CarsAttendingEventView carsAttendingEventView);
        void onItemLongClick(CarsAttendingEventView carsAttendingEventView);
    }

    public CarsAttendingEventAdapter() {
        super(DIFF_CALLBACK);
        // With no RequestManager, each bind calls Glide.with on the image view's context.
        glide = null;
    }


    public CarsAttendingEventAdapter(RequestManager glide) {
        super(DIFF_CALLBACK);
        this.glide = glide;
    }

    @Override
    public CarsAttendingEventAdapter.CarsAttendingEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_attending_event, parent, false);
        CarsAttendingEventAdapter.CarsAttendingEventViewHolder cvh = new CarsAttendingEventAdapter.CarsAttendingEventViewHolder(v);
        return cvh;
    }

    @Override
    public void onBindViewHolder(@NonNull CarsAttendingEventViewHolder holder, int position) {
        CarsAttendingEventView caev = getItem(position);
        CarsAttendingEventAdapter.CarsAttendingEventViewHolder cvh = (CarsAttendingEventViewHolder) holder;
        cvh.bindTo(caev, position);
    }


    /**
     * Wraps ListAdapter's protected getItem so the holder's click handlers and outside callers can
     * read an item by position. A position outside the current list throws from the underlying
     * list.
     */
    public CarsAttendingEventView getItemAtPosition(int position) {
        CarsAttendingEventView caev = getItem(position);
        return caev;
    }

    public class CarsAttendingEventViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the adapter's LOG_TAG, so log lines from bindTo carry the holder's own tag.
         */
        private final String LOG_TAG = "CarsAttendEventVHolder";

        private final ImageView imageCarIcon;
        private final TextView textViewOwnerAlias;
        private final TextView textViewEmptyWeight;
        private final TextView textViewCarDescription;
        private final TextView textViewTotalWeight;
        private final TextView textViewLoadWeight;
        private final TextView textViewLoadCount;

        /**
         * The row views are looked up once here and reused on every rebind of this recycled
         * holder.
         */
        public CarsAttendingEventViewHolder(View itemView) {
            super(itemView);
            imageCarIcon = itemView.findViewById(R.id.imageCarIcon);
            textViewOwnerAlias = itemView.findViewById(R.id.textViewOwnerAlias);
            textViewEmptyWeight= itemView.findViewById(R.id.textViewEmptyWeight);
            textViewCarDescription= itemView.findViewById(R.id.textViewCarDescription);
            textViewTotalWeight= itemView.findViewById(R.id.textViewTotalWeight);
            textViewLoadWeight= itemView.findViewById(R.id.textViewLoadWeight);
            textViewLoadCount= itemView.findViewById(R.id.textViewLoadCount);

            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so a row moved by a list update still
                    // yields its current item. NO_POSITION, meaning the row is being removed or a
                    // layout is pending, drops the click.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getItemAtPosition(position) );
                    }
                }
            });
            itemView.setOnLongClickListener( new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(getItemAtPosition(position) );
                    }

                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        /**
         * Each text view is written only when the layout supplied it, so the holder also works
         * with layouts that leave some out. Weights are formatted by FloatHelper and then get a "
         * kg" suffix.
         */
        public void bindTo(CarsAttendingEventView carsAttendingEventView, int position) {
            Log.d(LOG_TAG,  "populate CarsAttendingEventView List club eventKey " + carsAttendingEventView.carDescription + ", clubName " + carsAttendingEventView.userAlias);
            CarsAttendingEventView caev = carsAttendingEventView;
            if(textViewOwnerAlias !=null)
                textViewOwnerAlias.setText(caev.userAlias);
            if(textViewCarDescription !=null)
                textViewCarDescription.setText(caev.carDescription);
            if(textViewLoadCount !=null)
                textViewLoadCount.setText(String.valueOf(0));


            if(textViewEmptyWeight !=null)
                textViewEmptyWeight.setText(FloatHelper.getAsString(caev.carEmptyWeight) + " kg");
            if(textViewTotalWeight !=null)
                textViewTotalWeight.setText(FloatHelper.getAsString(caev.carLoadTotal) + " kg");
            if(textViewLoadWeight !=null)
                textViewLoadWeight.setText(FloatHelper.getAsString(caev.carLoadSummary) + " kg");


            if(imageCarIcon != null) {
                try
                {
                    // An unparsable pictureThumbUrl skips the Glide load, prints the
                    // trace and clears the image view.
                    URL url = new URL(caev.pictureThumbUrl);

                    // The injected RequestManager is preferred when present. Glide's into replaces
                    // any earlier request on this view, so a recycled row does not keep loading
                    // the previous car's thumbnail.
                    RequestManager requestManager = glide != null ? glide : Glide.with(imageCarIcon.getContext());
                    requestManager.load(url).into(imageCarIcon);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    imageCarIcon.setImageDrawable(null);
                }
            }

            // The tag records the position only as of this bind. The click handlers use
            // getAdapterPosition instead, which follows later moves.
            this.itemView.setTag(position);


        }

        /**
         * Blanks every text field and removes the image. Unlike bindTo it does not check for
         * absent views, so it needs a layout that contains all seven of them.
         */
        public void clear() {
            textViewOwnerAlias.setText("");
            textViewCarDescription.setText("");
            textViewLoadCount.setText("");

            textViewEmptyWeight.setText("");
            textViewTotalWeight.setText("");
            textViewLoadWeight.setText("");
            imageCarIcon.setImageDrawable(null);


        }

    }


    /**
     * Replaces any earlier listener. Passing null stops click forwarding.
     */
    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }



}

/*
 * Shows CarAttendance rows in a RecyclerView list, matching entries across submitted lists by
 * carKey and binding each row's alias, description, load count, three weights and thumbnail
 * picture, loaded through the Glide RequestManager given to the constructor. Single selection
 * lives in selectedPosition: a tap notifies the old and the new row as changed, and
 * onBindViewHolder then colors the selected card green and every other card light gray. Taps and
 * long taps are passed on to the listener from setListener; with none set, a tap still moves the
 * selection but is reported to nobody.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CarAttendance;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.FloatHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class CarsAttendEventAdapter extends ListAdapter<CarAttendance, CarsAttendEventAdapter.AttendEventViewHolder> {

    /**
     * Used by every bind to load or clear the row's picture, so its lifetime should match the
     * screen that owns the list.
     */
    private com.bumptech.glide.RequestManager glide;

    /**
     * Reads from the list currently shown, so position must lie between 0 and getItemCount() - 1.
     */
    public CarAttendance getCarAt(int position) {
        return getItem(position);
    }

    private static final DiffUtil.ItemCallback<CarAttendance> diffCallback = new DiffUtil.ItemCallback<CarAttendance>() {
        @Override
        public boolean areItemsTheSame(@NonNull CarAttendance oldItem, @NonNull CarAttendance newItem) {
            // Identity is carKey alone, so a row whose other fields change is rebound in place
            // rather than removed and inserted.
            return Objects.equals(oldItem.carKey, newItem.carKey);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CarAttendance oldItem, @NonNull CarAttendance newItem) {
            // Only these four fields decide a rebind. carLoadCnt, carLoadTotal, userAlias and
            // pictureThumbUrl are shown but not compared, so a change in them alone leaves the row
            // as it was.
            if (!oldItem.carKey.equals(newItem.carKey)) { return false; }
            if (oldItem.carEmptyWeight != newItem.carEmptyWeight) { return false; }
            if (!Objects.equals(oldItem.carDescription, newItem.carDescription)) { return false; }
                        // carLoadSummary is compared by value with ==, so any change in the load
                        // total marks the row as changed.
                        return oldItem.carLoadSummary == newItem.carLoadSummary;
        }
    };

    /**
     * Holds a list index, not a car key, and nothing remaps it when a new list is submitted, so
     * after a reorder the highlight stays on the same index.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public interface OnAttendEventClickListener {
        void onItemClick(CarAttendance carAttendance);

        void onItemLongClick(CarAttendance carAttendance);
    }

    /**
     * Stays null until setListener is called; every handler below checks for null before calling
     * it.
     */
    private OnAttendEventClickListener listener;


    public CarsAttendEventAdapter(com.bumptech.glide.RequestManager glide) {
        super(diffCallback);
        this.glide = glide;
    }

    @Override
    public void onBindViewHolder(@NonNull AttendEventViewHolder holder, int position) {
        CarAttendance carAttendance = getItem(position);
        holder.bind(carAttendance, position);

        // Set on every bind, so a recycled holder that was green for another row is reset to light
        // gray.
        holder.setHighlighted(selectedPosition == position);
    }


    public class AttendEventViewHolder extends RecyclerView.ViewHolder {
        private final String logTag = "CarsAttendEventVHolder";
        // Car Pictures
        private final ImageView carIconView;
        private final TextView ownerAliasView, emptyWeightView, descriptionView;

        // Details of Freight Event
        private final TextView totalWeightView, loadWeightView, loadCountView;
        private final CardView cardView;

        public AttendEventViewHolder(@NonNull View b) {
            super(b);

            carIconView = b.findViewById(R.id.imageCarIcon);
            ownerAliasView = b.findViewById(R.id.textViewOwnerAlias);
            emptyWeightView = b.findViewById(R.id.textViewEmptyWeight);
            descriptionView = b.findViewById(R.id.textViewCarDescription);
            totalWeightView = b.findViewById(R.id.textViewTotalWeight);
            loadWeightView = b.findViewById(R.id.textViewLoadWeight);
            loadCountView = b.findViewById(R.id.textViewLoadCount);
           cardView = b.findViewById(R.id.itemLocationCardView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to a list entry, for example
                    // while it is being removed, so the tap is ignored.
                    if (position == RecyclerView.NO_POSITION) return;

                    // Originale selektierte Position entfärben
                    CarsAttendEventAdapter.this.notifyItemChanged(selectedPosition);

                    // Neue Position der selektierten Karte speichern
                    selectedPosition = position;

                    // neue Karte selektieren
                    CarsAttendEventAdapter.this.notifyItemChanged(selectedPosition);


                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getCarAt(position));
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long tap reports the car but does not move the selection.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(getCarAt(position));
                    }
                    // return true => Signalisiere, dass Longclick verarbeitet wurde
                    return true;
                }
            });
        }

        /**
         * Each view is null-checked, so a layout without one of these ids simply skips that field.
         */
        public void bind(CarAttendance item, int position) {
            if (ownerAliasView != null) {
                ownerAliasView.setText(item.userAlias);
            }
            if (descriptionView != null) {
                descriptionView.setText(item.carDescription);
            }
            if (loadCountView != null) {
                // The count is shown as a plain integer, for example 3 becomes "3".
                String s = String.valueOf(item.carLoadCnt);
                loadCountView.setText(s);
            }
            if (emptyWeightView != null) {
                emptyWeightView.setText(FloatHelper.getAsWeightString(item.carEmptyWeight));
            }
            if (totalWeightView != null) {
                totalWeightView.setText(FloatHelper.getAsWeightString(item.carLoadTotal));
            }
            if (loadWeightView != null) {
                loadWeightView.setText(FloatHelper.getAsWeightString(item.carLoadSummary));
            }

            if (carIconView != null) {
                try {
                    // Uses the thumbnail URL, not pictureUrl. A malformed URL skips the load and the
                    // view shows the placeholder instead.
                    URL imageUrl = new URL(item.pictureThumbUrl);
                    glide.load(imageUrl)
                            .placeholder(R.drawable.ic_car)
                            .into(carIconView);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A null pictureThumbUrl also ends up here. Clearing cancels any Glide request
                    // still tied to this recycled view, so an image started by an earlier bind
                    // cannot replace the placeholder later.
                    glide.clear(carIconView);
                    carIconView.setImageResource(R.drawable.ic_car);
                }

            }
            // Setting the position as tag of the item view
            this.itemView.setTag(position);
        }

        public void setHighlighted(boolean hl) {
            // Green marks the selected card; every other card uses light gray.
            cardView.setCardBackgroundColor(hl ? Color.GREEN : Color.LTGRAY);
        }
    }

    @NonNull
    @Override
    public AttendEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_attending_event, parent, false);
        return new AttendEventViewHolder(vi);
    }

    /**
     * Replaces any earlier listener; passing null stops reporting while taps still move the
     * highlight.
     */
    public void setListener(OnAttendEventClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Displays a list of logged weight entries in a RecyclerView, one row per WeightDataView showing
 * empty, total and load weight, freight type and log date. ListAdapter diffs each submitted list
 * with DIFF_CALLBACK and then calls onCreateViewHolder and onBindViewHolder for the rows on
 * screen. Taps and long presses on a row go to the single IOnItemClickListener set through
 * setOnItemClickListener, along with that row's current item; until a listener is set they are
 * ignored.
 */
package de.caldetix.android.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.DateCollection;
import de.caldetix.android.helpers.FloatHelper;
import de.caldetix.android.roomPart.WeightDataView;

import java.util.Objects;

public class CarWeightListAdapter extends ListAdapter<WeightDataView, CarWeightListAdapter.CarWeightListHolder> {
    private static final String LOG_TAG = "ClubsViewAdapter";

    // implementation of the DiffUtil
    private static final DiffUtil.ItemCallback<WeightDataView> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<WeightDataView>() {
                @Override
                public boolean areItemsTheSame(WeightDataView oldItem, WeightDataView newItem) {
                    // Row identity is the weightDataKey alone. Objects.equals lets two null keys
                    // count as the same item instead of throwing.
                    return Objects.equals(oldItem.weightDataKey, newItem.weightDataKey);
                }
                @Override
                public boolean areContentsTheSame(WeightDataView oldItem, WeightDataView newItem) {
                    // The key, empty weight, car key, total weight, freight type and log date
                    // are compared, covering every value a row displays.
                    return oldItem.weightDataKey.equals(newItem.weightDataKey) &&
                            oldItem.carEmptyWeight == newItem.carEmptyWeight &&
                            oldItem.carKey.equals(newItem.carKey) &&
                            Objects.equals(oldItem.carTotalWeight, newItem.carTotalWeight) &&
                            Objects.equals(oldItem.freigthTypeName, newItem.freigthTypeName) &&
                            Objects.equals(oldItem.logDate, newItem.logDate);
                }
            };

    /**
     * The one receiver for row touches. It stays null until setOnItemClickListener is called, and
     * both handlers check it before use.
     */
    private IOnItemClickListener listener;
    /**
     * Both callbacks get the WeightDataView found at the row's adapter position at the moment of
     * the touch, not the item it was first bound to.
     */
    public interface IOnItemClickListener {
        void onItemClick(WeightDataView weightDataView);
        void onItemLongClick(WeightDataView weightDataView);
    }

    public CarWeightListAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public CarWeightListAdapter.CarWeightListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's params resolve against it.
        return new CarWeightListAdapter.CarWeightListHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_weight_display, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarWeightListHolder holder, int position) {
        WeightDataView weightDataView = getItem(position);
        holder.textViewEmptyWeight.setText(FloatHelper.getAsString(weightDataView.carEmptyWeight));
        holder.textViewTotalWeight.setText(FloatHelper.getAsString(weightDataView.carTotalWeight));
        // The load weight is derived at each bind as total minus empty. For example, a total of
        // 1850 and an empty weight of 1200 show 650, as formatted by FloatHelper.
        holder.textViewLoadWeight.setText(FloatHelper.getAsString((weightDataView.carTotalWeight - weightDataView.carEmptyWeight)));
        holder.textViewLoadType.setText("??=>" + weightDataView.freigthTypeName);
        // The stored logDate is wrapped in DateCollection to get a locale-dependent date string
        // for the row.
        DateCollection dc = new DateCollection(weightDataView.logDate);
        holder.textViewLoadDate.setText(dc.toLocalizedString());
    }


    /**
     * This is an inner class, not a static one, so its click handlers can reach the adapter's
     * listener and getItem.
     */
    public class CarWeightListHolder extends RecyclerView.ViewHolder {
        private final TextView textViewEmptyWeight;
        private final TextView textViewTotalWeight;
        private final TextView textViewLoadWeight;
        private final TextView textViewLoadType;
        private final TextView textViewLoadDate;

        public CarWeightListHolder(View itemView) {
            super(itemView);
            textViewEmptyWeight = itemView.findViewById(R.id.textViewEmptyWeight);
            textViewTotalWeight= itemView.findViewById(R.id.textViewTotalWeight);
            textViewLoadWeight= itemView.findViewById(R.id.textViewLoadWeight);
            textViewLoadType= itemView.findViewById(R.id.textViewLoadType);
            textViewLoadDate= itemView.findViewById(R.id.textViewLoadDate);
            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than kept from bind time,
                    // so a row shifted by a later list update still reports its current item.
                    // NO_POSITION means the row is being removed or the list is mid-update, and
                    // the click is dropped.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getItem(position));
                    }
                }
            });
            itemView.setOnLongClickListener( new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(getItem(position));
                    }

                    // Returning true consumes the long press, so no ordinary click is fired after
                    // it.
                    return true;
                }
            });

        }

    }


    /**
     * Replaces any earlier listener. Passing null turns click forwarding off.
     */
    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }



}

/*
 * Shows one row per weighing entry, with empty weight, total weight, the difference between them
 * as load weight, freight type name and log date. Entries are matched across submitted lists by
 * weightDataKey. There is no selection state; a tap or long tap only hands the row's item to the
 * listener set with setListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AttendingCarView;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.FloatHelper;

import java.text.SimpleDateFormat;
import java.util.Objects;

public class WeightDisplayAdapter extends ListAdapter<AttendingCarView, WeightDisplayAdapter.WeightViewHolder> {

    private static final DiffUtil.ItemCallback<AttendingCarView> diffCallback = new DiffUtil.ItemCallback<AttendingCarView>() {
        @Override
        public boolean areItemsTheSame(@NonNull AttendingCarView oldItem, @NonNull AttendingCarView newItem) {
            // Identity is the weight record key, not the car, so several rows of the same car stay
            // distinct.
            return Objects.equals(oldItem.weightDataKey, newItem.weightDataKey);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AttendingCarView oldItem, @NonNull AttendingCarView newItem) {
            // weightDataKey, carEmptyWeight, carKey, total weight, freight type and log date
            // decide a rebind, so a change in any shown value redraws the row.
            return oldItem.weightDataKey.equals(newItem.weightDataKey) && oldItem.carEmptyWeight == newItem.carEmptyWeight && oldItem.carKey.equals(newItem.carKey)
                    && oldItem.carTotalWeight == newItem.carTotalWeight && Objects.equals(oldItem.freightTypeName, newItem.freightTypeName) && oldItem.logDate == newItem.logDate;
        }
    };

    public interface OnWeightClickListener {
        /**
         * Receives the item at the tapped row's current position, read at tap time.
         */
        void onWeightClick(AttendingCarView attendingCarView);
        void onWeightLongClick(AttendingCarView attendingCarView);
    }

    /**
     * Null until setListener; taps are then ignored.
     */
    private OnWeightClickListener listener;

    public WeightDisplayAdapter() {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull WeightViewHolder holder, int position) {
        AttendingCarView item = getItem(position);
        // Texte in den TextViews setzen
        holder.emptyWeightView.setText(FloatHelper.getAsWeightString(item.carEmptyWeight));
        holder.totalWeightView.setText(FloatHelper.getAsWeightString(item.carTotalWeight));
        // Load weight is derived, not stored: total 3500 minus empty 1200 shows 2300. It is not
        // clamped, so a total below the empty weight shows a negative load.
        holder.loadWeightView.setText(FloatHelper.getAsWeightString(item.carTotalWeight - item.carEmptyWeight));
        holder.loadTypeView.setText(item.freightTypeName);
        // logDate is read as epoch milliseconds; 0 or a negative value shows the question-mark
        // placeholder instead.
        if (item.logDate > 0L) {
            // A new formatter is built per bind and uses the device's default locale and time
            // zone.
            SimpleDateFormat localDateFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
            String lastUpdateString = localDateFormat.format(item.logDate);
            holder.loadDateView.setText(lastUpdateString);
        } else {
            holder.loadDateView.setText("??.??.???? - ??:??:??");
        }
    }

    @NonNull
    @Override
    public WeightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_weight_display, parent, false);
        return new WeightViewHolder(view);
    }

    public class WeightViewHolder extends RecyclerView.ViewHolder {
        private final TextView emptyWeightView;
        private final TextView totalWeightView;
        private final TextView loadWeightView;
        private final TextView loadTypeView;
        private final TextView loadDateView;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        public WeightViewHolder(@NonNull View b) {
            super(b);
            emptyWeightView = b.findViewById(R.id.textViewEmptyWeight);
            totalWeightView = b.findViewById(R.id.textViewTotalWeight);
            loadWeightView = b.findViewById(R.id.textViewLoadWeight);
            loadDateView = b.findViewById(R.id.textViewLoadDate);
            loadTypeView = b.findViewById(R.id.textViewLoadType);

            b.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    // getItem reads the list shown at tap time, so a row that moved reports its
                    // current entry.
                    listener.onWeightClick(getItem(pos));
                }
            });

            b.setOnLongClickListener(v -> {
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onWeightLongClick(getItem(pos));
                }
                // Returning true consumes the long press even without a listener, so no normal tap
                // follows it.
                return true;
            });

        }
    }

    /**
     * Replaces any earlier listener; null turns both tap handlers off.
     */
    public void setListener(OnWeightClickListener listener) {
        this.listener = listener;
    }
}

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

/**
 * Read-only weight rows per AttendingCarView. There is no selection state; clicks go straight to
 * the listener.
 */
public class WeightDisplayAdapter extends ListAdapter<AttendingCarView, WeightDisplayAdapter.WeightViewHolder> {

    private static final DiffUtil.ItemCallback<AttendingCarView> diffCallback = new DiffUtil.ItemCallback<AttendingCarView>() {
        @Override
        public boolean areItemsTheSame(@NonNull AttendingCarView oldItem, @NonNull AttendingCarView newItem) {
            return Objects.equals(oldItem.carKey, newItem.carKey);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AttendingCarView oldItem, @NonNull AttendingCarView newItem) {
            // carKey, sumEmptyWeight, carOwnerUserKey, total weight, freight type and update time
            // decide a rebind, so a change in any shown value redraws the row.
            return oldItem.carKey.equals(newItem.carKey) && oldItem.sumEmptyWeight == newItem.sumEmptyWeight && oldItem.carOwnerUserKey.equals(newItem.carOwnerUserKey)
                    && oldItem.sumTotalWeight == newItem.sumTotalWeight && Objects.equals(oldItem.freightTypeKey, newItem.freightTypeKey) && oldItem.lastUpdateTime == newItem.lastUpdateTime;
        }
    };

    public interface OnWeightClickListener {
        void onWeightClick(AttendingCarView attendingCarView);
        void onWeightLongClick(AttendingCarView attendingCarView);
    }

    private OnWeightClickListener listener;

    public WeightDisplayAdapter() {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull WeightViewHolder holder, int position) {
        AttendingCarView item = getItem(position);
        // Texte in den TextViews setzen
        holder.emptyWeightView.setText(FloatHelper.getAsWeightString(item.sumEmptyWeight));
        holder.totalWeightView.setText(FloatHelper.getAsWeightString(item.sumTotalWeight));
        // The load is derived, not stored: a total of 1250 and an empty weight of 800 show 450. A
        // total below the empty weight shows a negative load.
        holder.loadWeightView.setText(FloatHelper.getAsWeightString(item.sumTotalWeight - item.sumEmptyWeight));
        holder.loadTypeView.setText(item.freightTypeKey);
        // Zero or less means no update time is known. Other values are formatted as epoch
        // milliseconds in the default locale and time zone.
        if (item.lastUpdateTime > 0L) {
            SimpleDateFormat localDateFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
            String lastUpdateString = localDateFormat.format(item.lastUpdateTime);
            holder.loadDateView.setText(lastUpdateString);
        } else {
            // The placeholder has the same 21-character shape as a formatted date.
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

        public WeightViewHolder(@NonNull View b) {
            super(b);
            emptyWeightView = b.findViewById(R.id.textViewEmptyWeight);
            totalWeightView = b.findViewById(R.id.textViewTotalWeight);
            loadWeightView = b.findViewById(R.id.textViewLoadWeight);
            loadDateView = b.findViewById(R.id.textViewLoadDate);
            loadTypeView = b.findViewById(R.id.textViewLoadType);

            b.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // Clicks while the row has no position are ignored, as are all clicks when no
                // listener is set.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onWeightClick(getItem(pos));
                }
            });

            b.setOnLongClickListener(v -> {
                int pos = getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onWeightLongClick(getItem(pos));
                }
                // Long clicks are always consumed, even when nothing was called, so no normal
                // click follows them.
                return true;
            });

        }
    }

    public void setListener(OnWeightClickListener listener) {
        this.listener = listener;
    }
}

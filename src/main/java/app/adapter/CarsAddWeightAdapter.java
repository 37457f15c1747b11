package app.adapter;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CarAttendance;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.FloatHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Objects;

/**
 * CarAttendance rows for adding weights: one selected card, an overflow menu, and lookups by key
 * or NFC tag id that also move the selection.
 */
public class CarsAddWeightAdapter extends ListAdapter<CarAttendance, CarsAddWeightAdapter.AddWeightViewHolder> {

    private com.bumptech.glide.RequestManager glide;

    public CarAttendance getCarAt(int position) {
        return getItem(position);
    }

    private static final DiffUtil.ItemCallback<CarAttendance> diffCallback = new DiffUtil.ItemCallback<CarAttendance>() {
        @Override
        public boolean areItemsTheSame(@NonNull CarAttendance oldItem, @NonNull CarAttendance newItem) {
            return Objects.equals(oldItem.carKey, newItem.carKey);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CarAttendance oldItem, @NonNull CarAttendance newItem) {
            // Unlike CarsAttendEventAdapter, carIdentId is compared too, so a changed tag rebinds
            // the row and updates its NFC icon. userAlias and pictureThumbUrl are not compared.
            if (!oldItem.carKey.equals(newItem.carKey)) { return false; }
            if (oldItem.carEmptyWeight != newItem.carEmptyWeight) { return false; }
            if (!Objects.equals(oldItem.carDescription, newItem.carDescription)) { return false; }
            if (!Objects.equals(oldItem.defaultLoadTypeId, newItem.defaultLoadTypeId)) { return false; }
            if (oldItem.carLoadSummary != newItem.carLoadSummary) { return false; }
            return Objects.equals(oldItem.carIdentId, newItem.carIdentId);
        }
    };

    private int selectedPosition = RecyclerView.NO_POSITION;

    public interface OnAddWeightActionListener {
        void onItemClick(CarAttendance carAttendance);

        void  onItemLongClick(CarAttendance carAttendance);

        boolean onMenuAction(MenuItem item, CarAttendance carAttendance);
    }

    private OnAddWeightActionListener listener;


    public CarsAddWeightAdapter(com.bumptech.glide.RequestManager glide) {
        super(diffCallback);
        this.glide = glide;
    }

    /**
     * Matches carKey against each row's carKey, not carIdentId. On a match, the old selection index is handed
     * on, the match becomes selected and the listener is told as if the row were clicked. A null
     * id or no match clears the selection and returns null. Expects setListener to have been
     * called, since a match calls the listener directly.
     */
    public CarAttendance highlightCarByKey(String carKey) {
        CarAttendance carAttendance;
        // check if this cartag is in our list
        if (carKey != null) {
            for (int position = 0; position < getItemCount(); position++) {
                carAttendance = getCarAt(position);
                if (carAttendance.carKey.equals(carKey)) {
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    notifyItemChanged(position);
                    listener.onItemClick(carAttendance);
                    Log.d("CarsAttEvAddWeightAdt", "highlightCarItemByCarTagId() Mark item " + position);
                    return carAttendance;
                }
            }
        }
        notifyItemChanged(selectedPosition);
        selectedPosition = RecyclerView.NO_POSITION;
        Log.d("CarsAttEvAddWeightAdt", "highlightCarItemByCarTagId() Mark NO item ");
        return null;
    }

    /**
     * Returns the adapter's own item for the first entry whose carIdentId is on display, not the
     * list entry itself. Each miss clears the selection, so it ends on the match or on nothing. An
     * empty list returns null and leaves the selection as it was.
     */
    public CarAttendance findByTagIdInList(List<CarAttendance> carAttendanceList) {
        CarAttendance carAttendance;
        for (CarAttendance carAtt : carAttendanceList ) {
           carAttendance = findByTagId(carAtt.carIdentId);
           if (carAttendance != null) {
               return carAttendance;
           }
        }
       return null;
    }

    /**
     * Same steps as highlightCarByKey, but matched on carIdentId. Rows with a null carIdentId never
     * match, and a null carTagId matches nothing because equals(null) is false.
     */
    public CarAttendance findByTagId(String carTagId) {
        CarAttendance carAtt;
        for (int position = 0; position < getItemCount(); position++) {
            carAtt = getCarAt(position);
            if (carAtt != null) {
                if (carAtt.carIdentId != null && carAtt.carIdentId.equals(carTagId)) {
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    notifyItemChanged(position);
                    listener.onItemClick(carAtt);
                    Log.d("CarsAttEvAddWeightAdt", "highlightCarItemByCarTagId() Mark item " + position);
                    return carAtt;
                }
            }
        }
        notifyItemChanged(selectedPosition);
        selectedPosition = RecyclerView.NO_POSITION;
        Log.d("CarsAttEvAddWeightAdt", "highlightCarItemByCarTagId() Mark NO item ");
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull AddWeightViewHolder holder, int position) {
        CarAttendance carAttendance = getItem(position);
        holder.bind(carAttendance, position);
    }


    public class AddWeightViewHolder extends RecyclerView.ViewHolder {
        private final String logTag = "CarsAttendEventVHolder";
        // Car Pictures
        private final ImageView carIconView;
        private final TextView ownerAliasView, emptyWeightView, descriptionView;
        private final ImageButton moreButton, nfcButton;
        private final CardView cardView;

        public AddWeightViewHolder(@NonNull View b) {
            super(b);

            carIconView = b.findViewById(R.id.imageCarIcon);
            ownerAliasView = b.findViewById(R.id.textViewOwnerAlias);
            emptyWeightView = b.findViewById(R.id.textViewEmptyWeight);
            descriptionView = b.findViewById(R.id.textViewCarDescription);
            moreButton = b.findViewById(R.id.imageButtonMore);
            cardView = b.findViewById(R.id.itemLocationCardView);
            nfcButton = b.findViewById(R.id.imageButtonSupportNfc);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A click with no position is dropped. The old selectedPosition is handed on
                    // before it is replaced, or its index would be lost.
                    if (position == RecyclerView.NO_POSITION) return;

                    // Originale selektierte Position entfärben
                    CarsAddWeightAdapter.this.notifyItemChanged(selectedPosition);

                    // Neue Position der selektierten Karte speichern
                    selectedPosition = position;

                    // neue Karte selektieren
                    CarsAddWeightAdapter.this.notifyItemChanged(selectedPosition);


                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getCarAt(position));
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(getCarAt(position));
                    }
                    // return true => Signalisiere, dass Longclick verarbeitet wurde
                    return true;
                }
            });

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Without a listener no menu is opened.
                    if (listener == null || position == RecyclerView.NO_POSITION) return;

                    // Über einen Parameter die Anzeigeposition des Menus setzen
                    PopupMenu popupMenu = new PopupMenu(moreButton.getContext(), v);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The position is read again when an item is chosen, since the row may
                            // have moved or gone while the menu was open.
                            int position = getAdapterPosition();
                            if (listener == null || position == RecyclerView.NO_POSITION) return false;
                            return listener.onMenuAction(item, getCarAt(position));
                        }
                    });
                    popupMenu.inflate(R.menu.popup_rc_car_add_weight);
                    popupMenu.setGravity(Gravity.RIGHT);
                    popupMenu.show();
                }
            });
        }

        /**
         * The item view tag holds the bind-time position and goes stale if rows move without a
         * rebind.
         */
        public void bind(CarAttendance item, int position) {
            if (ownerAliasView != null) {
                ownerAliasView.setText(item.userAlias);
            }
            if (descriptionView != null) {
                descriptionView.setText(item.carDescription);
            }
            if (emptyWeightView != null) {
                emptyWeightView.setText(FloatHelper.getAsWeightString(item.carEmptyWeight));
            }
            if (nfcButton != null) {
                // Six or more characters show ic_nfc. A null or shorter id shows ic_nfc_off.
                if (item.carIdentId != null && item.carIdentId.length() >= 6) {
                    nfcButton.setImageResource(R.drawable.ic_nfc);
                } else {
                    nfcButton.setImageResource(R.drawable.ic_nfc_off);
                }
            }
            if (carIconView != null) {
                try {
                    // A malformed thumbnail URL skips the load and shows the placeholder instead.
                    URL imageUrl = new URL(item.pictureThumbUrl);
                    glide.load(imageUrl)
                            .placeholder(R.drawable.ic_car)
                            .into(carIconView);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    glide.clear(carIconView);
                    carIconView.setImageResource(R.drawable.ic_car);
                }
            }
            // The highlight is set here in bind, so onBindViewHolder doesn't set it itself as the
            // other adapters do.
            setHighlighted(position == selectedPosition);
            // Setting the position as tag of the item view
            this.itemView.setTag(position);
        }

        public void setHighlighted(boolean hl) {
            // Uses the card's selected state, not a fixed color, so any visible change depends on
            // how the card's background reacts to that state.
            cardView.setSelected(hl);
        }
    }

    @NonNull
    @Override
    public AddWeightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_attending_event_add_weight, parent, false);
        return new AddWeightViewHolder(vi);
    }

    public void setListener(OnAddWeightActionListener listener) {
        this.listener = listener;
    }
}

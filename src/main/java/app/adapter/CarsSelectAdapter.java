/*
 * Lists Car objects for picking one, binding alias, empty weight, description, an NFC icon and the
 * picture through a generated view binding and Glide. A tap stores the row's index in
 * selectedPosition and notifies the old and new rows, and onBindViewHolder colors each card from
 * that index. When a new list is submitted, onCurrentListChanged looks up the selected car's key
 * in the new list, so the highlight follows that car even if rows move or it clears if the car is
 * gone. Taps, long taps and popup menu choices go to the listener with the car at the current
 * adapter position.
 */
package app.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Car;
import app.databinding.CarSelectItemBinding;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.helpers.FloatHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Objects;

public class CarsSelectAdapter extends ListAdapter<Car, CarsSelectAdapter.SelectViewHolder> {

    /**
     * Shared by all holders to load and clear the car pictures.
     */
    private com.bumptech.glide.RequestManager glide;

    public Car getCarAt(int position) {
        return getItem(position);
    }

    private static final DiffUtil.ItemCallback<Car> diffCallback = new DiffUtil.ItemCallback<Car>() {
        @Override
        public boolean areItemsTheSame(@NonNull Car oldItem, @NonNull Car newItem) {
            // Objects.equals keeps the identity check working when key is null on either side.
            return Objects.equals(oldItem.key, newItem.key);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Car oldItem, @NonNull Car newItem) {
            // Only these fields decide whether a row is rebound.
            if (!oldItem.description.equals(newItem.description) || !Objects.equals(oldItem.key, newItem.key)) {
                return false;
            }
            return oldItem.ownerUserKey.equals(newItem.ownerUserKey) && oldItem.emptyWeight == newItem.emptyWeight && oldItem.pictureUrl.equals(newItem.pictureUrl) &&
                    Objects.equals(oldItem.identId, newItem.identId) && Objects.equals(oldItem.userAlias, newItem.userAlias);
        }
    };

    /**
     * Holds a list index; when a new list is submitted it moves to the row with the selected car's
     * key. NO_POSITION means nothing is selected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    @Override
    public void onCurrentListChanged(@NonNull List<Car> previousList, @NonNull List<Car> currentList) {
        // Nothing selected (NO_POSITION is -1) or an index past the old list leaves nothing to
        // carry over.
        if (selectedPosition < 0 || selectedPosition >= previousList.size()) {
            return;
        }
        String selectedKey = previousList.get(selectedPosition).key;
        // Cleared first, so if the car no longer exists the selection ends empty instead of
        // pointing at an unrelated row.
        selectedPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < currentList.size(); i++) {
            // The first row with the same key wins. Example: old list [A, B, C] with B selected at
            // 1, new list [B, C] gives 0; new list [A, C] gives NO_POSITION.
            if (Objects.equals(currentList.get(i).key, selectedKey)) {
                selectedPosition = i;
                break;
            }
        }
    }

    public interface OnItemActionListener {
        void onItemClick(Car car);

        void  onItemLongClick(Car car);

        boolean onMenuAction(MenuItem item, Car car);
    }

    /**
     * Null until setListener; without it taps still select but the menu button does nothing.
     */
    private OnItemActionListener listener;


    public CarsSelectAdapter(com.bumptech.glide.RequestManager glide) {
        super(diffCallback);
        this.glide = glide;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
        Car car = getItem(position);
        holder.bind(car, position);

        // Highlight is applied here rather than in bind, so it is refreshed on every bind from the
        // stored index.
        holder.setHighlighted(selectedPosition == position);
    }


    public class SelectViewHolder extends RecyclerView.ViewHolder {
        private final String logTag = "CarsSelectViewHolder";
        /**
         * Generated binding for the row layout; its fields are used instead of findViewById.
         */
        CarSelectItemBinding binding;

        public SelectViewHolder(CarSelectItemBinding b) {
            super(b.getRoot());
            binding = b;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;

                    // Originale selektierte Position entfärben
                    CarsSelectAdapter.this.notifyItemChanged(selectedPosition);

                    // Neue Position der selektierten Karte speichern
                    selectedPosition = position;

                    // neue Karte selektieren
                    CarsSelectAdapter.this.notifyItemChanged(selectedPosition);


                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getCarAt(position));
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long tap reports the car but leaves the selection unchanged.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(getCarAt(position));
                    }
                    // return true => Signalisiere, dass Longclick verarbeitet wurde
                    return true;
                }
            });

            binding.imageButtonMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The menu only opens when someone can handle its actions and the holder still
                    // maps to a list entry.
                    if (listener == null || position == RecyclerView.NO_POSITION) return;

                    // Über einen Parameter die Anzeigeposition des Menus setzen
                    androidx.appcompat.widget.PopupMenu popupMenu = new androidx.appcompat.widget.PopupMenu(binding.imageButtonMore.getContext(), v);
                    popupMenu.setOnMenuItemClickListener(new androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Position is read again when an entry is picked, because the list may
                            // change while the menu is open; returning false reports the choice as
                            // not handled.
                            int position = getAdapterPosition();
                            if (listener == null || position == RecyclerView.NO_POSITION) return false;
                            return listener.onMenuAction(item, getCarAt(position));
                        }
                    });
                    popupMenu.inflate(R.menu.popup_rv_car_select_actions);
                    popupMenu.setGravity(Gravity.RIGHT);
                    popupMenu.show();

                }
            });

        }

        public void bind(Car item, int position) {
            binding.textViewOwnerAlias.setText(item.userAlias);
            binding.textViewEmptyWeight.setText(FloatHelper.getAsWeightString(item.emptyWeight));
            binding.textViewCarDescription.setText(item.description);

            ImageButton nfcb = binding.imageButtonSupportNfc;
            if (nfcb != null) {
                nfcb.setImageResource(android.R.color.transparent);
                // An identId shorter than 6 characters counts as no tag: "12345" shows the
                // crossed-out icon, "123456" the normal one.
                if (item.identId == null || item.identId.length() < 6) {
                    binding.imageButtonSupportNfc.setImageResource(R.drawable.ic_nfc_off);
                } else {
                    binding.imageButtonSupportNfc.setImageResource(R.drawable.ic_nfc);
                }
            }
            // A malformed pictureUrl skips the load, prints the stack trace and shows the
            // placeholder instead of whatever a previous bind left there.
            try {
                URL imageUrl = new URL(item.pictureUrl);
                glide.load(imageUrl)
                        .placeholder(R.drawable.ic_car)
                        .into(binding.imageCarIcon);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                glide.clear(binding.imageCarIcon);
                binding.imageCarIcon.setImageResource(R.drawable.ic_car);
            }
        }

        public void setHighlighted(boolean hl) {
            // Card color change to indicate selection
            binding.itemCarSelectCardView.setCardBackgroundColor(hl ? Color.GREEN : Color.LTGRAY);
        }
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters only; attachToRoot is false because the
        // RecyclerView attaches the row.
        CarSelectItemBinding binding = CarSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new SelectViewHolder(binding);
    }

    /**
     * Replaces any earlier listener; null stops all reporting and the menu from opening.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}

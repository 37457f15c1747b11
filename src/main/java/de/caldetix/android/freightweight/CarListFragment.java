/*
 * Lists cars in a RecyclerView that is fed by LiveData from the activity-scoped MainViewModel. The
 * list holds either one owner's cars, taken from the navigation argument, or all cars. Long click
 * and the edit menu entry go through editCar, which checks rights before navigating to the editor.
 * The remove-tag menu entry asks for confirmation, then clears the car's tag through the view
 * model. The host activity is cast to CarListCallbacks in observeCars and to AdvertisementHost in
 * editCar, so it has to implement both. observeCars uses rootView, viewModel and carsObserver, so
 * onCreateView sets those before calling it.
 */
package de.caldetix.android.freightweight;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.adapter.CarsSelectAdapter;
import app.data.Car;
import app.databinding.FragmentCarListBinding;
import app.viewmodel.MainViewModel;

/**
 * Lists cars: those of the carOwnerKey argument's owner, or all when it is empty. Long click or the item menu
 * opens the editor.
 */
public class CarListFragment extends Fragment {
    
    private final String TAG = CarListFragment.class.getSimpleName();

    private FragmentCarListBinding binding;

    private String carOwnerKey;
    /**
     * Set when the remove-tag menu entry is chosen and read later by the dialog's click listener.
     * onContextItemSelected also passes it on, holding whatever the last remove-tag action stored,
     * or null.
     */
    private String selectedCarId;

    /**
     * Kept as a field so observeCars can detach the same instance before attaching it again.
     */
    private Observer<List<Car>> carsObserver;

    private MainViewModel viewModel;

    private View rootView;

    private RecyclerView.LayoutManager layoutManager;
    private CarsSelectAdapter adapter;


    public CarListFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = FragmentCarListBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // initialize viewModels
        viewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);


        CarListFragmentArgs args = CarListFragmentArgs.fromBundle(getArguments());
        // An empty or null owner key selects the list of all cars in observeCars().
        carOwnerKey = args.getCarOwnerKey();

        // Tells the RecyclerView that changes to its items do not change its own size.
        binding.listviewCarList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.listviewCarList.setLayoutManager(layoutManager);

        // The adapter receives a Glide request manager bound to the activity.
        adapter = new CarsSelectAdapter(Glide.with(getActivity()));
        binding.listviewCarList.setAdapter(adapter);

        carsObserver = new Observer<List<Car>>()
        {
            public void onChanged(List<Car> cars)
            {
                // Update the RecyclerView
                adapter.submitList(cars);
            }
        };
        // Must come after carsObserver is assigned, since observeCars passes it to
        // LiveData.observe.
        observeCars();


        // Plain clicks do nothing. Only long clicks and the item menu lead to actions.
        adapter.setListener(new CarsSelectAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(Car car) {
            }

            @Override
            public void onItemLongClick(Car car) {
                editCar(car);
            }

            @Override
            public boolean onMenuAction(MenuItem item, Car car) {
                switch (item.getItemId())
                {
                    case R.id.menu_edit_car:
                        editCar(car);
                        break;
                    case R.id.menuRemoveCarTagIdFromCar:
                        // The key is stored before the dialog opens, because the click listener
                        // runs later and reads it from the field.
                        selectedCarId = car.key;

                        // One listener serves both buttons. Only the positive button acts, and the
                        // negative button just closes the dialog.
                        DialogInterface.OnClickListener ja = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if(i == DialogInterface.BUTTON_POSITIVE)
                                {
                                    // An empty string is passed as the new tag value for the
                                    // selected car.
                                    viewModel.updateCarTag(getActivity(), selectedCarId, "");
                                }

                            }
                        };

                        // create the dialog
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                        dialogBuilder.setMessage(R.string.dialogAreYouShureToRemoveCarIdTagFromCar)
                                .setPositiveButton(R.string.btnRemoveCarIdTagYes, ja)
                                .setNegativeButton(R.string.btnRemoveCarIdTagNo, ja)
                                .show();

                        break;
                }

                // Reports every menu item as handled, including ids that match no case.
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

    }

    /**
     * Editing is allowed for admins or when car.ownerUserKey equals the last project value; everyone
     * else gets a toast. The host activity must implement AdvertisementHost.
     */
    private void editCar(Car car)
    {
        // Only the Administrators and the User - that created the car(User in the lastProject)
        // should be allowed to edit other persons/users car

        if(viewModel.getUserRights().isAdmin()
                || car.ownerUserKey.equals(viewModel.getCurrentUserId().getValue()))
        {
            ((AdvertisementHost)getActivity()).showHideAdvertisementFragment();
            ((AdvertisementHost)getActivity()).setKeepScreenActive( false);

            // The generated action carries the car key as its carID argument to the editor.
            CarListFragmentDirections.ActionCarListFragmentToNewEditCarFragment action = CarListFragmentDirections.actionToNewEditCarFragment();
            action.setCarID(car.key);
            Navigation.findNavController(rootView).navigate(action);
        }
        else
            Toast.makeText(getActivity(), R.string.noRightCreateNewCar, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike editCar, this path allows admins only and does not check car ownership.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // Ermittlung durch welches Element der Event ausgelöst wurde
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();

        switch(item.getItemId())
        {
            case R.id.eventDetailEditCar: // Button Edit Car Details

                if(viewModel.getUserRights().isAdmin()) {
                    if (getActivity() instanceof CarListCallbacks) {
                        ((CarListCallbacks) getActivity()).showNewEditCarFragmentByCarId(selectedCarId);
                    } else {
                        // The log entry is the only effect here. The method still returns true, as
                        // it does when the callback is reached.
                        Log.e(TAG, "Activity must implement ICarListFragment");
                    }
                    return true;
                } else {
                    Toast.makeText(getActivity(), "Sie haben keine Berechtigung um Fahrzeuge zu bearbeiten", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Non-admins and any other item ids fall through to the superclass handling.
        return super.onContextItemSelected(item);
    }

    protected void observeCars()
    {
        // Currently unused
         Boolean showAllCars = ((CarListCallbacks) getActivity()).isShowAllCars();


        // Detaches carsObserver from the all-cars LiveData if it is registered there. A later call
        // then does not find it attached to that LiveData a second time.
        if (viewModel.loadCars().hasObservers() && carsObserver != null) {
            viewModel.loadCars().removeObserver(carsObserver);
        }

        LiveData<List<Car>> carListData;

        // A non-empty owner key selects that owner's cars and the matching title. Null or ""
        // selects all cars.
        if(carOwnerKey!=null && carOwnerKey.length()>0) {
            ((TextView) rootView.findViewById(R.id.labelCarViewTitle)).setText(R.string.viewOfAllYourCars);
            carListData = viewModel.loadCarsByOwner(carOwnerKey);
        } else {
            ((TextView) rootView.findViewById(R.id.labelCarViewTitle)).setText(R.string.viewOfAllCars);
            carListData = viewModel.loadCars();
        }

        // Observing with the view lifecycle owner ends delivery at onDestroyView, before the
        // binding is cleared.
        carListData.observe(getViewLifecycleOwner(), carsObserver);
    }

    // Interfaces for Activity calls
    public interface CarListCallbacks {
        /**
         * Called by the context-menu edit path with selectedCarId.
         */
        void showNewEditCarFragmentByCarId(String id);
        /**
         * Called by observeCars, but its result is not used there.
         */
        boolean isShowAllCars();
    }

}

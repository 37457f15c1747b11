/*
 * Shows one car's header data (description, empty weight, alias and picture) above the list of its
 * weight entries for one event. onCreateView reads the car, event and club keys from the
 * navigation arguments and binds the RecyclerView to a LiveData of weight entries from the
 * activity-scoped MainViewModel. It then logs an analytics selection event and calls loadCar,
 * which fetches the car off the main thread and fills the header when the fetch returns.
 * onDestroyView clears the binding, so any result that arrives later must check it before touching
 * views.
 */
package de.caldetix.android.freightweight;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.adapter.WeightDisplayAdapter;
import app.data.AttendingCarView;
import app.data.Car;
import app.databinding.FragmentCarWeightListDetailBinding;
import app.viewmodel.MainViewModel;

import de.caldetix.android.helpers.FloatHelper;

import java.util.List;

/*
Die Kopfdaten des Fahrzeugs
Die Liste der Wiegeereignisse für das Fahrzeug
 */
public class CarWeightListDetailFragment extends Fragment {

    // UI
    private View rootView;

    // State Data
    private FragmentCarWeightListDetailBinding binding;
    private MainViewModel viewModel;
    private WeightDisplayAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private final String tag="CarWeightListDetailFrag";

    /**
     * Empty public constructor, because the framework recreates fragments through a no-argument
     * constructor.
     */
    public CarWeightListDetailFragment() {

    }

    /**
     * Looks up the car by key on a background thread through viewModel.findCar, then writes its
     * fields into the header views in onPostExecute on the main thread. A null key shows a toast
     * and starts no lookup. A null car leaves the header as the layout shows it.
     */
    private void loadCar(String carKey) {
        if(carKey != null )  {
            new AsyncTask<Void,Void, Car>(){
                @Override
                protected Car doInBackground(Void... voids) {
                    return viewModel.findCar(carKey);
                }
                @Override
                protected void onPostExecute(Car car) {
                    String carDescription;
                    String carAlias;
                    float emptyWeight;
                    if(car != null) {
                        // the view may already be gone when the task finishes
                        if(rootView == null || binding == null) return;
                        carDescription = car.description;
                        carAlias = car.userAlias;
                        emptyWeight = car.emptyWeight;

                        binding.textViewCarDescription.setText(carDescription);
                        // FloatHelper turns the float empty weight into the text shown on screen.
                        binding.textViewEmptyWeight.setText(FloatHelper.getAsWeightString(emptyWeight));
                        binding.textViewAliasName.setText(carAlias);

                        Uri imageUri = Uri.parse(car.pictureUrl);
                        // Glide loads the picture URL into the image view and shows the car icon
                        // while the image loads.
                        Glide.with(getActivity())
                                .load(car.pictureUrl)
                                .placeholder(R.drawable.ic_car)
                                .into(binding.imageCar);

                    }


                }
            }.execute();
        } else {
            Toast.makeText(getActivity(), "Fahrzeug konnte nicht ermittelt werden", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCarWeightListDetailBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // Asks the activity to rebuild its options menu for this screen.
        getActivity().invalidateOptionsMenu();
        // Scoped to the activity, so this fragment gets the same MainViewModel instance as the
        // other fragments of that activity.
        viewModel = new ViewModelProvider(getActivity())
                .get(MainViewModel.class);


        // All three keys come from this destination's navigation arguments; only the car and event
        // keys are used below.
        String carKey = CarWeightListDetailFragmentArgs.fromBundle(getArguments()).getCarID();
        String eventKey = CarWeightListDetailFragmentArgs.fromBundle(getArguments()).getEventID();
        String clubKey = CarWeightListDetailFragmentArgs.fromBundle(getArguments()).getClubID();

        binding.listviewCarWeightList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());

        adapter = new WeightDisplayAdapter();

        binding.listviewCarWeightList.setLayoutManager(layoutManager);
        binding.listviewCarWeightList.setAdapter(adapter);
        // Click and long click on a weight row are accepted but do nothing on this screen.
        adapter.setListener(new WeightDisplayAdapter.OnWeightClickListener() {
            @Override
            public void onWeightClick(AttendingCarView weight) {

            }

            @Override
            public void onWeightLongClick(AttendingCarView weight) {

            }
        });


        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed;
        // each delivered list is handed to the adapter in full.
        viewModel.getWeightEntries(eventKey,carKey)
                .observe(getViewLifecycleOwner(), new Observer<List<AttendingCarView>>() {
                    @Override
                    public void onChanged(List<AttendingCarView> carViewEvents) {
                        adapter.submitList(carViewEvents);
                    }
                });


        // The analytics event records the car key as its value, tagged with the content type
        // VIEW_CAR_WEIGHT_LIST.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Car_KEY");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Car key");
        bundle.putString(FirebaseAnalytics.Param.VALUE, carKey);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "VIEW_CAR_WEIGHT_LIST");

        // Log and analyze user actions
        viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Runs last, after the list and analytics are set up; the header fills in only when the
        // background lookup finishes.
        loadCar(carKey);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the views be released; the null check in loadCar's
        // onPostExecute relies on it.
        binding = null;
    }


}

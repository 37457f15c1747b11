/*
 * Shows a form for creating a new car or editing an existing one: description, empty weight, tag
 * ID, owner, freight type and photo. All input is kept in carData, which is restored from the
 * saved-instance bundle or loaded in the background from MainViewModel when a car ID argument is
 * given, and fillViews copies it into the views. A photo from the gallery (request 1) or the
 * camera (request 3) reaches processCapturedImage through onActivityResult, where an image labeler
 * decides whether carData keeps the URI. While the scale view model reports a connection, two
 * buttons let the next tag ID or weight sample be copied into carData. checkAndSave checks rights
 * and inputs in a fixed order, then passes everything to MainViewModel.addCar and navigates up.
 */
package de.caldetix.android.freightweight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.freight.BitmapHelper;
import app.freight.CarData;
import app.freight.ConfigKey;
import app.data.Car;
import app.data.Club;
import app.data.UserEntity;
import app.databinding.NewEditCarBinding;
import com.google.mlkit.vision.label.ImageLabel;
import androidx.navigation.Navigation;
import app.aldavan.AldaVanViewModel;
import app.viewmodel.AppManager;
import app.viewmodel.DateTimeViewModel;
import app.viewmodel.MainViewModel;

import de.caldetix.android.helpers.FloatHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lets the user create a new car or edit an existing one.
 * If a car ID is passed, the data of that car is loaded and shown.
 **/
public class CarNewEditFragment extends Fragment  {

    /**
     * Scale streams taken from scaleViewModel in onCreateView; connection updates drive
     * hasActiveConnection and tag updates are passed to onTagIdReceived.
     */
    private LiveData<Float> weightLiveData;
    private LiveData<String> tagIdLiveData;
    private LiveData<Integer> connectionLiveData;

    /**
     * Last decoded bitmap: first a sample of up to 1920x1080 used for the analysis copy, then
     * replaced by a 160x120 sample for the preview once the image is accepted.
     */
    Bitmap photo = null;

    // data of the car being created or edited
    private CarData carData = new CarData();
    /**
     * Parallel lists for the freight spinner: position i shows freightNames[i] and stores
     * freightIds[i] in carData.freightTypeId; position 0 is a prompt whose ID is null.
     */
    final List<String> freightNames = new ArrayList<>();
    final List<String> freightIds = new ArrayList<>();

    // true while the scale connection is active: only then car tag IDs can be learned
    private boolean hasActiveConnection = false;
    // true while waiting for a tag ID from the scale
    private boolean waitingForTagId = false;
    // true after the user asked for the weight from the scale; the next sample is taken
    private boolean weightRequested = false;
    float weight = 0;

    /**
     * Read once in onCreateView and used only to decide whether the owner search button is
     * enabled.
     */
    private boolean hasAdminRights;

    private FirebaseRemoteConfig remoteConfig;

    /**
     * All three view models come from the activity's ViewModelProvider, so their state is shared
     * with other fragments of the same activity; userViewModel carries the owner key picked on the
     * user search screen.
     */
    private DateTimeViewModel userViewModel;
    private MainViewModel mainViewModel;
    AppManager appManager;
    private AldaVanViewModel scaleViewModel;

    // absolute path of the last created media file
    String imageFilePath;

    /**
     * Set in onCreateView and cleared in onDestroyView; asynchronous callbacks check it for null
     * before touching views.
     */
    private NewEditCarBinding binding;

    private View rootView;

    /**
     * CarID argument of the fragment; the marker "not set" is turned into an empty string in
     * onCreateView.
     */
    String carKey;
    DatabaseReference databaseReference;
    /**
     * EventID argument, handed unchanged to addCar on save.
     */
    String addToEventKey;

    /**
     * Decodes the image at carData.imageUri, writes a JPEG copy at quality 90 into the cache
     * directory and runs the labeler on that copy. The verdict arrives later in the listener, so
     * until then carData.imageUri stays set to the chosen image.
     */
    private void processCapturedImage() {

        photo = BitmapHelper.decodeSampledBitmapFromUri2(getActivity(), carData.imageUri, 1920, 1080);
        if ((photo != null)) {
            // The name has one-second resolution, so a second image within the same second reuses
            // the file and FileOutputStream overwrites it.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File file = new File(getContext().getCacheDir(), timeStamp);
            try {
                file.createNewFile();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                byte[] bitmapdata = bos.toByteArray();

                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bitmapdata);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                Log.e("CarNewEditFragment", "File comression failed ");
                e.printStackTrace();
                // On a write failure no analysis runs and carData.imageUri keeps the value set by
                // the caller.
                return;
            }


            ImageAnalyzer analyzer = new ImageAnalyzer(getActivity(), getContext());
            analyzer.setListener(new ImageAnalyzer.ImageAnalysisListener() {
                @Override
                public void onLabelsReady(List<ImageLabel> imageLabels) {
                    // The remote config value is read as a percentage, e.g. "60" gives minScore
                    // 0.6; Float.valueOf throws if the value is not a number.
                    float minScore = Float.valueOf(FirebaseRemoteConfig.getInstance().getString(ConfigKey.carPhotoMatch.getKey())) / 100;
                    boolean itsACar = false;
                    float score = 0;
                    for (ImageLabel label : imageLabels) {
                        label.getText();
                        int id = label.getIndex();
                        // score keeps the highest confidence of a car label as a fraction. That
                        // is the number shown in the rejection toast.
                        float confidence = label.getConfidence();
                        // Two separate checks: score keeps the best confidence among labels with
                        // index 316 for the message, while itsACar becomes true once any such
                        // label reaches minScore. Example: minScore 0.6 and one such label at 0.45
                        // leaves itsACar false, and the toast shows 60 and 45.
                        if (id == 316 && confidence > score) {
                            score = confidence;
                        }
                        if (id == 316 && confidence >= minScore) {
                            itsACar = true;
                        }
                    }
                    if (itsACar) {
                        // Accepted: only the preview uses the small 160x120 sample;
                        // carData.imageUri still points to the original image, which is what gets
                        // saved.
                        photo = BitmapHelper.decodeSampledBitmapFromUri2(getActivity(), carData.imageUri, 160, 120);
                        // The labeler answers asynchronously, possibly after the fragment has left
                        // its activity, so views are only touched while an activity is attached.
                        if (getActivity() != null) {
                            binding.imageViewNewCarPicture.setImageBitmap(photo);

                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_IMAGE_OK");
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Car image ok");
                            bundle.putString("value", "true");
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ADD_EDIT_CAR_IMAGE_CHECK");
                            mainViewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        }
                    } else {
                        // Rejected: clearing the URI makes checkAndSave refuse to save until
                        // another image is chosen.
                        carData.imageUri = null;

                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_IMAGE_OK");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Car image ok");
                        bundle.putString("value", "false");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ADD_EDIT_CAR_IMAGE_CHECK");
                        mainViewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Das ausgewählte Bild scheint zu weniger als " + (int)(minScore*100) + "% (nur zu " + (int)(score*100) + "%)ein Fahrzeug zu beinhalten.\nBitte wählen Sie ein anderes Bild", Toast.LENGTH_LONG).show();
                            // Resource 0 clears the preview so the rejected image is no longer
                            // shown.
                            binding.imageViewNewCarPicture.setImageResource(0);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Fehler beim Analysieren des Bildes, abgebrochen", Toast.LENGTH_SHORT).show();
                    }
                    e.printStackTrace();
                }
            });
            // The labeler reads the cache copy written above, not the original URI.
            analyzer.analyze(Uri.fromFile(file));
        }
    }

    /**
     * Checks run in this order: carData present, rights, photo, description of at least 5
     * characters, weight strictly between the remote minimum and maximum, owner set. Only the
     * first failing check is reported by toast. On success the car goes to addCar and the fragment
     * navigates up.
     */
    private void checkAndSave() {
        // Fetches the view model references again before reading rights and remote config.
        initViewModels();

        if (carData == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectOwner, Toast.LENGTH_LONG).show();
            Log.d("CarNewEditFragment", "carData == null");
            return;
        }

        // Any one of admin rights, owning the car, or car rights is enough. A new car starts
        // with the signed-in user as owner (onCreateView), so carData.userId is set here.
        boolean isAuthOK = false;
        if (mainViewModel.getUserRights().isAdmin()) {
            isAuthOK = true;
        } else if (carData.userId.equals(mainViewModel.getCurrentUserId().getValue())) {
            isAuthOK = true;
        } else if (mainViewModel.getUserRights().canManageCars()) {
            isAuthOK = true;
        }
        if (!isAuthOK) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.noRightCreateNewCar, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) return;

        Log.d("CarNewEditFragment", "checkAndSaveValues(), all base data ok, go checking input values");
        // A stored weight below the minimum, e.g. still 0 because the weight field never lost
        // focus, is re-read from the text field; a larger stored value, such as a scale sample or
        // a loaded car, wins over the text.
        if (carData.weight < mainViewModel.getRemoteConfig().getMinWeight()) {
            carData.weight = readWeightInput();
        }
        carData.carDescription = binding.editNewCarDescription.getText().toString();
        if (carData.imageUri != null) {
            if (carData.carDescription.length() >= 5) {
                // Both bounds are exclusive: if the minimum were 500, a weight of exactly 500
                // would be rejected and 501 accepted.
                if ((carData.weight > mainViewModel.getRemoteConfig().getMinWeight()) && (carData.weight < mainViewModel.getRemoteConfig().getMaxWeight())) {
                    if ((carData.userId != null) && (carData.userId.length() > 0)) {

                        // addToEventKey is the fragment's EventID argument, while carData.userId is
                        // the car owner. The two are passed separately.
                        mainViewModel.addCar(getActivity(), addToEventKey, carData.carId, carData.carTagId, carData.userId, carData.carDescription, carData.weight, carData.imageUri, carData.freightTypeId);

                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_KEY");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Car key");
                        bundle.putString("value", carData.carId);
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ADD_EDIT_CAR");
                        mainViewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                        Toast.makeText(activity, "Fahrzeug wird im Hintergrund angelegt.", Toast.LENGTH_SHORT).show();
                        // Leaves the form right after handing off; the save continues in the
                        // background as the toast says.
                        Navigation.findNavController(rootView).navigateUp();

                        return;
                    } else {
                        Toast.makeText(activity, R.string.pleaseSelectOwnerOfCar, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, R.string.pleaseGiveValidCarEmptyWeight, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, R.string.pleaseGiveUsefulCarDescription, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.pleaseSelectPhotoForCar, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initializes app for picking an image from gallery
     */
    private void pickImageFromGallery() {
        // Request code 1 for the activity result matches the gallery branch of onActivityResult.
        // Without permission the permission is only requested, so the user taps again after
        // granting.
        FragmentActivity activity = getActivity();
        if (activity != null) {

            // check for RUNTIME_PERMISION
            int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(
                        Intent.createChooser(intent, getText(R.string.pleaseSelectPhotoForCar)),
                        1);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            }
        }
    }


    /**
     * Initializes app for taking a new photo with default camera app.
     * Uses a temporary file.
     */
    private void takePhoto() {
        // The camera writes into the file behind carData.imageUri, which is set before the launch
        // because the camera result comes back without data; onActivityResult request 3 relies on
        // this.
        Activity activity = getActivity();
        if (activity != null) {
            // check for RUNTIME_PERMISION
            int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Default message for an IOException while creating the file; replaced below when
                // no camera app can handle the intent.
                int stringResIdError = R.string.errorCanNotGenerateFileForCamera;
                if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                    try {
                        carData.imageUri = createMediaUri(1);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, carData.imageUri);
                        startActivityForResult(takePictureIntent, 3);
                        return;
                    } catch (IOException ex) {
                        // falls through to the error toast
                    }
                } else {
                    stringResIdError = R.string.errorTakePictureFailed;
                }
                Toast.makeText(activity, stringResIdError, Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /*
        Creates a file for a new photo (type 1) or video (type 2) in the app's pictures directory.
        Returns null for other types or if the write permission is missing.
    */
    @SuppressLint("SimpleDateFormat")
    private File createMediaFile(int type) throws IOException {
        // Only builds a path: the file itself is not created here, only its directory. The
        // absolute path is kept in imageFilePath. Without write permission, the permission is
        // requested and null is returned.
        Activity activity = getActivity();
        if (activity != null) {
            File mediaFile = null;
            // Subfolder named after the app inside the app-specific external pictures directory.
            File mediaStorageDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), AppManager.getInstance().getAppName());

            // check for RUNTIME_PERMISION
            int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                    Toast.makeText(activity, "failed to create directory " + AppManager.getInstance().getAppName() + " in " + mediaStorageDir.toString(), Toast.LENGTH_SHORT).show();
                    return null;
                }

                // Create a media file name
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                if (type == 1) {
                    mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                } else if (type == 2) {
                    mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
                } else {
                    imageFilePath = null;
                    return null;
                }
                imageFilePath = mediaFile.getAbsolutePath();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            return mediaFile;
        }
        return null;
    }

    /**
     * Wraps the new file in a content URI from FileProvider with the authority from AppManager, so
     * the camera app can write to it; returns null when no file or no activity is available.
     */
    private Uri createMediaUri(int type) throws IOException {

        File file = createMediaFile(type);
        if (file != null) {
            if (getActivity() != null) {
                return FileProvider.getUriForFile(getActivity(), AppManager.getInstance().getFileProviderAuthority(), file);
            }
        }
        return null;
    }

    /**
     * Reads the empty weight from the input field.
     */
    private float readWeightInput() {
        // Falls back to "0" only when there is no root view; the text is parsed by
        // FloatHelper.convertFromStringSave.
        String kg = "0";

        if (rootView != null) {
            kg = binding.editNewCarEmptyWeight.getText().toString();
        }
        return FloatHelper.convertFromStringSave(kg);
    }

    /**
     * Called from onCreateView and again from checkAndSave; needs an attached activity, because
     * the providers are scoped to it.
     */
    private void initViewModels() {
        appManager = AppManager.getInstance();
        mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        userViewModel = new ViewModelProvider(getActivity()).get(DateTimeViewModel.class);
        scaleViewModel = new ViewModelProvider(getActivity()).get(AldaVanViewModel.class);
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }


    /**
     * Two states: while waiting for a tag ID the learn group is visible and both learn buttons are
     * hidden; otherwise the group is hidden and the buttons are shown only with an active scale
     * connection. Called after every change of waitingForTagId or hasActiveConnection.
     */
    private void updateTagButtons() {
        ViewGroup lGroupLearnCarID = binding.groupLearnCarID;
        if (lGroupLearnCarID != null) {
            if (waitingForTagId) {
                lGroupLearnCarID.setVisibility(View.VISIBLE);
                binding.buttonLearnCarID.setVisibility(View.GONE);
                binding.buttonLearnWeigthFromLevel.setVisibility(View.GONE);
            } else {
                lGroupLearnCarID.setVisibility(View.GONE);
                if (hasActiveConnection) {
                    binding.buttonLearnCarID.setVisibility(View.VISIBLE);
                    binding.buttonLearnWeigthFromLevel.setVisibility(View.VISIBLE);
                } else {
                    binding.buttonLearnCarID.setVisibility(View.GONE);
                    binding.buttonLearnWeigthFromLevel.setVisibility(View.GONE);
                }
            }
        } else {
            Log.e("CarNewEditFragment", "Fehler beim ermitteln der Views");
        }
    }

    /**
     * Passes the current owner ID, or "" if none, to the user search screen; the choice comes back
     * through userViewModel.getSelectedUserKey, observed in onCreateView.
     */
    private void openOwnerSearch() {
        NavGraphDirections.FindUserAction action = FindUserNavDirections.toFindUser();
        if (carData.userId == null) {
            carData.userId = "";
        }
        action.setUserID(carData.userId);
        Navigation.findNavController(rootView).navigate(action);
    }

    /**
     * Copies carData into the views. A null tag ID is turned into "" in carData as well. The
     * freight spinner is set only if the freight list has already arrived; otherwise the loop
     * finds no match and the selection stays as it is.
     */
    private void fillViews() {
        if (binding != null) {
            binding.editNewCarDescription.setText(carData.carDescription);
            showWeight();
            if (carData.carTagId == null) {
                carData.carTagId = "";
            }
            binding.editCarTagId.setText(carData.carTagId);
            loadOwnerAlias();

            if (carData.freightTypeId != null) {
                int i = 0;
                // Positions in freightIds equal spinner positions because both lists are filled
                // together; IDs are matched ignoring case.
                for (String value : freightIds) {
                    if (value != null && value.equalsIgnoreCase(carData.freightTypeId)) {
                        binding.spinnerFreightType.setSelection(i);
                        break;
                    }
                    i++;
                }
            }

            // Glide shows the car placeholder while the image loads or when imageUri is null.
            Glide.with(getActivity()).load(carData.imageUri).placeholder(R.drawable.ic_car).into(binding.imageViewNewCarPicture);
        }
    }

    /**
     * findCar runs on the AsyncTask background thread; onPostExecute runs on the main thread,
     * copies the result into carData and refreshes the views.
     */
    private void loadCarData() {
        // load car data from database
        AsyncTask<String, Void, Car> asyncTask = new AsyncTask<String, Void, Car>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Car doInBackground(String... arg) {
                String carKey = arg[0];
                return mainViewModel.findCar(carKey);
            }

            @Override
            protected void onPostExecute(Car res) {
                // When no car is found only the weight field is refreshed, and only if the view
                // still exists.
                if (res != null) {
                    carData.weight = res.emptyWeight;
                    carData.carDescription = res.description;
                    carData.carTagId = res.identId;
                    carData.userId = res.ownerUserKey;
                    carData.imageUri = Uri.parse(res.pictureUrl);
                    fillViews();
                } else {
                    if (binding != null) {
                        showWeight();
                    }
                }
            }
        };
        asyncTask.execute(carData.carId);
    }

    /**
     * With no owner set, the prompt text is shown at once; otherwise the owner is looked up in the
     * background and the alias is shown.
     */
    private void loadOwnerAlias() {
        if (carData.userId == null || carData.userId.length() == 0) {
            binding.textViewOwnerAlias.setText(R.string.pleaseSelectOwner);
            return;
        }
        AsyncTask<String, Void, UserEntity> asyncTask = new AsyncTask<String, Void, UserEntity>() {
            @Override
            protected UserEntity doInBackground(String... arg) {
                String userId = arg[0];
                return mainViewModel.findUser(userId);
            }

            @Override
            protected void onPostExecute(UserEntity user) {
                // The view may have been destroyed while the lookup ran.
                if (binding == null) {
                    return;
                }
                if (user != null) {
                    if (user.userAlias != null) {
                        binding.textViewOwnerAlias.setText(user.userAlias);
                    } else {
                        binding.textViewOwnerAlias.setText(R.string.errorFailedToGetUserAlias);
                    }
                } else {
                    binding.textViewOwnerAlias.setText(R.string.errorFailedToGetUser);
                }
                super.onPostExecute(user);
            }
        };
        asyncTask.execute(carData.userId);
    }

    /**
     * Needs a non-null binding; its callers check for it.
     */
    private void showWeight() {
        binding.editNewCarEmptyWeight.setText(FloatHelper.getAsString(carData.weight));
    }

    /*
	 * Called with a tag ID reported by the scale
	 */
    public void onTagIdReceived(String value) {
        if ((value != null) && (value.length() > 0)) {
            Toast.makeText(getActivity(), "Car ID " + value, Toast.LENGTH_SHORT).show();
            if (waitingForTagId) {
                carData.carTagId = value;
                waitingForTagId = false;
                updateTagButtons();
                Toast.makeText(getActivity(), R.string.successAssignCarTagId, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK) && (data != null) && (data.getData() != null)) {
            Uri imageUri = data.getData();

            carData.imageUri = imageUri;

            try {
                processCapturedImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((requestCode == 3) && (resultCode == Activity.RESULT_OK)) {
            Uri imageUri = carData.imageUri;
            try {
                processCapturedImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), R.string.errorTakePictureFailed, Toast.LENGTH_SHORT).show();
            Log.e("CarNewEditFragment", "Something went wrong in onActivityResult()");
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        // Order matters: arguments and view models first, then the owner default, scale streams
        // and observers, and last the restore or load of carData, which fills the views.
        binding = NewEditCarBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        addToEventKey = CarNewEditFragmentArgs.fromBundle(getArguments()).getEventID();
        carKey = CarNewEditFragmentArgs.fromBundle(getArguments()).getCarID();
        initViewModels();

        // "not set" is the argument's marker for no car.
        if (carKey.equals("not set")) {
            carKey = "";
        }
        // A new car starts with the signed-in user as its owner.
        if (carKey.length() == 0 && carData.userId.length() == 0) {
            carData.userId = mainViewModel.getUserRights().getUserId();
        }
        hasAdminRights = mainViewModel.getUserRights().isAdmin();

        weightLiveData = scaleViewModel.getWeight();
        tagIdLiveData = scaleViewModel.getCarId();
        connectionLiveData = scaleViewModel.getConnectionState();
        hasActiveConnection = false;
        waitingForTagId = false;
        weightRequested = false;
        updateTagButtons();

        // After a user key is taken it is reset to "", so the same key is not applied again when
        // LiveData redelivers its last value to a new observer.
        userViewModel.getSelectedUserKey().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String userKey) {
                if (mainViewModel.getUserRights().isSignedIn()) {
                    if ((userKey != null) && (userKey.length() != 0)) {
                        carData.userId = userKey;
                        fillViews();
                        userViewModel.setSelectedUserKey("");
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.error_could_get_user_details_of_selected_user, Toast.LENGTH_SHORT).show();
                }
            }
        });

        connectionLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                // Null or 0 means no connection; any other value counts as connected.
                if (value == null) {
                    hasActiveConnection = false;
                } else {
                    hasActiveConnection = (value != 0);
                }
                updateTagButtons();
            }
        });


        tagIdLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // The tag is only taken while waiting; onTagIdReceived checks the same flag again.
                if (waitingForTagId) {
                    onTagIdReceived(value);
                }
            }
        });

        mainViewModel.getFreightTypes().observe(getViewLifecycleOwner(), new Observer<List<Club>>() {
            @Override
            public void onChanged(List<Club> list) {
                // The lists are rebuilt on every update; position 0 has a null ID, so choosing the
                // prompt clears carData.freightTypeId.
                freightNames.clear();
                freightIds.clear();
                freightNames.add("Bitte wählen Sie die Fracht aus");
                freightIds.add(null);
                for (Club entry: list) {
                    final String freight = entry.name;
                    freightNames.add(freight);
                    freightIds.add(entry.key);
                }

                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, freightNames);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.spinnerFreightType.setAdapter(dataAdapter);
            }
        });
        binding.spinnerFreightType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                carData.freightTypeId = freightIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Enabled for admins or when the owner is the signed-in user. The check runs before
        // carData is restored or loaded below, so it sees the owner as set at this point.
        if (hasAdminRights || (carData.userId != null && carData.userId.equals(mainViewModel.getUserRights().getUserId()))) {
            binding.buttonSearchOwner.setEnabled(true);
            binding.buttonSearchOwner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOwnerSearch();
                }
            });
        } else {
            binding.buttonSearchOwner.setEnabled(false);
        }


        // allows disk and network access on the main thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        // scenario 1: view is recreated with same data on screen as before (just rotated device)
        if (savedInstanceState != null) {
            carData.readFromBundle(savedInstanceState);
            fillViews();

            // scenario 2: an existing car is to be edited
        } else if ((carKey != null) && (carKey != carData.carId)) {
            // carId is set before loading, so findCar receives it and addCar later reuses it for
            // this car.
            carData.carId = carKey;
            loadCarData();

            // scenario 3: no car key given
        } else if (carKey == null) {
            databaseReference = null;
        }

        binding.buttonLearnCarID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waiting for a tag only starts with an active connection; otherwise the user is
                // told a scale connection is needed.
                if (hasActiveConnection) {
                    waitingForTagId = true;
                    updateTagButtons();
                } else {
                    Toast.makeText(getActivity(), R.string.note_YouNeedActiveLevelConnectForThisFunction, Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.buttonAbbortLearnCarID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the waiting state; a tag that arrives afterwards is only shown, not
                // stored.
                waitingForTagId = false;
                updateTagButtons();
            }
        });

        binding.editNewCarDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Keeps carData in step when the field loses focus; checkAndSave reads the field
                // again anyway.
                if (!hasFocus) {
                    carData.carDescription = binding.editNewCarDescription.getText().toString();
                }
            }
        });

        binding.editNewCarEmptyWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Keeps the typed weight in carData when the field loses focus, which checkAndSave
                // then prefers over a re-read if it is at least the minimum.
                if (!hasFocus) {
                    carData.weight = readWeightInput();
                }
            }
        });

        binding.buttonNewCarSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImageFromGallery();
            }
        });

        binding.buttonNewCarMakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });

        binding.buttonNewCarCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAndSave();
            }
        });

        binding.buttonLearnWeigthFromLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only sets the flag; the weight observer below takes the next sample.
                weightRequested = true;
            }
        });

        // Every weight update clears the flag, so only the first sample after the tap is copied
        // into carData; samples before the tap are ignored.
        scaleViewModel.getWeight().observe(getViewLifecycleOwner(), new Observer<Float>() {
            @Override
            public void onChanged(Float value) {
                if (getActivity() != null) {
                    if (weightRequested) {
                        carData.weight = value;
                        showWeight();
                    }
                }
                weightRequested = false;
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding lets asynchronous callbacks detect that the view is gone.
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only code 1 is matched, and no further step follows a grant; the user repeats the tap
        // after granting.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                return;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so that scenario 1 in onCreateView can restore the form after recreation, for
        // example after rotation.
        carData.writeToBundle(outState);
    }
}

/*
 * Hosts the app's single screen: it inflates the layout, owns the options menu and swaps the
 * fragment shown in the main container, mostly through the navigation graph and in a few places
 * through direct fragment transactions. onCreate wires three activity-scoped view models and
 * observes sync status, the logged-in user and project properties, which in turn drive navigation,
 * the message listener and the action bar icon. Menu selections either build one navigation
 * destination or one toast, which are applied after the switch, and updateMenuItems then
 * recomputes which items are enabled from user rights, club selection and the level's Bluetooth
 * connection state. Ad display is gated by the consent flow in updateAdConsentStatus and
 * showAdConsentForm, which calls back into showHideAdvertisementFragment, and results from sign-in
 * and Bluetooth device picking come back through onActivityResult.
 */
package de.caldetix.android.freightweight;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import adsinit.InitializationListener;
import adsinit.InitializationResult;
import authui.SignInResponse;
import authui.SignInUi;
import app.data.DbRepository;
import app.databinding.MainLayoutBinding;
import app.freight.DbRefs;
import app.freight.MessageHelper;
import app.aldavan.AldaVanViewModel;
import viewmodel.AdvertisementViewModel;
import app.viewmodel.AppManager;
import app.viewmodel.MainViewModel;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.EventItem;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;
import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.aldaVan.aldaVanService.DeviceListActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

/**
 * Diese Activity ist das zentrale Element der App,
 * neben z.b. der Anzeige des Optionsmenus,
 * symbole in der Toolbar etc. wechselt innherhalb der Acitivity je nach Nutzereingaben
 * der gesamte angezeigte Fragmentinhalt.
 * In dieser Activity werden alle Menueinträge behandelt.
 */
@Keep
public class MainFragmentActivity extends AppCompatActivity implements AdvertisementHost, CarListFragment.CarListCallbacks {

    /**
     * Tag passed to every Log call in this activity, so log lines from here can be filtered
     * together.
     */
    private String LOG_TAG = "MainFragmentActivity";

    /**
     * Created in onCreate; its root view becomes the content view, so it must be inflated before
     * any fragment container lookup.
     */
    private MainLayoutBinding binding;

    /**
     * Mutable selection state for the running screen; onSaveInstanceState writes each of its six
     * fields to the Bundle and onCreate reads them back under the same keys, so a new field needs
     * both sides updated. As a non-static inner class each instance holds a reference to this
     * activity.
     */
    public class AppConfig {
        private String  clubKey;
        private String  eventKey;
        private String  locationKey;    // to show weighting lists that match to this location key
        private String  carId;          // to edit this car
        private String  userId;         // to edit this user
        private boolean showAllCars;    // shows all cars the currently logged in user has access to
    }
    /**
     * Null until onCreate assigns it, so isShowAllCars, checkLoggedInUser, onSaveInstanceState and
     * the show/set methods all rely on onCreate having run first.
     */
    public AppConfig config;

    /**
     * Always this activity; anonymous listeners use it as the Context because inside them "this"
     * is the listener object.
     */
    private AppCompatActivity           myActivity;
    private SharedPreferences           sharedPreferences;
    /**
     * The three view models come from a ViewModelProvider scoped to this activity, so they outlive
     * rotation while the activity object is recreated.
     */
    private MainViewModel mainViewModel;
    private AldaVanViewModel aldaVanViewModel;
    private AdvertisementViewModel adViewModel;
    private Fragment adsFragmentLayout;
    /**
     * Non-null exactly while showHideAdvertisementFragment has the ad fragment attached; it is the
     * flag that stops the fragment being added twice or removed when absent.
     */
    private NoAdvertismentFragment adsFragment;
    /**
     * Held in a field because onConsentFormLoaded, which runs later, has to call show() on the
     * same form instance.
     */
    private ConsentForm consentForm;
    /**
     * Set by both onCreateOptionsMenu and onPrepareOptionsMenu so that onOptionsItemSelected can
     * refresh the menu it does not receive as a parameter.
     */
    private Menu mainOptionMenu;

    /**
     * Request codes that onActivityResult uses to tell the sign-in result from the Bluetooth
     * device picker result; they must stay distinct.
     */
    private final int RC_SIGN_IN   = 1001;
    private final int REQUEST_BT_DEVICE = 1002;

    private DbRepository dbManager;
    /**
     * Query and listener form a pair: a non-null listener means it is attached to this query, and
     * unregisterMessageListener needs both to detach it.
     */
    private Query messageListRef;
    private ChildEventListener messageChildEventListener;

    /**
     * Empty; all setup happens in onCreate because the activity context and view models are not
     * available at construction.
     */
    public MainFragmentActivity() {}

    /** Nachdem ein User sich angemeldet hat, kann man seine Userinfo auslesen **/
    private void checkLoggedInUser() {
        // Reads the current user's record once, and stores the same id into config so it survives
        // recreation via the saved state.
        Query userRef = DbRefs.userDataRef(DbRefs.currentUserId());
        config.userId = DbRefs.currentUserId();

        // A single-value listener fires once and detaches itself, so repeated sign-ins do not
        // accumulate listeners here.
        userRef.addListenerForSingleValueEvent(
            new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError e) {
                    Log.e(LOG_TAG, "checkLoggedInUser: Failed to get info about newly logged in user");
                }
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // get userPart from Db
                    UserItemPart loggedInUserHelper = dataSnapshot.getValue(UserItemPart.class);
                    // A record under the user id means a registered user, who gets the
                    // unread-message listener; a missing record is treated as a guest without one.
                    // Both branches continue to showClubSelectFragment.
                    if (loggedInUserHelper != null) {
                        Log.i(LOG_TAG, "checkLoggedInUser: LoggedInUserHelper " + loggedInUserHelper.getUserAlias() + " logged in");
                        registerMessageListener();
                    } else {
                        Log.e(LOG_TAG, "checkLoggedInUser: Guest user logged in");
                    }

                    // select the Club for this user
                    showClubSelectFragment();
                }
            }
        );
    }

    /**
     * select the Club for the logged in or guest user
     */
    private void showClubSelectFragment()
    {
        // Only refreshes whether the ad fragment is shown and clears the keep-screen-on flag; no
        // fragment is swapped in here.
        showHideAdvertisementFragment();
        setKeepScreenActive(false);
    }

    /**
     * Shows the message as a short toast, used for every sign-in failure path in onActivityResult.
     */
    private void showSnackbar(int errorMessageRes) {
        // todo: fix this to snackBar
        Toast.makeText(this, errorMessageRes, Toast.LENGTH_SHORT).show();
    }

    /** update the state of menu items depending on project and user rights */
    private void updateMenuItems(Menu menu) {

        AppManager.getInstance();
        // A null user id from the rights object is the single test for "logged out" used
        // throughout this method.
        String loggedInUserId = mainViewModel.getUserRights().getUserId();
        boolean userIsLoggedIn = (loggedInUserId != null);

        // logged out user can only chose between showing all or active cars
        MenuItem userMenu;
        // The car submenu's logged-in group is enabled or disabled as a whole, leaving the
        // remaining car entries usable by guests.
        userMenu = menu.findItem(R.id.menu_car_menu_group);
        userMenu.getSubMenu().setGroupEnabled(R.id.menu_car_group_user_logged_in, userIsLoggedIn);

        // The new-user entry is only enabled for logged-in users whose rights allow creating
        // users; for logged-out users its state is left unchanged.
        if (mainOptionMenu != null && userIsLoggedIn) {
            MenuItem newUserItem = menu.findItem(R.id.menu_new_user);
            if (newUserItem != null)
                newUserItem.setEnabled(mainViewModel.getUserRights().canCreateUser());
        }


        // depending on user logged in state enable/disable menu items
        userMenu = menu.findItem(R.id.menu_user_menu_group);

        // Items in the user submenu's logged-in group are toggled together, while the login entry
        // below gets the inverse state.
        userMenu.getSubMenu().setGroupEnabled(R.id.menu_group_user_is_logged_in, userIsLoggedIn);

        MenuItem loginItem = menu.findItem(R.id.menu_login_user);
        if (loginItem != null)
            loginItem.setEnabled(!userIsLoggedIn);

        // Requesting a new club needs a logged-in user.
        MenuItem requestNewClubItem = menu.findItem(R.id.menu_request_new_club);
        if (requestNewClubItem != null)
            requestNewClubItem.setEnabled(userIsLoggedIn);

        // do updates particularly to the aldaVan connection state
        MenuItem menuItem = menu.findItem(R.id.menu_aldaVan_menu_group);
        // The whole level submenu is enabled only for logged-in users, independent of the
        // Bluetooth state.
        if (menuItem != null)
            menuItem.setEnabled(userIsLoggedIn);

        // A connection state of 0 means no link to the level. For 0 the connected group is
        // disabled and set to SHOW_AS_ACTION_NEVER, so it moves to the overflow; any other value
        // enables it and lets the toolbar show it if there is room.
        menuItem = menu.findItem(R.id.menu_group_aldavan_connected);
        if (menuItem != null) {
            // check if the ble connection is up
            menuItem.setEnabled(aldaVanViewModel.getConnectionState().getValue() != 0);
            if (aldaVanViewModel.getConnectionState().getValue() != 0)
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            else
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        // The connect entry is a checkbox whose tick mirrors the same connection state, so it
        // reads as checked while connected.
        menuItem = menu.findItem(R.id.menu_aldaVan_connect);
        if (menuItem != null) {
            // check if the ble connection is up
            menuItem.setChecked(aldaVanViewModel.getConnectionState().getValue() != 0);
        }

        // start/stop the embedded webserver
        menuItem = menu.findItem(R.id.menu_item_startStopWebservice);
        // The checkbox reflects whether the embedded web server is running, matching the
        // start/stop toggle in onOptionsItemSelected.
        if (menuItem != null) {
            // update menu item label => start/stop
            menuItem.setChecked(mainViewModel.isWebServerRunning());
        }

        // do updates depending on the properties of the currently active club
        menuItem = menu.findItem(R.id.menu_item_club_manage);
        // Club management entries need a selected project key; the locations entry additionally
        // needs the right to edit events.
        if (menuItem != null) {
            menuItem.setEnabled(mainViewModel.getProjectKey() != null);
        }

        menuItem = menu.findItem(R.id.menu_item_club_manage_members);
        if (menuItem != null) {
            menuItem.setEnabled(mainViewModel.getProjectKey() != null);
        }

        menuItem = menu.findItem(R.id.menu_item_club_manage_locations);
        if (menuItem != null) {
            menuItem.setEnabled(mainViewModel.getUserRights().canEditEvents()
                    && mainViewModel.getProjectKey() != null);
        }
    }

    /**
     * Builds the sign-in intent with two providers and the terms link from AppManager; the result
     * comes back to onActivityResult under RC_SIGN_IN.
     */
    public void gotoLoginPage() {
        Intent signInIntent = SignInUi.getInstance()
                .createSignInIntentBuilder()
                .setProviders(
                Arrays.asList(
                        new SignInUi.ProviderConfig.PrimaryBuilder().build(),
                        new SignInUi.ProviderConfig.SecondaryBuilder().build()))
                .setTermsUrls(AppManager.getInstance().getTermsUrl(), "")
                .build();

        // display the intent for login
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Acts as a toggle: when the connection state is 0 it opens the device picker, whose choice
     * returns under REQUEST_BT_DEVICE, otherwise it disconnects the current link.
     */
    public void handletcBlueConnectDisconnect() {
        AppManager.getInstance();
        boolean isConnected = aldaVanViewModel.getConnectionState().getValue() != 0;

        if(isConnected == false){
            Intent serverIntent = new Intent(myActivity, DeviceListActivity.class);
            myActivity.startActivityForResult(serverIntent, REQUEST_BT_DEVICE);
        }else{
            aldaVanViewModel.disconnect();
        }
    }

    // CarListCallbacks: whether all cars are listed
    @Override
    public boolean isShowAllCars() {
        // Read by the car list fragment through the CarListCallbacks interface.
        return config.showAllCars;
    }

    /**
     * Splits into the Bluetooth picker result and the sign-in result; each branch returns on its
     * own so one result is never handled as the other.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_BT_DEVICE) {

            // Only RESULT_OK is acted on; a cancelled picker leaves the connection untouched.
            switch (resultCode) {
                case RESULT_OK:
                    // the user selected a bluetooth device
                    aldaVanViewModel.prepareConnect();
                    String mac = data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    if (mac != null) {
                        aldaVanViewModel.setMacAddress(mac);
                        aldaVanViewModel.connect();
                    } else {
                        Toast.makeText(myActivity, "Ungültiges Bluetooth Gerät ausgewählt", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

            // Stops here so a Bluetooth result never reaches the sign-in branch below.
            return;
        }

        if (requestCode == RC_SIGN_IN) {
            // The response is null when the user backed out of the sign-in screen, which the error
            // handling below relies on.
            SignInResponse response = SignInResponse.fromIntent(data);
            int errorMessageRes;
            // sign in was successful
            if (resultCode == RESULT_OK) {
                // a) The user just signed in.
                checkLoggedInUser();
                return;
            } else {
                // b) The user wants to sign in and chooses to do so.
                // c) The user presses the back button to cancel. Response is null in this case.

                // check for errors
                if (response == null) {
                    // user pressed back button
                    errorMessageRes = R.string.sign_in_cancelled;
                } else {
                    // error code 1: no network, error code 0: unknown error
                    if (response.getError().getErrorCode() == 1) {
                        errorMessageRes = R.string.no_internet_connection;
                    } else if (response.getError().getErrorCode() == 0) {
                        errorMessageRes = R.string.unknown_error;
                    } else {
                        showSnackbar(R.string.unknown_sign_in_response);
                        return;
                    }
                }
                showSnackbar(errorMessageRes);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be inflated and set before the navigation controller is looked up on
        // the fragment container by the observers below.
        binding = MainLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // set the display options of the action bar
        getSupportActionBar().setDisplayOptions(10);

        // update states and listen to callbacks from appMgr
        AppManager.getInstance().registerActivity(this);

        // set preference default values
        PreferenceManager.setDefaultValues(this, R.xml.app_preferences, false);

        // on startup, check the state of the "Send crash reports" settings
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false when the key is missing, so crash reports are off until the user
        // enables them.
        boolean sendCrashReports = (sharedPreferences.getBoolean("AutomaticallySendCrashReportKey", false) == true);

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        aldaVanViewModel = new ViewModelProvider(this).get(AldaVanViewModel.class);
        adViewModel = new ViewModelProvider(this).get(AdvertisementViewModel.class);

        // pass the crash report setting to the view model
        mainViewModel.setSendCrashReports(sendCrashReports);

        // Config must exist before the saved values are restored into it and before any observer
        // can call methods that read it.
        config = new AppConfig();

        // Assigned before the observers are attached because their callbacks may fire immediately
        // and use it as the Context.
        myActivity = this;

        // restore config
        if (savedInstanceState != null) {
            // Keys match those written in onSaveInstanceState; a fresh start with no Bundle leaves
            // every string null and showAllCars false.
            config.clubKey =  savedInstanceState.getString("CLUB_KEY");
            config.eventKey =  savedInstanceState.getString("EVENT_KEY");
            config.locationKey =  savedInstanceState.getString("LOCATION_KEY");
            config.carId =  savedInstanceState.getString("CAR_ID");
            config.userId =  savedInstanceState.getString("USER_ID");
            config.showAllCars =  savedInstanceState.getBoolean("SHOW_ALL_CARS");
        }

        // observe the sync status icon
        mainViewModel.getSyncStatus().observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean success) {
                ActionBar actionBar = getSupportActionBar();

                if(success == true){
                    if(actionBar != null){
                        actionBar.setIcon(R.drawable.ic_cloud_connected);
                    }
                }else{
                    if(actionBar != null){
                        actionBar.setIcon(R.drawable.ic_cloud_disconnected);
                    }
                }

                invalidateOptionsMenu();
            }
        });

        // observe the logged in user (login, logout)
        mainViewModel.getCurrentUserId().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String userId) {

                String event = "";

                if(userId == null){
                    unregisterMessageListener();

                    NavGraphDirections.StartAction destination = NavGraphDirections.toStart();

                    destination.setAppUserId("");
                    Navigation.findNavController(myActivity, R.id.firstFragmentContainer).navigate(destination);

                    // Automatic login set?
                    if (mainViewModel.getRemoteConfig().isAutoLoginEnabled()) {
                        gotoLoginPage();
                    }else{
                        Toast.makeText(myActivity, "Login über Menü APP Benutzer => login", Toast.LENGTH_LONG).show();
                    }

                    // Log for statistics
                    event = "LOGIN";

                }else{
                    Toast.makeText(myActivity, "Willkommen "+userId, Toast.LENGTH_LONG).show();
                    registerMessageListener();

                    // Log for statistics
                    event = "LOGOUT";
                }

                // Every change of the user id is reported to analytics as a "login" event, with
                // the branch name in item_name.
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "USER");
                bundle.putString("item_name", event);
                bundle.putString("content_type", "User_Login");

                mainViewModel.getAnalytics().logEvent("login", bundle);
            }
        });

        // observe the projectProperties for maintenance mode and minVersion
        mainViewModel.loadProjectProperties().observe(this, new Observer<ProjectPropertiesItem>() {

            // Maintenance mode takes precedence over the version check. Example: minAndroidVersion
            // 42 and versionCode 40 lead to the outdated screen; if the package lookup fails,
            // versionCode stays 0 and any positive minimum does too.
            @Override
            public void onChanged(ProjectPropertiesItem projectPropertiesItem) {
                NavDirections destination = null;

                int versionCode = 0;

                try {
                    versionCode = myActivity.getPackageManager().getPackageInfo(myActivity.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e(LOG_TAG, "projectProperties, Failed to get APP Version");
                }

                if(projectPropertiesItem.isMaintenanceActive()){
                    destination = NavGraphDirections.toMaintenanceModeActive();
                }
                else if(projectPropertiesItem.getMinAndroidVersion() > versionCode){
                    destination = NavGraphDirections.toAppVersionOutdated();
                }

                // Without maintenance or an outdated version, navigation is left alone.
                if(destination != null) {
                    NavController navController = Navigation.findNavController(myActivity, R.id.firstFragmentContainer);
                    navController.navigate(destination);
                }
            }
        });

        // Runs last so adViewModel and the other view models exist when the consent callbacks
        // arrive.
        updateAdConsentStatus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_fragment_activity, menu);
        // Stored so the selection handler can refresh item states after acting on a choice.
        mainOptionMenu = menu;

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each case sets at most one navigation destination or one toast; both are applied after the
     * switch, so new cases should set these variables rather than navigate themselves. The menu is
     * refreshed at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        MainFragmentActivity activity = (MainFragmentActivity) myActivity;
        NavDirections destination = null;
        Toast toast = null;

        switch (item.getItemId()) {
            case R.id.menu_new_user:
                if(mainViewModel.getUserRights().canCreateUser()) {
                    // An empty user id opens the user detail screen for creating a new user in the
                    // current project.
                    destination = NavGraphDirections.toAppUserDetail("", mainViewModel.getProjectKey());
                }else{
                    toast = Toast.makeText(myActivity, R.string.noRightCreateNewUser, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.menu_edit_logged_in_user:
                if (activity instanceof MainFragmentActivity) {
                    // Opens the detail screen for the signed-in user, with the club key taken from
                    // AppManager instead of the view model.
                    destination = NavGraphDirections.toAppUserDetail(mainViewModel.getCurrentUserId().getValue(), AppManager.getInstance().getCurrentClubKey());
                }else{
                    Log.e(LOG_TAG, "Activity is not an instance of MainFragmentActivity");
                }

                break;
            case R.id.menu_login_user:
                gotoLoginPage();

                break;
            case R.id.menu_logout_user:
                // Sign-out goes through AppManager with this activity as the context.
                AppManager.getInstance().logout(myActivity);
                break;
            case R.id.menu_data_security:
                destination = NavGraphDirections.toDataSecurityNotes();
                break;
            case R.id.menu_new_car:
                // Either the right to create one's own car or any car is enough.
                if (mainViewModel.getUserRights().canCreateOwnCar() || mainViewModel.getUserRights().canCreateAnyCar()) {
                    destination = NavGraphDirections.toNewEditCar();
                  }else{
                    toast = Toast.makeText(myActivity, R.string.noRightCreateNewCar, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.menu_car_list:
            case R.id.menu_all_car_list:
                // Both entries open the car list and differ only in the owner key: an empty string
                // lists all cars without sign-in, the user id restricts the list to that owner's
                // cars.
                if (item.getItemId() == R.id.menu_all_car_list) {
                    // get all cars => no login required
                    NavGraphDirections.CarListAction carListAction = NavGraphDirections.toCarList();
                    destination = carListAction;

                    // set car owner to "" to select all cars
                    carListAction.setCarOwnerKey("");
                }else{
                    // get only my cars => login required
                    NavGraphDirections.CarListAction carListAction = NavGraphDirections.toCarList();
                    destination = carListAction;

                    // set car owner to userId to select only cars from this owner
                    carListAction.setCarOwnerKey(mainViewModel.getUserRights().getUserId());
                }
                break;
            case R.id.menu_aldaVan_connect:
                // create connection
                if(BluetoothAdapter.getDefaultAdapter() != null) {
                    handletcBlueConnectDisconnect();
                } else {
                    toast = Toast.makeText(this, R.string.error_no_bluetooth_available, Toast.LENGTH_LONG);
                }
                break;
            case R.id.menu_aldavan_level_setup:
                if(mainViewModel.getUserRights().canControlLevel()) {
                    // Navigates directly by fragment id instead of through the shared destination
                    // variable.
                    Navigation.findNavController(myActivity, R.id.firstFragmentContainer).navigate(R.id.aldaVanLevelSetupFragment);
                } else {
                    toast = Toast.makeText(this, R.string.errorNoRightToExecuteThisFunction, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.menu_aldavan_level_control:
                // activate control screen
                if (aldaVanViewModel.getConnectionState().getValue() == 0) {
                    // not connected
                    toast = Toast.makeText(myActivity, R.string.error_no_connection_to_level, Toast.LENGTH_SHORT);
                } else {
                    if (mainViewModel.getUserRights().canControlLevel() == false) {
                        toast = Toast.makeText(myActivity, R.string.noRightToControlLevel, Toast.LENGTH_SHORT);
                    } else {
                        destination = NavGraphDirections.toAldaVanLevelControl();
                    }
                }
                break;
            case R.id.menu_aldavan_level_tara:
                // tara the current level
                if (aldaVanViewModel.getConnectionState().getValue() == 0) {
                    // not connected
                    toast = Toast.makeText(myActivity, R.string.error_no_connection_to_level, Toast.LENGTH_SHORT);
                } else {
                    if (mainViewModel.getUserRights().canControlLevel() == false) {
                        toast = Toast.makeText(myActivity, R.string.noRightToControlLevel, Toast.LENGTH_SHORT);
                    } else {
                        // Sends the tare command over the existing link; this is the only menu
                        // action that talks to the level directly.
                        aldaVanViewModel.getCommands().tareWeight();
                    }
                }
                break;
            case R.id.menu_select_ad_consent:
                showAdConsentForm();
                break;
            case R.id.menu_item_app_settings:
                destination = NavGraphDirections.toAppPreference();
                break;
            case R.id.menu_item_app_about_history:
                Navigation.findNavController(myActivity, R.id.firstFragmentContainer).navigate(R.id.action_global_appAboutFragment);
                break;
            case R.id.menu_item_club_manage_members:
                // Needs a selected club first, then a signed-in user; the club and user ids are
                // passed as navigation arguments.
                if (mainViewModel.getProjectKey() != null) {
                    // one user has to be logged in to show members of a club
                    if (mainViewModel.getUserRights().getUserId() != null) {
                        NavGraphDirections.ClubMemberAction memberAction = NavGraphDirections.toClubMember();

                        destination = memberAction;

                        memberAction.setClubID(mainViewModel.getProjectKey());
                        memberAction.setUserID(mainViewModel.getUserRights().getUserId());
                    } else {
                        toast = Toast.makeText(myActivity, R.string.error_only_logged_in_users_are_allowed, Toast.LENGTH_SHORT);
                    }
                } else {
                    toast = Toast.makeText(myActivity, R.string.error_please_select_club_first, Toast.LENGTH_SHORT);
                }

                break;
            case R.id.menu_item_club_manage_locations:
                // Same two checks as member management: a selected club, then a signed-in user.
                if (mainViewModel.getProjectKey() != null) {

                    // a user has to be logged in to edit club locations
                    if (mainViewModel.getUserRights().getUserId() != null) {
                        NavGraphDirections.ClubLocationNewEditAction locationAction = NavGraphDirections.toClubLocationNewEdit();

                        destination = locationAction;

                        locationAction.setClubID(mainViewModel.getProjectKey());
                        locationAction.setUserID(mainViewModel.getUserRights().getUserId());
                    } else {
                        toast = Toast.makeText(myActivity, R.string.error_only_logged_in_users_are_allowed, Toast.LENGTH_SHORT);
                    }
                } else {
                    toast = Toast.makeText(myActivity, R.string.error_please_select_club_first, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.menu_item_show_message_list:
                // Checks the observed user id, unlike the other cases that check the rights
                // object.
                if (mainViewModel.getCurrentUserId().getValue() != null) {
                    destination = NavGraphDirections.toMessageList();
                } else {
                    toast = Toast.makeText(this, R.string.errorFunctionOnlyAvailableToLogedInUsers, Toast.LENGTH_SHORT);
                }
                break;

            case R.id.menu_item_share_event:

                // Reads the event once, then its club once, and only then builds the share text
                // with event name, start date, club name and a results link carrying the event
                // key. The chooser opens asynchronously after both reads, and cancelled reads do
                // nothing.
                if(mainViewModel.getEventKey() != null) {
                    // get the eventItem and then the clubItem to create an email link
                    Query eventQuery = DbRefs.eventListEntryRef(mainViewModel.getEventKey());

                    eventQuery.addListenerForSingleValueEvent(
                            new ValueEventListener() {
                                @Override
                                public void onCancelled(DatabaseError e) {
                                }

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    final EventItem eventItem = dataSnapshot.getValue(EventItem.class);

                                    Query clubQuery = DbRefs.clubRef(eventItem.getClubKey());

                                    clubQuery.addListenerForSingleValueEvent(
                                            new ValueEventListener() {
                                                @Override
                                                public void onCancelled(DatabaseError e) {
                                                }

                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot) {
                                                    final ClubsItem clubsItem = dataSnapshot.getValue(ClubsItem.class);

                                                    // send this link with email etc.
                                                    Intent shareIntent = new Intent();
                                                    shareIntent.setAction(Intent.ACTION_SEND);
                                                    String theMessage = "Link zu unseren Transportleistungen vom Event " +
                                                            eventItem.getName() + " " + eventItem.getStartDate() + ", " + clubsItem.getName();

                                                    String msg = theMessage +
                                                            "\r\n" + "https://results.example/weight_results.html?eventId=" + mainViewModel.getEventKey();

                                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, theMessage);
                                                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                                                    shareIntent.setType("text/plain");
                                                    myActivity.startActivity(Intent.createChooser(shareIntent, myActivity.getResources().getText(R.string.strShareEventResults)));
                                                }
                                            }
                                    );
                                }
                            }
                    );
                }
                else{
                    Toast.makeText(this, R.string.errorPleaseSelectAnEventFirstToShare, Toast.LENGTH_SHORT).show();
                    // Returns immediately, so this path skips the menu refresh at the end of the
                    // method.
                    return true;
                }

                break;

            case R.id.menu_request_new_club:
                Navigation.findNavController(myActivity, R.id.firstFragmentContainer).navigate(R.id.action_global_clubRequestNewClub);

                break;

            case R.id.menu_new_event:
                // Requires the event-edit right; with no project key it leaves without navigating
                // or showing a message.
                if(!mainViewModel.getUserRights().canEditEvents()) {
                    toast = Toast.makeText(myActivity, R.string.noRightsToAddNewEvent, Toast.LENGTH_SHORT);
                } else {
                    // todo: get correct club key if more than one club available
                    if (mainViewModel.getProjectKey() == null) {
                        break;
                    }

                    EventSelectFragmentDirections.ActionEventSelectFragmentToEventAddEventFragment newEventAction = EventSelectFragmentDirections.actionEventSelectFragmentToEventAddEventFragment();
                    destination = newEventAction;

                    newEventAction.setClubID(mainViewModel.getProjectKey());
                    // An empty event id tells the add-event screen to create a new event for the
                    // given club.
                    newEventAction.setEventID("");
                }

                break;

            case R.id.menu_item_startStopWebservice:

                // Toggles the web server, matching the checked state set in updateMenuItems.
                if(!mainViewModel.isWebServerRunning()){
                    mainViewModel.startWebServer();
                }else{
                    mainViewModel.stopWebServer();
                }
                break;

            default:
                break;
        }

        // The navigation controller is looked up on the main fragment container, which must
        // already be in the layout.
        if (destination != null) {
            NavController navController = Navigation.findNavController(myActivity, R.id.firstFragmentContainer);
            navController.navigate(destination);
        }
        if(toast != null) {
            toast.show();
        }

        // Refreshes enabled states right after the action, since rights, connection or server
        // state may have changed.
        updateMenuItems(mainOptionMenu);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called before each menu display and after invalidateOptionsMenu, so item states stay
        // current with the observed data.
        mainOptionMenu = menu;
        updateMenuItems(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the config under the keys onCreate reads back; after process death these values
        // restore the selection.
        outState.putString("CLUB_KEY", config.clubKey);
        outState.putString("EVENT_KEY", config.eventKey);
        outState.putString("LOCATION_KEY", config.locationKey);
        outState.putString("CAR_ID", config.carId);
        outState.putString("USER_ID", config.userId);
        outState.putBoolean("SHOW_ALL_CARS", config.showAllCars);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The inbox listener holds this activity; a recreated one registers its own.
        unregisterMessageListener();
        super.onDestroy();
    }

    /**
     * Attaches a listener for unread inbox messages of the current user, but only when the
     * auto-show preference is on. The previous listener is always removed first, so at most one is
     * active.
     */
    public void registerMessageListener() {

        String userId = DbRefs.currentUserId();

        if(userId != null) {
            boolean isAutoReadMessages = (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("AutomaticallyShowUnreadMessagesKey", false) == true);

            unregisterMessageListener();

            if(isAutoReadMessages == true) {
                // The query matches status "unread" and is limited to one child, so onChildAdded
                // fires for the first unread message; if that message stops matching, the next
                // unread one enters the window and fires onChildAdded again.
                messageListRef = DbRefs.inboxRef(userId).orderByChild("status").equalTo("unread").limitToFirst(1);
                messageChildEventListener = messageListRef.addChildEventListener(
                        new ChildEventListener() {

                            @Override
                            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                                String messageKey = dataSnapshot.getKey();

                                MessageHelper.showMessage(MainFragmentActivity.this, messageKey);
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {}

                            @Override
                            public void onChildChanged(DataSnapshot dataSnapshot, String s) {}

                            @Override
                            public void onChildRemoved(DataSnapshot dataSnapshot) {}

                            @Override
                            public void onChildMoved(DataSnapshot dataSnapshot, String s) {}
                        }
                );
            }
        }
    }

    /**
     * Remembers the club in config and AppManager, then replaces the main container with the event
     * list using a direct transaction, which is added to the back stack so Back returns to the
     * previous screen.
     */
    public void setClubIdAndShowEvents(String clubKey) {

        showHideAdvertisementFragment();
        setKeepScreenActive(false);

        config.clubKey = clubKey;

        AppManager.getInstance().setClubKey(clubKey);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.firstFragmentContainer, new EventSelectFragment());
        ft.addToBackStack(null);
        ft.commit();
    }

    // show the car with this id for editing
    @Override
    public void showNewEditCarFragmentByCarId(String carId) {
        // Opens the car editor for the given id without a user id.
        showHideAdvertisementFragment();
        setKeepScreenActive(false);
        showNewEditCarFragment(carId, null);
    }

    public void showNewEditCarFragment(String carId, String userId) {
        showHideAdvertisementFragment();
        setKeepScreenActive(false);

        // The editor reads the car and user ids from config, so they are set before the fragment
        // is created.
        config.carId = carId;
        config.userId = userId;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.firstFragmentContainer, new CarNewEditFragment());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void showStartFragment() {
        showHideAdvertisementFragment();
        setKeepScreenActive(false);
    }

    @Override
    public void setKeepScreenActive(boolean keepActive) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        if(keepActive && (sharedPref.getBoolean("KeepScreenActiveKey", false) == true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setUserID(String userId) {
        config.userId = userId;
    }

    /**
     * The listener is nulled after removal, so a second call does nothing; messageListRef keeps
     * its last query.
     */
    public void unregisterMessageListener() {
        if(messageChildEventListener != null) {
            messageListRef.removeEventListener(messageChildEventListener);
            messageChildEventListener = null;
        }
    }

    /**
     * Asks the consent SDK for the user's status. UNKNOWN opens the consent form; any other
     * non-null status initializes the ads SDK and then re-evaluates the ad fragment. A null status
     * or a failed update records UNKNOWN, which hides ads.
     */
    public void updateAdConsentStatus()
    {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getString(R.string.ads_publisher_id)};

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if(consentStatus != null) {
                    // notify app view model
                    adViewModel.setConsentStatus(consentStatus);

                    // if UNKNOWN => get consent
                    if(consentStatus == ConsentStatus.UNKNOWN) {
                        // The form's close callback calls this method again, so the status is
                        // rechecked after the user decides.
                        showAdConsentForm();
                    } else {
                        // NON_PERSONALIZED or PERSONALIZED => start ads
                        // init the googleAds service
                        MobileAds.initialize(myActivity, new InitializationListener() {
                            @Override
                            public void onComplete(InitializationResult initializationStatus) {
                                // refresh adViews...
                                showHideAdvertisementFragment();
                            }
                        });
                    }
                } else {
                    adViewModel.setConsentStatus(ConsentStatus.UNKNOWN);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDesc) {
                // User's consent status failed to update.
                adViewModel.setConsentStatus(ConsentStatus.UNKNOWN);

                Toast.makeText(myActivity, R.string.error_failedToSaveAdConsentStatus, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showAdConsentForm()
    {
        // If the privacy URL cannot be parsed, the builder receives null.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.dataProtectionUrl));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // todo: notify error to user
        }

        // show the consent form to the user
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        updateAdConsentStatus();
                    }

                    @Override
                    public void onConsentFormError(String s) {
                        Log.e(LOG_TAG, "++++++++ConsentForm error = " + s);
                    }

                    @Override
                    public void onConsentFormLoaded() {
                        // The form loads asynchronously and is only shown once loading completes,
                        // using the instance kept in the field.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build() // Create the ConsentForm.
                ;
        // Starts loading; the listener above shows the form when it is ready.
        consentForm.load();
    }

    /**
     * Decides whether the ad fragment is attached and adds or removes it to match. Starting from
     * the remote-config flag, ads are turned off by an UNKNOWN consent status or unaccepted terms,
     * then by an active level connection, then by two specific account emails.
     */
    @Override
    public void showHideAdvertisementFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // load viewModels
        if(mainViewModel == null) {
            mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        }

        if(adViewModel == null) {
            adViewModel = new ViewModelProvider(this).get(AdvertisementViewModel.class);
        }

        if(sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        }

        // the remote config decides whether ads are shown at all
        boolean isShowAdView = mainViewModel.getRemoteConfig().isAdViewEnabled();

        // no ads while a AldaVan connection is active or for the listed accounts
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        // A null consent value does not equal UNKNOWN, so only an explicit UNKNOWN blocks ads
        // here.
        if((adViewModel.getConsentStatus().getValue() == ConsentStatus.UNKNOWN)
            || (sharedPreferences.getBoolean("AgreedToAgbKey", false) == false)) {
            // no consent status or terms not agreed => no ad
            isShowAdView = false;
        } else if(aldaVanViewModel != null
                && (aldaVanViewModel.getConnectionState().getValue() != null)
                && aldaVanViewModel.getConnectionState().getValue() != 0) {
            isShowAdView = false;
        } else if(currentUser != null) {
            String userAlias = currentUser.getEmail();

            if (userAlias != null) {
                if (userAlias.equalsIgnoreCase("admin@mail.example")
                        || userAlias.equalsIgnoreCase("developer@mail.example")) {
                    isShowAdView = false;
                }
            }
        }

        // Removing clears the field so the next call can add a fresh fragment.
        if(! isShowAdView) {
            if(adsFragment != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();

                ft.remove(adsFragment);
                ft.commit();

                adsFragment = null;
            }
        } else {
            // Adding happens only when no fragment is attached, so repeated calls while ads are
            // allowed do not replace a running ad view.
            if (adsFragment == null) {
                adsFragment = new NoAdvertismentFragment();

                FragmentTransaction ft = fragmentManager.beginTransaction();

                ft.replace(R.id.adsFragment, adsFragment);
                ft.show(adsFragment);
                ft.commit();
            }
        }
    }
}

/*
 * Runs the car features from app start against seeded database data: the car lists, the new-car
 * editor with its photo, save checks and owner search, adding a car to an event, and a car's
 * weighing history at an event. setUp clears shared singletons and the static storage field of
 * StorageRefs. Most tests call startSignedIn, which signs in, writes two users with one car each
 * and waits until the view model knows the signed-in user. Screens are inspected through
 * current(), the fragment the navigation host shows, and list() lays out a RecyclerView before its
 * rows are clicked. Results are checked through toast texts, the screen shown and what was written
 * to the database or to storage.
 */
package de.caldetix.android.freightweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static de.caldetix.android.freightweight.Ui.idle;
import static de.caldetix.android.freightweight.Ui.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import app.data.DbRepository;
import app.freight.DbRefs;
import app.freight.StorageRefs;
import app.viewmodel.MainViewModel;
import de.caldetix.android.dbHelpers.CarAttendingEventItem;
import de.caldetix.android.dbHelpers.CarsDbItem;
import de.caldetix.android.dbHelpers.FreightTypeItem;
import de.caldetix.android.dbHelpers.UserItemPart;

/** The car jobs, run from the start: car lists, car editor, find user, add car to event. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {
    private MainFragmentActivity activity;
    private String me;

    @Before
    public void setUp() throws Exception {
        StartTest.resetSingletons();
        // StorageRefs keeps the first test's storage folder otherwise.
        Field storage = StorageRefs.class.getDeclaredField("storage");
        storage.setAccessible(true);
        // The field is static, so the instance argument is null for both the get and the set.
        storage.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        StartTest.resetSingletons();
    }

    /**
     * Writes a user under users/<key>; the first name equals the alias, and the last name is
     * always Meier.
     */
    private static void putUser(String key, String alias) {
        UserItemPart user = new UserItemPart();
        user.setUserAlias(alias);
        user.setUserFirstName(alias);
        user.setUserLastName("Meier");
        DbRefs.usersDataRef().child("users").child(key).setValue(user);
    }

    /**
     * Writes a car under its key with a fixed empty weight of 3.5 and a tag id built from the key,
     * so "c1" gives "TAGc1XYZ".
     */
    private static void putCar(String key, String description, String owner) {
        CarsDbItem car = new CarsDbItem();
        car.setDescription(description);
        car.setUserKey(owner);
        car.setEmptyWeight(3.5f);
        car.setCarIdentId("TAG" + key + "XYZ");
        DbRefs.allCarsRef().child(key).setValue(car);
    }

    /**
     * Writes one active freight type, "Sand", under key f1, which the editor test later expects as
     * the car's default freight type.
     */
    private static void putFreightType() {
        FreightTypeItem sand = new FreightTypeItem();
        sand.setName("Sand");
        sand.setActive(true);
        DbRefs.freightTypesRef().child("f1").setValue(sand);
    }

    /** Signs in, seeds two users with one car each, and starts the app past the terms screen. */
    private void startSignedIn() throws Exception {
        // The signed-in uid becomes the owner key of c1, so c1 is the user's own car and c2
        // belongs to u2.
        me = FirebaseAuth.getInstance().signIn("hans@example.org").getUid();
        putUser(me, "Hans");
        putUser("u2", "Grete");
        putCar("c1", "Trecker rot", me);
        putCar("c2", "Unimog blau", "u2");
        activity = Ui.start("NON_PERSONALIZED");
        // The tests act only once the user rights carry this uid, since the lists and rights
        // checks that follow expect this user.
        waitFor(() -> me.equals(viewModel().getUserRights().getUserId()));
    }

    private MainViewModel viewModel() {
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    private void menu(int id) {
        Ui.menu(activity, id);
    }

    /**
     * The primary navigation fragment of the host's child manager is the destination now shown; it
     * changes with each navigation, so callers fetch it again every time.
     */
    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.firstFragmentContainer);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Looks the id up only inside the current fragment's view, so an id from an earlier screen is
     * not found.
     */
    private <T extends View> T view(int id) {
        return current().getView().findViewById(id);
    }

    /**
     * Measures the list at exactly 480 by 1600 and lays it out so it creates row views; without
     * this getChildAt returns null even when the adapter has items.
     */
    private RecyclerView list(int id) {
        RecyclerView rv = view(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    /**
     * Counts direct children only, so an empty or missing node gives 0.
     */
    private static int count(DataSnapshot snapshot) {
        int n = 0;
        for (DataSnapshot ignored : snapshot.getChildren()) n++;
        return n;
    }

    /**
     * The same reflective write into the remote-config values map as in the preference tests; the
     * value is stored as a string.
     */
    private static void setRemoteConfig(String key, String value) throws Exception {
        Field f = FirebaseRemoteConfig.class.getDeclaredField("values");
        f.setAccessible(true);
        ((Map<String, String>) f.get(FirebaseRemoteConfig.getInstance())).put(key, value);
    }

    /** Picks a photo in the gallery the way the editor asks for it. */
    private void pickPhoto() throws Exception {
        // The photo is written to the cache dir first, so the gallery result can point at a real
        // file.
        File file = new File(activity.getCacheDir(), "car.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        view(R.id.buttonNewCarSelectImage).performClick();
        // The select button must start an activity for result; the assertion fails if it started
        // none.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        // The result carries the file URI as its data, the way a gallery app returns a pick, and
        // idling lets the editor load it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /**
     * Focus moves to the field before typing, so the previous field loses it, which is when the
     * weight field stores its value.
     */
    private void type(int id, String text) {
        EditText edit = view(id);
        edit.requestFocus();
        edit.setText(text);
    }

    private void save() {
        // Leaving the weight field stores its value, as tapping elsewhere does.
        view(R.id.editNewCarDescription).requestFocus();
        // Save is clicked with the focus already moved off the weight field, and the toast and
        // database are checked after idling.
        view(R.id.buttonNewCarCreate).performClick();
        idle();
    }

    private void openNewCarEditor() throws Exception {
        startSignedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        menu(R.id.menu_new_car);
        assertTrue(current() instanceof CarNewEditFragment);
    }

    @Test
    public void myCarsListOnlyMineAllCarsListEveryCar() throws Exception {
        startSignedIn();
        menu(R.id.menu_car_list);
        assertTrue(current() instanceof CarListFragment);
        // Only c1 belongs to the signed-in user, so the own-cars list shows one row, while the
        // all-cars list shows both seeded cars.
        waitFor(() -> list(R.id.listviewCarList).getAdapter().getItemCount() == 1);
        assertEquals(activity.getString(R.string.viewOfAllYourCars), ((TextView) view(R.id.labelCarViewTitle)).getText().toString());

        menu(R.id.menu_all_car_list);
        waitFor(() -> list(R.id.listviewCarList).getAdapter().getItemCount() == 2);
        assertEquals(activity.getString(R.string.viewOfAllCars), ((TextView) view(R.id.labelCarViewTitle)).getText().toString());
    }
    @Test
    public void newCarWithPhotoDescriptionWeightAndOwnerLandsInNewCarDbWithItsImage() throws Exception {
        putFreightType();
        openNewCarEditor();
        Spinner freight = view(R.id.spinnerFreightType);
        // One freight type gives two spinner entries; index 1 selects Sand, which is why
        // defaultFreightTypeId becomes f1.
        waitFor(() -> freight.getCount() == 2);
        freight.setSelection(1);
        idle();
        pickPhoto();
        waitFor(() -> ((android.widget.ImageView) view(R.id.imageViewNewCarPicture)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The weight is typed before the description, so typing the description takes the focus
        // away from the weight field.
        type(R.id.editNewCarEmptyWeight, "4.5");
        // The description is typed last and still has the focus when Save is tapped.
        type(R.id.editNewCarDescription, "Trecker gruen");
        save();
        assertEquals("Fahrzeug wird im Hintergrund angelegt.", ShadowToast.getTextOfLatestToast());
        assertTrue(!(current() instanceof CarNewEditFragment));

        // The new car is written under newCarRef, not allCarsRef, as one child with a generated
        // key.
        DataSnapshot cars = Ui.read(DbRefs.newCarRef());
        assertEquals(1, count(cars));
        DataSnapshot car = cars.getChildren().iterator().next();
        assertEquals("Trecker gruen", car.child("description").getValue());
        assertEquals(me, car.child("ownerUserID").getValue());
        assertEquals("f1", car.child("defaultFreightTypeId").getValue());
        // The database value may come back as a Long or a Double, so it is compared through
        // Number.
        assertEquals(4.5, ((Number) car.child("carEmptyWeight").getValue()).doubleValue(), 0.001);
        // The image path ends in the car's key, which is what links the photo to the record.
        File uploaded = new File(activity.getFilesDir(), "firebase_storage/YOUR_PROJECT_ID.appspot.com/images/newCarImage/" + car.getKey());
        // The upload finishes in the background, so the test waits for the file before checking
        // that it is not empty.
        waitFor(uploaded::exists);
        assertTrue(uploaded.length() > 0);
    }

    @Test
    public void saveChecksRefuseInOrderWithTheirMessages() throws Exception {
        openNewCarEditor();
        // Without a level connection the tag and weight can't be taken from it.
        assertEquals(View.GONE, view(R.id.buttonLearnCarID).getVisibility());
        assertEquals(View.GONE, view(R.id.buttonLearnWeigthFromLevel).getVisibility());
        // Saving without a photo is refused first, before the description and the weight are
        // looked at.
        save();
        assertEquals(activity.getString(R.string.pleaseSelectPhotoForCar), ShadowToast.getTextOfLatestToast());

        // The labelling stand-in answers "car" with 90 %; a check asking 95 % rejects the photo.
        setRemoteConfig("carPhotoMatchValue", "95");
        pickPhoto();
        // 95 required and 90 reached: the toast names both numbers and the photo is not kept, so
        // the next save still asks for a photo.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Das ausgewählte Bild scheint zu weniger als 95% (nur zu 90%)"));
        save();
        assertEquals(activity.getString(R.string.pleaseSelectPhotoForCar), ShadowToast.getTextOfLatestToast());

        // With 70 required, the same photo passes and the checks move on to the description.
        setRemoteConfig("carPhotoMatchValue", "70");
        pickPhoto();
        type(R.id.editNewCarDescription, "Auto");
        type(R.id.editNewCarEmptyWeight, "4.5");
        save();
        // "Auto" is refused as not a useful description, even with a valid weight.
        assertEquals(activity.getString(R.string.pleaseGiveUsefulCarDescription), ShadowToast.getTextOfLatestToast());

        type(R.id.editNewCarDescription, "Trecker gruen");
        type(R.id.editNewCarEmptyWeight, "250");
        save();
        // 250 is refused as an empty weight where 4.5 passed, and none of the refused saves wrote
        // a car.
        assertEquals(activity.getString(R.string.pleaseGiveValidCarEmptyWeight), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(Ui.read(DbRefs.newCarRef())));
    }

    @Test
    public void findUserHandsThePickedUserBackToTheCarEditor() throws Exception {
        openNewCarEditor();
        view(R.id.buttonSearchOwner).performClick();
        idle();
        assertTrue(current() instanceof UserFindFragment);
        // "Gre" matches Grete but not Hans, so one result row is expected.
        type(R.id.editTextOwner, "Gre");
        waitFor(() -> list(R.id.listViewSearchResults).getAdapter().getItemCount() == 1);
        RecyclerView users = list(R.id.listViewSearchResults);
        users.getChildAt(0).performClick();
        // A row is selected first; the select button then returns to the editor, which shows the
        // picked owner's alias.
        view(R.id.imageButtonSelectUser).performClick();
        idle();
        assertTrue(current() instanceof CarNewEditFragment);
        waitFor(() -> "Grete".contentEquals(((TextView) view(R.id.textViewOwnerAlias)).getText()));
    }
    /** Makes the signed-in user a member of club k1 with event e1 and goes through the club list and event list to the event's detail. */
    private void openEventDetail(String level) throws Exception {
        Ui.clubWithEvent(me, "k1", "e1", level);
        Ui.openEventDetail(activity, level);
    }

    /** The event detail's "more" button, its entry for adding a car by selection. */
    private void openAddCarToEvent(String level) throws Exception {
        openEventDetail(level);
        view(R.id.imageButtonMore).performClick();
        Ui.popupItem(R.string.menuAddCarToEventBySelect);
        assertTrue(current() instanceof EventAddCarFragment);
    }

    @Test
    public void addCarToEventWritesTheAttendingEntry() throws Exception {
        startSignedIn();
        // The club admin level allows the addition, and both seeded cars are offered for
        // selection.
        openAddCarToEvent("levelClubAdmin");
        waitFor(() -> list(R.id.listviewCarSelectToAddToEvent).getAdapter().getItemCount() == 2);
        // Rows are sorted by owner alias: Grete's Unimog first.
        list(R.id.listviewCarSelectToAddToEvent).getChildAt(0).performClick();
        view(R.id.buttonAddCarToEvent).performClick();
        idle();
        assertTrue(!(current() instanceof EventAddCarFragment));
        // The attending entry is keyed by event and car and records the car key together with the
        // club key k1.
        DataSnapshot entry = Ui.read(DbRefs.attendingCarRef("e1", "c2"));
        assertEquals("c2", entry.child("carDbItemKey").getValue());
        assertEquals("k1", entry.child("clubKey").getValue());
    }

    @Test
    public void addCarToEventNeedsASelectedCarAndTheRight() throws Exception {
        startSignedIn();
        // A plain member may open the screen and select a car, but the save is refused.
        openAddCarToEvent("levelClubMember");
        view(R.id.buttonAddCarToEvent).performClick();
        // The selection check comes before the rights check: with no row selected, the toast asks
        // for a car.
        assertEquals(activity.getString(R.string.errorPleaseSelectCarFirst), ShadowToast.getTextOfLatestToast());
        waitFor(() -> list(R.id.listviewCarSelectToAddToEvent).getAdapter().getItemCount() == 2);
        list(R.id.listviewCarSelectToAddToEvent).getChildAt(0).performClick();
        view(R.id.buttonAddCarToEvent).performClick();
        assertEquals(activity.getString(R.string.noRightAddCarToEvents), ShadowToast.getTextOfLatestToast());
        // Neither attempt writes an attending entry for e1.
        assertEquals(0, count(Ui.read(DbRefs.eventAttendingCarsRef("e1"))));
    }

    @Test
    public void onlyOwnCarsAreEditedAndRemovingTheTagAsksFirst() throws Exception {
        startSignedIn();
        menu(R.id.menu_all_car_list);
        waitFor(() -> list(R.id.listviewCarList).getAdapter().getItemCount() == 2);
        // Row 0 is the other user's car, so a long press is refused with a toast and the list
        // stays.
        list(R.id.listviewCarList).getChildAt(0).performLongClick();
        idle();
        assertEquals(activity.getString(R.string.noRightCreateNewCar), ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof CarListFragment);

        // The row's "more" button opens its popup menu.
        list(R.id.listviewCarList).getChildAt(1).findViewById(R.id.imageButtonMore).performClick();
        Ui.popupItem(R.string.cars_menuRemoveCarTagId);
        // Removing the tag asks for confirmation, and the positive button confirms it.
        Ui.press(Ui.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The tag becomes an empty string under newCarRef/c1; the checked exception from the read
        // is rethrown unchecked to fit the lambda.
        waitFor(() -> {
            try {
                return "".equals(Ui.read(DbRefs.newCarRef().child("c1")).child("carTagId").getValue());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // Row 1 is the user's own c1, so a long press opens the editor with its description filled
        // in.
        list(R.id.listviewCarList).getChildAt(1).performLongClick();
        idle();
        assertTrue(current() instanceof CarNewEditFragment);
        waitFor(() -> "Trecker rot".contentEquals(((EditText) view(R.id.editNewCarDescription)).getText()));
    }
    @Test
    public void carWeighingHistoryShowsTheCarAndItsWeighingsAtTheEvent() throws Exception {
        startSignedIn();
        putFreightType();
        // Only c1 is entered as attending e1, so the detail list shows one row although c2 also
        // has a weight record there.
        CarAttendingEventItem attending = new CarAttendingEventItem();
        attending.setEventKey("e1");
        attending.setCarDbItemKey("c1");
        DbRefs.eventAttendingCarsRef("e1").child("c1").setValue(attending);
        DbRepository.getInstance(activity).addWeightRecord(me, "e1", "c1", "f1", 1250f, 800f);
        DbRepository.getInstance(activity).addWeightRecord(me, "e1", "c1", "f1", 1300f, 800f);
        DbRepository.getInstance(activity).addWeightRecord(me, "e1", "c2", "f1", 900f, 700f);
        openEventDetail("levelClubMember");
        waitFor(() -> list(R.id.eventWeigthDetailList).getAdapter().getItemCount() == 1);
        // Clicking the row opens that car's history, which lists both of c1's records and none of
        // c2's.
        list(R.id.eventWeigthDetailList).getChildAt(0).performClick();
        idle();
        assertTrue(current() instanceof CarWeightListDetailFragment);
        waitFor(() -> "Trecker rot".contentEquals(((TextView) view(R.id.textViewCarDescription)).getText()));
        assertEquals("Hans", ((TextView) view(R.id.textViewAliasName)).getText().toString());
        waitFor(() -> list(R.id.listviewCarWeightList).getAdapter().getItemCount() == 2);
    }
    @Test
    public void cameraPhotoIsTakenThroughTheFileProvider() throws Exception {
        openNewCarEditor();
        // Write permission is granted on top of read permission before the camera is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        // Registers an app for the capture intent, so the package manager can resolve it to an
        // activity.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(camera, cameraApp);
        view(R.id.buttonNewCarMakePicture).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Uri target = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI must come from the app's own file provider authority.
        assertEquals("de.caldetix.android.freightweight.fileprovider", target.getAuthority());
        // The camera app writes its picture into the file behind the URI.
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(target)) {
            // The picture is written through the content resolver into the file behind the
            // provider URI.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is null because the picture already sits behind EXTRA_OUTPUT; the
        // editor loads it from that URI.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> ((android.widget.ImageView) view(R.id.imageViewNewCarPicture)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}

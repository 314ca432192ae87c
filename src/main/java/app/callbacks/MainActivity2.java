/*
 * Runs the main screen. onCreate builds the in-app update holder and asks for camera and
 * microphone access when either is missing, and onRequestPermissionsResult reacts to the answer.
 * Each onResume starts an update check and turns off the stored flash and vibrate settings whose
 * permission is not granted. The check is asynchronous: the UpdateManager's task reports through
 * an ActionCallback that hands availability to UpdateCheckLogger. The billing view model is
 * resolved lazily from the dependency container on first use.
 */
package app.callbacks;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;

import mivatec.whistlephonefinder.findphonebywhistle.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;
import app.base.BaseActivity;
import app.billing.BillingViewModel;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.tasks.PendingTask;
import app.tasks.TaskExecutors;
import app.update.UpdateManager;

public class MainActivity2 extends BaseActivity {

    public InAppUpdateManager inAppUpdate;

    public boolean backPressedOnce;

    /**
     * Resolved only on the first getViewModel call, through the activity's own view model store.
     */
    public final Lazy viewModelLazy =
            LazyKt.lazy(new ViewModelResolver(this, null, null, new StoreOwnerProvider(this), null));

    /**
     * Order matters: onRequestPermissionsResult reads camera at index 0 and audio at index 1.
     */
    public String[] permissions = new String[]{CAMERA, RECORD_AUDIO};

    // permission code
    public final int PERMISSION_REQUEST_CODE = 200;

    // Permission launcher
    public final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this));

    /**
     * Every request code is handled the same way. An empty result array, which the platform
     * delivers when the request is interrupted, changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Call the superclass implementation
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Check if the permission result array is not empty
        if (!(grantResults.length == 0)) {
            // Check if both camera and audio permissions are granted
            boolean cameraAccepted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            boolean audioAccepted = (grantResults[1] == PackageManager.PERMISSION_GRANTED);

            // Handle permission results accordingly
            if (cameraAccepted && audioAccepted) {
                // Permissions granted
                onPermissionsGranted();
            } else {
                // Permissions not granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Check if user has denied permission and is not asked again
                    boolean showRationaleForCamera = shouldShowRequestPermissionRationale(CAMERA);
                    boolean showRationaleForAudio = shouldShowRequestPermissionRationale(RECORD_AUDIO);

                    // When neither permission may show a rationale, as after the user chose not to
                    // be asked again, OK runs OpenSettingsListener; otherwise OK runs
                    // RationaleClickListener with the same request code. Below API 23 a denial
                    // shows no dialog at all.
                    if (!showRationaleForCamera && !showRationaleForAudio) {
                        // No rationale may be shown any more: ask the user to allow the permissions elsewhere
                        String message = getString(R.string.allow_all_permissions);
                        OpenSettingsListener callback = new OpenSettingsListener(this);

                        // Both dialogs use the custom style, and their Cancel button only
                        // dismisses.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MyCustomDialog);
                        AlertDialog.Builder dialog = dialogBuilder.setMessage(message)
                                .setPositiveButton(R.string.ok, callback)
                                .setNegativeButton(R.string.cancel, null);

                        AlertDialog alertDialog = dialog.create();
                        alertDialog.show();
                    } else {
                        String message = getString(R.string.allow_all_permissions);
                        RationaleClickListener callback = new RationaleClickListener(this, requestCode);

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MyCustomDialog);
                        AlertDialog.Builder dialog = dialogBuilder.setMessage(message)
                                .setPositiveButton(R.string.ok, callback)
                                .setNegativeButton(R.string.cancel, null);

                        AlertDialog alertDialog = dialog.create();
                        alertDialog.show();
                    }
                }
            }
        }
    }

    /**
     * The update check starts before super.onResume, and its result arrives later on the default
     * executor. With a null UpdateManager no task or callback is made, and only the log line
     * appears.
     */
    @Override
    public void onResume() {
        // Check for an available in-app update
        InAppUpdateManager manager = inAppUpdate;
        UpdateCheckLogger listener = UpdateCheckLogger.INSTANCE;
        PendingTask task = null;
        UpdateManager updateManager = (UpdateManager) manager.third;
        if (updateManager != null) {
            task = updateManager.requestUpdateInfo();
        }
        Log.d((String) manager.second, "Checking for updates");
        if (task != null) {
            ActionCallback callback = new ActionCallback(manager, listener);
            task.addOnSuccessListener(TaskExecutors.defaultExecutor, callback);
        }
        super.onResume();

        // A missing camera permission forces the stored flash flag to false, and a missing audio
        // permission forces vibrate to false. Saved settings are therefore corrected on every
        // return to the screen.
        if (!(ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            String key = "flash";

            String prefsName = "WhistlePhoneFinder";
            SharedPreferences sharedPrefs = this.getSharedPreferences(prefsName, 0);

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean(key, false);
            editor.apply();
        }

        if (!(ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            String key = "vibrate";

            String prefsName = "WhistlePhoneFinder";
            SharedPreferences sharedPrefs = this.getSharedPreferences(prefsName, 0);

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean(key, false);
            editor.apply();
        }
    }

    // Creates the update manager and requests the camera and microphone permissions when any is missing
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before onResume, which dereferences inAppUpdate without a null check.
        inAppUpdate = new InAppUpdateManager(this);

        // A request is made only when camera or audio is missing; the answer comes back through
        // onRequestPermissionsResult.
        if (!hasAllPermissions()) {
            requestPermissions();
        }
    }

    public void onPermissionsGranted() {
        // Handle permissions granted logic
    }

    // Check if all permissions are granted
    public final boolean hasAllPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        int recordAudioPermission = ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO);
        // True only when both are granted, so a single denial is enough to trigger a request.
        return cameraPermission == PackageManager.PERMISSION_GRANTED &&
                recordAudioPermission == PackageManager.PERMISSION_GRANTED;
    }

    public final BillingViewModel getViewModel() {
        // The first call runs ViewModelResolver, which throws IllegalStateException when no
        // dependency container has been started.
        return (BillingViewModel) viewModelLazy.getValue();
    }

    // Request permissions
    public final void requestPermissions() {
        // Results arrive in onRequestPermissionsResult with request code 200.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }
}

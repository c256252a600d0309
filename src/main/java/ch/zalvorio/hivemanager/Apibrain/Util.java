package ch.zalvorio.hivemanager.Apibrain;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import ch.zalvorio.hivemanager.R;

/**
 * Dialog and location helpers of the ApiBrain screens.
 */
final class Util {

    private Util() {
    }

    /**
     * Shows a progress dialog the user cannot cancel; the caller dismisses it.
     */
    static Dialog showProgressDialog(Activity activity, int titleId, int messageId) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(titleId);
        dialog.setMessage(activity.getString(messageId));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Shows an error with an OK button. With finishOnClose the activity finishes once the dialog
     * is closed, for errors that leave the screen nothing to do.
     */
    static Dialog showErrorDialog(Activity activity, int titleId, int messageId, boolean finishOnClose) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.ok, (d, which) -> d.dismiss())
                .setOnDismissListener(d -> {
                    if (finishOnClose) {
                        activity.finish();
                    }
                })
                .create();
        dialog.show();

        Resources resources = activity.getResources();
        setTitleColour(resources, dialog, R.color.colorAccent);
        setDividerColour(resources, dialog, R.color.transparent);
        return dialog;
    }

    /**
     * Colours the title of a dialog that is showing.
     */
    static void setTitleColour(Resources resources, Dialog dialog, int colourId) {
        int titleId = resources.getIdentifier("alertTitle", "id", "android");
        View title = titleId != 0 ? dialog.findViewById(titleId) : null;
        if (title instanceof TextView) {
            ((TextView) title).setTextColor(resources.getColor(colourId));
        }
    }

    /**
     * Colours the divider under the title of a dialog that is showing, where the theme draws one.
     */
    static void setDividerColour(Resources resources, Dialog dialog, int colourId) {
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        View divider = dividerId != 0 ? dialog.findViewById(dividerId) : null;
        if (divider != null) {
            divider.setBackgroundColor(resources.getColor(colourId));
        }
    }

    /**
     * Before Android 6 a BLE scan needs neither the location permission nor location services.
     */
    static boolean isPreMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager != null && locationManager.isLocationEnabled();
        }
        int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
        return mode != Settings.Secure.LOCATION_MODE_OFF;
    }
}

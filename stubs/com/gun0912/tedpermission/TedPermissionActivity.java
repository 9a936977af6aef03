/* Stand-in for TedPermission's request screen, which no registry here serves: it receives the platform's answer. */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static TedPermission pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TedPermission request = pending;
        pending = null;
        finish();
        if (request == null) {
            return;
        }
        List<String> denied = TedPermission.denied(this, permissions);
        if (denied.isEmpty()) {
            request.getListener().onPermissionGranted();
        } else {
            // The denied message shows only as a toast here; the real library shows it in a dialog
            // offering the app's settings.
            if (!TextUtils.isEmpty(request.getDeniedMessage())) {
                Toast.makeText(this, request.getDeniedMessage(), Toast.LENGTH_LONG).show();
            }
            request.getListener().onPermissionDenied(denied);
        }
    }
}

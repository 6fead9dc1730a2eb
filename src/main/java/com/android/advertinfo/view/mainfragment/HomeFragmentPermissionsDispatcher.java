/*
 * Puts the camera-opening path of HomeFragment behind the CAMERA runtime permission.
 * showCameraWithCheck opens the scanner at once when permission is granted; otherwise it shows the
 * fragment's rationale dialog or requests the permission directly. onRequestPermissionsResult must
 * be passed the fragment's permission results, and it ends the flow by opening the camera or
 * reporting a permanent denial.
 */
package com.android.advertinfo.view.mainfragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {

    private static final int REQUEST_SHOWCAMERA = 1;

    private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA"};

    private HomeFragmentPermissionsDispatcher() {
    }

    static void showCameraWithCheck(HomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
            target.showCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                target.showRationaleForCamera(new ShowCameraPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
            }
        }
    }

    static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 ties this result to the request made in showCameraWithCheck or
            // proceed, and other codes are ignored.
            case REQUEST_SHOWCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCamera();
                } else {
                    // After a denial, no rationale means the user chose not to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                        target.showNeverAskForCamera();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class ShowCameraPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so an open rationale dialog does not keep a destroyed fragment alive. In
         * that case proceed does nothing.
         */
        private final WeakReference<HomeFragment> weakTarget;

        private ShowCameraPermissionRequest(HomeFragment target) {
            this.weakTarget = new WeakReference<HomeFragment>(target);
        }

        @Override
        public void proceed() {
            HomeFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }

        @Override
        public void cancel() {
        }
    }
}

/*
 * Asks an Activity's user for camera, microphone and storage permissions, or for storage alone.
 * Each check queries the Activity through addPermission, which collects the missing permissions,
 * then builds a prompt from localized labels and either shows an OK/Cancel dialog whose OK button
 * sends the request or requests at once. The outcome arrives later through the Activity's
 * permission-result callback under request code 124; the check methods only report whether
 * everything was already granted.
 */
package com.qiniu.video.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {

    /**
     * Passed to requestPermissions so the Activity's result callback can tell these responses
     * apart from others.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    private final Activity mActivity;

    public PermissionChecker(Activity activity) {
        mActivity = activity;
    }

    /**
     * Takes the grant array from a permission-result callback; an empty array gives false, as does
     * any entry that is not PERMISSION_GRANTED.
     */
    private boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only if every listed permission is already granted; otherwise it starts a
     * request and returns false at once, without waiting for the user.
     */
    public boolean checkPermission() {

        List<String> permissionsGroup = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();

        if (!addPermission(permissionsGroup, Manifest.permission.CAMERA)) {
            permissionsNeeded.add("相机");
        }
        if (!addPermission(permissionsGroup, Manifest.permission.RECORD_AUDIO)) {
            permissionsNeeded.add("麦克风");
        }

        // Because of the short-circuit ||, READ is checked only when WRITE is granted, so a
        // missing WRITE puts only WRITE into the request.
        if (!addPermission(permissionsGroup, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !addPermission(permissionsGroup, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionsNeeded.add("存储权限");
        }

        final boolean granted;
        if (permissionsNeeded.size() > 0) {
            String message = "请同意 " + permissionsNeeded.get(0);
            for (int i = 1; i < permissionsNeeded.size(); i++) {
                message = message + ", " + permissionsNeeded.get(i);
            }

            // Only the first missing permission decides the branch: with no rationale reported,
            // the dialog comes first and the request waits for OK; otherwise the request goes out
            // directly.
            boolean shouldShowRationale =
                    mActivity.shouldShowRequestPermissionRationale(permissionsGroup.get(0));
            if (!shouldShowRationale) {
                showMessageOKCancel(
                        message,
                        (dialog, which) ->
                                mActivity.requestPermissions(
                                        permissionsGroup.toArray(new String[permissionsGroup.size()]),
                                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS));
            } else {
                mActivity.requestPermissions(
                        permissionsGroup.toArray(new String[permissionsGroup.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            granted = false;
        } else {
            granted = true;
        }
        return granted;
    }

    /**
     * Same flow as checkPermission limited to storage; because of the short-circuit, at most one
     * permission enters the request.
     */
    public boolean checkPermissionOne() {

        List<String> permissionsGroup = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();

        if (!addPermission(permissionsGroup, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !addPermission(permissionsGroup, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionsNeeded.add("存储权限");
        }

        final boolean granted;
        if (permissionsNeeded.size() > 0) {
            String message = "请同意 " + permissionsNeeded.get(0);
            for (int i = 1; i < permissionsNeeded.size(); i++) {
                message = message + ", " + permissionsNeeded.get(i);
            }

            boolean shouldShowRationale =
                    mActivity.shouldShowRequestPermissionRationale(permissionsGroup.get(0));
            if (!shouldShowRationale) {
                showMessageOKCancel(
                        message,
                        (dialog, which) ->
                                mActivity.requestPermissions(
                                        permissionsGroup.toArray(new String[permissionsGroup.size()]),
                                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS));
            } else {
                mActivity.requestPermissions(
                        permissionsGroup.toArray(new String[permissionsGroup.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            granted = false;
        } else {
            granted = true;
        }
        return granted;
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog and no request is made.
     */
    private void showMessageOKCancel(
            String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Returns true when already granted; otherwise appends the permission to permissionsGroup and
     * returns false, so callers negate it to record a missing label.
     */
    private boolean addPermission(List<String> permissionsGroup, String permission) {
        boolean granted = false;
        if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsGroup.add(permission);
            granted = false;
        } else {
            granted = true;
        }
        return granted;
    }
}

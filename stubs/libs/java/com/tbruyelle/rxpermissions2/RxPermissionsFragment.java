/*
 * Stand-in for RxPermissions 2's headless fragment (the library is not served by any registry):
 * asks the system for permissions on behalf of its activity and passes each answer on.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    /** permissions asked and not answered yet */
    private final Map<String, Subject<Permission>> mPending = new HashMap<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    /** the answer to come for permission, asking for it if nobody has yet */
    Subject<Permission> pending(String permission, boolean[] isNew) {
        Subject<Permission> subject = mPending.get(permission);
        isNew[0] = subject == null;
        if (subject == null) {
            subject = ReplaySubject.create();
            mPending.put(permission, subject);
        }
        return subject;
    }

    void ask(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        for (int i = 0; i < permissions.length; i++) {
            Subject<Permission> subject = mPending.remove(permissions[i]);
            if (subject == null) continue;
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}

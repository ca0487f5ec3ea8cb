/*
 * Connects the three buttons of UploadAvatarDialog to its onClickView, each through a debouncing
 * listener, and keeps the button views so that unbind can detach those listeners. A layout that is
 * missing any of the ids makes construction throw.
 */
package cn.bm.zacx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class UploadAvatarDialog_ViewBinding implements Unbinder {
    private UploadAvatarDialog target;

    /**
     * Kept only so that unbind can clear the listener on each button; each button has a matching
     * field.
     */
    private View cameraButton;
    private View albumButton;
    private View dismissButton;

    @UiThread
    public UploadAvatarDialog_ViewBinding(UploadAvatarDialog target) {
        // Searches from the window's decor view, so the dialog's layout must be in place before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadAvatarDialog_ViewBinding(final UploadAvatarDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_camera, "method 'onClickView'");
        cameraButton = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled on the main thread, so a quick double tap cannot start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_album, "method 'onClickView'");
        albumButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_dismiss, "method 'onClickView'");
        dismissButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listeners drops the anonymous listeners' references to the dialog, so the
        // views no longer call into it.
        cameraButton.setOnClickListener(null);
        cameraButton = null;
        albumButton.setOnClickListener(null);
        albumButton = null;
        dismissButton.setOnClickListener(null);
        dismissButton = null;
    }
}

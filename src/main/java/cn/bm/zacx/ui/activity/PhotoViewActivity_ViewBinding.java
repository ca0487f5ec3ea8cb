/*
 * Binds the photo pager and its page-number label into PhotoViewActivity's fields by resource id,
 * with no tap handlers. The one-argument constructor searches the window's decor view. unbind
 * clears both fields and throws if called a second time.
 */
package cn.bm.zacx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bm.zacx.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another class.
    target.viewpager_photo = Utils.findRequiredViewAsType(source, R.id.viewpager_photo, "field 'viewpager_photo'", ViewPager.class);
    target.tv_photo_number = Utils.findRequiredViewAsType(source, R.id.tv_photo_number, "field 'tv_photo_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.viewpager_photo = null;
    target.tv_photo_number = null;
  }
}

/*
 * ButterKnife binder for MenuFragment: the constructor looks up the two views by id in the
 * inflated layout and stores them in the fragment's fields, and unbind releases them again.
 */
package com.selberio.livefootball.soccertv.menu;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.colorlife360.commonLibs.view.ShareAppMenu;
import com.selberio.livefootball.soccertv.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.defaultAppMenu = Utils.findRequiredViewAsType(source, R.id.defaultAppMenu, "field 'defaultAppMenu'", ShareAppMenu.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultAppMenu = null;
    target.listView = null;
  }
}

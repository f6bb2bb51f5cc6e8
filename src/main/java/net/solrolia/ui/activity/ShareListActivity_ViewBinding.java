/*
 * Looks up the recycler and refresh views by id, throwing if either is missing, and casts them
 * into the activity's fields; unbind leaves both references in place.
 */
package net.solrolia.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.solrolia.R;
import net.solrolia.ui.view.RefreshView;

import butterknife.internal.Utils;

public class ShareListActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  public ShareListActivity_ViewBinding(ShareListActivity target, View source) {
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.castView(Utils.findRequiredView(source, R.id.refreshView, "field 'refreshView'"), R.id.refreshView, "field 'refreshView'", RefreshView.class);

  }

}

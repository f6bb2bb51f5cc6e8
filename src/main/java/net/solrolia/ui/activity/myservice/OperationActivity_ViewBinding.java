/*
 * Fills OperationActivity's three EditText fields from the given view by id, so its click handler
 * can read them. A missing id or a view of another type makes the lookup or the cast throw. unbind
 * leaves the fields set.
 */
package net.solrolia.ui.activity.myservice;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;

public class OperationActivity_ViewBinding implements Unbinder {

  public OperationActivity_ViewBinding(OperationActivity target, View view) {
    target.et_name = Utils.castView(Utils.findRequiredView(
            view, R.id.et_name, "field 'et_name'"), R.id.et_name,
        "field 'et_name'", EditText.class);
    target.et_content = Utils.castView(Utils.findRequiredView(
            view, R.id.et_content, "field 'et_content'"), R.id.et_content,
        "field 'et_content'", EditText.class);
    target.et_mobile = Utils.castView(Utils.findRequiredView(
            view, R.id.et_mobile, "field 'et_mobile'"), R.id.et_mobile,
        "field 'et_mobile'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Assigns the four widgets of BindAlipayActivity from the given root view by resource id. Each
 * lookup throws if the id is absent from that view, and each cast throws if the found view has a
 * different type.
 */
package net.solrolia.ui.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;

public class BindAlipayActivity_ViewBinding
  implements Unbinder
{
  public BindAlipayActivity_ViewBinding(BindAlipayActivity activity, View view)
  {
    activity.et_alipay_account = Utils.castView(Utils.findRequiredView(view, R.id.et_alipay_account, "field 'et_alipay_account'"), R.id.et_alipay_account, "field 'et_alipay_account'", EditText.class);
    activity.et_user_name = Utils.castView(Utils.findRequiredView(view, R.id.et_user_name, "field 'et_user_name'"), R.id.et_user_name, "field 'et_user_name'", EditText.class);
    activity.et_user_idcard = Utils.castView(Utils.findRequiredView(view, R.id.et_user_idcard, "field 'et_user_idcard'"), R.id.et_user_idcard, "field 'et_user_idcard'", EditText.class);
    activity.btn_bind = Utils.castView(Utils.findRequiredView(view, R.id.btn_bind, "field 'btn_bind'"), R.id.btn_bind, "field 'btn_bind'", Button.class);
  }

  /**
   * Leaves the activity's view fields assigned; nothing is released or cleared.
   */
  @Override
  public void unbind()
  {
  }
}

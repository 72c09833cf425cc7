/*
 * Click handler for a MessageDialog button that confirms one FeatureType choice. On click it hands
 * the owning HomeActivity and that feature to HomeActivity.confirmFeature, and only afterwards
 * dismisses the dialog.
 */
package net.zenvevia;

import android.view.View;

import com.beltanor.home.HomeActivity;

public class ConfirmDialogClickListener
  implements View.OnClickListener
{

    final HomeActivity owner;
    final FeatureType option;
    final MessageDialog dialog;

    public ConfirmDialogClickListener(HomeActivity mainactivity, FeatureType type, MessageDialog dialog)
    {
        owner = mainactivity;
        option = type;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        HomeActivity.confirmFeature(owner, option);
        dialog.dismiss();
    }
}

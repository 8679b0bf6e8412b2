// Stand-in for the maker's library (com.colorlife360.commonLibs), which no registry serves:
// the base activity with its progress dialog. Ads are a plain stand-in and are never allowed.
package com.colorlife360.commonLibs;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.colorlife360.commonLibs.utils.AppUtils;

public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable(this);
    }

    public boolean shouldShowAds() {
        return false;
    }

    public boolean isAdsEnabled() {
        return false;
    }

    public boolean canShowAds() {
        return false;
    }
}

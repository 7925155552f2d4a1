package com.valredor.ash.graninja.wallpaper;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base page of the app: inflates the page's layout, sets its title, shows its content ad when
 * the page's {@link AdChecker} allows one and navigates among the pages that
 * {@link #getActivityClassNames()} lists.
 */
public abstract class AndromoActivity extends Activity
{
    /** Decides whether a page shows an ad on the given ad network. */
    public static class AdChecker {
        /** "none" means the page has no ad network, so no ad is ever shown. */
        public boolean check(AndromoActivity activity, String adNetwork) {
            return !"none".equals(adNetwork) && activity.shouldShowAd();
        }
    }

    protected abstract void inflateLayout();

    protected abstract String getActivityTitle();

    protected abstract String getPageTitle();

    public abstract String[] getActivityClassNames();

    protected abstract boolean shouldShowAd();

    protected abstract boolean isAdShown();

    /** Hook for the page's content ad; pages that carry an ad slot fill it. */
    public void loadContentAd() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout();
        setTitle(getActivityTitle());

        if (isAdShown()) {
            loadContentAd();
        }
    }

    /** Every page but the first one of the app gets an up button that returns to the first. */
    protected void initNavigation() {
        ActionBar actionBar = getActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!isFirstPage());
        }
    }

    private boolean isFirstPage() {
        String[] classNames = getActivityClassNames();
        return classNames.length == 0 || getClass().getName().equals(classNames[0]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && !isFirstPage()) {
            Intent intent = new Intent().setClassName(this, getActivityClassNames()[0]);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Navigator.startActivity(this, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

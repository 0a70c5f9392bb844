/*
 * Builds the right-hand settings menu for HomeActivity. It inflates the layout, fills the
 * font-size, image-load, version, user and link labels, and wires each row to a listener class
 * that holds a reference back to this menu. Those listeners and the cache tasks read and write the
 * package-private view fields directly, so initViews must assign them before any click or task
 * runs. The constructor requires a HomeActivity as its context and starts a CacheSizeTask to fill
 * the cache label.
 */
package com.raldatix.qxzb.app;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrerel.app.MainApp;
import com.valrerel.app.util.Settings;
import com.valrerel.app.widget.LinkView;

public class RightMenu {

    /**
     * Package-private so the listener and task classes in this package can update these views.
     */
    View                 rootView;
    ProgressBar          progressBar;
    LinearLayout         fontSizeRow;
    LinearLayout         imageLoadRow;
    LinearLayout         cacheRow;
    LinearLayout         emptyRow;
    LinearLayout         feedbackRow;
    LinearLayout         aboutRow;
    LinearLayout         familyRow;
    TextView             fontSizeValue;
    TextView             imageLoadValue;
    TextView             cacheSizeText;
    TextView             versionText;
    TextView             userText;
    LinkView             linkView;
    /**
     * Owning activity. The constructor's cast throws ClassCastException for any other kind of
     * context.
     */
    HomeActivity         homeActivity;
    public final String tag = "RightMenu";

    private View.OnClickListener aboutListener = new AboutClickListener(this);

    private View.OnClickListener familyListener = new FamilyClickListener(this);

    /**
     * The font-size and image-load listeners are each attached to both the row and its value
     * label, so tapping either one opens the same dialog.
     */
    private View.OnClickListener fontSizeListener = new FontSizeClickListener(
            this);

    private View.OnClickListener imageLoadListener = new ImageLoadClickListener(
            this);

    public RightMenu(Context context) {
        homeActivity = (HomeActivity) context;
        initViews();
        // A click on the root view itself toggles the sliding menu.
        rootView.setOnClickListener(new MenuToggleListener(this));
        // Must run after initViews, because the task writes into cacheSizeText when it finishes.
        loadCacheSize();
    }

    private void initViews() {
        rootView = View.inflate(homeActivity,
                R.layout.layout_right_menu, null);

        fontSizeRow = (LinearLayout) rootView
                .findViewById(R.id.row_font_size);

        imageLoadRow = (LinearLayout) rootView
                .findViewById(R.id.row_image_load);

        cacheRow = (LinearLayout) rootView
                .findViewById(R.id.row_cache);

        emptyRow = (LinearLayout) rootView
                .findViewById(R.id.row_empty);

        feedbackRow = (LinearLayout) rootView
                .findViewById(R.id.row_feedback);

        aboutRow = (LinearLayout) rootView
                .findViewById(R.id.row_about);

        familyRow = (LinearLayout) rootView
                .findViewById(R.id.row_family);

        userText = (TextView) rootView.findViewById(R.id.text_user);
        fontSizeValue = (TextView) rootView
                .findViewById(R.id.value_font_size);

        imageLoadValue = (TextView) rootView
                .findViewById(R.id.value_image_load);

        cacheSizeText = (TextView) rootView
                .findViewById(R.id.value_cache);

        versionText = (TextView) rootView
                .findViewById(R.id.text_version);
        progressBar = (ProgressBar) rootView
                .findViewById(R.id.value_progressBar);

        linkView = (LinkView) rootView
                .findViewById(R.id.link_view);

        String name = Settings.getInstance().getString("font_size", "");
        String imageLoad = Settings.getInstance().getString("image_load", "");
        String[] fontSizeKeys = homeActivity.getResources().getStringArray(
                R.array.font_size_keys);
        String[] fontSizeValues = homeActivity.getResources().getStringArray(
                R.array.font_size_values);
        String[] imageLoadKeys = homeActivity.getResources().getStringArray(
                R.array.image_load_keys);
        String[] imageLoadValues = homeActivity.getResources().getStringArray(
                R.array.image_load_values);
        // A missing setting is stored with its default, "normal" for font size and "wifi" for
        // image loading, so the saved preference and the label agree from the first launch.
        if (name.equals("")) {
            Settings.getInstance().putString("font_size", "normal");
            name = "normal";
        }
        if (imageLoad.equals("")) {
            Settings.getInstance().putString("image_load", "wifi");
            imageLoad = "wifi";
        }
        // Maps each stored key to its display text by index in the parallel key and value arrays.
        // For example, if font_size_keys[1] is "normal", the label shows font_size_values[1]. An
        // unmatched key, or a key with no value at that index, is shown as the raw key.
        for (int i = 0; i < fontSizeKeys.length; i++)
            if (name.equals(fontSizeKeys[i]) && fontSizeValues.length > i)
                name = fontSizeValues[i];
        for (int j = 0; j < imageLoadKeys.length; j++)
            if (imageLoad.equals(imageLoadKeys[j]) && imageLoadValues.length > j)
                imageLoad = imageLoadValues[j];

        linkView.setLinkText(Settings.linkText);
        versionText.setText("V" + MainApp.versionName);
        fontSizeValue.setText(name);
        imageLoadValue.setText(imageLoad);
        fontSizeRow.setOnClickListener(fontSizeListener);
        fontSizeValue.setOnClickListener(fontSizeListener);
        imageLoadRow.setOnClickListener(imageLoadListener);
        imageLoadValue.setOnClickListener(imageLoadListener);
        aboutRow.setOnClickListener(aboutListener);
        familyRow.setOnClickListener(familyListener);
        // The user name is read once while the menu is built and is not refreshed afterwards.
        userText.setText(MainApp.getInstance().userName);
        cacheRow.setOnClickListener(new CacheClearClickListener(this));
        feedbackRow.setOnClickListener(new FeedbackClickListener(this));
        emptyRow.setOnClickListener(new NoopClickListener(this));
    }

    /**
     * Called only from the constructor, so each menu instance measures the cache once.
     */
    private void loadCacheSize() {
        new CacheSizeTask(this).execute();
    }

    public View getView() {
        return rootView;
    }

}

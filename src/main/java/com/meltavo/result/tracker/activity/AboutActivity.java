/*
 * Shows an about screen: the app's own details come first, followed by one credit row for each
 * third-party library, all in a RecyclerView. onCreate reads the package's icon and version into a
 * HeaderModel and places it first in a shared list. It then appends one AboutModel per library
 * entry and gives the list to RecyclerViewAdapter. The adapter treats position 0 as the header and
 * every other position as a library row, so the header must stay the first element. Header icons
 * and library rows open links through ACTION_VIEW intents, and a row's license label opens a
 * dialog with the matching license text.
 */
package com.meltavo.result.tracker.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.databinding.AboutHeaderBinding;
import com.meltavo.result.tracker.databinding.AboutListRowBinding;
import com.meltavo.result.tracker.databinding.ActivityAboutBinding;
import com.meltavo.result.tracker.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends AppCompatActivity {

    /**
     * These two strings are both the text written into each row's license field and the switch
     * keys in LibViewHolder's license click handler. Editing one here changes which raw license
     * file that row's dialog loads. A label that matches neither string falls back to the Apache
     * text.
     */
    private static final String LICENSE_MIT = "MIT License";
    private static final String LICENSE_APACHE = "Apache License, Version 2.0";

    ActivityAboutBinding binding;
    Context context;
    /**
     * Holds one HeaderModel at index 0, followed only by AboutModel entries. The adapter casts
     * items by position, so any other object at index 0, or among the rows after it, throws
     * ClassCastException when it is bound.
     */
    List<Object> abtList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is inflated, so any theme it sets is
        // already in effect when the views are created.
        Utils.setTheme(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);

        context = this;
        setSupportActionBar(binding.inclToolbar.toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed as the
        // action bar on the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.inclToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow acts like the back button; it does not navigate to a
                // declared parent activity.
                onBackPressed();
            }
        });

        binding.abtRview.setLayoutManager(new LinearLayoutManager(context));
        binding.abtRview.setHasFixedSize(true);

        //Get app info.
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        ApplicationInfo info = null;
        // Both lookups are for this app's own package. If getApplicationInfo throws, neither value
        // is set. If only getPackageInfo throws, the icon still loads but the version stays an
        // empty string.
        try {
            info = pm.getApplicationInfo(packageName, 0);
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (Exception ignored) {
        }

        //app version
        String version = "";
        if (packageInfo != null) {
            // For example, versionName "2.3" with versionCode 15 gives "2.3 (15)". Without package
            // info, the header shows the empty string set above.
            version = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
        }

        HeaderModel headerModel = new HeaderModel();
        // Without application info, no logo is set and the header model's logo stays null.
        if (info != null) headerModel.setAppLogo(info.loadIcon(pm));
        headerModel.setAppName(getString(R.string.app_name));
        headerModel.setAppVersion(version);
        // The HTML is converted to a Spanned in legacy mode, so the heading and italic tags render
        // as styled text in the header's description.
        headerModel.setAppDescription(HtmlCompat.fromHtml("<h1>Developed by :-</h1><h3><i>Alex Example<br>Sam Sample</i></h3>",
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Added before any library row, which puts it at position 0, where the adapter expects the
        // header.
        abtList.add(headerModel);

        // Each entry is read by index in this order: name, author, version, license, description,
        // link. An entry with fewer than six strings throws ArrayIndexOutOfBoundsException in the
        // loop below, and strings past the sixth are never read.
        String[][] libraries = {
                new String[] {
                        "AppCompat",
                        "Google",
                        "1.0.2",
                        LICENSE_APACHE,
                        "Collection of compatibility and component libraries of android.",
                        "https://android.googlesource.com/platform/frameworks/support"
                },

                new String[] {
                        "ConstraintLayout",
                        "Google",
                        "2.0.0-alpha3",
                        LICENSE_APACHE,
                        "ConstraintLayout allows you to create large and complex layouts with a " +
                                "flat view hierarchy (no nested view groups). It's similar to " +
                                "RelativeLayout in that all views are laid out according to " +
                                "relationships between sibling views and the parent layout, " +
                                "but it's more flexible than RelativeLayout and easier to use " +
                                "with Android Studio's Layout Editor.",
                        "https://android.googlesource.com/platform/frameworks/support"
                },

                new String[] {
                        "Android lifecyle extensions",
                        "Google",
                        "2.0.0",
                        LICENSE_APACHE,
                        "The android.arch.lifecycle package provides classes and interfaces that let " +
                                "you build lifecycle-aware components\u2014which are components that can " +
                                "automatically adjust their behavior based on the current lifecycle " +
                                "state of an activity or fragment.",
                        "https://android.googlesource.com/platform/frameworks/support"
                },

                new String[] {
                        "Google Material Library",
                        "Google",
                        "1.0.0",
                        LICENSE_APACHE,
                        "This support library provide a number of classes for implementing " +
                                "Material Design user interface recommendations.",
                        "https://github.com/material-components/material-components-android"
                },

                new String[] {
                        "Timber",
                        "Jake Wharton",
                        "4.7.1",
                        LICENSE_APACHE,
                        "This is a logger with a small, extensible API which provides utility" +
                                " on top of Android's normal Log class.",
                        "https://github.com/JakeWharton/timber"
                },

                new String[] {
                        "Jsoup",
                        "Jonathan Hedley",
                        "1.11.3",
                        LICENSE_MIT,
                        "jsoup is a Java library for working with real-world HTML. It provides " +
                                "a very convenient API for extracting and manipulating data, " +
                                "using the best of DOM, CSS, and jquery-like methods.",
                        "https://github.com/jhy/jsoup"
                },

                new String[] {
                        "Retrofit",
                        "Square, Inc.",
                        "2.4.0",
                        LICENSE_APACHE,
                        "Type-safe HTTP client for Android and Java by Square, Inc.",
                        "https://github.com/square/retrofit"
                },

                new String[] {
                        "Retrofit GSON converter",
                        "Square, Inc.",
                        "2.4.0",
                        LICENSE_APACHE,
                        "Retrofit's GSON converter library",
                        "https://github.com/square/retrofit"
                },

                new String[] {
                        "Retrofit Okhttp3 logging interceptor",
                        "Square, Inc.",
                        "3.9.1",
                        LICENSE_APACHE,
                        "Retrofit's Okhttp3 logging interceptor library",
                        "https://github.com/square/retrofit"
                },

                new String[] {
                        "Material dialogs",
                        "Aidan Follestad",
                        "0.9.6.0 (179)",
                        LICENSE_APACHE,
                        "Material Dialogs makes constructing and using Material Designed dialogs " +
                                "super elegant and fun.",
                        "https://github.com/afollestad/material-dialogs"
                },

                new String[] {
                        "FlexibleAdapter",
                        "Davide Steduto",
                        "5.1.0 (29)",
                        LICENSE_APACHE,
                        "The FlexibleAdapter helps developers to simplify this process " +
                                "without worrying too much about the Adapter anymore. It's " +
                                "easy to use, it has predefined logic for different " +
                                "situations and prevents common mistakes.\n" +
                                "This library is configurable and it guides the developers to " +
                                "create a better user experience and now, even more with the " +
                                "new features.",
                        "https://github.com/davideas/FlexibleAdapter",
                        "https://github.com/davideas/FlexibleAdapter"
                },

                new String[] {
                        "FlexibleAdapter UI",
                        "Davide Steduto",
                        "1.0.0 (6)",
                        LICENSE_APACHE,
                        "The UI extension for FlexibleAdapter",
                        "https://github.com/davideas/FlexibleAdapter"
                },
        };

        // Rows keep the array's order, shifted by one for the header; the first library in the
        // array appears at adapter position 1.
        for (String[] lib : libraries)
            abtList.add(new AboutModel(lib[0], lib[1], lib[2], lib[3], lib[4], lib[5]));

        // The adapter keeps this same list instance, not a copy, and binds every row from it.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(abtList, context);
        binding.abtRview.setAdapter(adapter);
    }


    /**
     * Holds the header row's logo, name, version and styled description. The activity fills it
     * through setters after using the no-argument constructor. HeaderViewHolder then sets it as
     * the header binding's model.
     */
    public static class HeaderModel {
        private Drawable appLogo;
        private String appName;
        private String appVersion;
        private Spanned appDescription;

        /**
         * Blank constructor for DataBinding
         */
        public HeaderModel() {
        }

        /**
         * Constructor for All
         */
        public HeaderModel(Drawable appLogo, String appName, String appVersion, Spanned appDescription) {
            this.appLogo = appLogo;
            this.appName = appName;
            this.appVersion = appVersion;
            this.appDescription = appDescription;
        }

        public Drawable getAppLogo() {
            return appLogo;
        }

        public void setAppLogo(Drawable appLogo) {
            this.appLogo = appLogo;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public Spanned getAppDescription() {
            return appDescription;
        }

        public void setAppDescription(Spanned appDescription) {
            this.appDescription = appDescription;
        }
    }

    /**
     * Holds one library credit. LibViewHolder sets it as the row binding's model. When a row is
     * tapped, getLibLink is read back from the list item at that row's position.
     */
    public static class AboutModel {
        private String libName;
        private String libAuthor;
        private String libVersion;
        private String libLicense;
        private String libDescription;
        private String libLink;

        public AboutModel(String mLibName,
                   String mLibAuthor,
                   String mLibVersion,
                   String mLibLicense,
                   String mLibDescription,
                   String mLibLink) {
            this.libName = mLibName;
            this.libAuthor = mLibAuthor;
            this.libVersion = mLibVersion;
            this.libLicense = mLibLicense;
            this.libDescription = mLibDescription;
            this.libLink = mLibLink;
        }

        /**
         * Data binding finds this static adapter through the annotation, so a layout expression
         * can supply a float top margin. The value is rounded to whole pixels; 7.6 becomes 8 and
         * 7.4 becomes 7. The other three margins keep their current values. The cast requires the
         * view's layout params to be MarginLayoutParams; otherwise it throws ClassCastException.
         */
        @BindingAdapter("android:layout_marginTop")
        public static void setTopMargin(View view, float topMargin) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(params.leftMargin, Math.round(topMargin),
                    params.rightMargin, params.bottomMargin);
            // The params are assigned back because setLayoutParams makes the view request a new
            // layout; changing the margins on the params object alone does not.
            view.setLayoutParams(params);
        }

        public String getLibName() {
            return libName;
        }

        public void setLibName(String libName) {
            this.libName = libName;
        }

        public String getLibAuthor() {
            return libAuthor;
        }

        public void setLibAuthor(String libAuthor) {
            this.libAuthor = libAuthor;
        }

        public String getLibVersion() {
            return libVersion;
        }

        public void setLibVersion(String libVersion) {
            this.libVersion = libVersion;
        }

        public String getLibLicense() {
            return libLicense;
        }

        public void setLibLicense(String libLicense) {
            this.libLicense = libLicense;
        }

        public String getLibDescription() {
            return libDescription;
        }

        public void setLibDescription(String libDescription) {
            this.libDescription = libDescription;
        }

        public String getLibLink() {
            return libLink;
        }

        public void setLibLink(String libLink) {
            this.libLink = libLink;
        }
    }

    /**
     * Shows one header row and then library rows from a single mixed list. The view type is chosen
     * by position alone, not by checking which class each item is.
     */
    static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int ITEM_HEADER = 0;
        private static final int ITEM_LIB = 1;
        Context context;
        List<Object> list;

        public RecyclerViewAdapter(List<Object> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header. The check compares a position with a view-type
            // constant, which works only because ITEM_HEADER is 0 and so equals the header's
            // index.
            if (position == ITEM_HEADER) {
                return ITEM_HEADER;
            } else return ITEM_LIB;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's view type is fixed when onCreateViewHolder creates it, so each cast
            // below matches the holder class made for that type. The header is always read from
            // index 0, whatever position is passed in.
            if (holder.getItemViewType() != ITEM_HEADER) {
                ((LibViewHolder) holder).bindItem((AboutModel) list.get(position));
            } else {
                ((HeaderViewHolder) holder).bindItem((HeaderModel) list.get(ITEM_HEADER));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Any view type other than ITEM_HEADER gets a library row. Inflating with attachToRoot
            // false leaves RecyclerView to attach the row itself.
            if (viewType != ITEM_HEADER) {
                AboutListRowBinding binding =
                        AboutListRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                return new LibViewHolder(binding);
            } else {
                AboutHeaderBinding binding =
                        AboutHeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                return new HeaderViewHolder(binding);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * All five icons share this one listener, which chooses the link by the id of the view
         * that was clicked.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            AboutHeaderBinding binding;

            public HeaderViewHolder(@NonNull AboutHeaderBinding _binding) {
                super(_binding.getRoot());
                binding = _binding;

                // to add shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    itemView.setElevation(8);

                // social media icon click listeners
                binding.logoFb.setOnClickListener(this);
                binding.logoIg.setOnClickListener(this);
                binding.logoTg.setOnClickListener(this);
                binding.logoTwt.setOnClickListener(this);
                binding.logoWa.setOnClickListener(this);
            }

            public void bindItem(HeaderModel _headerModel) {
                binding.setModel(_headerModel);
            }

            @Override
            public void onClick(View view) {
                // read link.
                String url = "";
                // Each icon id maps to one fixed link; the link is decided at click time, not
                // stored in the model.
                switch (view.getId()) {
                    case R.id.logo_fb:
                        url = "https://www.facebook.com/exampleco";
                        break;
                    case R.id.logo_ig:
                        url = "https://www.instagram.com/exampleco";
                        break;
                    case R.id.logo_tg:
                        url = "https://t.me/exampleco";
                        break;
                    case R.id.logo_twt:
                        url = "https://www.twitter.com/exampleco";
                        break;
                    case R.id.logo_wa:
                        url = "https://app.example/join-whatsapp-group/";
                        break;
                }

                // open link.
                try {
                    // ACTION_VIEW with a web Uri lets the system choose a browser or another app.
                    // If nothing can handle it, startActivity throws ActivityNotFoundException,
                    // which the catch turns into a toast so the app keeps running.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);
                } catch (ActivityNotFoundException ee) {
                    ee.printStackTrace();
                    Toast.makeText(context, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Binds one library credit row and wires two clicks: the whole row opens the library's
         * link, and the license label shows the license text in a dialog.
         */
        class LibViewHolder extends RecyclerView.ViewHolder {
            AboutListRowBinding binding;

            public LibViewHolder(@NonNull AboutListRowBinding _binding) {
                super(_binding.getRoot());
                binding = _binding;

                // Listeners are set once per holder, but holders are recycled, so the item is
                // looked up at click time through getAdapterPosition instead of being captured
                // here.
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(((AboutModel) list.get(getAdapterPosition())).getLibLink()));
                        context.startActivity(i);
                    }
                });

                binding.libraryLicense.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The license file is chosen from the label's current text, not from the
                        // model. Text equal to the MIT constant selects the MIT raw file, and the
                        // Apache constant or any other text selects the Apache file.
                        String license = binding.libraryLicense.getText().toString();
                        int raw;
                        switch (license) {
                            case LICENSE_MIT:
                                raw = R.raw.mit_license;
                                break;
                            case LICENSE_APACHE:
                            default:
                                raw = R.raw.apache_license_2_0;
                                break;
                        }

                        // The title repeats the label text, and the raw file's HTML is converted
                        // for display. Theme choice 1 gives the dark dialog and any other value
                        // gives the light one, which matches the 0/1 toggle used elsewhere in the
                        // app.
                        new MaterialDialog.Builder(context)
                                .title(binding.libraryLicense.getText())
                                .content(Utils.fromHtml(Utils.getRawText(context, raw)))
                                .theme(Utils.getThemeChoice(context) == 1 ? Theme.DARK : Theme.LIGHT)
                                .neutralText("OK")
                                .show();
                    }
                });
            }

            /**
             * Called on every bind, so a recycled holder's old model is replaced by the item at
             * its new position.
             */
            public void bindItem(AboutModel _aboutModel) {
                binding.setModel(_aboutModel);
            }
        }
    }
}

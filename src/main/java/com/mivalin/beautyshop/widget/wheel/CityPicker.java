/*
 * Shows a bottom-panel dialog with a province wheel and a city wheel filled from a JSON asset, and
 * reports the chosen pair to an OnCityItemClickListener. The constructor does all the setup once:
 * readData parses the asset into province Areas that hold their cities as children, and initView
 * inflates and styles the panel, fills both wheels through NameAdapter and creates the Dialog.
 * After that, show, hide and isShow only drive that dialog. The province wheel drives the city
 * wheel, because each province change rebuilds the city adapter from that province's children.
 * type decides whether the city wheel is visible and whether confirm reports a city.
 */
package com.mivalin.beautyshop.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.widget.wheel.adapter.WheelViewAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city picker: two wheels in a panel at the bottom of a dimmed screen, filled from
 * assets/china_city_data.json (provinces with their code and main cities with theirs). Confirm
 * reports onSelected(province, city, district, provinceCode, cityCode, districtCode); the data holds
 * no districts, so those two are empty. Cancel, back or a tap outside the panel report onCancel.
 */
public class CityPicker implements CanShow {
    /**
     * Asset name; the file is a JSON array of objects, each with name, code and a city array of
     * name and code objects.
     */
    private static final String DATA = "china_city_data.json";

    private final Context context;
    private final Builder config;
    /**
     * Filled once by readData; a province's index in this list is its row on the province wheel.
     */
    private final List<Area> provinces = new ArrayList<>();
    private Dialog dialog;
    private WheelView provinceWheel, cityWheel;
    private OnCityItemClickListener listener;
    /**
     * 1 hides the city wheel and makes confirm report only the province; the constructor sets 2 or
     * 3, and both show the city wheel.
     */
    private int type;

    private CityPicker(Builder builder) {
        context = builder.context;
        config = builder;
        // Neither 2 nor 3 hides the city wheel; only setType(1) does.
        type = builder.onlyShowProvinceAndCity ? 2 : 3;
        // Must run before initView, which fills the wheels from provinces.
        readData();
        initView();
    }

    /**
     * Buffers the whole asset and then parses it; provinces keep their order in the file, and
     * cities keep their order within each province.
     */
    private void readData() {
        try {
            InputStream in = context.getAssets().open(DATA);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, so the loop stops on any count that is not
            // positive.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                Area province = new Area(p.getString("name"), p.getString("code"));
                JSONArray cities = p.getJSONArray("city");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    province.children.add(new Area(c.getString("name"), c.getString("code")));
                }
                provinces.add(province);
            }
        } catch (IOException | JSONException e) {
            // A missing asset or malformed entry fails construction instead of leaving an empty
            // picker; getString and getJSONArray throw JSONException for an absent key.
            throw new IllegalStateException("city data " + DATA + " unreadable", e);
        }
    }

    private void initView() {
        View panel = LayoutInflater.from(context).inflate(R.layout.widget_citypicker, null);
        FrameLayout root = new FrameLayout(context);
        // The full-screen root carries the dim colour, which defaults to black at about 63% alpha,
        // and the panel sits along its bottom edge.
        root.setBackgroundColor(config.backgroundPop);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Taps that reach the root cancel the dialog, which then reports onCancel through the
        // listener set below.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned at the end of initView, before the dialog can be shown or any
                // click can arrive.
                dialog.cancel();
            }
        });

        TextView title = panel.findViewById(R.id.citypicker_title);
        TextView cancel = panel.findViewById(R.id.citypicker_cancel);
        TextView confirm = panel.findViewById(R.id.citypicker_confirm);
        // Colours are stored as strings and parsed here; a string Color.parseColor cannot read
        // throws IllegalArgumentException during construction.
        title.setTextColor(Color.parseColor(config.titleTextColor));
        cancel.setTextColor(Color.parseColor(config.cancelTextColor));
        confirm.setTextColor(Color.parseColor(config.confirTextColor));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels keep their current item inside 0..count-1, so these rows index the
                // lists directly.
                Area province = provinces.get(provinceWheel.getCurrentItem());
                Area city = province.children.get(cityWheel.getCurrentItem());
                // dismiss, not cancel, so a confirm never also reports onCancel.
                hide();
                if (listener != null) {
                    if (type == 1) {
                        listener.onSelected(province.name, "", "", province.code, "", "");
                    } else {
                        // Arguments in order: province, city and district names, then their three
                        // codes; the district slots are always empty strings.
                        listener.onSelected(province.name, city.name, "", province.code, city.code, "");
                    }
                }
            }
        });

        provinceWheel = panel.findViewById(R.id.citypicker_province);
        cityWheel = panel.findViewById(R.id.citypicker_city);
        provinceWheel.setVisibleItems(config.visibleItemsCount);
        cityWheel.setVisibleItems(config.visibleItemsCount);
        provinceWheel.setCyclic(config.provinceCyclic);
        cityWheel.setCyclic(config.cityCyclic);
        provinceWheel.setViewAdapter(new NameAdapter(provinces));
        // indexOf falls back to 0, so a null or unknown province name starts on the first
        // province.
        provinceWheel.setCurrentItem(indexOf(provinces, config.province));
        // The preset city is looked up among the starting province's cities; no changing listener
        // exists yet, so the province change above does not reset the city.
        showCities(indexOf(provinces.get(provinceWheel.getCurrentItem()).children, config.city));
        // Added only after the starting rows are set, so the preset city survives; every later
        // province change puts the city wheel on its first city.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showCities(0);
            }
        });
        // A tap scrolls the tapped wheel straight to that row; one listener serves both wheels
        // because it acts on the wheel argument.
        OnWheelClickedListener toTapped = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex);
            }
        };
        provinceWheel.addClickingListener(toTapped);
        cityWheel.addClickingListener(toTapped);
        cityWheel.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

        // The translucent full-screen theme lets the root's dim colour show over the activity
        // underneath.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        // Fires for cancel() from the dim area or the cancel button, and for the back key, which
        // cancels a Dialog by default.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    // fills the city wheel with the chosen province's cities
    private void showCities(int selected) {
        // A new adapter resets the city wheel to row 0 and offset 0, and then selected is applied
        // and clamped to the city count.
        cityWheel.setViewAdapter(new NameAdapter(provinces.get(provinceWheel.getCurrentItem()).children));
        cityWheel.setCurrentItem(selected);
    }

    /**
     * Linear search for an exact name match; returns 0 when none matches, including when name is
     * null.
     */
    private static int indexOf(List<Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void hide() {
        dialog.dismiss();
    }

    @Override
    public boolean isShow() {
        return dialog.isShowing();
    }

    /**
     * 1 shows only the province wheel; anything else the province and city wheels.
     */
    @Override
    public void setType(int type) {
        this.type = type;
        // Only visibility changes here; both adapters and their current rows stay as they were.
        cityWheel.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    private static class Area {
        final String name;
        final String code;
        /**
         * A province's cities; a city's list stays empty.
         */
        final List<Area> children = new ArrayList<>();

        Area(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }

    // one wheel's names, as text (WheelAdapter) and as item views (WheelViewAdapter)
    private class NameAdapter implements WheelAdapter, WheelViewAdapter {
        private final List<Area> areas;
        private final DataSetObservable observable = new DataSetObservable();

        NameAdapter(List<Area> areas) {
            this.areas = areas;
        }

        @Override
        public int getItemsCount() {
            return areas.size();
        }

        @Override
        public String getItem(int index) {
            return areas.get(index).name;
        }

        @Override
        public int getMaximumLength() {
            // The longest name in characters, or 0 for an empty list.
            int max = 0;
            for (Area a : areas) {
                max = Math.max(max, a.name.length());
            }
            return max;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses a TextView handed in for recycling; otherwise builds a styled one through
            // getEmptyItem.
            TextView text = convertView instanceof TextView ? (TextView) convertView : (TextView) getEmptyItem(null, parent);
            text.setText(getItem(index));
            return text;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // A recycled view is blanked and returned with its styling unchanged.
            if (convertView instanceof TextView) {
                ((TextView) convertView).setText("");
                return convertView;
            }
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            text.setTextColor(config.textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
            // itemPadding is in dp: the default 5 on a density-2 screen gives 10 px above and
            // below the text.
            int padding = (int) (config.itemPadding * context.getResources().getDisplayMetrics().density);
            text.setPadding(0, padding, 0, padding);
            return text;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    /**
     * Settings of the picker; province and city name the rows chosen at first. The data holds no
     * districts, so district and districtCyclic have nothing to act on.
     */
    public static class Builder {
        private final Context context;
        /**
         * Text size in sp, applied with COMPLEX_UNIT_SP in getEmptyItem.
         */
        private int textSize = 18;
        private String titleTextColor = "#333333";
        private int backgroundPop = 0xa0000000;
        private String confirTextColor = "#333333";
        private String cancelTextColor = "#333333";
        private boolean onlyShowProvinceAndCity;
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        /**
         * Rows visible on each wheel; WheelView raises any value below 1 to 1.
         */
        private int visibleItemsCount = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder backgroundPop(int color) {
            this.backgroundPop = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    public interface OnCityItemClickListener {
        /**
         * Called with six strings: the province, city and district names, then their codes, where
         * the codes are the asset's code values.
         */
        void onSelected(String... citySelected);

        void onCancel();
    }
}

// Stand-in for com.desmond.citypicker.ui.CityPickerActivity (citypicker library, not served by any
// registry). Written from its one caller (CityActivity, which overrides g() and hides the view a):
// a screen listing cities, filtered by a search box, that returns the tapped city in the "city"
// extra. g() builds the views; a is the header row above the list (the current-city row).
package com.desmond.citypicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class CityPickerActivity extends Activity {
    public static final String KEY_CITY = "city";
    /** Cities offered when the starter passes none in the "cities" string-array extra. */
    private static final String[] DEFAULT_CITIES = {
            "北京", "上海", "广州", "深圳", "天津", "重庆", "成都", "杭州", "南京", "武汉",
            "西安", "苏州", "长沙", "郑州", "沈阳", "青岛", "济南", "合肥", "福州", "厦门",
            "昆明", "南宁", "贵阳", "南昌", "石家庄", "太原", "哈尔滨", "长春", "大连", "宁波",
            "无锡", "东莞", "佛山", "海口", "兰州", "西宁", "银川", "乌鲁木齐", "呼和浩特", "拉萨"};

    protected View a;
    protected ListView cityList;
    protected EditText searchBox;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g();
    }

    protected void g() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchBox = new EditText(this);
        searchBox.setHint("输入城市名");
        root.addView(searchBox);
        String current = getIntent().getStringExtra(KEY_CITY);
        TextView header = new TextView(this);
        header.setText("当前城市：" + (current == null ? "未知" : current));
        header.setPadding(24, 24, 24, 24);
        if (current != null) {
            header.setOnClickListener(v -> choose(current));
        }
        a = header;
        root.addView(a);
        String[] cities = getIntent().getStringArrayExtra("cities");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new java.util.ArrayList<>(java.util.Arrays.asList(cities != null ? cities : DEFAULT_CITIES)));
        cityList = new ListView(this);
        cityList.setAdapter(adapter);
        cityList.setOnItemClickListener((parent, view, position, id) -> choose(adapter.getItem(position)));
        root.addView(cityList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setContentView(root);
    }

    protected void choose(String city) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_CITY, city));
        finish();
    }
}

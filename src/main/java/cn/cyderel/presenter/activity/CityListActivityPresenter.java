/*
 * Supplies city data to the city picker from a raw JSON resource. The constructor reads the whole
 * file at once, so every list is ready before the first call. The full list is sorted by pinyin,
 * and the first-letter index depends on that order. Search scans the same list, and the result
 * list passed to the view reuses only the number of matches.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.R;
import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.City;
import cn.cyderel.modle.bean.CityModleBean;
import cn.cyderel.modle.bean.LetterBean;
import cn.cyderel.presenter.contract.CityListActivityContract;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市列表：城市数据来自res/raw/city.json（热门城市、全部城市及拼音）
 */
public class CityListActivityPresenter extends RxPresenter<CityListActivityContract.View> implements CityListActivityContract.Presenter {

    /**
     * Cast to Context in the constructor, so the view must be a Context such as an Activity; any
     * other view makes the cast throw ClassCastException.
     */
    private CityListActivityContract.View mView;
    private Context mContext;
    private List<CityModleBean> mAllCities;
    private List<String> mHotCityNames;

    public CityListActivityPresenter(CityListActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
        loadCityFile();
    }

    /**
     * Runs on the calling thread. It expects a JSON object whose "cities" key holds an array of
     * CityModleBean and whose "hot" key holds an array of names.
     */
    private void loadCityFile() {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                mContext.getResources().openRawResource(R.raw.city), StandardCharsets.UTF_8)).getAsJsonObject();
        Gson gson = new Gson();
        mAllCities = gson.fromJson(data.get("cities"), new TypeToken<List<CityModleBean>>() {
        }.getType());
        mHotCityNames = gson.fromJson(data.get("hot"), new TypeToken<List<String>>() {
        }.getType());
        //按拼音排序，同一首字母的城市排在一起
        Collections.sort(mAllCities, new Comparator<CityModleBean>() {
            @Override
            public int compare(CityModleBean a, CityModleBean b) {
                // String.compareTo puts cities in ascending pinyin order, so for example "baoding"
                // sorts before "beijing". Every city needs a non-null pinyin, or the sort throws.
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
    }

    @Override
    public void initLocation() {
        //定位城市一行不显示定位结果，这里不需定位
    }

    @Override
    public List<CityModleBean> initAllCityData() {
        // Returns a copy, so callers can reorder or clear their list without changing mAllCities.
        // Positions in the copy still match the sorted order.
        return new ArrayList<>(mAllCities);
    }

    @Override
    public List<CityModleBean> searhCity(String keyword) {
        // The keyword is lowercased, so the pinyin prefix match only hits lowercase pinyin; "Bei"
        // becomes "bei". An empty keyword matches every city because contains("") is true, and a
        // null keyword throws.
        String key = keyword.trim().toLowerCase();
        List<CityModleBean> result = new ArrayList<>();
        for (CityModleBean city : mAllCities) {
            if (city.getName().contains(key) || city.getPinyin().startsWith(key)) {
                result.add(city);
            }
        }
        return result;
    }

    @Override
    public List<City> getResultCityList(String keyword) {
        List<City> result = new ArrayList<>();
        // Runs the search again and keeps only the match count. The returned City objects are
        // empty placeholders, so callers can use only the list's size or emptiness.
        int count = searhCity(keyword).size();
        for (int i = 0; i < count; i++) {
            result.add(new City());
        }
        return result;
    }

    @Override
    public List<LetterBean> getAllCityFirstLetter() {
        List<LetterBean> letters = new ArrayList<>();
        String last = "";
        for (CityModleBean city : mAllCities) {
            // Each city needs a pinyin of at least one character, or substring throws. Example:
            // sorted pinyins "aomen", "baoding", "beijing" yield the letters A then B.
            String letter = city.getPinyin().substring(0, 1).toUpperCase();
            // Each letter is added once only because the list is sorted and same-letter cities sit
            // next to each other.
            if (!letter.equals(last)) {
                letters.add(new LetterBean(letter));
                last = letter;
            }
        }
        return letters;
    }

    @Override
    public List<LetterBean> getHotCityData() {
        List<LetterBean> hotCities = new ArrayList<>();
        // Hot cities keep the order they have in the file, and each name is wrapped in a
        // LetterBean.
        for (String name : mHotCityNames) {
            hotCities.add(new LetterBean(name));
        }
        return hotCities;
    }
}

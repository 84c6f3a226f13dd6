/*
 * Searches for places that match a keyword near a fixed location using the AMap search SDK, and
 * feeds each page into an ArrayView. getList builds and starts an asynchronous query.
 * onPoiSearched, the SDK callback registered on this object, routes the results by the
 * request_type that getList saved.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.factory.VideoItem;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.ArrayList;

public class PoiPresenter extends ListPresenter<ArrayView<PoiItem>> implements PoiSearch.OnPoiSearchListener {
    Context context;
    private String keyWord;
    /**
     * Stored because the result arrives in a separate callback. A second getList before the first
     * result arrives overwrites this field, so both results are routed by the later type.
     */
    private int request_type;

    public PoiPresenter(Context context) {
        this.context = context;
    }


    private ArrayList<VideoItem> mItemList;


    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void getList(View rootView, int page, int pageSize, int request_type) {
        this.request_type = request_type;
        // keyWord is whatever setKeyWord last stored, and null before any call; the two empty
        // strings leave category and city unset.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(pageSize);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        // search within 1000 m of the current location
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Const.LATITUDE, Const.LONGITUDE), 1000));
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

        ArrayList<PoiItem> pois = poiResult.getPois();
        // 0: initial load, 1: refresh, 2: load more
        switch (request_type) {
            case 1:
                // The second argument is the constant 20 in all three branches, not pois.size().
                view.refresh(pois, 20);
                break;
            case 0:
                view.addDatas(pois, 20);
                break;
            case 2:
                view.loadMore(pois, 20);
                break;
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
